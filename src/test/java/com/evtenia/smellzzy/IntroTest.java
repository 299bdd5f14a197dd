/*
 * Checks the intro screen shown before the title screen: when it opens, when its sound plays,
 * which slide and fade alpha each tick draws, and that escape, a click or the end of the timeline
 * return to TitleScreen. The tests run in a fixed order, because the first one watches the
 * automatic showing in a fresh console, while the second hands new intro screens to the client
 * itself.
 */
package com.evtenia.smellzzy;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtenia.smellzzy.client.SmellzzyIntroScreen;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import standin.Console;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class IntroTest {
    private static final String SOUND = "[sound] smellzzy:starting_minecraft_mod relative to the listener";
    private static final String SLIDE = "smellzzy:textures/gui/intro/";

    @Test
    @Order(1)
    void introShowsOnceOnTheTitleScreenAndEscapeSkipsIt() {
        Console c = new Console();
        String out = Play.run(c, "tick 1");
        assertTrue(out.contains("[screen] SmellzzyIntroScreen"), out);
        out = Play.run(c, "tick 19");
        assertFalse(out.contains(SOUND), out);
        out = Play.run(c, "tick 1");
        // The sound plays on the 20th tick, not the 19th, on the master channel with no
        // attenuation.
        assertTrue(out.contains(SOUND + " (MASTER") && out.contains("no attenuation"), out);
        out = Play.run(c, "tick 170", "show");
        // At tick 190 the second slide's full 1920x1080 texture is drawn scaled to the 427x240
        // screen, partway through a fade.
        assertTrue(out.contains("02_warning_initial2.png at 0,0 size 427x240 (uv 0,0 1920x1080 of 1920x1080)") && out.contains("alpha 0.53"), out);
        // Key 256, the GLFW escape code, skips to TitleScreen, and the intro does not come back
        // over the next 400 ticks.
        out = Play.run(c, "key 256", "tick 400");
        assertTrue(out.startsWith("[screen] TitleScreen"), out);
        assertFalse(out.contains("SmellzzyIntroScreen"), out);
    }

    @Test
    @Order(2)
    void introTimelineFadesEachSlideAndEndsAtTick368() {
        Console c = new Console();
        // Passes a new SmellzzyIntroScreen to m_91152_, so this timeline counts from the test's
        // own first tick.
        Minecraft.m_91087_().m_91152_(new SmellzzyIntroScreen());
        // Each row holds the ticks to advance, the expected slide prefix (null for no slide) and
        // the expected alpha text (null for no alpha shown). Running totals: nothing up to 99,
        // slide 1 fading in at 100, opaque at 119 and 161, fading out from 162 to 179, slide 2 at
        // 180, slide 3 fading at 339 and nothing at 340.
        String[][] moments = {
                {"99", null, null}, {"1", "01_", "alpha 0.00"}, {"19", "01_", null}, {"42", "01_", null},
                {"1", "01_", "alpha 0.95"}, {"17", "01_", "alpha 0.05"}, {"1", "02_", "alpha 0.00"},
                {"159", "03_", "alpha 0.05"}, {"1", null, null}};
        for (String[] m : moments) {
            String out = Play.run(c, "tick " + m[0], "show");
            // The black backdrop is drawn at every moment, even when no slide is.
            assertTrue(out.contains("fill 0,0 to 427,240 #FF000000"), out);
            assertTrue(m[1] == null ? !out.contains(SLIDE) : out.contains(SLIDE + m[1]), m[0] + out);
            assertTrue(m[2] == null ? !out.contains("alpha") : out.contains(m[2]), m[0] + out);
        }
        // Twenty-seven more ticks reach 367 with no screen change, and the 368th switches to
        // TitleScreen.
        assertFalse(Play.run(c, "tick 27").contains("[screen]"));
        assertTrue(Play.run(c, "tick 1").contains("[screen] TitleScreen"));

        Minecraft.m_91087_().m_91152_(new SmellzzyIntroScreen());
        // A mouse click also skips at once, and nothing from the intro prints afterwards.
        assertTrue(Play.run(c, "click 200 100").contains("[screen] TitleScreen"));
        assertFalse(Play.run(c, "tick 5").contains("Intro"));
    }
}
