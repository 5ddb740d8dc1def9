// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
package com.misalia.gamelibrary.utils;

import com.misalia.eventbus.EventBus;

/** Registration with the SDK's event bus, tolerant of repeats and of subscriber-less objects. */
public final class CFCoreUtils {
    private CFCoreUtils() {
    }

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            return;
        }
        try {
            bus.register(subscriber);
        } catch (RuntimeException e) {
            CFL.warn("CFGame_CFCoreUtils", "not registered: " + e.getMessage());
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
