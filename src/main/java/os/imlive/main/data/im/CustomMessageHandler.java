/*
 * Receives every instant message from the IM library, decodes its JSON envelope and routes it by
 * action and payload type. A non-empty clientId turns the message into a KickEvent and nothing
 * else runs; otherwise the action (LIVE, CHAT, SYS, ROOM, ULIVE) picks a family, and the payload
 * type picks the class the data object is deserialized into inside a PayloadWrapper. Decoded
 * messages go to the live parser, to the chat parser plus a local notification, to the global IM
 * sender, to EventBus events or to UI helpers. Many are first acknowledged through chatAck, which
 * publishes on the user's ack topic via IMClient. Unknown enum names are dropped silently; other
 * failures are logged and reported to the crash service.
 */
package os.imlive.main.data.im;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorbevia.im.api.ReceiveMessageListener;
import com.lorbevia.im.api.events.biz.InstantMessage;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.utils.ToastUtils;
import os.imlive.main.data.im.parser.ActionType;
import os.imlive.main.data.im.parser.ChatMessageParserTool;
import os.imlive.main.data.im.parser.LiveMessageParserTool;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineBean;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineBuildIM;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineInviteIM;
import os.imlive.main.data.im.payload.chat.ChatRecommendAnchor;
import os.imlive.main.data.im.payload.chat.ChatReturnPackage;
import os.imlive.main.data.im.payload.chat.ChatUserGreet;
import os.imlive.main.data.im.payload.chat.PopupWarn;
import os.imlive.main.data.im.payload.live.ActivityNormalNoticeBase;
import os.imlive.main.data.im.payload.live.ActivityTaskFinishNotice;
import os.imlive.main.data.im.payload.live.AppAnimation;
import os.imlive.main.data.im.payload.live.AppCountdown;
import os.imlive.main.data.im.payload.live.LiveBlindBox;
import os.imlive.main.data.im.payload.live.LiveChargeVipNotice;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveVipDailyNotice;
import os.imlive.main.data.im.payload.live.RoomKnockAgree;
import os.imlive.main.data.im.topic.chat.ChatAckTopic;
import os.imlive.main.data.model.ActRankNoticeUrl;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.data.model.MobileControl;
import os.imlive.main.data.model.MsgNotifyData;
import os.imlive.main.data.model.StyleChange;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.ChatMessageEvent;
import os.imlive.main.data.model.event.KickEvent;
import os.imlive.main.data.model.event.MobileControlEvent;
import os.imlive.main.data.model.event.SystemBroadcastEvent;
import os.imlive.main.data.model.event.SystemNotifyEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.AckExtKt;
import os.imlive.main.ui.act.ActivityNoticeUtil;
import os.imlive.main.ui.common.PopupWarnUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MsgIMUtil;

public class CustomMessageHandler implements ReceiveMessageListener {

    public String TAG = "mqttCustomMessageHandler";

    /**
     * Acknowledges a message by publishing its msgId, plus msgType when present, as JSON on the
     * ChatAckTopic built from the logged-in user's uid. Nothing is sent when the wrapper is null,
     * the msgId is 0 or no user is logged in, so a zero msgId is treated as having no id. The send
     * uses IMClient's default AT_MOST_ONCE QoS and ignores the returned id.
     */
    private void chatAck(PayloadWrapper wrapper) {
        if (wrapper == null || wrapper.getMsgId() == 0 || UserManager.getInstance().getUser() == null)
            return;
        long uid = UserManager.getInstance().getUser().getUid();
        ChatAckTopic topic = new ChatAckTopic(uid);
        MsgNotifyData data = new MsgNotifyData();
        data.setMsgId(wrapper.getMsgId());
        // An empty msgType is left unset rather than written as an empty string.
        if (!TextUtils.isEmpty(wrapper.getMsgType())) {
            data.setMsgType(wrapper.getMsgType());
        }
        IMClient.send(topic, GsonTools.toJson(data));
    }

    /**
     * Parses the payload only to read its msgId for the ack, then forwards the original JSON
     * unchanged to the global IM handler; both the CHAT and SYS branches use it.
     */
    private void sendActRankPopUp(JSONObject message){
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds
        // the payload as ActRankNoticeUrl instead of a plain map.
        Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<ActRankNoticeUrl>>() {
        }.getType();
        PayloadWrapper wrapper = new Gson().fromJson(message.toString(), type);
        chatAck(wrapper);
        MessageSender.INSTANCE.handleGlobalIM(message);
    }

    @Override
    public void receiveMessage(InstantMessage instantMessage) {
        if (instantMessage == null)
            return;
        String data = instantMessage.getData();
        // An empty body is logged and ignored before any JSON parsing is attempted.
        if (TextUtils.isEmpty(data)) {
            LogUtil.logInfoTagged(TAG, "message data is empty");
            return;
        }
        boolean enumsParsed = false;
        try {
            // The whole pipeline sits inside one try, so a failure in any branch abandons only
            // this message.
            JSONObject message = new JSONObject(data);
            // Checked before the action: any message carrying a non-empty clientId becomes a
            // KickEvent and is never dispatched further, even when it also has an action.
            String clientId = message.optString("clientId", "");
            if (!TextUtils.isEmpty(clientId)) {
                EventBus.getDefault().post(new KickEvent(clientId));
                return;
            }
            String actionName = message.optString("action");
            // optString returns an empty string when action is missing, so such messages are
            // logged and skipped.
            if (TextUtils.isEmpty(actionName)) {
                LogUtil.logInfoTagged(TAG, "actionName is empty");
                return;
            }
            // valueOf throws IllegalArgumentException for a name the enum lacks; the matching
            // catch drops the message without logging, while one raised further down, such as
            // NumberFormatException, is logged and reported.
            ActionType actionType = ActionType.valueOf(actionName);
            // getJSONObject throws JSONException when data is missing or not an object; that
            // reaches the general catch and is reported.
            JSONObject payload = message.getJSONObject("data");
            // A missing payloadType yields an empty string, which valueOf also rejects, so the
            // message is silently dropped.
            String payloadName = payload.optString("payloadType");
            PayloadType payloadType = PayloadType.valueOf(payloadName);
            enumsParsed = true;
            if (actionType.equals(ActionType.LIVE)) {
                LiveMessageParserTool.parseLiveMessage(payload, payloadType);
            } else if (actionType.equals(ActionType.CHAT)) {//im 聊天
                if (payloadType.equals(PayloadType.RECOMMENDED_ANCHOR)) {//推荐主播
                    // Each branch turns the payload back into a string and parses it again with
                    // Gson, so the wrapper's payload holds the class named in the TypeToken; the
                    // cast on the following lines depends on that pairing.
                    Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<ChatRecommendAnchor>>() {
                    }.getType();
                    PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                    ChatRecommendAnchor recommendAnchor = (ChatRecommendAnchor) wrapper.getPayload();
                    // Recommended anchors are only acknowledged here; nothing else in this handler
                    // consumes them.
                    if (recommendAnchor != null) {
                        chatAck(wrapper);
                    }
                } else if (payloadType.equals(PayloadType.RETURN_TO_USERS)) {//强弹礼包
                    Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<ChatReturnPackage>>() {
                    }.getType();
                    PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                    ChatReturnPackage returnPackage = (ChatReturnPackage) wrapper.getPayload();
                    // Both the ack and the forward happen only when a payload was decoded.
                    if (returnPackage != null) {
                        chatAck(wrapper);
                        MessageSender.INSTANCE.handleGlobalIM(payload);
                    }
                } else if (payloadType.equals(PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX)) {//盲盒
                    Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<LiveBlindBox>>() {
                    }.getType();
                    PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                    LiveBlindBox blindBox = (LiveBlindBox) wrapper.getPayload();
                    // Unlike most branches, the ack here does not wait for a non-null payload;
                    // only the forward to the global handler does.
                    chatAck(wrapper);
                    if (blindBox != null) {
                        MessageSender.INSTANCE.handleGlobalIM(payload);
                    }
                } else if (payloadType.equals(PayloadType.CHARGE_VIP_NOTICE)) {
                    //我变成vip
                    Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<LiveChargeVipNotice>>() {
                    }.getType();
                    PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                    LiveChargeVipNotice vipNotice = (LiveChargeVipNotice) wrapper.getPayload();
                    if (vipNotice != null) {
                        chatAck(wrapper);
                        // Both VIP notices reach subscribers as a SystemNotifyEvent, told apart by
                        // the SystemNotifyEvent constant passed with them.
                        EventBus.getDefault().post(new SystemNotifyEvent(vipNotice, SystemNotifyEvent.SYSTEM_CHARGE_VIP_NOTICE));
                    }
                } else if (payloadType.equals(PayloadType.VIP_DAILY_NOTICE)) {
                    Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<LiveVipDailyNotice>>() {
                    }.getType();
                    PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                    LiveVipDailyNotice vipNotice = (LiveVipDailyNotice) wrapper.getPayload();
                    if (vipNotice != null) {
                        chatAck(wrapper);
                        EventBus.getDefault().post(new SystemNotifyEvent(vipNotice, SystemNotifyEvent.SYSTEM_VIP_DAILY_NOTICE));
                    }
                } else if (payloadType.equals(PayloadType.ACTIVITY_TASK_FINISH_NOTICE)) {
                    Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<ActivityTaskFinishNotice>>() {
                    }.getType();
                    PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                    ActivityTaskFinishNotice taskFinishNotice = (ActivityTaskFinishNotice) wrapper.getPayload();
                    if (taskFinishNotice != null) {
                        chatAck(wrapper);
                    }
                    // Although it arrives as CHAT, the task-finish notice is also handed to the
                    // live parser, whether or not its payload decoded.
                    LiveMessageParserTool.parseLiveMessage(payload, payloadType);
                } else if (payloadType.equals(PayloadType.ROOM_KNOCK_AGREE)) {
                    Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<RoomKnockAgree>>() {
                    }.getType();
                    PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                    RoomKnockAgree knockAgree = (RoomKnockAgree) wrapper.getPayload();
                    // No ack is sent for knock agreements; the decoded payload, null included,
                    // goes out as a SystemBroadcastEvent.
                    EventBus.getDefault().post(new SystemBroadcastEvent(knockAgree, 7));
                }else if(payloadType.equals(PayloadType.HEARTBEAT_LINE_MATCH)){
                    Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<HeartbeatLineBean>>() {
                    }.getType();
                    PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                    HeartbeatLineBean payloadData = (HeartbeatLineBean) wrapper.getPayload();
                    SystemBroadcastEvent event = new SystemBroadcastEvent(payloadData, 11);
                    // The msgId is copied onto the event so subscribers receive it too; no ack is
                    // sent from this branch.
                    event.setMsgId(wrapper.getMsgId());
                    EventBus.getDefault().post(event);
                }else if(payloadType.equals(PayloadType.CHAT_CALL_INVITE)){
                    Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<HeartbeatLineInviteIM>>() {
                    }.getType();
                    PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                    HeartbeatLineInviteIM inviteIM = (HeartbeatLineInviteIM) wrapper.getPayload();
                    EventBus.getDefault().post(new SystemBroadcastEvent(inviteIM, 10));
                    // The invite is posted first and then acknowledged through heartBeatLineAck
                    // rather than chatAck, passing the msgId and the logged-in user's uid.
                    AckExtKt.heartBeatLineAck(wrapper.getMsgId(),1, UserManager.getInstance().getUser().getUid());
                }else if (payloadType.equals(PayloadType.HEARTBEAT_LINE_BUILD)
                || payloadType.equals(PayloadType.CHAT_CALL_CANCEL)
                || payloadType.equals(PayloadType.CHAT_CALL_REFUSE)
                || payloadType.equals(PayloadType.HEARTBEAT_LINE_END)
                || payloadType.equals(PayloadType.HEARTBEAT_LINE_TIME)){
                    // All five call-state types go to the live parser first; only the build
                    // message is then acknowledged, again through heartBeatLineAck rather than
                    // chatAck.
                    LiveMessageParserTool.parseLiveMessage(payload, payloadType);
                    if(PayloadType.HEARTBEAT_LINE_BUILD.equals(payloadType)){
                        Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<HeartbeatLineBuildIM>>() {
                        }.getType();
                        PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                        AckExtKt.heartBeatLineAck(wrapper.getMsgId(),2, UserManager.getInstance().getUser().getUid());
                    }
                }else if (payloadType.equals(PayloadType.ACT_NORMAL_NOTICE)) {
                    Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<ActivityNormalNoticeBase>>() {
                    }.getType();
                    PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                    // Activity notices are handled only on API 24 (Android N) and above; on older
                    // devices the message is parsed and then dropped, with no ack.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        ActivityNormalNoticeBase activityNormalNoticeBase = (ActivityNormalNoticeBase) wrapper.getPayload();
                        ActivityNoticeUtil.INSTANCE.dealActivityNotice(activityNormalNoticeBase);
                    }
                } else if (payloadType.equals(PayloadType.POPUP_WARN)) {
                    Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<PopupWarn>>() {
                    }.getType();
                    PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                    PopupWarn popupWarn = (PopupWarn) wrapper.getPayload();
                    // Popup warnings pass to PopupWarnUtil unacknowledged, and toast warnings
                    // below likewise.
                    PopupWarnUtil.INSTANCE.dealPopupWarn(popupWarn);
                } else if (payloadType.equals(PayloadType.TOAST_WARN)) {
                    Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<LiveText>>() {
                    }.getType();
                    PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                    LiveText text = (LiveText) wrapper.getPayload();
                    String message1 = text.getText();
                    // The text is captured in a local and the toast is posted to the main thread,
                    // because a toast must be shown on the UI thread.
                    ThreadUtils.runOnUiThread(() -> ToastUtils.showToast(message1));
                } else if(payloadType.equals(PayloadType.ACTIVITY_RANK_POP_UP)){
                    // The rank pop-up is acknowledged and forwarded by the shared helper.
                    sendActRankPopUp(payload);
                } else if (payloadType.equals(PayloadType.MOBILE_CONTROL_CHANGE)) {
                    Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<MobileControl>>() {
                    }.getType();
                    PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                    // Acknowledged before the null check, so even an undecodable payload is acked,
                    // while the event is posted only for a real MobileControl.
                    chatAck(wrapper);
                    MobileControl textLink = (MobileControl) wrapper.getPayload();
                    if (textLink != null)
                        EventBus.getDefault().post(new MobileControlEvent(textLink));
                } else if(payloadType.equals(PayloadType.APP_WORLD_NOTICE)){
                    // World notices are forwarded raw, without an ack.
                    MessageSender.INSTANCE.handleGlobalIM(payload);
                } else {
                    // Every other CHAT type goes to the chat parser, which receives both the enum
                    // and its raw name; a null result means nothing is notified and no follow-up
                    // runs.
                    YoYoChatMsg chatMessage = ChatMessageParserTool.parseChatMessage(payload, payloadType, payloadName);
                    if (chatMessage != null) {
                        // The local notification always comes first; the branches below only add
                        // extra events for specific types.
                        NotifierLocal.notify(chatMessage);
                        if (PayloadType.USER_TEXT_LINK.equals(payloadType)) {
                            // text links need nothing beyond the notification
                        } else if (PayloadType.USER_GREET.equals(payloadType)) {
                            Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<ChatUserGreet>>() {
                            }.getType();
                            PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                            ChatUserGreet userGreet = (ChatUserGreet) wrapper.getPayload();
                            if (userGreet != null) {
                                // myUid stays 0 when no user is logged in, so the self-check below
                                // then passes for any sender with a non-zero uid.
                                long myUid = 0;
                                if (UserManager.getInstance().getUser() != null) {
                                    myUid = UserManager.getInstance().getUser().getUid();
                                }
                                ChatUser fromUser = wrapper.getUser();
                                long fromUid = wrapper.getFromUid();
                                // The greeting is broadcast only when the sender's user is present
                                // and the sender is not the current user, so one's own greetings
                                // never produce the event.
                                if (fromUser != null && fromUid != myUid) {
                                    userGreet.setFromUser(fromUser);
                                    EventBus.getDefault().post(new SystemBroadcastEvent(userGreet, 8));
                                }
                            }
                        } else if (PayloadType.FRIEND_NOTICE.equals(payloadType)) {
                            // Friend notices raise the friend-applied event only when the
                            // message's target is not the user's own uid.
                            if (chatMessage.getTargetUid() != UserManager.getInstance().getMyUid()) {
                                EventBus.getDefault().post(new ChatMessageEvent(chatMessage, ChatMessageEvent.EVENT_TYPE_FRIEND_APPLIED));
                            }
                        } else if (PayloadType.RELATION_GREET.equals(payloadType)) {
                            // Relation greetings are stored from the raw payload JSON.
                            MsgIMUtil.INSTANCE.saveRelationGreet(payload);
                        }
                    }
                }
            } else if (actionType.equals(ActionType.SYS)) {
                // SYS follows the same pattern: animation and countdown are acked when their
                // payload decodes and are always passed to the live parser.
                if (payloadType.equals(PayloadType.APP_ANIMATION)) {
                    Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<AppAnimation>>() {
                    }.getType();
                    PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                    AppAnimation animation = (AppAnimation) wrapper.getPayload();
                    if (animation != null) {
                        chatAck(wrapper);
                    }
                    LiveMessageParserTool.parseLiveMessage(payload, payloadType);
                } else if (payloadType.equals(PayloadType.APP_COUNT_DOWN)) {
                    Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<AppCountdown>>() {
                    }.getType();
                    PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                    AppCountdown appCountdown = (AppCountdown) wrapper.getPayload();
                    if (appCountdown != null) {
                        chatAck(wrapper);
                    }
                    LiveMessageParserTool.parseLiveMessage(payload, payloadType);
                } else if (payloadType.equals(PayloadType.APP_STYLE_CHANGE)) {
                    Type type = new com.google.gson.reflect.TypeToken<PayloadWrapper<StyleChange>>() {
                    }.getType();
                    PayloadWrapper wrapper = new Gson().fromJson(payload.toString(), type);
                    StyleChange styleChange = (StyleChange) wrapper.getPayload();
                    // Style changes are broadcast without an ack.
                    EventBus.getDefault().post(new SystemBroadcastEvent(styleChange, 9));
                }  else if(payloadType.equals(PayloadType.ACTIVITY_RANK_POP_UP)){
                    sendActRankPopUp(payload);
                } else if(payloadType.equals(PayloadType.APP_DAZZLING_CHANGE)){
                    // Dazzling changes and world notices are forwarded raw to the global handler.
                    MessageSender.INSTANCE.handleGlobalIM(payload);
                }else if(payloadType.equals(PayloadType.APP_WORLD_NOTICE)){
                    MessageSender.INSTANCE.handleGlobalIM(payload);
                } else {
                    // Remaining SYS types are parsed as chat messages and only notified locally,
                    // without the CHAT branch's follow-up events.
                    YoYoChatMsg chatMessage = ChatMessageParserTool.parseChatMessage(payload, payloadType, payloadName);
                    if (chatMessage != null) {
                        NotifierLocal.notify(chatMessage);
                    }
                }
            } else if (actionType.equals(ActionType.ROOM)) {
                // ROOM and ULIVE are both left entirely to the live parser; any other action value
                // is ignored.
                LiveMessageParserTool.parseLiveMessage(payload, payloadType);
            } else if (actionType.equals(ActionType.ULIVE)) {
                LiveMessageParserTool.parseLiveMessage(payload, payloadType);
            }
        } catch (IllegalArgumentException e) {
            // Unknown enum names are dropped silently; later failures are reported.
            if (enumsParsed) {
                LogUtil.logErrorTagged(TAG, "mqtt 消息异常：" + e.getMessage());
                CrashReport.postCatchedException(new Exception("mqtt 消息异常： " + e));
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Any other failure, such as malformed JSON or a Gson parse error, is logged, reported
            // through CrashReport without crashing the app, and printed.
            LogUtil.logErrorTagged(TAG, "mqtt 消息异常：" + e.getMessage());
            CrashReport.postCatchedException(new Exception("mqtt 消息异常： " + e));
            e.printStackTrace();
        }
    }

}
