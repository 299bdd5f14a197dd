/*
 * Loads the mod through ModLoader and checks the result. Every deferred entry must be present,
 * each block must have an item with the same id, and each entity type must have attributes. The
 * host summary must report the expected counts, renderers, packets and tick handlers.
 */
package com.evtenia.smellzzy;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtenia.smellzzy.registry.ModBlocks;
import com.evtenia.smellzzy.registry.ModCreativeTabs;
import com.evtenia.smellzzy.registry.ModEntities;
import com.evtenia.smellzzy.registry.ModItems;
import com.evtenia.smellzzy.registry.ModMenus;
import com.evtenia.smellzzy.registry.ModSounds;

import java.util.List;

import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class LoadingTest {

    @Test
    void theHostLoadsEveryPartThatSmellzzyModJoins() {
        String summary = ModLoader.load();

        for (DeferredRegister<?> register : List.of(ModBlocks.BLOCKS, ModItems.ITEMS, ModEntities.ENTITIES,
                ModSounds.SOUNDS, ModMenus.MENUS, ModCreativeTabs.TABS)) {
            for (RegistryObject<?> entry : register.getEntries()) {
                assertTrue(entry.isPresent(), entry.getId() + " was not registered");
            }
        }
        // Each block id must also exist as an item id.
        ModBlocks.BLOCKS.getEntries().forEach(block -> assertTrue(ForgeRegistries.ITEMS.containsKey(block.getId())));
        ModEntities.ENTITIES.getEntries().forEach(type -> assertNotNull(type.get().getAttributes(), type.getId().toString()));
        // The counts must match exactly; the 25 entity types line up with the 25 renderers checked
        // next.
        assertTrue(summary.contains("registered smellzzy: 12 block, 33 item, 25 entity_type, 53 sound_event, 1 menu, 1 creative_mode_tab"), summary);
        assertTrue(summary.contains("renderers: 25"), summary);
        assertTrue(summary.contains("smellzzy:main (4 packets)"), summary);
        // Both server tick handlers must be hooked.
        assertTrue(summary.contains("InfectionManager.onServerTick") && summary.contains("GlobalHorrorScheduler.onServerTick"), summary);

        // A fresh console's join reports the two commands the mod adds.
        assertTrue(new standin.Console().run("join").contains("[host] commands: [smellzzy, parasites]"));
    }
}
