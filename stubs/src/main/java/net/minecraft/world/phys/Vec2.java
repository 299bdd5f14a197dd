// Stand-in for the host's net.minecraft.world.phys.Vec2: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.phys;

public class Vec2 {
    /** x */
    public final float f_82470_;
    /** y */
    public final float f_82471_;

    public Vec2(float x, float y) {
        this.f_82470_ = x;
        this.f_82471_ = y;
    }

    @Override
    public String toString() {
        return "(" + f_82470_ + ", " + f_82471_ + ")";
    }
}
