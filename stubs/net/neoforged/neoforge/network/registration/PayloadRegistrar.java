// Stand-in for NeoForge's PayloadRegistrar: each server-bound payload goes through its codec to its handler.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
    public static final java.util.Map<CustomPacketPayload.Type<?>, IPayloadHandler<CustomPacketPayload>> TO_SERVER = new java.util.HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_SERVER.put(type, (payload, context) -> {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            codec.encode(buf, (T) payload);
            // The handler runs at once inside the sending call, whereas NeoForge delivers the
            // payload over the connection.
            handler.handle(codec.decode(buf), context);
        });
        return this;
    }

    public interface IPayloadHandler<T> {
        void handle(T payload, IPayloadContext context);
    }
}
