/*
 * Defines an item bound at construction to one CureTarget, exposed by target(), with m_41487_(16)
 * applied to its properties.
 */
package com.evtenia.smellzzy.item;

import net.minecraft.world.item.Item;

public class CureSyringeItem extends Item {
    private final CureTarget target;

    public CureSyringeItem(CureTarget target, Properties properties) {
        super(properties.m_41487_(16));
        this.target = target;
    }

    public CureTarget target() {
        return target;
    }
}
