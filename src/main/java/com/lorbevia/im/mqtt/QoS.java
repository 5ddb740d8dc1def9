/*
 * MQTT quality-of-service levels. Declared in level order, so ordinal() equals the level, and value
 * holds the same number for Paho calls.
 */
package com.lorbevia.im.mqtt;

public enum QoS {
    AT_MOST_ONCE(0),
    AT_LEAST_ONCE(1),
    EXACTLY_ONCE(2);

    public final int value;

    QoS(int value) {
        this.value = value;
    }
}
