/*
 * Broadcast topic shared by every voice room at once ("<app>/room/bcast"): messages sent to all rooms of
 * the module, subscribed next to the per-room broadcast and unicast topics.
 */
package os.imlive.main.data.im.topic.room;

public class RoomBroadcastWholeTopic extends RoomTopic {

    @Override
    public String getSubTopic() {
        return "bcast";
    }
}
