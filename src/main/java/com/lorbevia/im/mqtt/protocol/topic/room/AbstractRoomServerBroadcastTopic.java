/*
 * Server-side room broadcast topic that fixes the module to "room" and puts the room id after the
 * parent's broadcast path.
 */
package com.lorbevia.im.mqtt.protocol.topic.room;

import com.lorbevia.im.mqtt.protocol.topic.base.AbstractServerBroadcastTopic;

abstract class AbstractRoomServerBroadcastTopic extends AbstractServerBroadcastTopic implements RoomTopic {
    private final long roomId;

    public AbstractRoomServerBroadcastTopic(String appName, long roomId) {
        super(appName);
        this.roomId = roomId;
    }

    @Override
    public String getBasicTopic() {
        // The room id always goes last: a parent path P with room 7 gives "P/7". Any long is
        // appended as it is.
        return super.getBasicTopic() + "/" + roomId;
    }

    @Override
    public String getModule() {
        return RoomTopic.MODULE;
    }

    public final long getRoomId() {
        return roomId;
    }
}
