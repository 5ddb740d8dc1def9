/*
 * Holds a task-gift payload that Gson decodes from JSON, with each key mapped to a field through
 * @SerializedName. The top-level entry has an icon, a name, a type and a link, plus a list of
 * TaskGiftInfo items. Each item pairs a gift id with collectNumber and needNumber counts read from
 * the same payload. Neither level holds any logic, so the values kept are exactly those decoded or
 * set.
 */
package os.imlive.main.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveTaskGift implements Serializable {
    /**
     * Fixed stream id for Java serialization; changing it makes previously serialized instances
     * fail to read back.
     */
    private static final long serialVersionUID = -2536574925960578419L;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("taskGift")
    private List<TaskGiftInfo> taskGift;
    @SerializedName("type")
    private int type;
    @SerializedName("url")
    private String url;

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getName() {
        return this.name;
    }

    public List<TaskGiftInfo> getTaskGift() {
        return this.taskGift;
    }

    public int getType() {
        return this.type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTaskGift(List<TaskGiftInfo> taskGift) {
        this.taskGift = taskGift;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * One entry of taskGift; declared static, so it holds no reference to an enclosing
     * LiveTaskGift.
     */
    public static class TaskGiftInfo implements Serializable {
        private static final long serialVersionUID = -8808172480364690504L;
        @SerializedName("collectNumber")
        private int collectNumber;
        @SerializedName("giftId")
        private int giftId;
        @SerializedName("name")
        private String name;
        @SerializedName("needNumber")
        private int needNumber;
        private String popoUrl;
        @SerializedName("url")
        private String url;

        public int getCollectNumber() {
            return this.collectNumber;
        }

        public int getGiftId() {
            return this.giftId;
        }

        public String getName() {
            return this.name;
        }

        public int getNeedNumber() {
            return this.needNumber;
        }

        public String getPopoUrl() {
            return this.popoUrl;
        }

        public String getUrl() {
            return this.url;
        }

        public void setCollectNumber(int collectNumber) {
            this.collectNumber = collectNumber;
        }

        public void setGiftId(int giftId) {
            this.giftId = giftId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeedNumber(int needNumber) {
            this.needNumber = needNumber;
        }

        public void setPopoUrl(String popoUrl) {
            this.popoUrl = popoUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
