/*
 * Server-side broadcast topic: <server root>/broadcast/<module>, e.g. "im/server/broadcast/room".
 */
package com.lorbevia.im.mqtt.protocol.topic.base;

public abstract class AbstractServerBroadcastTopic extends AbstractTopic {

    public AbstractServerBroadcastTopic(String appName) {
        super(appName);
    }

    @Override
    public String getBasicTopic() {
        // Builds the literal that AbstractTopic.getLiteral returns; getModule supplies the last
        // segment, so a subclass only names its module.
        return serverRootTopic() + "/broadcast/" + getModule();
    }
}
