/*
 * Static helpers that wrap each connection, subscription, publish or message outcome in a new
 * TopicEvent with exactly one payload set. Each helper passes that event to the c method of the
 * object LiveEventBus.b returns for key "IMConnect" and type TopicEvent.class. Every helper uses
 * the same key and type, so whatever reads it gets all kinds of event through one path. A reader
 * tells the kinds apart by which TopicEvent getter is non-null.
 */
package com.lorbevia.im.util;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.api.events.biz.InstantMessage;
import com.lorbevia.im.api.events.biz.TraceableInstantMessage;
import com.lorbevia.im.api.events.connection.ConnStateEvent;
import com.lorbevia.im.api.events.connection.ConnectEvent;
import com.lorbevia.im.api.events.connection.DisconnectEvent;
import com.lorbevia.im.api.events.mqtt.PublishMessageEvent;
import com.lorbevia.im.api.events.mqtt.SubscribeTopicEvent;
import com.lorbevia.im.api.events.mqtt.UnsubscribeTopicEvent;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * EventBus工具类,方便发送各种类型的事件
 */
public final class EventBusUtils {
    /**
     * The private constructor limits this class to static use.
     */
    private EventBusUtils() {
    }

    /**
     * State changes go in the connStateEvent slot, separate from the connect and disconnect
     * results that the helpers below set.
     */
    public static void postConnCorruptedEvent() {
        LiveEventBus.get("IMConnect", TopicEvent.class).post(new TopicEvent()
                .setConnStateEvent(new ConnStateEvent(ConnStateEvent.State.CORRUPTED)));
    }

    /**
     * isReconnect travels with the CONNECTED state. The other state helpers use the ConnStateEvent
     * constructor without it.
     */
    public static void postConnectedEvent(boolean isReconnect) {
        LiveEventBus.get("IMConnect", TopicEvent.class).post(new TopicEvent()
                .setConnStateEvent(new ConnStateEvent(ConnStateEvent.State.CONNECTED, isReconnect)));
    }

    public static void postDisconnectedEvent() {
        LiveEventBus.get("IMConnect", TopicEvent.class).post(new TopicEvent()
                .setConnStateEvent(new ConnStateEvent(ConnStateEvent.State.DISCONNECTED)));
    }

    /**
     * Reports a connect failure with no cause. The overload below also attaches the MqttException
     * through setException before handing the event over.
     */
    public static void postConnectFailEvent() {
        LiveEventBus.get("IMConnect", TopicEvent.class).post(new TopicEvent()
                .setConnectEvent(new ConnectEvent(BaseOpEvent.Result.FAIL)));
    }

    public static void postConnectFailEvent(final MqttException exception) {
        ConnectEvent connectEvent = new ConnectEvent(BaseOpEvent.Result.FAIL);
        connectEvent.setException(exception);
        LiveEventBus.get("IMConnect", TopicEvent.class).post(new TopicEvent().setConnectEvent(connectEvent));
    }

    /**
     * Same as passing false for isReConnect.
     */
    public static void postConnectSuccessEvent() {
        postConnectSuccessEvent(false);
    }

    public static void postConnectSuccessEvent(final boolean isReConnect) {
        LiveEventBus.get("IMConnect", TopicEvent.class).post(new TopicEvent()
                .setConnectEvent(new ConnectEvent(BaseOpEvent.Result.SUCCESS, isReConnect)));
    }

    public static void postDisconnectFailEvent() {
        LiveEventBus.get("IMConnect", TopicEvent.class).post(new TopicEvent()
                .setDisconnectEvent(new DisconnectEvent(BaseOpEvent.Result.FAIL)));
    }

    public static void postDisconnectSuccessEvent() {
        LiveEventBus.get("IMConnect", TopicEvent.class).post(new TopicEvent()
                .setDisconnectEvent(new DisconnectEvent(BaseOpEvent.Result.SUCCESS)));
    }

    public static void postInstantMessage(final String message) {
        LiveEventBus.get("IMConnect", TopicEvent.class).post(new TopicEvent()
                .setInstantMessage(new InstantMessage(message)));
    }

    /**
     * Both publish overloads build the same event. This one takes the trace id directly.
     */
    public static void postPublishMessageEvent(final String publicationTraceId, final BaseOpEvent.Result result) {
        LiveEventBus.get("IMConnect", TopicEvent.class).post(new TopicEvent()
                .setPublishMessageEvent(new PublishMessageEvent(publicationTraceId, result)));
    }

    /**
     * Reads the trace id from the Publication, so a null publication throws NullPointerException
     * before anything is handed over.
     */
    public static void postPublishMessageEvent(final Publication publication, final BaseOpEvent.Result result) {
        LiveEventBus.get("IMConnect", TopicEvent.class).post(new TopicEvent()
                .setPublishMessageEvent(new PublishMessageEvent(publication.getTraceId(), result)));
    }

    /**
     * The subscriptions array and the result go into SubscribeTopicEvent together, and the
     * unsubscribe helper below does the same.
     */
    public static void postSubscribeTopicEvent(Subscription[] subscriptions,
                                               BaseOpEvent.Result result) {
        LiveEventBus.get("IMConnect", TopicEvent.class).post(new TopicEvent()
                .setSubscribeTopicEvent(new SubscribeTopicEvent(subscriptions, result)));
    }

    /**
     * Pairs the message text with a trace id and fills the traceableMessage slot rather than the
     * instantMessage slot that postInstantMessage uses.
     */
    public static void postTraceableInstantMessage(final String traceId, final String instantMessage) {
        LiveEventBus.get("IMConnect", TopicEvent.class).post(new TopicEvent()
                .setTraceableMessage(new TraceableInstantMessage(traceId, instantMessage)));
    }

    public static void postUnsubscribeTopicEvent(Subscription[] subscriptions,
                                                 BaseOpEvent.Result result) {
        LiveEventBus.get("IMConnect", TopicEvent.class).post(new TopicEvent()
                .setUnSubscribeTopicEvent(new UnsubscribeTopicEvent(subscriptions, result)));
    }
}
