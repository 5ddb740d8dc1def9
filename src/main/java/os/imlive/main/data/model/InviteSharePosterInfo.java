/*
 * Holds one share poster: a QR code string and an image, read from the qrCode and img keys.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class InviteSharePosterInfo {
    @SerializedName("qrCode")
    private String qrCode;
    /**
     * The img key maps to shareImg, the same key name that InviteShareLinkInfo uses.
     */
    @SerializedName("img")
    private String shareImg;

    public String getQrCode() {
        return qrCode;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }
}
