// Stand-in for the host's net.minecraft.world.level.block.Block: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements net.minecraft.world.level.ItemLike {
    private final Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private final Set<TagKey<Block>> tags = new HashSet<>();

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** Declares a property and its default value; subclasses call it in their constructor (stand-in-internal). */
    protected <T extends Comparable<T>> void addProperty(Property<T> property, T defaultValue) {
        defaults.put(property, defaultValue);
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        return stateWith(defaults);
    }

    /** The one state object with these values (stand-in-internal). */
    public BlockState stateWith(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(new LinkedHashMap<>(values), v -> new BlockState(this, v));
    }

    /** asItem: the BlockItem made for this block, else air. */
    @Override
    public Item m_5456_() {
        return Item.m_41439_(this);
    }

    /** Puts the block in a tag (stand-in-internal, for Blocks). */
    public Block tag(TagKey<Block> tag) {
        tags.add(tag);
        return this;
    }

    /** Whether the block is in the tag (stand-in-internal). */
    public boolean isIn(TagKey<Block> tag) {
        return tags.contains(tag);
    }

    /** The block's id in ForgeRegistries.BLOCKS, or null before it is registered (stand-in-internal). */
    public ResourceLocation id() {
        return ForgeRegistries.BLOCKS.getKey(this);
    }

    @Override
    public String toString() {
        return "Block{" + id() + "}";
    }
}
