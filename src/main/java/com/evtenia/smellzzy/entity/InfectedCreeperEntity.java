/*
 * An infected creeper host that counts its successful melee hits, checking only on the server. On
 * the third landed hit it plays the infected death sound, makes a mob explosion of power 1.5 at
 * its own position, and removes itself.
 */
package com.evtenia.smellzzy.entity;

import com.evtenia.smellzzy.registry.ModSounds;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class InfectedCreeperEntity extends InfectedHostEntity {
    private int physicalHits;

    public InfectedCreeperEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level, HostVariant.CREEPER);
    }

    @Override
    public boolean m_7327_(Entity target) {
        boolean success = super.m_7327_(target);
        if (success && !m_9236_().m_5776_()) {
            physicalHits++;
            // The counter adds up hits on any target, and nothing here resets it, so the third hit
            // overall triggers the blast even if each hit was on a different entity.
            if (physicalHits >= 3) {
                m_5496_(ModSounds.INFECTED_DEATH.get(), 1.0F, 1.0F);
                m_9236_().m_254849_(this, m_20185_(), m_20186_(), m_20189_(), 1.5F, Level.ExplosionInteraction.MOB);
                m_146870_();
            }
        }
        return success;
    }
}
