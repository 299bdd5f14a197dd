// Stand-in for the host's net.minecraft.world.item.Items: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod names, each registered under its game id when this class initialises. */
public final class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));
    public static final Item f_42525_ = register("glowstone_dust", new Item(new Item.Properties()));
    public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties()));
    /**
     * Cauldron, polished andesite, obsidian, redstone block, white wool and lightning rod are
     * plain items here, not the BlockItems the host makes, so m_41439_ does not find them and
     * their description ids start with "item." rather than "block.".
     */
    public static final Item f_42544_ = register("cauldron", new Item(new Item.Properties()));
    public static final Item f_42223_ = register("polished_andesite", new Item(new Item.Properties()));
    public static final Item f_41999_ = register("obsidian", new Item(new Item.Properties()));
    public static final Item f_42153_ = register("redstone_block", new Item(new Item.Properties()));
    public static final Item f_151000_ = register("lightning_rod", new Item(new Item.Properties()));
    /**
     * Porkchop, beef and rotten flesh carry no food properties here, so using them does nothing,
     * unlike the host, where they are eaten.
     */
    public static final Item f_42485_ = register("porkchop", new Item(new Item.Properties()));
    public static final Item f_42579_ = register("beef", new Item(new Item.Properties()));
    public static final Item f_42454_ = register("leather", new Item(new Item.Properties()));
    public static final Item f_41870_ = register("white_wool", new Item(new Item.Properties()));
    public static final Item f_42521_ = register("egg", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42583_ = register("rotten_flesh", new Item(new Item.Properties()));
    public static final Item f_42500_ = register("bone", new Item(new Item.Properties()));
    public static final Item f_42401_ = register("string", new Item(new Item.Properties()));
    public static final Item f_42584_ = register("ender_pearl", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42403_ = register("gunpowder", new Item(new Item.Properties()));
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    public static final Item f_42615_ = register("written_book", new Item(new Item.Properties().m_41487_(16)));
    // Equipment for the Healed Smellzzy's menu, so the console can give some (J24).
    public static final Item f_42468_ = register("iron_helmet", new ArmorItem(ArmorItem.Type.HELMET, new Item.Properties().m_41503_(165)));
    public static final Item f_42469_ = register("iron_chestplate", new ArmorItem(ArmorItem.Type.CHESTPLATE, new Item.Properties().m_41503_(240)));
    public static final Item f_42470_ = register("iron_leggings", new ArmorItem(ArmorItem.Type.LEGGINGS, new Item.Properties().m_41503_(225)));
    public static final Item f_42471_ = register("iron_boots", new ArmorItem(ArmorItem.Type.BOOTS, new Item.Properties().m_41503_(195)));
    /**
     * Only a TieredItem here, where the host makes a SwordItem with attack damage.
     */
    public static final Item f_42383_ = register("iron_sword", new TieredItem(new Item.Properties().m_41503_(250)));

    private Items() {
    }

    /** Plain: forces this class to initialise, so every field above is registered. */
    public static void bootstrap() {
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
