/*
 * Holds one room background option as plain fields with getters and setters; no method checks or
 * derives any value. It is Serializable, so instances can travel wherever Java serialization is
 * used, such as Intent extras.
 */
package os.imlive.main.data.model;

import java.io.Serializable;

public class RoomBackground implements Serializable {

    private String backgroundImage;
    private int backgroundId;
    private String backgroundName;
    private String previewUrl;
    /**
     * Named isUsing, with accessors isUsing() and setUsing(), so bean-style tools see the property
     * as using.
     */
    private boolean isUsing;
    private long expireTime;


    public String getBackgroundImage() {
        return backgroundImage;
    }

    public int getBackgroundId() {
        return backgroundId;
    }

    public String getBackgroundName() {
        return backgroundName;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public boolean isUsing() {
        return isUsing;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }

    public void setBackgroundName(String backgroundName) {
        this.backgroundName = backgroundName;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setUsing(boolean using) {
        isUsing = using;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

}
