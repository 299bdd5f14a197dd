/*
 * Shows SmellzzyIntroScreen at most once per session. At the end phase of each client tick it
 * waits until minecraft.f_91073_ is null and the current screen is a TitleScreen, then swaps in
 * the intro.
 */
package com.evtenia.smellzzy.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smellzzy", value = Dist.CLIENT)
public final class ClientStartupIntro {
    /**
     * Static and only ever set to true, so after the first showing the intro is skipped until the
     * game restarts.
     */
    private static boolean shownThisSession;

    private ClientStartupIntro() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || shownThisSession) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ != null || minecraft.f_91080_ instanceof SmellzzyIntroScreen) {
            return;
        }

        if (minecraft.f_91080_ instanceof TitleScreen) {
            // The flag is set before switching screens, so the TitleScreen that finishIntro opens
            // later does not start a second intro.
            shownThisSession = true;
            minecraft.m_91152_(new SmellzzyIntroScreen());
        }
    }
}
