// Stand-in for the host's net.minecraft.world.InteractionHand: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND;
}
