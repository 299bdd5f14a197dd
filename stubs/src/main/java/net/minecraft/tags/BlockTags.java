// Stand-in for the host's net.minecraft.tags.BlockTags: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/** The block tags the mod names; Blocks puts the vanilla blocks into them. */
public final class BlockTags {
    private static final ResourceKey<Registry<Block>> BLOCK = ResourceKey.m_135788_(new ResourceLocation("minecraft", "block"));

    /** LOGS */
    public static final TagKey<Block> f_13106_ = create("logs");
    /** LEAVES */
    public static final TagKey<Block> f_13035_ = create("leaves");
    /** PLANKS */
    public static final TagKey<Block> f_13090_ = create("planks");

    private BlockTags() {
    }

    private static TagKey<Block> create(String name) {
        return TagKey.m_203882_(BLOCK, new ResourceLocation("minecraft", name));
    }
}
