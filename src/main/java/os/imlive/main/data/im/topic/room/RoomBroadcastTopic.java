/*
 * Builds a room sub-topic keyed only by the room id, with no per-user part; room 30 gives
 * 30/bcast.
 */
package os.imlive.main.data.im.topic.room;

public class RoomBroadcastTopic extends RoomTopic {
    private long mUnRoomId;

    public RoomBroadcastTopic(long unRoomId) {
        mUnRoomId = unRoomId;
    }

    @Override
    public String getSubTopic() {
        return mUnRoomId + "/bcast";
    }
}
