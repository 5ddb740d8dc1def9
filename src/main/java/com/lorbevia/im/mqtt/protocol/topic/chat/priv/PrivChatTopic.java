/*
 * Module segment "chat/private", inherited as a constant by this package's private chat topic
 * classes.
 */
package com.lorbevia.im.mqtt.protocol.topic.chat.priv;

interface PrivChatTopic {
    String MODULE = "chat/private";
}
