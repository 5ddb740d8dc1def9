/*
 * Broadcast topic shared by every live room at once ("<app>/live/bcast"): messages sent to all rooms of
 * the module, subscribed next to the per-room broadcast and unicast topics.
 */
package os.imlive.main.data.im.topic.live;

public class LiveBroadcastWholeTopic extends LiveTopic {

    @Override
    public String getSubTopic() {
        return "bcast";
    }
}
