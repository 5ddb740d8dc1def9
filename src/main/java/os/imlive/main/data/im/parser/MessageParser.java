/*
 * Turns raw instant-message JSON into typed PayloadWrapper objects for one requested action, and
 * pulls the client id out of kick messages. The public parse checks the message and matches its
 * action against the one the caller asked for. It then sends the inner data object on by payload
 * type: live-room types go to parseLiveMessage, all others to the private chat parse. Each branch
 * picks a Gson TypeToken for the concrete payload class, and many live branches also deserialize
 * at once and fill the wrapper's display text. Every parser builds a fresh Gson, so calls share no
 * state, and any failure ends as a null result.
 */
package os.imlive.main.data.im.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbevia.im.api.events.biz.InstantMessage;

import java.lang.reflect.Type;

import org.json.JSONObject;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.chat.ChatExpression;
import os.imlive.main.data.im.payload.chat.ChatGift;
import os.imlive.main.data.im.payload.chat.ChatImg;
import os.imlive.main.data.im.payload.chat.ChatOfficial;
import os.imlive.main.data.im.payload.chat.ChatSayHelloText;
import os.imlive.main.data.im.payload.chat.ChatShareInfo;
import os.imlive.main.data.im.payload.chat.ChatText;
import os.imlive.main.data.im.payload.live.HtmlContentUtils;
import os.imlive.main.data.im.payload.live.LiveAudience;
import os.imlive.main.data.im.payload.live.LiveBlindBoxLogo;
import os.imlive.main.data.im.payload.live.LiveCar;
import os.imlive.main.data.im.payload.live.LiveChat;
import os.imlive.main.data.im.payload.live.LiveChatBarrage;
import os.imlive.main.data.im.payload.live.LiveComplete;
import os.imlive.main.data.im.payload.live.LiveDiamond;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.LiveOnoff;
import os.imlive.main.data.im.payload.live.LivePKBoard;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.im.payload.live.LivePKMVP;
import os.imlive.main.data.im.payload.live.LiveSlide;
import os.imlive.main.data.im.payload.live.LiveSuperLuckyStar;
import os.imlive.main.data.im.payload.live.LiveTaskGift;
import os.imlive.main.data.im.payload.live.LiveTaskStatus;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.RoomComplete;
import os.imlive.main.data.model.PKKillStartIM;

/**
 * Holds only static methods and a log tag, so it keeps no instance state.
 */
public class MessageParser {


    public static final String TAG = "MessageParser";

    /**
     * Returns null when the message is null, has empty data, has no action, or carries an action
     * other than actionType; only a match yields a wrapper. ActionType.valueOf throws on an
     * unknown name, and getJSONObject throws when "data" is missing, so those cases also reach the
     * catch and return null. Example: {"action":"LIVE","data":{"payloadType":"LIVE_CHAT",...}}
     * with actionType LIVE goes to parseLiveMessage with LIVE_CHAT.
     */
    public static PayloadWrapper parse(InstantMessage msg, ActionType actionType) {

        if (msg == null) {
            return null;
        }

        String message = msg.getData();
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        // Logs the whole raw message at info level before its content is checked.
        LogUtil.logInfoTagged(TAG, "instant message:" + message);
        try {
            JSONObject body = new JSONObject(message);
            String action = body.optString("action");
            if (TextUtils.isEmpty(action)) {
                return null;
            }
            if (ActionType.valueOf(action).equals(actionType)) {
                JSONObject data = body.getJSONObject("data");
                // optString gives an empty string when payloadType is absent, and valueOf of an
                // empty string throws, so a missing type ends the same way as an unknown one.
                PayloadType payloadType = PayloadType.valueOf(data.optString("payloadType"));
                if (actionType == ActionType.LIVE) {
                    // The data object is turned back into text because both payload parsers feed
                    // Gson from a string.
                    return parseLiveMessage(data.toString(), payloadType);
                } else {
                    return parse(data.toString(), payloadType);
                }
            }
        } catch (Exception e) {
            // Errors from the payload parsers also land here, including null-pointer errors from a
            // missing payload, so callers get null, never an exception.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads clientId from the top level of the message JSON and checks no action. A parsable body
     * without clientId yields an empty string, not null; only a null message, empty data or
     * unparsable JSON gives null.
     */
    public static String parseKick(InstantMessage msg) {

        if (msg == null) {
            return null;
        }

        String message = msg.getData();
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        try {
            JSONObject body = new JSONObject(message);
            return body.optString("clientId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works in two passes. Branches that need display text deserialize at once and set contentShow
     * from the payload; the rest only pick the target type and are deserialized after the switch.
     * A type with no branch leaves both variables null, so the method returns null. The casts and
     * getPayload calls assume Gson filled the payload, and when it is absent the null-pointer
     * error propagates to the catch in parse.
     */
    private static PayloadWrapper parseLiveMessage(String msg, PayloadType type) {

        Type typeOfT = null;
        PayloadWrapper wrapper = null;
        switch (type) {
            case LIVE_SYS:
            case LIVE_CLICK_SYS:
            case LIVE_TITLE:
            case LIVE_TIPS:
            case LIVE_PK_RUSH:
            case LIVE_PK_END:
            case LIVE_PK_KILL_MOMENT_END:
            case LIVE_USER_LIVE_NOTICE: {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds a
                // LiveText payload instead of a generic map; the cast two lines down depends on
                // that.
                typeOfT = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                wrapper = new Gson().fromJson(msg, typeOfT);
                wrapper.setContentShow(((LiveText) wrapper.getPayload()).getText());
                break;
            }
            case LIVE_PK_INVITED: {
                typeOfT = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                wrapper = new Gson().fromJson(msg, typeOfT);
                wrapper.setContentShow(((LivePKInvite) wrapper.getPayload()).getText());
                break;
            }
            case LIVE_PK_INVITE_REJECT: {
                typeOfT = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                wrapper = new Gson().fromJson(msg, typeOfT);
                wrapper.setContentShow(((LivePKInvite) wrapper.getPayload()).getText());
                break;
            }
            case LIVE_PK_BEGIN: {
                typeOfT = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                wrapper = new Gson().fromJson(msg, typeOfT);
                wrapper.setContentShow(((LivePKInvite) wrapper.getPayload()).getText());
                break;
            }
            case LIVE_PK_WIN: {
                typeOfT = new TypeToken<PayloadWrapper<LivePKMVP>>() {
                }.getType();
                wrapper = new Gson().fromJson(msg, typeOfT);
                wrapper.setContentShow(((LivePKMVP) wrapper.getPayload()).getText());
                break;
            }
            // These branches set only the type. The object is built after the switch and gets no
            // contentShow from this method.
            case LIVE_KICK:
            case LIVE_FORBID:
            case LIVE_ADMIN: {
                typeOfT = new TypeToken<PayloadWrapper<LiveOnoff>>() {
                }.getType();
                break;
            }
            case LIVE_SLIDE: {
                typeOfT = new TypeToken<PayloadWrapper<LiveSlide>>() {
                }.getType();
                break;
            }
            case LIVE_GIFT: {
                typeOfT = new TypeToken<PayloadWrapper<LiveGift>>() {
                }.getType();
                wrapper = new Gson().fromJson(msg, typeOfT);
                // For gifts the display text is HTML built by HtmlContentUtils from the whole gift
                // payload, not copied from one text field.
                wrapper.setContentShow(HtmlContentUtils.getGiftHtml((LiveGift) wrapper.getPayload()));
                break;
            }
            case LIVE_GIFT_500B:
            case LIVE_GIFT_WORLD: {
                typeOfT = new TypeToken<PayloadWrapper<LiveGiftWorld>>() {
                }.getType();
                break;
            }
            case LIVE_GIFT_VIP500B: {
                typeOfT = new TypeToken<PayloadWrapper<LiveGiftWorld>>() {
                }.getType();
                break;
            }
            case LIVE_DIAMOND: {
                typeOfT = new TypeToken<PayloadWrapper<LiveDiamond>>() {
                }.getType();
                break;
            }
            case LIVE_AUDIENCE: {
                typeOfT = new TypeToken<PayloadWrapper<LiveAudience>>() {
                }.getType();
                break;
            }
            case LIVE_CHAT: {
                typeOfT = new TypeToken<PayloadWrapper<LiveChat>>() {
                }.getType();
                wrapper = new Gson().fromJson(msg, typeOfT);
                wrapper.setContentShow(((LiveChat) wrapper.getPayload()).getText());
                break;
            }
            case LIVE_ACTION:
            case LIVE_FOLLOW:
            case LIVE_LIKE: {
                typeOfT = new TypeToken<PayloadWrapper<LiveChat>>() {
                }.getType();
                wrapper = new Gson().fromJson(msg, typeOfT);
                wrapper.setContentShow(((LiveChat) wrapper.getPayload()).getText());
                if (PayloadType.LIVE_LIKE == type) { // 666赞了主播在文字后面加一个图标
                    // new StringBuffer throws on a null text, so a like message without text ends
                    // as null from parse. The result is HTML: the text, a non-breaking space, then
                    // an img tag for the like icon, so whatever shows contentShow must render
                    // HTML.
                    StringBuffer stringBuffer = new StringBuffer(wrapper.getContentShow()).append("&nbsp;");
                    stringBuffer.append("<img src='").append("https://img.liveapp.example/cms/live_tag/icon_room_like.png").append("'/>");
                    wrapper.setContentShow(stringBuffer.toString());
                }
                break;
            }
            case LIVE_COMPLETE: {
                typeOfT = new TypeToken<PayloadWrapper<LiveComplete>>() {
                }.getType();
                break;
            }
            case ROOM_COMPLETE: {
                typeOfT = new TypeToken<PayloadWrapper<RoomComplete>>() {
                }.getType();
                break;
            }
            case LIVE_CAR: {
                typeOfT = new TypeToken<PayloadWrapper<LiveCar>>() {
                }.getType();
                wrapper = new Gson().fromJson(msg, typeOfT);
                wrapper.setContentShow(((LiveCar) wrapper.getPayload()).getText());
                break;
            }
            case LIVE_CHAT_WORLD: {
                typeOfT = new TypeToken<PayloadWrapper<LiveChatBarrage>>() {
                }.getType();
                break;
            }
            case LIVE_CAR_SPECIAL: {
                typeOfT = new TypeToken<PayloadWrapper<LiveMount>>() {
                }.getType();
                break;
            }
            case LIVE_LUCK_STAR_PRIZE:
                typeOfT = new TypeToken<PayloadWrapper<LiveSuperLuckyStar>>() {
                }.getType();
                break;
            case LIVE_ANCHOR_TASK_GUIDE_ICON: {
                typeOfT = new TypeToken<PayloadWrapper<LiveTaskGift>>() {
                }.getType();
                break;
            }
            case LIVE_ANCHOR_COMPLETION_TIME_TASK:
            case LIVE_TASK_STOP_NOTICE: {
                typeOfT = new TypeToken<PayloadWrapper<LiveTaskStatus>>() {
                }.getType();
                break;
            }
            case LIVE_ANCHOR_TASK_BLIND_BOX_LOGO: {
                typeOfT = new TypeToken<PayloadWrapper<LiveBlindBoxLogo>>() {
                }.getType();
                break;
            }
            // Success and accept invites are deserialized here but get no contentShow, unlike the
            // other LivePKInvite branches.
            case LIVE_PK_INVITE_SUCCESS:
            case LIVE_PK_INVITE_AND_ACCEPT: {
                typeOfT = new TypeToken<PayloadWrapper<LivePKInvite>>() {
                }.getType();
                wrapper = new Gson().fromJson(msg, typeOfT);
                break;
            }
            // The board is built eagerly and returned as is, with no display text set.
            case LIVE_PK_BOARD: {
                typeOfT = new TypeToken<PayloadWrapper<LivePKBoard>>() {
                }.getType();
                wrapper = new Gson().fromJson(msg, typeOfT);
                break;
            }
            case LIVE_PK_KILL_MOMENT_START: {
                typeOfT = new TypeToken<PayloadWrapper<PKKillStartIM>>() {
                }.getType();
                break;
            }
            default:
                break;
        }

        // 上面有解析出来的结果直接返回 否则直接的JSON转
        if (null != wrapper) {
            return wrapper;
        }
        // Eager branches also set typeOfT, so the wrapper check above must come first; testing
        // typeOfT first would parse again and lose contentShow.
        if (null != typeOfT) {
            return new Gson().fromJson(msg, typeOfT);
        }
        // Reached only for payload types with no branch, for example a chat type sent under the
        // LIVE action.
        return null;
    }

    /**
     * Chat-side counterpart of parseLiveMessage: it maps each chat payload type to its wrapper
     * type and deserializes once, setting no contentShow. The two share types use the same
     * ChatShareInfo payload.
     */
    private static PayloadWrapper parse(String msg, PayloadType type) {

        Type typeOfT = null;
        switch (type) {
            case USER_EXPRESSION:
                typeOfT = new TypeToken<PayloadWrapper<ChatExpression>>() {
                }.getType();
                break;
            case USER_GIFT:
                typeOfT = new TypeToken<PayloadWrapper<ChatGift>>() {
                }.getType();
                break;
            case USER_IMG:
                typeOfT = new TypeToken<PayloadWrapper<ChatImg>>() {
                }.getType();
                break;
            case USER_LIVE_SHARE:
            case USER_MOMENT_SHARE:
                typeOfT = new TypeToken<PayloadWrapper<ChatShareInfo>>() {
                }.getType();
                break;
            case USER_TEXT:
                typeOfT = new TypeToken<PayloadWrapper<ChatText>>() {
                }.getType();
                break;
            case OFFICIAL:
                typeOfT = new TypeToken<PayloadWrapper<ChatOfficial>>() {
                }.getType();
                break;
            case USER_TEXT_LINK:
                typeOfT = new TypeToken<PayloadWrapper<ChatSayHelloText>>() {
                }.getType();
                break;
            default:
                break;
        }

        // Any exception thrown here goes up to the catch in parse, which returns null.
        return new Gson().fromJson(msg, typeOfT);
    }
}
