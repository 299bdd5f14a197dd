/*
 * Checks world-level events through console output and SmellzzyWorldData. It covers the
 * first-login gifts, the weeping sound, phase rises from parasite kills, the boss dust's
 * infection, dwellers alerted by noise, and saved state. Most tests use Play.join, while the login
 * test joins under a chosen name so it can check the greeting for that name.
 */
package com.evtenia.smellzzy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtenia.smellzzy.entity.SmellzzyDwellerEntity;
import com.evtenia.smellzzy.world.SmellzzyWorldData;

import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.Test;
import standin.Console;

class WorldEventsTest {

    @Test
    void loginGivesJournalWelcomeGiftOncePerWorldAndLaterWeeping() {
        Console c = new Console();
        // The first login prints the unlock message and a greeting with the player's name. It also
        // puts the journal in slot 0 along with 10 Taco Bells.
        String out = Play.run(c, "join StreamerOne", "inv");
        assertTrue(out.contains("[chat] Smellzzy research unlocked."), out);
        assertTrue(out.contains("[chat] Love your content StreamerOne"), out);
        assertTrue(out.contains("0: 1x smellzzy:research_journal") && out.contains("10x smellzzy:taco_bell"), out);
        // Weeping plays on tick 6000 after login, not before.
        assertFalse(Play.run(c, "tick 5999").contains("smellzzy:weeping"));
        assertTrue(Play.run(c, "tick 1").contains("[sound] smellzzy:weeping relative to the listener"));
        // After save and relog the unlock message repeats, but no new greeting prints and the
        // gifts are not doubled. Two split pieces means a single journal line.
        out = Play.run(c, "save", "relog", "inv");
        assertTrue(out.contains("research unlocked") && out.contains("10x smellzzy:taco_bell"), out);
        assertEquals(2, out.split("smellzzy:research_journal").length, out);
        assertFalse(out.contains("Love your content"), out);
    }

    @Test
    void killsBySmellzzyInfectAndThe13thParasiteKillRaisesThePhase() {
        Console c = Play.join();
        // A parasite summoned 2 blocks from a pig, with the player far off, turns the pig into
        // parasite_pig within 400 ticks.
        String out = Play.run(c, "/tp 300 64 300", "/summon minecraft:pig 0 64 0", "/summon smellzzy:parasite 2 64 0",
                "tick 400", "entities");
        assertTrue(out.contains("parasite_pig at") && !out.contains("minecraft:pig at"), out);

        Play.run(c, "/tp 0 64 0");
        for (int i = 0; i < 13; i++) {
            out = Play.run(c, "/summon smellzzy:parasite 5 64 0");
            // The summon output ends with "(id N)", and the replacement keeps only N.
            String id = out.replaceAll("(?s).*\\(id (\\d+)\\).*", "$1");
            // Ten hits are used per parasite, and only the last hit's output is checked: just the
            // 13th kill prints PHASE 2.
            for (int hit = 0; hit < 10; hit++) {
                out = Play.run(c, "attack " + id);
            }
            assertEquals(i == 12, out.contains("[chat] PHASE 2"), "kill " + (i + 1));
        }
        assertTrue(out.contains("smellzzy:new_phase"), out);
        // The counter restarts after the rise, showing 0 of 13.
        assertTrue(Play.run(c, "/smellzzy infection status").contains("phase: 2, parasite phase points: 0/13"));
    }

    @Test
    void killCounterPhasesUpOnEvery13thKillAndRestarts() {
        SmellzzyWorldData data = new SmellzzyWorldData();
        // The result is true on kills 13 and 26 only; after 27 kills the counter holds 27 - 26 =
        // 1.
        for (int kill = 1; kill <= 27; kill++) {
            assertEquals(kill % 13 == 0, data.addParasiteKillAndShouldPhaseUp(), "kill " + kill);
        }
        assertEquals(1, data.parasitePhaseKills());
    }

    @Test
    void bossDustInfectsThePlayerWhoIsHurtUntilDeathRaisesTheirInfection() {
        Console c = Play.join();
        // Standing 2 blocks from the boss for 100 ticks infects the player, with a message, a
        // sound and a full-screen overlay.
        String out = Play.run(c, "/summon smellzzy:infected_enderman_boss 2 64 0", "tick 100", "show");
        assertTrue(out.contains("[chat] The parasite is inside you now. If you die, it will take your body."), out);
        assertTrue(out.contains("[sound] smellzzy:transforming relative to the listener"), out);
        assertTrue(out.contains("[draw] fill 0,0 to 427,240"), out);

        // With the boss killed, the infection keeps hurting: m_21223_ drops by exactly 2 over the
        // next 40 ticks.
        Play.run(c, "/kill 2", "tick 40");
        float health = c.player().m_21223_();
        Play.run(c, "tick 40");
        assertEquals(health - 2, c.player().m_21223_());

        String name = c.player().m_7755_().getString();
        // The overlay is still drawn when the player is killed, and an entity named after the
        // player's infection appears. Five ticks later the overlay is gone.
        assertTrue(Play.run(c, "show", "/kill 1").contains("fill 0,0 to 427,240"));
        assertTrue(Play.run(c, "entities").contains("named " + name + "'s Infection"));
        assertFalse(Play.run(c, "tick 5", "show").contains("fill 0,0 to 427,240"));
    }

    @Test
    void jumpingMiningAndUsingBlocksAlertDwellersInTheirRange() {
        Console c = Play.join();
        // Dwellers at x 2, 6, 16, 20 and 24 measure how far each action carries.
        for (int x : new int[] {2, 6, 16, 20, 24}) {
            Play.run(c, "/summon smellzzy:smellzzy_dweller " + x + " 64 0");
        }
        assertEquals("00000", alerted(c));
        // While the player sneaks, jumping and mining alert no dweller.
        Play.run(c, "sneak on", "jump", "mine 0 63 1");
        assertEquals("00000", alerted(c));
        // A block use while sneaking reaches only the dweller at x 2.
        Play.run(c, "use 0 63 0");
        assertEquals("10000", alerted(c));
        // Unsneaked, a jump reaches x 16 but not x 20.
        Play.run(c, "sneak off", "jump");
        assertEquals("11100", alerted(c));
        // An unsneaked block use reaches x 20 but not x 24.
        Play.run(c, "use 0 63 0");
        assertEquals("11110", alerted(c));
        // Unsneaked mining reaches x 24.
        Play.run(c, "mine 0 63 2");
        assertEquals("11111", alerted(c));
    }

    /**
     * Gives one character per dweller in the order c.level().entities() yields them: 1 when its
     * m_5448_ is the player, otherwise 0.
     */
    private static String alerted(Console c) {
        StringBuilder s = new StringBuilder();
        for (Entity e : c.level().entities()) {
            if (e instanceof SmellzzyDwellerEntity d) {
                s.append(d.m_5448_() == c.player() ? '1' : '0');
            }
        }
        return s.toString();
    }

    @Test
    void worldDataAndEntitiesSurviveSave() {
        Console c = Play.join();
        // Phase, cure progress, and a dweller hit once and left for 30 ticks are set up before
        // saving.
        Play.run(c, "/smellzzy infection 5", "/smellzzy cure progress 3", "/smellzzy spawn dweller", "attack 2", "tick 30");
        String before = state(c);
        Play.run(c, "save");
        assertEquals(before, state(c));
        assertTrue(before.contains("phase: 5") && before.contains("cure progress: 3/5"), before);
        // The dweller still lists 999.0 health.
        assertTrue(before.contains("smellzzy_dweller at 0 64 0 health 999.0"), before);
    }

    private static String state(Console c) {
        // Numbers after "] " are cut from each line, so the comparison covers phase, timers and
        // entity states but not console ids.
        return Play.run(c, "/smellzzy infection status", "/smellzzy timers", "entities").replaceAll("\\] \\d+ ", "] ");
    }
}
