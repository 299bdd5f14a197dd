/*
 * Declares the mod's blocks through a deferred register and gives each one a BlockItem registered
 * under the same name. infected builds a plain Block from a colour, strength and sound, and also
 * records it in INFECTED_BLOCKS. The fabricator goes through register directly with its own class
 * and properties. Static fields initialise top to bottom, so blocks are handed to the registers in
 * declaration order.
 */
package com.evtenia.smellzzy.registry;

import com.evtenia.smellzzy.block.CureFabricatorBlock;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "smellzzy");

    /**
     * This map must stay above the infected fields, because infected() writes to it during static
     * initialisation and it would still be null if declared lower. Being a LinkedHashMap, it keeps
     * that declaration order, and the creative tab lists the blocks in this order.
     */
    public static final Map<String, RegistryObject<Block>> INFECTED_BLOCKS = new LinkedHashMap<>();

    public static final RegistryObject<Block> INFECTED_DIRT = infected("infected_dirt", MapColor.f_283927_, 1.0F, SoundType.f_56739_);
    public static final RegistryObject<Block> INFECTED_GRASS = infected("infected_grass", MapColor.f_283927_, 1.0F, SoundType.f_56740_);
    public static final RegistryObject<Block> INFECTED_STONE = infected("infected_stone", MapColor.f_283927_, 2.4F, SoundType.f_56742_);
    public static final RegistryObject<Block> INFECTED_COBBLESTONE = infected("infected_cobblestone", MapColor.f_283927_, 2.7F, SoundType.f_56742_);
    public static final RegistryObject<Block> INFECTED_DEEPSLATE = infected("infected_deepslate", MapColor.f_283927_, 4.0F, SoundType.f_154677_);
    public static final RegistryObject<Block> INFECTED_SAND = infected("infected_sand", MapColor.f_283927_, 0.8F, SoundType.f_56746_);
    public static final RegistryObject<Block> INFECTED_OAK_LOG = infected("infected_oak_log", MapColor.f_283927_, 2.0F, SoundType.f_56736_);
    public static final RegistryObject<Block> INFECTED_OAK_PLANKS = infected("infected_oak_planks", MapColor.f_283927_, 2.0F, SoundType.f_56736_);
    public static final RegistryObject<Block> INFECTED_LEAVES = infected("infected_leaves", MapColor.f_283927_, 0.3F, SoundType.f_56740_);
    public static final RegistryObject<Block> INFECTED_GLASS = infected("infected_glass", MapColor.f_283927_, 0.4F, SoundType.f_56744_);
    public static final RegistryObject<Block> INFECTED_WATER = infected("infected_water", MapColor.f_283927_, 100.0F, SoundType.f_56750_);

    /**
     * The fabricator is registered through register rather than infected, so it gets a block item
     * but stays out of INFECTED_BLOCKS. Its m_60953_ lambda returns 4 for every state.
     */
    public static final RegistryObject<Block> CURE_FABRICATOR = register("cure_fabricator",
            () -> new CureFabricatorBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283906_)
                    .m_60913_(4.0F, 8.0F)
                    .m_60918_(SoundType.f_56743_)
                    .m_60999_()
                    .m_60953_(state -> 4)));

    private ModBlocks() {
    }

    /**
     * Takes a single strength value for m_60978_, whereas the fabricator passes two values to
     * m_60913_.
     */
    private static RegistryObject<Block> infected(String name, MapColor color, float strength, SoundType sound) {
        RegistryObject<Block> block = register(name,
                () -> new Block(BlockBehaviour.Properties.m_284310_()
                        .m_284180_(color)
                        .m_60978_(strength)
                        .m_60918_(sound)
                        .m_60999_()));
        INFECTED_BLOCKS.put(name, block);
        return block;
    }

    private static RegistryObject<Block> register(String name, Supplier<Block> supplier) {
        RegistryObject<Block> block = BLOCKS.register(name, supplier);
        // block.get() sits inside the supplier, so it is only evaluated after the block registry
        // has filled the RegistryObject. Calling it eagerly here would fail. Sharing the name
        // gives each block item the same id as its block.
        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
        return block;
    }
}
