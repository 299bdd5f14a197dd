// Stand-in for the host's net.minecraft.world.level.ItemLike: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    /** asItem */
    Item m_5456_();
}
