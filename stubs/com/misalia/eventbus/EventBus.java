// Stand-in for the game SDK's relocated EventBus (com.misalia.eventbus): only the members used.
// Delegates to a real org.greenrobot.eventbus.EventBus; a subscriber index tells it which methods
// carry this package's @Subscribe annotation.
package com.misalia.eventbus;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EventBus {

    private static volatile EventBus sDefault;

    private final org.greenrobot.eventbus.EventBus delegate;

    private EventBus() {
        delegate = org.greenrobot.eventbus.EventBus.builder()
                .addIndex(new AnnotationIndex())
                .logNoSubscriberMessages(false)
                .sendNoSubscriberEvent(false)
                .build();
    }

    public static EventBus getDefault() {
        if (sDefault == null) {
            synchronized (EventBus.class) {
                if (sDefault == null) {
                    sDefault = new EventBus();
                }
            }
        }
        return sDefault;
    }

    /** Throws org.greenrobot.eventbus.EventBusException when subscriber has no subscriber method. */
    public void register(Object subscriber) {
        delegate.register(subscriber);
    }

    public void unregister(Object subscriber) {
        delegate.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return delegate.isRegistered(subscriber);
    }

    public void post(Object event) {
        delegate.post(event);
    }

    /** Reads com.misalia.eventbus.Subscribe from each class of a subscriber's hierarchy. */
    private static final class AnnotationIndex implements SubscriberInfoIndex {
        private final Map<Class<?>, SubscriberInfo> cache = new ConcurrentHashMap<>();

        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            SubscriberInfo info = cache.get(subscriberClass);
            if (info == null) {
                List<SubscriberMethodInfo> methods = new ArrayList<>();
                for (Method m : subscriberClass.getDeclaredMethods()) {
                    Subscribe s = m.getAnnotation(Subscribe.class);
                    if (s == null || !Modifier.isPublic(m.getModifiers())
                            || Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 1) {
                        continue;
                    }
                    methods.add(new SubscriberMethodInfo(m.getName(), m.getParameterTypes()[0],
                            org.greenrobot.eventbus.ThreadMode.valueOf(s.threadMode().name()),
                            s.priority(), s.sticky()));
                }
                info = new SimpleSubscriberInfo(subscriberClass, true, methods.toArray(new SubscriberMethodInfo[0]));
                cache.put(subscriberClass, info);
            }
            return info;
        }
    }
}
