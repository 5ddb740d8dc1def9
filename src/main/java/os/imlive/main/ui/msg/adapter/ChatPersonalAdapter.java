/*
 * Binds a list of one-to-one chat messages to ListView rows. Each row uses the right-hand self
 * layout when a message's direction is 1 and the left-hand layout otherwise, and shows exactly one
 * content block chosen by the payload type. Long presses, avatar taps, resend taps and link or
 * share taps go to the ChatOperationListener supplied by the host. Voice bubbles play through the
 * shared AudioPlayer singleton: nowPlayPosition records which message is playing so a second tap
 * stops it, and setMute and setSound silence and restore live-room audio around playback. The
 * adapter keeps the caller's list itself rather than a copy, so the owner must call
 * notifyDataSetChanged after changing it.
 */
package os.imlive.main.ui.msg.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.util.List;

import kotlin.Pair;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.LogUtil;
import os.imlive.framework.utils.TimeUtils;
import os.imlive.framework.utils.ToastUtils;
import os.imlive.framework.view.RoundImageView;
import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.db.message.RemoteMessageDao;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.chat.ChatShareInfo;
import os.imlive.main.data.model.ReportType;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.DownloadExtKt;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.OnDownloadListener;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.pusher.agora.AgoraAgentDelegate;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.ui.me.info.activity.ReportActivityKt;
import os.imlive.main.ui.msg.activity.ChatImageActivity;
import os.imlive.main.ui.msg.widget.ChatShareView;
import os.imlive.main.util.AudioPlayer;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.FaceUtil;

/**
 * Builds each row in getView. Every bind first resets shared views to a default state and then
 * lets one payload branch show its own block, because recycled rows still carry the visibility
 * left by their previous message.
 */
public class ChatPersonalAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read directly by getView, getCount and getItem. Click listeners capture positions into this
     * list at bind time, so the list should only change together with a notifyDataSetChanged call.
     */
    private List<YoYoChatMsg> chatMessages;
    /**
     * Avatar URL of the other party, loaded into every left-hand row when that row is inflated.
     */
    private String headUrl;
    /**
     * Headwear image drawn over the left-hand avatar. It is loaded only when the value is
     * non-empty.
     */
    private String headwearUrl;
    private LayoutInflater mLayoutInflater;

    /**
     * May be null. Most callbacks below check for null before use, but the share click handler
     * calls it directly.
     */
    private ChatOperationListener chatOperationListener;

    private FaceUtil faceUtil;
    /**
     * Despite its name, holds the msgId of the voice message that is currently playing, or -1 when
     * nothing is playing. The voice click handler compares against it to toggle playback.
     * Completion callbacks and setNowPlayPositionNull reset it.
     */
    private long nowPlayPosition = -1;
    private int from_padding_12;
    private int max_width_height;
    /**
     * Snapshot of the logged-in user taken in the constructor. Self rows use its avatar, headwear
     * and uid, and the snapshot is not refreshed afterwards.
     */
    private User user;

    /**
     * Callbacks through which rows hand navigation and message actions back to the host screen.
     */
    public interface ChatOperationListener {
        /**
         * position is the list index at bind time. msg is the message that was bound to the
         * pressed row.
         */
        void onItemLongClick(int position, YoYoChatMsg msg);

        /**
         * Self rows pass the logged-in user's uid. Left rows always pass 0.
         */
        void goToUserInfo(long id);

        /**
         * Receives the whole system URL of a link message when that URL contains "liveRoomLink".
         * initUrl receives any other non-empty system URL.
         */
        void goLive(String id);

        void resendMessage(int position, YoYoChatMsg message);

        void initUrl(String url);

        /**
         * Called for shares whose shareType is 0. Every other shareType goes to goDynamic with the
         * moment id.
         */
        void goRoom(String moduleId, long liveId);

        void goDynamic(long momentId);
    }


    /**
     * Creates a long-click listener bound to one row's position and message. Returning true
     * consumes the event, so no ordinary click fires after the long press. A null listener still
     * consumes the press.
     */
    private View.OnLongClickListener getLongClick(final int position, final YoYoChatMsg msg) {
        return view -> {
            if (chatOperationListener != null) {
                chatOperationListener.onItemLongClick(position, msg);
            }
            return true;
        };
    }

    /**
     * Caches one row's child views. flag records which layout was inflated (1 for self, 0 for the
     * other party), so getView can tell whether a recycled view fits the current message.
     * rlChatContentRight is assigned only for self rows, and lly_say_hello, tv_msg_text and
     * tv_detail only for left rows.
     */
    public static class ViewHolder {
        int flag;
        AppCompatImageView headwear;
        AppCompatImageView head_image;
        RoundImageView chat_img;
        LinearLayout gift_ll;
        AppCompatImageView gift_img;
        TextView gift_name_tv, gift_dec_tv, time_tv, friend_tv;
        TextView content_tv;
        HTextView msg_text_tv;
        ProgressBar progressbar;
        ImageView state_img;
        View top_view;
        View ll_comm_message;
        SimpleDraweeView svVoiceChat;
        HLinearLayout llVoiceChat;
        HLinearLayout hllVoiceChat;
        TextView tvVoiceTime;
        AppCompatTextView actvVoiceChatContent;
        AppCompatImageView acivVoiceChatPhone;
        AppCompatImageView svChat;
        AppCompatTextView actvPoke;
        LinearLayout lly_say_hello;
        AppCompatTextView tv_detail;
        AppCompatTextView tv_msg_text;
        RelativeLayout rlChatContentRight;
        ChatShareView chatShareInfo;
    }

    /**
     * context must be a ComponentActivity for voice downloads, and a FragmentActivity for the
     * report link to open. The other arguments are stored as given.
     */
    public ChatPersonalAdapter(Context context, List<YoYoChatMsg> chatMessages, String headUrl, String headwearUrl, ChatOperationListener chatOperationListener) {
        this.context = context;
        this.chatMessages = chatMessages;
        this.headUrl = headUrl;
        this.headwearUrl = headwearUrl;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.chatOperationListener = chatOperationListener;
        faceUtil = new FaceUtil(context);
        // The dp values are converted to pixels once here, so they follow the display density at
        // construction time.
        from_padding_12 = DensityUtil.dp2px(12);
        max_width_height = DensityUtil.dp2px(140);
        user = UserManager.getInstance().getUser();
    }


    /**
     * Reuses convertView only when its holder's flag equals the message direction. For example, a
     * recycled left row (flag 0) offered for a self message (direction 1) is dropped and a self
     * row is inflated instead. Inflation-time work (avatars, headwear, avatar and greeting click
     * handlers) runs once per inflated row. Everything after the holder lookup reruns on every
     * bind.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final YoYoChatMsg message = chatMessages.get(position);
        ViewHolder viewHolder;

        // Any direction other than 1 produces a left row with flag 0.
        if (convertView == null || ((ViewHolder) convertView.getTag()).flag != message.getDirection()) {
            viewHolder = new ViewHolder();
            if (message.getDirection() == 1) {
                viewHolder.flag = 1;
                convertView = mLayoutInflater.inflate(R.layout.row_chat_personal_self, null);

                viewHolder.headwear = (AppCompatImageView) convertView.findViewById(R.id.headwear);
                viewHolder.head_image = (AppCompatImageView) convertView.findViewById(R.id.chat_head_url);
                // The self avatar and headwear come from the user snapshot and are loaded only at
                // inflation. A rebinding never reloads them, because every self row shows the same
                // person.
                if (user != null) {
                    if(!TextUtils.isEmpty(user.getHeadwearUrl())){
                        viewHolder.headwear.setVisibility(View.VISIBLE);
                        GlideLoader.loadWithCrossFade(FloatingApplication.getInstance(), user.getHeadwearUrl(), viewHolder.headwear);
                    }
                    ImageLoader.loadCircle(FloatingApplication.getInstance(), user.getAvatar(), viewHolder.head_image, R.drawable.defult_header);
                }
                // The listener reads the user field at tap time. A null user makes the tap do
                // nothing.
                viewHolder.head_image.setOnClickListener(v -> {
                    if (chatOperationListener != null) {
                        if (user != null) {
                            chatOperationListener.goToUserInfo(user.getUid());
                        }
                    }
                });

                viewHolder.rlChatContentRight = (RelativeLayout) convertView.findViewById(R.id.rl_chat_content_right);
                viewHolder.actvPoke = (AppCompatTextView) convertView.findViewById(R.id.actv_poke);

            } else {
                viewHolder.flag = 0;
                convertView = mLayoutInflater.inflate(R.layout.row_chat_personal_left, null);

                viewHolder.headwear = (AppCompatImageView) convertView.findViewById(R.id.headwear);
                viewHolder.head_image = (AppCompatImageView) convertView.findViewById(R.id.chat_head_url);
                viewHolder.lly_say_hello = (LinearLayout) convertView.findViewById(R.id.lly_say_hello);
                viewHolder.tv_msg_text = (AppCompatTextView) convertView.findViewById(R.id.tvMsgText);
                viewHolder.tv_detail = (AppCompatTextView) convertView.findViewById(R.id.tvDetail);
                if(!TextUtils.isEmpty(headwearUrl)){
                    viewHolder.headwear.setVisibility(View.VISIBLE);
                    GlideLoader.loadLiveImage(FloatingApplication.getInstance(), headwearUrl, viewHolder.headwear);
                }
                // Falls back to the default header drawable for the other party's avatar, as the
                // self branch does.
                ImageLoader.loadCircle(FloatingApplication.getInstance(), headUrl, viewHolder.head_image, R.drawable.defult_header);
                viewHolder.head_image.setOnClickListener(v -> {
                    if (chatOperationListener != null) {
                        chatOperationListener.goToUserInfo(0);
                    }
                });
                // The holder is copied into a final local so the lambda can reach the view. The
                // message is read from the view's tag at tap time instead of being captured,
                // because this row is rebound to other messages and the USER_TEXT_LINK branch
                // refreshes the tag on each bind.
                final ViewHolder holder = viewHolder;
                viewHolder.lly_say_hello.setOnClickListener(v -> {
                    if (chatOperationListener != null) {
                        // The tag is keyed by the container's own id, which matches the key used
                        // when the message is stored in the USER_TEXT_LINK branch.
                        if(holder.lly_say_hello.getTag(holder.lly_say_hello.getId()) != null){
                            YoYoChatMsg yoYoChatMsg = (YoYoChatMsg) holder.lly_say_hello.getTag(holder.lly_say_hello.getId());
                            if(yoYoChatMsg != null && !TextUtils.isEmpty(yoYoChatMsg.getSystemYoYoUrl())){
                                // A URL containing "liveRoomLink" opens the live room. Any other
                                // non-empty URL is passed to initUrl. A missing or empty URL does
                                // nothing.
                                if(yoYoChatMsg.getSystemYoYoUrl().contains("liveRoomLink")){
                                    chatOperationListener.goLive(yoYoChatMsg.getSystemYoYoUrl());
                                }else{
                                    chatOperationListener.initUrl(yoYoChatMsg.getSystemYoYoUrl());
                                }
                            }
                        }
                    }
                });

                viewHolder.actvPoke = (AppCompatTextView) convertView.findViewById(R.id.actv_poke);
            }
            // These ids are looked up in both layouts and used below without null checks, so both
            // row layouts must contain every one of them.
            viewHolder.state_img = (ImageView) convertView.findViewById(R.id.msg_state);
            viewHolder.progressbar = (ProgressBar) convertView.findViewById(R.id.progressbar);
            viewHolder.msg_text_tv = (HTextView) convertView.findViewById(R.id.msg_text_tv);

            viewHolder.llVoiceChat = (HLinearLayout) convertView.findViewById(R.id.ll_voice_chat);
            viewHolder.tvVoiceTime = (TextView) convertView.findViewById(R.id.tv_voice_time);
            viewHolder.svVoiceChat = (SimpleDraweeView) convertView.findViewById(R.id.sv_voice_chat);

            viewHolder.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
            viewHolder.friend_tv = (TextView) convertView.findViewById(R.id.friend_tv);
            viewHolder.chat_img = (RoundImageView) convertView.findViewById(R.id.chat_img);
            viewHolder.top_view = convertView.findViewById(R.id.top_view);
            viewHolder.content_tv = (TextView) convertView.findViewById(R.id.content_tv);
            viewHolder.ll_comm_message = convertView.findViewById(R.id.chat_content_layout);
            viewHolder.gift_ll = (LinearLayout) convertView.findViewById(R.id.gift_ll);
            viewHolder.gift_img = (AppCompatImageView) convertView.findViewById(R.id.gift_img);
            viewHolder.gift_name_tv = (TextView) convertView.findViewById(R.id.gift_name_tv);
            viewHolder.gift_dec_tv = (TextView) convertView.findViewById(R.id.gift_dec_tv);
            viewHolder.svChat = (AppCompatImageView) convertView.findViewById(R.id.sv_chat);

            viewHolder.hllVoiceChat = (HLinearLayout) convertView.findViewById(R.id.hll_voice_chat);
            viewHolder.acivVoiceChatPhone = (AppCompatImageView) convertView.findViewById(R.id.aciv_voice_chat_phone);
            viewHolder.actvVoiceChatContent = (AppCompatTextView) convertView.findViewById(R.id.actv_voice_chat_content);

            viewHolder.chatShareInfo = (ChatShareView) convertView.findViewById(R.id.chat_share_info);


            // Stores the holder on the view so later recycled binds skip the findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only self rows have rlChatContentRight. Making it visible again here undoes the GONE set
        // by the knock, anti-fraud and greeting branches on an earlier bind.
        if (message.getDirection() == 1) {
            viewHolder.rlChatContentRight.setVisibility(View.VISIBLE);
        }
        viewHolder.actvPoke.setVisibility(View.GONE);
        viewHolder.ll_comm_message.setVisibility(View.VISIBLE);
        viewHolder.llVoiceChat.setVisibility(View.GONE);
        viewHolder.hllVoiceChat.setVisibility(View.GONE);
        // 显示时间
        if (position == 0 || DateUtil.checkChatTime(message.getTime(), chatMessages.get(position - 1).getTime())) {
            viewHolder.time_tv.setVisibility(View.VISIBLE);
            viewHolder.time_tv.setText(TimeUtils.formatTime(message.getTime()));
        } else {
            viewHolder.time_tv.setVisibility(View.GONE);
        }


        // Rebound on every call, because the position and message behind a recycled view change.
        viewHolder.msg_text_tv.setOnLongClickListener(getLongClick(position, message));
        viewHolder.chat_img.setOnLongClickListener(getLongClick(position, message));
        viewHolder.gift_ll.setOnLongClickListener(getLongClick(position, message));

        // Hides every optional block. Each payload branch below turns on only what it needs.
        viewHolder.chat_img.setVisibility(View.GONE);
        viewHolder.svChat.setVisibility(View.GONE);
        viewHolder.svChat.setTag(viewHolder.svChat.getId(), message);
        viewHolder.gift_ll.setVisibility(View.GONE);
        viewHolder.friend_tv.setVisibility(View.GONE);
        viewHolder.chatShareInfo.setVisibility(View.GONE);

        // lly_say_hello exists only in left rows, hence the direction guard.
        if (message.getDirection() != 1) {
            viewHolder.lly_say_hello.setVisibility(View.GONE);
        }
        // top_view is shown under the last row only. With 5 messages, only position 4 shows it.
        if (position == chatMessages.size() - 1) {
            viewHolder.top_view.setVisibility(View.VISIBLE);
        } else {
            viewHolder.top_view.setVisibility(View.GONE);
        }

        // The payload type is compared with enum constant names. The branches up to the audio
        // branch call equals on getPayLoadType(), so the value must be non-null to get that far.
        // The later branches call equals on the constant name instead.
        if (message.getPayLoadType().equals(PayloadType.USER_IMG.name())) {// 自定义图片消息
            // Opens ChatImageActivity with the image URL in the "url" extra.
            viewHolder.chat_img.setOnClickListener(view -> {
                final Intent intent = new Intent(context, ChatImageActivity.class);
                intent.putExtra("url", message.getImage());
                context.startActivity(intent);
            });
            viewHolder.chat_img.setVisibility(View.VISIBLE);
            viewHolder.msg_text_tv.setVisibility(View.GONE);
            // Progress and failure indicators are hidden first. Only self messages re-show one of
            // them, so any state other than 0 or 2 leaves both hidden.
            viewHolder.progressbar.setVisibility(View.GONE);
            viewHolder.state_img.setVisibility(View.GONE);
            GlideLoader.loadLiveImage(context, message.getImage(), viewHolder.chat_img);
            if (message.getDirection() == 1) {// 自己发出的
                if (message.getState() == 0) { // 发送中
                    viewHolder.progressbar.setVisibility(View.VISIBLE);
                } else if (message.getState() == 2) { // 发送失败
                    viewHolder.state_img.setVisibility(View.VISIBLE);
                    viewHolder.state_img.setOnClickListener(v -> {
                        if (chatOperationListener != null) {
                            // The resend callback receives the position captured at bind time, not
                            // the position at the time of the tap.
                            chatOperationListener.resendMessage(position, message);
                        }
                    });
                }
            }

        } else if (message.getPayLoadType().equals(PayloadType.USER_GIFT.name())) {
            viewHolder.gift_ll.setVisibility(View.VISIBLE);
            viewHolder.msg_text_tv.setVisibility(View.GONE);
            ImageLoader.load(FloatingApplication.getInstance(), message.getGiftIcon(), viewHolder.gift_img);
            // A null gift title shows as empty text. The description line is hidden when the gift
            // content is empty.
            viewHolder.gift_name_tv.setText((message.getGiftTitle() != null) ? message.getGiftTitle() : "");
            if (TextUtils.isEmpty(message.getGiftContent())) {
                viewHolder.gift_dec_tv.setVisibility(View.GONE);
            } else {
                viewHolder.gift_dec_tv.setVisibility(View.VISIBLE);
                viewHolder.gift_dec_tv.setText(message.getGiftContent());
            }
        } else if (message.getPayLoadType().equals(PayloadType.USER_TEXT_LINK.name())) {
            viewHolder.lly_say_hello.setVisibility(View.VISIBLE);
            // Stores the current message under the container's id, where the listener set at
            // inflation will look for it.
            viewHolder.lly_say_hello.setTag(viewHolder.lly_say_hello.getId(), message);
            viewHolder.msg_text_tv.setVisibility(View.GONE);
            ImageLoader.load(FloatingApplication.getInstance(), message.getGiftIcon(), viewHolder.gift_img);
            viewHolder.tv_msg_text.setText((message.getContent() != null) ? faceUtil.addSmileySpans(message.getContent()) : "");
            // Falls back to a fixed label when the message has no system button text.
            viewHolder.tv_detail.setText(TextUtils.isEmpty(message.getSystemButton()) ? "查看" : message.getSystemButton());
        } else if (message.getPayLoadType().equals(PayloadType.USER_EXPRESSION.name())) {
            viewHolder.svChat.setVisibility(View.VISIBLE);
            viewHolder.msg_text_tv.setVisibility(View.GONE);
            // Type 2 is the animated kind. If it has already finished, the random result is shown,
            // or the dynamic image when the result is empty.
            if (message.getType() == 2) {//动态
                if (message.isFinishExpression()) {
                    GlideLoader.loadThumbnailScaled(context, !TextUtils.isEmpty(message.getRandomResult()) ? message.getRandomResult() : message.getDynamicImage(), viewHolder.svChat, 50);
                } else {
                    // Shows the animation first. After getDynamicTime() milliseconds it swaps in
                    // the result, marks the message finished in memory and persists the flag
                    // through RemoteMessageDao, so later binds and reloads show the result at
                    // once. For example, a dynamic time of 1500 shows the animation for 1.5
                    // seconds.
                    GlideLoader.loadThumbnailScaled(context, message.getDynamicImage(), viewHolder.svChat, 50);
                    final ViewHolder expressionHolder = viewHolder;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (expressionHolder.svChat.getTag(expressionHolder.svChat.getId()) == message) {
                                GlideLoader.loadThumbnailScaled(context, !TextUtils.isEmpty(message.getRandomResult()) ? message.getRandomResult() : message.getDynamicImage(), expressionHolder.svChat, 50);
                            }
                            if (message.isFinishExpression()) {
                                return;
                            }
                            message.setFinishExpression(true);
                            RemoteMessageDao.UpdateExpressionFinish(1, message.getLocalMsgId());
                        }
                    }, message.getDynamicTime());
                    message.setFinishExpression(message.isFinishExpression());
                }
            } else {
                // Types other than 2 show the dynamic image once, with no delayed swap.
                GlideLoader.loadThumbnailScaled(context, message.getDynamicImage(), viewHolder.svChat, 50);
            }
        } else if (message.getPayLoadType().equals(PayloadType.USER_LIVE_SHARE.name()) || message.getPayLoadType().equals(PayloadType.USER_MOMENT_SHARE.name())) {
            viewHolder.chatShareInfo.setVisibility(View.VISIBLE);
            viewHolder.msg_text_tv.setVisibility(View.GONE);
            // The share card is rebuilt from the message's share fields on every bind, with an
            // empty string as the first argument.
            ChatShareInfo chatShareInfo = new ChatShareInfo("", message.getCoverUrl(), message.getHotValue(), message.getModuleType(), message.getShareUnModuleId(), message.getMomentId(), message.getMomentVideoCover(), message.getShareType());
            viewHolder.chatShareInfo.setShareInfo(chatShareInfo);
            viewHolder.chatShareInfo.setOnClickListener(v -> {
                // shareType 0 opens a room using the module type and id. Any other value opens the
                // moment.
                if (message.getShareType() == 0) {
                    chatOperationListener.goRoom(message.getModuleType(), message.getShareUnModuleId());
                } else {
                    chatOperationListener.goDynamic(message.getMomentId());
                }
            });
        } else if (message.getPayLoadType().equals(PayloadType.USER_AUDIO.name())) {// 语音
            viewHolder.llVoiceChat.setVisibility(View.VISIBLE);
            viewHolder.msg_text_tv.setVisibility(View.GONE);
            // Shows the raw seconds count. The idle voice animation is chosen by direction.
            viewHolder.tvVoiceTime.setText(String.valueOf(message.getSeconds()));
            if (message.getDirection() == 1) {
                GlideLoader.loadResourceId(context, R.drawable.icon_chat_voice_anim_right, viewHolder.svVoiceChat);
            } else {
                GlideLoader.loadResourceId(context, R.drawable.icon_chat_voice_anim_left, viewHolder.svVoiceChat);
            }
            // The holder is captured as a final local for the anonymous listener and the playback
            // callbacks.
            final ViewHolder audioHolder = viewHolder;
            viewHolder.llVoiceChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rapid repeat taps are ignored, as decided by CommonUtils.isMultipleClicks.
                    if (CommonUtils.isMultipleClicks()) {
                        return;
                    }
                    // Stops any playback first and rebinds all rows, which reloads the idle
                    // animation into every voice bubble, including one that was previously
                    // playing.
                    AudioPlayer.Companion.getInstance().stopPlay();
                    notifyDataSetChanged();
                    // A tap on the bubble whose msgId is recorded acts as a stop. Playback has
                    // already been halted above, so this only restores live audio and clears the
                    // record. The message is read from the list at tap time through
                    // getItem(position).
                    if (nowPlayPosition == ((YoYoChatMsg) getItem(position)).getMsgId()) {
                        setSound();
                        nowPlayPosition = -1;
                        return;
                    }
                    // Records the new message and silences live-room audio before playback starts.
                    nowPlayPosition = ((YoYoChatMsg) getItem(position)).getMsgId();
                    setMute();
                    audioHolder.progressbar.setVisibility(View.VISIBLE);
                    // The cache file name is derived from the URL's hashCode, so the same URL
                    // always maps to the same file. For example, a hash of 12345 gives
                    // "auto_12345.mp3".
                    String fileName = "auto_" + message.getAudioUrl().hashCode() + ".mp3";
                    LogUtil.logInfoTagged("ChatPersonalAdapter", "audioUrl:" + message.getAudioUrl());
                    File file = new File(ResourceLoader.getAudioPath() + fileName);
                    // A cached copy exists, so there is no download and the spinner is hidden at
                    // once.
                    if (file.exists()) {
                        audioHolder.progressbar.setVisibility(View.GONE);
                        // Swapping to the playing icon 100 ms later lets it land after the
                        // rebinding requested by notifyDataSetChanged, which loads the idle
                        // drawable into the same view.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (message.getDirection() == 1) {
                                    ExtKt.loadLocal(audioHolder.svVoiceChat, "asset:///icon_chat_voice_right.webp");
                                } else {
                                    ExtKt.loadLocal(audioHolder.svVoiceChat, "asset:///icon_chat_voice_left.webp");
                                }
                            }
                        }, 100);
                        if (AudioPlayer.Companion.getInstance().isPlaying()) {
                            AudioPlayer.Companion.getInstance().stopPlay();
                        }
                        String audioUrl;
                        // The local copy is played only when write-storage permission is granted.
                        // Without it, the remote URL is streamed even though a cached file exists.
                        if (PermissionExtKt.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            audioUrl = file.getPath();
                        } else {
                            audioUrl = message.getAudioUrl();
                        }
                        // Completion restores live audio and the idle icon. nowPlayPosition is
                        // cleared only when success is true, so after a failed playback the next
                        // tap on the same bubble is treated as a stop.
                        AudioPlayer.Companion.getInstance().startPlay(audioUrl, new AudioPlayer.Callback() {
                            @Override
                            public void onCompletion(boolean success) {
                                setSound();
                                if (message.getDirection() == 1) {
                                    GlideLoader.loadResourceId(context, R.drawable.icon_chat_voice_anim_right, audioHolder.svVoiceChat);
                                } else {
                                    GlideLoader.loadResourceId(context, R.drawable.icon_chat_voice_anim_left, audioHolder.svVoiceChat);
                                }
                                if (success) {
                                    nowPlayPosition = -1;
                                }
                            }
                        });
                    } else if (message.getAudioUrl().startsWith("http")) {
                        if (PermissionExtKt.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // Casts context to ComponentActivity, which is a precondition of this
                            // path. The file is saved under the audio path with the hashed name,
                            // so the next tap finds it in the cache.
                            DownloadExtKt.download((ComponentActivity) context, message.getAudioUrl(), fileName, ResourceLoader.getAudioPath(), new OnDownloadListener() {
                                @Override
                                public void completed(@NonNull DownloadTask task) {
                                    super.completed(task);
                                    File file = task.getFile();
                                    audioHolder.progressbar.setVisibility(View.GONE);
                                    if (message.getDirection() == 1) {
                                        ExtKt.loadLocal(audioHolder.svVoiceChat, "asset:///icon_chat_voice_right.webp");
                                    } else {
                                        ExtKt.loadLocal(audioHolder.svVoiceChat, "asset:///icon_chat_voice_left.webp");
                                    }
                                    if (AudioPlayer.Companion.getInstance().isPlaying()) {
                                        AudioPlayer.Companion.getInstance().stopPlay();
                                    }
                                    // Plays only when the downloaded file is actually present.
                                    // Otherwise the spinner is already hidden, live audio is
                                    // restored and nothing plays.
                                    if (file.exists()) {
                                        AudioPlayer.Companion.getInstance().startPlay(file.getPath(), new AudioPlayer.Callback() {
                                            @Override
                                            public void onCompletion(boolean success) {
                                                setSound();
                                                if (message.getDirection() == 1) {
                                                    GlideLoader.loadResourceId(context, R.drawable.icon_chat_voice_anim_right, audioHolder.svVoiceChat);
                                                } else {
                                                    GlideLoader.loadResourceId(context, R.drawable.icon_chat_voice_anim_left, audioHolder.svVoiceChat);
                                                }
                                                if (success) {
                                                    nowPlayPosition = -1;
                                                }
                                            }
                                        });
                                    } else {
                                        setSound();
                                        nowPlayPosition = -1;
                                    }
                                }

                                // A failed or cancelled download plays nothing: the spinner goes,
                                // live audio is restored and the record cleared.
                                @Override
                                public void error(@NonNull DownloadTask task, @NonNull Exception e) {
                                    super.error(task, e);
                                    audioHolder.progressbar.setVisibility(View.GONE);
                                    setSound();
                                    nowPlayPosition = -1;
                                }

                                @Override
                                public void canceled(@NonNull DownloadTask task) {
                                    super.canceled(task);
                                    audioHolder.progressbar.setVisibility(View.GONE);
                                    setSound();
                                    nowPlayPosition = -1;
                                }
                            });
                        } else {
                            // Without storage permission, nothing is cached and the remote URL is
                            // played directly.
                            audioHolder.progressbar.setVisibility(View.GONE);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (message.getDirection() == 1) {
                                        ExtKt.loadLocal(audioHolder.svVoiceChat, "asset:///icon_chat_voice_right.webp");
                                    } else {
                                        ExtKt.loadLocal(audioHolder.svVoiceChat, "asset:///icon_chat_voice_left.webp");
                                    }
                                }
                            }, 100);
                            if (AudioPlayer.Companion.getInstance().isPlaying()) {
                                AudioPlayer.Companion.getInstance().stopPlay();
                            }
                            AudioPlayer.Companion.getInstance().startPlay(message.getAudioUrl(), new AudioPlayer.Callback() {
                                @Override
                                public void onCompletion(boolean success) {
                                    setSound();
                                    if (message.getDirection() == 1) {
                                        GlideLoader.loadResourceId(context, R.drawable.icon_chat_voice_anim_right, audioHolder.svVoiceChat);
                                    } else {
                                        GlideLoader.loadResourceId(context, R.drawable.icon_chat_voice_anim_left, audioHolder.svVoiceChat);
                                    }
                                    if (success) {
                                        nowPlayPosition = -1;
                                    }
                                }
                            });
                        }
                    } else {
                        // Reached when there is no cached file and the URL does not start with
                        // "http". Live audio is restored, the record cleared and a toast is shown.
                        audioHolder.progressbar.setVisibility(View.GONE);
                        setSound();
                        nowPlayPosition = -1;
                        ToastUtils.showToast("该声源地址无法解析");
                    }
                }
            });
        } else if (PayloadType.USER_KNOCK.name().equals(message.getPayLoadType())) {
            // Knock rows hide the bubble and, on self rows, the right-hand container, and show the
            // content as a standalone line.
            if (message.getDirection() == 1) {
                viewHolder.rlChatContentRight.setVisibility(View.GONE);
            }
            viewHolder.ll_comm_message.setVisibility(View.GONE);
            viewHolder.actvPoke.setVisibility(View.VISIBLE);
            viewHolder.actvPoke.setText(message.getContent());
            // Clears any link movement method the recycled view might carry, so taps on this text
            // are not routed to clickable spans.
            viewHolder.actvPoke.setMovementMethod(null);
        } else if (PayloadType.USER_ANTI_FRAUD.name().equals(message.getPayLoadType())) {
            // Anti-fraud rows hide the bubble, the poke text and the timestamp.
            if (message.getDirection() == 1) {
                viewHolder.rlChatContentRight.setVisibility(View.GONE);
            }
            viewHolder.ll_comm_message.setVisibility(View.GONE);
            viewHolder.actvPoke.setVisibility(View.VISIBLE);
            viewHolder.actvPoke.setVisibility(View.GONE);
            viewHolder.time_tv.setVisibility(View.GONE);
        } else if (PayloadType.RELATION_GREET.name().equals(message.getPayLoadType())) {
            // Greeting rows show the content in friend_tv. Self rows hide their right-hand
            // container, and left rows hide the bubble instead.
            viewHolder.friend_tv.setVisibility(View.VISIBLE);
            viewHolder.friend_tv.setText(message.getContent());
            if (message.getDirection() == 1) {
                viewHolder.rlChatContentRight.setVisibility(View.GONE);
            } else {
                viewHolder.ll_comm_message.setVisibility(View.GONE);
            }
        } else if (PayloadType.HEARTBEAT_LINE_MSG.name().equals(message.getPayLoadType())) {
            viewHolder.hllVoiceChat.setVisibility(View.VISIBLE);
            viewHolder.msg_text_tv.setVisibility(View.GONE);
            viewHolder.actvVoiceChatContent.setText(message.getContent());
            // The phone icon is chosen by direction and by whether getHeartbeatLineType() is 1.
            // For example, direction 1 with type 1 shows accept4, and direction 0 with type 3
            // shows accept1.
            if (message.getDirection() == 1) {
                if (message.getHeartbeatLineType() == 1) {
                    viewHolder.acivVoiceChatPhone.setImageResource(R.drawable.aa_chat_phone_accept4);
                } else {
                    viewHolder.acivVoiceChatPhone.setImageResource(R.drawable.aa_chat_phone_accept3);
                }
            } else {
                if (message.getHeartbeatLineType() == 1) {
                    viewHolder.acivVoiceChatPhone.setImageResource(R.drawable.aa_chat_phone_accept2);
                } else {
                    viewHolder.acivVoiceChatPhone.setImageResource(R.drawable.aa_chat_phone_accept1);
                }
            }
        } else {
            viewHolder.msg_text_tv.setVisibility(View.VISIBLE);
            // The default branch renders text with smiley spans. Null content shows as empty.
            viewHolder.msg_text_tv.setText((message.getContent() != null) ? faceUtil.addSmileySpans(message.getContent()) : "");
            if (message.getDirection() == 1) {// 自己发出的
                // The send state is shown only for self messages. Left rows never show the
                // progress bar or the failure icon.
                if (message.getState() == 2) { // 发送失败
                    viewHolder.progressbar.setVisibility(View.GONE);
                    viewHolder.state_img.setVisibility(View.VISIBLE);
                    viewHolder.state_img.setOnClickListener(view -> {
                        if (chatOperationListener != null) {
                            chatOperationListener.resendMessage(position, message);
                        }
                    });

                } else if (message.getState() == 0) { // 发送中
                    viewHolder.progressbar.setVisibility(View.VISIBLE);
                    viewHolder.state_img.setVisibility(View.GONE);
                } else {
                    viewHolder.progressbar.setVisibility(View.GONE);
                    viewHolder.state_img.setVisibility(View.GONE);
                }
            }
        }

        return convertView;
    }

    /**
     * Fills actvAntiFraud with a fixed warning. The characters at offsets 58 to 61 become a
     * tinted, tappable link that opens the chat report screen with tid set to reportUid, but only
     * when context is a FragmentActivity. The offsets are hard-coded against this literal, so
     * editing the text means recomputing them. If the text ever becomes shorter than 62
     * characters, setSpan throws IndexOutOfBoundsException.
     */
    private void setAntiFraud(AppCompatTextView actvAntiFraud, long reportUid) {
        SpannableString spannableString = new SpannableString("谨防诱导打赏和网络诈骗，注意隐私和财产安全；一切以投资、理财、炒币等赚钱理由，要求加微信或下载其他软件，涉嫌诈骗，请立即举报");
        // 构建超链文本
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (context instanceof FragmentActivity) {
                    ReportActivityKt.goReport((FragmentActivity) context, new Pair("tid", reportUid), new Pair("type", ReportType.chat));
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Uses the paint's link color and removes the underline that clickable spans draw
                // by default.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 58, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置链接文字颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(FloatingApplication.getInstance().getResources().getColor(R.color.chat_color_4A90E2));
        spannableString.setSpan(colorSpan, 58, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actvAntiFraud.setText(spannableString);
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        actvAntiFraud.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Silences each live-audio context independently before a voice message plays. The voice-room
     * mic is closed when the mic state is 0. Local volume is muted only if the voice room has not
     * muted it already. An open LivePlayActivity or LiveUnionActivity also gets remote audio
     * disabled or local volume muted, and its link-voice publishing turned off while live voice is
     * publishing.
     */
    private void setMute() {
        if (LiveVoiceLinkerManager.Companion.getInstance().getCurrUserMikeState() == 0) {
            LiveVoiceLinkerManager.Companion.getInstance().closeMicro();
        }
        if (LiveVoiceManager.Companion.getInstance().getInRoom()) {
            if (!LiveVoiceManager.Companion.getInstance().isMuteVolume()) {
                AgoraAgentDelegate.INSTANCE.setLocalVolumeMute(true);
            }
        }
        if (FloatingApplication.getInstance().getActivity(LivePlayActivity.class) != null) {
            LiveLinkerManager.Companion.getInstance().setRemoteAudioPlayEnable(false);
            if(FloatingApplication.getInstance().isLiveVoice && LiveLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream()){
                AgoraAgentDelegate.INSTANCE.linkVoiceUpdateOptions(false);
            }
        }
        if (FloatingApplication.getInstance().getActivity(LiveUnionActivity.class) != null) {
            AgoraAgentDelegate.INSTANCE.setLocalVolumeMute(true);
            if(FloatingApplication.getInstance().isLiveVoice && LiveUnionLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream()){
                AgoraAgentDelegate.INSTANCE.linkVoiceUpdateOptions(false);
            }
        }
    }

    /**
     * Mirror of setMute, run when playback stops or completes. The voice-room mic is reopened only
     * when the user state is 2 and the mic state is 0, a stricter check than setMute uses. Local
     * volume is unmuted only when the voice room's own mute flag is off, so a mute the room chose
     * survives playback.
     */
    private void setSound() {
        if (LiveVoiceLinkerManager.Companion.getInstance().getUserCurrState() == 2 &&
                LiveVoiceLinkerManager.Companion.getInstance().getCurrUserMikeState() == 0) {
            LiveVoiceLinkerManager.Companion.getInstance().openMicro();
        }
        if (LiveVoiceManager.Companion.getInstance().getInRoom()) {
            if (!LiveVoiceManager.Companion.getInstance().isMuteVolume()) {
                AgoraAgentDelegate.INSTANCE.setLocalVolumeMute(false);
            }
        }
        if (FloatingApplication.getInstance().getActivity(LivePlayActivity.class) != null) {
            LiveLinkerManager.Companion.getInstance().setRemoteAudioPlayEnable(true);
            if(FloatingApplication.getInstance().isLiveVoice && LiveLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream()){
                AgoraAgentDelegate.INSTANCE.linkVoiceUpdateOptions(true);
            }
        }
        if (FloatingApplication.getInstance().getActivity(LiveUnionActivity.class) != null) {
            AgoraAgentDelegate.INSTANCE.setLocalVolumeMute(false);
           if(FloatingApplication.getInstance().isLiveVoice && LiveUnionLinkerManager.Companion.getInstance().getCurrPublishLocalAudioStream()){
               AgoraAgentDelegate.INSTANCE.linkVoiceUpdateOptions(true);
            }
        }
    }

    /**
     * Lets the host forget the playing message, for example after stopping playback elsewhere. The
     * next tap on that bubble then starts playback instead of being treated as a stop.
     */
    public void setNowPlayPositionNull() {
        nowPlayPosition = -1;
    }

    @Override
    public int getCount() {
        // Counts the caller's list directly, so it reflects changes only once the ListView asks
        // again after notifyDataSetChanged.
        return chatMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return chatMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they are not stable. Inserting a message at the front shifts
        // the id of every later row.
        return position;
    }

}
