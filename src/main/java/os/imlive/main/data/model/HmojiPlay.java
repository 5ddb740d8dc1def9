/*
 * Plain Serializable holder for one playable item's settings: a code, a GIF link with a time
 * value, an icon link, and several integer flags. It has no logic: every getter returns its field
 * and every setter overwrites it. Strings default to null and ints to 0.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class HmojiPlay implements Serializable {

    private int code;
    private int gifTime;
    private String gifUrl;
    /**
     * gifUrlIgnore, lock, persist and preempt are ints rather than booleans, so values other than
     * 0 and 1 are kept exactly as given.
     */
    private int gifUrlIgnore;
    private String iconUrl;
    private int lock;
    private int persist;
    private int preempt;

    public int getCode() {
        return code;
    }

    public int getGifTime() {
        return gifTime;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public int getGifUrlIgnore() {
        return gifUrlIgnore;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getLock() {
        return lock;
    }

    public int getPersist() {
        return persist;
    }

    public int getPreempt() {
        return preempt;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setGifTime(int gifTime) {
        this.gifTime = gifTime;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setGifUrlIgnore(int gifUrlIgnore) {
        this.gifUrlIgnore = gifUrlIgnore;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLock(int lock) {
        this.lock = lock;
    }

    public void setPersist(int persist) {
        this.persist = persist;
    }

    public void setPreempt(int preempt) {
        this.preempt = preempt;
    }
}
