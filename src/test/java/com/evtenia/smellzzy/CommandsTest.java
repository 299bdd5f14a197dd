/*
 * Runs /smellzzy and /parasites commands as a joined player, and some as the server console, then
 * checks the feedback and error text along with the world data and entities they leave behind:
 * phases, cure progress, timers, spawning every kind, the colony ring, research kits, the lab and
 * argument bounds.
 */
package com.evtenia.smellzzy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtenia.smellzzy.entity.HealedSmellzzyEntity;
import com.evtenia.smellzzy.entity.InfestorEntity;
import com.evtenia.smellzzy.entity.SmellzzyDwellerEntity;
import com.evtenia.smellzzy.world.SmellzzyWorldData;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Console;

class CommandsTest {

    /**
     * Entities of one class in the level, in the order the level lists them.
     */
    private static <T> List<T> all(Console c, Class<T> kind) {
        return c.level().entities().stream().filter(kind::isInstance).map(kind::cast).toList();
    }

    /**
     * World data the commands write; cure progress, last cure phase, the cured flag and the colony
     * flag are all read back through it.
     */
    private static SmellzzyWorldData data(Console c) {
        return SmellzzyWorldData.get(c.level());
    }

    @Test
    void helpListsFiveLines() {
        String out = Play.run(Play.join(), "/smellzzy help");
        // Only lines starting with [feedback] are counted: five for the help text.
        assertEquals(5, out.lines().filter(l -> l.startsWith("[feedback] ")).count(), out);
        assertTrue(out.contains("[feedback] Smellzzy commands:") && out.contains("/smellzzy lab"), out);
    }

    @Test
    void phaseSpawnsADwellerOrSetsTheNearestWithin96() {
        Console c = Play.join();
        // This dweller is 100 blocks away, beyond the 96-block reach, so phase 3 spawns a new one
        // at the player and phase 5 then changes that new one; the far dweller keeps phase 1,
        // giving [1, 5] in listing order.
        Play.run(c, "/summon smellzzy:smellzzy_dweller 100 64 0");
        String out = Play.run(c, "/smellzzy phase 3", "/smellzzy phase 5");
        assertTrue(out.contains("[feedback] Spawned Smellzzy Dweller phase 3.\n"
                + "[feedback] Nearest Smellzzy Dweller phase set to 5."), out);
        List<Integer> phases = all(c, SmellzzyDwellerEntity.class).stream().map(SmellzzyDwellerEntity::getPhase).toList();
        assertEquals(List.of(1, 5), phases);
    }

    @Test
    void cureProgressIsStored() {
        Console c = Play.join();
        String out = Play.run(c, "/smellzzy cure progress 3", "/smellzzy infection status");
        assertTrue(out.contains("[feedback] Smellzzy cure progress set to 3/5."), out);
        assertTrue(out.contains("cure progress: 3/5."), out);
    }

    @Test
    void infectionAndParasitesSetThePhase() {
        Console c = Play.join();
        String out = Play.run(c, "/smellzzy infection 4", "/smellzzy currentphase", "/parasites set phase 6", "/smellzzy currentphase");
        assertTrue(out.contains("[feedback] Parasite phase set to 4.\n[feedback] Infection phase: 4,"), out);
        assertTrue(out.contains("[feedback] Parasite phase set to 6.\n[feedback] Infection phase: 6,"), out);
    }

    @Test
    void statusAndCurrentphaseShowPhasePointsColonyAndCure() {
        Console c = Play.join();
        // One parasite kill gives 1 of the 13 points needed to rise; both commands print the same
        // status line.
        data(c).addParasiteKillAndShouldPhaseUp();
        String line = "[feedback] Infection phase: 1, parasite phase points: 1/13, colony: inactive, cure progress: 0/5.\n";
        assertEquals(line + line, Play.run(c, "/smellzzy infection status", "/smellzzy currentphase"));
    }

    @Test
    void timersShowScreamNightSpawnAndStalker() {
        // The countdowns of a fresh world; the night spawn reads disabled once Smellzzy is cured,
        // as cureFiveMarksCuredAndLowerClearsIt checks.
        String out = Play.run(Play.join(), "/smellzzy timers");
        assertEquals("[feedback] Next global scream: 9m 10s.\n[feedback] Next night Smellzzy spawn: 10m 50s.\n"
                + "[feedback] Next daytime stalker event: 15m 0s.\n", out);
    }

    @Test
    void spawnPutsEachKindAtThePlayer() {
        Console c = Play.join();
        // Seven direct kinds and sixteen infected hosts make 23 spawns, each expected to give a
        // distinct smellzzy type.
        String[] kinds = {"dweller 4", "healed", "stalking", "parasite", "infector", "infestor 2", "core"};
        String[] hosts = {"pig", "cow", "horse", "sheep", "chicken", "zombie", "skeleton", "spider", "enderman",
            "boss", "creeper", "villager", "floating_pig", "floating_cow", "floating_sheep", "floating_creeper"};
        for (String k : kinds) {
            assertTrue(Play.run(c, "/smellzzy spawn " + k).startsWith("[feedback] Spawned"), k);
        }
        for (String h : hosts) {
            assertTrue(Play.run(c, "/smellzzy spawn infected " + h).startsWith("[feedback] Spawned"), h);
        }
        List<String> seen = Play.run(c, "entities").lines().filter(l -> l.contains(" smellzzy:")).toList();
        assertEquals(23, seen.size(), String.join("\n", seen));
        // Token 2 of a line such as [entity] id type at ... is the type, so 23 distinct values
        // means no two kinds share a type.
        assertEquals(23, seen.stream().map(l -> l.split(" ")[2]).distinct().count());
        assertTrue(seen.stream().allMatch(l -> l.contains(" at 0 64 0 ")), String.join("\n", seen));
        // Trailing numbers reach the spawned entity: dweller 4 gives phase 4, infestor 2 gives
        // phase 2, and the healed one is owned by the player who ran the command.
        assertEquals(4, all(c, SmellzzyDwellerEntity.class).get(0).getPhase());
        assertEquals(2, all(c, InfestorEntity.class).get(0).getPhase());
        assertEquals(c.player(), all(c, HealedSmellzzyEntity.class).get(0).getOwner());
    }

    @Test
    void colonyTellsPlaysAndRingsFiveInfestors() {
        Console c = Play.join();
        String out = Play.run(c, "/smellzzy colony");
        assertTrue(out.contains("[chat] COLONY (red, bold)"), out);
        assertTrue(out.contains("[sound] smellzzy:new_phase relative to the listener (AMBIENT 1.30 0.85)"), out);
        List<InfestorEntity> ring = all(c, InfestorEntity.class);
        assertEquals(5, ring.size());
        for (InfestorEntity i : ring) {
            Vec3 d = i.m_20182_().m_82546_(c.player().m_20182_());
            // Each of the five infestors stands 8 blocks from the player; only x and z enter the
            // distance.
            assertEquals(8.0, Math.hypot(d.f_82479_, d.f_82481_), 1.0e-6);
            assertEquals(7, i.getPhase());
        }
        assertTrue(data(c).colonyStarted());
    }

    @Test
    void soundsAreHeardByThePlayer() {
        String out = Play.run(Play.join(), "/smellzzy sound scream", "/smellzzy sound weeping", "/smellzzy sound healing");
        assertTrue(out.matches("(?s)\\[sound] smellzzy:scream\\d+ relative.*"), out);
        assertTrue(out.contains("[sound] smellzzy:weeping relative to the listener (AMBIENT 1.0 1.0)"), out);
        assertTrue(out.contains("[sound] smellzzy:healing relative to the listener (AMBIENT 1.0 1.0)"), out);
    }

    @Test
    void researchGivesJournalAndKitOnlyToPlayers() {
        Console c = Play.join();
        String out = Play.run(c, "/smellzzy research", "/smellzzy research give_all_cures", "inv");
        assertTrue(out.contains("[feedback] Research book opened into your inventory."), out);
        assertTrue(out.contains("[feedback] Given Smellzzy research and cure test kit."), out);
        assertTrue(out.contains("[inv] 0: 2x smellzzy:research_journal"), out);
        assertTrue(out.contains("8x smellzzy:empty_syringe") && out.contains("16x smellzzy:parasite_flesh")
                && out.contains("2x smellzzy:creeper_cure_syringe"), out);

        // A console source with no entity and permission level 4, to reach the player-only
        // branches.
        CommandSourceStack console = new CommandSourceStack(null, Vec3.f_82478_, new Vec2(0, 0), c.level(), 4,
                "Server", c.level().m_7654_());
        c.level().m_7654_().m_129892_().run(console, "smellzzy research");
        // The failed command returns 0, and both errors show up in the next output.
        assertEquals(0, c.level().m_7654_().m_129892_().run(console, "smellzzy research give_all_cures"));
        assertEquals("[error] Only players can receive the research book.\n"
                + "[error] Only players can receive cure items.\n", Play.run(c, ""));
    }

    @Test
    void labIsBuiltOncePerWorld() {
        Console c = Play.join();
        String out = Play.run(c, "/smellzzy lab", "blocks -5 63 -5 5 69 5", "/smellzzy lab");
        assertTrue(out.startsWith("[feedback] Generated a Smellzzy research laboratory."), out);
        // 448 block lines in the 11x7x11 box around the lab, which runs from floor y 63 to roof y
        // 69.
        assertEquals(448, out.lines().filter(l -> l.startsWith("[block]")).count());
        for (String b : List.of("0 64 -5 minecraft:iron_door[half=lower]", "0 65 -5 minecraft:iron_door[half=upper]",
                "-2 64 2 minecraft:brewing_stand", "2 64 2 minecraft:cauldron", "-3 64 -2 smellzzy:infected_stone",
                "-2 64 -2 smellzzy:infected_dirt", "-1 64 -2 smellzzy:infected_glass", "3 64 -3 minecraft:chest",
                "0 69 0 minecraft:polished_andesite", "0 63 0 minecraft:polished_deepslate")) {
            assertTrue(out.contains("[block] " + b + "\n"), b);
        }
        // The loot chest at 3 64 -3 holds the journal in slot 0 and two cure liquids in slot 8.
        Container chest = (Container) c.level().m_7702_(new BlockPos(3, 64, -3));
        assertTrue(chest.m_8020_(0).describe().contains("smellzzy:research_journal"));
        assertTrue(chest.m_8020_(8).describe().contains("2x smellzzy:cure_liquid_for_syringe"));
        assertTrue(out.endsWith("[error] A Smellzzy research laboratory already exists in this world.\n"), out);
    }

    @Test
    void phaseBoundsAndClamps() {
        Console c = Play.join();
        String out = Play.run(c, "/smellzzy phase 9", "/smellzzy phase 0", "/smellzzy infection 0");
        // Brigadier's integer bounds reject phase 9 and phase 0 before the command runs, so no
        // dweller appears.
        assertTrue(out.contains("[error] Integer must not be more than 7, found 9"), out);
        assertTrue(out.contains("[error] Integer must not be less than 1, found 0"), out);
        assertFalse(out.contains("[feedback]"), out);
        assertTrue(all(c, SmellzzyDwellerEntity.class).isEmpty());

        data(c).setLastCurePhase(5);
        // Setting phase 3 lowers a stored last cure phase of 5 to 2; raising the phase to 6
        // afterwards leaves it at 2.
        Play.run(c, "/parasites set phase 3");
        assertEquals(2, data(c).lastCurePhase());
        Play.run(c, "/smellzzy infection 6");
        assertEquals(2, data(c).lastCurePhase());

        // Phase 10 is the first to start the colony; setting phase 12 later adds no second ring,
        // and the ring's infestors keep phase 10.
        assertFalse(Play.run(c, "/smellzzy infection 9").contains("COLONY"));
        assertTrue(Play.run(c, "/smellzzy infection 10").contains("[chat] COLONY"));
        assertFalse(Play.run(c, "/parasites set phase 12").contains("COLONY"));
        assertEquals(5, all(c, InfestorEntity.class).size());
        assertEquals(10, all(c, InfestorEntity.class).get(0).getPhase());
    }

    @Test
    void cureFiveMarksCuredAndLowerClearsIt() {
        Console c = Play.join();
        String out = Play.run(c, "/smellzzy cure complete", "/smellzzy timers");
        // cure complete sets the cured flag and disables the night spawn; progress 4 clears the
        // flag, 5 sets it again, and reset brings back 0 progress and the countdown.
        assertTrue(data(c).smellzzyCured() && out.contains("Next night Smellzzy spawn: disabled."), out);
        Play.run(c, "/smellzzy cure progress 4");
        assertFalse(data(c).smellzzyCured());
        Play.run(c, "/smellzzy cure progress 5");
        assertTrue(data(c).smellzzyCured());
        out = Play.run(c, "/smellzzy cure reset", "/smellzzy timers");
        assertFalse(data(c).smellzzyCured());
        assertEquals(0, data(c).cureProgress());
        assertTrue(out.contains("Next night Smellzzy spawn: 10m 50s."), out);
    }
}
