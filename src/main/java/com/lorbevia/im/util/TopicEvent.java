/*
 * Single event type that EventBusUtils uses for every "IMConnect" notification, holding eight
 * optional payloads of which EventBusUtils sets exactly one. All fields start null. The fluent
 * setters return this, so a payload can be attached right after construction, and a reader finds
 * out which kind of event it has by checking which getter returns non-null.
 */
package com.lorbevia.im.util;

import com.lorbevia.im.api.events.biz.InstantMessage;
import com.lorbevia.im.api.events.biz.TraceableInstantMessage;
import com.lorbevia.im.api.events.connection.ConnStateEvent;
import com.lorbevia.im.api.events.connection.ConnectEvent;
import com.lorbevia.im.api.events.connection.DisconnectEvent;
import com.lorbevia.im.api.events.mqtt.PublishMessageEvent;
import com.lorbevia.im.api.events.mqtt.SubscribeTopicEvent;
import com.lorbevia.im.api.events.mqtt.UnsubscribeTopicEvent;

public class TopicEvent {
    /**
     * Result of a connect attempt. Connection state changes go in connStateEvent instead.
     */
    private ConnectEvent connectEvent;
    private DisconnectEvent disconnectEvent;
    /**
     * Connection state change, which EventBusUtils sets to CORRUPTED, CONNECTED or DISCONNECTED.
     */
    private ConnStateEvent connStateEvent;
    private SubscribeTopicEvent subscribeTopicEvent;
    private UnsubscribeTopicEvent unSubscribeTopicEvent;
    /**
     * Outcome of a publish, identified by the publication's trace id.
     */
    private PublishMessageEvent publishMessageEvent;
    /**
     * Plain message text, distinct from traceableMessage, which also carries a trace id.
     */
    private InstantMessage instantMessage;
    private TraceableInstantMessage traceableMessage;

    /**
     * Delegates to the full constructor with every payload null. The nulls are untyped, but the
     * eight-parameter constructor is the only match.
     */
    public TopicEvent() {
        this(null,
                null,
                null,
                null,
                null,
                null,
                null,
                null);
    }

    public ConnStateEvent getConnStateEvent() {
        return connStateEvent;
    }

    public ConnectEvent getConnectEvent() {
        return connectEvent;
    }

    public DisconnectEvent getDisconnectEvent() {
        return disconnectEvent;
    }

    public InstantMessage getInstantMessage() {
        return instantMessage;
    }

    public PublishMessageEvent getPublishMessageEvent() {
        return publishMessageEvent;
    }

    public SubscribeTopicEvent getSubscribeTopicEvent() {
        return subscribeTopicEvent;
    }

    public TraceableInstantMessage getTraceableMessage() {
        return traceableMessage;
    }

    public UnsubscribeTopicEvent getUnSubscribeTopicEvent() {
        return unSubscribeTopicEvent;
    }

    /**
     * Setters overwrite a slot without clearing the others, so chaining two of them gives an event
     * with two non-null payloads.
     */
    public TopicEvent setConnStateEvent(ConnStateEvent connStateEvent) {
        this.connStateEvent = connStateEvent;
        return this;
    }

    public TopicEvent setConnectEvent(ConnectEvent connectEvent) {
        this.connectEvent = connectEvent;
        return this;
    }

    public TopicEvent setDisconnectEvent(DisconnectEvent disconnectEvent) {
        this.disconnectEvent = disconnectEvent;
        return this;
    }

    public TopicEvent setInstantMessage(InstantMessage instantMessage) {
        this.instantMessage = instantMessage;
        return this;
    }

    public TopicEvent setPublishMessageEvent(PublishMessageEvent publishMessageEvent) {
        this.publishMessageEvent = publishMessageEvent;
        return this;
    }

    public TopicEvent setSubscribeTopicEvent(SubscribeTopicEvent subscribeTopicEvent) {
        this.subscribeTopicEvent = subscribeTopicEvent;
        return this;
    }

    public TopicEvent setTraceableMessage(TraceableInstantMessage traceableMessage) {
        this.traceableMessage = traceableMessage;
        return this;
    }

    public TopicEvent setUnSubscribeTopicEvent(UnsubscribeTopicEvent unSubscribeTopicEvent) {
        this.unSubscribeTopicEvent = unSubscribeTopicEvent;
        return this;
    }

    /**
     * Takes the payloads in field order. Each parameter has a distinct type, so a non-null
     * argument in the wrong position fails to compile.
     */
    public TopicEvent(ConnectEvent connectEvent,
                      DisconnectEvent disconnectEvent,
                      ConnStateEvent connStateEvent,
                      SubscribeTopicEvent subscribeTopicEvent,
                      UnsubscribeTopicEvent unSubscribeTopicEvent,
                      PublishMessageEvent publishMessageEvent,
                      InstantMessage instantMessage,
                      TraceableInstantMessage traceableMessage) {
        this.connectEvent = connectEvent;
        this.disconnectEvent = disconnectEvent;
        this.connStateEvent = connStateEvent;
        this.subscribeTopicEvent = subscribeTopicEvent;
        this.unSubscribeTopicEvent = unSubscribeTopicEvent;
        this.publishMessageEvent = publishMessageEvent;
        this.instantMessage = instantMessage;
        this.traceableMessage = traceableMessage;
    }
}
