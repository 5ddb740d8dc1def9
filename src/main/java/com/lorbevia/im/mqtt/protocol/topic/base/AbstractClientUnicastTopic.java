/*
 * Base for client-side per-user topics: the constructor rejects user ids of zero or below, and
 * getBasicTopic joins the client root, the user id and the subclass's module.
 */
package com.lorbevia.im.mqtt.protocol.topic.base;

public abstract class AbstractClientUnicastTopic extends AbstractTopic {
    private final long userId;

    public AbstractClientUnicastTopic(String appName, long userId) {
        super(appName);

        if (userId <= 0) {
            throw new IllegalArgumentException("Illegal user id: " + userId);
        }
        this.userId = userId;
    }

    @Override
    public String getBasicTopic() {
        // With root "im/client", user 42 and module "room", this yields
        // "im/client/unicast/42/room".
        return clientRootTopic() + "/unicast/" + userId + "/" + getModule();
    }

    public long getUserId() {
        return userId;
    }
}
