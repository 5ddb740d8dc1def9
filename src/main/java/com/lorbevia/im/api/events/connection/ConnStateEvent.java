/*
 * Reports a change in connection state under the fixed tag "state_server_connection", with a flag
 * telling whether it followed a reconnect.
 */
package com.lorbevia.im.api.events.connection;

import com.lorbevia.im.api.events.BaseEvent;

public class ConnStateEvent extends BaseEvent {

    public enum State {
        CONNECTED,
        DISCONNECTED,
        CORRUPTED
    }

    private final State state;
    private final boolean isReconnect;

    /**
     * The single-argument form always sets isReconnect to false.
     */
    public ConnStateEvent(State state) {
        super("state_server_connection");
        this.state = state;
        this.isReconnect = false;
    }

    public State getState() {
        return state;
    }

    public boolean isReconnect() {
        return isReconnect;
    }

    public ConnStateEvent(State state, boolean isReconnect) {
        super("state_server_connection");
        this.state = state;
        this.isReconnect = isReconnect;
    }


}
