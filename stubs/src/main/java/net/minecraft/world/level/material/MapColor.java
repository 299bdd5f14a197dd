// Stand-in for the host's net.minecraft.world.level.material.MapColor: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level.material;

/** A map colour, known here only by its index: nothing in the stand-in draws maps. */
public class MapColor {
    public static final MapColor f_283927_ = new MapColor(29);
    public static final MapColor f_283906_ = new MapColor(6);

    private final int id;

    private MapColor(int id) {
        this.id = id;
    }

    /** The colour's index (stand-in-internal). */
    public int id() {
        return id;
    }
}
