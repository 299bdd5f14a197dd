/*
 * Client-side checks run through console input: clicks, keys and show dumps of what is drawn and
 * played. They cover both journals and their page flipping, the cure fabricator screen, the healed
 * companion's menu, global and chase sounds, the parasite overlay's fade, fog tinting near cores
 * and infestors, entity renderers, and how screens rescale and map clicks at two window sizes.
 */
package com.evtenia.smellzzy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtenia.smellzzy.network.ModNetwork;
import com.evtenia.smellzzy.network.OpenHealedInventoryPacket;
import com.evtenia.smellzzy.world.PlayerParasiteInfection;

import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import standin.Console;

class ClientTest {
    /**
     * Counting occurrences of this page-turn sound tells how many flips a click sequence made.
     */
    private static final String PAGE = "[sound] smellzzy:book_page";
    // Journal arrows and fabricator rows at the 427x240 GUI, where the 512x320 panel is scaled 0.675.
    private static final String PREV = "click 70 200", NEXT = "click 350 200";

    @Test
    void journalsOpenFlipFourPagesBothWaysAndClose() {
        Console c = Play.join();
        String out = Play.run(c, "hold 0", "use");
        assertTrue(out.contains("[sound] smellzzy:book_open") && out.contains("ResearchJournalScreen"), out);
        out = Play.run(c, NEXT, "show");
        // The page art is one 2048-wide strip of four 512x320 pages, so page 2 is drawn from
        // u=512.
        assertTrue(out.contains(PAGE) && out.contains("(uv 512,0 512x320 of 2048x320)") && out.contains("\"2/4\""), out);
        assertTrue(out.contains("item minecraft:glowstone_dust"), out);
        // Three more flips from page 2 pass 3 and 4 and wrap back to 1/4.
        out = Play.run(c, NEXT, NEXT, NEXT, "show");
        assertEquals(3, out.split(Pattern.quote(PAGE)).length - 1, out);
        assertTrue(out.contains("\"1/4\"") && out.contains("item smellzzy:filled_syringe"), out);
        // Key 256 is the GLFW escape code, closing the research journal; the fabricator journal
        // then sits in slot 1, and PREV from its first page wraps to 4/4.
        out = Play.run(c, "key 256", "/give smellzzy:fabricator_journal", "hold 1", "use", PREV, "show");
        assertTrue(out.contains("[sound] smellzzy:book_close") && out.contains("FabricatorJournalScreen"), out);
        assertTrue(out.contains("fabricator_journal_pages.png") && out.contains("\"4/4\"") && out.contains("item smellzzy:tazer"), out);
    }

    @Test
    void cureFabricatorSelectsFabricatesOrNamesTheMissingCostAndSneakingOpensTheGuide() {
        Console c = Play.join();
        // Choosing the row at y 72 and pressing fabricate with an empty inventory only reports the
        // missing cost.
        String out = Play.run(c, "/setblock 2 64 0 smellzzy:cure_fabricator", "use 2 64 0", "click 100 72", "click 320 180");
        assertTrue(out.contains("CureFabricatorScreen") && out.contains("fabricator_select"), out);
        assertTrue(out.contains("[actionbar] Missing 1x Filled Syringe."), out);
        out = Play.run(c, "/give smellzzy:empty_syringe", "/give smellzzy:cure_liquid_for_syringe",
                "/give smellzzy:parasite_flesh", "/give minecraft:redstone", "click 100 58", "click 320 180", "inv");
        assertTrue(out.contains("[actionbar] Fabricated: Filled Syringe") && out.contains("smellzzy:fabricator_craft at 2.5 64.5 0.5"), out);
        assertTrue(out.endsWith("[inv] 0: 1x smellzzy:research_journal\n[inv] 1: 1x smellzzy:filled_syringe\n"), out);
        out = Play.run(c, "key 256", "sneak on", "use 2 64 0");
        // Sneaking swaps the fabricator screen for the cure guide, as CureFabricatorBlock chooses.
        assertTrue(out.contains("[sound] smellzzy:fabricator_open") && out.contains("CureGuideScreen"), out);
    }

    @Test
    void healedCompanionMenuOpensByHandOrPacketAndQuickMoves() {
        Console c = Play.join();
        String out = Play.run(c, "/smellzzy spawn healed", "hold 8", "/give minecraft:iron_sword",
                "/give minecraft:iron_helmet", "use 2");
        assertTrue(out.contains("[screen] HealedSmellzzyScreen \"Healed Smellzzy\""), out);
        // Menu slots 33 and 34 hold the given sword and helmet; quick-moving them and then slot 0
        // ends with the sword in hotbar slot 8 and nothing back in slot 2.
        out = Play.run(c, "quickmove 33", "quickmove 34", "quickmove 0", "inv");
        assertTrue(out.contains("slot 33 (1x minecraft:iron_sword): now EMPTY") && out.contains("slot 34 (1x minecraft:iron_helmet): now EMPTY"), out);
        assertTrue(out.contains("[inv] 8: 1x minecraft:iron_sword") && !out.contains("[inv] 2:"), out);
        Play.run(c, "key 256");
        // Sent straight to the server, the packet opens the same companion menu for entity 2
        // without a hand use.
        ModNetwork.CHANNEL.sendToServer(new OpenHealedInventoryPacket(2));
        assertTrue(Play.run(c, "").contains("HealedSmellzzyScreen"));
    }

    @Test
    void globalSoundsAreHeardWithoutAttenuationAndChaseSoundsStopWithTheDweller() {
        Console c = Play.join();
        String out = Play.run(c, "/smellzzy sound weeping", "/smellzzy spawn dweller", "tick 30");
        assertTrue(out.contains("[sound] smellzzy:weeping relative to the listener (AMBIENT 1.0 1.0) no attenuation"), out);
        assertTrue(out.contains("[sound] smellzzy:chase1 relative to the listener (AMBIENT 0.90 1.0) no attenuation"), out);
        out = Play.run(c, "/kill 2");
        // Killing the dweller stops its chase loop; the count of 1 shows a sound was actually
        // playing.
        assertTrue(out.contains("stop smellzzy:chase1 (AMBIENT): 1 playing stopped") && out.contains("stop smellzzy:chase2"), out);
    }

    @Test
    void parasiteOverlayFadesWithItsTicksAndZeroClearsIt() {
        Console c = Play.join();
        PlayerParasiteInfection.infect(c.player());
        // ClientParasiteOverlayState starts at its full count: alpha 0x90 over color 8A0000 across
        // the whole 427x240 window.
        assertTrue(Play.run(c, "show").contains("fill 0,0 to 427,240 #908A0000"));
        String out = Play.run(c, "tick 100", "show");
        // After 100 ticks, 60 of 160 remain: 0.375 * 0x90 = 54 = 0x36, giving #368A0000.
        assertTrue(out.contains("fill 0,0 to 427,240 #368A0000"), out);
        PlayerParasiteInfection.clear(c.player());
        // Clearing the infection zeroes the count, and no fill is drawn at all.
        assertFalse(Play.run(c, "show").contains("8A0000"));
    }

    @Test
    void fogTurnsRedNearACoreAndNearBlackUnderWater() {
        Console c = Play.join();
        String out = Play.run(c, "/time set 6000", "show");
        assertTrue(out.contains("[fog] 0.75 0.85 1.00\n"), out);
        out = Play.run(c, "/summon smellzzy:parasitic_core 0 64 8", "show");
        // A core 8 blocks away tints the daytime fog red.
        assertTrue(out.contains("[fog] 0.71 0.58 0.68 "), out);
        out = Play.run(c, "/summon smellzzy:infestor 5 64 0", "/summon smellzzy:infestor -5 64 0",
                "/summon smellzzy:infestor 0 64 -5", "/summon smellzzy:infestor 0 64 5", "/setblock 0 65 0 minecraft:water", "show");
        // Ringed by four infestors with water at head height, the fog turns nearly black while the
        // sky color stays blue.
        assertTrue(out.contains("[fog] 0.02 0.02 0.07 (sky 0.05 0.15 0.45)"), out);
    }

    @Test
    void renderersDrawGeoModelTextureChosenAnimationAndScale() {
        Console c = Play.join();
        String out = Play.run(c, "/summon smellzzy:smellzzy_dweller 35 75 0", "/summon smellzzy:infected_enderman_boss 200 64 0",
                "/smellzzy spawn infected floating_pig", "/smellzzy spawn infestor 3", "/smellzzy spawn infected villager", "show");
        // The dweller's model, texture and animation paths all come from its entity name; scale 1
        // is its visualScale.
        assertTrue(out.contains("smellzzy_dweller #2 at 35 75 0 yaw 0 model smellzzy:geo/entity/smellzzy_dweller.geo.json texture "
                + "smellzzy:textures/entity/smellzzy_dweller_texture.png animation smellzzy:animations/entity/smellzzy_dweller.animation.json "
                + "playing main=jump (loop) scale 1"), out);
        // The boss reuses the infected enderman texture and is drawn 1.12 times larger through the
        // pose-stack scale.
        assertTrue(out.contains("infected_enderman_boss.geo.json texture smellzzy:textures/entity/infected_enderman.png") && out.contains("scale 1.12"), out);
        assertTrue(out.contains("textures/entity/parasite_pig.png") && out.contains("main=float (loop)"), out);
        assertTrue(out.contains("geo/entity/infestor_phase3.geo.json") && out.contains("animations/entity/infestor_phase3.animation.json"), out);
        assertTrue(out.contains("animations/entity/floating_parasite_villager.animation.json"), out);
    }

    @Test
    void screensScaleToTheWindowAndMapClicksBackToTheirHitBoxes() {
        Console c = Play.join();
        String out = Play.run(c, "hold 0", "use", "click 53 200", "click 70 223", "show");
        assertFalse(out.contains(PAGE), out);
        // Both clicks fall just outside the arrow hit boxes and flip nothing; at 427x240 the
        // 512x320 panel is drawn scaled 0.675, as 345.6x216.
        assertTrue(out.contains("fill 33,4 to 394,236") && out.contains("at 40.5,11.5 size 345.6x216") && out.contains("\"1/4\""), out);
        // These two land inside the back and next arrows: two flips that bring the page back to
        // 1/4.
        out = Play.run(c, "click 57 193", "click 371 216", "show");
        assertEquals(2, out.split(Pattern.quote(PAGE)).length - 1, out);
        assertTrue(out.contains("\"1/4\""), out);
        Minecraft mc = Minecraft.m_91087_();
        // Re-initialising the open screen at 1000x600 leaves the panel unscaled and centred:
        // (1000-512)/2 = 244, (600-320)/2 = 140.
        mc.f_91080_.init(mc, 1000, 600);
        // NEXT at 350 200 now misses; the arrow found near panel point (458, 279) at the small
        // size sits at 244+458, 140+279, close to 700 420, so only one flip happens.
        out = Play.run(c, NEXT, "click 700 420", "show");
        assertTrue(out.contains("at 244,140 size 512x320") && out.contains("\"2/4\"") && out.contains("text \"2/4\" at 492,442 #FF3A140E\n"), out);

        out = Play.run(c, "key 256", "/setblock 2 64 0 smellzzy:cure_fabricator", "use 2 64 0", "click 100 228", "click 100 47");
        // Clicks at y 228 and y 47 fall outside the recipe rows and select nothing.
        assertFalse(out.contains("fabricator_select"), out);
        out = Play.run(c, "click 100 225", "show");
        assertTrue(out.contains("text \"Villager Cure\" at 214.7,45.2"), out);
    }

    @Test
    void fogBlendWeighsInfestorsInRangeAndCapsTheStrength() {
        Console c = Play.join();
        String out = Play.run(c, "/time set 6000", "/summon smellzzy:infestor 60 64 0", "/summon smellzzy:infestor 0 64 90", "show");
        // Infestors 60 and 90 blocks away still tint the fog a little, so the range weighting
        // reaches that far.
        assertTrue(out.contains("[fog] 0.73 0.71 0.84 (sky 0.75 0.85 1.00)"), out);
        out = Play.run(c, "/summon smellzzy:infestor 5 64 0", "show");
        assertTrue(out.contains("[fog] 0.71 0.58 0.68 "), out);
        for (int i = 0; i < 5; i++) {
            Play.run(c, "/summon smellzzy:infestor -5 64 " + i);
        }
        // One infestor at 5 blocks matches the core-at-8 tint; five more push it only as far as
        // this capped red.
        assertTrue(Play.run(c, "show").contains("[fog] 0.64 0.16 0.18 "));
    }
}
