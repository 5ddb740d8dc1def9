/*
 * Protocol envelope around a business object, carrying a fixed version string, a creation time in
 * milliseconds and a trace id. toJson serializes the whole envelope through Gson, and toByteArray
 * encodes that JSON with the platform default charset.
 */
package com.lorbevia.im.mqtt.protocol.message;

import com.google.gson.Gson;

import org.apache.commons.lang3.RandomStringUtils;

public class Payload<E> {
    /**
     * Shared instance used whenever no Gson is passed in; Gson skips static fields, so this one
     * never appears in the JSON.
     */
    private static final Gson GSON = new Gson();

    /**
     * 协议版本号
     */
    private final String version = "v1.0.0";
    /**
     * 时间戳
     */
    private final long messageTime;
    /**
     * traceId 15位的随机字符串
     */
    private final String msgTraceId;
    /**
     * 消息主体，具体内容
     */
    private final E data;

    /**
     * Stamps the current time and generates a 15-character trace id of its own.
     */
    public Payload(E data) {
        this.messageTime = System.currentTimeMillis();
        this.msgTraceId = RandomStringUtils.randomNumeric(15);
        this.data = data;
    }

    public Payload(String msgTraceId, E data) {
        this(System.currentTimeMillis(), msgTraceId, data);
    }

    public Payload(long messageTime, String msgTraceId, E data) {
        this.messageTime = messageTime;
        this.msgTraceId = msgTraceId;
        this.data = data;
    }

    /**
     * Serializes only data, not the envelope, and gives an empty string when data is null.
     */
    public String convertBusinessData() {
        return data == null ? "" : GSON.toJson(data);
    }

    public E getData() {
        return data;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public String getMsgTraceId() {
        return msgTraceId;
    }

    public String getVersion() {
        return version;
    }

    public byte[] toByteArray() {
        return toJson().getBytes();
    }

    public String toJson() {
        return toJson(GSON);
    }

    public String toJson(final Gson gson) {
        // A null gson falls back to the shared instance.
        return gson == null ? GSON.toJson(this) : gson.toJson(this);
    }
}
