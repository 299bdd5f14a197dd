// Stand-in for the host's net.minecraft.world.entity.player.Abilities: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.entity.player;

public class Abilities {
    /** instabuild: creative mode (no costs, nothing used up) */
    public boolean f_35937_;
}
