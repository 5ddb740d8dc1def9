/*
 * Holds the content to share: text, image, link, title, and two flags. It is built in code through
 * the no-argument constructor and setters rather than from annotated JSON. The object is parcelled
 * as four strings and then two flag bytes. The Parcel constructor reads them back in the same
 * order, so changes must be made on both sides.
 */
package os.imlive.main.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfo implements Parcelable {
    private String shareContent;

    private String shareImage;
    private String shareLink;
    private String shareTitle;

    /**
     * Defaults to false until a setter or unparcelling changes it.
     */
    private boolean isOnlyImage;
    private boolean isLocalImg;

    /**
     * Starts with every string null and both flags false, for callers that fill the fields through
     * setters.
     */
    public ShareInfo() {

    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public boolean isLocalImg() {
        return isLocalImg;
    }

    public boolean isOnlyImage() {
        return isOnlyImage;
    }

    public void setLocalImg(boolean localImg) {
        isLocalImg = localImg;
    }

    public void setOnlyImage(boolean onlyImage) {
        isOnlyImage = onlyImage;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareContent);
        dest.writeString(this.shareImage);
        dest.writeString(this.shareLink);
        dest.writeString(this.shareTitle);
        // Each flag becomes one byte, 1 or 0, which the constructor turns back with != 0.
        dest.writeByte(this.isOnlyImage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLocalImg ? (byte) 1 : (byte) 0);
    }


    /**
     * Found by the framework under this name. It delegates to the Parcel constructor.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    /**
     * Reads the four strings and then the two bytes, matching writeToParcel. Reading isLocalImg
     * before isOnlyImage would swap the two flags silently.
     */
    public ShareInfo(Parcel in) {
        this.shareContent = in.readString();
        this.shareImage = in.readString();
        this.shareLink = in.readString();
        this.shareTitle = in.readString();
        this.isOnlyImage = in.readByte() != 0;
        this.isLocalImg = in.readByte() != 0;
    }

}
