/*
 * Base of the voice-room topics: every literal reads "<app>/room/<sub topic>", with the sub topic (room broadcast, unicast, pub, heartbeat) given by the subclass.
 */
package os.imlive.main.data.im.topic.room;

import os.imlive.main.data.im.topic.BaseTopic;

public abstract class RoomTopic extends BaseTopic {

    public static final String MODULE = "room";

    @Override
    public String getModule() {
        return MODULE;
    }
}
