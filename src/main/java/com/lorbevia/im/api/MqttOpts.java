/*
 * Bundles the MQTT connection settings: credentials and client id fixed at construction, plus
 * timeouts, keep-alive, clean session and the last-will message, whose defaults chained setters
 * override. Time defaults are in milliseconds, and setMqttOpTimeout is the only setter that
 * converts, from seconds.
 */
package com.lorbevia.im.api;

import androidx.annotation.NonNull;

import com.lorbevia.im.mqtt.QoS;
import com.lorbevia.im.mqtt.protocol.topic.Topic;

import java.util.Arrays;

/**
 * @FileName：com.lorbevia.im.api.MqttOpts
 * @Description：mqtt 相关参数汇总
 */
public final class MqttOpts {
    /**
     * 1 × 60 × 1000 = 60 000 ms, one minute; also the default for connectTimeout.
     */
    public static final long DEFAULT_OP_TIMEOUT_MS = 1 * 60 * 1000; // mqtt 操作超时
    /**
     * 30 × 1000 = 30 000 ms.
     */
    public static final long DEFAULT_KEEP_ALIVE = 30 * 1000;

    /**
     * Seconds-to-milliseconds factor used only by setMqttOpTimeout.
     */
    private static final long DEFAULT_TIME_UNIT = 1000;

    // 认证
    private final String username;
    private final String password;

    // 客户端id
    private final String clientId;

    // mqtt 操作超时时间,ms
    private long opTimeoutMs = DEFAULT_OP_TIMEOUT_MS;

    // 连接超时时间
    private long connectTimeout = DEFAULT_OP_TIMEOUT_MS;

    // 保活时间
    private long keepAlive = DEFAULT_KEEP_ALIVE;
    private boolean cleanSession = true;

    private Topic lastWillTopic;
    private byte[] lastWillPayload;
    /**
     * The QoS and retain defaults belong to the last will, whose topic and payload stay null until
     * setLastWill is called.
     */
    private QoS lastWillQoS = QoS.AT_MOST_ONCE;
    private boolean lastWillRetain = true;

    public MqttOpts(String username, String password, String clientId) {
        this.username = username;
        this.password = password;
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getKeepAlive() {
        return keepAlive;
    }

    public byte[] getLastWillPayload() {
        // Returns a copy, so callers cannot change the stored payload; with no setLastWill call
        // the payload is null and this throws NullPointerException.
        return Arrays.copyOf(lastWillPayload, lastWillPayload.length);
    }

    public QoS getLastWillQoS() {
        return lastWillQoS;
    }

    public Topic getLastWillTopic() {
        return lastWillTopic;
    }

    public long getOpTimeoutMs() {
        return opTimeoutMs;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public boolean isCleanSession() {
        return cleanSession;
    }

    public boolean isLastWillRetain() {
        return lastWillRetain;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit in a chain.
     */
    public void setCleanSession(boolean cleanSession) {
        this.cleanSession = cleanSession;
    }

    /**
     * 连接超时时间
     */
    public MqttOpts setConnectTimeout(long connectTimeout) {
        // Stored as given with no unit conversion, unlike setMqttOpTimeout, so the caller must
        // pass the unit the consumer expects; the default is in milliseconds.
        this.connectTimeout = connectTimeout;
        return this;
    }

    /**
     * 心跳间隔
     */
    public MqttOpts setKeepAlive(long keepAlive) {
        // Stored unconverted; the default of 30 000 is in milliseconds.
        this.keepAlive = keepAlive;
        return this;
    }

    public MqttOpts setLastWill(@NonNull Topic topic, @NonNull byte[] lastWillPayload) {
        this.lastWillTopic = topic;
        // The array is kept as passed, so later changes the caller makes to it show up in what
        // getLastWillPayload copies.
        this.lastWillPayload = lastWillPayload;
        return this;
    }

    public MqttOpts setLastWillQoS(QoS lastWillQoS) {
        this.lastWillQoS = lastWillQoS;
        return this;
    }

    public MqttOpts setLastWillRetain(boolean lastWillRetain) {
        this.lastWillRetain = lastWillRetain;
        return this;
    }

    /**
     * @param opTimeout 操作超时时间,单位为秒
     */
    public MqttOpts setMqttOpTimeout(long opTimeout) {
        // Seconds become milliseconds: an argument of 5 stores 5 × 1000 = 5 000.
        this.opTimeoutMs = opTimeout * DEFAULT_TIME_UNIT;

        return this;
    }
}
