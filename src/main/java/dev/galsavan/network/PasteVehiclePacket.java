/*
 * Defines a custom network payload that carries one vehicle id string, serialized as UTF-8.
 */
package dev.galsavan.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record PasteVehiclePacket(String vehicleId) implements CustomPacketPayload {
    /**
     * Shared namespaced id returned by type() for every instance.
     */
    public static final Type<PasteVehiclePacket> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("aeronautics_prefab", "paste_vehicle"));

    /**
     * Writes only vehicleId as a UTF-8 string and rebuilds the record by passing the read string
     * to its constructor.
     */
    public static final StreamCodec<FriendlyByteBuf, PasteVehiclePacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.STRING_UTF8, PasteVehiclePacket::vehicleId,
                    PasteVehiclePacket::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
