// Stand-in for the host's net.minecraft.world.item.crafting.Recipe: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface Recipe<C extends net.minecraft.world.Container> {
    /** getId */
    ResourceLocation m_6423_();
}
