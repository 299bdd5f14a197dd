// Stand-in for the host's com.mojang.blaze3d.vertex.PoseStack: a plain replacement holding only what the mod calls, not the real code.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/** A stack of scale + translation poses; points drawn through it are mapped by the top pose. */
public class PoseStack {
    /** One pose: p' = t + s * p for each axis. */
    private static final class Pose {
        double sx = 1, sy = 1, sz = 1, tx, ty, tz;

        Pose copy() {
            Pose p = new Pose();
            p.sx = sx; p.sy = sy; p.sz = sz; p.tx = tx; p.ty = ty; p.tz = tz;
            return p;
        }
    }

    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Pose());
    }

    /** pushPose */
    public void m_85836_() {
        stack.push(stack.peek().copy());
    }

    /** popPose */
    public void m_85849_() {
        if (stack.size() <= 1) {
            throw new IllegalStateException("PoseStack popped more often than pushed");
        }
        stack.pop();
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        Pose p = stack.peek();
        p.sx *= x;
        p.sy *= y;
        p.sz *= z;
    }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        Pose p = stack.peek();
        p.tx += p.sx * x;
        p.ty += p.sy * y;
        p.tz += p.sz * z;
    }

    // ---- stand-in internal: read the top pose ----
    public double mapX(double x) {
        Pose p = stack.peek();
        return p.tx + p.sx * x;
    }

    public double mapY(double y) {
        Pose p = stack.peek();
        return p.ty + p.sy * y;
    }

    public double scaleX() {
        return stack.peek().sx;
    }

    public double scaleY() {
        return stack.peek().sy;
    }

    public int depth() {
        return stack.size();
    }
}
