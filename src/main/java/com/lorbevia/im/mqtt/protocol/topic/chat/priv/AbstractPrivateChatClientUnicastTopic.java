/*
 * Fixes the module of client-side private chat unicast topics to "chat/private", so their paths
 * take the form <client root>/unicast/<userId>/chat/private.
 */
package com.lorbevia.im.mqtt.protocol.topic.chat.priv;

import com.lorbevia.im.mqtt.protocol.topic.base.AbstractClientUnicastTopic;

abstract class AbstractPrivateChatClientUnicastTopic extends AbstractClientUnicastTopic implements PrivChatTopic {
    public AbstractPrivateChatClientUnicastTopic(String appName, long userId) {
        super(appName, userId);
    }

    @Override
    public String getModule() {
        return MODULE;
    }
}
