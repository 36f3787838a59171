// Stands in for the host's net.minecraftforge.eventbus.api.IEventBus (Minecraft 1.20.1 / Forge 47); plain behaviour only.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** The event type is read from the listener's own parameter type. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** A Class registers its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    /** Calls every listener whose event type the event is an instance of; answers whether it ended cancelled. */
    boolean post(Event event);
}
