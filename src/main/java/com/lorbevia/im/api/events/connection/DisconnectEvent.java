/*
 * Outcome of a disconnect request under the fixed tag "op_disconnect_server".
 */
package com.lorbevia.im.api.events.connection;

import com.lorbevia.im.api.events.BaseOpEvent;

public final class DisconnectEvent extends BaseOpEvent {

    public DisconnectEvent(Result result) {
        super("op_disconnect_server", result);
    }
}
