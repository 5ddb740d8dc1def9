/*
 * Root of the event types; each event carries a fixed tag chosen by its subclass constructor.
 */
package com.lorbevia.im.api.events;

public abstract class BaseEvent {

    private final String tag;

    public BaseEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
