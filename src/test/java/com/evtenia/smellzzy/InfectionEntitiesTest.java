/*
 * Puts infected mobs through a console-driven world and checks the results in the printed text. It
 * covers parasites growing into infected mobs, the infestor's phases and syringe, host health, the
 * creeper's blast, the enderman's teleport and weapon adaptation. Each test joins its own world
 * with Play.join and feeds it command lines. The helper times repeats one line, until ticks until
 * a text appears, and hp pulls the last printed health for an entity type.
 */
package com.evtenia.smellzzy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import standin.Console;

class InfectionEntitiesTest {

    /**
     * Runs one command line n times in the same console and returns all output joined. nCopies and
     * toArray turn the count into the varargs that Play.run takes.
     */
    static String times(Console c, int n, String line) {
        return Play.run(c, Collections.nCopies(n, line).toArray(new String[0]));
    }

    /**
     * Advances one tick at a time, listing entities after each, until the collected output
     * contains want or max rounds have passed. Every round's output is kept, so callers can also
     * search the events printed before want. If want never appears, all max rounds run, and the
     * caller's own assertion has to catch it.
     */
    static String until(Console c, String want, int max) {
        String out = "";
        for (int i = 0; i < max && !out.contains(want); i++) {
            out += Play.run(c, "tick 1", "entities");
        }
        return out;
    }

    /** The last health shown for the entity type. */
    static float hp(String out, String type) {
        // Scans each line where the type text is followed by " at" and later by "health N",
        // keeping the last match, and returns -1 when there is none. The type is spliced into the
        // pattern as written, so "infestor" also matches "smellzzy:infestor at".
        Matcher m = Pattern.compile(type + " at [^\n]* health ([\\d.]+)").matcher(out);
        float h = -1;
        while (m.find()) {
            h = Float.parseFloat(m.group(1));
        }
        return h;
    }

    @Test
    void parasiteGrowsFromPhase15IntoARandomInfectedMobAndTheInfectorInfectsWhatItHurts() {
        Console c = Play.join();
        // At infection phase 15, with the player moved to x 80, the parasite shown after 800 ticks
        // has scale 1.44. It is still listed 399 ticks later and is gone one tick after that, so
        // the change comes exactly 800 + 399 + 1 = 1200 ticks after spawning.
        String out = Play.run(c, "/smellzzy infection 15", "/smellzzy spawn parasite", "/tp 80 64 0", "tick 800", "show");
        assertTrue(out.matches("(?s).*smellzzy:parasite #[^\n]*scale 1\\.44\n.*"), out);
        assertTrue(Play.run(c, "tick 399", "entities").contains("smellzzy:parasite at"));
        out = Play.run(c, "tick 1", "entities");
        assertFalse(out.contains("smellzzy:parasite at"), out);
        // The replacement may be any one of seven infected forms, so the pattern accepts each of
        // them.
        assertTrue(out.matches("(?s).*(parasite_(zombie|skeleton|spider|creeper)|infected_(villager|horse|enderman)) at.*"), out);

        // With the player moved to x 120, a pig summoned at x 83 is gone within 100 ticks and a
        // parasite_pig is listed instead.
        out = Play.run(c, "/smellzzy spawn infector", "/tp 120 64 0", "/summon minecraft:pig 83 64 0", "tick 100", "entities");
        assertTrue(out.contains("parasite_pig at") && !out.contains("minecraft:pig at"), out);
    }

    @Test
    void infestorRisesCallsParasitesIgnoresAdaptedWeaponsAndDiesToItsSyringe() {
        Console c = Play.join();
        // After 1000 ticks at phase 3, the infestor renders some infestor_phase model other than
        // the phase 1 geometry.
        String out = Play.run(c, "/smellzzy infection 3", "/smellzzy spawn infestor", "/tp 3 64 0", "tick 1000", "show");
        assertTrue(out.contains("infestor_phase") && !out.contains("infestor_phase1.geo"), out);
        float before = hp(Play.run(c, "entities"), "infestor");
        // Twenty hits with the same held item remove only 14.1 health in total, and a parasite
        // shows up in the listing.
        out = times(c, 20, "attack 2") + Play.run(c, "tick 1", "entities");
        assertEquals(before - 14.1F, hp(out, "infestor"), 0.01F);
        assertTrue(out.contains("smellzzy:parasite at"), out);
        // The lowered health must read the same after a save.
        out = Play.run(c, "save", "entities");
        assertEquals(before - 14.1F, hp(out, "infestor"), 0.01F);
        // The infestor's console id is read from the start of its entities line, so the syringe
        // can be used on it.
        Matcher m = Pattern.compile("(\\d+) smellzzy:infestor at").matcher(out);
        assertTrue(m.find());

        // With the syringe held on the infestor, 59 ticks show both prompts and leave it alive.
        // The 60th tick, three seconds at 20 ticks a second, removes it.
        out = Play.run(c, "/give smellzzy:infestor_cure_syringe", "hold 1", "use " + m.group(1), "tick 59", "entities");
        assertTrue(out.contains("Hold steady for 3 seconds to kill") && out.contains("Injecting Infestor"), out);
        assertTrue(out.contains("smellzzy:infestor at"), out);
        out = Play.run(c, "tick 1", "entities");
        assertFalse(out.contains("smellzzy:infestor at"), out);
    }

    @Test
    void infectedHostsHaveHealthByKindFloatAtTheirTargetTurnBackWithTheirSyringeAndLeaveAParasite() {
        Console c = Play.join();
        // Host health depends on the kind: the floating cow lists 10.0 and the horse 26.0. Killing
        // entity 3 leaves a plain parasite at the origin.
        String out = Play.run(c, "/smellzzy spawn infected floating_cow", "/smellzzy spawn infected horse", "entities", "/kill 3", "entities");
        assertTrue(out.contains("floating_parasite_cow at 0 64 0 health 10.0") && out.contains("infected_horse at 0 64 0 health 26.0"), out);
        assertTrue(out.contains("smellzzy:parasite at 0 64 0"), out);

        // A pig stands on a stone block at y 69, and the player is sent to x 100. Within 100 ticks
        // the floating cow is at y 69 to 71, level with the pig rather than with the ground at 64.
        out = Play.run(c, "/setblock 8 69 0 minecraft:stone", "/summon minecraft:pig 8 70 0", "/tp 100 64 0", "tick 100", "entities");
        assertTrue(out.matches("(?s).*floating_parasite_cow at -?\\d+ (69|70|71) .*"), out);

        out = Play.run(c, "/smellzzy spawn infected sheep", "entities");
        Matcher m = Pattern.compile("(\\d+) smellzzy:parasite_sheep at").matcher(out);
        assertTrue(m.find() && out.contains("parasite_sheep at 100 64 0 health 8.0"), out);
        String use = "use " + m.group(1);
        // With the pig syringe held, using it on the sheep host starts no hold, so a syringe only
        // acts on its own kind of host.
        out = Play.run(c, "/give smellzzy:pig_cure_syringe", "/give smellzzy:sheep_cure_syringe", "hold 1", use);
        assertFalse(out.contains("Hold steady"), out);
        // The sheep syringe held for 60 ticks turns the host back into minecraft:sheep at the same
        // spot and is used up.
        out = Play.run(c, "hold 2", use, "tick 60", "entities", "inv");
        assertTrue(out.contains("Hold steady for 3 seconds to cure the host."), out);
        assertTrue(out.contains("minecraft:sheep at 100 64 0") && !out.contains("parasite_sheep"), out);
        assertFalse(out.contains("sheep_cure_syringe"), out);
    }

    @Test
    void infectedCreeperExplodesOnItsThirdLandedHitAndInfectedEndermanTeleportsToAFarTarget() {
        Console c = Play.join();
        // The creeper acts on its own until an explosion prints, and only the output before the
        // power 1.5 explosion is kept for counting.
        String out = Play.run(c, "/smellzzy spawn infected creeper") + until(c, "[explosion]", 300);
        String before = out.substring(0, out.indexOf("[explosion] power 1.5"));
        // Split with limit -1 keeps trailing empty pieces, so the number of pieces minus one is
        // the exact count of hurt sounds: three landed hits before the blast.
        assertEquals(3, before.split("entity.generic.hurt at", -1).length - 1, out);
        assertFalse(Play.run(c, "entities").contains("parasite_creeper"));

        // Under a roof the enderman lands beside the player, not on the roof.
        for (int x = 22; x <= 38; x++) {
            // Together with the x loop from 22 to 38, this covers 17 by 17 positions at y 70, from
            // z -8 to 8.
            for (int z = -8; z <= 8; z++) {
                c.run("/setblock " + x + " 70 " + z + " minecraft:stone");
            }
        }
        out = Play.run(c, "respawn", "/smellzzy spawn infected enderman", "/tp 30 64 0") + until(c, "enderman.teleport", 300);
        // Only the text after the first teleport sound is searched. The first position found must
        // put the enderman past x 20 at y 64, under the roof near the player.
        Matcher m = Pattern.compile("infected_enderman at (-?\\d+) (-?\\d+)").matcher(out.substring(out.indexOf("enderman.teleport")));
        assertTrue(m.find() && Integer.parseInt(m.group(1)) > 20 && m.group(2).equals("64"), out);
    }

    @Test
    void aWeaponDealsATenthFromItsFifteenthHitAndStaysAdaptedAfterSave() {
        Console c = Play.join();
        // Fourteen hits with one weapon leave the infected zombie at 6.0, and the fifteenth takes
        // only 0.1.
        String out = Play.run(c, "/smellzzy spawn infected zombie") + times(c, 14, "attack 2") + Play.run(c, "entities");
        assertEquals(6.0F, hp(out, "parasite_zombie"), 0.01F);
        assertEquals(5.9F, hp(Play.run(c, "attack 2", "entities"), "parasite_zombie"), 0.01F);
        // After a save the weapon stays adapted: a hit on id 3 still removes just 0.1.
        float before = hp(Play.run(c, "save", "entities"), "parasite_zombie");
        assertEquals(before - 0.1F, hp(Play.run(c, "attack 3", "entities"), "parasite_zombie"), 0.01F);
    }

    @Test
    void adaptationCountsPerItemIdWithBareHandsButNeverTheSyringeAndTakes30HitsOnTheCore() {
        Console c = Play.join();
        Play.run(c, "/smellzzy spawn infected zombie", "/smellzzy spawn infected horse", "/smellzzy spawn core",
                "/give minecraft:bone", "/give smellzzy:pig_cure_syringe", "hold 8");
        // Bare hands hit the zombie 14 times, then the bone hits it once and bare hands a
        // fifteenth time. The syringe then hits the horse 20 times, and bare hands hit the core 29
        // times.
        String out = times(c, 14, "attack 2") + Play.run(c, "hold 1", "attack 2", "hold 8", "attack 2", "hold 2")
                + times(c, 20, "attack 3") + Play.run(c, "hold 8") + times(c, 29, "attack 4") + Play.run(c, "entities");
        // Zombie: 6.0 after 14 bare hits, minus 1.0 for the first bone hit, minus 0.1 for the
        // fifteenth bare hit, gives 4.9, so hits are counted per item id. Horse: 26.0 minus 20
        // full hits is 6.0, so the syringe never adapts.
        assertEquals(4.9F, hp(out, "parasite_zombie"), 0.01F);
        assertEquals(6.0F, hp(out, "infected_horse"), 0.01F);
        // Twenty-nine bare hits leave the core at 71.0, and only the 30th removes just 0.1, so the
        // zombie's bare-hand count does not carry over to the core.
        assertEquals(71.0F, hp(out, "parasitic_core"), 0.01F);
        assertEquals(70.9F, hp(Play.run(c, "attack 4", "entities"), "parasitic_core"), 0.01F);
    }
}
