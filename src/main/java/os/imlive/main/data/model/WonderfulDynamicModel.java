/*
 * Represents one published dynamic post as Gson builds it from JSON. It includes a YoyoUserBean
 * user profile and a list of RewardRecordListBean entries, each naming a sender, a gift code, an
 * icon and a count. Fields without a SerializedName bind to a JSON key spelled exactly like the
 * field, so renaming such a field stops it from being filled. uuid and imgUrl carry annotations
 * with their own names, so those two keep their keys through a rename. All the types only hold
 * values through getters and setters, with no further logic.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WonderfulDynamicModel {

    /**
     * id, createTime, updateTime and status have no annotation, so each matches the key of the
     * same name; any absent key leaves its field at 0.
     */
    private long id;
    /**
     * createTime and updateTime are longs stored exactly as sent; nothing here converts them or
     * fixes their unit.
     */
    private long createTime;
    private long updateTime;
    private int status;
    /**
     * uuid and uid are separate longs. RewardRecordListBean likewise carries both sendUid and
     * sendUuid, so code that matches a reward to a user must compare the same kind of id.
     */
    @SerializedName("uuid")
    private long uuid;
    private long uid;
    private String content;
    @SerializedName("imgUrl")
    private String imgUrl;
    private String url;
    /**
     * publishType is an int code stored as sent; no values for it are defined here.
     */
    private int publishType;
    /**
     * This nested object is null when the JSON has no yoyoUser key, so callers must check it
     * before reading the name or head.
     */
    private YoyoUserBean yoyoUser;
    /**
     * The list is null rather than empty when the key is absent, since it has no initializer.
     */
    private List<RewardRecordListBean> rewardRecordList;

    public long getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getStatus() {
        return status;
    }

    public long getUuid() {
        return uuid;
    }

    public long getUid() {
        return uid;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public int getPublishType() {
        return publishType;
    }

    public YoyoUserBean getYoyoUser() {
        return yoyoUser;
    }

    public List<RewardRecordListBean> getRewardRecordList() {
        return rewardRecordList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public void setYoyoUser(YoyoUserBean yoyoUser) {
        this.yoyoUser = yoyoUser;
    }

    public void setRewardRecordList(List<RewardRecordListBean> rewardRecordList) {
        this.rewardRecordList = rewardRecordList;
    }

    /**
     * Holds the user profile nested in the post: display fields, three label beans, numeric ids
     * and levels, and a list of LabelInfo entries.
     */
    public static class YoyoUserBean {

        private String name;
        private String head;
        /**
         * gender is a String, so any comparison must use the exact text the server sends.
         */
        private String gender;
        private GlamourLabelBean glamourLabel;
        private VipLabelBean vipLabel;
        private RichLabelBean richLabel;
        private long uid;
        private long shortId;
        private int glamourLevel;
        /**
         * vipLevel is a String while glamourLevel and richLevel are ints. Comparing VIP levels as
         * numbers needs parsing first, and Gson stores a JSON number in this field as its text.
         */
        private String vipLevel;
        private int richLevel;
        /**
         * listLabel has no initializer and stays null when the key is missing.
         */
        private List<LabelInfo> listLabel;

        public String getName() {
            return name;
        }

        public String getHead() {
            return head;
        }

        public String getGender() {
            return gender;
        }

        public GlamourLabelBean getGlamourLabel() {
            return glamourLabel;
        }

        public VipLabelBean getVipLabel() {
            return vipLabel;
        }

        public RichLabelBean getRichLabel() {
            return richLabel;
        }

        public long getUid() {
            return uid;
        }

        public long getShortId() {
            return shortId;
        }

        public int getGlamourLevel() {
            return glamourLevel;
        }

        public String getVipLevel() {
            return vipLevel;
        }

        public int getRichLevel() {
            return richLevel;
        }

        public List<LabelInfo> getListLabel() {
            return listLabel;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setGlamourLabel(GlamourLabelBean glamourLabel) {
            this.glamourLabel = glamourLabel;
        }

        public void setVipLabel(VipLabelBean vipLabel) {
            this.vipLabel = vipLabel;
        }

        public void setRichLabel(RichLabelBean richLabel) {
            this.richLabel = richLabel;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public void setShortId(long shortId) {
            this.shortId = shortId;
        }

        public void setGlamourLevel(int glamourLevel) {
            this.glamourLevel = glamourLevel;
        }

        public void setVipLevel(String vipLevel) {
            this.vipLevel = vipLevel;
        }

        public void setRichLevel(int richLevel) {
            this.richLevel = richLevel;
        }

        public void setListLabel(List<LabelInfo> listLabel) {
            this.listLabel = listLabel;
        }

        /**
         * Holds an icon URL with its integer width and height; both sizes are 0 when their keys
         * are absent.
         */
        public static class GlamourLabelBean {

            private int width;
            private int height;
            private String iconUrl;

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }
        }

        /**
         * Has the same shape as GlamourLabelBean and RichLabelBean, except that width and height
         * are Strings. Sizing code must parse them and handle an empty or non-numeric value
         * itself.
         */
        public static class VipLabelBean {

            private String width;
            private String height;
            private String iconUrl;

            public String getWidth() {
                return width;
            }

            public String getHeight() {
                return height;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }
        }

        /**
         * Has the same layout as GlamourLabelBean, with integer sizes.
         */
        public static class RichLabelBean {

            private int width;
            private int height;
            private String iconUrl;

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }
        }
    }

    /**
     * One reward entry on the post: the sender's uid, uuid and name, a text, a dynamicId, a gift
     * code, an icon URL and a count.
     */
    public static class RewardRecordListBean {

        private long createTime;
        private long sendUid;
        private String sendUserName;
        private long sendUuid;
        /**
         * The JSON key "text" is stored in textX and exposed through getTextX and setTextX. Only
         * the annotation links the key to the field, so it must stay if the field is renamed.
         */
        @SerializedName("text")
        private String textX;
        /**
         * dynamicId is a long, the same type as the post's id, so the two compare without
         * conversion.
         */
        private long dynamicId;
        private long giftCode;
        private String iconUrl;
        /**
         * number is an int stored as sent; it is 0 when the key is absent.
         */
        private int number;

        public long getCreateTime() {
            return createTime;
        }

        public long getSendUid() {
            return sendUid;
        }

        public String getSendUserName() {
            return sendUserName;
        }

        public long getSendUuid() {
            return sendUuid;
        }

        public String getTextX() {
            return textX;
        }

        public long getDynamicId() {
            return dynamicId;
        }

        public long getGiftCode() {
            return giftCode;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getNumber() {
            return number;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setSendUid(long sendUid) {
            this.sendUid = sendUid;
        }

        public void setSendUserName(String sendUserName) {
            this.sendUserName = sendUserName;
        }

        public void setSendUuid(long sendUuid) {
            this.sendUuid = sendUuid;
        }

        public void setTextX(String textX) {
            this.textX = textX;
        }

        public void setDynamicId(long dynamicId) {
            this.dynamicId = dynamicId;
        }

        public void setGiftCode(long giftCode) {
            this.giftCode = giftCode;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
