// Stand-in for the host's net.minecraft.world.level.block.Blocks: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla blocks the mod names (plus those of the flat world), registered under their game ids when this class initialises. */
public final class Blocks {
    /** AIR */
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air()));
    /** STONE */
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F).m_60999_()));
    /** GRANITE */
    public static final Block f_50122_ = register("granite", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F).m_60999_()));
    /** DIORITE */
    public static final Block f_50228_ = register("diorite", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F).m_60999_()));
    /** POLISHED_ANDESITE */
    public static final Block f_50387_ = register("polished_andesite", new Block(Properties.m_284310_().m_60913_(1.5F, 6.0F).m_60999_()));
    /** GRASS_BLOCK */
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_().m_60978_(0.6F).m_60918_(SoundType.f_56740_)));
    /** DIRT */
    public static final Block f_50493_ = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56739_)));
    /** COBBLESTONE */
    public static final Block f_50652_ = register("cobblestone", new Block(Properties.m_284310_().m_60913_(2.0F, 6.0F).m_60999_()));
    /** OAK_PLANKS */
    public static final Block f_50705_ = register("oak_planks", new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.f_56736_)).tag(BlockTags.f_13090_));
    /** SAND */
    public static final Block f_49992_ = register("sand", new Block(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56746_)));
    /** GRAVEL */
    public static final Block f_49994_ = register("gravel", new Block(Properties.m_284310_().m_60978_(0.6F).m_60918_(SoundType.f_56739_)));
    /** OAK_LOG */
    public static final Block f_49999_ = register("oak_log", new Block(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.f_56736_)).tag(BlockTags.f_13106_));
    /** WATER */
    public static final Block f_49990_ = register("water", new Block(Properties.m_284310_().m_60978_(100.0F).liquid()));
    /** GLASS */
    public static final Block f_50058_ = register("glass", new Block(Properties.m_284310_().m_60978_(0.3F).m_60918_(SoundType.f_56744_)));
    /** TORCH */
    public static final Block f_50081_ = register("torch", new Block(Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60953_(s -> 14).notSolid()));
    /** WALL_TORCH */
    public static final Block f_50082_ = register("wall_torch", new Block(Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60953_(s -> 14).notSolid()));
    /** SOUL_TORCH */
    public static final Block f_50139_ = register("soul_torch", new Block(Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60953_(s -> 10).notSolid()));
    /** SOUL_WALL_TORCH */
    public static final Block f_50140_ = register("soul_wall_torch", new Block(Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60953_(s -> 10).notSolid()));
    /** LANTERN */
    public static final Block f_50681_ = register("lantern", new Block(Properties.m_284310_().m_60978_(3.5F).m_60918_(SoundType.f_56743_).m_60953_(s -> 15).notSolid()));
    /** SOUL_LANTERN */
    public static final Block f_50682_ = register("soul_lantern", new Block(Properties.m_284310_().m_60978_(3.5F).m_60918_(SoundType.f_56743_).m_60953_(s -> 10).notSolid()));
    /** CHEST */
    public static final Block f_50087_ = register("chest", new ChestBlock(Properties.m_284310_().m_60978_(2.5F).m_60918_(SoundType.f_56736_)));
    /** IRON_DOOR */
    public static final Block f_50166_ = register("iron_door", new DoorBlock(Properties.m_284310_().m_60978_(5.0F).m_60918_(SoundType.f_56743_).m_60999_()));
    /** BREWING_STAND */
    public static final Block f_50255_ = register("brewing_stand", new Block(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.f_56743_).m_60953_(s -> 1).notSolid()));
    /** CAULDRON */
    public static final Block f_50256_ = register("cauldron", new Block(Properties.m_284310_().m_60978_(2.0F).m_60999_()));
    /** REDSTONE_BLOCK */
    public static final Block f_50330_ = register("redstone_block", new Block(Properties.m_284310_().m_60913_(5.0F, 6.0F).m_60918_(SoundType.f_56743_).m_60999_()));
    /** POLISHED_DEEPSLATE */
    public static final Block f_152555_ = register("polished_deepslate", new Block(Properties.m_284310_().m_60913_(3.5F, 6.0F).m_60918_(SoundType.f_154677_).m_60999_()));

    private Blocks() {
    }

    /** Forces the registration above (stand-in-internal); call before looking vanilla blocks up by id. */
    public static void bootstrap() {
    }

    private static Block register(String path, Block block) {
        // This stub registers into ForgeRegistries.BLOCKS when this class initialises, so a block
        // has no id until something first touches Blocks. The real game instead puts vanilla
        // blocks into its built-in block registry under the minecraft namespace.
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", path), block);
        return block;
    }
}
