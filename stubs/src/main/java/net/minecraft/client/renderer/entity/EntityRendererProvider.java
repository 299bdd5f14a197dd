// Stand-in for the host's net.minecraft.client.renderer.entity.EntityRendererProvider: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.client.renderer.entity;

/** Makes an entity renderer (for example a renderer's constructor reference). */
@FunctionalInterface
public interface EntityRendererProvider<T extends net.minecraft.world.entity.Entity> {
    /** create */
    EntityRenderer<T> m_174009_(Context context);

    /** What a renderer is made with; the stand-in has no models or textures to hand over. */
    class Context {
        public Context() {
        }
    }
}
