// Stand-in for the host's net.minecraft.world.level.block.SoundType: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/** The sounds a block makes, named after the material ("minecraft:block.stone.break"). */
public class SoundType {
    /** WOOD */
    public static final SoundType f_56736_ = new SoundType("wood");
    /** GRAVEL */
    public static final SoundType f_56739_ = new SoundType("gravel");
    /** GRASS */
    public static final SoundType f_56740_ = new SoundType("grass");
    /** STONE */
    public static final SoundType f_56742_ = new SoundType("stone");
    /** METAL */
    public static final SoundType f_56743_ = new SoundType("metal");
    /** GLASS */
    public static final SoundType f_56744_ = new SoundType("glass");
    /** SAND */
    public static final SoundType f_56746_ = new SoundType("sand");
    /** SLIME_BLOCK */
    public static final SoundType f_56750_ = new SoundType("slime_block");
    /** DEEPSLATE */
    public static final SoundType f_154677_ = new SoundType("deepslate");

    private final SoundEvent breakSound;
    private final SoundEvent placeSound;

    public SoundType(String material) {
        this.breakSound = SoundEvent.m_262824_(new ResourceLocation("minecraft", "block." + material + ".break"));
        this.placeSound = SoundEvent.m_262824_(new ResourceLocation("minecraft", "block." + material + ".place"));
    }

    /** Played when the block is broken (stand-in-internal). */
    public SoundEvent breakSound() {
        return breakSound;
    }

    /** Played when the block is placed (stand-in-internal). */
    public SoundEvent placeSound() {
        return placeSound;
    }
}
