/*
 * Module path segment for group chat topics, visible only inside this package.
 */
package com.lorbevia.im.mqtt.protocol.topic.chat.group;

interface GroupChatTopic {
    String MODULE = "chat/group";
}
