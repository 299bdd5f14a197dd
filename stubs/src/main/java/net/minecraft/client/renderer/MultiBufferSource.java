// Stand-in for the host's net.minecraft.client.renderer.MultiBufferSource: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.client.renderer;

/** Vertex buffers by render type; nothing is drawn here, so it holds none. */
public interface MultiBufferSource {
}
