/*
 * Item that opens the research journal screen on the client when used; the stack in the hand is
 * returned as is, so nothing is used up.
 */
package com.evtenia.smellzzy.item;

import com.evtenia.smellzzy.client.ClientGuideScreens;
import com.evtenia.smellzzy.registry.ModItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * Using the journal opens its pages on the client; nothing changes on the server.
 */
public class ResearchJournalItem extends Item {

    public ResearchJournalItem(Properties properties) {
        super(properties);
    }

    /**
     * One-item stack of the registered research journal; valid only once the item registry has
     * loaded.
     */
    public static ItemStack createJournalStack() {
        return new ItemStack(ModItems.RESEARCH_JOURNAL.get());
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        if (level.m_5776_()) {
            // Wrapping the method reference in a supplier means the client-only screen class is
            // touched only on the client dist.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientGuideScreens::openResearchJournal);
        }
        return InteractionResultHolder.m_19092_(player.m_21120_(hand), level.m_5776_());
    }
}
