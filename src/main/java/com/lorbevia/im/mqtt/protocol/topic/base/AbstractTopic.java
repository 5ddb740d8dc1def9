/*
 * Topic under the app root whose literal is the path a subclass builds in getBasicTopic from its
 * module segment (for example "<app>/client/unicast/42/room").
 */
package com.lorbevia.im.mqtt.protocol.topic.base;

public abstract class AbstractTopic extends AppTopic {

    public AbstractTopic(String appName) {
        super(appName);
    }

    public abstract String getBasicTopic();

    public abstract String getModule();

    @Override
    public String getLiteral() {
        return getBasicTopic();
    }
}
