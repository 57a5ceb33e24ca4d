/*
 * Writes a config file before loading and checks that its values reach both the paste and the
 * config screen.
 */
package dev.galsavan;

import static org.junit.jupiter.api.Assertions.*;

import dev.galsavan.example.Example;

import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModContainer;
import org.junit.jupiter.api.Test;

class SettingsTest {
    @Test
    void configFileMovesThePasteAndLetsSurvivalPlayersPaste() throws Exception {
        ModContainer container = TestGame.start(Map.of("aeronautics_prefab-common.toml",
                "spawnDistance = 20\nrequireOpOrCreative = false\n".getBytes()));
        // A survival player without op rights, who can paste only because the file turns
        // requireOpOrCreative off.
        ServerPlayer player = Example.enterWorld(new Vec3(0.5, 64, 0.5), 0, 0, true);
        assertEquals(List.of("Pasted Mini Airship."), TestGame.paste(player, "mini_airship"));
        // Looking south (+z): centred 20 blocks ahead, its bottom 3 above the feet.
        assertEquals(new BoundingBox(-1, 67, 18, 0, 68, 21), TestGame.lastAssembled().bounds());

        var shown = Example.draw(Example.openConfigScreen(container)).drawn.stream().map(t -> t.text()).toList();
        // maxBlocks is not in the file, so its default of 30000 is shown beside the two written
        // values.
        assertTrue(shown.containsAll(List.of("spawnDistance = 20", "requireOpOrCreative = false", "maxBlocks = 30000")), shown.toString());
    }
}
