// Stand-in for the host's net.minecraft.world.item.Item: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements net.minecraft.world.level.ItemLike {
    /** Block to the BlockItem made for it (filled by BlockItem's constructor). */
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;
    private final int maxDamage;
    private final FoodProperties food;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.food = properties.food;
    }

    /** byBlock: the BlockItem made for the block, else air. */
    public static Item m_41439_(Block block) {
        Item item = BY_BLOCK.get(block);
        return item != null ? item : Items.f_41852_;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /** Plain: this item's key in the item registry (null before registration). */
    public ResourceLocation id() {
        return ForgeRegistries.ITEMS.getKey(this);
    }

    /** getDescriptionId */
    public String m_5524_() {
        ResourceLocation id = id();
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_();
    }

    /** getDescription */
    public Component m_41466_() {
        return Component.m_237115_(m_5524_());
    }

    /** getMaxStackSize */
    public int m_41459_() {
        return maxStackSize;
    }

    /** getMaxDamage */
    public int m_41462_() {
        return maxDamage;
    }

    /** canBeDepleted */
    public boolean m_41465_() {
        return maxDamage > 0;
    }

    /** builtInRegistryHolder: holder whose key's location is this item's id. */
    public Reference m_204114_() {
        return new Reference(this);
    }

    /**
     * use: food is eaten at once (the stand-in has no hunger drain and no use duration); other
     * items do nothing.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (food == null) {
            return InteractionResultHolder.m_19098_(stack);
        }
        if (!level.m_5776_()) {
            player.eat(stack.m_41786_(), food);
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public String toString() {
        ResourceLocation id = id();
        return id == null ? "unregistered item" : id.toString();
    }

    /** Stand-in for Holder.Reference&lt;Item&gt;: only key() is called. */
    public static final class Reference {
        private final Item item;

        Reference(Item item) {
            this.item = item;
        }

        /** key */
        public Key m_205785_() {
            return new Key(item.id());
        }
    }

    /** Stand-in for ResourceKey&lt;Item&gt;: only location() is called. */
    public static final class Key {
        private final ResourceLocation location;

        Key(ResourceLocation location) {
            this.location = location;
        }

        /** location */
        public ResourceLocation m_135782_() {
            return location;
        }
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        FoodProperties food;

        /** stacksTo */
        public Properties m_41487_(int size) {
            this.maxStackSize = size;
            return this;
        }

        /** durability: a damageable item stacks to 1. */
        public Properties m_41503_(int durability) {
            this.maxDamage = durability;
            this.maxStackSize = 1;
            return this;
        }

        /** food */
        public Properties m_41489_(FoodProperties food) {
            this.food = food;
            return this;
        }
    }
}
