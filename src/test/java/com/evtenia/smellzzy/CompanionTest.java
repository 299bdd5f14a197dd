/*
 * Checks the healed companion: a first use bonds it, handed items are equipped and leave the
 * inventory, a companion with another owner refuses them, it follows the player and kills a nearby
 * zombie, and its death after a full cure brings back a dweller and resets cure progress.
 */
package com.evtenia.smellzzy;

import static com.evtenia.smellzzy.DwellerTest.at;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtenia.smellzzy.entity.HealedSmellzzyEntity;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import standin.Console;

class CompanionTest {

    @Test
    void healedSmellzzyBondsWearsWhatItIsHandedFollowsDefendsAndTurnsBackOnDeath() {
        Console c = Play.join();
        String out = Play.run(c, "/summon smellzzy:healed_smellzzy 3 64 0", "/give minecraft:iron_helmet",
                "/give minecraft:iron_sword", "hold 1", "use 2", "hold 2", "use 2", "inv");
        assertTrue(out.contains("[chat] Healed Smellzzy is now bonded to you."), out);
        // Three pieces mean two Equipped messages, one for the helmet and one for the sword.
        assertEquals(3, out.split("\\[chat] Equipped Healed Smellzzy: ").length, out);
        assertFalse(out.contains("[inv] 1:") || out.contains("[inv] 2:"), out);
        HealedSmellzzyEntity healed = (HealedSmellzzyEntity) c.level().m_6815_(2);
        // With another owner, the offered helmet is refused and stays in slot 1; the real owner is
        // restored afterwards.
        healed.setOwner(UUID.randomUUID());
        out = Play.run(c, "/give minecraft:iron_helmet", "hold 1", "use 2", "inv");
        assertTrue(!out.contains("Equipped") && out.contains("[inv] 1: 1x minecraft:iron_helmet"), out);
        healed.setOwner(c.player().m_20148_());

        out = Play.run(c, "/tp 30 64 0", "tick 80", "entities");
        assertTrue(at(out, "healed_smellzzy")[1] > 25, out);
        out = Play.run(c, "/summon minecraft:zombie 34 64 4", "tick 200", "entities");
        // Entity 3 is the zombie; its absence after 200 ticks shows the companion fought it off.
        assertFalse(out.contains("[entity] 3 minecraft:zombie"), out);

        out = Play.run(c, "/smellzzy cure complete", "/kill 2", "entities", "/smellzzy infection status",
                "/smellzzy timers");
        assertTrue(at(out, "healed_smellzzy") == null && at(out, "smellzzy_dweller") != null, out);
        assertTrue(out.contains("cure progress: 0/5.") && !out.contains("disabled"), out);
    }
}
