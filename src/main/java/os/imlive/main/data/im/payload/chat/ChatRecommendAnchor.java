/*
 * Describes a recommended anchor as Gson parses it from JSON, and because it is Serializable it
 * can also go through Java serialization. Two numeric ids, shortId and uuid, sit beside display
 * strings and a PayloadType read from the "type" key.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import os.imlive.main.data.im.payload.PayloadType;

/**
 * 推荐主播
 */
public class ChatRecommendAnchor implements Serializable {

    @SerializedName("shortId")
    private long shortId;

    @SerializedName("popoUrl")
    private String popoUrl;

    @SerializedName("content")
    private String content;

    @SerializedName("url")
    private String url;

    /**
     * Gson converts the "type" value into PayloadType, and an absent key leaves the field null.
     */
    @SerializedName("type")
    private PayloadType type;

    @SerializedName("name")
    private String name;

    /**
     * The uuid is a long here, while ChatReturnPackage keeps its uuid as a String, so the two
     * cannot be compared without conversion.
     */
    @SerializedName("uuid")
    private long uuid;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public long getShortId() {
        return shortId;
    }

    public PayloadType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public long getUuid() {
        return uuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public void setType(PayloadType type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }
}
