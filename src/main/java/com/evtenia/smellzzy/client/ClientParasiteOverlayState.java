package com.evtenia.smellzzy.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client copy of the parasite overlay count sent by SyncParasiteOverlayPacket. It falls by one each
 * client tick; while above zero a red layer is drawn over the HUD, fading as the count runs out.
 */
@Mod.EventBusSubscriber(modid = "smellzzy", value = Dist.CLIENT)
public final class ClientParasiteOverlayState {
    /**
     * The count the server sends on infection; the overlay is fully strong at this value.
     */
    private static final int FULL_TICKS = 160;
    private static int ticks;

    private ClientParasiteOverlayState() {
    }

    public static void setTicks(int value) {
        ticks = value;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END && ticks > 0) {
            ticks--;
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (ticks <= 0) {
            return;
        }
        float strength = Math.min(ticks, FULL_TICKS) / (float) FULL_TICKS;
        int alpha = (int) (strength * 0x90);
        GuiGraphics graphics = event.getGuiGraphics();
        graphics.m_280509_(0, 0, event.getWindow().m_85445_(), event.getWindow().m_85446_(), alpha << 24 | 0x8A0000);
    }
}
