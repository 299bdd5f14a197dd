// Stand-in for the host's net.minecraft.world.item.CreativeModeTab: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final DisplayItemsGenerator displayItemsGenerator;
    private List<ItemStack> displayItems;

    private CreativeModeTab(Builder builder) {
        this.displayName = builder.displayName;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    /** Forge's builder() */
    public static Builder builder() {
        return new Builder();
    }

    /** getDisplayName */
    public Component m_40786_() {
        return displayName;
    }

    /** getDisplayItems: runs the generator once (after registration) and keeps the list. */
    public Collection<ItemStack> m_261235_() {
        if (displayItems == null) {
            List<ItemStack> items = new ArrayList<>();
            if (displayItemsGenerator != null) {
                // The generator here always gets a viewer with operator permissions and runs on
                // the first read. In the host, the parameters also carry feature flags and
                // registry lookups, and the contents are built when the tabs are rebuilt.
                displayItemsGenerator.m_257865_(new ItemDisplayParameters(true), (stack, visibility) -> {
                    // Like the host: one of each item (and tag) per tab, each a single item.
                    if (stack.m_41613_() != 1) {
                        throw new IllegalArgumentException("Stack size must be exactly 1");
                    }
                    boolean duplicate = items.stream().anyMatch(other -> other.m_41720_() == stack.m_41720_()
                            && java.util.Objects.equals(other.m_41783_(), stack.m_41783_()));
                    if (duplicate && visibility != TabVisibility.SEARCH_TAB_ONLY) {
                        throw new IllegalStateException("Accidentally adding the same item stack twice "
                                + stack.m_41786_().getString() + " to a Creative Mode Tab: " + displayName.getString());
                    }
                    // Stacks marked SEARCH_TAB_ONLY land in this display list too. The host keeps
                    // them only for the search tab.
                    items.add(stack);
                });
            }
            displayItems = Collections.unmodifiableList(items);
        }
        return displayItems;
    }

    public static class Builder {
        private Component displayName = Component.m_237119_();
        private DisplayItemsGenerator displayItemsGenerator;

        /** title */
        public Builder m_257941_(Component title) {
            this.displayName = title;
            return this;
        }

        /** icon: nothing here draws the tab's icon. */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            // The icon supplier is ignored here. The host keeps it as the tab's icon.
            return this;
        }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        /** accept */
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    @FunctionalInterface
    public interface Output {
        /** accept(stack, visibility) */
        void m_246267_(ItemStack stack, TabVisibility visibility);

        /** accept(item) */
        default void m_246326_(ItemLike item) {
            m_246267_(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY
    }

    /** What the generator is told: only whether the viewer has operator permissions. */
    public static final class ItemDisplayParameters {
        private final boolean hasPermissions;

        public ItemDisplayParameters(boolean hasPermissions) {
            this.hasPermissions = hasPermissions;
        }

        public boolean hasPermissions() {
            return hasPermissions;
        }
    }
}
