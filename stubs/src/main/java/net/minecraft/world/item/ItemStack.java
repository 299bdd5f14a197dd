// Stand-in for the host's net.minecraft.world.item.ItemStack: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** getItem: air for an empty stack. */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    /** isEmpty */
    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0;
    }

    /** is */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    /** setCount */
    public void m_41764_(int count) {
        if (this != f_41583_) {
            this.count = count;
        }
    }

    /** grow */
    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    /** shrink */
    public void m_41774_(int amount) {
        m_41764_(count - amount);
    }

    /** split: takes up to amount into a new stack. */
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack part = m_41777_();
        part.m_41764_(taken);
        m_41774_(taken);
        return part;
    }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    /** getMaxStackSize */
    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    /** isStackable */
    public boolean m_41753_() {
        return m_41741_() > 1 && !(m_41763_() && m_41768_());
    }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && a.damage == b.damage && Objects.equals(a.tag, b.tag);
    }

    /** getMaxDamage */
    public int m_41776_() {
        return m_41720_().m_41462_();
    }

    /** isDamageableItem */
    public boolean m_41763_() {
        return !m_41619_() && m_41720_().m_41465_();
    }

    /** isDamaged */
    public boolean m_41768_() {
        return m_41763_() && damage > 0;
    }

    /** getDamageValue */
    public int m_41773_() {
        return damage;
    }

    /** setDamageValue */
    public void m_41721_(int damage) {
        if (this != f_41583_) {
            this.damage = Math.max(0, damage);
        }
    }

    /** hasTag */
    public boolean m_41782_() {
        // Damage is a separate field here, not the tag's "Damage" entry as in the host, so a
        // damaged stack with no other tag reports no tag.
        return !m_41619_() && tag != null && !tag.m_128456_();
    }

    /** getTag */
    public CompoundTag m_41783_() {
        return tag;
    }

    /** getHoverName */
    public Component m_41786_() {
        // The tag's custom display name is never read here, unlike the host, so a renamed stack
        // still shows its item's name.
        return m_41720_().m_41466_();
    }

    /** save: id, Count, Damage (when damaged) and tag (when set). */
    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = m_41720_().id();
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        // Count is written as an int and Damage beside it at the top level. The host writes Count
        // as a byte and keeps Damage inside "tag".
        out.m_128405_("Count", m_41613_());
        if (damage > 0) {
            out.m_128405_("Damage", damage);
        }
        if (tag != null) {
            out.m_128365_("tag", tag.m_6426_());
        }
        return out;
    }

    /** of: the stack a save wrote; empty for an unknown id. */
    public static ItemStack m_41712_(CompoundTag in) {
        String id = in.m_128461_("id");
        Item item = id.isEmpty() ? null : ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null || item == Items.f_41852_) {
            return f_41583_;
        }
        ItemStack stack = new ItemStack(item, in.m_128451_("Count"));
        stack.damage = in.m_128451_("Damage");
        if (in.m_128441_("tag")) {
            stack.tag = in.m_128469_("tag").m_6426_();
        }
        return stack;
    }

    /** Plain: "3x smellzzy:parasite_flesh", "(damage d/max)" when damaged, "EMPTY" when empty. */
    public String describe() {
        if (m_41619_()) {
            return "EMPTY";
        }
        String text = count + "x " + m_41720_();
        if (damage > 0) {
            text += " (damage " + damage + "/" + m_41776_() + ")";
        }
        return text;
    }

    @Override
    public String toString() {
        return describe();
    }
}
