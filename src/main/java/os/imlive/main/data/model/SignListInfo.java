/*
 * Holds a sign-in task list and the result of a sign-in, as Gson maps them from JSON. SignListInfo
 * carries the anchor's avatar, name, live identifiers and a list of SignItemInfo tasks, and each
 * task carries its own list of AwardsInfo rewards. SignResultInfo separately describes what a
 * completed sign-in returned. All of them implement Serializable, so a filled tree can go into a
 * Bundle or Intent as one object, and every object it references must itself be serializable for
 * that to succeed.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SignListInfo implements Serializable {

    /**
     * Fixed so that serialized forms stay readable after edits that keep the field layout
     * compatible. Without it the JVM derives a value from the class shape, and any member change
     * would break reading previously written data.
     */
    private static final long serialVersionUID = 4411305546243369651L;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("content")
    private String content;
    @SerializedName("lid")
    private int lid;
    @SerializedName("liveUuid")
    private long liveUuid;
    @SerializedName("name")
    private String name;
    /**
     * Gson only assigns fields whose keys it finds, so this is null, not an empty list, when the
     * JSON omits the key. Code that iterates it needs a null check.
     */
    @SerializedName("userSignTaskList")
    private List<SignItemInfo> userSignTaskList;

    public String getAvatar() {
        return this.avatar;
    }

    public String getContent() {
        return this.content;
    }

    public int getLid() {
        return this.lid;
    }

    public long getLiveUuid() {
        return this.liveUuid;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Returns the held list itself, not a copy, so changes the caller makes are seen through this
     * object.
     */
    public List<SignItemInfo> getUserSignTaskList() {
        return this.userSignTaskList;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public void setLiveUuid(long uuid) {
        this.liveUuid = uuid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserSignTaskList(List<SignItemInfo> userSignTaskList) {
        this.userSignTaskList = userSignTaskList;
    }

    /**
     * One task in the list. As a static nested class it can be created without a SignListInfo
     * instance, and it has its own serialVersionUID.
     */
    public static class SignItemInfo implements  Serializable
    {
        private static final long serialVersionUID = 2673763739303547936L;

        @SerializedName("awards")
        private List<AwardsInfo> awardsInfos;
        /**
         * Kept as a String, so any arithmetic on it must parse it first and handle a non-numeric
         * value.
         */
        @SerializedName("count")
        private String count;
        @SerializedName("description")
        private String description;
        @SerializedName("finishFlag")
        private int finishFlag;
        @SerializedName("icon")
        private String icon;
        @SerializedName("id")
        private int id;
        @SerializedName("name")
        private String name;
        @SerializedName("rewardIntro")
        private String rewardIntro;
        @SerializedName("rewardType")
        private String rewardType;

        public List<AwardsInfo> getAwardsInfos() {
            return awardsInfos;
        }

        public String getCount() {
            return count;
        }

        public String getDescription() {
            return description;
        }

        public int getFinishFlag() {
            return finishFlag;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRewardIntro() {
            return rewardIntro;
        }

        public String getRewardType() {
            return rewardType;
        }

        public void setAwardsInfos(List<AwardsInfo> awardsInfos) {
            this.awardsInfos = awardsInfos;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFinishFlag(int finishFlag) {
            this.finishFlag = finishFlag;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRewardIntro(String rewardIntro) {
            this.rewardIntro = rewardIntro;
        }

        public void setRewardType(String rewardType) {
            this.rewardType = rewardType;
        }

        /**
         * Non-static inner class, so each instance keeps a hidden reference to an enclosing
         * SignItemInfo, and Java serialization writes that enclosing object along with the award.
         * It declares no serialVersionUID, so its stream identity is computed from the class
         * shape.
         */
        public class AwardsInfo implements Serializable {

            @SerializedName("icon")
            private String icon;
            @SerializedName("name")
            private String name;

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * Result of a sign-in, kept apart from the task list. It repeats lid and liveUuid with the
     * same int and long types as the outer class.
     */
    public static class SignResultInfo implements Serializable{
        private static final long serialVersionUID = 2993958362065936421L;

        @SerializedName("awardId")
        private long awardId;
        @SerializedName("desc")
        private String desc;

        @SerializedName("imgUrl")
        private String imgUrl;

        @SerializedName("lid")
        private int lid;
        @SerializedName("liveUuid")
        private long liveUuid;
        @SerializedName("name")
        private String name;

        /**
         * The JSON key is "url" while the field and accessors use popoUrl. Renaming the field
         * leaves parsing intact, but changing the annotation stops the value from being read.
         */
        @SerializedName("url")
        private String popoUrl;

        /**
         * Declared int here, while SignInResult holds targetId as a long, so moving a value from
         * that class into this one needs a narrowing cast.
         */
        @SerializedName("targetId")
        private int targetId;

        @SerializedName("targetValue")
        private String targetValue;
        @SerializedName("type")
        private int type;



        public long getAwardId() {
            return awardId;
        }

        public String getDesc() {
            return desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getLid() {
            return lid;
        }

        public long getLiveUuid() {
            return liveUuid;
        }

        public String getName() {
            return name;
        }

        public String getPopoUrl() {
            return popoUrl;
        }

        public int getTargetId() {
            return targetId;
        }

        public String getTargetValue() {
            return targetValue;
        }

        public int getType() {
            return type;
        }

        public void setAwardId(long awardId) {
            this.awardId = awardId;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setLid(int lid) {
            this.lid = lid;
        }

        public void setLiveUuid(long liveUuid) {
            this.liveUuid = liveUuid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPopoUrl(String popoUrl) {
            this.popoUrl = popoUrl;
        }

        public void setTargetId(int targetId) {
            this.targetId = targetId;
        }

        public void setTargetValue(String targetValue) {
            this.targetValue = targetValue;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
