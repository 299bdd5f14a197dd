/*
 * Tints the fog colour red while infestors and parasitic cores are within 72 blocks of the local
 * player's bounding box, and the tint grows as more of them gather. The handler runs on each
 * client fog-colour computation and blends the colour the game proposed toward a target colour. It
 * picks a darker target when the camera is in water.
 */
package com.evtenia.smellzzy.client;

import com.evtenia.smellzzy.entity.InfestorEntity;
import com.evtenia.smellzzy.entity.ParasiticCoreEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.level.material.FogType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smellzzy", value = Dist.CLIENT)
public final class ClientInfectionEffects {
    private ClientInfectionEffects() {
    }

    @SubscribeEvent
    public static void computeFog(ViewportEvent.ComputeFogColor event) {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (minecraft.f_91073_ == null || player == null) {
            return;
        }

        // Fog tint grows with the number of nearby infestors and cores
        AABB zone = player.m_20191_().m_82400_(72.0D);
        // A core is an InfestorEntity too, so it is taken out of the infestor count.
        int cores = minecraft.f_91073_.m_45976_(ParasiticCoreEntity.class, zone).size();
        int infestors = minecraft.f_91073_.m_45976_(InfestorEntity.class, zone).size() - cores;
        // Cores count double, six weighted points would give full strength, and the result is
        // capped at 0.85. Two infestors and one core give (2 + 2) / 6 ≈ 0.67; six or more points
        // give 0.85.
        float strength = Mth.m_14036_((infestors + cores * 2.0F) / 6.0F, 0.0F, 0.85F);
        // With none of them nearby, strength is 0 and the fog colour is left untouched.
        if (strength <= 0.0F) {
            return;
        }

        if (event.getCamera().m_167685_() == FogType.WATER) {
            event.setRed(Mth.m_14179_(strength, event.getRed(), 0.01F));
            event.setGreen(Mth.m_14179_(strength, event.getGreen(), 0.0F));
            event.setBlue(Mth.m_14179_(strength, event.getBlue(), 0.0F));
        } else {
            event.setRed(Mth.m_14179_(strength, event.getRed(), 0.62F));
            event.setGreen(Mth.m_14179_(strength, event.getGreen(), 0.04F));
            event.setBlue(Mth.m_14179_(strength, event.getBlue(), 0.035F));
        }
    }
}
