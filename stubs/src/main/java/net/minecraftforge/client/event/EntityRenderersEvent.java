// Stand-in for the host's net.minecraftforge.client.event.EntityRenderersEvent: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.client.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** Renderer events of loading, posted on the mod bus. */
public abstract class EntityRenderersEvent extends net.minecraftforge.eventbus.api.Event {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    protected EntityRenderersEvent() {
    }

    /** Stand-in internal: every renderer provider registered so far, by entity type. */
    public static Map<EntityType<?>, EntityRendererProvider<?>> providers() {
        return Collections.unmodifiableMap(PROVIDERS);
    }

    /** Lets mods pair their entity types with renderers. */
    public static class RegisterRenderers extends EntityRenderersEvent {
        public RegisterRenderers() {
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> entityType, EntityRendererProvider<T> provider) {
            PROVIDERS.put(entityType, provider);
        }
    }
}
