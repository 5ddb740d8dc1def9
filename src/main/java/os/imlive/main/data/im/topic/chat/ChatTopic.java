/*
 * Base of the private-chat topics: every literal reads "<app>/chat/<sub topic>" (recv, kick, ack or send), with the sub topic given by the subclass.
 */
package os.imlive.main.data.im.topic.chat;

import os.imlive.main.data.im.topic.BaseTopic;

public abstract class ChatTopic extends BaseTopic {

    public static final String MODULE = "chat";

    @Override
    public String getModule() {
        return MODULE;
    }
}
