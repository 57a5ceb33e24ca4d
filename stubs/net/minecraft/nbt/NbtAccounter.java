// Stand-in for Minecraft's NbtAccounter: adventure-nbt reads with no size limit.
package net.minecraft.nbt;

public final class NbtAccounter {
    public static NbtAccounter unlimitedHeap() { return new NbtAccounter(); }
}
