/*
 * An outgoing message text paired with the trace id of its publication, so the publish result
 * (PublishMessageEvent, which carries the same id) can be matched to it.
 */
package com.lorbevia.im.api.events.biz;

public final class TraceableInstantMessage extends InstantMessage {

    private final String traceId;

    public TraceableInstantMessage(String traceId, String data) {
        super("msg_traceable_instant", data);
        this.traceId = traceId;
    }

    public String getTraceId() {
        return traceId;
    }
}
