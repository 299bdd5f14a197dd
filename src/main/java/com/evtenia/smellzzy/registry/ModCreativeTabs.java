/*
 * Defines the mod's single creative tab. Its icon is a parasite flesh stack, and its contents are
 * built from the item and block registers.
 */
package com.evtenia.smellzzy.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, "smellzzy");

    /**
     * The icon is supplied lazily, so PARASITE_FLESH is only looked up after items are registered.
     */
    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register("main", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.smellzzy.main"))
            .m_257737_(() -> new ItemStack(ModItems.PARASITE_FLESH.get()))
            .m_257501_((parameters, output) -> {
                // Items are listed in ModItems registration order. The block items are left to the
                // two lines below, as the tab refuses the same stack twice.
                ModItems.ITEMS.getEntries().stream().filter(item -> !(item.get() instanceof BlockItem))
                        .forEach(item -> output.m_246326_(item.get()));
                // Any block registered outside INFECTED_BLOCKS must be added explicitly, like the
                // fabricator below. Otherwise it is missing from the tab, because the filter above
                // drops every BlockItem.
                ModBlocks.INFECTED_BLOCKS.values().forEach(block -> output.m_246326_(block.get()));
                output.m_246326_(ModBlocks.CURE_FABRICATOR.get());
            })
            .m_257652_());

    private ModCreativeTabs() {
    }
}
