// Stand-in for the host's net.minecraft.world.level.block.state.properties.DoubleBlockHalf: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf {
    UPPER, LOWER;

    @Override
    public String toString() {
        return this == UPPER ? "upper" : "lower";
    }
}
