/*
 * Client-side broadcast topic: <client root>/broadcast/<module>, e.g. "im/client/broadcast/room".
 */
package com.lorbevia.im.mqtt.protocol.topic.base;

public abstract class AbstractClientBroadcastTopic extends AbstractTopic {

    public AbstractClientBroadcastTopic(String appName) {
        super(appName);
    }

    @Override
    public String getBasicTopic() {
        // Builds the literal that AbstractTopic.getLiteral returns; getModule supplies the last
        // segment, so a subclass only names its module.
        return clientRootTopic() + "/broadcast/" + getModule();
    }
}
