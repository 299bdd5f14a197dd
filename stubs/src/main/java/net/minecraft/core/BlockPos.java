// Stand-in for the host's net.minecraft.core.BlockPos: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.core;

import java.util.stream.Stream;

import net.minecraft.world.phys.Vec3;

public class BlockPos {
    /** ZERO */
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** containing(x, y, z): the block the point lies in. */
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** containing(Position) */
    public static BlockPos m_274446_(Vec3 v) {
        return m_274561_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    /** betweenClosedStream: every position of the box between the two corners, both included. */
    public static Stream<BlockPos> m_121990_(BlockPos a, BlockPos b) {
        int x1 = Math.min(a.x, b.x), y1 = Math.min(a.y, b.y), z1 = Math.min(a.z, b.z);
        int x2 = Math.max(a.x, b.x), y2 = Math.max(a.y, b.y), z2 = Math.max(a.z, b.z);
        Stream.Builder<BlockPos> out = Stream.builder();
        for (int py = y1; py <= y2; py++) {
            for (int pz = z1; pz <= z2; pz++) {
                for (int px = x1; px <= x2; px++) {
                    out.add(new BlockPos(px, py, pz));
                }
            }
        }
        return out.build();
    }

    /** getX, getY, getZ */
    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    /** offset */
    public BlockPos m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz);
    }

    /** below */
    public BlockPos m_7495_() {
        return m_7918_(0, -1, 0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
