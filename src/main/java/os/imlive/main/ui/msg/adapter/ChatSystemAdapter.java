/*
 * Renders system messages in a RecyclerView. Each row shows either a plain text bubble or a titled
 * card with an optional picture, chosen per message, while the row layout itself is chosen once
 * per adapter by msgType. Rows with a link become clickable: a "liveroomlink" link is split into
 * query values and handed to the registered listener, and any other link is passed to PageRouter.
 * A time label appears on a row only when it starts a new time group.
 */
package os.imlive.main.ui.msg.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import okhttp3.HttpUrl;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.util.DateUtil;

/**
 * 描述：系统消息adapter
 */
public class ChatSystemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as passed in, not copied, so the caller's later changes to this list show up once the
     * adapter is notified.
     */
    private List<YoYoChatMsg> chatMessages;
    private FragmentActivity context;
    private LayoutInflater mLayoutInflater;
    /**
     * Picks the row layout: 1 uses adapter_chat_msg_item2, 2 uses item3, any other value item1.
     */
    private int msgType;

    private OnSystemUrlClickListener onSystemUrlClickListener;

    public interface OnSystemUrlClickListener {
        /**
         * Receives, in this order, the "tid" value, the "url" query value and the "function" query
         * value of a liveroomlink link; any of them is null when absent.
         */
        void iniTid(String url, String image, String liveType);
    }

    public void setOnSystemUrlClickListener(OnSystemUrlClickListener onSystemUrlClickListener) {
        this.onSystemUrlClickListener = onSystemUrlClickListener;
    }

    public ChatSystemAdapter(FragmentActivity context, List<YoYoChatMsg> chatMessages, int msgType) {
        this.context = context;
        this.chatMessages = chatMessages;
        this.msgType = msgType;
        mLayoutInflater = LayoutInflater.from(context);
    }

    private View.OnClickListener getSystemClick(YoYoChatMsg msg) {
        return v ->  {
            String url = msg.getSystemYoYoUrl();
            if (!TextUtils.isEmpty(url)) {
                url = url.replaceAll("popolive", "http");
                HttpUrl httpUrl = HttpUrl.parse(url);
                // If the rewritten link yields no HttpUrl, or n() is null, the click does nothing.
                if (httpUrl != null && httpUrl.host()!= null) {
                    if (httpUrl.host().equals("liveroomlink")) {
                        String back = httpUrl.queryParameter("tid");
                        String image = httpUrl.queryParameter("function");
                        String live_type = httpUrl.queryParameter("url");
                        if (onSystemUrlClickListener != null) {
                            onSystemUrlClickListener.iniTid(back, live_type, image);
                        }
                    } else {
                        // The original, unrewritten link is routed, not the http version built
                        // above.
                        PageRouter.jump(context, msg.getSystemYoYoUrl());
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return chatMessages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MessageViewHolder holder1 = (MessageViewHolder) holder;

        YoYoChatMsg msg = chatMessages.get(position);

        // Position 0 always shows its time; later rows show it only when DateUtil.checkSendTime
        // returns true for this row's time against the previous row's.
        if (position == 0 || DateUtil.checkSendTime(msg.getTime(), chatMessages.get(position - 1).getTime())) {
            holder1.timeTv.setVisibility(View.VISIBLE);
            holder1.timeTv.setText(DateUtil.getFormatDate(msg.getTime(), "MM-dd HH:mm"));
        } else {
            holder1.timeTv.setVisibility(View.GONE);
        }

        // A null listener also clears any listener left on a recycled row, so rows without a link
        // are not clickable.
        View.OnClickListener listener = TextUtils.isEmpty(msg.getSystemYoYoUrl()) ? null : getSystemClick(msg);
        holder1.llCommMessage.setOnClickListener(listener);
        holder1.llSystemMessage.setOnClickListener(listener);
        // Reset first because holders are reused; the card branch turns these back on only where
        // needed.
        holder1.systemTimeTv.setVisibility(View.GONE);
        holder1.systemPicImg.setVisibility(View.GONE);

        // Plain bubble only when there is no image and the payload type is neither ACT_NOTICE_MSG
        // nor PROP_NOTICE_MSG; an activity or prop notice always gets the card, even without a
        // picture.
        if (TextUtils.isEmpty(msg.getImage())
                && !PayloadType.ACT_NOTICE_MSG.name().equals(msg.getPayLoadType())
                && !PayloadType.PROP_NOTICE_MSG.name().equals(msg.getPayLoadType())) {

            holder1.llCommMessage.setVisibility(View.VISIBLE);
            holder1.llSystemMessage.setVisibility(View.GONE);

            holder1.msgTextTv.setText(msg.getSystemContent() != null ? msg.getSystemContent(): "");

            if (TextUtils.isEmpty(msg.getSystemYoYoUrl())) {
                holder1.clickTv.setVisibility(View.GONE);
                holder1.lineView.setVisibility(View.GONE);
            } else {
                holder1.clickTv.setVisibility(View.VISIBLE);
                holder1.lineView.setVisibility(View.VISIBLE);
                // Falls back to "查看详情" when no button text is given.
                holder1.clickTv.setText(msg.getSystemButton() != null ? msg.getSystemButton() : "查看详情");
            }
        } else {
            holder1.llCommMessage.setVisibility(View.GONE);
            holder1.llSystemMessage.setVisibility(View.VISIBLE);

            holder1.systemContentTv.setText(msg.getSystemContent() == null ? "" :  msg.getSystemContent());
            holder1.systemTitleTv.setText(msg.getSystemTitle() != null ?  msg.getSystemTitle() : "");
            holder1.systemTimeTv.setText(DateUtil.getFormatDate(msg.getTime(), "MM月d日 HH:mm"));

            // The loader depends on the type: PROP notices use loadBitmapBounded with 0, 44, 0,
            // 44, others loadLiveImage, and only messages of neither notice type show the card's
            // time.
            if (PayloadType.ACT_NOTICE_MSG.name().equals(msg.getPayLoadType())) {
                GlideLoader.loadLiveImage(FloatingApplication.getInstance(), msg.getImage(), holder1.systemPicImg);
            } else if (PayloadType.PROP_NOTICE_MSG.name().equals(msg.getPayLoadType())) {
                GlideLoader.loadBitmapBounded(FloatingApplication.getInstance(), msg.getImage(), holder1.systemPicImg, 0, 44, 0, 44);
            } else {
                holder1.systemTimeTv.setVisibility(View.VISIBLE);
                GlideLoader.loadLiveImage(FloatingApplication.getInstance(), msg.getImage(), holder1.systemPicImg);
            }

            // The picture view stays hidden for an empty image, even though a load was started
            // above.
            if (!TextUtils.isEmpty(msg.getImage())) {
                holder1.systemPicImg.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(msg.getSystemYoYoUrl())) {
                holder1.systemClickTv.setVisibility(View.GONE);
                holder1.systemLineView.setVisibility(View.GONE);
            } else {
                holder1.systemClickTv.setVisibility(View.VISIBLE);
                holder1.systemLineView.setVisibility(View.VISIBLE);
                holder1.systemClickTv.setText(msg.getSystemButton() != null ? msg.getSystemButton(): "查看详情");
            }
        }

        //处理方式不同，最后一条添加margintop
        holder1.topView.setVisibility(position == chatMessages.size() -1 ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        // msgType is fixed per adapter, so every row uses the same layout and viewType is not
        // consulted.
        if (msgType == 1) {
            layout = R.layout.adapter_chat_msg_item2;
        } else if (msgType == 2) {
            layout = R.layout.adapter_chat_msg_item3;
        } else {
            layout = R.layout.adapter_chat_msg_item1;
        }
        View v = mLayoutInflater.inflate(layout, parent, false);
        return new MessageViewHolder(v);
    }

    /**
     * Bound in the constructor with the same ids for all three layouts, so each of them must
     * contain every view listed here.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView timeTv;
        @BindView(R.id.tv_msg_text)
        TextView msgTextTv;
        @BindView(R.id.view_line)
        View lineView;
        @BindView(R.id.tv_click)
        TextView clickTv;
        @BindView(R.id.ll_comm_message)
        LinearLayout llCommMessage;

        @BindView(R.id.tv_system_title)
        TextView systemTitleTv;

        @BindView(R.id.tv_system_time)
        TextView systemTimeTv;

        @BindView(R.id.img_system)
        AppCompatImageView systemPicImg;

        @BindView(R.id.tv_system_content)
        TextView systemContentTv;

        @BindView(R.id.view_system_line)
        View systemLineView;

        @BindView(R.id.tv_system_click)
        TextView systemClickTv;

        @BindView(R.id.ll_system_message)
        LinearLayout llSystemMessage;

        @BindView(R.id.view_top)
        View topView;

        public MessageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
