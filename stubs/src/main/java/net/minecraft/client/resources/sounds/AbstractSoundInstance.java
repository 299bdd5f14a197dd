// Stand-in for the host's net.minecraft.client.resources.sounds.AbstractSoundInstance: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** A sound instance whose settings are plain fields a subclass may set. */
public abstract class AbstractSoundInstance implements SoundInstance {
    protected final ResourceLocation f_119571_;
    protected final SoundSource f_119572_;
    protected final RandomSource f_119581_;
    protected float f_119573_ = 1.0F;
    protected float f_119574_ = 1.0F;
    protected double f_119575_;
    protected double f_119576_;
    protected double f_119577_;
    protected boolean f_119578_;
    protected int f_119579_;
    protected SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR;
    protected boolean f_119582_;

    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this(sound.m_11660_(), source, random);
    }

    protected AbstractSoundInstance(ResourceLocation location, SoundSource source, RandomSource random) {
        this.f_119571_ = location;
        this.f_119572_ = source;
        this.f_119581_ = random;
    }

    @Override
    public ResourceLocation location() {
        return f_119571_;
    }

    @Override
    public SoundSource source() {
        return f_119572_;
    }

    /**
     * Returns the field as set. In the game, volume and pitch are each multiplied by a sample
     * drawn, with this random source, from the resolved sound's own volume and pitch, which this
     * stub never resolves.
     */
    @Override
    public float volume() {
        return f_119573_;
    }

    @Override
    public float pitch() {
        return f_119574_;
    }

    @Override
    public double x() {
        return f_119575_;
    }

    @Override
    public double y() {
        return f_119576_;
    }

    @Override
    public double z() {
        return f_119577_;
    }

    @Override
    public boolean looping() {
        return f_119578_;
    }

    @Override
    public int delay() {
        return f_119579_;
    }

    @Override
    public boolean relative() {
        return f_119582_;
    }

    @Override
    public SoundInstance.Attenuation attenuation() {
        return f_119580_;
    }
}
