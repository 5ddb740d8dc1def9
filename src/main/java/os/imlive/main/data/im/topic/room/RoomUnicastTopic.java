/*
 * Builds a room sub-topic with the room id first and the target user id last; uid 4 in room 30
 * gives 30/ucast/4.
 */
package os.imlive.main.data.im.topic.room;

public class RoomUnicastTopic extends RoomTopic {
    private long mUid;
    private long mUnRoomId;

    public RoomUnicastTopic(long uid, long unRoomId) {
        mUid = uid;
        mUnRoomId = unRoomId;
    }

    @Override
    public String getSubTopic() {
        return mUnRoomId + "/ucast/" + mUid;
    }
}
