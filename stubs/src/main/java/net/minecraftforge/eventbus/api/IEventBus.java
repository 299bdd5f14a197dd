// Stand-in for the host's net.minecraftforge.eventbus.api.IEventBus: a plain replacement holding only what the mod calls, not the real code.
package net.minecraftforge.eventbus.api;

import java.io.Serializable;
import java.util.function.Consumer;

/** An event bus: listeners in, events out. */
public interface IEventBus {
    /**
     * A Class registers its static @SubscribeEvent methods; any other object its instance
     * @SubscribeEvent methods. The event type is each method's one parameter.
     */
    void register(Object target);

    /** A listener whose event type is read from the lambda or method reference itself. */
    <T extends Event> void addListener(TypedListener<T> listener);

    /** Calls every listener whose event type the event is an instance of, in registration order. */
    boolean post(Event event);

    /**
     * A Consumer the compiler makes serializable, so the bus can read the parameter type of the
     * lambda or method reference (the way the host resolves it from the generic signature).
     */
    @FunctionalInterface
    interface TypedListener<T extends Event> extends Consumer<T>, Serializable {
    }
}
