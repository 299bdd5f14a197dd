/*
 * Tests the mod's items with a joined player: the tazer's ray and charges, the creative tab
 * listing, eating, and the cure fabricator driven by FabricateCurePacket. The helper lab places
 * the fabricator at FAB. The helper fabricate sends the packet, then reads the result, costs and
 * messages from the inventory listing and server output that follow.
 */
package com.evtenia.smellzzy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evtenia.smellzzy.item.CureTarget;
import com.evtenia.smellzzy.network.FabricateCurePacket;
import com.evtenia.smellzzy.network.ModNetwork;
import com.evtenia.smellzzy.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;
import standin.Console;

class ItemsTest {
    /**
     * Must match the block that lab places; the wrong-block check uses the block beside it.
     */
    private static final BlockPos FAB = new BlockPos(2, 64, 0);

    private static Console lab() {
        Console c = Play.join();
        Play.run(c, "/setblock 2 64 0 smellzzy:cure_fabricator");
        return c;
    }

    /**
     * Sends the packet as if from the client, then lists the inventory. Messages and sounds caused
     * by the packet appear in the same text.
     */
    private static String fabricate(Console c, BlockPos pos, CureTarget target) {
        ModNetwork.CHANNEL.sendToServer(new FabricateCurePacket(pos, target));
        return Play.run(c, "inv");
    }

    /**
     * Looks up the entity by console id and checks it for effect f_19597_, which the tazer test
     * treats as stunned.
     */
    private static boolean stunned(Console c, int id) {
        return ((LivingEntity) c.level().m_6815_(id)).m_21023_(MobEffects.f_19597_);
    }

    @Test
    void tazerStunsTheMonsterInItsRayOneShotPerCharge() {
        Console c = Play.join();
        // The stalker at z 4 and a dweller at z 15 are not stunned by the first shot, which
        // reports no parasite in range.
        String out = Play.run(c, "/give smellzzy:tazer", "/give smellzzy:tazer_charge",
                "/summon smellzzy:stalking_smellzzy 0.5 64 4", "/summon smellzzy:smellzzy_dweller 0.5 64 15", "hold 1", "use");
        assertTrue(out.contains("[actionbar] No parasite in range."), out);
        assertFalse(stunned(c, 2) || stunned(c, 3));

        // With dwellers added at z 8 and z 6, the shot stuns only id 5 at z 6, where the fire
        // sound plays, and not the one behind it.
        out = Play.run(c, "/summon smellzzy:smellzzy_dweller 0.5 64 8", "/summon smellzzy:smellzzy_dweller 0.5 64 6", "use");
        assertTrue(out.contains("[sound] smellzzy:tazer_fire at 0.5 64.5 6.5"), out);
        assertTrue(stunned(c, 5) && !stunned(c, 4) && !stunned(c, 2));

        // The next use spends the charge on reloading instead of firing, and the charge leaves the
        // inventory.
        out = Play.run(c, "use", "inv");
        assertTrue(out.contains("[actionbar] Tazer reloaded.") && !out.contains("tazer_fire") && !out.contains("tazer_charge"), out);
        // One more shot fires, and the use after it finds the tazer empty with no charge left.
        out = Play.run(c, "use", "use");
        assertTrue(out.contains("tazer_fire"), out);
        assertTrue(out.endsWith("[actionbar] The tazer is empty. Carry a Tazer Charge.\n"), out);
    }

    @Test
    void creativeTabListsEveryItemAndTacoBellIsEaten() {
        Console c = Play.join();
        String out = Play.run(c, "tab");
        // Every registered item must appear on a tab line of its own, and cure_fabricator must be
        // the last line.
        ModItems.ITEMS.getEntries().forEach(item -> assertTrue(out.contains("[tab] 1x " + item.getId() + "\n"), item.getId() + out));
        assertTrue(out.contains("[tab] 1x smellzzy:infected_grass\n") && out.endsWith("[tab] 1x smellzzy:cure_fabricator\n"), out);

        // Eating one of two Taco Bells gives 6 food and leaves one.
        String ate = Play.run(c, "/give smellzzy:taco_bell 2", "hold 1", "use", "inv");
        assertTrue(ate.contains("[eat] Taco Bell (+6 food") && ate.contains("[inv] 1: 1x smellzzy:taco_bell"), ate);
    }

    @Test
    void fabricateCurePacketPaysTheCostsAndGivesTheCure() {
        Console c = lab();
        Play.run(c, "/give smellzzy:empty_syringe", "/give smellzzy:cure_liquid_for_syringe",
                "/give smellzzy:parasite_flesh", "/give minecraft:redstone");
        // The SMELLZZY recipe uses up the empty syringe, cure liquid, parasite flesh and redstone,
        // and plays the craft sound at the fabricator's block centre.
        String out = fabricate(c, FAB, CureTarget.SMELLZZY);
        assertTrue(out.contains("[actionbar] Fabricated: Filled Syringe"), out);
        assertTrue(out.contains("[sound] smellzzy:fabricator_craft at 2.5 64.5 0.5"), out);
        assertTrue(out.contains("x smellzzy:filled_syringe") && !out.contains("empty_syringe") && !out.contains("redstone")
                && !out.contains("cure_liquid") && !out.contains("parasite_flesh"), out);
    }

    @Test
    void recipeCostsAreTakenExactlyOrTheFirstMissingOneIsNamed() {
        Console c = lab();
        // With an empty inventory, the first cost checked, the empty syringe, is the one named.
        assertTrue(fabricate(c, FAB, CureTarget.SMELLZZY).contains("[actionbar] Missing 1x Empty Syringe."));
        Play.run(c, "/give smellzzy:empty_syringe", "/give smellzzy:parasite_flesh");
        String out = fabricate(c, FAB, CureTarget.SMELLZZY);
        // A failed craft takes nothing: the empty syringe is still there.
        assertTrue(out.contains("[actionbar] Missing 1x Cure Liquid for Syringe.") && out.contains("1x smellzzy:empty_syringe"), out);

        Play.run(c, "/give smellzzy:filled_syringe", "/give minecraft:obsidian 5", "/give smellzzy:cure_liquid_for_syringe 2");
        // One flesh is still held from earlier, yet the message asks for 2x, which is the recipe's
        // amount rather than the shortfall of 1.
        out = fabricate(c, FAB, CureTarget.INFESTOR);
        assertTrue(out.contains("[actionbar] Missing 2x Parasite Flesh.") && !out.contains("Fabricated"), out);

        Play.run(c, "/give smellzzy:parasite_flesh 2");
        // With three flesh the INFESTOR recipe succeeds and leaves 1 flesh, 1 of the 5 obsidian
        // and the untouched empty syringe. It therefore costs 2 flesh, 4 obsidian, the filled
        // syringe and both cure liquids.
        out = fabricate(c, FAB, CureTarget.INFESTOR);
        assertTrue(out.contains("[actionbar] Fabricated: Infestor Cure Syringe"), out);
        assertTrue(out.contains("1x smellzzy:parasite_flesh") && out.contains("1x minecraft:obsidian") && out.contains("1x smellzzy:empty_syringe")
                && !out.contains("filled_syringe") && !out.contains("cure_liquid"), out);
    }

    @Test
    void creativePaysNothingAndTooFarOrWrongBlockDoesNothing() {
        Console c = lab();
        // With this flag set on the object returned by m_150110_, the pig cure is made while every
        // input stays in place.
        c.player().m_150110_().f_35937_ = true;
        Play.run(c, "/give smellzzy:filled_syringe", "/give smellzzy:parasite_flesh", "/give minecraft:porkchop");
        String out = fabricate(c, FAB, CureTarget.PIG);
        assertTrue(out.contains("Fabricated: Pig Cure Syringe") && out.contains("1x smellzzy:filled_syringe")
                && out.contains("1x smellzzy:parasite_flesh") && out.contains("1x minecraft:porkchop"), out);

        // At x 11 the player is 8.5 blocks along x from the fabricator's centre, and the packet
        // changes nothing.
        Play.run(c, "/tp 11 64 0.5");
        String before = Play.run(c, "inv");
        assertEquals(before, fabricate(c, FAB, CureTarget.PIG));
        Play.run(c, "/tp 0.5 64 0.5");
        // A packet naming 3 64 0, which holds no fabricator, also changes nothing, even with the
        // player right beside it.
        assertEquals(before, fabricate(c, new BlockPos(3, 64, 0), CureTarget.PIG));
    }
}
