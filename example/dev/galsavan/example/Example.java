package dev.galsavan.example;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.galsavan.BlueprintItem;
import dev.galsavan.CreativeTabs;
import dev.galsavan.GalsaVan;
import dev.galsavan.GalsaVanClient;
import dev.galsavan.VehicleRegistry;
import dev.galsavan.client.BlueprintClientEvents;
import dev.ryanhcode.sable.sublevel.ServerSubLevel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/** The start: plays FML and the game around the mod, one step a job; the tests take the same steps. */
public final class Example {
    /** The game's bus, which carries the render events. */
    public static final IEventBus GAME_BUS = new IEventBus();

    private Example() {
    }

    /** Loads the mod as FML does: constructs its {@code @Mod} classes, then fires the payload registration. */
    public static ModContainer loadMod() {
        IEventBus modBus = new IEventBus();
        ModContainer container = new ModContainer(GalsaVan.MODID);
        new GalsaVan(modBus, container);
        new GalsaVanClient(container);
        // Posted only after both constructors have run, so any handler they put on modBus receives
        // it.
        modBus.post(new RegisterPayloadHandlersEvent());
        GAME_BUS.addListener(BlueprintClientEvents::onRenderLevelStage); // FML subscribes @EventBusSubscriber classes
        return container;
    }

    /** Puts the server's and the client's player at one place, each holding a Blueprint, and connects them. */
    public static ServerPlayer enterWorld(Vec3 position, float yRot, float xRot, boolean survival) {
        // Survival gives permission level 0 in survival mode. Otherwise the player gets level 2 in
        // creative, which passes both an operator check and a creative check.
        ServerPlayer player = new ServerPlayer(new ServerLevel(), position, yRot, xRot, survival ? 0 : 2, !survival);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(GalsaVan.BLUEPRINT_ITEM.get()));
        Minecraft mc = Minecraft.getInstance();
        // True marks this as the client-side level, where using the Blueprint opens the picker.
        mc.level = new Level(true);
        mc.player = new LocalPlayer(mc.level, position, yRot, xRot);
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(GalsaVan.BLUEPRINT_ITEM.get()));
        // Packets sent to the server arrive as if from this player, so the paste checks and the
        // chat reply act on it.
        PacketDistributor.serverPlayer = player;
        return player;
    }

    /** Opens the config screen through the factory the mod registered, as the mod list does. */
    public static Screen openConfigScreen(ModContainer container) {
        // Throws if the mod registered no config screen factory; the null is the parent screen.
        Minecraft.getInstance().setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null));
        return Minecraft.getInstance().screen;
    }

    /**
     * Renders with the mouse at 0, 0 and partial tick 0; the returned graphics hold every string
     * drawn.
     */
    public static GuiGraphics draw(Screen screen) {
        GuiGraphics g = new GuiGraphics();
        screen.render(g, 0, 0, 0);
        return g;
    }

    /** Clicks the screen where it draws the given text, which must be on the screen. */
    public static void click(Screen screen, String text) {
        // Strings at or below the screen height are scrolled out of view and cannot be clicked.
        // Throws NoSuchElementException when no visible match is drawn.
        GuiGraphics.Text drawn = draw(screen).drawn.stream().filter(t -> t.text().equals(text) && t.y() < screen.height).findFirst().orElseThrow();
        // A centred string records its centre x, so the click lands mid-text.
        screen.mouseClicked(drawn.x(), drawn.y(), 0);
    }

    /** Renders one frame at the preview's stage; the pose starts at the camera, so the buffers hold world coordinates. */
    public static MultiBufferSource.BufferSource renderFrame() {
        Minecraft mc = Minecraft.getInstance();
        // 1.62 is a standing player's eye height above the feet.
        Vec3 eye = mc.player.position().add(new Vec3(0, 1.62, 0));
        PoseStack pose = new PoseStack();
        pose.translate(eye.x, eye.y, eye.z);
        GAME_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, new RenderLevelStageEvent.Camera(eye), pose));
        return mc.renderBuffers().bufferSource();
    }

    public static void main(String[] args) {
        // Defaults to airship_base. A second argument of survival enters as a survival player
        // without operator rights.
        String vehicleId = args.length > 0 ? args[0] : "airship_base";
        ModContainer container = loadMod();
        CreativeModeTab tab = CreativeTabs.TAB.get();
        System.out.println("Creative tab " + tab.getDisplayName().getString() + ": icon " + tab.getIconItem().getItem()
                + ", items " + tab.getDisplayItems().stream().map(ItemStack::getItem).toList());

        ServerPlayer player = enterWorld(new Vec3(0.5, 64, 0.5), 30, 10, args.length > 1 && args[1].equals("survival"));
        Minecraft mc = Minecraft.getInstance();
        GalsaVan.BLUEPRINT_ITEM.get().use(mc.level, mc.player, InteractionHand.MAIN_HAND);
        print("Picker", mc.screen);
        // An unknown id stops the run here; a known one is clicked by the display name on its
        // card.
        click(mc.screen, VehicleRegistry.byId(vehicleId).orElseThrow(() -> new IllegalArgumentException("No vehicle " + vehicleId)).displayName());
        System.out.println("Selected on the Blueprint: " + BlueprintItem.getSelectedVehicleId(mc.player.getMainHandItem()));
        // The Paste button is found by its translation key.
        click(mc.screen, "gui.aeronautics_prefab.paste");
        player.messages.forEach(m -> System.out.println("Chat: " + m.getString()));
        ServerSubLevel.ASSEMBLED.forEach(s -> System.out.println("Assembled: " + s));

        MultiBufferSource.BufferSource buffers = renderFrame();
        // The preview box is the first entry drawn in the lines buffer.
        System.out.println("Preview box: " + buffers.getBuffer(RenderType.lines()).drawn().get(0));
        System.out.println("Ghost blocks: " + buffers.getBuffer(RenderType.translucent()).drawn().size());

        print("Config screen", openConfigScreen(container));
    }

    private static void print(String heading, Screen screen) {
        System.out.println(heading + ":");
        draw(screen).drawn.forEach(t -> System.out.println("  " + t.text()));
    }
}
