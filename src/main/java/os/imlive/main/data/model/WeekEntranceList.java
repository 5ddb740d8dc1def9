/*
 * Models a list of activity entrance entries parsed from the "activityList" JSON array. Each entry
 * carries display attributes: alpha, color, two text fields, an H5 page URL, an icon flag and a
 * type. The wrapper and the entry class both implement Serializable with fixed serialVersionUIDs.
 * The whole structure can therefore go into a Bundle or Intent and be rebuilt, as long as the
 * field layout stays compatible.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WeekEntranceList implements Serializable {
    private static final long serialVersionUID = 2488305505910267915L;

    /**
     * Because this class is static and nested, it holds no reference to the outer list and can be
     * serialized or passed on its own.
     */
    public static class WeekEntranceInfo implements Serializable {
        private static final long serialVersionUID = -4497195264206365295L;
        @SerializedName("alpha")
        private int alpha;
        @SerializedName("color")
        private String color;
        @SerializedName("content")
        private String content;
        @SerializedName("contentText")
        private String contentText;
        @SerializedName("h5Url")
        private String h5Url;
        @SerializedName("iconShow")
        private int iconShow;
        @SerializedName("type")
        private int type;

        public int getAlpha() {
            return alpha;
        }

        public String getColor() {
            return color;
        }

        public String getContent() {
            return content;
        }

        public String getContentText() {
            return contentText;
        }

        public String getH5Url() {
            return h5Url;
        }

        public int getIconShow() {
            return iconShow;
        }

        public int getType() {
            return type;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setContentText(String contentText) {
            this.contentText = contentText;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public void setIconShow(int iconShow) {
            this.iconShow = iconShow;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Java serialization of the wrapper succeeds only if the list implementation is itself
     * Serializable, as the ArrayList that Gson creates by default is.
     */
    @SerializedName("activityList")
    private List<WeekEntranceInfo> activityList;

    public List<WeekEntranceInfo> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<WeekEntranceInfo> activityList) {
        this.activityList = activityList;
    }
}
