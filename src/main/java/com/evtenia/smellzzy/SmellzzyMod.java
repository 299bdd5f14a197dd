package com.evtenia.smellzzy;

import com.evtenia.smellzzy.network.ModNetwork;
import com.evtenia.smellzzy.registry.ModBlocks;
import com.evtenia.smellzzy.registry.ModCreativeTabs;
import com.evtenia.smellzzy.registry.ModEntities;
import com.evtenia.smellzzy.registry.ModItems;
import com.evtenia.smellzzy.registry.ModMenus;
import com.evtenia.smellzzy.registry.ModSounds;
import com.evtenia.smellzzy.world.GlobalHorrorScheduler;
import com.evtenia.smellzzy.world.InfectionManager;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start: puts the six registers on the mod bus, registers the packets in common setup,
 * and hands the two tick handlers, which hold instance listeners, to the Forge bus.
 */
@Mod("smellzzy")
public class SmellzzyMod {

    public SmellzzyMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modBus);
        ModItems.ITEMS.register(modBus);
        ModEntities.ENTITIES.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModMenus.MENUS.register(modBus);
        ModCreativeTabs.TABS.register(modBus);
        modBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(new InfectionManager());
        MinecraftForge.EVENT_BUS.register(new GlobalHorrorScheduler());
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(ModNetwork::register);
    }
}
