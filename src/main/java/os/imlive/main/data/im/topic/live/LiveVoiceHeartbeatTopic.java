/*
 * Builds a live heartbeat sub-topic from the lid and uid, with a type segment fixed at 1; lid 4
 * and uid 9 give 4/heartbeat/9/type/1.
 */
package os.imlive.main.data.im.topic.live;

public class LiveVoiceHeartbeatTopic extends LiveTopic{

    private long lid;

    private long uid;

    public LiveVoiceHeartbeatTopic(long lid, long uid){
        this.lid = lid;
        this.uid = uid;
    }

    @Override
    public String getSubTopic() {
        return lid + "/heartbeat/" + uid + "/type/1";
    }
}
