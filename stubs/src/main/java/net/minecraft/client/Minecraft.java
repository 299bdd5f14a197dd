// Stand-in for the host's net.minecraft.client.Minecraft: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.material.FogType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.ForgeRegistries;

import standin.Report;

/**
 * The client: one window, the open screen, the client view of the world and its local player,
 * and the sound manager. It starts at the title screen. The console drives it with the plain
 * members joinWorld, clientTick, frame, key, click and quickMove.
 */
public class Minecraft {
    private static Minecraft instance;

    /** screen: the open screen, null while playing. */
    public Screen f_91080_;
    /** level: the client view of the world, null before joining. */
    public ClientLevel f_91073_;
    /** player: the local player, null before joining. */
    public LocalPlayer f_91074_;

    private final Window window = new Window(854, 480, 2);
    private final SoundManager soundManager = new SoundManager();
    private final Font font = new Font();
    private final MultiBufferSource bufferSource = new MultiBufferSource() {
    };
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private double mouseX;
    private double mouseY;

    private Minecraft() {
    }

    /** getInstance: the one client, made at the title screen the first time it is asked for. */
    public static Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
            instance.m_91152_(new TitleScreen());
        }
        return instance;
    }

    /** getSoundManager */
    public SoundManager m_91106_() {
        return soundManager;
    }

    /** Stand-in internal: the one text renderer, handed to screens. */
    public Font font() {
        return font;
    }

    /**
     * setScreen: the old screen is removed, the new one is sized to the window and initialised.
     * Null goes back to the game, or to the title screen when no world is loaded.
     */
    public void m_91152_(Screen screen) {
        Screen old = this.f_91080_;
        if (old != null && old != screen) {
            old.m_7861_();
        }
        if (screen == null && this.f_91073_ == null) {
            screen = new TitleScreen();
        }
        this.f_91080_ = screen;
        if (screen != null) {
            screen.init(this, window.m_85445_(), window.m_85446_());
            Report.line("[screen] " + screen.getClass().getSimpleName() + " \"" + screen.title().getString() + "\"");
        } else {
            Report.line("[screen] closed, back to the game");
        }
    }

    // ------------------------------------------------------------------ stand-in internal

    /** Joins the world: a client view of the level and a local player sharing the server player's inventory. */
    public void joinWorld(ServerLevel level, ServerPlayer player) {
        this.f_91073_ = new ClientLevel(level);
        this.f_91074_ = new LocalPlayer(this.f_91073_, player);
        this.renderers.clear();
        m_91152_(null);
    }

    /** Whether the open screen pauses a single-player game. */
    public boolean isPaused() {
        return this.f_91073_ != null && this.f_91080_ != null && this.f_91080_.m_7043_();
    }

    /** One client tick: ClientTickEvent START, the screen's tick, the tickable sounds, ClientTickEvent END. */
    public void clientTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (this.f_91074_ != null) {
            this.f_91074_.syncFromServer();
        }
        if (this.f_91080_ != null) {
            this.f_91080_.m_86600_();
        }
        soundManager.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * One frame: the fog colour (ComputeFogColor), each entity with its registered renderer, the HUD
     * (RenderGuiEvent.Post), then the open screen.
     */
    public void frame() {
        float partialTick = 1.0F;
        if (this.f_91073_ != null && this.f_91074_ != null) {
            LocalPlayer player = this.f_91074_;
            player.syncFromServer();
            Camera camera = new Camera(this.f_91073_, player.m_20185_(), player.m_20188_(), player.m_20189_());
            float[] fog = baseFogColor(camera);
            ViewportEvent.ComputeFogColor fogEvent = new ViewportEvent.ComputeFogColor(camera, partialTick, fog[0], fog[1], fog[2]);
            MinecraftForge.EVENT_BUS.post(fogEvent);
            String colour = rgb(fogEvent.getRed(), fogEvent.getGreen(), fogEvent.getBlue());
            String base = rgb(fog[0], fog[1], fog[2]);
            Report.line("[fog] " + colour + (colour.equals(base) ? "" : " (sky " + base + ")"));

            for (Entity entity : this.f_91073_.entities()) {
                if (entity == player.serverPlayer() || entity.isRemoved()) {
                    continue;
                }
                drawEntity(entity, partialTick);
            }

            GuiGraphics hud = new GuiGraphics();
            MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(window, hud, partialTick));
        }
        if (this.f_91080_ != null) {
            this.f_91080_.m_88315_(new GuiGraphics(), (int) mouseX, (int) mouseY, partialTick);
        }
    }

    /** A key press goes to the open screen (256 is Escape). */
    public void key(int keyCode) {
        if (this.f_91080_ == null) {
            Report.line("[key] " + keyCode + ": no screen open");
            return;
        }
        this.f_91080_.m_7933_(keyCode, 0, 0);
    }

    /** A left click at GUI coordinates goes to the open screen. */
    public void click(double x, double y) {
        this.mouseX = x;
        this.mouseY = y;
        if (this.f_91080_ == null) {
            Report.line("[click] " + x + "," + y + ": no screen open");
            return;
        }
        this.f_91080_.m_6375_(x, y, 0);
    }

    /** Shift-click on a menu slot of the open container screen. */
    public void quickMove(int slot) {
        if (this.f_91080_ instanceof AbstractContainerScreen<?> screen) {
            screen.quickMove(slot);
        } else {
            Report.line("[screen] no container screen open");
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void drawEntity(Entity entity, float partialTick) {
        EntityType<?> type = entity.m_6095_();
        EntityRenderer renderer = renderers.get(type);
        if (renderer == null) {
            EntityRendererProvider<?> provider = EntityRenderersEvent.providers().get(type);
            if (provider != null) {
                renderer = provider.m_174009_(new EntityRendererProvider.Context());
                renderers.put(type, renderer);
            }
        }
        if (renderer == null) {
            Report.line("[draw] " + ForgeRegistries.ENTITY_TYPES.getKey(type) + " #" + entity.m_19879_() + " at "
                    + num(entity.m_20185_()) + " " + num(entity.m_20186_()) + " " + num(entity.m_20189_()) + " (host renderer)");
            return;
        }
        PoseStack poseStack = new PoseStack();
        renderer.m_7392_(entity, entity.m_146908_(), partialTick, poseStack, bufferSource, 0xF000F0);
        if (poseStack.depth() != 1) {
            throw new IllegalStateException("Pose stack not emptied after drawing " + entity);
        }
    }

    /**
     * The sky's fog colour before mods change it: light blue at noon, darkening towards midnight
     * (brightness from the sun angle of the day time); dark blue inside water.
     */
    private float[] baseFogColor(Camera camera) {
        if (camera.m_167685_() == FogType.WATER) {
            return new float[]{0.05F, 0.15F, 0.45F};
        }
        long dayTime = this.f_91073_.m_46468_();
        double sunAngle = (Math.floorMod(dayTime, 24000L) / 24000.0D) - 0.25D;
        float brightness = (float) Math.max(0.0D, Math.min(1.0D, Math.cos(sunAngle * 2.0D * Math.PI) * 2.0D + 0.5D));
        return new float[]{0.7529F * (brightness * 0.94F + 0.06F), 0.8471F * (brightness * 0.94F + 0.06F), brightness * 0.91F + 0.09F};
    }

    private static String rgb(float r, float g, float b) {
        return String.format(Locale.ROOT, "%.2f %.2f %.2f", r, g, b);
    }

    private static String num(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }
}
