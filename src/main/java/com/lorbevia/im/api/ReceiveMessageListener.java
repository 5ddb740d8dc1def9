/*
 * Receives every instant message that IMService decodes from the MQTT connection; IMService keeps
 * one listener at a time and drops messages while none is set.
 */
package com.lorbevia.im.api;

import com.lorbevia.im.api.events.biz.InstantMessage;

public interface ReceiveMessageListener {

    void receiveMessage(InstantMessage instantMessage);
}
