// Stand-in for Minecraft's Tag: the type ids the mod reads.
package net.minecraft.nbt;

public interface Tag {
    int TAG_INT = 3;
    int TAG_LIST = 9;
    int TAG_COMPOUND = 10;
}
