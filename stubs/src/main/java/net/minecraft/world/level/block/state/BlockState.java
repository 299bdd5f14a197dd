// Stand-in for the host's net.minecraft.world.level.block.state.BlockState: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level.block.state;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

/** A block with values for its properties. One object per distinct state (Block keeps them), so == compares states. */
public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    /** Made only by Block.stateWith (stand-in-internal). */
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** is(Block) */
    public boolean m_60713_(Block other) {
        return block == other;
    }

    /** is(TagKey) */
    public boolean m_204336_(TagKey<Block> tag) {
        return block.isIn(tag);
    }

    /** setValue: the state with that one value changed; fails for a property the block does not have. */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return block.stateWith(changed);
    }

    /** The property values (stand-in-internal). */
    public Map<Property<?>, Comparable<?>> values() {
        return values;
    }

    /** isAir */
    public boolean m_60795_() {
        return block.properties().isAir();
    }

    /** isSolid: a full block that stops entities and sight. */
    public boolean m_280296_() {
        return block.properties().isSolid();
    }

    /** A fluid such as water (stand-in-internal). */
    public boolean isLiquid() {
        return block.properties().isLiquid();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public String toString() {
        if (values.isEmpty()) {
            return String.valueOf(block.id());
        }
        StringBuilder sb = new StringBuilder(String.valueOf(block.id())).append('[');
        boolean first = true;
        for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            Property p = e.getKey();
            sb.append(p.m_61708_()).append('=').append(p.valueName((Comparable) e.getValue()));
        }
        return sb.append(']').toString();
    }
}
