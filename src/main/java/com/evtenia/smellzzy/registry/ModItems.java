/*
 * Registers the mod's items under the "smellzzy" namespace through the ITEMS DeferredRegister. As
 * a side effect of cure(), it also fills CURE_SYRINGES, so each CureTarget can be looked up to its
 * syringe item. Items are only constructed when ITEMS fires during registration, but the map is
 * filled earlier, at class load.
 */
package com.evtenia.smellzzy.registry;

import com.evtenia.smellzzy.item.CureSyringeItem;
import com.evtenia.smellzzy.item.CureTarget;
import com.evtenia.smellzzy.item.FabricatorJournalItem;
import com.evtenia.smellzzy.item.ResearchJournalItem;
import com.evtenia.smellzzy.item.TazerItem;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "smellzzy");
    /**
     * Must stay declared before the cure() fields, because they write into it during static
     * initialization and it would still be null otherwise. LinkedHashMap keeps insertion order, so
     * iteration follows the field order below, SMELLZZY first and VILLAGER last, 13 entries in
     * all. It stores RegistryObjects, so get() on a value succeeds only after item registration.
     */
    public static final Map<CureTarget, RegistryObject<Item>> CURE_SYRINGES = new LinkedHashMap<>();

    public static final RegistryObject<Item> PARASITE_FLESH =
            ITEMS.register("parasite_flesh", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> EMPTY_SYRINGE =
            ITEMS.register("empty_syringe", () -> new Item(new Item.Properties().m_41487_(16)));
    /**
     * The registry ID, cure_liquid_for_syringe, differs from the field name; item models, recipes
     * and lang keys refer to the ID, not the field.
     */
    public static final RegistryObject<Item> CURE_LIQUID =
            ITEMS.register("cure_liquid_for_syringe", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> TACO_BELL =
            ITEMS.register("taco_bell", () -> new Item(new Item.Properties()
                    .m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.7F).m_38767_())));
    public static final RegistryObject<Item> RESEARCH_JOURNAL =
            ITEMS.register("research_journal", () -> new ResearchJournalItem(new Item.Properties()));
    public static final RegistryObject<Item> FABRICATOR_JOURNAL =
            ITEMS.register("fabricator_journal", () -> new FabricatorJournalItem(new Item.Properties()));
    public static final RegistryObject<Item> TAZER =
            ITEMS.register("tazer", () -> new TazerItem(new Item.Properties()));
    public static final RegistryObject<Item> TAZER_CHARGE =
            ITEMS.register("tazer_charge", () -> new Item(new Item.Properties().m_41487_(16)));
    /**
     * FILLED_SYRINGE is the syringe for CureTarget.SMELLZZY; every target below appears once, so
     * no map entry is overwritten.
     */
    public static final RegistryObject<Item> FILLED_SYRINGE = cure("filled_syringe", CureTarget.SMELLZZY);
    public static final RegistryObject<Item> INFESTOR_CURE_SYRINGE = cure("infestor_cure_syringe", CureTarget.INFESTOR);
    public static final RegistryObject<Item> PIG_CURE_SYRINGE = cure("pig_cure_syringe", CureTarget.PIG);
    public static final RegistryObject<Item> COW_CURE_SYRINGE = cure("cow_cure_syringe", CureTarget.COW);
    public static final RegistryObject<Item> HORSE_CURE_SYRINGE = cure("horse_cure_syringe", CureTarget.HORSE);
    public static final RegistryObject<Item> SHEEP_CURE_SYRINGE = cure("sheep_cure_syringe", CureTarget.SHEEP);
    public static final RegistryObject<Item> CHICKEN_CURE_SYRINGE = cure("chicken_cure_syringe", CureTarget.CHICKEN);
    public static final RegistryObject<Item> ZOMBIE_CURE_SYRINGE = cure("zombie_cure_syringe", CureTarget.ZOMBIE);
    public static final RegistryObject<Item> SKELETON_CURE_SYRINGE = cure("skeleton_cure_syringe", CureTarget.SKELETON);
    public static final RegistryObject<Item> SPIDER_CURE_SYRINGE = cure("spider_cure_syringe", CureTarget.SPIDER);
    public static final RegistryObject<Item> ENDERMAN_CURE_SYRINGE = cure("enderman_cure_syringe", CureTarget.ENDERMAN);
    public static final RegistryObject<Item> CREEPER_CURE_SYRINGE = cure("creeper_cure_syringe", CureTarget.CREEPER);
    public static final RegistryObject<Item> VILLAGER_CURE_SYRINGE = cure("villager_cure_syringe", CureTarget.VILLAGER);

    private ModItems() {
    }

    /**
     * Registers a CureSyringeItem bound to target and records the same RegistryObject in
     * CURE_SYRINGES under that target. Calling it twice with one target would register two items
     * but leave only the later one in the map, since put replaces the earlier value.
     */
    private static RegistryObject<Item> cure(String name, CureTarget target) {
        RegistryObject<Item> item = ITEMS.register(name, () -> new CureSyringeItem(target, new Item.Properties()));
        CURE_SYRINGES.put(target, item);
        return item;
    }
}
