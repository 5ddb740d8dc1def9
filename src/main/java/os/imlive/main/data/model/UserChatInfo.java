/*
 * Holds chat-related relationship flags, chat counters and basic profile details for a user, as
 * Gson fills them from the JSON keys given by @SerializedName. No logic links the fields; each
 * accessor returns its field exactly as parsed or as last set. Only chatAmount, friend, isFree,
 * remainAmount, remainChatNum, friendApplied, levelRelation and levelRelationTag have setters, so
 * these are the values callers can update in place after parsing. Fields whose key is missing keep
 * the Java defaults or the initializers below.
 */
package os.imlive.main.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserChatInfo {
    //判断是否被拉黑
    @SerializedName("black")
    private boolean black;
    //判断是否被关注
    @SerializedName("follow")
    private boolean follow;
    //判断是否好友
    @SerializedName("friend")
    private boolean friend;
    //判断是否好友申请中
    @SerializedName("friendApplied")
    private boolean friendApplied;
    /**
     * This long has no explicit default, so it reads 0 when the key is absent.
     */
    @SerializedName("chatAmount")
    private long chatAmount;
    //判断是否为粉丝
    @SerializedName("fan")
    private boolean fan;
    //多少颗钻石
    @SerializedName("remainAmount")
    private long remainAmount;
    //多少条消息
    @SerializedName("remainChatNum")
    private long remainChatNum;
    /**
     * beSupported and beUserSupported are two independent flags with getters only.
     */
    @SerializedName("beSupported")
    private boolean beSupported;
    @SerializedName("beUserSupported")
    private boolean beUserSupported;
    //是否免费聊天
    @SerializedName("isFree")
    private boolean isFree;
    @SerializedName("gender")
    private String gender;
    @SerializedName("head")
    private String head;
    /**
     * This stays null when the key is absent, so callers must check it before iterating.
     */
    @SerializedName("labelUrlList")
    private List<String> labelUrlList;
    @SerializedName("name")
    private String name;
    @SerializedName("vipLevel")
    private String vipLevel;
    /**
     * The field name differs from its JSON key: getLimitTip returns whatever the server sent under
     * "content".
     */
    @SerializedName("content")
    private String limitTip;
    /**
     * An explicit 0, equal to the Java default, which Gson keeps when "age" is missing.
     */
    @SerializedName("age")
    private long age = 0;
    /**
     * 用户之间等级关系
     */
    @SerializedName("levelRelation")
    private boolean levelRelation = false;
    /**
     * Starts as an empty string, so getLevelRelationTag returns "" rather than null when the key
     * is absent.
     */
    @SerializedName("levelRelationTag")
    private String levelRelationTag = "";

    public long getChatAmount() {
        return chatAmount;
    }

    public void setChatAmount(long chatAmount) {
        this.chatAmount = chatAmount;
    }

    /**
     * There is no setter for follow, black or fan, so these only change when a new object is
     * parsed.
     */
    public boolean isFollow() {
        return follow;
    }


    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
    }

    public boolean isBlack() {
        return black;
    }



    /**
     * The getter and the setter drop the "is" prefix of the field, while the JSON key stays
     * "isFree".
     */
    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public String getLimitTip() {
        return limitTip;
    }

    public String getGender() {
        return gender;
    }

    public String getHead() {
        return head;
    }

    public List<String> getLabelUrlList() {
        return labelUrlList;
    }

    public String getName() {
        return name;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public long getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(long remainAmount) {
        this.remainAmount = remainAmount;
    }

    public long getRemainChatNum() {
        return remainChatNum;
    }

    public void setRemainChatNum(long remainChatNum) {
        this.remainChatNum = remainChatNum;
    }

    public long getAge() {
        return age;
    }

    public boolean isFan() {
        return fan;
    }

    public boolean isBeUserSupported() {
        return beUserSupported;
    }

    public boolean isBeSupported() {
        return beSupported;
    }

    public boolean isFriendApplied() {
        return friendApplied;
    }

    public void setFriendApplied(boolean friendApplied) {
        this.friendApplied = friendApplied;
    }

    public boolean isLevelRelation() {
        return levelRelation;
    }

    public void setLevelRelation(boolean levelRelation) {
        this.levelRelation = levelRelation;
    }

    public String getLevelRelationTag() {
        return levelRelationTag;
    }

    public void setLevelRelationTag(String levelRelationTag) {
        this.levelRelationTag = levelRelationTag;
    }
}
