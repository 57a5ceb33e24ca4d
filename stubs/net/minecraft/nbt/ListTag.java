// Stand-in for Minecraft's ListTag over adventure-nbt.
package net.minecraft.nbt;

public record ListTag(net.kyori.adventure.nbt.ListBinaryTag list) {
    public int size() { return list.size(); }
    public int getInt(int i) { return list.getInt(i); }
    public CompoundTag getCompound(int i) { return new CompoundTag(list.getCompound(i)); }
}
