/*
 * Builds a ulive heartbeat sub-topic from a module id and uuid, with the type fixed at 3 rather
 * than the 1 used by the live and room heartbeats; module 8 and uuid 2 give 8/heartbeat/2/type/3.
 */
package os.imlive.main.data.im.topic.ulive;

public class ULiveVoiceHeartbeatTopic extends ULiveTopic{
    private long unModuleId;
    private long uuid;
    public ULiveVoiceHeartbeatTopic(long unModuleId,long uuid){
        this.unModuleId = unModuleId;
        this.uuid = uuid;
    }
    @Override
    public String getSubTopic() {
        return unModuleId + "/heartbeat/" + uuid + "/type/3";
    }
}
