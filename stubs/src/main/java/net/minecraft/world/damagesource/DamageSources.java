// Stand-in for the host's net.minecraft.world.damagesource.DamageSources: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Makes the damage sources an entity can take. */
public class DamageSources {
    public DamageSources() {
    }

    /** magic */
    public DamageSource m_269425_() {
        return new DamageSource("magic");
    }

    public DamageSource generic() {
        return new DamageSource("generic");
    }

    public DamageSource genericKill() {
        return new DamageSource("genericKill");
    }

    public DamageSource fall() {
        return new DamageSource("fall");
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource("mob", mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player);
    }
}
