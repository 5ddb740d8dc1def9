/*
 * Wraps one Paho MqttAndroidClient for the IM connection: connect builds the client from the
 * stored MqttOpts and installs InternalMqttCallImpl, and publish, subscribe, unsubscribe and
 * disconnect then act on that client. Outcomes are reported asynchronously as EventBusUtils events
 * rather than through return values, and the returned Optional carries the Paho token only when a
 * call got far enough to produce one. currentActiveSubscriptions is the shared state: subscribe
 * adds to it once the broker confirms, unsubscribe removes from it, and after an automatic
 * reconnect the callback resubscribes everything it holds. connect must run first, because the
 * other operations throw or abort while mqttClient is null.
 */
package com.lorbevia.im.mqtt.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.lorbevia.im.api.MqttOpts;
import com.lorbevia.im.api.ProcessOpts;
import com.lorbevia.im.api.events.BaseOpEvent;
import com.lorbevia.im.mqtt.Publication;
import com.lorbevia.im.mqtt.Subscription;
import com.lorbevia.im.util.EventBusUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import os.imlive.framework.utils.LogUtil;

public class MqttManager {
    /**
     * Prefixed with "mqtt" and the fully qualified class name; getTag exposes it to the anonymous
     * listeners below.
     */
    private static final String TAG = "mqtt" + MqttManager.class.getName();

    /**
     * Connection-level callback installed by connect; it turns Paho's connect, loss and arrival
     * callbacks into EventBusUtils events and hands incoming messages to MessageProcessorManager.
     */
    public static class InternalMqttCallImpl implements MqttCallbackExtended {
        /**
         * Plain class name, without the "mqtt" prefix the outer TAG has.
         */
        private static final String TAG = com.lorbevia.im.mqtt.manager.MqttManager.InternalMqttCallImpl.class.getName();
        private final MqttManager manager;
        /**
         * Taken from ProcessOpts when connect runs and passed on every message, so all arrivals on
         * this client use the same filters.
         */
        private final List<Predicate<String>> filters;

        public InternalMqttCallImpl(final MqttManager manager, List<Predicate<String>> filters) {
            this.manager = manager;
            this.filters = filters;
        }

        @Override
        public void connectComplete(final boolean reconnect, final String uri) {
            // Because connect enables automatic reconnect, Paho can reconnect on its own;
            // reconnect is true only in that case.
            if (reconnect) {
                LogUtil.logInfoWithTag(TAG, "Re-connected to server=" + uri);
                // 重新连接后自动重新订阅topic
                manager.subscribe(manager.getCurrentActiveSubscriptions());
            } else {
                LogUtil.logInfoWithTag(TAG, "Connected to server=" + uri);
            }

            // Both events are posted in every case, success first. On a reconnect this happens
            // right after the resubscribe request is issued, before the broker has answered it.
            EventBusUtils.postConnectSuccessEvent(reconnect);
            EventBusUtils.postConnectedEvent(reconnect);
        }

        @Override
        public void connectionLost(final Throwable cause) {
            // A non-null cause posts the corrupted event, while a null cause posts the plain
            // disconnected event instead.
            if (cause != null) {
                LogUtil.logWarningTagged(TAG, "Connection lost cause=" + cause.toString());
                EventBusUtils.postConnCorruptedEvent();
            } else {
                EventBusUtils.postDisconnectedEvent();
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            // Every topic on this client goes through the same dispatch path, and any exception
            // from it propagates back into Paho.
            MessageProcessorManager.getInstance(filters).dispatchMessage(topic, message);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }
    }

    /**
     * Holds only subscriptions the broker confirmed, because entries are added in subscribe's
     * onSuccess, and it is the list replayed on reconnect. Duplicate adds collapse according to
     * Subscription's equals. The copy-on-write set lets the listener callbacks add entries while a
     * snapshot is being taken.
     */
    private CopyOnWriteArraySet<Subscription> currentActiveSubscriptions = new CopyOnWriteArraySet<>();
    /**
     * Null until connect runs, and replaced on every connect call. While it is null, publish,
     * subscribe and unsubscribe throw IllegalStateException, disconnect returns absent and
     * isConnected returns false.
     */
    private MqttAndroidClient mqttClient;
    private String uri;
    private MqttOpts mqttOpts;

    public MqttManager(final String uri, @NonNull final MqttOpts opts) {
        this.uri = uri;
        this.mqttOpts = opts;
    }

    private void addSubscriptions(final Subscription[] subscriptions) {
        currentActiveSubscriptions.addAll(Arrays.asList(subscriptions));
    }

    private void removeSubscriptions(final Subscription[] subscriptions) {
        currentActiveSubscriptions.removeAll(Arrays.asList(subscriptions));
    }

    /**
     * Each call releases the previous client and creates a new one, so later operations act on
     * the newest client. The returned token may be empty when connect throws synchronously, in which
     * case only the connect-fail event is posted.
     */
    public Optional<IMqttToken> connect(Context context, ProcessOpts processOpts) {
        release();
        mqttClient = new MqttAndroidClient(context, uri, mqttOpts.getClientId());

        MqttConnectOptions conOpts = new MqttConnectOptions();
        conOpts.setUserName(mqttOpts.getUsername());
        // getPassword must be non-null here, or toCharArray throws before any connection attempt.
        conOpts.setPassword(mqttOpts.getPassword().toCharArray());
        conOpts.setAutomaticReconnect(true);
        conOpts.setCleanSession(mqttOpts.isCleanSession());
        conOpts.setKeepAliveInterval((int) mqttOpts.getKeepAlive() / 1000);
        // MqttOpts holds milliseconds while Paho takes seconds, so a 30000 ms timeout becomes 30
        // and anything below 1000 ms truncates to 0.
        conOpts.setConnectionTimeout((int) (mqttOpts.getConnectTimeout() / 1000));

        // A last will is set only when both its topic and payload exist; its QoS and retain flag
        // are read only inside this branch.
        if (mqttOpts.getLastWillTopic() != null && mqttOpts.getLastWillPayload() != null) {
            conOpts.setWill(
                    mqttOpts.getLastWillTopic().getLiteral(), mqttOpts.getLastWillPayload(),
                    mqttOpts.getLastWillQoS().value, mqttOpts.isLastWillRetain()
            );
        }
        // The callback must be set before connect so that the first connectComplete is not missed.
        mqttClient.setCallback(new InternalMqttCallImpl(this, processOpts.getFilters()));

        IMqttToken connect = null;
        try {
            connect = mqttClient.connect(conOpts, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {

                }

                @Override
                public void onFailure(final IMqttToken asyncActionToken, final Throwable exception) {
                    LogUtil.logErrorTagged(
                            getTag(),
                            "Fail to connect to IM server exception="
                                    + (exception == null ? "null" : exception.toString())
                                    + ", IMqttToken="
                                    + (asyncActionToken == null ? "null" : " MqttException=" + asyncActionToken.getException()));
                    boolean isMqttException = exception instanceof MqttException;
                    // 32110 / 32100: connect already in progress or client already connected
                    if(isMqttException
                            && (((exception instanceof MqttException) && ((MqttException)exception).getReasonCode() == 32110)
                                || ((exception instanceof MqttException) && ((MqttException)exception).getReasonCode() == 32100))){
                        // For these two codes no failure event is posted, since an attempt is
                        // still running or the client is already connected.
                        LogUtil.logWarningTagged(getTag(),"connect onFailure reasonCode=" + ((MqttException)exception).getReasonCode());
                    }else{
                        // 连接失败，发送连接失败和连接中断事件
                        EventBusUtils.postConnCorruptedEvent();
                        if(isMqttException){
                            EventBusUtils.postConnectFailEvent((MqttException) exception);
                        }else{
                            EventBusUtils.postConnectFailEvent();
                        }
                    }
                }
            });
        } catch (MqttException e) {
            // This synchronous path posts only the connect-fail event, not the corrupted event the
            // async failure path posts.
            LogUtil.logErrorTagged(TAG, "Connection error" + e.toString());
            EventBusUtils.postConnectFailEvent(e);
        }

        return Optional.fromNullable(connect);
    }

    public Optional<IMqttToken> disconnect() {
        // Both guards return absent without posting any event, so calling disconnect twice is
        // harmless.
        if (mqttClient == null) {
            LogUtil.logWarningTagged(TAG, "Aborting mqtt disconnection, no initialized mqtt client.");
            return Optional.absent();
        }

        if (!mqttClient.isConnected()) {
            LogUtil.logWarningTagged(TAG, "Aborting mqtt disconnection, connection has been closed");
            return Optional.absent();
        }

        IMqttToken disconnect = null;
        try {
            // If this throws, a disconnect-fail event is posted and an empty Optional is returned.
            disconnect = mqttClient.disconnect();
        } catch (MqttException e) {
            LogUtil.logErrorTagged(TAG, "Disconnection error" + e.toString());
            EventBusUtils.postDisconnectFailEvent();
        }

        return Optional.fromNullable(disconnect);
    }

    /**
     * Lets the client go: a connected one is disconnected, and its receiver and service binding
     * are released. A client that is not connected stays open in Paho's service, where the next
     * client for the same server and client id takes its connection over.
     */
    public void release() {
        if (mqttClient != null) {
            disconnect();
            mqttClient.unregisterResources();
        }
    }

    public Subscription[] getCurrentActiveSubscriptions() {
        // Returns a new array copied from the set, so later adds or removals do not show in it.
        return currentActiveSubscriptions.toArray(new Subscription[0]);
    }

    public boolean isConnected() {
        return mqttClient != null && mqttClient.isConnected();
    }

    public Optional<IMqttToken> publish(final Publication publication) {
        // Unlike subscribe, a missing client or a null publication throws here instead of
        // returning absent.
        if (mqttClient == null) {
            LogUtil.logErrorTagged(TAG, "publish failed, mqtt client is not initialized");
            throw new IllegalStateException("MQTT client not initialized");
        }

        if (publication == null) {
            LogUtil.logErrorTagged(TAG, "publish failed, publication is empty");
            throw new IllegalArgumentException("MQTT publication is empty");
        }

        IMqttDeliveryToken publish = null;

        try {
            publish = mqttClient.publish(publication.getTopic().getLiteral(),
                    publication.getMessage(), null, new IMqttActionListener() {
                        @Override
                        public void onSuccess(IMqttToken asyncActionToken) {
                            // The payload bytes are decoded with the platform default charset only
                            // for logging.
                            LogUtil.logInfoWithTag(
                                    getTag(),
                                    "Publish message successfully, topic: "
                                            + publication.getTopic().getLiteral()
                                            + ", message: "
                                            + new String(publication.getMessage()
                                            .getPayload()));
                            // Each publish gets its own result event, SUCCESS here and FAIL in
                            // onFailure, carrying the original publication.
                            EventBusUtils.postPublishMessageEvent(publication, BaseOpEvent.Result.SUCCESS);
                        }

                        @Override
                        public void onFailure(IMqttToken asyncActionToken,
                                              Throwable exception) {
                            LogUtil.logErrorTagged(
                                    getTag(),
                                    "Fail to publish message to topic: "
                                            + publication.getTopic().getLiteral()
                                            + ", message: "
                                            + new String(publication.getMessage()
                                            .getPayload())
                                            + " exception="
                                            + (exception == null ? "null"
                                            : exception.toString()));
                            EventBusUtils.postPublishMessageEvent(publication, BaseOpEvent.Result.FAIL);
                        }
                    });
        } catch (MqttException e) {
            // A synchronous failure is only logged; no publish event is posted, and the returned
            // Optional is empty.
            LogUtil.logErrorTagged(TAG, "Publish message error=" + e.toString());
        }

        return Optional.fromNullable(publish);
    }

    public Optional<IMqttToken> subscribe(final Subscription[] subscriptions) {
        if (mqttClient == null) {
            LogUtil.logErrorTagged(TAG, "Subscribe failed, mqtt client is not initialized");
            throw new IllegalStateException("MQTT client not initialized");
        }

        // An empty or null array returns absent. This is also the path taken when a reconnect
        // finds no saved subscriptions.
        if (subscriptions == null || subscriptions.length <= 0) {
            LogUtil.logWarningTagged(TAG, "Subscribe failed, subscriptions is empty, aborting");
            return Optional.absent();
        }

        final String topics[] = new String[subscriptions.length];
        final int[] qos = new int[subscriptions.length];

        // Builds parallel arrays, so a topic and its QoS share the same index; for example,
        // subscriptions for "a" at QoS 1 and "b" at QoS 0 give topics ["a","b"] and qos [1,0].
        for (int i = 0; i < subscriptions.length; i++) {
            Subscription subscription = subscriptions[i];
            topics[i] = subscription.getTopic().getLiteral();
            qos[i] = subscription.getQos().value;
        }

        IMqttToken subscribe = null;

        try {
            subscribe = mqttClient.subscribe(topics, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtil.logInfoWithTag(getTag(),
                            "Subscribe topics successfully, topics: " + Arrays.toString(topics) + " qos: " + Arrays.toString(qos));
                    // Subscriptions are recorded only on success, so a failed request is not
                    // replayed on the next reconnect.
                    addSubscriptions(subscriptions);
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // Failure is only logged; no event is posted and the set is left unchanged.
                    LogUtil.logErrorTagged(
                            getTag(),
                            "Fail to subscribe topics, topics: "
                                    + Arrays.toString(topics)
                                    + " qos: "
                                    + Arrays.toString(qos)
                                    + " exception: "
                                    + (exception == null ? "null" : exception
                                    .toString()));
                }
            });
        } catch (MqttException e) {
            LogUtil.logErrorTagged(TAG, "Subscribe topics error: " + e.toString());
        }

        return Optional.fromNullable(subscribe);
    }

    public Optional<IMqttToken> unsubscribe(final Subscription[] subscriptions) {
        if (mqttClient == null) {
            LogUtil.logErrorTagged(TAG, "Unsubscribe failed, mqtt client is not initialized");
            throw new IllegalStateException("MQTT client not initialized");
        }

        // Unlike subscribe, an empty or null array throws here instead of returning absent.
        if (subscriptions == null || subscriptions.length <= 0) {
            LogUtil.logErrorTagged(TAG, "Unsubscribe failed, subscriptions is empty.");
            throw new IllegalArgumentException("MQTT subscriptions is empty");
        }

        // Removal happens before the request is sent, so these topics leave the reconnect set
        // whether or not the broker confirms the unsubscribe.
        removeSubscriptions(subscriptions);

        final String topics[] = new String[subscriptions.length];

        for (int i = 0; i < subscriptions.length; i++) {
            topics[i] = subscriptions[i].getTopic().getLiteral();
        }

        IMqttToken unsubscribe = null;

        try {
            unsubscribe = mqttClient.unsubscribe(topics, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    LogUtil.logInfoWithTag(getTag(),
                            "Unsubscribe topics successfully, topics=" + Arrays.toString(topics));
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtil.logErrorTagged(
                            getTag(),
                            "Fail to unsubscribe, topics=" + Arrays.toString(topics) + "exception=" + (exception == null ? "null" : exception.toString())
                    );
                }
            });
        } catch (MqttException e) {
            LogUtil.logErrorTagged(TAG, "Unsubscribe topics error=" + e.toString());
        }

        return Optional.fromNullable(unsubscribe);
    }

    public static String getTag() {
        return TAG;
    }

}
