/*
 * Rows of the message center list: one YoYoChatMsg per conversation or notice group, with avatar,
 * name (a fixed title for notice groups), last text with smileys, time, unread count and an online
 * dot for users. Each row slides open to two actions, mark read and delete, which are posted as a
 * MsgSlideEvent (type 0 and 1) with the row's index in the data, so the list's owner applies them.
 * Subclasses change only the row layout and the event's list name.
 */
package os.imlive.main.ui.msg.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

import os.imlive.framework.utils.TimeUtils;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.MsgEventType;
import os.imlive.main.data.model.event.MsgSlideEvent;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.FaceUtil;

public class RemoteMsgAdapter extends BaseQuickAdapter<YoYoChatMsg, BaseViewHolder> {

    private final MsgEventType eventType;
    private FaceUtil faceUtil;

    public RemoteMsgAdapter() {
        this(R.layout.item_remote_msg, MsgEventType.MSG);
    }

    protected RemoteMsgAdapter(@LayoutRes int layoutResId, MsgEventType eventType) {
        super(layoutResId, null);
        this.eventType = eventType;
    }

    /**
     * Removes the row at position (an index in the data), as the older adapter API did.
     */
    public void remove(int position) {
        removeAt(position);
    }

    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        viewHolder.getView(R.id.tvMsgMarkRead).setOnClickListener(v -> postSlideAction(viewHolder, 0));
        viewHolder.getView(R.id.tvMsgDelete).setOnClickListener(v -> postSlideAction(viewHolder, 1));
    }

    /**
     * Closes the slid row and posts the action for the row's current index in the data.
     */
    private void postSlideAction(BaseViewHolder holder, int type) {
        int position = holder.getBindingAdapterPosition();
        if (position < 0) {
            return;
        }
        holder.itemView.scrollTo(0, 0);
        EventBus.getDefault().post(new MsgSlideEvent(eventType, position - getHeaderLayoutCount(), type));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, YoYoChatMsg msg) {
        // A recycled row may still be slid open.
        holder.itemView.scrollTo(0, 0);
        if (faceUtil == null) {
            faceUtil = new FaceUtil(getContext());
        }
        String payLoadType = msg.getPayLoadType();
        String title = noticeTitle(payLoadType);
        boolean userRow = title == null;

        ImageView headImg = holder.getView(R.id.ivMsgHead);
        ImageLoader.loadCircle(getContext(), msg.getHead(), headImg, R.drawable.default_img_circle);

        holder.setText(R.id.tvMsgName, userRow ? nonNull(msg.getName()) : title);
        String content = !TextUtils.isEmpty(msg.getRemoteContent()) ? msg.getRemoteContent() : nonNull(msg.getContent());
        holder.setText(R.id.tvMsgContent, faceUtil.addSmileySpans(content));
        holder.setText(R.id.tvMsgTime, msg.getTime() > 0 ? TimeUtils.formatMessageTime(msg.getTime()) : "");
        holder.setGone(R.id.viewMsgOnline, !(userRow && msg.isOnline()));

        int unread = msg.getUnreadCount();
        TextView unreadTv = holder.getView(R.id.tvMsgUnread);
        unreadTv.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        unreadTv.setText(unread > 99 ? "99+" : String.valueOf(unread));
        holder.setGone(R.id.tvMsgMarkRead, unread <= 0);
    }

    /**
     * The fixed title of a notice-group row, or null for a conversation with a user.
     */
    private static String noticeTitle(String payLoadType) {
        if (PayloadType.OFFICIAL.name().equals(payLoadType)) {
            return "系统通知";
        } else if (PayloadType.ACT_NOTICE_MSG.name().equals(payLoadType)) {
            return "活动通知";
        } else if (PayloadType.PROP_NOTICE_MSG.name().equals(payLoadType)) {
            return "道具通知";
        } else if (PayloadType.SECRETARY.name().equals(payLoadType)) {
            return "小秘书";
        } else if (PayloadType.WATCHING_YOU.name().equals(payLoadType)) {
            return "谁看过我";
        } else if (PayloadType.INTERACTION.name().equals(payLoadType)) {
            return "互动消息";
        } else if (PayloadType.FRIEND_NOTICE.name().equals(payLoadType)) {
            return "好友申请";
        } else if ("MESSAGE_SAY_HI".equals(payLoadType)) {
            return "打招呼";
        } else if ("MESSAGE_AUTO_SAY_HI".equals(payLoadType)) {
            return "自动打招呼";
        } else if ("MESSAGE_LOCAL_INVITE".equals(payLoadType)) {
            return "邀请好友";
        }
        return null;
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
