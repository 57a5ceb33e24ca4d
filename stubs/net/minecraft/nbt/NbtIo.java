// Stand-in for Minecraft's NbtIo: adventure-nbt reads gzip and raw NBT.
package net.minecraft.nbt;

import java.io.*;
import net.kyori.adventure.nbt.BinaryTagIO;

public interface NbtIo {
    static CompoundTag readCompressed(InputStream in, NbtAccounter accounter) throws IOException {
        // The accounter is ignored here, but Minecraft enforces its size limit.
        return new CompoundTag(BinaryTagIO.unlimitedReader().read(in, BinaryTagIO.Compression.GZIP));
    }

    static CompoundTag read(DataInput in, NbtAccounter accounter) throws IOException {
        return new CompoundTag(BinaryTagIO.unlimitedReader().read(in));
    }
}
