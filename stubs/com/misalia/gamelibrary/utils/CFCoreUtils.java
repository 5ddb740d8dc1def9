// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
package com.misalia.gamelibrary.utils;

import org.greenrobot.eventbus.EventBus;

/** Registration with the SDK's event bus, tolerant of repeats and of subscriber-less objects. */
public final class CFCoreUtils {
    /** The SDK's own bus, apart from the app's EventBus.getDefault(). */
    private static final EventBus BUS = EventBus.builder()
            .logNoSubscriberMessages(false)
            .sendNoSubscriberEvent(false)
            .build();

    private CFCoreUtils() {
    }

    public static void register(Object subscriber) {
        if (BUS.isRegistered(subscriber)) {
            return;
        }
        try {
            BUS.register(subscriber);
        } catch (RuntimeException e) {
            CFL.warn("CFGame_CFCoreUtils", "not registered: " + e.getMessage());
        }
    }

    public static void unregister(Object subscriber) {
        if (BUS.isRegistered(subscriber)) {
            BUS.unregister(subscriber);
        }
    }

    public static void post(Object event) {
        BUS.post(event);
    }
}
