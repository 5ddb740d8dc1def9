/*
 * Base of the live-room topics: every literal reads "<app>/live/<sub topic>", with the sub topic (anchor broadcast, unicast, pub, ack, heartbeat) given by the subclass.
 */
package os.imlive.main.data.im.topic.live;

import os.imlive.main.data.im.topic.BaseTopic;

public abstract class LiveTopic extends BaseTopic {

    public static final String MODULE = "live";

    @Override
    public String getModule() {
        return MODULE;
    }
}
