package dev.galsavan;

import dev.galsavan.example.Example;
import dev.galsavan.network.PasteVehiclePacket;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.network.PacketDistributor;

/** Each test class runs in its own JVM; this starts its game in a clean config folder holding the given files. */
final class TestGame {
    private TestGame() {
    }

    static ModContainer start(Map<String, byte[]> configFiles) throws IOException {
        Path config = Path.of("config");
        if (Files.exists(config)) {
            try (var paths = Files.walk(config)) {
                // Deepest paths come first, so each folder is empty when it is deleted; failed
                // deletes are ignored.
                paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        for (var file : configFiles.entrySet()) {
            // Keys may hold subfolders, such as the schematics folder.
            Files.createDirectories(config.resolve(file.getKey()).getParent());
            Files.write(config.resolve(file.getKey()), file.getValue());
        }
        // Loaded last, so the mod finds the files just written.
        return Example.loadMod();
    }

    /** Sends the paste packet as the picker's Paste button does; returns the player's chat. */
    static List<String> paste(ServerPlayer player, String vehicleId) {
        PacketDistributor.sendToServer(new PasteVehiclePacket(vehicleId));
        // Returns every message the player has ever received, not just this paste's reply.
        return chat(player);
    }

    static List<String> chat(ServerPlayer player) {
        return player.messages.stream().map(Component::getString).toList();
    }

    static ServerSubLevel lastAssembled() {
        // Throws when nothing has been assembled; the list spans the whole JVM.
        return ServerSubLevel.ASSEMBLED.get(ServerSubLevel.ASSEMBLED.size() - 1);
    }
}
