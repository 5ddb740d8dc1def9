/*
 * Immutable holder that pairs an integer type and subType with a generic body; it exposes getters
 * only and does no validation of any kind.
 */
package com.lorbevia.im.mqtt.protocol.message;

public class InternalBizData<E> {
    private final int type;
    private final int subType;
    private final E body;

    public InternalBizData(int type, int subType, E message) {
        this.type = type;
        this.subType = subType;
        this.body = message;
    }

    public E getBody() {
        return body;
    }

    public int getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }
}
