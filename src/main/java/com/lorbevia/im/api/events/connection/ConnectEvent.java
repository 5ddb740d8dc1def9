/*
 * Outcome of a connect attempt under the fixed tag "op_connect_server", carrying the result, a
 * reconnect flag and an exception that can be attached after construction.
 */
package com.lorbevia.im.api.events.connection;

import com.google.common.base.Optional;
import com.lorbevia.im.api.events.BaseOpEvent;

import org.eclipse.paho.client.mqttv3.MqttException;

public final class ConnectEvent extends BaseOpEvent {

    /**
     * The only mutable field; it stays null until setException is called.
     */
    private MqttException exception;
    private final boolean isReconnect;

    public ConnectEvent(Result result, boolean isReconnect) {
        super("op_connect_server", result);
        this.isReconnect = isReconnect;
    }

    public Optional<MqttException> getException() {
        return Optional.fromNullable(exception);
    }

    public boolean isReconnect() {
        return isReconnect;
    }

    public void setException(MqttException exception) {
        this.exception = exception;
    }

    /**
     * Shorthand for a first connection attempt: isReconnect is always false.
     */
    public ConnectEvent(Result result) {
        super("op_connect_server", result);
        this.isReconnect = false;
    }
}
