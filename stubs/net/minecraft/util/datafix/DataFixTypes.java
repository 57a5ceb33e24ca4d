// Stand-in for Minecraft's DataFixTypes: no data fixers, the tag stays as it is.
package net.minecraft.util.datafix;

public enum DataFixTypes {
    STRUCTURE;

    public net.minecraft.nbt.CompoundTag updateToCurrentVersion(Object fixer, net.minecraft.nbt.CompoundTag tag, int version) { return tag; }
}
