/*
 * Section title row (item type 1) of the search results.
 */
package os.imlive.main.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class MultiItemTitle implements MultiItemEntity {

    /**
     * Gson fills the heading text from the key text, and it stays null when the key is missing.
     */
    @SerializedName("text")
    private String text;

    public MultiItemTitle() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int getItemType() {
        // Type 1 selects the title layout in the multi-type adapter.
        return 1;
    }
}
