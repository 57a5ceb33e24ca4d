// Stand-in for NeoForge's PacketDistributor: one client, connected to the server player set here.
package net.neoforged.neoforge.network;

public final class PacketDistributor {
    public static net.minecraft.server.level.ServerPlayer serverPlayer;

    public static void sendToServer(net.minecraft.network.protocol.common.custom.CustomPacketPayload payload) {
        net.neoforged.neoforge.network.registration.PayloadRegistrar.TO_SERVER.get(payload.type()).handle(payload, () -> serverPlayer);
    }
}
