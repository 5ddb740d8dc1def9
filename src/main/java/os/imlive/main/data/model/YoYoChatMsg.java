/*
 * Builds a serializable chat or conversation record from an incoming or outgoing IM payload.
 * parseComm drives the fill: it stores the payload type and runs preSetDirection, which works out
 * direction, state and beSupported from the user's relation flags and from lookups in the remote
 * and local message stores. It then copies time and ids, mints a fresh local id, and copies the
 * sender's profile through setChatUser. Labels are held twice, as a JSON array string and as a
 * list. Only setChatUser (list to JSON) and the no-argument setLabelList (JSON to list) bring the
 * two into line.
 */
package os.imlive.main.data.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;

import os.imlive.main.data.db.message.MessageDao;
import os.imlive.main.data.db.message.RemoteMessageDao;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.chat.ChatAudio;
import os.imlive.main.data.im.payload.chat.ChatImg;
import os.imlive.main.data.im.payload.chat.ChatText;
import os.imlive.main.data.model.manager.UserManager;

/**
 * Every other field is filled through plain setters. Until parseComm or those setters run, numbers
 * are 0, flags false and references null, apart from the initialised fields below.
 */
public class YoYoChatMsg implements Serializable {

    /**
     * commonField: 会话通用字段
     */
    private long msgId;
    /**
     * Filled by setLocalMsgId(): a random UUID with its dashes removed, so always 32 hex
     * characters. Each parseComm call replaces it.
     */
    private String localMsgId;//本地生成 唯一id 用来过滤本地脏数据
    private String head;//头像
    private String headwear;//头像框
    private String name;//昵称
    private int sortIndex;//索引(A,B,C,#)
    private long uid;//用户id
    private long shortId;
    private String gender;//m,f
    private long time;//时间
    /**
     * Set by parseComm from preSetDirection's return value, so it is only meaningful after
     * parseComm has run.
     */
    private int direction;//0: 收到的消息  1:  发出的消息
    /**
     * A JSON array string such as ["a","b"]. setLabels and setLabelList(List) each change only one
     * form, so a caller using them must keep the two in line.
     */
    private String labels;//标签列表json
    private List<String> labelList;
    private String noticeShowContent;//上次聊天内容展示字段(目前是文本, 图片 )
    private String content;//文本(本地库)
    private String remoteContent;//文本(服务端)
    private String image;//图片字段(服务端)
    private String imageLocal;//图片字段(本地)
    private boolean isFollow;//是否已关注  (会话列表有)
    /**
     * preSetDirection only ever writes 1, for outgoing or auto say-hi user messages; any other
     * value comes from setState.
     */
    private int state;// 0 和 1 已发送,   2:未发送成功
    private int unreadCount;//会话列表(未读)
    /**
     * Compared against PayloadType enum names; getPayLoadType turns null into "" so callers can
     * compare without a null check.
     */
    private String payLoadType;//根据 payLoadType 区分对话列表的渲染方式
    private String systemYoYoUrl;//喜欢她，就去悠悠
    private String systemTitle;//警报系统
    private String systemContent;//检测到您近期违规高频发送消息，请停止此行为或更新版本后，再发消息。
    private String button;//解除并更新
    private String giftIcon;//礼物图标
    private String giftTitle;//礼物名称
    private String giftContent;//礼物消息
    private String vipLevel;
    private String msgType;//消息类型，主动搭讪，互动信息等
    private String audioUrl; // 音频 url
    private int seconds; //语音时长

    // 1: 可以继续给对方发消息
    private int beSupported = 0;

    /** 打了招呼之后，是否服务端已经
     * 读过我们发给他的消息了, 如果没有，则不能再发消息给他
     */
    private boolean beUserSupported = false;
    /**
     * Only changed through setOnline; parseComm and setChatUser leave it alone.
     */
    private boolean online = false;

    /**
     * Plain copies for callers. preSetDirection reads the say-hi flags from the payload objects,
     * not from these fields.
     */
    private boolean isSayHiMsg = false;
    /**
     * Written by setAuToSayHiMsg.
     */
    private boolean isAutoSayHiMsg = false;
    // 表情动画是否播放完毕了(已经播放完毕了，下次就要显示静态图,否则显示动态图)
    private boolean isFinishExpression;
    // 消息列表
    private String textInList;
    // type字段标示不同消息
    private int type;
    /**
     * RandomDynamic: 脉聊上传的动态
     */
    private String dynamicImage;//动态图片
    private String dynamicName;//动态类型
    private long dynamicTime;//动态发布时间
    private String randomResult;//脉聊结果(MatchAgain:继续匹配,GiveUp:放弃,Cancel:取消)
    private String staticImage;
    /**
     * MomentComment: 新的评论
     */
    private String momentVideoCover;
    // 年龄
    private long age = 0;
    /**
     * RelationEvent: 事件
     */
    private int eventType = 0;
    /**
     * Default 0; only setTargetUid changes it.
     */
    private long targetUid = 0;
    /**
     * heartbeat line: 心动异性
     */
    private boolean friend = false;
    /**
     * Filled from ChatUser by setChatUser, together with friend and levelRelationTag.
     */
    private boolean levelRelation = false;
    /**
     * Starts as "" rather than null, but setChatUser copies the user's tag as given, so it may
     * become null.
     */
    private String levelRelationTag = "";
    private int heartbeatLineType = 0;
    /**
     * Package-private, unlike the other fields, so code in the same package can read it without
     * the getter.
     */
    String coverUrl;
    /**
     * Boxed, so it stays null until set; unboxing it into a long needs a null check first.
     */
    Long hotValue; //热用户推荐热度
    /**
     * 分享相关
     */
    String moduleType;
    /**
     * Boxed ids that stay null until set, so "no value" is distinct from 0.
     */
    Long shareUnModuleId;
    Long momentId;
    int shareType;

    /**
     * Creates an empty record; callers fill it through parseComm or through the setters.
     */
    public YoYoChatMsg() {
    }

    /**
     * Only ever raises beSupported to 1 and never lowers it, so a 1 already set stays. It reads
     * wrapper.getUser() without a null check, so that user must be present. The two flags pick
     * between the greeting rules (else branch) and the ordinary-message rules.
     */
    private void setBeSupported(PayloadWrapper wrapper, String payLoadType, boolean isSayHi, boolean isTriggerMsg) {
        ChatUser chatUser = wrapper.getUser();
        // Ordinary messages: neither a say-hi nor an auto say-hi.
        if (!isSayHi && !isTriggerMsg) {
            // 是否是查看女性资料的触发消息
            if (PayloadType.USER_KNOCK.name().equals(payLoadType)) {
                // For a knock, following, friendship or a level relation unlocks sending. It also
                // marks this user's auto say-hi messages read in both the remote and the local
                // store. beUserSupported is not consulted on this path.
                if (chatUser.isFollow() || chatUser.isFriend() || chatUser.isLevelRelation()) {
                    setBeSupported(1);
                    RemoteMessageDao.setAutoSayHiMsgReaded(chatUser.getId());
                    MessageDao.setAutoSayHiMsgReaded(chatUser.getId());
                } else {
                    // Without a relation, an earlier auto or manual say-hi to this uid in the
                    // remote store also unlocks sending, with the same read-marking.
                    if (RemoteMessageDao.hasAutoOrSayHi(chatUser.getId())) {
                        setBeSupported(1);
                        RemoteMessageDao.setAutoSayHiMsgReaded(chatUser.getId());
                        MessageDao.setAutoSayHiMsgReaded(chatUser.getId());
                    }
                }
            } else {
                // Other message types also count the user's beUserSupported flag and never mark
                // say-hi messages read.
                if (chatUser.isFollow() || chatUser.isBeUserSupported() || chatUser.isFriend() || chatUser.isLevelRelation()) {
                    setBeSupported(1);
                } else {
                    // 查询本地 是否给她发过消息
                    if (RemoteMessageDao.hasAutoOrSayHi(chatUser.getId())) {
                        setBeSupported(1);
                        // Returning here skips the stored-value lookup below, which could only set
                        // the same 1 again.
                        return;
                    }

                    // This local variable hides the field of the same name; the field is changed
                    // only through setBeSupported(1).
                    int beSupported = RemoteMessageDao.getMessageBeSupported(chatUser.getId());
                    if (beSupported == 1) {
                        setBeSupported(1);
                    }
                }
            }
        } else {
            // 欢迎语消息，如果关注了 一直是可以发消息
            if (chatUser.isFollow() || chatUser.isFriend() || chatUser.isLevelRelation()) {
                setBeSupported(1);
            } else {
                // Greeting messages without a relation fall back to the value stored for this uid.
                // Neither hasAutoOrSayHi nor beUserSupported is consulted on this path.
                int beSupported = RemoteMessageDao.getMessageBeSupported(chatUser.getId());
                if (beSupported == 1) {
                    setBeSupported(1);
                }
            }
        }
    }

    /**
     * Returns 1 for outgoing and 0 for incoming. Along the way it may set beSupported and state
     * and write read-marks through the message stores. The casts assume the payload object matches
     * the type name.
     */
    private int preSetDirection(PayloadWrapper wrapper, String payLoadType) {
        if (PayloadType.USER_TEXT.name().equals(payLoadType)) {
            ChatText text = (ChatText) wrapper.getPayload();
            setBeSupported(wrapper, payLoadType, text.isSayHiMsg(), text.isAutoSayHiMsg());
            // An auto say-hi counts as outgoing even if another user sent it. Example: fromUid 42,
            // my uid 7, autoSayHi true, so the method returns 1 and state becomes 1.
            if (text.isAutoSayHiMsg() || wrapper.getFromUid() == UserManager.getInstance().getMyUid()) {
                setState(1);
                return 1;
            }
        } else if (PayloadType.USER_IMG.name().equals(payLoadType)) {
            ChatImg img = (ChatImg) wrapper.getPayload();
            setBeSupported(wrapper, payLoadType, img.isSayHiMsg(), img.isAutoSayHiMsg());
            if (img.isAutoSayHiMsg() || wrapper.getFromUid() == UserManager.getInstance().getMyUid()) {
                setState(1);
                return 1;
            }
        } else if (PayloadType.USER_AUDIO.name().equals(payLoadType)) {
            ChatAudio audio = (ChatAudio) wrapper.getPayload();
            setBeSupported(wrapper, payLoadType, audio.isSayHiMsg(), audio.isAutoSayHiMsg());
            if (audio.isAutoSayHiMsg() || wrapper.getFromUid() == UserManager.getInstance().getMyUid()) {
                setState(1);
                return 1;
            }
        }  else if (PayloadType.RELATION_GREET.name().equals(payLoadType)) {
            if (wrapper.getFromUid() == UserManager.getInstance().getMyUid()) {
                return 1;
            }
            return 0;
        }else if (PayloadType.HEARTBEAT_LINE_MSG.name().equals(payLoadType)) {
            setBeSupported(1);
            if (wrapper.getFromUid() == UserManager.getInstance().getMyUid()) {
                return 1;
            }
            return 0;
        } else {
            // Every remaining type, knocks included, runs the ordinary-message rules with both
            // say-hi flags false.
            setBeSupported(wrapper, payLoadType, false, false);
            if (wrapper.getFromUid() == UserManager.getInstance().getMyUid()) {
                setState(1);
                return 1;
            }
        }

        return 0;
    }

    /**
     * preSetDirection runs before setChatUser, so it takes the user id from the wrapper rather
     * than from this record's fields. The payload type is stored first because preSetDirection
     * receives it as an argument, not from the field.
     */
    public void parseComm(PayloadWrapper wrapper, String payLoadType) {
        setPayLoadType(payLoadType);
        setDirection(preSetDirection(wrapper, payLoadType));
        setTime(wrapper.getTime());
        setMsgId(wrapper.getMsgId());
        setLocalMsgId();
        setChatUser(wrapper.getUser());
    }

    public void setAge(long age) {
        this.age = age;
    }

    public long getAge() {
        return age;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /**
     * A null user returns at once and leaves every profile field as it was. Otherwise it
     * overwrites gender, avatar, headwear, labels, uid, name, shortId, vipLevel, follow, age,
     * friend and level relation.
     */
    public void setChatUser(ChatUser user) {
        if (user == null) {
            return;
        }
        setGender(user.getGender());
        setHeadwear(user.getHeadwearUrl());
        setHead(user.getAvatar());
        // The list is kept by reference, not copied.
        setLabelList(user.getLabels());
        setUid(user.getId());
        setName(user.getName());
        setShortId(user.getShortId());
        setVipLevel(user.getVipLevel());
        setFollow(user.isFollow());
        // Rebuilds labels as JSON only when the user has a label list. Example: ["vip","new"]
        // gives the string ["vip","new"]. When the list is null, the old labels string is kept
        // while labelList becomes null.
        JSONArray array = new JSONArray();
        if (labelList != null) {
            for (String str:labelList) {
                array.put(str);
            }
            setLabels(array.toString());
        }

        setAge(user.getAge());
        setFriend(user.isFriend());
        setLevelRelation(user.isLevelRelation());
        setLevelRelationTag(user.getLevelRelationTag());
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getShortId() {
        return shortId;
    }

    public void setShortId(long shortId) {
        this.shortId = shortId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getLabels() {
        return labels;
    }

    /**
     * The reverse of setChatUser's conversion. Null or empty labels give a new empty list;
     * anything else is parsed by Gson, replacing whatever list was held.
     */
    public void setLabelList() {
        if (TextUtils.isEmpty(labels)) {
            labelList = new ArrayList<>();
        } else {
            // The anonymous TypeToken subclass keeps the generic List<String> type, so Gson builds
            // a list of strings.
            Type type = new TypeToken<List<String>>(){}.getType();
            labelList = new Gson().fromJson(labels,type);
        }
    }

    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    /**
     * Never returns null. A missing list is replaced by an empty one that is stored, so items a
     * caller adds to it stay in this record.
     */
    public List<String> getLabelList() {
        if (labelList == null) {
            labelList = new ArrayList<>();
        }
        return labelList;
    }

    public String getLocalMsgId() {
        return localMsgId;
    }

    /**
     * Example: a UUID of 8-4-4-4-12 hex digits, 36 characters with dashes, becomes 32 characters.
     * A new value is drawn on every call.
     */
    public void setLocalMsgId() {
        String uuid = UUID.randomUUID().toString();
        localMsgId = uuid.replace("-", "");;
    }

    public void setLocalMsgId(String localMsgId) {
        this.localMsgId = localMsgId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * Only this getter maps null to ""; toString prints the raw field.
     */
    public String getPayLoadType() {
        return payLoadType == null ? "" : payLoadType;
    }

    public void setPayLoadType(String payLoadType) {
        this.payLoadType = payLoadType;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHeadwear() {
        return headwear;
    }

    public void setHeadwear(String headwear) {
        this.headwear = headwear;
    }

    public String getAudioUrl() { return audioUrl; }

    public void setAudioUrl(String audioUrl) { this.audioUrl = audioUrl; }

    public int getSeconds() {
        return seconds;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageLocal(String imageLocal) {
        this.imageLocal = imageLocal;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public String getNoticeShowContent() {
        return noticeShowContent;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setNoticeShowContent(String content) {
        this.noticeShowContent = content;
    }

    public String getSystemYoYoUrl() {
        return systemYoYoUrl;
    }

    public void setSystemYoYoUrl(String systemYoYoUrl) {
        this.systemYoYoUrl = systemYoYoUrl;
    }

    public String getSystemTitle() {
        return systemTitle;
    }

    public void setSystemTitle(String systemTitle) {
        this.systemTitle = systemTitle;
    }

    public String getSystemContent() {
        return systemContent;
    }

    public void setSystemContent(String systemContent) {
        this.systemContent = systemContent;
    }

    /**
     * Reads and writes the field named button.
     */
    public String getSystemButton() {
        return button;
    }

    public void setSystemButton(String button) {
        this.button = button;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public String getGiftTitle() {
        return giftTitle;
    }

    public void setGiftTitle(String giftTitle) {
        this.giftTitle = giftTitle;
    }

    public String getGiftContent() {
        return giftContent;
    }

    public void setGiftContent(String giftContent) {
        this.giftContent = giftContent;
    }

    public String getRemoteContent() {
        return remoteContent;
    }

    public void setRemoteContent(String remoteContent) {
        this.remoteContent = remoteContent;
    }

    public int getBeSupported() {
        return beSupported;
    }

    /**
     * The public overload writes the value directly, without the relation and store checks of the
     * private overload.
     */
    public void setBeSupported(int beSupported) {
        this.beSupported = beSupported;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getDynamicImage() {
        return dynamicImage;
    }

    public void setDynamicImage(String dynamicImage) {
        this.dynamicImage = dynamicImage;
    }

    public String getDynamicName() {
        return dynamicName;
    }

    public void setDynamicName(String dynamicName) {
        this.dynamicName = dynamicName;
    }

    public long getDynamicTime() {
        return dynamicTime;
    }

    public void setDynamicTime(long dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public String getStaticImage() {
        return staticImage;
    }

    public void setStaticImage(String staticImage) {
        this.staticImage = staticImage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isBeUserSupported() {
        return beUserSupported;
    }

    public void setBeUserSupported(boolean beUserSupported) {
        this.beUserSupported = beUserSupported;
    }

    public String getTextInList() {
        return textInList;
    }

    public void setTextInList(String textInList) {
        this.textInList = textInList;
    }

    public boolean isSayHiMsg() {
        return isSayHiMsg;
    }

    public void setSayHiMsg(boolean sayHiMsg) {
        isSayHiMsg = sayHiMsg;
    }

    public String getRandomResult() {
        return randomResult;
    }

    public void setRandomResult(String randomResult) {
        this.randomResult = randomResult;
    }

    public void setFinishExpression(boolean finishExpression) {
        isFinishExpression = finishExpression;
    }

    public boolean isFinishExpression() {
        return isFinishExpression;
    }

    public boolean isAutoSayHiMsg() {
        return isAutoSayHiMsg;
    }

    /**
     * Sets isAutoSayHiMsg, which isAutoSayHiMsg() returns.
     */
    public void setAuToSayHiMsg(boolean autoSayHiMsg) {
        isAutoSayHiMsg = autoSayHiMsg;
    }

    public String getMomentVideoCover() {
        return momentVideoCover;
    }

    public void setMomentVideoCover(String momentVideoCover) {
        this.momentVideoCover = momentVideoCover;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public boolean isFriend() {
        return friend;
    }

    public void setFriend(boolean friend) {
        this.friend = friend;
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

    public int getHeartbeatLineType() {
        return heartbeatLineType;
    }

    public void setHeartbeatLineType(int heartbeatLineType) {
        this.heartbeatLineType = heartbeatLineType;
    }

    public void setCoverUrl(String coverUrl){
        this.coverUrl = coverUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public Long getHotValue() {
        return hotValue;
    }

    public void setHotValue(Long hotValue) {
        this.hotValue = hotValue;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public Long getShareUnModuleId() {
        return shareUnModuleId;
    }

    public void setShareUnModuleId(Long shareUnModuleId) {
        this.shareUnModuleId = shareUnModuleId;
    }

    public Long getMomentId() {
        return momentId;
    }

    public void setMomentId(Long momentId) {
        this.momentId = momentId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * Reads the fields directly, so a null payLoadType or labelList prints as null, unlike what
     * their getters return. imageLocal appears here although it has no getter.
     */
    @Override
    public String toString() {
        return "YoYoChatMsg{" +
                "msgId=" + msgId +
                ", localMsgId='" + localMsgId + '\'' +
                ", head='" + head + '\'' +
                ", headwear='" + headwear + '\'' +
                ", name='" + name + '\'' +
                ", sortIndex=" + sortIndex +
                ", uid=" + uid +
                ", shortId=" + shortId +
                ", gender='" + gender + '\'' +
                ", time=" + time +
                ", direction=" + direction +
                ", labels='" + labels + '\'' +
                ", labelList=" + labelList +
                ", noticeShowContent='" + noticeShowContent + '\'' +
                ", content='" + content + '\'' +
                ", remoteContent='" + remoteContent + '\'' +
                ", image='" + image + '\'' +
                ", imageLocal='" + imageLocal + '\'' +
                ", isFollow=" + isFollow +
                ", state=" + state +
                ", unreadCount=" + unreadCount +
                ", payLoadType='" + payLoadType + '\'' +
                ", systemYoYoUrl='" + systemYoYoUrl + '\'' +
                ", systemTitle='" + systemTitle + '\'' +
                ", systemContent='" + systemContent + '\'' +
                ", button='" + button + '\'' +
                ", giftIcon='" + giftIcon + '\'' +
                ", giftTitle='" + giftTitle + '\'' +
                ", giftContent='" + giftContent + '\'' +
                ", vipLevel='" + vipLevel + '\'' +
                ", msgType='" + msgType + '\'' +
                ", beSupported=" + beSupported +
                ", beUserSupported=" + beUserSupported +
                ", online=" + online +
                ", dynamicImage='" + dynamicImage + '\'' +
                ", dynamicName='" + dynamicName + '\'' +
                ", dynamicTime=" + dynamicTime +
                ", randomResult='" + randomResult + '\'' +
                ", staticImage='" + staticImage + '\'' +
                ", type=" + type +
                ", isFinishExpression=" + isFinishExpression +
                ", audioUrl='" + audioUrl + '\'' +
                ", seconds=" + seconds +
                ", textInList='" + textInList + '\'' +
                ", isSayHiMsg=" + isSayHiMsg +
                ", isAutoSayHiMsg=" + isAutoSayHiMsg +
                ", age=" + age +
                ", eventType=" + eventType +
                ", targetUid=" + targetUid +
                ", friend=" + friend +
                ", levelRelation=" + levelRelation +
                ", levelRelationTag='" + levelRelationTag + '\'' +
                ", heartbeatLineType=" + heartbeatLineType +
                ", coverUrl='" + coverUrl + '\'' +
                ", hotValue=" + hotValue +
                ", moduleType='" + moduleType + '\'' +
                ", shareUnModuleId=" + shareUnModuleId +
                ", momentId=" + momentId +
                ", momentVideoCover='" + momentVideoCover + '\'' +
                ", shareType=" + shareType +
                '}';
    }
}
