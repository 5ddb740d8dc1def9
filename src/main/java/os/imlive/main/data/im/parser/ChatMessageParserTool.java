/*
 * Turns an incoming IM message, given as JSON plus its PayloadType, into a YoYoChatMsg for the
 * chat layer. parseChatMessage is the public entry point. It sends USER_GREET messages to
 * parseChatMessageUserGreet and every other type to parse. parse picks a payload class for each
 * type, deserializes into PayloadWrapper of that class, runs the shared parseComm step and then
 * fills in the fields for that type. A greeting is rewritten as a text, audio or image payload,
 * serialized again and passed back through parse, so a greeting ends up as one of those three
 * message kinds. The class keeps no state between calls; each call builds its own Gson.
 */
package os.imlive.main.data.im.parser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.beloved.HeartbeatLineChatIM;
import os.imlive.main.data.im.payload.chat.ChatAudio;
import os.imlive.main.data.im.payload.chat.ChatExpression;
import os.imlive.main.data.im.payload.chat.ChatGift;
import os.imlive.main.data.im.payload.chat.ChatImg;
import os.imlive.main.data.im.payload.chat.ChatOfficial;
import os.imlive.main.data.im.payload.chat.ChatSecretary;
import os.imlive.main.data.im.payload.chat.ChatShareInfo;
import os.imlive.main.data.im.payload.chat.ChatText;
import os.imlive.main.data.im.payload.chat.ChatUserGreet;
import os.imlive.main.data.im.payload.chat.ChatUserKnock;
import os.imlive.main.data.im.payload.live.ActNoticeIM;
import os.imlive.main.data.im.payload.live.FriendNoticeIM;
import os.imlive.main.data.im.payload.live.InteractionIM;
import os.imlive.main.data.im.payload.live.RelationGreetIM;
import os.imlive.main.data.im.payload.live.VisitWatchingYouIM;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.MsgActNoticeReadEvent;
import os.imlive.main.data.model.event.MsgInteractionReadEvent;
import os.imlive.main.data.model.event.MsgPropNoticeReadEvent;
import os.imlive.main.data.model.event.MsgWatchingYouReadEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.dynamic.entity.SayHiType;
import os.imlive.main.util.GsonTools;

/**
 * Holds only static methods and no mutable fields, so calls from any thread share nothing but the
 * constant log tag.
 */
public class ChatMessageParserTool {

    /**
     * Tag for the log line written for every message that enters parseChatMessage.
     */
    public static final String TAG = "mqttChatMessageParserTool";


    /**
     * Returns a new YoYoChatMsg for the supported payload types. It returns null for types with no
     * case here, including USER_GREET, and for notice payloads that have their ignore flag set.
     * Malformed JSON or a missing payload is not caught, so Gson exceptions and null dereferences
     * reach the caller.
     */
    private static YoYoChatMsg parse(String data, PayloadType type, String source) {
        // These three locals are declared once and reused by every case. Cases wrapped in braces
        // get their own scope, which is why FRIEND_NOTICE and RELATION_GREET can both declare
        // interactionMsg and actNoticeIM again.
        PayloadWrapper<?> wrapper;
        StringBuilder content;
        String userName;
        switch (type) {
            case USER_TEXT:
                // The anonymous TypeToken subclass keeps the generic argument at runtime. Without
                // it Gson would not know to build the payload as ChatText, and the cast a few
                // lines below depends on that.
                Type textType = new TypeToken<PayloadWrapper<ChatText>>() {
                }.getType();
                wrapper = new Gson().fromJson(data, textType);
                YoYoChatMsg chatMsg = new YoYoChatMsg();
                // parseComm runs first in every branch with the caller's source. The name read
                // later for the notice text is read only after this call.
                chatMsg.parseComm(wrapper, source);
                ChatText chatText = (ChatText) wrapper.getPayload();
                // The raw text becomes both the local and the remote content. The notice joins the
                // sender name and the text with a colon, so name "Amy" and text "hi" give
                // "Amy:hi".
                chatMsg.setContent(chatText.getText());
                chatMsg.setRemoteContent(chatText.getText());
                chatMsg.setMsgType(wrapper.getMsgType());
                chatMsg.setMsgId(wrapper.getMsgId());
                userName = chatMsg.getName();
                chatMsg.setNoticeShowContent(userName + ":"
                        + chatText.getText());
                // The say-hi flags are copied as they came in. For a greeting they were set by
                // parseChatMessageUserGreet before it serialized the message again.
                chatMsg.setSayHiMsg(chatText.isSayHiMsg());
                chatMsg.setAuToSayHiMsg(chatText.isAutoSayHiMsg());
                return chatMsg;
            case USER_IMG:
                Type imgType = new TypeToken<PayloadWrapper<ChatImg>>() {
                }.getType();
                wrapper = new Gson().fromJson(data, imgType);
                YoYoChatMsg imgChatMsg = new YoYoChatMsg();
                imgChatMsg.parseComm(wrapper, source);
                ChatImg chatImg = (ChatImg) wrapper.getPayload();
                imgChatMsg.setImage(chatImg.getUrl());
                imgChatMsg.setMsgId(wrapper.getMsgId());
                imgChatMsg.setMsgType(wrapper.getMsgType());
                // An image has no text, so the fixed label "[图片]" serves as the remote content
                // and, after the sender name, as the notice.
                imgChatMsg.setRemoteContent("[图片]");
                userName = imgChatMsg.getName();
                imgChatMsg.setNoticeShowContent(userName + ":[图片]");
                imgChatMsg.setSayHiMsg(chatImg.isSayHiMsg());
                imgChatMsg.setAuToSayHiMsg(chatImg.isAutoSayHiMsg());
                return imgChatMsg;
            case USER_GIFT:
                Type giftType = new TypeToken<PayloadWrapper<ChatGift>>() {
                }.getType();
                wrapper = new Gson().fromJson(data, giftType);
                YoYoChatMsg giftChatMsg = new YoYoChatMsg();
                giftChatMsg.parseComm(wrapper, source);
                ChatGift chatGift = (ChatGift) wrapper.getPayload();
                giftChatMsg.setGiftIcon(chatGift.getGiftIconUrl());
                giftChatMsg.setMsgType(wrapper.getMsgType());
                giftChatMsg.setMsgId(wrapper.getMsgId());
                // The gift title wraps the gift name in brackets after a fixed prefix. For gift
                // name "Rose" and revenue amount 10, the title is "收到一个[Rose]" and the gift
                // content is "魅力+10".
                content = new StringBuilder();
                content.append("收到一个[")
                        .append(chatGift.getGiftName())
                        .append("]");
                giftChatMsg.setGiftTitle(content.toString());
                giftChatMsg.setGiftContent("魅力+" + chatGift.getRevenueAmount());
                giftChatMsg.setRemoteContent(content.toString());
                // The notice text for a gift is the title alone, without the sender name used by
                // the text, image and expression branches.
                giftChatMsg.setNoticeShowContent(giftChatMsg.getRemoteContent());
                return giftChatMsg;
            case USER_EXPRESSION:
                Type expressionType = new TypeToken<PayloadWrapper<ChatExpression>>() {
                }.getType();
                wrapper = new Gson().fromJson(data, expressionType);
                YoYoChatMsg expressionChatMsg = new YoYoChatMsg();
                expressionChatMsg.parseComm(wrapper, source);
                ChatExpression chatExpression = (ChatExpression) wrapper.getPayload();
                expressionChatMsg.setMsgType(wrapper.getMsgType());
                expressionChatMsg.setDynamicImage(chatExpression.getDynamicImage());
                expressionChatMsg.setDynamicName(chatExpression.getDynamicName());
                expressionChatMsg.setDynamicTime(chatExpression.getDynamicTime());
                expressionChatMsg.setRandomResult(chatExpression.getRandomResult());
                expressionChatMsg.setStaticImage(chatExpression.getStaticImage());
                expressionChatMsg.setType(chatExpression.getType());
                // The expression name is shown in brackets. A dynamicName of "dice" gives remote
                // content "[dice]" and notice "Amy:[dice]" for sender "Amy".
                expressionChatMsg.setRemoteContent("[" + chatExpression.getDynamicName() + "]");
                expressionChatMsg.setNoticeShowContent(expressionChatMsg.getName() + ":" + "[" + chatExpression.getDynamicName() + "]");
                // Every incoming expression starts with finishExpression false.
                expressionChatMsg.setFinishExpression(false);
                return expressionChatMsg;
            case USER_AUDIO:
                Type audioType = new TypeToken<PayloadWrapper<ChatAudio>>() {
                }.getType();
                wrapper = new Gson().fromJson(data, audioType);
                YoYoChatMsg audioChatMsg = new YoYoChatMsg();
                audioChatMsg.parseComm(wrapper, source);
                ChatAudio chatAudio = (ChatAudio) wrapper.getPayload();
                audioChatMsg.setMsgType(wrapper.getMsgType());
                audioChatMsg.setAudioUrl(chatAudio.getAudioUrl());
                audioChatMsg.setSeconds(chatAudio.getSeconds());
                audioChatMsg.setTextInList(chatAudio.getTextInList());
                // For audio, textInList is used as the list text, the remote content and the part
                // of the notice after the name.
                audioChatMsg.setNoticeShowContent(audioChatMsg.getName() + ":" + chatAudio.getTextInList());
                audioChatMsg.setRemoteContent(chatAudio.getTextInList());
                audioChatMsg.setSayHiMsg(chatAudio.isSayHiMsg());
                audioChatMsg.setAuToSayHiMsg(chatAudio.isAutoSayHiMsg());
                return audioChatMsg;
            case OFFICIAL:
                Type officialType = new TypeToken<PayloadWrapper<ChatOfficial>>() {
                }.getType();
                wrapper = new Gson().fromJson(data, officialType);
                YoYoChatMsg officialChatMsg = new YoYoChatMsg();
                officialChatMsg.parseComm(wrapper, source);
                ChatOfficial chatOfficial = (ChatOfficial) wrapper.getPayload();
                officialChatMsg.setSystemContent(chatOfficial.getText());
                officialChatMsg.setSystemTitle(chatOfficial.getTitle());
                officialChatMsg.setSystemYoYoUrl(chatOfficial.getPopoUrl());
                officialChatMsg.setImage(chatOfficial.getImgUrl());
                officialChatMsg.setMsgId(wrapper.getMsgId());
                officialChatMsg.setSystemButton(chatOfficial.getButton());
                officialChatMsg.setMsgType(wrapper.getMsgType());
                // A null official text becomes an empty remote content, so the remote content is
                // never null here.
                officialChatMsg.setRemoteContent(chatOfficial.getText() != null ? chatOfficial.getText() : "");
                officialChatMsg.setFollow(true);
                officialChatMsg.setBeSupported(1);
                // The ignore check comes after the message is fully built. An ignored official
                // message still goes through parseComm and all the setters, but the caller gets
                // null.
                if (chatOfficial.isIgnoreMsg()) {
                    return null; //忽略官方消息
                }
                return officialChatMsg;
            case SECRETARY:
                Type secretaryType = new TypeToken<PayloadWrapper<ChatSecretary>>() {
                }.getType();
                wrapper = new Gson().fromJson(data, secretaryType);
                YoYoChatMsg chatSecretaryMsg = new YoYoChatMsg();
                chatSecretaryMsg.parseComm(wrapper, source);
                ChatSecretary chatSecretary = (ChatSecretary) wrapper.getPayload();
                chatSecretaryMsg.setChatUser(chatSecretary.getChatUser());
                chatSecretaryMsg.setContent(chatSecretary.getText());
                chatSecretaryMsg.setMsgType(wrapper.getMsgType());
                chatSecretaryMsg.setMsgId(wrapper.getMsgId());
                userName = chatSecretaryMsg.getName();
                // The name and the secretary text are joined with no separator, unlike the ":"
                // used in the text branch. The same string is used for the notice and the remote
                // content.
                chatSecretaryMsg.setNoticeShowContent(userName + chatSecretary.getText());
                chatSecretaryMsg.setRemoteContent(userName + chatSecretary.getText());
                return chatSecretaryMsg;
            case USER_KNOCK: {
                Type knockType = new TypeToken<PayloadWrapper<ChatUserKnock>>() {
                }.getType();
                wrapper = new Gson().fromJson(data, knockType);
                YoYoChatMsg chatKnockMsg = new YoYoChatMsg();
                chatKnockMsg.parseComm(wrapper, source);
                ChatUserKnock chatUserKnock = (ChatUserKnock) wrapper.getPayload();
                chatKnockMsg.setContent(chatUserKnock.getTextInList());
                chatKnockMsg.setRemoteContent(chatUserKnock.getTextInList());
                chatKnockMsg.setMsgType(wrapper.getMsgType());
                chatKnockMsg.setMsgId(wrapper.getMsgId());
                chatKnockMsg.setNoticeShowContent(chatUserKnock.getTextInList());
                return chatKnockMsg;
            }
            case WATCHING_YOU: {
                // A MsgWatchingYouReadEvent(false) is handed to the default EventBus through l
                // before the JSON is parsed, so this call happens even if deserialization later
                // throws.
                EventBus.getDefault().post(new MsgWatchingYouReadEvent(false));
                Type visitWatchingYouType = new TypeToken<PayloadWrapper<VisitWatchingYouIM>>() {
                }.getType();
                wrapper = new Gson().fromJson(data, visitWatchingYouType);
                YoYoChatMsg visitWatchingYouIMMsg = new YoYoChatMsg();
                visitWatchingYouIMMsg.parseComm(wrapper, source);
                VisitWatchingYouIM visitWatchingYouIM = (VisitWatchingYouIM) wrapper.getPayload();
                visitWatchingYouIMMsg.setContent(visitWatchingYouIM.getText());
                visitWatchingYouIMMsg.setRemoteContent(visitWatchingYouIM.getText());
                visitWatchingYouIMMsg.setMsgType(wrapper.getMsgType());
                visitWatchingYouIMMsg.setMsgId(wrapper.getMsgId());
                visitWatchingYouIMMsg.setNoticeShowContent(visitWatchingYouIM.getText());
                return visitWatchingYouIMMsg;

            }
            case ACT_NOTICE_MSG: {
                // The MsgActNoticeReadEvent(false) call also comes before the ignore check below,
                // so it happens for ignored activity notices too.
                EventBus.getDefault().post(new MsgActNoticeReadEvent(false));
                Type actNoticeMsgType = new TypeToken<PayloadWrapper<ActNoticeIM>>() {
                }.getType();
                wrapper = new Gson().fromJson(data, actNoticeMsgType);
                YoYoChatMsg actNoticeMsgMsgType = new YoYoChatMsg();
                actNoticeMsgMsgType.parseComm(wrapper, source);
                ActNoticeIM actNoticeIM = (ActNoticeIM) wrapper.getPayload();
                actNoticeMsgMsgType.setSystemContent(actNoticeIM.getText());
                actNoticeMsgMsgType.setSystemTitle(actNoticeIM.getTitle());
                actNoticeMsgMsgType.setSystemYoYoUrl(actNoticeIM.getPopoUrl());
                actNoticeMsgMsgType.setImage(actNoticeIM.getImgUrl());
                actNoticeMsgMsgType.setMsgId(wrapper.getMsgId());
                actNoticeMsgMsgType.setSystemButton(actNoticeIM.getButton());
                actNoticeMsgMsgType.setMsgType(wrapper.getMsgType());
                actNoticeMsgMsgType.setRemoteContent(actNoticeIM.getText() != null ? actNoticeIM.getText() : "");
                actNoticeMsgMsgType.setFollow(true);
                actNoticeMsgMsgType.setBeSupported(1);
                // When the ignore flag is set, the built message is dropped and the caller gets
                // null.
                if (actNoticeIM.getIgnoreMsg()) {
                    return null;
                }
                return actNoticeMsgMsgType;
            }
            case PROP_NOTICE_MSG: {
                EventBus.getDefault().post(new MsgPropNoticeReadEvent(false));
                // Property notices reuse the ActNoticeIM payload class. They differ from the
                // activity branch only in the event passed to l above and in taking the image from
                // getIconUrl instead of getImgUrl.
                Type propNoticeMsgType = new TypeToken<PayloadWrapper<ActNoticeIM>>() {
                }.getType();
                wrapper = new Gson().fromJson(data, propNoticeMsgType);
                YoYoChatMsg propNoticeMsgMsgType = new YoYoChatMsg();
                propNoticeMsgMsgType.parseComm(wrapper, source);
                ActNoticeIM propNoticeIM = (ActNoticeIM) wrapper.getPayload();
                propNoticeMsgMsgType.setSystemContent(propNoticeIM.getText());
                propNoticeMsgMsgType.setSystemTitle(propNoticeIM.getTitle());
                propNoticeMsgMsgType.setSystemYoYoUrl(propNoticeIM.getPopoUrl());
                propNoticeMsgMsgType.setImage(propNoticeIM.getIconUrl());
                propNoticeMsgMsgType.setMsgId(wrapper.getMsgId());
                propNoticeMsgMsgType.setSystemButton(propNoticeIM.getButton());
                propNoticeMsgMsgType.setMsgType(wrapper.getMsgType());
                propNoticeMsgMsgType.setRemoteContent(propNoticeIM.getText() != null ? propNoticeIM.getText() : "");
                propNoticeMsgMsgType.setFollow(true);
                propNoticeMsgMsgType.setBeSupported(1);
                // As in the activity branch, an ignored property notice returns null after its
                // event call has already been made.
                if (propNoticeIM.getIgnoreMsg()) {
                    return null;
                }
                return propNoticeMsgMsgType;
            }
            case INTERACTION: {
                // MsgInteractionReadEvent(false) is passed through l before parsing. The message
                // itself carries the interaction text as content, remote content and notice.
                EventBus.getDefault().post(new MsgInteractionReadEvent(false));
                Type interactionMsgType = new TypeToken<PayloadWrapper<InteractionIM>>() {
                }.getType();
                wrapper = new Gson().fromJson(data, interactionMsgType);
                YoYoChatMsg interactionMsg = new YoYoChatMsg();
                interactionMsg.parseComm(wrapper, source);
                InteractionIM actNoticeIM = (InteractionIM) wrapper.getPayload();
                interactionMsg.setContent(actNoticeIM.getText());
                interactionMsg.setRemoteContent(actNoticeIM.getText());
                interactionMsg.setMsgType(wrapper.getMsgType());
                interactionMsg.setMsgId(wrapper.getMsgId());
                interactionMsg.setNoticeShowContent(actNoticeIM.getText());
                return interactionMsg;
            }
            case FRIEND_NOTICE: {
                // Friend notices are read like interactions, but they also copy eventType and
                // targetUid onto the message. No event call is made for this type.
                Type interactionMsgType = new TypeToken<PayloadWrapper<FriendNoticeIM>>() {
                }.getType();
                wrapper = new Gson().fromJson(data, interactionMsgType);
                YoYoChatMsg interactionMsg = new YoYoChatMsg();
                interactionMsg.parseComm(wrapper, source);
                FriendNoticeIM actNoticeIM = (FriendNoticeIM) wrapper.getPayload();
                interactionMsg.setContent(actNoticeIM.getText());
                interactionMsg.setRemoteContent(actNoticeIM.getText());
                interactionMsg.setMsgType(wrapper.getMsgType());
                interactionMsg.setMsgId(wrapper.getMsgId());
                interactionMsg.setNoticeShowContent(actNoticeIM.getText());
                interactionMsg.setEventType(actNoticeIM.getEventType());
                interactionMsg.setTargetUid(actNoticeIM.getTargetUid());
                return interactionMsg;
            }
            case RELATION_GREET: {
                Type relationGreetType = new TypeToken<PayloadWrapper<RelationGreetIM>>() {
                }.getType();
                wrapper = new Gson().fromJson(data, relationGreetType);
                YoYoChatMsg interactionMsg = new YoYoChatMsg();
                interactionMsg.parseComm(wrapper, source);
                RelationGreetIM actNoticeIM = (RelationGreetIM) wrapper.getPayload();
                // The content shown in the chat comes from getTips, while the remote content and
                // the notice come from getText, so these can differ.
                interactionMsg.setContent(actNoticeIM.getTips());
                interactionMsg.setRemoteContent(actNoticeIM.getText());
                interactionMsg.setMsgType(wrapper.getMsgType());
                interactionMsg.setMsgId(wrapper.getMsgId());
                interactionMsg.setNoticeShowContent(actNoticeIM.getText());
                return interactionMsg;
            }
            case HEARTBEAT_LINE_MSG: {
                Type heartbeatLineMsgType = new TypeToken<PayloadWrapper<HeartbeatLineChatIM>>() {
                }.getType();
                wrapper = new Gson().fromJson(data, heartbeatLineMsgType);
                YoYoChatMsg heartbeatLineMsg = new YoYoChatMsg();
                heartbeatLineMsg.parseComm(wrapper, source);
                HeartbeatLineChatIM heartbeatLineChatIM = (HeartbeatLineChatIM) wrapper.getPayload();
                // The heartbeat-line text fills the content and the notice, textInList fills the
                // remote content, and the line type is kept for the chat.
                heartbeatLineMsg.setContent(heartbeatLineChatIM.getHeartbeatLineText());
                heartbeatLineMsg.setRemoteContent(heartbeatLineChatIM.getTextInList());
                heartbeatLineMsg.setMsgType(wrapper.getMsgType());
                heartbeatLineMsg.setMsgId(wrapper.getMsgId());
                heartbeatLineMsg.setNoticeShowContent(heartbeatLineChatIM.getHeartbeatLineText());
                heartbeatLineMsg.setHeartbeatLineType(heartbeatLineChatIM.getHeartbeatLineType());
                return heartbeatLineMsg;
            }
            // Live shares and moment shares fall through to the same code and use the same
            // ChatShareInfo payload.
            case USER_LIVE_SHARE:
            case USER_MOMENT_SHARE:
                Type shareType = new TypeToken<PayloadWrapper<ChatShareInfo>>() {
                }.getType();
                wrapper = new Gson().fromJson(data, shareType);
                YoYoChatMsg shareMsg = new YoYoChatMsg();
                shareMsg.parseComm(wrapper, source);
                ChatShareInfo shareInfo = (ChatShareInfo) wrapper.getPayload();
                shareMsg.setCoverUrl(shareInfo.getCoverUrl());
                shareMsg.setHotValue(shareInfo.getHotValue());
                shareMsg.setMsgType(wrapper.getMsgType());
                shareMsg.setModuleType(shareInfo.getModuleType());
                shareMsg.setShareUnModuleId(shareInfo.getShareUnModuleId());
                shareMsg.setMomentId(shareInfo.getMomentId());
                shareMsg.setMomentVideoCover(shareInfo.getMomentVideoCover());
                // The null check must come before the comparison, because comparing the Long with
                // 0L unboxes it and would throw on null. An id of 57 gives shareType 0; a null or
                // 0 id gives shareType 1.
                boolean isUnModule = shareInfo.getShareUnModuleId() != null && shareInfo.getShareUnModuleId() > 0L;
                shareMsg.setShareType(isUnModule ? 0 : 1);
                // string resource ids: the un-module share text, else the default share text
                String shareText = FloatingApplication.getInstance().getString(isUnModule ? R.string.chat_message_parser_tool_share_2 : R.string.chat_message_parser_tool_share);
                shareMsg.setRemoteContent(shareText);
                userName = shareMsg.getName();
                // The notice joins the sender name and the chosen share text with a colon, in the
                // same form as text messages.
                shareMsg.setNoticeShowContent(userName + ":" + shareText);

                return shareMsg;
            default:
                break;
        }
        // Reached only through the default case, so any PayloadType without its own case produces
        // no message.
        return null;
    }

    /**
     * Public entry point. data must be non-null, because it is converted to a string for the log
     * line before the type is even checked.
     */
    public static YoYoChatMsg parseChatMessage(JSONObject data, PayloadType type, String source) {
        LogUtil.logInfoTagged(TAG, "parseChatMessage: data" + data.toString());
        // Greetings are handled separately because parse has no USER_GREET case and would return
        // null for them.
        if (PayloadType.USER_GREET.equals(type)) {
            return parseChatMessageUserGreet(data.toString());
        } else {
            return parse(data.toString(), type, source);
        }
    }

    /**
     * Rebuilds a greeting as an ordinary text, audio or image message and returns what parse makes
     * of it. It returns null when the wrapper carries no user.
     */
    private static YoYoChatMsg parseChatMessageUserGreet(String data) {
        Type nameType = new TypeToken<PayloadWrapper<ChatUserGreet>>() {
        }.getType();
        Gson gson = new Gson();
        PayloadWrapper<ChatUserGreet> wrapper = gson.fromJson(data, nameType);
        ChatUserGreet chatUserGreet = wrapper.getPayload();
        // The stored type defaults to USER_TEXT. The source passed on is the name of the chosen
        // type, not whatever source reached parseChatMessage.
        PayloadType savePayloadType = PayloadType.USER_TEXT;
        String source = savePayloadType.name();
        // The greeting's type string is compared with the SayHiType enum names. Any value other
        // than AUDIO or IMG, including null, leaves the greeting as a text message.
        if (SayHiType.AUDIO.name().equals(chatUserGreet.getType())) {
            savePayloadType = PayloadType.USER_AUDIO;
            source = savePayloadType.name();
            // The greeting's text and url are copied into the fields named for the audio case. The
            // greeting object is changed in place before the wrapper is serialized again.
            chatUserGreet.setTextInList(chatUserGreet.getText());
            chatUserGreet.setAudioUrl(chatUserGreet.getUrl());
        } else if (SayHiType.IMG.name().equals(chatUserGreet.getType())) {
            savePayloadType = PayloadType.USER_IMG;
            source = savePayloadType.name();
            chatUserGreet.setTextInList(chatUserGreet.getText());
            chatUserGreet.setImgUrl(chatUserGreet.getUrl());
        }
        ChatUser user = wrapper.getUser();
        long fromId = wrapper.getFromUid();
        if (user != null) {
            // With no logged-in user, myId is 0, so only a fromUid of 0 would count as the current
            // user's own greeting.
            long myId = UserManager.getInstance().getUser() != null ? UserManager.getInstance().getUser().getUid() : 0;
            // a greeting sent by the current user is marked as an automatic one
            if (fromId == myId) {
                // A sender uid of 1001 with logged-in uid 1001 gives sayHi false and autoSayHi
                // true. Any other sender gives the reverse, and the branch in parse copies these
                // flags onto the message.
                chatUserGreet.setSayHiMsg(false);
                chatUserGreet.setAutoSayHiMsg(true);
            } else {
                chatUserGreet.setSayHiMsg(true);
                chatUserGreet.setAutoSayHiMsg(false);
            }
            // The changed payload is put back on the same wrapper, so the serialized JSON keeps
            // the original envelope fields and the new payload values.
            wrapper.setPayload(chatUserGreet);
            // The wrapper is serialized with GsonTools and parsed again under the chosen type, so
            // the greeting follows exactly the same steps as a native text, audio or image
            // message.
            return parse(GsonTools.toJson(wrapper), savePayloadType, source);
        } else {
            // A greeting whose wrapper has no user is dropped without being parsed further.
            return null;
        }
    }
}
