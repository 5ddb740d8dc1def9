/*
 * Collects a room's background id, cover URL, name, tag id and title, plus the ints indexUnshow,
 * length and wide, as Java-serializable data. The all-field constructor is the only one, so every
 * instance starts fully specified.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class MyRoomInfo implements Serializable {
    private int bgId;
    private String coverUrl;
    private int indexUnshow;
    /**
     * length and wide are kept exactly as given; nothing here checks their range or sign.
     */
    private int length;
    private String roomName;
    private int tagId;
    private String title;
    private int wide;

    /**
     * Arguments are positional and five of them are ints, so swapping, say, length and wide still
     * compiles; callers must follow this exact order: bgId, coverUrl, indexUnshow, length,
     * roomName, tagId, title, wide.
     */
    public MyRoomInfo(int bgId, String coverUrl, int indexUnshow, int length, String roomName, int tagId, String title, int wide) {
        this.bgId = bgId;
        this.coverUrl = coverUrl;
        this.indexUnshow = indexUnshow;
        this.length = length;
        this.roomName = roomName;
        this.tagId = tagId;
        this.title = title;
        this.wide = wide;
    }

    public int getBgId() {
        return bgId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getIndexUnshow() {
        return indexUnshow;
    }

    public int getLength() {
        return length;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getTagId() {
        return tagId;
    }

    public String getTitle() {
        return title;
    }

    public int getWide() {
        return wide;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setIndexUnshow(int indexUnshow) {
        this.indexUnshow = indexUnshow;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWide(int wide) {
        this.wide = wide;
    }
}
