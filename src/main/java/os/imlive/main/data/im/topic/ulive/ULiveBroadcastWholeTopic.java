/*
 * Broadcast topic shared by every union-live room at once ("<app>/ulive/bcast"): messages sent to all rooms of
 * the module, subscribed next to the per-room broadcast and unicast topics.
 */
package os.imlive.main.data.im.topic.ulive;

public class ULiveBroadcastWholeTopic extends ULiveTopic {

    @Override
    public String getSubTopic() {
        return "bcast";
    }
}
