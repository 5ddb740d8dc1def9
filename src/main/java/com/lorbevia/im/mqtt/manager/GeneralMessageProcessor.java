/*
 * Decodes each incoming MQTT payload on the processor's worker thread, drops it if any filter
 * matches, and otherwise forwards it to IMService.
 */
package com.lorbevia.im.mqtt.manager;

import android.util.Log;

import com.google.common.base.Predicate;
import com.lorbevia.im.api.IMService;

import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;

class GeneralMessageProcessor extends BaseMessageProcessor {

    private static final String TAG = GeneralMessageProcessor.class.getName();
    private final List<Predicate<String>> filters;

    public GeneralMessageProcessor(List<Predicate<String>> filters) {
        this.filters = filters;
    }

    @Override
    public void process(String topic, MqttMessage message) {
        // The work is queued, so process returns before the filters run, and messages are handled
        // in the order they arrived.
        submit(new Runnable() {
            @Override
            public void run() {
                String payload = new String(message.getPayload());
                for (Predicate<String> filter : filters) {
                    // The first matching filter wins; with an empty filter list every payload
                    // reaches postInstantMessage.
                    if (filter.apply(payload)) {
                        Log.i(TAG, String.format("Apply filter to payload: %s", payload));
                        return;
                    }
                }
                IMService.getInstance().postInstantMessage(payload);
            }
        });
    }
}
