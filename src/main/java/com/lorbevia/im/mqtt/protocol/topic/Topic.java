/*
 * An MQTT topic; getLiteral gives the exact topic string used to publish and subscribe.
 */
package com.lorbevia.im.mqtt.protocol.topic;

public interface Topic {

    String getLiteral();
}
