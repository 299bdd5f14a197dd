/*
 * Game-event handlers for the mod, plus a nested ModBus class that registers attributes for the
 * mod's entities. On login a player gets a research journal if none is held, is handed the recipes
 * filtered to the "smellzzy" namespace and gets a chat message. One player with a matching name
 * also receives a one-time gift, tracked in SmellzzyWorldData. Death events spread infection,
 * convert infected players and count player kills of parasites toward the infection phase. Tick
 * and respawn-clone events drive and reset PlayerParasiteInfection.
 */
package com.evtenia.smellzzy.registry;

import com.evtenia.smellzzy.command.SmellzzyCommands;
import com.evtenia.smellzzy.entity.AbstractSmellzzyMonster;
import com.evtenia.smellzzy.entity.HealedPumpkinBakerEntity;
import com.evtenia.smellzzy.entity.HealedSmellzzyEntity;
import com.evtenia.smellzzy.entity.InfectedEndermanBossEntity;
import com.evtenia.smellzzy.entity.InfectedEndermanEntity;
import com.evtenia.smellzzy.entity.InfectedHostEntity;
import com.evtenia.smellzzy.entity.InfestorEntity;
import com.evtenia.smellzzy.entity.ParasiteEntity;
import com.evtenia.smellzzy.entity.ParasiteInfectorEntity;
import com.evtenia.smellzzy.entity.PumpkinBakerDwellerEntity;
import com.evtenia.smellzzy.entity.SmellzzyDwellerEntity;
import com.evtenia.smellzzy.entity.StalkingSmellzzyEntity;
import com.evtenia.smellzzy.world.GlobalSound;
import com.evtenia.smellzzy.world.InfectionUtil;
import com.evtenia.smellzzy.world.PlayerParasiteInfection;
import com.evtenia.smellzzy.world.SmellzzyWorldData;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "smellzzy")
public final class CommonForgeEvents {

    private CommonForgeEvents() {
    }

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        SmellzzyCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Checking first keeps repeat logins from stacking journals; hasResearchJournal accepts
        // two kinds of stack.
        if (!hasResearchJournal(player)) {
            player.m_150109_().m_36054_(new ItemStack(ModItems.RESEARCH_JOURNAL.get()));
        }
        // This runs on every login rather than once, so recipes added to the "smellzzy" namespace
        // later still reach existing players.
        player.m_7281_(player.f_8924_.m_129894_().m_44051_().stream()
                .filter(recipe -> recipe.m_6423_().m_135827_().equals("smellzzy"))
                .toList());
        player.m_213846_(Component.m_237113_("Smellzzy research unlocked. Read the Research Journal before attempting the cure."));

        // The gift flag is kept in SmellzzyWorldData rather than on the player. Once it is set,
        // this block is skipped on every later login. The name comparison ignores case.
        SmellzzyWorldData data = SmellzzyWorldData.get(player.m_284548_());
        if (!data.smellzzyGiftGiven() && "StreamerOne".equalsIgnoreCase(player.m_36316_().getName())) {
            player.m_150109_().m_36054_(new ItemStack(ModItems.TACO_BELL.get(), 10));
            player.m_213846_(Component.m_237113_("Love your content StreamerOne, made this mod with love for you! - DevOne & DevTwo")
                    .m_130940_(ChatFormatting.RED));
            // The flag is set unconditionally after the insert call, whether or not all 10 items
            // fit.
            data.setSmellzzyGiftGiven(true);
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // The handler continues only when the entity's level is a ServerLevel, so client-side
        // death events are ignored.
        if (!(event.getEntity().m_9236_() instanceof ServerLevel level)) {
            return;
        }
        LivingEntity entity = event.getEntity();
        // spawnConvertedZombie is called before clear, so it runs while the player's infection
        // state is still in place.
        if (entity instanceof ServerPlayer player && PlayerParasiteInfection.isInfected(player)) {
            PlayerParasiteInfection.spawnConvertedZombie(player);
            PlayerParasiteInfection.clear(player);
        }
        // Any victim, player or mob, whose death source entity is an AbstractSmellzzyMonster is
        // passed to InfectionUtil.infect. This check is independent of the branch above, so one
        // death can trigger both.
        if (event.getSource().m_7639_() instanceof AbstractSmellzzyMonster) {
            InfectionUtil.infect(entity, true);
        }
        // Only parasite deaths whose source entity is a server player count. Both the tally and
        // the decision to advance live inside addParasiteKillAndShouldPhaseUp.
        if (entity instanceof ParasiteEntity && event.getSource().m_7639_() instanceof ServerPlayer) {
            SmellzzyWorldData data = SmellzzyWorldData.get(level);
            if (data.addParasiteKillAndShouldPhaseUp()) {
                // Each qualifying kill raises the phase by at most one. For example, at phase 2 a
                // kill that returns true sets it to 3, every entry of level.m_6907_ is sent "PHASE
                // 3", and the new-phase sound plays through GlobalSound.playForAll.
                data.setInfectionPhase(data.infectionPhase() + 1);
                level.m_6907_().forEach(player -> player.m_213846_(Component.m_237113_("PHASE " + data.infectionPhase())
                        .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD)));
                GlobalSound.playForAll(level, ModSounds.NEW_PHASE.get(), SoundSource.AMBIENT, 1.2F, 1.0F);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire in both the START and END phases; keeping only END makes
        // PlayerParasiteInfection.tick run once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // Client-side players are skipped, so the infection only advances on the server.
        if (event.player instanceof ServerPlayer player) {
            PlayerParasiteInfection.tick(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Only a clone caused by death clears the infection, applied to the new player object;
        // returning from the End also clones the player but keeps the state.
        if (event.getEntity() instanceof ServerPlayer player && event.isWasDeath()) {
            PlayerParasiteInfection.clear(player);
        }
    }

    /**
     * Scans the stacks in m_150109_().f_35974_ and returns on the first match. Besides the journal
     * item, a stack of Items.f_42615_ counts when its tag's "title" string is exactly "Smellzzy
     * Research Journal".
     */
    private static boolean hasResearchJournal(ServerPlayer player) {
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(ModItems.RESEARCH_JOURNAL.get())) {
                return true;
            }
            // The tag-presence check comes first, so the title is only read from stacks that carry
            // a tag.
            if (stack.m_150930_(Items.f_42615_) && stack.m_41782_()
                    && "Smellzzy Research Journal".equals(stack.m_41783_().m_128461_("title"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * This class sits on the mod bus, unlike the outer class, because attribute creation is a
     * mod-lifecycle event.
     */
    @Mod.EventBusSubscriber(modid = "smellzzy", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class ModBus {

        private ModBus() {
        }

        /**
         * Each living entity type needs its attributes registered here before it can spawn.
         * Several types share one builder: the infected animals and mobs use InfectedHostEntity's,
         * and PARASITIC_CORE reuses InfestorEntity's.
         */
        @SubscribeEvent
        public static void entityAttributes(EntityAttributeCreationEvent event) {
            event.put(ModEntities.SMELLZZY_DWELLER.get(), SmellzzyDwellerEntity.createAttributes().m_22265_());
            event.put(ModEntities.PUMPKIN_BAKER_DWELLER.get(), PumpkinBakerDwellerEntity.createAttributes().m_22265_());
            event.put(ModEntities.STALKING_SMELLZZY.get(), StalkingSmellzzyEntity.createAttributes().m_22265_());
            event.put(ModEntities.HEALED_SMELLZZY.get(), HealedSmellzzyEntity.createAttributes().m_22265_());
            event.put(ModEntities.HEALED_PUMPKIN_BAKER.get(), HealedPumpkinBakerEntity.createAttributes().m_22265_());
            event.put(ModEntities.PARASITE.get(), ParasiteEntity.createAttributes().m_22265_());
            event.put(ModEntities.PARASITE_INFECTOR.get(), ParasiteInfectorEntity.createAttributes().m_22265_());
            event.put(ModEntities.INFESTOR.get(), InfestorEntity.createAttributes().m_22265_());
            event.put(ModEntities.PARASITIC_CORE.get(), InfestorEntity.createAttributes().m_22265_());
            event.put(ModEntities.PARASITE_PIG.get(), InfectedHostEntity.createAttributes().m_22265_());
            event.put(ModEntities.PARASITE_COW.get(), InfectedHostEntity.createAttributes().m_22265_());
            event.put(ModEntities.INFECTED_HORSE.get(), InfectedHostEntity.createAttributes().m_22265_());
            event.put(ModEntities.PARASITE_SHEEP.get(), InfectedHostEntity.createAttributes().m_22265_());
            event.put(ModEntities.PARASITE_CHICKEN.get(), InfectedHostEntity.createAttributes().m_22265_());
            event.put(ModEntities.PARASITE_ZOMBIE.get(), InfectedHostEntity.createAttributes().m_22265_());
            event.put(ModEntities.PARASITE_SKELETON.get(), InfectedHostEntity.createAttributes().m_22265_());
            event.put(ModEntities.PARASITE_SPIDER.get(), InfectedHostEntity.createAttributes().m_22265_());
            event.put(ModEntities.INFECTED_ENDERMAN.get(), InfectedEndermanEntity.createAttributes().m_22265_());
            event.put(ModEntities.FLOATING_PARASITE_PIG.get(), InfectedHostEntity.createAttributes().m_22265_());
            event.put(ModEntities.FLOATING_PARASITE_COW.get(), InfectedHostEntity.createAttributes().m_22265_());
            event.put(ModEntities.FLOATING_PARASITE_SHEEP.get(), InfectedHostEntity.createAttributes().m_22265_());
            event.put(ModEntities.FLOATING_PARASITE_CREEPER.get(), InfectedHostEntity.createAttributes().m_22265_());
            event.put(ModEntities.PARASITE_CREEPER.get(), InfectedHostEntity.createAttributes().m_22265_());
            event.put(ModEntities.INFECTED_VILLAGER.get(), InfectedHostEntity.createAttributes().m_22265_());
            event.put(ModEntities.INFECTED_ENDERMAN_BOSS.get(), InfectedEndermanBossEntity.createAttributes().m_22265_());
        }
    }
}
