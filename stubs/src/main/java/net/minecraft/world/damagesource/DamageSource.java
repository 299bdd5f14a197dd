// Stand-in for the host's net.minecraft.world.damagesource.DamageSource: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/** What dealt damage: a type name and the entity responsible. */
public class DamageSource {
    private final String type;
    private final Entity causingEntity;

    public DamageSource(String type, Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    public DamageSource(String type) {
        this(type, null);
    }

    /** getEntity: the entity responsible, or null. */
    public Entity m_7639_() {
        return causingEntity;
    }

    @Override
    public String toString() {
        return "DamageSource(" + type + (causingEntity == null ? "" : " by " + causingEntity) + ")";
    }
}
