// Stand-in for the host's net.minecraft.network.syncher.EntityDataAccessor: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.network.syncher;

/** Key of one synched value: a unique id plus the serializer naming its type. */
public class EntityDataAccessor<T> {
    private final int id;
    private final EntityDataSerializer<T> serializer;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int id() {
        return id;
    }

    public EntityDataSerializer<T> serializer() {
        return serializer;
    }

    @Override
    public String toString() {
        return "EntityDataAccessor#" + id + "(" + serializer + ")";
    }
}
