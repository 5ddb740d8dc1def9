/*
 * Builds a heartbeat sub-topic of the same shape as the live one, keyed by the room id instead,
 * with the type fixed at 1; room 6 and uid 2 give 6/heartbeat/2/type/1.
 */
package os.imlive.main.data.im.topic.live;

import os.imlive.main.data.im.topic.room.RoomTopic;

public class RoomVoiceHeartbeatTopic extends RoomTopic{
    private long unRoomId;
    private long uid;
    public RoomVoiceHeartbeatTopic(long unRoomId ,long uid){
        this.unRoomId = unRoomId;
        this.uid = uid;
    }
    @Override
    public String getSubTopic() {
        return unRoomId + "/heartbeat/" + uid + "/type/1";
    }
}
