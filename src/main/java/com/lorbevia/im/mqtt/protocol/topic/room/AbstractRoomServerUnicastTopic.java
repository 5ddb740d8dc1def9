/*
 * Server-side per-user room topic that yields <server root>/unicast/<userId>/room/<roomId>, for
 * example "im/server/unicast/42/room/7".
 */
package com.lorbevia.im.mqtt.protocol.topic.room;

import com.lorbevia.im.mqtt.protocol.topic.base.AbstractServerUnicastTopic;

abstract class AbstractRoomServerUnicastTopic extends AbstractServerUnicastTopic implements RoomTopic {
    private final long roomId;

    /**
     * Arguments come as room, then user, but only the user id goes to the parent and gets its
     * positivity check. Both are longs, so a call with the two swapped still compiles.
     */
    public AbstractRoomServerUnicastTopic(String appName, long roomId, long userId) {
        super(appName, userId);
        this.roomId = roomId;
    }

    @Override
    public String getBasicTopic() {
        return super.getBasicTopic() + "/" + roomId;
    }

    @Override
    public final String getModule() {
        return RoomTopic.MODULE;
    }

    public final long getRoomId() {
        return roomId;
    }
}
