/*
 * Process-wide singleton that logs each incoming MQTT message and hands it to a single
 * GeneralMessageProcessor.
 */
package com.lorbevia.im.mqtt.manager;

import com.google.common.base.Predicate;

import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import os.imlive.framework.utils.LogUtil;

class MessageProcessorManager {

    private static final String TAG = "mqtt" + MessageProcessorManager.class.getName();

    private static volatile MessageProcessorManager instance;

    private final MessageProcessor processor;

    private MessageProcessorManager(List<Predicate<String>> filters) {
        processor = new GeneralMessageProcessor(filters);
    }

    /**
     * Double-checked locking on the volatile field creates the instance only once. Only the
     * filters from the first call are kept, and later calls ignore their argument.
     */
    public static MessageProcessorManager getInstance(List<Predicate<String>> filters) {
        if (instance == null) {
            synchronized (MessageProcessorManager.class) {
                if (instance == null) {
                    instance = new MessageProcessorManager(filters);
                }
            }
        }
        return instance;
    }

    public void dispatchMessage(String topic, MqttMessage message) {
        LogUtil.logInfoTagged(TAG, "Receive message, topic: " + topic
                + ", message: " + new String(message.getPayload())
                + ", qos: " + message.getQos());
        // process only queues work, so failures inside the filters or in IMService happen later on
        // the processor's thread and are not caught here.
        try {
            processor.process(topic, message);
        } catch (Exception e) {
            // Processing errors are logged and not propagated to the caller
            LogUtil.logVerboseTagged(TAG, "Processor raised error while processing topic: " + topic
                    + ", payload: " + new String(message.getPayload())
                    + ", e: " + e.toString());
        }
    }
}
