/*
 * Models a message that Gson parses from JSON: an extType tag, a title and text, user and anchor
 * ids, links and a sign status, plus a list of ChatReturnPackageImage prizes. It implements
 * Serializable so an instance, prizes included, can go through Java serialization, and toString
 * renders every field for logging.
 */
package os.imlive.main.data.im.payload.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChatReturnPackage implements Serializable {
    /**
     * A fixed serialization id keeps earlier serialized instances readable while it stays
     * unchanged; changing it makes them fail to load.
     */
    private static final long serialVersionUID = 1359801395182377432L;

    @SerializedName("extType")
    private String extType;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;


    /**
     * Both ids are kept as strings, exactly as the JSON supplies them.
     */
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("anchorUuid")
    private String anchorUuid;

    @SerializedName("popoUrl")
    private String popoUrl;

    @SerializedName("photoUrl")
    private String photoUrl;

    @SerializedName("signStatus")
    private boolean signStatus;

    /**
     * The JSON key "userName" binds to the field name, so getName and setName read and write the
     * userName value.
     */
    @SerializedName("userName")
    private String name;

    /**
     * If the payload lacks this key the list stays null rather than empty, so callers iterating it
     * must check first.
     */
    @SerializedName("prizeList")
    private List<ChatReturnPackageImage> prizeList;

    public String getExtType() {
        return extType;
    }

    public String getAnchorUuid() {
        return anchorUuid;
    }

    public String getName() {
        return name;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getPopoUrl() {
        return popoUrl;
    }

    public List<ChatReturnPackageImage> getPrizeList() {
        return prizeList;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isSignStatus() {
        return signStatus;
    }

    public void setAnchorUuid(String anchorUuid) {
        this.anchorUuid = anchorUuid;
    }

    public void setExtType(String extType) {
        this.extType = extType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPopoUrl(String popoUrl) {
        this.popoUrl = popoUrl;
    }

    public void setPrizeList(List<ChatReturnPackageImage> prizeList) {
        this.prizeList = prizeList;
    }

    public void setSignStatus(boolean signStatus) {
        this.signStatus = signStatus;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Null fields print as the word null; prizeList is printed through List.toString, which
        // calls each ChatReturnPackageImage.toString in turn.
        return "ChatReturnPackage{" +
                "extType='" + extType + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", uuid='" + uuid + '\'' +
                ", anchorUuid='" + anchorUuid + '\'' +
                ", popoUrl='" + popoUrl + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", signStatus=" + signStatus +
                ", name=" + name +
                ", prizeList=" + prizeList +
                '}';
    }
}
