// Stand-in for Minecraft's CompoundTag over adventure-nbt.
package net.minecraft.nbt;

import net.kyori.adventure.nbt.*;

public class CompoundTag {
    CompoundBinaryTag tag;

    public CompoundTag() {
        this(CompoundBinaryTag.empty());
    }

    CompoundTag(CompoundBinaryTag tag) {
        this.tag = tag;
    }

    /**
     * Type 99 matches nothing here, whereas Minecraft treats it as any numeric tag.
     */
    public boolean contains(String key, int type) {
        BinaryTag t = tag.get(key);
        return t != null && t.type().id() == type;
    }

    public ListTag getList(String key, int type) {
        return new ListTag(tag.get(key) instanceof ListBinaryTag l && l.elementType().id() == type ? l : ListBinaryTag.empty());
    }

    public int getInt(String key) { return tag.getInt(key); }
    public String getString(String key) { return tag.getString(key); }
    public void putString(String key, String value) { tag = tag.putString(key, value); }
    public CompoundTag copy() { return new CompoundTag(tag); }
}
