/*
 * Turns player noise into alerts for nearby dwellers on the server. Jumps, left-clicks on blocks
 * and right-clicks on blocks each call alert with a base radius, which shrinks when m_46471_ or
 * m_6144_ holds. Dwellers in range then target the player and switch to SEARCHING.
 */
package com.evtenia.smellzzy.world;

import com.evtenia.smellzzy.entity.AiState;
import com.evtenia.smellzzy.entity.SmellzzyDwellerEntity;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smellzzy")
public final class DwellerSoundDetection {
    private DwellerSoundDetection() {
    }

    @SubscribeEvent
    public static void onJump(LivingEvent.LivingJumpEvent event) {
        if (event.getEntity() instanceof Player player && !player.m_6144_()) {
            alert(player, 18.0D);
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(PlayerInteractEvent.LeftClickBlock event) {
        if (!event.getEntity().m_6144_()) {
            alert(event.getEntity(), 28.0D);
        }
    }

    @SubscribeEvent
    public static void onBlockUse(PlayerInteractEvent.RightClickBlock event) {
        // This is the only path that reaches alert while m_6144_ is true, so its 8 becomes 8 * 0.4
        // = 3.2 blocks, or 2.08 when m_46471_ also holds.
        alert(event.getEntity(), event.getEntity().m_6144_() ? 8.0D : 20.0D);
    }

    private static void alert(Player player, double radius) {
        Level level = player.m_9236_();
        // Only the server side changes dweller state.
        if (level.m_5776_()) {
            return;
        }
        if (level.m_46471_()) {
            radius *= 0.65D;
        }
        if (player.m_6144_()) {
            radius *= 0.4D;
        }

        // A copy of radius that the lambda can capture, since radius is reassigned above.
        double finalRadius = radius;
        // Dwellers without a target always react; busy ones only when the noise is close
        level.m_45976_(SmellzzyDwellerEntity.class, new AABB(player.m_20183_()).m_82400_(finalRadius))
                .forEach(dweller -> {
                    // Comparing squared distances avoids a square root. 0.55 of the squared radius
                    // is about 0.74 of the radius, so a 28-block break reaches busy dwellers only
                    // within about 20.8 blocks. The search box is a cube, so its corners lie
                    // beyond the radius itself.
                    if (dweller.m_5448_() == null || dweller.m_20280_(player) < finalRadius * finalRadius * 0.55D) {
                        dweller.m_6710_(player);
                        dweller.setAiState(AiState.SEARCHING);
                    }
                });
    }
}
