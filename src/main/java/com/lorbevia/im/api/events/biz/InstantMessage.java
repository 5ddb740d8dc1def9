/*
 * One incoming message: the raw payload text as it arrived on a subscribed topic, under the fixed
 * tag "msg_instant".
 */
package com.lorbevia.im.api.events.biz;

public class InstantMessage extends BaseMsgEvent {

    public InstantMessage(String data) {
        super("msg_instant", data);
    }

    protected InstantMessage(String tag, String data) {
        super(tag, data);
    }
}
