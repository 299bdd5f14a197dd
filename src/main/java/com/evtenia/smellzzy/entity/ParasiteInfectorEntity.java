/*
 * A parasite with a weaker hit whose successful melee attacks infect the victim. When the
 * inherited attack reports a hit and m_5776_ is false, a struck Mob first has m_6710_ and m_6703_
 * called with null, and then InfectionUtil.infect is called on the living target. Growth, goals
 * and animations are inherited from ParasiteEntity unchanged.
 */
package com.evtenia.smellzzy.entity;

import com.evtenia.smellzzy.world.InfectionUtil;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class ParasiteInfectorEntity extends ParasiteEntity {
    public ParasiteInfectorEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 10.0)
                .m_22268_(Attributes.f_22281_, 1.6)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22277_, 24.0);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Infection depends on the result of the normal attack, so a false result leaves the
        // target uninfected.
        boolean hurt = super.m_7327_(target);
        if (hurt && !m_9236_().m_5776_() && target instanceof LivingEntity living) {
            if (living instanceof Mob mob) {
                mob.m_6710_(null);
                mob.m_6703_(null);
            }
            InfectionUtil.infect(living, true);
        }
        return hurt;
    }
}
