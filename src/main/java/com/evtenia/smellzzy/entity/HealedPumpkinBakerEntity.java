/*
 * Healed companion variant that keeps all of the healed Smellzzy behaviour and only swaps the
 * model, texture and animation names it reports.
 */
package com.evtenia.smellzzy.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class HealedPumpkinBakerEntity extends HealedSmellzzyEntity {
    public HealedPumpkinBakerEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    @Override
    public String modelName() {
        return "pumpkin_baker_healed";
    }

    @Override
    public String textureName() {
        return "baker_skin";
    }

    @Override
    public String animationName() {
        return "pumpkin_baker_healed";
    }
}
