/*
 * Handles one message that arrived on a subscribed topic.
 */
package com.lorbevia.im.mqtt.manager;

import org.eclipse.paho.client.mqttv3.MqttMessage;

interface MessageProcessor {

    void process(String topic, MqttMessage message);
}
