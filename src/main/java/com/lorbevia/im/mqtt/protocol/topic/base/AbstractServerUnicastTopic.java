/*
 * Base for server-side per-user topics: the constructor rejects user ids of zero or below, and
 * getBasicTopic joins the server root, the user id and the subclass's module.
 */
package com.lorbevia.im.mqtt.protocol.topic.base;

public abstract class AbstractServerUnicastTopic extends AbstractTopic {
    private final long userId;

    public AbstractServerUnicastTopic(String appName, long userId) {
        super(appName);

        if (userId <= 0) {
            throw new IllegalArgumentException("Illegal user id: " + userId);
        }
        this.userId = userId;
    }

    @Override
    public String getBasicTopic() {
        // With root "im/server", user 42 and module "chat/private", this yields
        // "im/server/unicast/42/chat/private".
        return serverRootTopic() + "/unicast/" + userId + "/" + getModule();
    }

    public long getUserId() {
        return userId;
    }
}
