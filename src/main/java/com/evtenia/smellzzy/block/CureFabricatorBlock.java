package com.evtenia.smellzzy.block;

import com.evtenia.smellzzy.client.ClientGuideScreens;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * The fabricator only opens screens on the client; the crafting itself is asked of the server
 * through FabricateCurePacket.
 */
public class CureFabricatorBlock extends Block {

    public CureFabricatorBlock(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.m_5776_()) {
            // Sneaking opens the guide to the recipes instead of the fabricator itself.
            if (player.m_6144_()) {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientGuideScreens::openCureGuide);
            } else {
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientGuideScreens.openCureFabricator(pos));
            }
        }
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
