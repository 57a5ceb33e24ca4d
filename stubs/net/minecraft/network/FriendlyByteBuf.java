// Stand-in for Minecraft's FriendlyByteBuf: bytes written, then read in turn.
package net.minecraft.network;

import static java.nio.charset.StandardCharsets.UTF_8;

public class FriendlyByteBuf {
    private final java.nio.ByteBuffer bytes = java.nio.ByteBuffer.allocate(1 << 16);
    private int read;

    public void writeUtf(String s) {
        byte[] b = s.getBytes(UTF_8);
        // Writes an int length prefix, where Minecraft writes a VarInt.
        bytes.putInt(b.length).put(b);
    }

    public String readUtf() {
        int n = bytes.getInt(read);
        read += 4 + n;
        return new String(bytes.array(), read - n, n, UTF_8);
    }
}
