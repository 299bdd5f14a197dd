/*
 * Registers the operator-level /smellzzy and /parasites command trees and runs each subcommand
 * against the level the command source is in. Each executor reads the source, then does one of
 * four things: edits the shared SmellzzyWorldData for that level (phases, cure progress, colony
 * and lab flags), creates mod entities at the source's position, plays a sound through
 * GlobalSound, or hands items to the player behind the source. The timer readout builds its
 * countdowns from SmellzzyWorldData counters, the level's time and GlobalHorrorScheduler
 * constants. setInfectionPhase can chain into startColony. The class keeps no state of its own;
 * every executor is static.
 */
package com.evtenia.smellzzy.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.evtenia.smellzzy.entity.HealedSmellzzyEntity;
import com.evtenia.smellzzy.entity.InfectedCreeperEntity;
import com.evtenia.smellzzy.entity.InfectedEndermanBossEntity;
import com.evtenia.smellzzy.entity.InfectedEndermanEntity;
import com.evtenia.smellzzy.entity.InfectedHostEntity;
import com.evtenia.smellzzy.entity.InfestorEntity;
import com.evtenia.smellzzy.entity.ParasiteEntity;
import com.evtenia.smellzzy.entity.ParasiteInfectorEntity;
import com.evtenia.smellzzy.entity.ParasiticCoreEntity;
import com.evtenia.smellzzy.entity.SmellzzyDwellerEntity;
import com.evtenia.smellzzy.entity.StalkingSmellzzyEntity;
import com.evtenia.smellzzy.registry.ModEntities;
import com.evtenia.smellzzy.registry.ModItems;
import com.evtenia.smellzzy.registry.ModSounds;
import com.evtenia.smellzzy.world.GlobalHorrorScheduler;
import com.evtenia.smellzzy.world.GlobalSound;
import com.evtenia.smellzzy.world.LaboratoryGenerator;
import com.evtenia.smellzzy.world.SmellzzyWorldData;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static command builders and executors, and the private constructor blocks instances,
 * so register is the sole entry point.
 */
public final class SmellzzyCommands {
    private SmellzzyCommands() {
    }

    /**
     * Must be given the server's dispatcher before any of these commands exist. Each leaf lambda
     * reads its integer through IntegerArgumentType.getInteger under the same name its argument
     * node was declared with, so renaming one side without the other makes that lookup fail when
     * the command runs.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The root /smellzzy tree, with every branch beneath it gated by requires on
        // source.m_6761_(2). The parser enforces the integer bounds before any executor runs:
        // dweller phase 1 to 7, cure amount 0 to 5, and infection and infestor phase at least 1
        // with no ceiling. Spawn dweller and spawn infestor have both an argument child and their
        // own executes, so leaving out the argument runs the fallback with phase 1. Cure reset and
        // cure complete are fixed shortcuts for amounts 0 and 5.
        dispatcher.register(Commands.m_82127_("smellzzy")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("help")
                        .executes(context -> help(context.getSource())))
                .then(Commands.m_82127_("phase")
                        .then(Commands.m_82129_("phase", IntegerArgumentType.integer(1, 7))
                                .executes(context -> setNearestDwellerPhase(context.getSource(), IntegerArgumentType.getInteger(context, "phase")))))
                .then(Commands.m_82127_("cure")
                        .then(Commands.m_82127_("progress")
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(0, 5))
                                        .executes(context -> setCureProgress(context.getSource(), IntegerArgumentType.getInteger(context, "amount")))))
                        .then(Commands.m_82127_("reset")
                                .executes(context -> setCureProgress(context.getSource(), 0)))
                        .then(Commands.m_82127_("complete")
                                .executes(context -> setCureProgress(context.getSource(), 5))))
                .then(Commands.m_82127_("infection")
                        .then(Commands.m_82129_("phase", IntegerArgumentType.integer(1))
                                .executes(context -> setInfectionPhase(context.getSource(), IntegerArgumentType.getInteger(context, "phase"))))
                        .then(Commands.m_82127_("status")
                                .executes(context -> infectionStatus(context.getSource()))))
                .then(Commands.m_82127_("currentphase")
                        .executes(context -> infectionStatus(context.getSource())))
                .then(Commands.m_82127_("timers")
                        .executes(context -> timers(context.getSource())))
                .then(Commands.m_82127_("spawn")
                        .then(Commands.m_82127_("dweller")
                                .then(Commands.m_82129_("phase", IntegerArgumentType.integer(1, 7))
                                        .executes(context -> spawnDweller(context.getSource(), IntegerArgumentType.getInteger(context, "phase"))))
                                .executes(context -> spawnDweller(context.getSource(), 1)))
                        .then(Commands.m_82127_("healed")
                                .executes(context -> spawnHealed(context.getSource())))
                        .then(Commands.m_82127_("stalking")
                                .executes(context -> spawnStalking(context.getSource())))
                        .then(Commands.m_82127_("parasite")
                                .executes(context -> spawnParasite(context.getSource(), false)))
                        .then(Commands.m_82127_("infector")
                                .executes(context -> spawnParasite(context.getSource(), true)))
                        .then(Commands.m_82127_("core")
                                .executes(context -> spawnCore(context.getSource())))
                        .then(Commands.m_82127_("infestor")
                                .then(Commands.m_82129_("phase", IntegerArgumentType.integer(1))
                                        .executes(context -> spawnInfestor(context.getSource(), IntegerArgumentType.getInteger(context, "phase"))))
                                .executes(context -> spawnInfestor(context.getSource(), 1)))
                        .then(Commands.m_82127_("infected")
                                .then(Commands.m_82127_("pig")
                                        .executes(context -> spawnHost(context.getSource(), ModEntities.PARASITE_PIG.get())))
                                .then(Commands.m_82127_("cow")
                                        .executes(context -> spawnHost(context.getSource(), ModEntities.PARASITE_COW.get())))
                                .then(Commands.m_82127_("horse")
                                        .executes(context -> spawnHost(context.getSource(), ModEntities.INFECTED_HORSE.get())))
                                .then(Commands.m_82127_("sheep")
                                        .executes(context -> spawnHost(context.getSource(), ModEntities.PARASITE_SHEEP.get())))
                                .then(Commands.m_82127_("chicken")
                                        .executes(context -> spawnHost(context.getSource(), ModEntities.PARASITE_CHICKEN.get())))
                                .then(Commands.m_82127_("zombie")
                                        .executes(context -> spawnHost(context.getSource(), ModEntities.PARASITE_ZOMBIE.get())))
                                .then(Commands.m_82127_("skeleton")
                                        .executes(context -> spawnHost(context.getSource(), ModEntities.PARASITE_SKELETON.get())))
                                .then(Commands.m_82127_("spider")
                                        .executes(context -> spawnHost(context.getSource(), ModEntities.PARASITE_SPIDER.get())))
                                .then(Commands.m_82127_("enderman")
                                        .executes(context -> spawnEnderman(context.getSource())))
                                .then(Commands.m_82127_("boss")
                                        .executes(context -> spawnEndermanBoss(context.getSource())))
                                .then(Commands.m_82127_("creeper")
                                        .executes(context -> spawnCreeper(context.getSource())))
                                .then(Commands.m_82127_("villager")
                                        .executes(context -> spawnHost(context.getSource(), ModEntities.INFECTED_VILLAGER.get())))
                                .then(Commands.m_82127_("floating_pig")
                                        .executes(context -> spawnHost(context.getSource(), ModEntities.FLOATING_PARASITE_PIG.get())))
                                .then(Commands.m_82127_("floating_cow")
                                        .executes(context -> spawnHost(context.getSource(), ModEntities.FLOATING_PARASITE_COW.get())))
                                .then(Commands.m_82127_("floating_sheep")
                                        .executes(context -> spawnHost(context.getSource(), ModEntities.FLOATING_PARASITE_SHEEP.get())))
                                .then(Commands.m_82127_("floating_creeper")
                                        .executes(context -> spawnHost(context.getSource(), ModEntities.FLOATING_PARASITE_CREEPER.get())))))
                .then(Commands.m_82127_("colony")
                        .executes(context -> startColony(context.getSource())))
                .then(Commands.m_82127_("sound")
                        .then(Commands.m_82127_("scream")
                                .executes(context -> playScream(context.getSource())))
                        .then(Commands.m_82127_("weeping")
                                .executes(context -> playWeeping(context.getSource())))
                        .then(Commands.m_82127_("healing")
                                .executes(context -> playHealing(context.getSource()))))
                .then(Commands.m_82127_("research")
                        .executes(context -> giveResearch(context.getSource()))
                        .then(Commands.m_82127_("give_all_cures")
                                .executes(context -> giveAllCures(context.getSource()))))
                .then(Commands.m_82127_("lab")
                        .executes(context -> generateLab(context.getSource()))));

        // A second root, /parasites set phase <number>, reaches the same setInfectionPhase as
        // /smellzzy infection <phase> under the same requires predicate, so both paths share the
        // lastCurePhase clamp and the colony trigger.
        dispatcher.register(Commands.m_82127_("parasites")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("set")
                        .then(Commands.m_82127_("phase")
                                .then(Commands.m_82129_("number", IntegerArgumentType.integer(1))
                                        .executes(context -> setInfectionPhase(
                                                context.getSource(),
                                                IntegerArgumentType.getInteger(context, "number")))))));
    }

    /**
     * Prints a fixed usage summary as five feedback lines and always returns 1. The text is
     * static, so it must be edited by hand whenever the tree built in register changes.
     */
    private static int help(CommandSourceStack source) {
        source.m_288197_(() -> Component.m_237113_("Smellzzy commands:"), false);
        source.m_288197_(() -> Component.m_237113_("/smellzzy spawn dweller <1-7>, healed, stalking, parasite, infector, infestor <1+>, core, infected <type/boss>"), false);
        source.m_288197_(() -> Component.m_237113_("/smellzzy phase <1-7> | /smellzzy infection <1+> | /smellzzy infection status | /smellzzy currentphase"), false);
        source.m_288197_(() -> Component.m_237113_("/smellzzy timers | /smellzzy cure progress <0-5>, reset, complete | /smellzzy colony | /smellzzy lab"), false);
        source.m_288197_(() -> Component.m_237113_("/smellzzy sound scream, weeping, healing | /smellzzy research | /smellzzy research give_all_cures"), false);
        return 1;
    }

    /**
     * Collects SmellzzyDwellerEntity instances in a box around the source position, enlarged by
     * m_82400_(96.0), and keeps the one with the smallest m_20238_ against that position. When
     * none is in range it does not fail but falls through to spawnDweller, so a dweller at the
     * requested phase appears unless m_20615_ there returns null.
     */
    private static int setNearestDwellerPhase(CommandSourceStack source, int phase) {
        SmellzzyDwellerEntity dweller = source.m_81372_().m_45976_(SmellzzyDwellerEntity.class, new AABB(source.m_81371_(), source.m_81371_()).m_82400_(96.0))
                .stream()
                .min((a, b) -> Double.compare(a.m_20238_(source.m_81371_()), b.m_20238_(source.m_81371_())))
                .orElse(null);
        if (dweller == null) {
            spawnDweller(source, phase);
        } else {
            dweller.setPhase(phase);
            source.m_288197_(() -> Component.m_237113_("Nearest Smellzzy Dweller phase set to " + phase + "."), true);
        }
        return 1;
    }

    /**
     * Writes the progress and derives the cured flag from it, so here cured is set only at 5, the
     * top of the command's range. Any lower amount, including reset to 0, clears the flag again.
     * ticksUntilNightDweller checks smellzzyCured() and reports the night spawn as disabled while
     * it is set.
     */
    private static int setCureProgress(CommandSourceStack source, int amount) {
        SmellzzyWorldData data = SmellzzyWorldData.get(source.m_81372_());
        data.setCureProgress(amount);
        data.setSmellzzyCured(amount >= 5);
        source.m_288197_(() -> Component.m_237113_("Smellzzy cure progress set to " + amount + "/5."), true);
        return 1;
    }

    /**
     * Stores the phase, then keeps lastCurePhase strictly below the stored infection phase.
     * Example: with lastCurePhase 5, a new phase of 3 leaves lastCurePhase at 2, while a phase of
     * 8 leaves it at 5. Both the clamp and the message use the value read back through
     * infectionPhase().
     */
    private static int setInfectionPhase(CommandSourceStack source, int amount) {
        SmellzzyWorldData data = SmellzzyWorldData.get(source.m_81372_());
        data.setInfectionPhase(amount);
        if (data.lastCurePhase() >= data.infectionPhase()) {
            data.setLastCurePhase(data.infectionPhase() - 1);
        }
        source.m_288197_(() -> Component.m_237113_("Parasite phase set to " + data.infectionPhase() + "."), true);
        // The colony check uses the raw argument rather than the stored phase, and fires only
        // while colonyStarted() reports false, so this path does not start a colony that is
        // already marked active.
        if (amount >= 10 && !data.colonyStarted()) {
            startColony(source);
        }
        return 1;
    }

    /**
     * A read-only summary shared by "infection status" and "currentphase". The "/13" and "/5"
     * denominators are literal text in the message, not values read from the world data.
     */
    private static int infectionStatus(CommandSourceStack source) {
        SmellzzyWorldData data = SmellzzyWorldData.get(source.m_81372_());
        source.m_288197_(() -> Component.m_237113_("Infection phase: " + data.infectionPhase()
                + ", parasite phase points: " + data.parasitePhaseKills() + "/13, colony: "
                + (data.colonyStarted() ? "active" : "inactive")
                + ", cure progress: " + data.cureProgress() + "/5."), false);
        return 1;
    }

    /**
     * Computes all three countdowns first and then reports them in the order scream, night spawn,
     * stalker, each passed through formatTicks.
     */
    private static int timers(CommandSourceStack source) {
        ServerLevel level = source.m_81372_();
        SmellzzyWorldData data = SmellzzyWorldData.get(level);
        // The scream cooldown is GLOBAL_SCREAM_INTERVAL (11000) ticks from the last global scream,
        // clamped at zero once overdue. Example: worldTicks 15000 and last scream 10000 give
        // 11000 - 5000 = 6000 ticks, shown as "5m 0s".
        long scream = Math.max(0L, GlobalHorrorScheduler.GLOBAL_SCREAM_INTERVAL - (data.worldTicks() - data.lastGlobalScreamTick()));
        long stalker = ticksUntilDailyStalker(level, data);
        long dweller = ticksUntilNightDweller(level, data);
        source.m_288197_(() -> Component.m_237113_("Next global scream: " + formatTicks(scream) + "."), false);
        source.m_288197_(() -> Component.m_237113_("Next night Smellzzy spawn: " + formatTicks(dweller) + "."), false);
        source.m_288197_(() -> Component.m_237113_("Next daytime stalker event: " + formatTicks(stalker) + "."), false);
        return 1;
    }

    /**
     * For the first FACE_EVENT_DELAY (18000) world ticks the stalker countdown is measured from
     * worldTicks alone, not from the time of day.
     */
    private static long ticksUntilDailyStalker(ServerLevel level, SmellzzyWorldData data) {
        if (data.worldTicks() < GlobalHorrorScheduler.FACE_EVENT_DELAY) {
            return GlobalHorrorScheduler.FACE_EVENT_DELAY - data.worldTicks();
        }
        // After the delay, the m_46468_ time is split into a day index and an offset within the
        // 24000-tick cycle. When m_46461_ holds and the stored lastDailyStalkerDay differs from
        // today's index, the event counts as due now (0); otherwise the wait runs to the next
        // cycle boundary. Example: time 30000 gives day 1 and offset 6000, so if day 1 is already
        // recorded the wait is 24000 - 6000 = 18000 ticks.
        long time = level.m_46468_();
        long day = time / 24000L;
        long dayTime = time % 24000L;
        if (level.m_46461_() && data.lastDailyStalkerDay() != day) {
            return 0L;
        }
        return 24000L - dayTime;
    }

    /**
     * The checks run in a fixed order of precedence. The cured flag disables the readout outright.
     * A pending second dweller tick, compared against worldTicks rather than level time, comes
     * next and overrides the time-of-day rule. Only after both does the 24000-tick cycle decide.
     */
    private static long ticksUntilNightDweller(ServerLevel level, SmellzzyWorldData data) {
        if (data.smellzzyCured()) {
            // Sentinel large enough for formatTicks to report "disabled"
            return Long.MAX_VALUE / 4L;
        }
        if (data.pendingSecondDwellerTick() > 0L) {
            // Clamped at zero so an overdue pending spawn reads "0m 0s" rather than a negative
            // time. Example: pending 5000 at worldTicks 4600 gives 400 ticks, which is 20 seconds.
            return Math.max(0L, data.pendingSecondDwellerTick() - data.worldTicks());
        }
        long time = level.m_46468_();
        long day = time / 24000L;
        long dayTime = time % 24000L;
        // When m_46462_ holds and no dweller spawn is recorded for today's day index, the spawn is
        // shown as due now.
        if (level.m_46462_() && data.lastNightDwellerSpawnDay() != day) {
            return 0L;
        }
        // Otherwise the count runs to offset 13000 of this cycle, or of the next cycle once that
        // point has passed. Examples: offset 5000 gives 8000 ticks, and offset 20000 gives 4000 +
        // 13000 = 17000.
        if (dayTime < 13000L) {
            return 13000L - dayTime;
        }
        return (24000L - dayTime) + 13000L;
    }

    /**
     * Converts ticks to minutes and seconds at 20 ticks per second, rounding any partial second
     * up. For example, 21 ticks become (21 + 19) / 20 = 2 seconds, printed "0m 2s", and 0 stays
     * "0m 0s". Values at or above Long.MAX_VALUE / 8 mean disabled; the Long.MAX_VALUE / 4
     * returned for a cured world is above that threshold and is caught before the addition of 19.
     */
    private static String formatTicks(long ticks) {
        if (ticks >= Long.MAX_VALUE / 8L) {
            return "disabled";
        }
        long seconds = Math.max(0L, (ticks + 19L) / 20L);
        return (seconds / 60L) + "m " + (seconds % 60L) + "s";
    }

    /**
     * Creates the entity with m_20615_ on the source's level and places it at the source position,
     * using the rotation from m_81376_. It sets the phase, and only then passes the entity to
     * m_7967_, so the entity is added with the requested phase already set. If m_20615_ returns
     * null, nothing is spawned or reported, yet the result is still 1.
     */
    private static int spawnDweller(CommandSourceStack source, int phase) {
        SmellzzyDwellerEntity dweller = ModEntities.SMELLZZY_DWELLER.get().m_20615_(source.m_81372_());
        if (dweller != null) {
            dweller.m_7678_(
                    source.m_81371_().f_82479_,
                    source.m_81371_().f_82480_,
                    source.m_81371_().f_82481_,
                    source.m_81376_().f_82471_,
                    source.m_81376_().f_82470_
            );
            dweller.setPhase(phase);
            source.m_81372_().m_7967_(dweller);
            source.m_288197_(() -> Component.m_237113_("Spawned Smellzzy Dweller phase " + phase + "."), true);
        }
        return 1;
    }

    /**
     * Uses the same placement as spawnDweller, with two extra steps before the entity is added. It
     * records an owner UUID from m_20148_ only when the source entity is a ServerPlayer, so a
     * console or command-block run leaves the owner unset. It then calls m_6518_ with
     * MobSpawnType.COMMAND, the m_6436_ value at the entity's block position, and null for the
     * last two arguments.
     */
    private static int spawnHealed(CommandSourceStack source) {
        HealedSmellzzyEntity healed = ModEntities.HEALED_SMELLZZY.get().m_20615_(source.m_81372_());
        if (healed != null) {
            healed.m_7678_(
                    source.m_81371_().f_82479_,
                    source.m_81371_().f_82480_,
                    source.m_81371_().f_82481_,
                    source.m_81376_().f_82471_,
                    source.m_81376_().f_82470_
            );
            if (source.m_81373_() instanceof ServerPlayer player) {
                healed.setOwner(player.m_20148_());
            }
            healed.m_6518_(source.m_81372_(), source.m_81372_().m_6436_(healed.m_20183_()),
                    MobSpawnType.COMMAND, null, null);
            source.m_81372_().m_7967_(healed);
            source.m_288197_(() -> Component.m_237113_("Spawned Healed Smellzzy."), true);
        }
        return 1;
    }

    /**
     * Unlike spawnHealed, this sets no owner and makes no m_6518_ call; the stalker is only
     * positioned and added.
     */
    private static int spawnStalking(CommandSourceStack source) {
        StalkingSmellzzyEntity stalker = ModEntities.STALKING_SMELLZZY.get().m_20615_(source.m_81372_());
        if (stalker != null) {
            stalker.m_7678_(
                    source.m_81371_().f_82479_,
                    source.m_81371_().f_82480_,
                    source.m_81371_().f_82481_,
                    source.m_81376_().f_82471_,
                    source.m_81376_().f_82470_
            );
            source.m_81372_().m_7967_(stalker);
            source.m_288197_(() -> Component.m_237113_("Spawned Stalking Smellzzy."), true);
        }
        return 1;
    }

    /**
     * One method serves both spawn parasite and spawn infector. The flag chooses the entity type
     * and the feedback text, and both branches place the entity at the source position and
     * rotation without calling m_6518_.
     */
    private static int spawnParasite(CommandSourceStack source, boolean infector) {
        if (infector) {
            ParasiteInfectorEntity entity = ModEntities.PARASITE_INFECTOR.get().m_20615_(source.m_81372_());
            if (entity != null) {
                entity.m_7678_(source.m_81371_().f_82479_, source.m_81371_().f_82480_, source.m_81371_().f_82481_, source.m_81376_().f_82471_, source.m_81376_().f_82470_);
                source.m_81372_().m_7967_(entity);
                source.m_288197_(() -> Component.m_237113_("Spawned Infector Parasite."), true);
            }
        } else {
            ParasiteEntity entity = ModEntities.PARASITE.get().m_20615_(source.m_81372_());
            if (entity != null) {
                entity.m_7678_(source.m_81371_().f_82479_, source.m_81371_().f_82480_, source.m_81371_().f_82481_, source.m_81376_().f_82471_, source.m_81376_().f_82470_);
                source.m_81372_().m_7967_(entity);
                source.m_288197_(() -> Component.m_237113_("Spawned Parasite."), true);
            }
        }
        return 1;
    }

    /**
     * The phase comes straight from the command, which accepts any value from 1 upward, and is set
     * before the infestor is added to the level. If m_20615_ returns null, everything is skipped
     * without a message.
     */
    private static int spawnInfestor(CommandSourceStack source, int phase) {
        InfestorEntity infestor = ModEntities.INFESTOR.get().m_20615_(source.m_81372_());
        if (infestor != null) {
            infestor.m_7678_(source.m_81371_().f_82479_, source.m_81371_().f_82480_, source.m_81371_().f_82481_, source.m_81376_().f_82471_, source.m_81376_().f_82470_);
            infestor.setPhase(phase);
            source.m_81372_().m_7967_(infestor);
            source.m_288197_(() -> Component.m_237113_("Spawned infestor phase " + phase + "."), true);
        }
        return 1;
    }

    /**
     * Shared by every infected variant whose registry entry is typed
     * EntityType<InfectedHostEntity>, the floating variants included. Each host gets the m_6518_
     * call with MobSpawnType.COMMAND before it is added, and the feedback does not name the
     * specific type.
     */
    private static int spawnHost(CommandSourceStack source, EntityType<InfectedHostEntity> type) {
        InfectedHostEntity entity = type.m_20615_(source.m_81372_());
        if (entity != null) {
            entity.m_7678_(source.m_81371_().f_82479_, source.m_81371_().f_82480_, source.m_81371_().f_82481_, source.m_81376_().f_82471_, source.m_81376_().f_82470_);
            entity.m_6518_(source.m_81372_(), source.m_81372_().m_6436_(entity.m_20183_()),
                    MobSpawnType.COMMAND, null, null);
            source.m_81372_().m_7967_(entity);
            source.m_288197_(() -> Component.m_237113_("Spawned infected host."), true);
        }
        return 1;
    }

    /**
     * Follows the spawnHost sequence but is typed for InfectedCreeperEntity, which is why the
     * creeper, enderman and boss each need their own method.
     */
    private static int spawnCreeper(CommandSourceStack source) {
        InfectedCreeperEntity entity = ModEntities.PARASITE_CREEPER.get().m_20615_(source.m_81372_());
        if (entity != null) {
            entity.m_7678_(source.m_81371_().f_82479_, source.m_81371_().f_82480_, source.m_81371_().f_82481_, source.m_81376_().f_82471_, source.m_81376_().f_82470_);
            entity.m_6518_(source.m_81372_(), source.m_81372_().m_6436_(entity.m_20183_()),
                    MobSpawnType.COMMAND, null, null);
            source.m_81372_().m_7967_(entity);
            source.m_288197_(() -> Component.m_237113_("Spawned Infected Creeper."), true);
        }
        return 1;
    }

    private static int spawnEnderman(CommandSourceStack source) {
        InfectedEndermanEntity entity = ModEntities.INFECTED_ENDERMAN.get().m_20615_(source.m_81372_());
        if (entity != null) {
            entity.m_7678_(source.m_81371_().f_82479_, source.m_81371_().f_82480_, source.m_81371_().f_82481_, source.m_81376_().f_82471_, source.m_81376_().f_82470_);
            entity.m_6518_(source.m_81372_(), source.m_81372_().m_6436_(entity.m_20183_()),
                    MobSpawnType.COMMAND, null, null);
            source.m_81372_().m_7967_(entity);
            source.m_288197_(() -> Component.m_237113_("Spawned Infected Enderman."), true);
        }
        return 1;
    }

    /**
     * Follows the spawnHost sequence for the boss type. Nothing here looks for a boss that already
     * exists, so each call adds another one.
     */
    private static int spawnEndermanBoss(CommandSourceStack source) {
        InfectedEndermanBossEntity entity = ModEntities.INFECTED_ENDERMAN_BOSS.get().m_20615_(source.m_81372_());
        if (entity != null) {
            entity.m_7678_(source.m_81371_().f_82479_, source.m_81371_().f_82480_, source.m_81371_().f_82481_, source.m_81376_().f_82471_, source.m_81376_().f_82470_);
            entity.m_6518_(source.m_81372_(), source.m_81372_().m_6436_(entity.m_20183_()),
                    MobSpawnType.COMMAND, null, null);
            source.m_81372_().m_7967_(entity);
            source.m_288197_(() -> Component.m_237113_("Spawned Infected Enderman Boss."), true);
        }
        return 1;
    }

    /**
     * The core also gets the m_6518_ call with MobSpawnType.COMMAND before it is added at the
     * source position and rotation.
     */
    private static int spawnCore(CommandSourceStack source) {
        ParasiticCoreEntity core = ModEntities.PARASITIC_CORE.get().m_20615_(source.m_81372_());
        if (core != null) {
            core.m_7678_(source.m_81371_().f_82479_, source.m_81371_().f_82480_, source.m_81371_().f_82481_, source.m_81376_().f_82471_, source.m_81376_().f_82470_);
            core.m_6518_(source.m_81372_(), source.m_81372_().m_6436_(core.m_20183_()),
                    MobSpawnType.COMMAND, null, null);
            source.m_81372_().m_7967_(core);
            source.m_288197_(() -> Component.m_237113_("Spawned Parasitic Core."), true);
        }
        return 1;
    }

    /**
     * Sets the colony flag without checking its current value, then does three things. It shows a
     * red, bold "COLONY" through m_213846_ to every player in m_6907_ of the source's level. It
     * plays NEW_PHASE for everyone, passing 1.3F and 0.85F. Finally it spawns the infestor ring.
     * The /smellzzy colony command calls this directly with no guard, so running it twice adds a
     * second ring; only setInfectionPhase checks colonyStarted first.
     */
    private static int startColony(CommandSourceStack source) {
        SmellzzyWorldData data = SmellzzyWorldData.get(source.m_81372_());
        data.setColonyStarted(true);
        source.m_81372_().m_6907_().forEach(player -> player.m_213846_(Component.m_237113_("COLONY").m_130944_(ChatFormatting.RED, ChatFormatting.BOLD)));
        GlobalSound.playForAll(source.m_81372_(), ModSounds.NEW_PHASE.get(), SoundSource.AMBIENT, 1.3F, 0.85F);
        // Infestors start at phase 7 or at the current infection phase, whichever is higher: phase
        // 3 gives 7, and phase 12 gives 12.
        int phase = Math.max(7, data.infectionPhase());
        // Five infestors evenly spaced on a ring of radius 8 around the source
        for (int index = 0; index < 5; index++) {
            InfestorEntity infestor = ModEntities.INFESTOR.get().m_20615_(source.m_81372_());
            if (infestor == null) {
                continue;
            }
            // The angle steps by 72 degrees. Index 1 sits about 2.47 blocks along X and 7.61 along
            // Z from the source (cos and sin of 1.2566, times 8). All five share the source's Y
            // and have zero rotation. A null from m_20615_ skips that slot, so fewer than five can
            // appear.
            double angle = index * (Math.PI * 2.0 / 5.0);
            infestor.m_7678_(source.m_81371_().f_82479_ + Math.cos(angle) * 8.0,
                    source.m_81371_().f_82480_,
                    source.m_81371_().f_82481_ + Math.sin(angle) * 8.0,
                    0.0F,
                    0.0F);
            infestor.setPhase(phase);
            source.m_81372_().m_7967_(infestor);
        }
        source.m_288197_(() -> Component.m_237113_("Colony event started."), true);
        return 1;
    }

    /**
     * Picks one scream through ModSounds.randomGlobalScream, using the level's f_46441_, and plays
     * it for everyone through GlobalSound with 1.0F arguments.
     */
    private static int playScream(CommandSourceStack source) {
        GlobalSound.playForAll(source.m_81372_(), ModSounds.randomGlobalScream(source.m_81372_().f_46441_), SoundSource.AMBIENT, 1.0F, 1.0F);
        return 1;
    }

    /**
     * Weeping and healing, below it, each play one fixed sound for everyone with 1.0F arguments
     * and leave the world data unchanged.
     */
    private static int playWeeping(CommandSourceStack source) {
        GlobalSound.playForAll(source.m_81372_(), ModSounds.WEEPING.get(), SoundSource.AMBIENT, 1.0F, 1.0F);
        return 1;
    }

    private static int playHealing(CommandSourceStack source) {
        GlobalSound.playForAll(source.m_81372_(), ModSounds.HEALING.get(), SoundSource.AMBIENT, 1.0F, 1.0F);
        return 1;
    }

    /**
     * When the source entity is a ServerPlayer, gives one RESEARCH_JOURNAL stack through m_36054_
     * on the player's m_150109_. For any other source it sends a message through m_81352_ but
     * still returns 1, whereas giveAllCures returns 0 in the same case.
     */
    private static int giveResearch(CommandSourceStack source) {
        if (source.m_81373_() instanceof ServerPlayer player) {
            player.m_150109_().m_36054_(new ItemStack(ModItems.RESEARCH_JOURNAL.get()));
            source.m_288197_(() -> Component.m_237113_("Research book opened into your inventory."), false);
        } else {
            source.m_81352_(Component.m_237113_("Only players can receive the research book."));
        }
        return 1;
    }

    /**
     * Refuses a non-player source with a message and a result of 0 before anything is given.
     * Otherwise it hands out a fixed kit: 8 empty syringes, 8 cure liquid, 16 parasite flesh, 5
     * filled syringes and 4 infestor cure syringes, then 2 of each entry in
     * CURE_SYRINGES.values(), so the kit grows with that map.
     */
    private static int giveAllCures(CommandSourceStack source) {
        if (!(source.m_81373_() instanceof ServerPlayer player)) {
            source.m_81352_(Component.m_237113_("Only players can receive cure items."));
            return 0;
        }

        give(player, ModItems.EMPTY_SYRINGE, 8);
        give(player, ModItems.CURE_LIQUID, 8);
        give(player, ModItems.PARASITE_FLESH, 16);
        give(player, ModItems.FILLED_SYRINGE, 5);
        give(player, ModItems.INFESTOR_CURE_SYRINGE, 4);
        ModItems.CURE_SYRINGES.values().forEach(item -> give(player, item, 2));
        source.m_288197_(() -> Component.m_237113_("Given Smellzzy research and cure test kit."), false);
        return 1;
    }

    /**
     * Wraps one registry object's item in a stack of the given size and passes it to m_36054_; how
     * the stack fits into the inventory is left to that call.
     */
    private static void give(ServerPlayer player, RegistryObject<Item> item, int amount) {
        player.m_150109_().m_36054_(new ItemStack(item.get(), amount));
    }

    /**
     * Generates the lab once per world. labGenerated is checked first and set only after
     * LaboratoryGenerator.generate returns, so a later call is refused with result 0, while an
     * exception from generate leaves the flag unset. The origin is the source position converted
     * to a block position by BlockPos.m_274446_.
     */
    private static int generateLab(CommandSourceStack source) {
        SmellzzyWorldData data = SmellzzyWorldData.get(source.m_81372_());
        if (data.labGenerated()) {
            source.m_81352_(Component.m_237113_("A Smellzzy research laboratory already exists in this world."));
            return 0;
        }
        LaboratoryGenerator.generate(source.m_81372_(), BlockPos.m_274446_(source.m_81371_()));
        data.setLabGenerated(true);
        source.m_288197_(() -> Component.m_237113_("Generated a Smellzzy research laboratory."), true);
        return 1;
    }
}
