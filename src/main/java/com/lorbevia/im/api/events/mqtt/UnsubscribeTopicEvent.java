/*
 * Outcome of one unsubscribe request, carrying the subscriptions that were asked to be removed.
 */
package com.lorbevia.im.api.events.mqtt;

import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.mqtt.Subscription;

public final class UnsubscribeTopicEvent extends BaseOpEvent {

    private final Subscription[] subscriptions;

    public UnsubscribeTopicEvent(Subscription[] subscriptions, Result result) {
        super("op_unsubscribe_topic", result);
        this.subscriptions = subscriptions;
    }

    public Subscription[] getSubscriptions() {
        return subscriptions;
    }
}
