// Stand-in for Forge's event bus: @SubscribeEvent methods and listeners, called in priority order.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class EventBus implements IEventBus {
    private final Map<EventPriority, List<Consumer<Event>>> listeners = new EnumMap<>(EventPriority.class);

    /** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
    public void register(Object target) {
        boolean isClass = target instanceof Class;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != isClass) continue;
            Class<?> type = method.getParameterTypes()[0];
            add(subscribe.priority(), event -> {
                if (!type.isInstance(event)) return;
                try {
                    method.invoke(isClass ? null : target, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        add(EventPriority.NORMAL, event -> {
            try {
                ((Consumer<Event>) consumer).accept(event);
            } catch (ClassCastException e) {
                // A lambda's event type cannot be read here: a listener that does not take this event is skipped.
            }
        });
    }

    public boolean post(Event event) {
        for (List<Consumer<Event>> list : listeners.values()) for (Consumer<Event> listener : list) listener.accept(event);
        return event.isCanceled();
    }

    private void add(EventPriority priority, Consumer<Event> listener) {
        listeners.computeIfAbsent(priority, p -> new ArrayList<>()).add(listener);
    }
}
