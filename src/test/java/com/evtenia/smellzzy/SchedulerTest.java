/*
 * Checks the timed world events against the game clock. It covers phase updates from the day
 * count, the scream, the stalker and the day-4 sound, the nightly dweller and baker visits, and
 * the dweller's return delay. Days are set with /time set in steps of 24000 ticks, and time moves
 * with the tick command.
 */
package com.evtenia.smellzzy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtenia.smellzzy.entity.InfestorEntity;

import org.junit.jupiter.api.Test;
import standin.Console;

class SchedulerTest {
    private static final String SCREAM = "scream";

    @Test
    void every100TicksThePhaseFollowsTheDaysWithCoreColonyAndSpreadingInfestors() {
        Console c = Play.join();
        // Time 96000 is day 4. Within 100 ticks the phase becomes 3 and a parasitic core appears.
        String out = Play.run(c, "/summon smellzzy:infestor 10 64 10", "/time set 96000", "tick 100", "entities");
        assertTrue(out.contains("[chat] PHASE 3") && out.contains("smellzzy:new_phase"), out);
        assertTrue(out.contains("smellzzy:parasitic_core at"), out);

        // After 2000 more ticks, dirt in the area around the infestor at 10 64 10 has become
        // infected dirt, while the infestor, id 2, reports phase 3.
        out = Play.run(c, "tick 2000", "blocks 4 62 4 16 64 16");
        assertTrue(out.contains("smellzzy:infected_dirt"), out);
        InfestorEntity infestor = (InfestorEntity) c.level().m_6815_(2);
        assertEquals(3, infestor.getPhase());

        // Time 432000 is day 18, which brings phase 10 and a colony. Split returns one more piece
        // than there are matches, so 10 pieces means 9 infestors listed.
        out = Play.run(c, "/time set 432000", "tick 100", "entities");
        assertTrue(out.contains("[chat] PHASE 10") && out.contains("[chat] COLONY"), out);
        assertEquals(10, out.split("smellzzy:infestor at").length, out);
    }

    @Test
    void screamEvery11000TicksStalkerAfter18000AndTheDay4SoundOnce() {
        Console c = Play.join();
        // The scream is absent through tick 10999 and plays on tick 11000 as an ambient sound.
        assertFalse(Play.run(c, "tick 10999").contains(SCREAM));
        String out = Play.run(c, "tick 1");
        assertTrue(out.contains(SCREAM) && out.contains("relative to the listener (AMBIENT 1.0"), out);

        // Setting the time back to 0 does not delay the stalker: it appears on tick 11000 + 1000 +
        // 5999 + 1 = 18000, counted from the start.
        out = Play.run(c, "tick 1000", "/time set 0", "tick 5999", "entities");
        assertFalse(out.contains("stalking_smellzzy"), out);
        out = Play.run(c, "tick 1", "entities");
        assertTrue(out.contains(SCREAM) && out.contains("smellzzy:stalking_smellzzy at"), out);

        // The day-4 sound plays on reaching day 4 and not again on day 5.
        assertTrue(Play.run(c, "/time set 96000", "tick 1").contains("smellzzy:qualityoflife"));
        assertFalse(Play.run(c, "/time set 120000", "tick 100").contains("qualityoflife"));
    }

    @Test
    void nightsBringTheDwellerOnEvenDaysTheBakerOnOddDaysAndBothOnDays0And2() {
        for (int day = 0; day < 6; day++) {
            // Each day is set to 14000 ticks in, its night, in a fresh world. The dweller is
            // expected on days 0, 2 and 4, and the baker on days 0, 1, 2, 3 and 5.
            String out = Play.run(Play.join(), "/time set " + (day * 24000 + 14000), "tick 400", "entities");
            boolean joint = day == 0 || day == 2;
            assertEquals(joint || day % 2 == 0, out.contains("smellzzy:smellzzy_dweller at"), "day " + day);
            assertEquals(joint || day % 2 == 1, out.contains("smellzzy:pumpkin_baker_dweller at"), "day " + day);
        }
        // At infection phase 9, a night also brings a parasite_infector within 1200 ticks.
        String out = Play.run(Play.join(), "/smellzzy infection 9", "/time set 14000", "tick 1200", "entities");
        assertTrue(out.contains("smellzzy:parasite_infector at"), out);
    }

    @Test
    void aSecondDwellerComes4000TicksAfterTheFirstLeaves() {
        Console c = Play.join();
        assertTrue(Play.run(c, "/time set 14000", "tick 400", "entities").contains("smellzzy_dweller at"));
        // Sending the player 5000 blocks away and moving to the next morning makes the first
        // dweller leave within 1300 ticks.
        String out = Play.run(c, "/tp 0 64 5000", "/time set 24000", "tick 1300", "entities");
        assertFalse(out.contains("smellzzy_dweller at"), out);
        // No dweller appears 3400 ticks later; one is back after 1000 more ticks, 5700 ticks after
        // the morning.
        assertFalse(Play.run(c, "tick 3400", "entities").contains("smellzzy_dweller at"));
        assertTrue(Play.run(c, "tick 1000", "entities").contains("smellzzy_dweller at"));
    }
}
