/*
 * Registers the mod's sound events under the "smellzzy" namespace, each with a ResourceLocation
 * equal to its registry name, and offers three helpers that pick among them. Two fixed lists of
 * eight screams back the random pickers, and chaseIntro chooses between the two intro chase
 * sounds. Each helper calls RegistryObject.get, so none may run before SOUNDS has fired during
 * registration.
 */
package com.evtenia.smellzzy.registry;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModSounds {
    /**
     * Declared before the sound fields, because static fields initialize in order and each of them
     * calls register(), which uses SOUNDS.
     */
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "smellzzy");

    public static final RegistryObject<SoundEvent> SCREAM_1 = register("scream1");
    public static final RegistryObject<SoundEvent> SCREAM_2 = register("scream2");
    public static final RegistryObject<SoundEvent> SCREAM_3 = register("scream3");
    public static final RegistryObject<SoundEvent> SCREAM_4 = register("scream4");
    public static final RegistryObject<SoundEvent> SCREAM_5 = register("scream5");
    public static final RegistryObject<SoundEvent> SCREAM_6 = register("scream6");
    public static final RegistryObject<SoundEvent> SCREAM_7 = register("scream7");
    public static final RegistryObject<SoundEvent> SCREAM_8 = register("scream8");
    /**
     * SCREAM_GLOBAL is not in GLOBAL_SCREAMS, so randomGlobalScream never returns it; likewise
     * PUMPKIN_SCREAM_GLOBAL is not in PUMPKIN_SCREAMS.
     */
    public static final RegistryObject<SoundEvent> SCREAM_GLOBAL = register("scream_global");

    /**
     * Field names and IDs do not line up one to one: CHASE_FIRST is "chase1", CHASE_SECOND is
     * "chase2", and the bare "chase" is CHASE, which chaseIntro never returns.
     */
    public static final RegistryObject<SoundEvent> CHASE_FIRST = register("chase1");
    public static final RegistryObject<SoundEvent> CHASE = register("chase");
    public static final RegistryObject<SoundEvent> CHASE_SECOND = register("chase2");
    public static final RegistryObject<SoundEvent> CHASE_SCREAM = register("chase_scream");

    public static final RegistryObject<SoundEvent> DWELLER_AMBIENT = register("dweller_ambient");
    public static final RegistryObject<SoundEvent> DWELLER_HURT = register("dweller_hurt");
    public static final RegistryObject<SoundEvent> DWELLER_DEATH = register("dweller_death");
    public static final RegistryObject<SoundEvent> DWELLER_WALK = register("dweller_walk");
    public static final RegistryObject<SoundEvent> PUMPKIN_SCREAM_1 = register("pumpkin_scream1");
    public static final RegistryObject<SoundEvent> PUMPKIN_SCREAM_2 = register("pumpkin_scream2");
    public static final RegistryObject<SoundEvent> PUMPKIN_SCREAM_3 = register("pumpkin_scream3");
    public static final RegistryObject<SoundEvent> PUMPKIN_SCREAM_4 = register("pumpkin_scream4");
    public static final RegistryObject<SoundEvent> PUMPKIN_SCREAM_5 = register("pumpkin_scream5");
    public static final RegistryObject<SoundEvent> PUMPKIN_SCREAM_6 = register("pumpkin_scream6");
    public static final RegistryObject<SoundEvent> PUMPKIN_SCREAM_7 = register("pumpkin_scream7");
    public static final RegistryObject<SoundEvent> PUMPKIN_SCREAM_8 = register("pumpkin_scream8");
    public static final RegistryObject<SoundEvent> PUMPKIN_SCREAM_GLOBAL = register("pumpkin_scream_global");
    public static final RegistryObject<SoundEvent> PUMPKIN_CHASE_FIRST = register("pumpkin_chase1");
    public static final RegistryObject<SoundEvent> PUMPKIN_CHASE_SECOND = register("pumpkin_chase2");
    public static final RegistryObject<SoundEvent> PUMPKIN_DWELLER_AMBIENT = register("pumpkin_dweller_ambient");
    public static final RegistryObject<SoundEvent> PUMPKIN_DWELLER_HURT = register("pumpkin_dweller_hurt");
    public static final RegistryObject<SoundEvent> PUMPKIN_DWELLER_DEATH = register("pumpkin_dweller_death");
    public static final RegistryObject<SoundEvent> PUMPKIN_DWELLER_WALK = register("pumpkin_dweller_walk");
    public static final RegistryObject<SoundEvent> INFECTED_AMBIENT = register("infected_ambient");
    public static final RegistryObject<SoundEvent> FLOATING_INFECTED_AMBIENT = register("floating_infected_ambient");
    public static final RegistryObject<SoundEvent> INFECTED_HURT = register("infected_hurt");
    public static final RegistryObject<SoundEvent> INFECTED_DEATH = register("infected_death");
    public static final RegistryObject<SoundEvent> ENDERMAN_BOSS_AMBIENT = register("enderman_boss_ambient");
    public static final RegistryObject<SoundEvent> ENDERMAN_BOSS_HURT = register("enderman_boss_hurt");
    public static final RegistryObject<SoundEvent> ENDERMAN_BOSS_DEATH = register("enderman_boss_death");

    public static final RegistryObject<SoundEvent> TRANSFORMING = register("transforming");
    public static final RegistryObject<SoundEvent> NEW_PHASE = register("new_phase");
    public static final RegistryObject<SoundEvent> WEEPING = register("weeping");
    public static final RegistryObject<SoundEvent> HEALING = register("healing");
    public static final RegistryObject<SoundEvent> STARTING_MINECRAFT_MOD = register("starting_minecraft_mod");
    public static final RegistryObject<SoundEvent> BOOK_OPEN = register("book_open");
    public static final RegistryObject<SoundEvent> BOOK_CLOSE = register("book_close");
    public static final RegistryObject<SoundEvent> BOOK_PAGE = register("book_page");
    public static final RegistryObject<SoundEvent> FABRICATOR_OPEN = register("fabricator_open");
    public static final RegistryObject<SoundEvent> FABRICATOR_CLOSE = register("fabricator_close");
    public static final RegistryObject<SoundEvent> FABRICATOR_SELECT = register("fabricator_select");
    public static final RegistryObject<SoundEvent> FABRICATOR_CRAFT = register("fabricator_craft");
    public static final RegistryObject<SoundEvent> TAZER_FIRE = register("tazer_fire");
    /**
     * The ID here is qualityoflife, without underscores, unlike the field name.
     */
    public static final RegistryObject<SoundEvent> QUALITY_OF_LIFE = register("qualityoflife");

    /**
     * Must come after SCREAM_1 to SCREAM_8: List.of rejects null elements, so placing it above
     * them would make class initialization throw a NullPointerException. The list order fixes
     * which sound each index gives, with index 0 being SCREAM_1.
     */
    private static final List<RegistryObject<SoundEvent>> GLOBAL_SCREAMS = List.of(
            SCREAM_1, SCREAM_2, SCREAM_3, SCREAM_4, SCREAM_5, SCREAM_6, SCREAM_7, SCREAM_8
    );

    private static final List<RegistryObject<SoundEvent>> PUMPKIN_SCREAMS = List.of(
            PUMPKIN_SCREAM_1, PUMPKIN_SCREAM_2, PUMPKIN_SCREAM_3, PUMPKIN_SCREAM_4,
            PUMPKIN_SCREAM_5, PUMPKIN_SCREAM_6, PUMPKIN_SCREAM_7, PUMPKIN_SCREAM_8
    );

    private ModSounds() {
    }

    /**
     * Returns CHASE_SECOND (chase2) when second is true and CHASE_FIRST (chase1) otherwise; the
     * pumpkin chase intros are not reachable through it.
     */
    public static SoundEvent chaseIntro(boolean second) {
        return second ? CHASE_SECOND.get() : CHASE_FIRST.get();
    }

    /**
     * The value m_188503_ returns for the list size, 8, is used directly as the list index, so it
     * has to fall in 0 to 7; a value of 3, for instance, selects SCREAM_4. The RegistryObject is
     * resolved again on each call.
     */
    public static SoundEvent randomGlobalScream(RandomSource random) {
        return GLOBAL_SCREAMS.get(random.m_188503_(GLOBAL_SCREAMS.size())).get();
    }

    /**
     * Works the same way as randomGlobalScream but over PUMPKIN_SCREAMS, so index 0 gives
     * PUMPKIN_SCREAM_1 and 7 gives PUMPKIN_SCREAM_8.
     */
    public static SoundEvent randomPumpkinScream(RandomSource random) {
        return PUMPKIN_SCREAMS.get(random.m_188503_(PUMPKIN_SCREAMS.size())).get();
    }

    /**
     * Uses name both as the registry ID and as the path of the event's ResourceLocation, so
     * "scream1" becomes smellzzy:scream1. The event is created inside the supplier, only when
     * SOUNDS fires, and the DeferredRegister rejects a repeated name.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("smellzzy", name)));
    }
}
