/*
 * Drives a joined player through console commands to check the parasitic core and the infected
 * enderman boss: corrupted ground, called parasites, a later night that brings exactly one boss,
 * blinks to prey it infects, latching on a player, and the phase rise on its death.
 */
package com.evtenia.smellzzy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import standin.Console;

class BossTest {

    /**
     * Steps one tick at a time, listing entities after each, until want appears or max rounds
     * pass; the gathered output is returned either way so a failing assert prints it.
     */
    static String until(Console c, String want, int max) {
        String out = "";
        for (int i = 0; i < max && !out.contains(want); i++) {
            out += Play.run(c, "tick 1", "entities");
        }
        return out;
    }

    @Test
    void coreCorruptsBlocksCallsParasitesAndBringsInfectedEndermenAndOneBoss() {
        Console c = Play.join();
        String out = Play.run(c, "/smellzzy infection 7", "/smellzzy spawn core", "/tp 3 64 0", "tick 99",
                "blocks -13 62 -13 13 63 13", "attack 2", "tick 1", "entities");
        assertTrue(out.contains("smellzzy:infected_dirt") && out.contains("smellzzy:parasite at"), out);

        out = Play.run(c, "/tp 100 64 0", "tick 12000", "/time set 0", "tick 8000", "entities");
        // split gives one more piece than there are matches, so 2 means the boss is listed exactly
        // once.
        assertEquals(2, out.split("infected_enderman_boss at").length, out);
        assertTrue(out.contains("smellzzy:infected_enderman at"), out);
    }

    @Test
    void bossBlinksToFarPreyInfectsItLatchesOnAPlayerThenItsDustInfectsAndItsDeathRaisesThePhaseBy2() {
        Console c = Play.join();
        String out = Play.run(c, "/smellzzy spawn infected boss", "/tp 100 64 0", "/summon minecraft:pig 20 64 0")
                + until(c, "parasite_pig", 400);
        Matcher m = Pattern.compile("boss at (-?\\d+)").matcher(out);
        int last = 0;
        int blink = 0;
        while (m.find()) {
            // Keeps the largest change in the boss's x between two listings; a step of more than 3
            // blocks in one tick counts as a blink.
            blink = Math.max(blink, Math.abs(Integer.parseInt(m.group(1)) - last));
            last = Integer.parseInt(m.group(1));
        }
        assertTrue(blink > 3 && out.contains("parasite_pig at"), out);
        out = Play.run(c, "/summon minecraft:creeper " + last + " 64 3") + until(c, "parasite_creeper", 100);
        assertTrue(out.contains("smellzzy:parasite_creeper at"), out);

        out = Play.run(c, "/tp 55 64 0") + until(c, "[chat] The parasite is inside you", 600);
        // 41 pieces means 40 listings with the boss two blocks above the player at 55 64 0.
        assertEquals(41, out.split("boss at 55 66 0").length, out);
        assertTrue(out.contains("smellzzy:transforming"), out);

        // From the starting phase 1, the boss's death adding two gives the PHASE 3 message.
        assertTrue(Play.run(c, "/kill 2").contains("[chat] PHASE 3 (red, bold)"));
    }
}
