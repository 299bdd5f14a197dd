/*
 * Lists the targets a CureSyringeItem can be bound to, ending with GENERIC.
 */
package com.evtenia.smellzzy.item;

public enum CureTarget {
    SMELLZZY,
    INFESTOR,
    PIG,
    COW,
    HORSE,
    SHEEP,
    CHICKEN,
    ZOMBIE,
    SKELETON,
    SPIDER,
    ENDERMAN,
    CREEPER,
    VILLAGER,
    GENERIC
}
