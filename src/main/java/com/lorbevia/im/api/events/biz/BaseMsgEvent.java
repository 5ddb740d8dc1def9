/*
 * Message event that pairs the tag with a string payload, both fixed at construction.
 */
package com.lorbevia.im.api.events.biz;

import com.lorbevia.im.api.events.BaseEvent;

public abstract class BaseMsgEvent extends BaseEvent {
    private final String data;

    public BaseMsgEvent(String tag, String data) {
        super(tag);
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
