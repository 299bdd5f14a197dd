// Stand-in for the host's net.minecraft.world.level.material.MapColor: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level.material;

/** A map colour, holding nothing: nothing in the stand-in draws maps. */
public class MapColor {
    public static final MapColor f_283927_ = new MapColor();
    public static final MapColor f_283906_ = new MapColor();

    private MapColor() {
    }
}
