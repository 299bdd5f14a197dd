// Stand-in for the host's net.minecraft.world.entity.monster.ZombieVillager: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class ZombieVillager extends Zombie {
    public ZombieVillager(EntityType<? extends ZombieVillager> type, Level level) {
        super(type, level);
    }

    /** Its attributes; registered for its EntityType with the vanilla defaults. */
    public static AttributeSupplier.Builder createAttributes() {
        return Zombie.createAttributes();
    }
}
