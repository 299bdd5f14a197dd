// Stand-in for the host's net.minecraft.world.level.block.state.BlockBehaviour: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    private final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** The properties the block was made with (stand-in-internal). */
    public Properties properties() {
        return properties;
    }

    /** use: a player right-clicks the block; blocks without an action pass. */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public static class Properties {
        private SoundType soundType = SoundType.f_56742_;
        private boolean solid = true;
        private boolean air;
        private boolean liquid;

        protected Properties() {
        }

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** mapColor: nothing here draws maps. */
        public Properties m_284180_(MapColor color) {
            return this;
        }

        /** strength(destroyTime, explosionResistance): blocks break at once here and nothing explodes them. */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            return this;
        }

        /** strength(both) */
        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        /** sound */
        public Properties m_60918_(SoundType soundType) {
            this.soundType = soundType;
            return this;
        }

        /** requiresCorrectToolForDrops: nothing drops here. */
        public Properties m_60999_() {
            return this;
        }

        /** lightLevel: there is no light here. */
        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) {
            return this;
        }

        /** No full collision box: entities pass through, it hides nothing (stand-in-internal, for Blocks). */
        public Properties notSolid() {
            this.solid = false;
            return this;
        }

        /** Air: nothing there (stand-in-internal, for Blocks). */
        public Properties air() {
            this.air = true;
            this.solid = false;
            return this;
        }

        /** A fluid (stand-in-internal, for Blocks). */
        public Properties liquid() {
            this.liquid = true;
            this.solid = false;
            return this;
        }

        public SoundType soundType() {
            return soundType;
        }

        public boolean isSolid() {
            return solid;
        }

        public boolean isAir() {
            return air;
        }

        public boolean isLiquid() {
            return liquid;
        }
    }
}
