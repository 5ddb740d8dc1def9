/*
 * Outcome of one publish, identified by the trace id of the Publication that was sent.
 */
package com.lorbevia.im.api.events.mqtt;

import com.lorbevia.im.api.events.BaseOpEvent;

public final class PublishMessageEvent extends BaseOpEvent {

    private final String msgTraceId;

    public PublishMessageEvent(String msgTraceId, Result result) {
        super("op_publish_message", result);
        this.msgTraceId = msgTraceId;
    }

    public String getMsgTraceId() {
        return msgTraceId;
    }
}
