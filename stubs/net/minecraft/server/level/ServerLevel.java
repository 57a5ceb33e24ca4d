// Stand-in for Minecraft's ServerLevel; it is its own server here.
package net.minecraft.server.level;

public class ServerLevel extends net.minecraft.world.level.Level {
    public ServerLevel() {
        super(false);
    }

    public ServerLevel getServer() { return this; }
    public Object getFixerUpper() { return null; }
    public java.util.Random getRandom() { return new java.util.Random(); }
}
