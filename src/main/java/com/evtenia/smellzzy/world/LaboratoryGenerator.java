/*
 * Builds an 11 by 11 room centred on origin, writing blocks straight into the world. It lays a
 * floor layer under origin and five-high walls, with f_50058_ blocks in the middle row of two
 * walls. A roof goes one row above the walls, and the interior above the ground row is cleared to
 * f_50016_. It then places a door, two blocks, three infected sample blocks and a chest filled
 * with journals and supplies. Every placement passes flag 3 and nothing checks what was there
 * first, so existing terrain is overwritten.
 */
package com.evtenia.smellzzy.world;

import com.evtenia.smellzzy.item.FabricatorJournalItem;
import com.evtenia.smellzzy.item.ResearchJournalItem;
import com.evtenia.smellzzy.registry.ModBlocks;
import com.evtenia.smellzzy.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

public final class LaboratoryGenerator {
    private LaboratoryGenerator() {
    }

    public static void generate(ServerLevel level, BlockPos origin) {
        BlockPos floor = origin.m_7495_();
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                level.m_7731_(floor.m_7918_(x, 0, z), Blocks.f_152555_.m_49966_(), 3);
                for (int y = 0; y <= 4; y++) {
                    // A column counts as wall when x or z is ±5, which leaves a 9 by 9 interior.
                    boolean wall = Math.abs(x) == 5 || Math.abs(z) == 5;
                    if (wall) {
                        // Only the x == 5 and z == -5 walls get f_50058_ at y == 2. For example,
                        // (5, 2, 0) and (0, 2, -5) get it, but (-5, 2, 0) stays f_50387_.
                        level.m_7731_(origin.m_7918_(x, y, z), y == 2 && (x == 5 || z == -5)
                                ? Blocks.f_50058_.m_49966_()
                                : Blocks.f_50387_.m_49966_(), 3);
                    } else if (y > 0) {
                        // Interior rows 1 to 4 are cleared. The interior y 0 row keeps whatever
                        // was there, except the blocks placed at y 0 below.
                        level.m_7731_(origin.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }

        // The roof is a second pass at y 5 over the full 11 by 11 area, one row above the top wall
        // row at y 4.
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                level.m_7731_(origin.m_7918_(x, 5, z), Blocks.f_50387_.m_49966_(), 3);
            }
        }

        level.m_7731_(origin.m_7918_(0, 0, -5), Blocks.f_50166_.m_49966_(), 3);
        // Both door halves overwrite wall blocks in the z = -5 wall. Only the upper half sets
        // f_52730_, to UPPER; the lower half keeps the default state.
        level.m_7731_(origin.m_7918_(0, 1, -5), Blocks.f_50166_.m_49966_().m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER), 3);
        level.m_7731_(origin.m_7918_(-2, 0, 2), Blocks.f_50255_.m_49966_(), 3);
        level.m_7731_(origin.m_7918_(2, 0, 2), Blocks.f_50256_.m_49966_(), 3);

        level.m_7731_(origin.m_7918_(-3, 0, -2), ModBlocks.INFECTED_STONE.get().m_49966_(), 3);
        level.m_7731_(origin.m_7918_(-2, 0, -2), ModBlocks.INFECTED_DIRT.get().m_49966_(), 3);
        level.m_7731_(origin.m_7918_(-1, 0, -2), ModBlocks.INFECTED_GLASS.get().m_49966_(), 3);

        BlockPos chestPos = origin.m_7918_(3, 0, -3);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        BlockEntity blockEntity = level.m_7702_(chestPos);
        // The chest is filled only if its block entity is a Container. Slots 0 to 8 are set
        // directly, replacing any existing contents.
        if (blockEntity instanceof Container container) {
            container.m_6836_(0, ResearchJournalItem.createJournalStack());
            container.m_6836_(1, FabricatorJournalItem.createJournalStack());
            container.m_6836_(2, new ItemStack(Items.f_42416_, 4));
            container.m_6836_(3, new ItemStack(Items.f_42451_, 4));
            container.m_6836_(4, new ItemStack(Items.f_42544_, 1));
            container.m_6836_(5, new ItemStack(Items.f_42223_, 2));
            container.m_6836_(6, new ItemStack(ModItems.PARASITE_FLESH.get(), 6));
            container.m_6836_(7, new ItemStack(ModItems.EMPTY_SYRINGE.get(), 2));
            container.m_6836_(8, new ItemStack(ModItems.CURE_LIQUID.get(), 2));
        }
    }
}
