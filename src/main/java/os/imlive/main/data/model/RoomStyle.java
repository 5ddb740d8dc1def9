/*
 * A room theme (tag) offered when a voice room is created or edited.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

public class RoomStyle {

    @SerializedName("tagId")
    private int tagId;

    @SerializedName("tagName")
    private String tagName;

    public RoomStyle() {
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
