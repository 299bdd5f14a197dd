/*
 * Drives the dweller and its variants: hunting and then leaving, breaking lights and soft blocks,
 * crawling, jumping, fleeing a held cure, the five-dose cure and its phase gate, the pumpkin baker
 * carried and thrown over a wall, and the stalker that takes no damage and vanishes after being
 * seen.
 */
package com.evtenia.smellzzy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtenia.smellzzy.entity.AiState;
import com.evtenia.smellzzy.entity.SmellzzyDwellerEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import standin.Console;

class DwellerTest {

    /** id, x and y of the last listed entity of this smellzzy type, or null. */
    static int[] at(String out, String type) {
        // Each match overwrites the last, so the final listing of the type wins; group 1 is the
        // id, groups 2 and 3 the x and y.
        Matcher m = Pattern.compile("\\[entity] (\\d+) smellzzy:" + type + " at (-?\\d+) (-?\\d+)").matcher(out);
        int[] r = null;
        while (m.find()) {
            r = new int[] {Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))};
        }
        return r;
    }

    private static void wall(Console c, int x, int z1, int z2) {
        // A one-block-high deepslate line along z at the given x, on floor level 64.
        for (int z = z1; z <= z2; z++) {
            c.run("/setblock " + x + " 64 " + z + " minecraft:polished_deepslate");
        }
    }

    @Test
    void dwellerHuntsThePlayerDropsAParasiteAndLeavesAfter1200Ticks() {
        Console c = Play.join();
        String out = Play.run(c, "/summon smellzzy:smellzzy_dweller 12 64 0", "tick 30", "entities");
        // After 30 ticks it has moved at most 3 blocks from x 12, so it stalks before rushing.
        assertTrue(at(out, "smellzzy_dweller")[1] >= 9, "stalks first: " + out);
        out = Play.run(c, "tick 110", "entities");
        assertTrue(out.contains("[sound] smellzzy:chase1 relative to the listener"), out);
        // A hurt sound at the player's spot, the dweller next to them, and a parasite left behind.
        assertTrue(out.contains("minecraft:entity.generic.hurt at 0.5 64.5 0.5"), out);
        assertTrue(at(out, "smellzzy_dweller")[1] < 3, out);
        assertTrue(at(out, "parasite") != null, out);
        // 30 + 110 + 1059 = 1199 ticks since summoning, so it is still present; two more pass 1200
        // and it leaves, stopping its chase sound with a non-zero count.
        out = Play.run(c, "/tp 300 64 300", "tick 1059", "entities");
        assertTrue(out.contains("smellzzy_dweller"), out);
        out = Play.run(c, "tick 2", "entities");
        assertTrue(out.contains("stop smellzzy:chase1 (AMBIENT)") && !out.contains("chase1 (AMBIENT): 0"), out);
        assertFalse(out.contains("smellzzy_dweller"), out);
    }

    @Test
    void dwellerBreaksLightsAndSoftBlocksCrawlsJumpsAndFleesAHeldCure() {
        Console c = Play.join();
        String out = Play.run(c, "/setblock 12 64 1 minecraft:torch", "/setblock 5 64 0 minecraft:dirt",
                "/summon smellzzy:smellzzy_dweller 12 64 0", "tick 200", "blocks 5 64 0 12 64 1");
        // No block lines remain between x 5 and x 12: the torch and the dirt in its path are both
        // gone.
        assertFalse(out.contains("[block]"), out);
        c = Play.join();
        Play.run(c, "/give smellzzy:filled_syringe", "hold 1", "/summon smellzzy:smellzzy_dweller 6 64 0", "tick 10");
        // Picked up as a target again, as the target selector does, it keeps retreating.
        SmellzzyDwellerEntity fleeing = (SmellzzyDwellerEntity) c.level().m_6815_(2);
        // Retargeting the player, as the target selector would, must not end the retreat.
        fleeing.m_6710_(c.player());
        Play.run(c, "tick 5");
        assertEquals(AiState.RETREATING, fleeing.getAiState());
        out = Play.run(c, "tick 25", "entities");
        // After 25 more ticks it is past its start at x 6 and beyond x 12.
        assertTrue(at(out, "smellzzy_dweller")[1] > 12, out);

        c = Play.join();
        // The block at head height over its cell leaves one block of room, so it plays the
        // crawling animation.
        out = Play.run(c, "/summon smellzzy:smellzzy_dweller 100.5 64 0.5",
                "/setblock 100 65 0 minecraft:polished_deepslate", "tick 10", "show");
        assertTrue(out.contains("main=crawling"), out);

        c = Play.join();
        wall(c, 0, 0, 0);
        // The player stands on a two-block pillar at x 0, z 0, so the dweller must climb above y
        // 64 to reach them.
        out = Play.run(c, "/setblock 0 65 0 minecraft:polished_deepslate", "/tp 0.5 66 0.5",
                "/summon smellzzy:smellzzy_dweller 10 64 0", "tick 160", "entities");
        assertTrue(at(out, "smellzzy_dweller")[2] > 64, out);
    }

    @Test
    void fifthDoseTurnsTheDwellerIntoTheInjectorsHealedSmellzzy() {
        Console c = Play.join();
        // Progress 4 at phase 7 makes this the fifth dose; the held injection counts down 3
        // seconds, then a healed Smellzzy replaces the dweller.
        String out = Play.run(c, "/smellzzy infection 7", "/smellzzy cure progress 4",
                "/summon smellzzy:smellzzy_dweller 2 64 0", "/give smellzzy:filled_syringe", "tick 12", "hold 1",
                "use 2", "hold 5", "tick 60", "inv", "entities");
        assertTrue(out.contains("[chat] Hold steady for 3 seconds to inject Smellzzy."), out);
        assertTrue(out.contains("[actionbar] Injecting Smellzzy [####################] 3.0s"), out);
        assertTrue(out.contains("[actionbar] Injecting Smellzzy [####################] 1.5s"), out);
        assertTrue(out.contains("[chat] Smellzzy accepted the final cure dose."), out);
        assertFalse(out.contains("[inv] 1:"), out);
        assertTrue(at(out, "smellzzy_dweller") == null, out);
        // The new companion already belongs to the injector, so using it prints no bond message.
        out = Play.run(c, "hold 8", "use " + at(out, "healed_smellzzy")[0], "/smellzzy timers");
        assertFalse(out.contains("bonded"), out);
        assertTrue(out.contains("Next night Smellzzy spawn: disabled."), out);
    }

    @Test
    void eachDoseNeedsParasitePhaseThreePlusTheDosesGiven() {
        Console c = Play.join();
        // The wall at x 2 stands between the player at x 0 and the dweller at x 5.
        wall(c, 2, -2, 2);
        String out = Play.run(c, "/smellzzy infection 2", "/summon smellzzy:smellzzy_dweller 5 64 0",
                "/give smellzzy:filled_syringe 2", "tick 30", "hold 1", "use 2", "hold 5", "tick 60", "inv");
        // Dose n+1 needs phase 3 + n: phase 2 is refused for the first and both syringes are kept,
        // phase 3 allows it, and with 4 doses given phase 7 is asked for.
        assertTrue(out.contains("Smellzzy rejects the cure. Raise parasite PHASE to 3 before the next injection."
                + " Current parasite PHASE: 2."), out);
        assertTrue(out.contains("[inv] 1: 2x smellzzy:filled_syringe"), out);
        out = Play.run(c, "/smellzzy infection 3", "hold 1", "use 2", "hold 5", "tick 60");
        assertTrue(out.contains("Cure injection 1/5 applied. Next dose unlocks at parasite PHASE 4."), out);
        out = Play.run(c, "/smellzzy cure progress 4", "/smellzzy infection 6", "tick 41", "hold 1", "use 2",
                "hold 5", "tick 60", "inv");
        assertTrue(out.contains("Raise parasite PHASE to 7 before"), out);
        assertTrue(out.contains("[inv] 1: 1x smellzzy:filled_syringe"), out);
    }

    @Test
    void pumpkinBakerIsCarriedAboveADwellerThenThrownOverAWall() {
        Console c = Play.join();
        wall(c, 4, -2, 2);
        String out = Play.run(c, "/summon smellzzy:smellzzy_dweller 8 64 0",
                "/summon smellzzy:pumpkin_baker_dweller 9 64 2", "tick 50", "entities");
        int[] d = at(out, "smellzzy_dweller");
        int[] b = at(out, "pumpkin_baker_dweller");
        // Carried: same x as the dweller and y 68, four blocks over the dweller's y 64.
        assertEquals(d[1], b[1], out);
        assertEquals(68, b[2], out);
        out = Play.run(c, "tick 60", "entities");
        assertTrue(out.contains("[sound] smellzzy:pumpkin_chase1 relative"), out);
        // Thrown over the wall at x 4 onto the player's side.
        assertTrue(at(out, "pumpkin_baker_dweller")[1] < 4, out);
        out = Play.run(c, "/smellzzy infection 3", "/give smellzzy:filled_syringe", "hold 1", "use " + b[0],
                "hold 5", "tick 60", "/smellzzy infection status");
        assertTrue(out.contains("Cure injection 1/5 applied."), out);
        // The baker's own dose counts 1/5, while the world cure progress stays 0/5.
        assertTrue(out.contains("cure progress: 0/5."), out);
    }

    @Test
    void stalkerTakesNoDamageAndVanishes100TicksAfterBeingLookedAt() {
        Console c = Play.join();
        // With the player turned away from the stalker at 0 64 10, the attack leaves its health at
        // 80.0; look 2 then turns to it.
        String out = Play.run(c, "look 180 0", "/summon smellzzy:stalking_smellzzy 0 64 10", "tick 150", "attack 2",
                "look 2", "tick 99", "entities");
        assertTrue(out.contains("stalking_smellzzy at 0 64 10 health 80.0"), out);
        // It is gone exactly at the hundredth tick after being looked at.
        assertFalse(Play.run(c, "tick 1", "entities").contains("stalking"));
    }
}
