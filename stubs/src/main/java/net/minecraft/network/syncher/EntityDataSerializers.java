// Stand-in for the host's net.minecraft.network.syncher.EntityDataSerializers: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.network.syncher;

public final class EntityDataSerializers {
    /** INT */
    public static final EntityDataSerializer<Integer> f_135028_ = EntityDataSerializer.of(Integer.class);
    /** FLOAT (health) */
    public static final EntityDataSerializer<Float> f_135029_ = EntityDataSerializer.of(Float.class);
    /** BOOLEAN */
    public static final EntityDataSerializer<Boolean> f_135035_ = EntityDataSerializer.of(Boolean.class);

    private EntityDataSerializers() {
    }
}
