/*
 * Holds a fixed table of cure recipes and crafts one of them for a player on request. craft looks
 * up the recipe with find, checks every cost against the totals from count, then, unless the
 * player has the creative flag, removes the costs with consume before adding the result stack.
 * Every recipe except the Smellzzy one spends a FILLED_SYRINGE, which is the Smellzzy recipe's own
 * result, so the other cures are made from it.
 */
package com.evtenia.smellzzy.world;

import com.evtenia.smellzzy.item.CureTarget;
import com.evtenia.smellzzy.registry.ModItems;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.RegistryObject;

public final class CureFabricatorRecipes {
    private CureFabricatorRecipes() {
    }

    /**
     * One ingredient line: the item and how many of it a single craft needs.
     */
    public record Cost(Item item, int count) {
    }

    /**
     * target is the lookup key for find and label is a display string. result stays a
     * RegistryObject and is resolved on each craft, while the cost items are resolved once, when
     * the list is built.
     */
    public record FabricatorRecipe(CureTarget target, String label, RegistryObject<Item> result, List<Cost> costs) {
    }

    /**
     * Built when the class initializes, calling get() on each cost's RegistryObject, so the class
     * must not be loaded before those items are registered. List.of makes the table unmodifiable.
     * Each target should appear once, since find returns only the first match. Each item should
     * appear at most once per recipe, because craft checks every Cost on its own against the full
     * inventory total.
     */
    private static final List<FabricatorRecipe> RECIPES = List.of(
            new FabricatorRecipe(CureTarget.SMELLZZY, "Smellzzy Cure", ModItems.FILLED_SYRINGE, List.of(
                    new Cost(ModItems.EMPTY_SYRINGE.get(), 1),
                    new Cost(ModItems.CURE_LIQUID.get(), 1),
                    new Cost(ModItems.PARASITE_FLESH.get(), 1),
                    new Cost(Items.f_42451_, 1)
            )),
            new FabricatorRecipe(CureTarget.INFESTOR, "Infestor Cure", ModItems.INFESTOR_CURE_SYRINGE, List.of(
                    new Cost(ModItems.FILLED_SYRINGE.get(), 1),
                    new Cost(ModItems.PARASITE_FLESH.get(), 2),
                    new Cost(ModItems.CURE_LIQUID.get(), 2),
                    new Cost(Items.f_41999_, 4)
            )),
            new FabricatorRecipe(CureTarget.PIG, "Pig Cure", ModItems.PIG_CURE_SYRINGE, List.of(
                    new Cost(ModItems.FILLED_SYRINGE.get(), 1),
                    new Cost(ModItems.PARASITE_FLESH.get(), 1),
                    new Cost(Items.f_42485_, 1)
            )),
            new FabricatorRecipe(CureTarget.COW, "Cow Cure", ModItems.COW_CURE_SYRINGE, List.of(
                    new Cost(ModItems.FILLED_SYRINGE.get(), 1),
                    new Cost(ModItems.PARASITE_FLESH.get(), 1),
                    new Cost(Items.f_42579_, 1)
            )),
            new FabricatorRecipe(CureTarget.HORSE, "Horse Cure", ModItems.HORSE_CURE_SYRINGE, List.of(
                    new Cost(ModItems.FILLED_SYRINGE.get(), 1),
                    new Cost(ModItems.PARASITE_FLESH.get(), 1),
                    new Cost(Items.f_42454_, 1)
            )),
            new FabricatorRecipe(CureTarget.SHEEP, "Sheep Cure", ModItems.SHEEP_CURE_SYRINGE, List.of(
                    new Cost(ModItems.FILLED_SYRINGE.get(), 1),
                    new Cost(ModItems.PARASITE_FLESH.get(), 1),
                    new Cost(Items.f_41870_, 1)
            )),
            new FabricatorRecipe(CureTarget.CHICKEN, "Chicken Cure", ModItems.CHICKEN_CURE_SYRINGE, List.of(
                    new Cost(ModItems.FILLED_SYRINGE.get(), 1),
                    new Cost(ModItems.PARASITE_FLESH.get(), 1),
                    new Cost(Items.f_42521_, 1)
            )),
            new FabricatorRecipe(CureTarget.ZOMBIE, "Zombie Cure", ModItems.ZOMBIE_CURE_SYRINGE, List.of(
                    new Cost(ModItems.FILLED_SYRINGE.get(), 1),
                    new Cost(ModItems.PARASITE_FLESH.get(), 1),
                    new Cost(Items.f_42583_, 1)
            )),
            new FabricatorRecipe(CureTarget.SKELETON, "Skeleton Cure", ModItems.SKELETON_CURE_SYRINGE, List.of(
                    new Cost(ModItems.FILLED_SYRINGE.get(), 1),
                    new Cost(ModItems.PARASITE_FLESH.get(), 1),
                    new Cost(Items.f_42500_, 1)
            )),
            new FabricatorRecipe(CureTarget.SPIDER, "Spider Cure", ModItems.SPIDER_CURE_SYRINGE, List.of(
                    new Cost(ModItems.FILLED_SYRINGE.get(), 1),
                    new Cost(ModItems.PARASITE_FLESH.get(), 1),
                    new Cost(Items.f_42401_, 1)
            )),
            new FabricatorRecipe(CureTarget.ENDERMAN, "Enderman Cure", ModItems.ENDERMAN_CURE_SYRINGE, List.of(
                    new Cost(ModItems.FILLED_SYRINGE.get(), 1),
                    new Cost(ModItems.PARASITE_FLESH.get(), 1),
                    new Cost(Items.f_42584_, 1)
            )),
            new FabricatorRecipe(CureTarget.CREEPER, "Creeper Cure", ModItems.CREEPER_CURE_SYRINGE, List.of(
                    new Cost(ModItems.FILLED_SYRINGE.get(), 1),
                    new Cost(ModItems.PARASITE_FLESH.get(), 1),
                    new Cost(Items.f_42403_, 1)
            )),
            new FabricatorRecipe(CureTarget.VILLAGER, "Villager Cure", ModItems.VILLAGER_CURE_SYRINGE, List.of(
                    new Cost(ModItems.FILLED_SYRINGE.get(), 1),
                    new Cost(ModItems.PARASITE_FLESH.get(), 1),
                    new Cost(Items.f_42616_, 1)
            ))
    );

    public static List<FabricatorRecipe> recipes() {
        return RECIPES;
    }

    /**
     * Linear search by enum identity; returns null when no recipe has the target, which craft
     * treats as a failure.
     */
    public static FabricatorRecipe find(CureTarget target) {
        return RECIPES.stream().filter(recipe -> recipe.target() == target).findFirst().orElse(null);
    }

    public static boolean craft(Player player, CureTarget target) {
        FabricatorRecipe recipe = find(target);
        if (recipe == null) {
            return false;
        }

        // All costs are checked before anything is taken, so a failed craft never leaves the
        // inventory partly spent. Only the first short cost is reported, and the message gives the
        // full required count rather than the shortfall: needing 4 and holding 1 reads "Missing 4x
        // ...".
        for (Cost cost : recipe.costs()) {
            if (count(player, cost.item()) < cost.count()) {
                player.m_5661_(Component.m_237113_("Missing " + cost.count() + "x " + cost.item().m_41466_().getString() + "."), true);
                return false;
            }
        }

        // Creative players craft without paying the costs
        if (!player.m_150110_().f_35937_) {
            // Each cost was just verified, so consume finds enough of every item here.
            for (Cost cost : recipe.costs()) {
                consume(player, cost.item(), cost.count());
            }
        }

        // A fresh single-item stack. When m_36054_ cannot place it, m_36176_ receives it instead,
        // so the craft still yields the item.
        ItemStack result = new ItemStack(recipe.result().get());
        if (!player.m_150109_().m_36054_(result)) {
            player.m_36176_(result, false);
        }
        // Named from the recipe: m_36054_ empties the result stack it adds.
        player.m_5661_(Component.m_237113_("Fabricated: " + recipe.result().get().m_41466_().getString()), true);
        return true;
    }

    /**
     * Sums stack sizes over every slot up to m_6643_. For example, stacks of 3 and 2 of the item
     * give 5, and no match gives 0.
     */
    public static int count(Player player, Item item) {
        int total = 0;
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_150930_(item)) {
                total += stack.m_41613_();
            }
        }
        return total;
    }

    /**
     * Shrinks matching stacks in slot order until count is covered: needing 4 from stacks of 3 and
     * 5 takes all 3, then 1, leaving 4 in the second stack. If the inventory holds too few, the
     * rest is left untaken without any signal, so callers check count first.
     */
    private static void consume(Player player, Item item, int count) {
        int remaining = count;
        for (int i = 0; i < player.m_150109_().m_6643_() && remaining > 0; i++) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_150930_(item)) {
                int taken = Math.min(remaining, stack.m_41613_());
                stack.m_41774_(taken);
                remaining -= taken;
            }
        }
    }
}
