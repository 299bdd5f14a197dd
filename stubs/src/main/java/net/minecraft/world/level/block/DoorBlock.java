// Stand-in for the host's net.minecraft.world.level.block.DoorBlock: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** A two-block door; each half is its own state (lower by default). */
public class DoorBlock extends Block {
    /** HALF */
    public static final EnumProperty<DoubleBlockHalf> f_52730_ = EnumProperty.m_61587_("half", DoubleBlockHalf.class);

    public DoorBlock(Properties properties) {
        super(properties);
        addProperty(f_52730_, DoubleBlockHalf.LOWER);
    }
}
