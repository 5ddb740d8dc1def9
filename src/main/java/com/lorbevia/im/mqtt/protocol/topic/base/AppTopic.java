/*
 * Roots every topic under a normalised app name, which gives the "<app>/client" and "<app>/server"
 * subtrees. Subclasses supply getLiteral(). Equality, hashing, toString and the client/server
 * checks are all derived from that literal, so it has to stay the same for the life of an
 * instance.
 */
package com.lorbevia.im.mqtt.protocol.topic.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.im.mqtt.protocol.topic.Topic;

import java.util.Locale;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * 以应用名为根节点的topic,客户端和服务端的topic都在其下
 */
public abstract class AppTopic implements Topic {

    private final String appName;

    public AppTopic(String appName) {
        this.appName = regulateAppName(appName);
    }

    /**
     * Strips at most one leading and one trailing slash, so "/im/" becomes "im" but "//im" becomes
     * "/im". Construction fails with IllegalArgumentException when StringUtils.c(aName) is true.
     */
    private String regulateAppName(final String aName) {
        if (StringUtils.isBlank(aName)) {
            throw new IllegalArgumentException("Invalid empty app name of forming topic:" + aName);
        }

        String theName = aName;
        if (theName.startsWith("/")) {
            theName = theName.substring(1);
        }
        if (theName.endsWith("/")) {
            theName = theName.substring(0, theName.length() - 1);
        }

        return theName;
    }

    public final String clientRootTopic() {
        return appName + "/client";
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof AppTopic)) {
            return false;
        }
        // Ignores both case and concrete class, so two different topic subclasses with the
        // literals "IM/client/x" and "im/client/x" are equal.
        return this.getLiteral().equalsIgnoreCase(((AppTopic) obj).getLiteral());
    }

    public String getAppName() {
        return appName;
    }

    @Override
    public int hashCode() {
        // equals ignores case, so the hash must too
        String literal = getLiteral();
        return Objects.hashCode(literal == null ? null : literal.toLowerCase(Locale.ROOT));
    }

    /**
     * Unlike equals, this prefix test is case-sensitive.
     */
    public boolean isClientTopic() {
        return this.getLiteral().startsWith(clientRootTopic());
    }

    public boolean isServerTopic() {
        return this.getLiteral().startsWith(serverRootTopic());
    }

    public final String serverRootTopic() {
        return appName + "/server";
    }

    @NonNull
    @Override
    public String toString() {
        return this.getLiteral();
    }
}
