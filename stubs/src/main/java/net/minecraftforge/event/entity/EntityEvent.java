// Stand-in for the host's net.minecraftforge.event.entity.EntityEvent: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityEvent extends net.minecraftforge.eventbus.api.Event {
    private final Entity entity;

    protected EntityEvent(Entity entity) {
        this.entity = entity;
    }

    public Entity getEntity() {
        return entity;
    }
}
