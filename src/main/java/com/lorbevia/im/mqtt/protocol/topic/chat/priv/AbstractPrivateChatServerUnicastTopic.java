/*
 * Fixes the module of server-side private chat unicast topics to "chat/private", so their paths
 * take the form <server root>/unicast/<userId>/chat/private.
 */
package com.lorbevia.im.mqtt.protocol.topic.chat.priv;

import com.lorbevia.im.mqtt.protocol.topic.base.AbstractServerUnicastTopic;

abstract class AbstractPrivateChatServerUnicastTopic extends AbstractServerUnicastTopic implements PrivChatTopic {
    public AbstractPrivateChatServerUnicastTopic(String appName, long userId) {
        super(appName, userId);
    }

    @Override
    public String getModule() {
        return MODULE;
    }
}
