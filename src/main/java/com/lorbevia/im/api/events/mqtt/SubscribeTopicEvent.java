/*
 * Outcome of one subscribe request, carrying the subscriptions that were asked for.
 */
package com.lorbevia.im.api.events.mqtt;

import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.mqtt.Subscription;

public final class SubscribeTopicEvent extends BaseOpEvent {

    private final Subscription[] subscriptions;

    public SubscribeTopicEvent(Subscription[] subscriptions, Result result) {
        super("op_subscribe_topic", result);
        this.subscriptions = subscriptions;
    }

    public Subscription[] getSubscriptions() {
        return subscriptions;
    }
}
