/*
 * Holds an image chat message read from JSON, with the image link stored in mUrl under the key
 * "imgUrl" and the same say-hi flags as the text and voice messages.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

public class ChatImg {

    @SerializedName("imgUrl")
    private String mUrl;

    @SerializedName("textInList")
    private String mTextInList;

    /**
     * When the key is missing, the initializer runs through the implicit constructor Gson uses and
     * keeps the flag false.
     */
    @SerializedName("isSayHiMsg")
    private boolean isSayHiMsg = false;

    @SerializedName("isAutoSayHiMsg")
    private boolean isAutoSayHiMsg = false;

    public String getTextInList() {
        return mTextInList;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isAutoSayHiMsg() {
        return isAutoSayHiMsg;
    }

    public boolean isSayHiMsg() {
        return isSayHiMsg;
    }

    public void setAutoSayHiMsg(boolean autoSayHiMsg) {
        isAutoSayHiMsg = autoSayHiMsg;
    }

    public void setSayHiMsg(boolean sayHiMsg) {
        isSayHiMsg = sayHiMsg;
    }

    public void setTextInList(String textInList) {
        mTextInList = textInList;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

}
