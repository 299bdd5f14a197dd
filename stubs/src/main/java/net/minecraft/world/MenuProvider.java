// Stand-in for the host's net.minecraft.world.MenuProvider: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface MenuProvider extends net.minecraft.world.inventory.MenuConstructor {
    /** getDisplayName */
    Component m_5446_();
}
