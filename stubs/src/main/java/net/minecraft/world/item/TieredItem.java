// Stand-in for the host's net.minecraft.world.item.TieredItem: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.item;

/** A tool or weapon (the host's tier is not modelled). */
public class TieredItem extends Item {
    public TieredItem(Properties properties) {
        super(properties);
    }
}
