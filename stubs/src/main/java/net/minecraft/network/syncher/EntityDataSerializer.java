// Stand-in for the host's net.minecraft.network.syncher.EntityDataSerializer: a plain replacement holding only what the mod calls, not the real code.
package net.minecraft.network.syncher;

/** Names the value type of a synched entry and checks values put under it. */
public interface EntityDataSerializer<T> {
    Class<T> valueClass();

    static <T> EntityDataSerializer<T> of(Class<T> type) {
        return new EntityDataSerializer<T>() {
            @Override
            public Class<T> valueClass() {
                return type;
            }

            @Override
            public String toString() {
                return type.getSimpleName();
            }
        };
    }
}
