// Stand-in for the host's event bus implementation (net.minecraftforge.eventbus.EventBus): a plain replacement, not the real code.
package net.minecraftforge.eventbus;

import java.lang.invoke.SerializedLambda;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Listeners kept in registration order; post() calls those whose type the event is an instance of. */
public class EventBus implements IEventBus {
    private final String name;
    private final List<Listener> listeners = new ArrayList<>();

    private record Listener(Class<?> type, Consumer<Event> call, String label) {
    }

    public EventBus(String name) {
        this.name = name;
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        int found = 0;
        for (Method method : cls.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class)) {
                continue;
            }
            boolean isStatic = Modifier.isStatic(method.getModifiers());
            if (isStatic != isClass) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent annotation, but takes "
                        + params.length + " arguments; event handler methods must take exactly one Event argument");
            }
            method.setAccessible(true);
            Object receiver = isClass ? null : target;
            listeners.add(new Listener(params[0], event -> invoke(method, receiver, event),
                    cls.getSimpleName() + "." + method.getName()));
            found++;
        }
        if (found == 0) {
            throw new IllegalArgumentException(cls.getName() + " has no " + (isClass ? "static" : "instance")
                    + " @SubscribeEvent methods");
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        }
    }

    /** Plain: what a reflectively called method or constructor threw, to be rethrown unchecked. */
    public static RuntimeException unwrap(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof Error error) {
            throw error;
        }
        return cause instanceof RuntimeException runtime ? runtime : new IllegalStateException(cause);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(TypedListener<T> listener) {
        Class<?> type = eventTypeOf(listener);
        Consumer<T> typed = listener;
        listeners.add(new Listener(type, event -> typed.accept((T) event), "listener " + type.getSimpleName()));
    }

    /** The first parameter type of the lambda's implementation, read from its serialized form. */
    private static Class<?> eventTypeOf(Object lambda) {
        try {
            Method writeReplace = lambda.getClass().getDeclaredMethod("writeReplace");
            writeReplace.setAccessible(true);
            SerializedLambda serialized = (SerializedLambda) writeReplace.invoke(lambda);
            String signature = serialized.getInstantiatedMethodType();
            String descriptor = signature.substring(signature.indexOf('(') + 1, signature.indexOf(';'));
            String className = descriptor.substring(1).replace('/', '.');
            return Class.forName(className, false, lambda.getClass().getClassLoader());
        } catch (ReflectiveOperationException | ClassCastException | StringIndexOutOfBoundsException e) {
            throw new IllegalArgumentException("Cannot tell the event type of listener " + lambda, e);
        }
    }

    @Override
    public boolean post(Event event) {
        // Listeners run only in registration order here, unlike Forge's bus, which first orders
        // them by event priority.
        for (Listener listener : new ArrayList<>(listeners)) {
            if (listener.type().isInstance(event)) {
                listener.call().accept(event);
            }
        }
        // This stub always returns false, unlike Forge's bus, which returns true when a cancelable
        // event ends up cancelled.
        return false;
    }

    /** Plain: the listeners, one label each (for the loader's summary). */
    public List<String> listenerLabels() {
        return listeners.stream().map(Listener::label).toList();
    }

    @Override
    public String toString() {
        return "EventBus[" + name + ", " + listeners.size() + " listeners]";
    }
}
