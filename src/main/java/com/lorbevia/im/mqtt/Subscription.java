/*
 * Value object pairing a Topic with a QoS, compared and printed by the topic literal and the
 * numeric QoS value.
 */
package com.lorbevia.im.mqtt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.im.mqtt.protocol.topic.Topic;

import java.util.Locale;
import java.util.Objects;

public class Subscription {
    private final Topic topic;
    private final QoS qos;

    public Subscription(Topic topic, QoS qos) {
        this.topic = topic;
        this.qos = qos;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof Subscription)) {
            return false;
        }
        Subscription subs = (Subscription) obj;
        return this.topic.getLiteral().equalsIgnoreCase(subs.topic.getLiteral())
                && this.qos.value == subs.qos.value;
    }

    public QoS getQos() {
        return qos;
    }

    public Topic getTopic() {
        return topic;
    }

    @Override
    public int hashCode() {
        return Objects.hash(topic.getLiteral().toUpperCase(Locale.ROOT).toLowerCase(Locale.ROOT), qos.value);
    }

    @NonNull
    @Override
    public String toString() {
        return String.format("Topic: %s, QoS: %d", topic.getLiteral(), qos.value);
    }
}
