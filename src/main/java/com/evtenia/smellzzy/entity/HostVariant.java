/*
 * Table of infected host types. Each one pairs the model, texture and animation names used to show
 * it with its cure target and a floating flag. Floating variants share the cure target of their
 * grounded counterpart. Several also borrow its texture: FLOATING_PIG, for instance, uses the
 * parasite_pig texture with the floating_parasite_pig model.
 */
package com.evtenia.smellzzy.entity;

import com.evtenia.smellzzy.item.CureTarget;

public enum HostVariant {
    PIG("parasite_pig", "parasite_pig", "parasite_pig", CureTarget.PIG, false),
    COW("parasite_cow", "parasite_cow", "parasite_cow", CureTarget.COW, false),
    HORSE("infected_horse", "infected_horse", "infected_horse", CureTarget.HORSE, false),
    SHEEP("parasite_sheep", "parasite_sheep", "parasite_sheep", CureTarget.SHEEP, false),
    CHICKEN("parasite_chicken", "parasite_chicken", "parasite_chicken", CureTarget.CHICKEN, false),
    /**
     * Zombie, skeleton, spider and villager appear only in floating form, and their texture names
     * differ from their model names.
     */
    ZOMBIE("floating_parasite_zombie", "parasite_zombie", "floating_parasite_zombie", CureTarget.ZOMBIE, true),
    SKELETON("floating_parasite_skeleton", "parasite_floating_skeleton", "floating_parasite_skeleton", CureTarget.SKELETON, true),
    SPIDER("floating_parasite_spider", "parasite_spider", "floating_parasite_spider", CureTarget.SPIDER, true),
    ENDERMAN("infected_enderman", "infected_enderman", "infected_enderman", CureTarget.ENDERMAN, false),
    FLOATING_PIG("floating_parasite_pig", "parasite_pig", "floating_parasite_pig", CureTarget.PIG, true),
    FLOATING_COW("floating_parasite_cow", "parasite_cow", "floating_parasite_cow", CureTarget.COW, true),
    FLOATING_SHEEP("floating_parasite_sheep", "parasite_sheep", "floating_parasite_sheep", CureTarget.SHEEP, true),
    FLOATING_CREEPER("floating_parasite_creeper", "parasite_creeper", "floating_parasite_creeper", CureTarget.CREEPER, true),
    CREEPER("parasite_creeper", "parasite_creeper", "parasite_creeper", CureTarget.CREEPER, false),
    VILLAGER("floating_parasite_villager", "infected_villager", "floating_parasite_villager", CureTarget.VILLAGER, true);

    private final String model;
    private final String texture;
    private final String animation;
    private final CureTarget cureTarget;
    private final boolean floating;

    /**
     * Model and animation names are the same in every constant; only the texture name ever
     * differs.
     */
    HostVariant(String model, String texture, String animation, CureTarget cureTarget, boolean floating) {
        this.model = model;
        this.texture = texture;
        this.animation = animation;
        this.cureTarget = cureTarget;
        this.floating = floating;
    }

    public String model() {
        return model;
    }

    public String texture() {
        return texture;
    }

    public String animation() {
        return animation;
    }

    public CureTarget cureTarget() {
        return cureTarget;
    }

    public boolean floating() {
        return floating;
    }
}
