/*
 * Describes a mount animation for a user as Gson parses it: an animation type and URL, WebP width
 * and height, a duration in milliseconds and a scene code. Accessors return the fields unchanged,
 * and toString prints them all.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName: LiveMount
 * @Description: 坐骑
 */
public class LiveMount {

    @SerializedName("user")
    private LiveUser user;
    @SerializedName("carAnimationType")
    private String carAnimationType;
    @SerializedName("carAnimationUrl")
    private String carAnimationUrl;
    /**
     * Height and width stay 0 when their keys are missing. Nothing here checks that they are
     * positive.
     */
    @SerializedName("webpHeight")
    private int webpHeight;
    @SerializedName("webpWidth")
    private int webpWidth;
    /**
     * The key webpMillis maps to a field and accessors named WebpMillisecond. If the JSON key
     * changes, only the annotation has to follow. Absent means 0.
     */
    @SerializedName("webpMillis")
    private int mWebpMillisecond;
    /**
     * sceneCode is a long, so large numeric codes fit without overflow.
     */
    @SerializedName("sceneCode")
    private long sceneCode;

    public String getCarAnimationType() {
        return carAnimationType;
    }

    public String getCarAnimationUrl() {
        return carAnimationUrl;
    }

    public long getSceneCode() {
        return sceneCode;
    }

    public LiveUser getUser() {
        return user;
    }

    public int getWebpHeight() {
        return webpHeight;
    }

    public int getWebpMillisecond() {
        return mWebpMillisecond;
    }

    public int getWebpWidth() {
        return webpWidth;
    }

    public void setCarAnimationType(String carAnimationType) {
        this.carAnimationType = carAnimationType;
    }

    public void setCarAnimationUrl(String carAnimationUrl) {
        this.carAnimationUrl = carAnimationUrl;
    }

    public void setSceneCode(long sceneCode) {
        this.sceneCode = sceneCode;
    }

    public void setUser(LiveUser user) {
        this.user = user;
    }

    public void setWebpHeight(int webpHeight) {
        this.webpHeight = webpHeight;
    }

    public void setWebpMillisecond(int webpMillisecond) {
        mWebpMillisecond = webpMillisecond;
    }

    public void setWebpWidth(int webpWidth) {
        this.webpWidth = webpWidth;
    }

    @Override
    public String toString() {
        // The log string shows the Java field name mWebpMillisecond, not the JSON key webpMillis,
        // and prints user through LiveUser.toString.
        return "LiveMount{" +
                "user=" + user +
                ", carAnimationType='" + carAnimationType + '\'' +
                ", carAnimationUrl='" + carAnimationUrl + '\'' +
                ", webpHeight=" + webpHeight +
                ", webpWidth=" + webpWidth +
                ", mWebpMillisecond=" + mWebpMillisecond +
                ", sceneCode=" + sceneCode +
                '}';
    }
}
