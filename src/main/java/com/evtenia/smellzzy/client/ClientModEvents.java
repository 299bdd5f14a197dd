/*
 * Client-side registration on the mod event bus. registerRenderers binds every entity type listed
 * in it to the same SmellzzyEntityRenderer constructor. clientSetup queues work that hands the
 * healed smellzzy menu type and the HealedSmellzzyScreen constructor to MenuScreens. Forge calls
 * both static handlers from the annotation, and the private constructor keeps the class from being
 * instantiated.
 */
package com.evtenia.smellzzy.client;

import com.evtenia.smellzzy.registry.ModEntities;
import com.evtenia.smellzzy.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Forge subscribes this class only on the physical client, so the screen and renderer classes it
 * references are not loaded on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "smellzzy", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {

    private ClientModEvents() {}

    /**
     * Each call reads its entity type through get(), which needs entity registration to have
     * finished before this event runs. All twenty-five types share one renderer constructor
     * reference, so they differ only in what each entity itself supplies.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.SMELLZZY_DWELLER.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.PUMPKIN_BAKER_DWELLER.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.STALKING_SMELLZZY.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.HEALED_SMELLZZY.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.HEALED_PUMPKIN_BAKER.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.PARASITE.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.PARASITE_INFECTOR.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.INFESTOR.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.PARASITIC_CORE.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.PARASITE_PIG.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.PARASITE_COW.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.INFECTED_HORSE.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.PARASITE_SHEEP.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.PARASITE_CHICKEN.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.PARASITE_ZOMBIE.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.PARASITE_SKELETON.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.PARASITE_SPIDER.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.INFECTED_ENDERMAN.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.FLOATING_PARASITE_PIG.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.FLOATING_PARASITE_COW.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.FLOATING_PARASITE_SHEEP.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.FLOATING_PARASITE_CREEPER.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.PARASITE_CREEPER.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.INFECTED_VILLAGER.get(), SmellzzyEntityRenderer::new);
        event.registerEntityRenderer(ModEntities.INFECTED_ENDERMAN_BOSS.get(), SmellzzyEntityRenderer::new);
    }

    /**
     * enqueueWork runs the lambda on the main thread after the parallel setup dispatch. That keeps
     * the shared screen mapping from being written by a worker thread.
     */
    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> MenuScreens.m_96206_(ModMenus.HEALED_SMELLZZY.get(), HealedSmellzzyScreen::new));
    }
}
