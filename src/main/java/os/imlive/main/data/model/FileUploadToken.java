/*
 * Holds three strings that Gson reads from the contentType, uploadUrl and downloadUrl keys into
 * m-prefixed fields; the getters and setters use the unprefixed names and do no checks.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class FileUploadToken {

    @SerializedName("contentType")
    private String mContentType;
    @SerializedName("downloadUrl")
    private String mDownloadUrl;
    @SerializedName("uploadUrl")
    private String mUploadUrl;

    public String getContentType() {
        return mContentType;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getUploadUrl() {
        return mUploadUrl;
    }

    public void setContentType(String contentType) {
        mContentType = contentType;
    }

    public void setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        mUploadUrl = uploadUrl;
    }
}
