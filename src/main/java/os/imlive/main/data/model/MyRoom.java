/*
 * Describes one room as Java-serializable data: its owner, room ids and name, cover, background,
 * tag, audience count and follow, lock and status values, all reached through plain getters and
 * setters. Serializing a room also writes its MasterUser, RoomBg and Tag, so it succeeds only if
 * the objects held there are serializable too. No serialVersionUID is declared, so the default one
 * is computed from the class shape, and changing the fields makes earlier serialized rooms
 * unreadable.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class MyRoom implements Serializable {
    private MasterUser masterUser;
    private boolean follow;
    private String role;
    private Tag tag;
    private int audienceCount;
    private int coverAuthStatus;
    private int authStatus;
    private String coverUrl;
    private RoomBg bg;
    /**
     * roomId is an int and unRoomId a long, each with its own setter; nothing here keeps the two
     * in step.
     */
    private int roomId;
    private String roomName;
    /**
     * locked and follow read false until set.
     */
    private boolean locked;
    private long unRoomId;

    public int getAudienceCount() {
        return audienceCount;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public RoomBg getBg() {
        return bg;
    }

    public int getCoverAuthStatus() {
        return coverAuthStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public MasterUser getMasterUser() {
        return masterUser;
    }

    public String getRole() {
        return role;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public Tag getTag() {
        return tag;
    }

    public long getUnRoomId() {
        return unRoomId;
    }

    public boolean isFollow() {
        return follow;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setAudienceCount(int audienceCount) {
        this.audienceCount = audienceCount;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setBg(RoomBg bg) {
        this.bg = bg;
    }

    public void setCoverAuthStatus(int coverAuthStatus) {
        this.coverAuthStatus = coverAuthStatus;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMasterUser(MasterUser masterUser) {
        this.masterUser = masterUser;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public void setUnRoomId(long unRoomId) {
        this.unRoomId = unRoomId;
    }

    /**
     * Tag is an inner class, not static, so a Tag can only be made through a MyRoom instance, and
     * serializing a Tag also writes the enclosing MyRoom through its hidden outer reference.
     */
    public class Tag implements Serializable {
        private int tagId;
        private String name;
        private String tagUrl;

        public String getName() {
            return name;
        }

        public int getTagId() {
            return tagId;
        }

        public String getTagUrl() {
            return tagUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagUrl(String tagUrl) {
            this.tagUrl = tagUrl;
        }
    }
}
