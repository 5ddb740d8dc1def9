/*
 * Renders a live room's public message feed in a RecyclerView from a list of PayloadWrapper
 * messages, dropping the oldest entries so no more than 200 are kept. getItemViewType folds each
 * PayloadType into a PubViewType whose ordinal becomes the view type; onCreateViewHolder inflates
 * the matching layout and holder; onBindViewHolder then dispatches on the holder's class to one
 * binder per look. Each binder first undoes decorations a recycled row may still carry. It then
 * picks background, corner images and avatar from the sender's guard or VIP level, or from a style
 * config cached under "ConfigPNG", and finally renders HTML text with inline images. Font size,
 * the follow and anchor flags, the scrolling flag and three listeners are shared adapter state,
 * read at bind time.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.ImageUtils;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.data.im.parser.ActivityType;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveChat;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveHostText;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.im.payload.live.LiveRedPacketReward;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveWishText;
import os.imlive.main.data.im.payload.live.RoomExpression;
import os.imlive.main.data.im.payload.live.RoomExpressionNew;
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.im.payload.live.VipBuySuccess;
import os.imlive.main.data.model.BgConfig;
import os.imlive.main.data.model.BorderConfig;
import os.imlive.main.data.model.DatingAddTimeResp;
import os.imlive.main.data.model.HeadConfig;
import os.imlive.main.data.model.IconConfig;
import os.imlive.main.data.model.LinkerRoomInfoChangeIM;
import os.imlive.main.data.model.LiveGuard;
import os.imlive.main.data.model.LiveGuideGuard;
import os.imlive.main.data.model.LiveGuideSayHello;
import os.imlive.main.data.model.LiveGuideTrueLove;
import os.imlive.main.data.model.LiveGuideVip;
import os.imlive.main.data.model.RoomInfo;
import os.imlive.main.data.model.UserInfoMsg;
import os.imlive.main.data.repository.KV;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.loader.PngDownLoader;
import os.imlive.main.ui.live.manager.LiveVoiceManager;
import os.imlive.main.util.BarrageStyleUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.DrawableUtils;
import os.imlive.main.util.HtmlImageGetter;
import os.imlive.main.util.StickerSpan;
import os.imlive.main.util.VipResourceUtils;

/**
 * Adapter over one mutable message list. Every public mutator changes mWrappers and then sends the
 * matching notify call, and every add path ends in checkOverLimitPub, so the list is back at or
 * under the limit once an add returns. Binders read several adapter fields (fontSize, isFollow,
 * isAnchor, isScrolling) when a row is bound rather than when it is added. A setter that does not
 * notify therefore only affects rows bound after it runs.
 */
@Deprecated
public class PubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the sender's uid when a chat, follow, gift, text or expression row is tapped. None
     * of those click handlers test it for null, so setListener has to be called before rows become
     * tappable. The chat and gift binders skip uid 0, the text and expression binders need a
     * positive uid, and the follow binder passes the uid through unfiltered.
     */
    private OnUserClickListener mListener;
    /**
     * Receives popup URLs and red packet ids from bulletin and activity rows. Some click paths
     * check it for null first; others, such as the dragon, activity, activation-wish and
     * app-activity paths, call it directly. It is therefore a precondition for those rows that
     * setOnTextClickListener has already run.
     */
    private OnTextClickListener mTextClickListener;
    private Context mContext;
    /**
     * Optional collaborator: every use in this adapter sits behind a null check. If it is never
     * set, taps on follow buttons, gift tips, PK invites, collect guides and guide rows are
     * ignored and nothing fails.
     */
    private ListOperationListener listOperationListener;
    /**
     * Backing list, read by position in getItemViewType and onBindViewHolder. setWrappers adopts
     * the caller's list object and getDatas hands it out, so outside code and this adapter can
     * share one list. A change made from outside without a notify call leaves RecyclerView's idea
     * of the rows out of step with the data.
     */
    private List<PayloadWrapper<Object>> mWrappers;
    /**
     * Both flags start true, which keeps the follow button hidden. The button appears only when
     * the viewer does not follow and is not the anchor, that is when both are false at bind time.
     */
    private boolean isFollow = true;
    private boolean isAnchor = true;
    private boolean winMVP = false;
    /**
     * Text size in sp for every binder that calls setTextSize. setHtmlContent also sizes inline
     * images from it through dp2px(fontSize), so text and emoji scale together. Its setter does
     * not notify, so rows already on screen keep the old size until they are rebound.
     */
    private int fontSize = 12;
    /**
     * Starts true. When false, the chat, activity and LiveGift binders skip the downloaded style
     * config and draw their plain fallback look. The RoomGift and UnionGift binders never read it
     * and apply the style whenever a config is cached.
     */
    private boolean isScrolling = true;

    /**
     * Enforced twice: checkOverLimitPub trims the list after each add, and getItemCount never
     * reports more than this many rows, even if the list grows from outside.
     */
    private final int PUB_COUNT_UPPER_LIMIT = 200;    //数据量上限

    // 增量更新
    public void addData(PayloadWrapper wrapper) {
        // Order matters: the insert is announced at the last index first, and only then does
        // trimming remove and announce items at index 0. Example with 200 items already present:
        // the new item lands at index 200 and is announced; then the item at index 0 is removed
        // and announced, leaving 200 with the newest last.
        mWrappers.add(wrapper);
        // 通知adapter有新item插入到position为mWrappers.size() - 1
        notifyItemInserted(mWrappers.size() - 1);
        // 检查数据是否超出上限
        checkOverLimitPub(mWrappers.size());
    }

    /**
     * Same append, notify and trim sequence as the one-argument addData. The only difference is
     * that it first stores the MVP flag passed in.
     */
    public void addData(PayloadWrapper wrapper, boolean winMVP) {
        this.winMVP = winMVP;
        mWrappers.add(wrapper);
        notifyItemInserted(mWrappers.size() - 1);
        // 检查数据是否超出上限
        checkOverLimitPub(mWrappers.size());
    }

    // 全量更新
    public void addAll(List<PayloadWrapper<Object>> wrappers) {
        // Appends the whole batch, redraws every row, then trims from the front. Example: 150
        // existing items plus 80 new ones gives 230, so the 30 oldest are removed one at a time,
        // each with notifyItemRemoved(0), after the full redraw.
        mWrappers.addAll(wrappers);
        notifyDataSetChanged();
        // 检查数据是否超出上限
        checkOverLimitPub(mWrappers.size());
    }

    /**
     * Puts older messages (history) ahead of the current rows and announces them as inserted at
     * the top. The usual trim then drops the oldest rows beyond the limit, which are the first of
     * the inserted history.
     */
    public void insertAll(List<PayloadWrapper<Object>> wrappers) {
        mWrappers.addAll(0, wrappers);
        notifyItemRangeInserted(0, wrappers.size());
        // 检查数据是否超出上限
        checkOverLimitPub(mWrappers.size());
    }

    // 更新全部数据用
    public void setWrappers(List<PayloadWrapper<Object>> wrappers) {
        // Adopts the caller's list object instead of copying it. The trim that follows therefore
        // removes entries from that same list the caller holds, and later adds also grow the
        // caller's list.
        mWrappers = wrappers;
        notifyDataSetChanged();
        // 检查数据是否超出上限
        checkOverLimitPub(wrappers.size());
    }

    // 超出上限时移除最早的数据
    private void checkOverLimitPub(int size) {
        // size is taken as an argument, so the number of removals is fixed before the loop starts
        // shrinking the list. Each pass drops index 0 and announces it, so the oldest items go
        // first. A size at or below the limit removes nothing. Example: size 203 gives 203 - 200 =
        // 3 passes.
        if (size > PUB_COUNT_UPPER_LIMIT) {
            for (int index = 0; index < size - PUB_COUNT_UPPER_LIMIT; index++) {
                mWrappers.remove(0);
                notifyItemRemoved(0);
            }
        }
    }

    /**
     * Returns the live backing list, not a copy. Edits made through it bypass every notify call in
     * this adapter.
     */
    public List<PayloadWrapper<Object>> getDatas() {
        return mWrappers;
    }

    /**
     * Removes the first element equal to wrapper, and only if one is present. It then redraws
     * every row rather than notifying a single position, so the caller does not need to know the
     * index.
     */
    public void remove(PayloadWrapper wrapper) {
        if (mWrappers.contains(wrapper)) {
            mWrappers.remove(wrapper);
            //通知list被清除
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the list in place. If it came from setWrappers, the caller's list is emptied too,
     * because both hold the same object.
     */
    public void clear() {
        mWrappers.clear();
        //通知recyclerView数据改变
        notifyDataSetChanged();
    }

    /**
     * The context is kept for the adapter's whole life and used to inflate layouts, resolve
     * drawables and start image loads. The list starts empty, so getItemCount is 0 until the first
     * add.
     */
    public PubAdapter(Context context) {
        mContext = context;
        mWrappers = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        PubViewType payloadViewType;
        PayloadType type = mWrappers.get(position).getPayloadType();
        switch (type) {
            case LIVE_CHAT:
            case ROOM_CHAT:
            case ULIVE_CHAT:
                payloadViewType = PubViewType.CHAT;
                break;
            case LIVE_FOLLOW:
            case ROOM_FOLLOW:
            case ULIVE_FOLLOW:
                payloadViewType = PubViewType.FOLLOW;
                break;
            case LIVE_TIPS:
            case ROOM_TIPS:
            case ULIVE_TIPS:
                payloadViewType = PubViewType.GIFT_TIP;
                break;
            case LIVE_TITLE:
            case ROOM_TITLE:
            case ULIVE_TITLE:
                payloadViewType = PubViewType.TITLE;
                break;
            case LIVE_GIFT:
            case ROOM_GIFT:
            case ULIVE_GIFT:
            case CROSS_PK_GIFT:
                payloadViewType = PubViewType.GIFT;
                break;
            // The STYLE group covers bulletins and activation guides that share one layout.
            // onBindVipViewHolder then styles each of them separately by its exact PayloadType.
            case LIVE_CLICK_SYS:
            case ULIVE_CLICK_SYS:
            case LIVE_LUCK_STAR_BULLETIN:
            case LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN:
            case LIVE_LUCK_STAR_FIVE_BULLETIN:
            case LIVE_GUARD_BUY_BULLETIN:
            case LIVE_FANS_GROUP_BULLETIN:
            case LIVE_LUCKY_REDPACK_SYS:
            case LIVE_LUCKY_REDPACK_REWARD:
            case LIVE_WISH_REACH_THE_STANDARD_BULLETIN1:
            case LIVE_USER_ACTIVATION_WISH:
            case LIVE_USER_ACTIVATION_LOVE:
            case LIVE_USER_ACTIVATION_GUARD:
            case LIVE_USER_ACTIVATION_VIP:
                payloadViewType = PubViewType.STYLE;
                break;
            case APP_REDPACK_BULLETIN:
                payloadViewType = PubViewType.RED_PACKET;
                break;
            case APP_ACTIVITY_BULLETIN:
                payloadViewType = PubViewType.ACTIVITY;
                break;
            case LIVE_PK_INVITED:
                payloadViewType = PubViewType.PK_TIP;
                break;
            case ULIVE_WINNING_BULLETIN:
                payloadViewType = PubViewType.TEXT;
                break;
            case LIVE_LUCK_GIFT_BULLETIN:
                payloadViewType = PubViewType.STYLE;
                break;
            case LIVE_USER_ACTIVATION_GREET:
            case ULIVE_USER_ACTIVATION_GREET:
                payloadViewType = PubViewType.STYLE_SYS;
                break;
            // PK begin, rush, near-end, end and reject rows share the PK layout with win and MVP
            // rows. All of them end up as plain HTML text in PubTitleViewMVPHolder.
            case LIVE_PK_BEGIN:
            case LIVE_PK_RUSH:
            case LIVE_PK_PROCESS_COMING_TO_END:
            case LIVE_PK_END:
            case LIVE_PK_INVITE_REJECT:
                payloadViewType = PubViewType.PK_BEGIN_END;
                break;
            case LIVE_PK_WIN:
            case LIVE_PK_MVP:
                payloadViewType = PubViewType.PK_WIN_MVP;
                break;
            case ROOM_GUIDE_FOLLOW:
                payloadViewType = PubViewType.COLLECT_GUIDE;
                break;
            case ROOM_INFO_CHANGE:
                payloadViewType = PubViewType.ROOM_INFO_CHANGE;
                break;
            case ROOM_DATING_ADD_TIME:
                payloadViewType = PubViewType.ROOM_DATING_ADD_TIME;
                break;
            case ROOM_WELCOME_WORD:
                payloadViewType = PubViewType.WELCOME;
                break;
            case ROOM_EXPRESSION:
            case LIVE_EXPRESSION:
            case ULIVE_EXPRESSION:
                payloadViewType = PubViewType.EXPRESSION;
                break;
            case ROOM_IM_HMOJI:
                payloadViewType = PubViewType.HMOJI;
                break;
            case LIVE_BUY_NOBLE_BULLETIN:
            case ROOM_BUY_NOBLE_BULLETIN:
            case ULIVE_BUY_NOBLE_BULLETIN:
                payloadViewType = PubViewType.STYLE_ICON_OUT;
                break;
            case ROOM_INTERACT_INVITE:
                payloadViewType = PubViewType.ROOM_INTERACT_INVITE;
                break;
            case ROOM_FIGHT_START:
            case ROOM_FIGHT_ADD_TIME:
            case ROOM_FIGHT_END:
                payloadViewType = PubViewType.ROOM_FIGHT;
                break;
            default:
                payloadViewType = PubViewType.TEXT;
                break;
        }
        return payloadViewType.ordinal();
    }

    @Override
    public int getItemCount() {
        // Capped even though trimming already keeps the list within the limit. The cap only
        // matters if the list grows through getDatas without a trim; then RecyclerView sees just
        // the first 200 positions, which are the oldest of those items.
        return Math.min(mWrappers.size(), PUB_COUNT_UPPER_LIMIT);
    }

    public void setListener(OnUserClickListener listener) {
        mListener = listener;
    }

    public void setOnTextClickListener(OnTextClickListener textClickListener) {
        mTextClickListener = textClickListener;
    }

    public void setListOperationListener(ListOperationListener listOperationListener) {
        this.listOperationListener = listOperationListener;
    }

    /**
     * Redraws every row because follow rows decide at bind time whether to show the follow button.
     * setAnchor below does not notify, so a change to isAnchor only shows up as rows are rebound.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
        notifyDataSetChanged();
    }

    public void setAnchor(boolean anchor) {
        isAnchor = anchor;
    }

    /**
     * No notify here either. The new size reaches text and inline images only in rows bound from
     * now on.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps a view type ordinal to a layout and a holder class. Several types share a layout
        // but not a holder class, and the holder class is what onBindViewHolder dispatches on. Any
        // ordinal not matched, which includes TEXT and everything getItemViewType defaults to
        // TEXT, gets item_text_custom with PubTextViewHolder.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == PubViewType.GIFT_TIP.ordinal()) {
            View view = inflater.inflate(R.layout.item_text_gift, parent, false);
            return new PubGiftTipViewHolder(view);
        } else if (viewType == PubViewType.FOLLOW.ordinal()) {
            View view = inflater.inflate(R.layout.item_text_follow, parent, false);
            return new PubFollowViewHolder(view);
        } else if (viewType == PubViewType.TITLE.ordinal()) {
            View view = inflater.inflate(R.layout.item_text_title, parent, false);
            return new PubTitleViewHolder(view, viewType);
        } else if (viewType == PubViewType.PK_WIN_MVP.ordinal() || viewType == PubViewType.PK_BEGIN_END.ordinal()) {
            View view = inflater.inflate(R.layout.item_text_pk, parent, false);
            return new PubTitleViewMVPHolder(view);
        } else if (viewType == PubViewType.STYLE.ordinal()) {
            View view = inflater.inflate(R.layout.item_text_vip, parent, false);
            return new PubTextBackgroundViewHolder(view);
        } else if (viewType == PubViewType.PK_TIP.ordinal()) {
            View view = inflater.inflate(R.layout.item_text_pk, parent, false);
            return new PubPKTipViewHolder(view);
        } else if (viewType == PubViewType.STYLE_SYS.ordinal()) {
            View view = inflater.inflate(R.layout.item_text_style_sys, parent, false);
            return new PubStyleSysViewHolder(view);
        } else if (viewType == PubViewType.COLLECT_GUIDE.ordinal()) {
            View view = inflater.inflate(R.layout.item_pub_collect_guide, parent, false);
            return new PubCollectGuideViewHolder(view);
        } else if (viewType == PubViewType.ROOM_INFO_CHANGE.ordinal()) {
            View view = inflater.inflate(R.layout.item_text_room_info_change, parent, false);
            return new PubRoomInfoChangeViewHolder(view);
        } else if (viewType == PubViewType.ROOM_DATING_ADD_TIME.ordinal()) {
            View view = inflater.inflate(R.layout.item_text_room_info_change, parent, false);
            return new PubRoomDatingAddTimeViewHolder(view);
        } else if (viewType == PubViewType.WELCOME.ordinal()) {
            View view = inflater.inflate(R.layout.item_text_welcome, parent, false);
            return new PubWelcomeViewHolder(view);
        } else if (viewType == PubViewType.HMOJI.ordinal()) {
            View view = inflater.inflate(R.layout.item_text_expression, parent, false);
            return new PubExpressionViewHolder(view);
        } else if (viewType == PubViewType.EXPRESSION.ordinal()) {
            View view = inflater.inflate(R.layout.item_text_expression_new, parent, false);
            return new PubExpressionNewViewHolder(view);
        } else if (viewType == PubViewType.STYLE_ICON_OUT.ordinal()) {
            View view = inflater.inflate(R.layout.item_text_style_icon_out, parent, false);
            return new PubStyleIconOutViewHolder(view);
        } else if (viewType == PubViewType.ACTIVITY.ordinal()) {
            // ACTIVITY and RED_PACKET produce the same holder class. Both are therefore bound by
            // onBindActivityCustomViewHolder, which casts their payload to LiveWishText.
            View view = inflater.inflate(R.layout.item_custom_pub, parent, false);
            return new PubActivityCustomViewHolder(view);
        } else if (viewType == PubViewType.RED_PACKET.ordinal()) {
            View view = inflater.inflate(R.layout.item_custom_pub, parent, false);
            return new PubActivityCustomViewHolder(view);
        } else if (viewType == PubViewType.CHAT.ordinal()) {
            // CHAT and GIFT inflate the same item_custom_pub layout as the activity rows. Each
            // gets its own holder class so that onBindViewHolder can tell them apart and run the
            // right binder.
            View view = inflater.inflate(R.layout.item_custom_pub, parent, false);
            return new PubCustomViewHolder(view);
        } else if (viewType == PubViewType.GIFT.ordinal()) {
            View view = inflater.inflate(R.layout.item_custom_pub, parent, false);
            return new PubGiftCustomViewHolder(view);
        } else if (viewType == PubViewType.ROOM_FIGHT.ordinal()) {
            View view = inflater.inflate(R.layout.item_text_room_fight, parent, false);
            return new PubRoomFightViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_text_custom, parent, false);
            return new PubTextViewHolder(view);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatches on the holder's runtime class rather than on the view type. The instanceof
        // order would matter if one holder class extended another. Any holder that matches none of
        // the tests falls through to the cast to PubTextViewHolder at the end.
        PayloadWrapper<Object> wrapper = mWrappers.get(i);
        if (viewHolder instanceof PubFollowViewHolder) {
            onBindFollowViewHolder((PubFollowViewHolder) viewHolder, wrapper);
        } else if (viewHolder instanceof PubGiftTipViewHolder) {
            onBindGiftTipViewHolder((PubGiftTipViewHolder) viewHolder, wrapper);
        } else if (viewHolder instanceof PubTitleViewHolder) {
            onBindTitleViewHolder((PubTitleViewHolder) viewHolder, wrapper);
        } else if (viewHolder instanceof PubTitleViewMVPHolder) {
            onBindTitleMVPViewHolder((PubTitleViewMVPHolder) viewHolder, wrapper);
        } else if (viewHolder instanceof PubTextBackgroundViewHolder) {
            onBindVipViewHolder((PubTextBackgroundViewHolder) viewHolder, wrapper);
        } else if (viewHolder instanceof PubPKTipViewHolder) {
            onBindPKTipViewHolder((PubPKTipViewHolder) viewHolder, wrapper);
        } else if (viewHolder instanceof PubStyleSysViewHolder) {
            onBindStyleSysViewHolder((PubStyleSysViewHolder) viewHolder, wrapper);
        } else if (viewHolder instanceof PubCollectGuideViewHolder) {
            onBindCollectGuideViewHolder((PubCollectGuideViewHolder) viewHolder, wrapper);
        } else if (viewHolder instanceof PubRoomInfoChangeViewHolder) {
            onBindRoomInfoChange((PubRoomInfoChangeViewHolder) viewHolder, wrapper);
        } else if (viewHolder instanceof PubRoomDatingAddTimeViewHolder) {
            onBindRoomDatingAddTime((PubRoomDatingAddTimeViewHolder) viewHolder, wrapper);
        } else if (viewHolder instanceof PubWelcomeViewHolder) {
            onBindWelcomeViewHolder((PubWelcomeViewHolder) viewHolder, wrapper);
        } else if (viewHolder instanceof PubExpressionViewHolder) {
            onBindExpressionViewHolder((PubExpressionViewHolder) viewHolder, wrapper);
        } else if (viewHolder instanceof PubExpressionNewViewHolder) {
            onBindExpressionNewViewHolder((PubExpressionNewViewHolder) viewHolder, wrapper);
        } else if (viewHolder instanceof PubStyleIconOutViewHolder) {
            onBindPubStyleIconOutViewHolder((PubStyleIconOutViewHolder) viewHolder, wrapper);
        } else if (viewHolder instanceof PubTextDragonActivityViewHolder) {
            onBindDragonActivityViewHolder((PubTextDragonActivityViewHolder) viewHolder, wrapper);
        } else if (viewHolder instanceof PubCustomViewHolder) {
            onBindChatCustomViewHolder((PubCustomViewHolder) viewHolder, wrapper);
        } else if (viewHolder instanceof PubGiftCustomViewHolder) {
            // Gift rows need their exact payload type because LiveGift, RoomGift and UnionGift
            // carry their user data differently. CROSS_PK_GIFT is drawn as a RoomGift. A type with
            // no case binds nothing, so a recycled row keeps whatever it showed before.
            PayloadType payloadType = wrapper.getPayloadType();
            switch (payloadType) {
                case LIVE_GIFT:
                    onBindLiveGiftViewHolder((PubGiftCustomViewHolder) viewHolder, wrapper);
                    break;
                case ROOM_GIFT:
                case CROSS_PK_GIFT:
                    onBindRoomGiftViewHolder((PubGiftCustomViewHolder) viewHolder, wrapper);
                    break;
                case ULIVE_GIFT:
                    onBindUnionGiftViewHolder((PubGiftCustomViewHolder) viewHolder, wrapper);
                    break;
                default:
                    break;
            }
        } else if (viewHolder instanceof PubActivityCustomViewHolder) {
            onBindActivityCustomViewHolder((PubActivityCustomViewHolder) viewHolder, wrapper);
        } else if (viewHolder instanceof PubRoomFightViewHolder) {
            onBindRoomFightViewHolder((PubRoomFightViewHolder) viewHolder, wrapper);
        } else {
            onBindTextViewHolder((PubTextViewHolder) viewHolder, wrapper);
        }
    }

    /**
     * Starts by hiding every corner, VIP and outer decoration and zeroing the container margins,
     * so a recycled row begins clean. It then picks a look from payload.getActivityType().
     * DRAGON_UP gets the horizontal dragon background. DRAGON_UP_SUPER gets 5px margins, four
     * outer corner images and the VIP variant background. Any other value shows the white red
     * packet icon on the gift background.
     */
    private void onBindDragonActivityViewHolder(@NonNull PubTextDragonActivityViewHolder viewHolder, PayloadWrapper wrapper) {
        PubTextDragonActivityViewHolder holder = viewHolder;
        holder.getItemPubTextTvText().setTextSize(fontSize);
        holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
        holder.getIvRedPacketTop().setVisibility(View.GONE);
        holder.getIvVipTop().setVisibility(View.GONE);
        holder.getIvVipBottom().setVisibility(View.GONE);
        holder.getIvIcTrueLove().setVisibility(View.GONE);
        holder.getIvTopLeft().setVisibility(View.GONE);
        holder.getIvBottomRight().setVisibility(View.GONE);
        holder.getIvVipTopContent().setVisibility(View.GONE);
        holder.getIvVipBottomContent().setVisibility(View.GONE);
        holder.getIvOutTopLeft().setVisibility(View.GONE);
        holder.getIvOutBottomRight().setVisibility(View.GONE);
        holder.getIvOutTopRight().setVisibility(View.GONE);
        holder.getIvOutBottomLeft().setVisibility(View.GONE);
        LinearLayoutCompat.LayoutParams textParam = (LinearLayoutCompat.LayoutParams) holder.getItemPubTextTvText().getLayoutParams();
        LinearLayoutCompat.LayoutParams contentParam = (LinearLayoutCompat.LayoutParams) holder.getContentLl().getLayoutParams();
        contentParam.setMargins(0, 0, 0, 0);

        LiveWishText payload = (LiveWishText) wrapper.getPayload();
        holder.getIvRedPacketTop().setVisibility(View.GONE);
        holder.getUserPortraitLayout().setVisibility(View.GONE);
        holder.getIvPrize().setVisibility(View.GONE);
        holder.getTextBackgroundLayout().setPadding(10, 0, 10, 0);

        // vipOutParam and contentParam are the same LayoutParams object, because both come from
        // getContentLl().getLayoutParams(). The super branch's 5px margins therefore overwrite the
        // zero margins set a few lines earlier, and any other branch keeps zero.
        LinearLayoutCompat.LayoutParams vipOutParam = (LinearLayoutCompat.LayoutParams) holder.getContentLl().getLayoutParams();

        holder.getContentLl().setLayoutParams(contentParam);
        if (ActivityType.DRAGON_UP.name().equals(payload.getActivityType())) {
            holder.getTextBackgroundLayout().setPadding(10, 0, 10, 0);
            holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_dragon_horizontal_bg));
        } else if (ActivityType.DRAGON_UP_SUPER.name().equals(payload.getActivityType())) {
            vipOutParam.setMargins(5, 5, 5, 5);
            holder.getContentLl().setLayoutParams(vipOutParam);
            holder.getIvOutTopLeft().setVisibility(View.VISIBLE);
            holder.getIvOutTopLeft().setImageResource(R.mipmap.ic_dragon_out_top_left);

            holder.getIvOutBottomRight().setVisibility(View.VISIBLE);
            holder.getIvOutBottomRight().setImageResource(R.mipmap.ic_dragon_out_bottom_right);

            holder.getIvOutTopRight().setVisibility(View.VISIBLE);
            holder.getIvOutTopRight().setImageResource(R.mipmap.ic_dragon_out_top_right);

            holder.getIvOutBottomLeft().setVisibility(View.VISIBLE);
            holder.getIvOutBottomLeft().setImageResource(R.mipmap.ic_dragon_out_bottom_left);

            holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_dragon_horizontal_bg_vip));
        } else {
            holder.getIvRedPacketTop().setImageResource(R.drawable.ic_text_become_red_packet_white);
            holder.getTextBackgroundLayout().setPadding(10, 0, 10, 0);
            holder.getIvRedPacketTop().setVisibility(View.VISIBLE);
            holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gui_gift_bg));
        }
        setHtmlContent(holder.getItemPubTextTvText(), wrapper.getContentShow());
        // The tap reads the payload again and sends its popoUrl together with the row's type.
        // mTextClickListener must already be set for this to work.
        holder.getContentLl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveWishText payload = (LiveWishText) wrapper.getPayload();
                if (payload != null) {
                    mTextClickListener.onTextClick(payload.getPopoUrl(), wrapper.getPayloadType());
                }
            }
        });
    }

    /**
     * Binds ACTIVITY and RED_PACKET rows from a LiveWishText payload. The styled look needs three
     * things: the payload names a content style, a config string is cached for its style key, and
     * isScrolling is true. Otherwise the row shows the gift background with the red packet icon at
     * top right and 5dp vertical margins. The text is rendered last; when the style has jump text,
     * it is appended as a trailing icon part.
     */
    private void onBindActivityCustomViewHolder(PubActivityCustomViewHolder holder, PayloadWrapper wrapper) {
        LiveWishText payload = (LiveWishText) wrapper.getPayload();
        holder.getImvTopLeft().setVisibility(View.GONE);
        holder.getImvBottomRight().setVisibility(View.GONE);
        holder.getImvTop().setVisibility(View.GONE);
        holder.getImvTopRight().setVisibility(View.GONE);
        holder.getImvBottomLeft().setVisibility(View.GONE);
        holder.getImvBottom().setVisibility(View.GONE);
        holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.shape_live_chat_bg));
        // The cached config is looked up twice with the same key. An empty string is what selects
        // the fallback look in the else branch below.
        if (payload.getContentStyle() != null && isScrolling()) {
            if (!KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey()).equals("")) {
                String configParams = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey());
                try {
                    // bgConfig is required: getString throws JSONException when the key is
                    // missing, the catch below only prints it, and the row keeps the reset state
                    // from the top of this method. borderConfig and imgShowConfig are optional and
                    // are passed on as empty strings when absent.
                    JSONObject jsonObject = new JSONObject(configParams);
                    //背景json数据
                    String bgConfigStr = jsonObject.getString("bgConfig");
                    //边框json数据
                    String borderConfigStr = jsonObject.has("borderConfig") ? jsonObject.getString("borderConfig") : "";
                    //头像
                    String imgShowStr = jsonObject.has("imgShowConfig") ? jsonObject.getString("imgShowConfig") : "";

                    BgConfig bgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBgConfig(bgConfigStr);
                    BorderConfig borderConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBorderConfig(borderConfigStr);
                    HeadConfig headConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleHeadConfig(imgShowStr);

                    // getPNGFilePath turns the remote background URL into a local file path. The
                    // local file is preferred whenever it exists.
                    String imgBgUrl = PngDownLoader.getPNGFilePath(bgConfig.getBgUrl());
                    holder.getLlTvContent().setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(6),
                            DensityUtil.dp2px(8), DensityUtil.dp2px(6));

                    // An empty background URL means a generated shape built from the list colour,
                    // border colour and border size. The shape arrives through a callback that
                    // sets it as the content background, and the text gets 10px side padding.
                    if (bgConfig.getBgUrl().isEmpty()) {//用颜色
                        holder.getImvBgContent().setVisibility(View.GONE);

                        DrawableUtils.Companion.getInctance().getDrawable(bgConfig.getListBgColor(), bgConfig.getBorderColor(), bgConfig.getBorderSize(), drawable -> {
                            holder.getLlTvContent().setBackground(drawable);
                            return null;
                        });
                        LogUtil.d("ActivityPubColor", wrapper.getPayloadType() + " " + wrapper.getMsgId() + " " + bgConfig.getBgColor() + " " + wrapper.getContentShow());
                        holder.getTvContent().setPadding(10, 0, 10, 0);
                    } else {//用切图
                        // Uses the remote URL when the local path is empty or its file is missing.
                        // Either way the nine-patch loads asynchronously, so until it arrives the
                        // row shows the background set at the start of this method.
                        if (imgBgUrl.equals("") || !new File(imgBgUrl).exists()) { //如果本地文件不存在，用网络的
                            ImageUtils.loadNinePatchAsync(mContext, bgConfig.getBgUrl(),
                                    drawable -> holder.getLlTvContent().setBackground(drawable));
                        } else {
                            ImageUtils.loadNinePatchAsync(mContext, imgBgUrl,
                                    drawable -> holder.getLlTvContent().setBackground(drawable));
                        }
                    }

                    RelativeLayout.LayoutParams contentParam = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();

                    // broadInner becomes the left and right margin and uprightInner the top and
                    // bottom, both converted from dp. Example: broadInner 4 and uprightInner 2
                    // give margins of dp2px(4), dp2px(2), dp2px(4), dp2px(2).
                    int leftmargin = DensityUtil.dp2px(bgConfig.getBroadInner());
                    int rightMargin = DensityUtil.dp2px(bgConfig.getUprightInner());
                    contentParam.setMargins(leftmargin, rightMargin, leftmargin, rightMargin);
                    holder.getLlTvContent().setLayoutParams(contentParam);

                    // headShow 1 shows the portrait area. In this binder the headwear stays
                    // invisible and no avatar is loaded; any other headShow value removes the
                    // portrait area.
                    if (headConfig.getHeadShow() == 1) {
                        holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
                        holder.getIvHeadwear().setVisibility(View.INVISIBLE);
                    } else {
                        holder.getUserPortraitLayout().setVisibility(View.GONE);
                    }

                    // Each of the six border slots is filled only when its URL is non-empty. An
                    // empty slot keeps the GONE state set at the start, so a recycled row never
                    // shows a corner left over from a previous style.
                    if (!borderConfig.getTopLeftConfig().getUrl().equals("")) {//左上角
                        String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getTopLeftConfig().getUrl());
                        loadImgIcon(imgUrl, imgUrl, holder.getImvTopLeft(), borderConfig.getTopLeftConfig());
                    }
                    if (!borderConfig.getTopMiddenConfig().getUrl().equals("")) {//上方中间
                        String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getTopMiddenConfig().getUrl());
                        loadImgIcon(imgUrl, imgUrl, holder.getImvTop(), borderConfig.getTopMiddenConfig());
                    }
                    if (!borderConfig.getTopRightConfig().getUrl().equals("")) {//右上角
                        String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getTopRightConfig().getUrl());
                        loadImgIcon(imgUrl, imgUrl, holder.getImvTopRight(), borderConfig.getTopRightConfig());
                    }
                    if (!borderConfig.getBottomLeftConfig().getUrl().equals("")) {//左下角
                        String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getBottomLeftConfig().getUrl());
                        loadImgIcon(imgUrl, imgUrl, holder.getImvBottomLeft(), borderConfig.getBottomLeftConfig());
                    }
                    if (!borderConfig.getBottomMiddenConfig().getUrl().equals("")) {//下方中间
                        String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getBottomMiddenConfig().getUrl());
                        loadImgIcon(imgUrl, imgUrl, holder.getImvBottom(), borderConfig.getBottomMiddenConfig());
                    }
                    if (!borderConfig.getBottomRightConfig().getUrl().equals("")) {//右下角
                        String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getBottomRightConfig().getUrl());
                        loadImgIcon(imgUrl, imgUrl, holder.getImvBottomRight(), borderConfig.getBottomRightConfig());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Fallback for a style key with nothing cached. It hides the portrait and every
                // corner except top right, which carries the white red packet icon, and puts 5dp
                // top and bottom margins on the text box.
                holder.getUserPortraitLayout().setVisibility(View.GONE);
                holder.getImvBgContent().setVisibility(View.GONE);
                holder.getImvTopRight().setImageResource(R.drawable.ic_text_become_red_packet_white);
                holder.getImvTopLeft().setVisibility(View.GONE);
                holder.getImvTop().setVisibility(View.GONE);
                holder.getImvTopRight().setVisibility(View.VISIBLE);
                holder.getImvBottomLeft().setVisibility(View.GONE);
                holder.getImvBottom().setVisibility(View.GONE);
                holder.getImvBottomRight().setVisibility(View.GONE);

                holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gui_gift_bg));
                RelativeLayout.LayoutParams contentParam = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
                contentParam.topMargin = DensityUtil.dp2px(5);
                contentParam.bottomMargin = DensityUtil.dp2px(5);
            }
        } else {
            // Same fallback as above, used when the payload has no content style or isScrolling is
            // false.
            holder.getUserPortraitLayout().setVisibility(View.GONE);
            holder.getImvBgContent().setVisibility(View.GONE);
            holder.getImvTopRight().setImageResource(R.drawable.ic_text_become_red_packet_white);
            holder.getImvTopLeft().setVisibility(View.GONE);
            holder.getImvTop().setVisibility(View.GONE);
            holder.getImvTopRight().setVisibility(View.VISIBLE);
            holder.getImvBottomLeft().setVisibility(View.GONE);
            holder.getImvBottom().setVisibility(View.GONE);
            holder.getImvBottomRight().setVisibility(View.GONE);

            holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gui_gift_bg));
            RelativeLayout.LayoutParams contentParam = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
            contentParam.topMargin = DensityUtil.dp2px(5);
            contentParam.bottomMargin = DensityUtil.dp2px(5);
        }

        // The tap handler and the jump-text check below both test getContentStyle() for null,
        // since a payload may arrive without a content style.
        holder.getLlContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payload != null && payload.getContentStyle() != null) {
                    mTextClickListener.onTextClick(payload.getContentStyle().getPopoUrl(), wrapper.getPayloadType());
                }
            }
        });
        holder.getTvContent().setTextSize(fontSize);
        // With jump text, the HTML is contentShow + jumpText + "&nbsp;", rendered by
        // setHtmlContentWithIcon with 14dp images in the leading part and 16dp in the trailing
        // part. Without jump text, the plain renderer draws contentShow alone.
        if (payload.getContentStyle() != null && payload.getContentStyle().getJumpText() != null && !payload.getContentStyle().getJumpText().equals("")) {
            setHtmlContentWithIcon(holder.getTvContent(), wrapper.getContentShow() + payload.getContentStyle().getJumpText() + "&nbsp;", 14, 16);
        } else {
            setHtmlContent(holder.getTvContent(), wrapper.getContentShow());
        }
    }


    /**
     * Draws CHAT rows from a LiveChat payload in one of two ways. A downloaded style is used when
     * the payload's style key has a cached config and isScrolling is true. Otherwise the look is
     * guard, VIP or plain, chosen from the sender. Corner images are hidden and the background
     * reset first because holders are reused across rows with different senders.
     */
    private void onBindChatCustomViewHolder(PubCustomViewHolder viewHolder, PayloadWrapper wrapper) {
        PubCustomViewHolder holder = viewHolder;
        LiveChat payload = (LiveChat) wrapper.getPayload();
        //重置样式
        holder.getImvTopLeft().setVisibility(View.GONE);
        holder.getImvBottomRight().setVisibility(View.GONE);
        holder.getImvTop().setVisibility(View.GONE);
        holder.getImvTopRight().setVisibility(View.GONE);
        holder.getImvBottomLeft().setVisibility(View.GONE);
        holder.getImvBottom().setVisibility(View.GONE);
        holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.shape_live_chat_bg));

        if (payload.getContentStyle() != null && isScrolling()) {
            if (!KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey()).equals("")) {
                String configParams = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey());
                try {
                    JSONObject jsonObject = new JSONObject(configParams);
                    //背景解析
                    String bgConfigStr = jsonObject.getString("bgConfig");
                    //边框
                    String borderConfigStr = jsonObject.has("borderConfig") ? jsonObject.getString("borderConfig") : "";
                    //头像
                    String imgShowStr = jsonObject.has("imgShowConfig") ? jsonObject.getString("imgShowConfig") : "";

                    BgConfig bgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBgConfig(bgConfigStr);
                    BorderConfig borderConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBorderConfig(borderConfigStr);
                    HeadConfig headConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleHeadConfig(imgShowStr);
                    String imgBgUrl = PngDownLoader.getPNGFilePath(bgConfig.getBgUrl());
                    holder.getLlTvContent().setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(6),
                            DensityUtil.dp2px(8), DensityUtil.dp2px(6));
                    if (bgConfig.getBgUrl().isEmpty()) {
                        holder.getImvBgContent().setVisibility(View.GONE);
                        DrawableUtils.Companion.getInctance().getDrawable(bgConfig.getListBgColor(), bgConfig.getBorderColor(), bgConfig.getBorderSize(), drawable -> {
                            holder.getLlTvContent().setBackground(drawable);
                            return null;
                        });
                        holder.getTvContent().setPadding(10, 0, 10, 0);
                        LogUtil.d("ActivityPubColor", wrapper.getPayloadType() + " " + wrapper.getMsgId() + " " + bgConfig.getBgColor() + " " + wrapper.getContentShow());
                    } else {
                        // With an image background, the scroll-background shape fills in until the
                        // nine-patch callback replaces it. The image-background view is made
                        // visible only in this case.
                        holder.getImvBgContent().setVisibility(View.VISIBLE);
                        holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.shape_barrage_pscrollbg_bg));
                        if (imgBgUrl.equals("") || !new File(imgBgUrl).exists()) { //如果本地文件不存在，用网络的
                            ImageUtils.loadNinePatchAsync(mContext, bgConfig.getBgUrl(),
                                    drawable -> holder.getLlTvContent().setBackground(drawable));
                        } else {
                            ImageUtils.loadNinePatchAsync(mContext, imgBgUrl,
                                    drawable -> holder.getLlTvContent().setBackground(drawable));
                        }
                    }
                    RelativeLayout.LayoutParams contentParam = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
                    int leftmargin = DensityUtil.dp2px(bgConfig.getBroadInner());
                    int rightMargin = DensityUtil.dp2px(bgConfig.getUprightInner());
                    contentParam.setMargins(leftmargin, rightMargin, leftmargin, rightMargin);
                    holder.getLlTvContent().setLayoutParams(contentParam);


                    // When the style shows the head, the avatar and headwear are sized from the
                    // config in dp. Example: high 30 and width 30 give a dp2px(30) square avatar.
                    // The headwear is sized separately from onWearHigh and onWearWidth, and is
                    // hidden when the user has no headwear URL.
                    if (headConfig.getHeadShow() == 1) {
                        holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams headParam = holder.getImvHead().getLayoutParams();
                        GlideLoader.loadLiveImage(mContext, payload.getUser().getAvatar(), holder.getImvHead());
                        headParam.height = DensityUtil.dp2px(headConfig.getHigh());
                        headParam.width = DensityUtil.dp2px(headConfig.getWidth());
                        if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                            GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                            ViewGroup.LayoutParams params = holder.getIvHeadwear().getLayoutParams();
                            params.height = DensityUtil.dp2px(headConfig.getOnWearHigh());
                            params.width = DensityUtil.dp2px(headConfig.getOnWearWidth());
                            holder.getIvHeadwear().setVisibility(View.VISIBLE);
                        } else {
                            holder.getIvHeadwear().setVisibility(View.INVISIBLE);
                        }
                    } else {
                        holder.getUserPortraitLayout().setVisibility(View.GONE);
                    }
                    if (!borderConfig.getTopLeftConfig().getUrl().equals("")) {//左上角
                        String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getTopLeftConfig().getUrl());
                        loadImgIcon(imgUrl, imgUrl, holder.getImvTopLeft(), borderConfig.getTopLeftConfig());
                    }
                    if (!borderConfig.getTopMiddenConfig().getUrl().equals("")) {//上方中间
                        String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getTopMiddenConfig().getUrl());
                        loadImgIcon(imgUrl, imgUrl, holder.getImvTop(), borderConfig.getTopMiddenConfig());
                    }
                    if (!borderConfig.getTopRightConfig().getUrl().equals("")) {//右上角
                        String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getTopRightConfig().getUrl());
                        loadImgIcon(imgUrl, imgUrl, holder.getImvTopRight(), borderConfig.getTopRightConfig());
                    }
                    if (!borderConfig.getBottomLeftConfig().getUrl().equals("")) {//左下角
                        String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getBottomLeftConfig().getUrl());
                        loadImgIcon(imgUrl, imgUrl, holder.getImvBottomLeft(), borderConfig.getBottomLeftConfig());
                    }
                    if (!borderConfig.getBottomMiddenConfig().getUrl().equals("")) {//下方中间
                        String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getBottomMiddenConfig().getUrl());
                        loadImgIcon(imgUrl, imgUrl, holder.getImvBottom(), borderConfig.getBottomMiddenConfig());
                    }
                    if (!borderConfig.getBottomRightConfig().getUrl().equals("")) {//右下角
                        String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getBottomRightConfig().getUrl());
                        loadImgIcon(imgUrl, imgUrl, holder.getImvBottomRight(), borderConfig.getBottomRightConfig());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // A style key with nothing cached falls back to the sender-based look. This is the
                // same as the outer else below, except that in the guard case the text keeps its
                // current margins instead of getting 5,5,5,10.
                holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
                holder.getImvBgContent().setVisibility(View.GONE);

                holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));

                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                    holder.getIvHeadwear().setVisibility(View.VISIBLE);
                } else {
                    holder.getIvHeadwear().setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideLoader.loadCircle(mContext, payload.getUser().getAvatar(), holder.getImvHead());
                }

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getTvContent().getLayoutParams();
                // A guard rank beats a VIP level: any guard value above zero takes the guard
                // corners and background, even if the user also has a VIP level. The 2px margins
                // are written straight into the content box's current LayoutParams object.
                if (payload.getUser().getGuard() > 0) {
                    //守护
                    holder.getTvContent().setLayoutParams(params);
                    holder.getImvTopLeft().setVisibility(View.VISIBLE);
                    holder.getImvBottomRight().setVisibility(View.VISIBLE);
                    //重置样式
                    holder.getImvTop().setVisibility(View.GONE);
                    holder.getImvTopRight().setVisibility(View.GONE);
                    holder.getImvBottomLeft().setVisibility(View.GONE);
                    holder.getImvBottom().setVisibility(View.GONE);

                    holder.getImvTopLeft().setImageResource(R.drawable.ic_guard_chat_top);
                    holder.getImvBottomRight().setImageResource(R.drawable.ic_guard_chat_bottom);
                    VipResourceUtils.setGuardLiveBg(payload.getUser().getGuard(), holder.getLlTvContent());

                    RelativeLayout.LayoutParams vipParam = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
                    vipParam.setMargins(2, 2, 2, 2);
                } else if (!TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                    //vip
                    holder.getTvContent().setLayoutParams(params);
                    VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.getLlTvContent(), holder.getImvTop(), holder.getImvBottom());
                } else {
                    //普通观众
                    holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
                }
                // Removes any compound drawables a previously bound row may have left on the text
                // view.
                holder.getTvContent().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            }

        } else {
            holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
            holder.getImvBgContent().setVisibility(View.GONE);

            holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));

            if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                holder.getIvHeadwear().setVisibility(View.VISIBLE);
            } else {
                holder.getIvHeadwear().setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                GlideLoader.loadCircle(mContext, payload.getUser().getAvatar(), holder.getImvHead());
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getTvContent().getLayoutParams();
            // Outside the styled path, guard senders also get 5,5,5,10 px margins on the text
            // before the guard corners and background are applied.
            if (payload.getUser().getGuard() > 0) {
                //守护
                params.setMargins(5, 5, 5, 10);
                holder.getTvContent().setLayoutParams(params);
                holder.getImvTopLeft().setVisibility(View.VISIBLE);
                holder.getImvBottomRight().setVisibility(View.VISIBLE);
                //重置样式
                holder.getImvTop().setVisibility(View.GONE);
                holder.getImvTopRight().setVisibility(View.GONE);
                holder.getImvBottomLeft().setVisibility(View.GONE);
                holder.getImvBottom().setVisibility(View.GONE);

                holder.getImvTopLeft().setImageResource(R.drawable.ic_guard_chat_top);
                holder.getImvBottomRight().setImageResource(R.drawable.ic_guard_chat_bottom);
                VipResourceUtils.setGuardLiveBg(payload.getUser().getGuard(), holder.getLlTvContent());

                RelativeLayout.LayoutParams vipParam = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
                vipParam.setMargins(2, 2, 2, 2);

            } else if (!TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                //vip
                holder.getTvContent().setLayoutParams(params);

                VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.getLlTvContent(), holder.getImvTop(), holder.getImvBottom());
            } else {
                //普通观众
                holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
            }
            holder.getTvContent().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }
        // A tap opens the sender's profile only when the uid is non-zero. mListener is called
        // without a null check.
        holder.getLlContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long uid = payload.getUser().getUid();
                if (uid != 0L) {
                    mListener.onUserClick(uid);
                }
            }
        });
        // The text size is set before rendering. setHtmlContent sizes inline images from the same
        // fontSize, so text and images match.
        holder.getTvContent().setTextSize(fontSize);
        setHtmlContent(holder.getTvContent(), wrapper.getContentShow());
    }

    /**
     * Replaces raw newlines with <br /> because Html.fromHtml treats newlines as ordinary
     * whitespace. The result is stored back into the wrapper. The replacement is idempotent, so
     * binding the same row again changes nothing further. A tap calls showGift only if the
     * operation listener is set.
     */
    private void onBindGiftTipViewHolder(@NonNull PubGiftTipViewHolder viewHolder, PayloadWrapper wrapper) {
        PubGiftTipViewHolder holder = viewHolder;
        holder.textTv.setTextSize(fontSize);
        wrapper.setContentShow(wrapper.getContentShow().replace("\n", "<br />"));
        holder.textTv.setText(Html.fromHtml(wrapper.getContentShow()));
        holder.contentLl.setOnClickListener(v -> {
            if (listOperationListener != null) {
                listOperationListener.showGift();
            }
        });
    }

    /**
     * Uses the same guard, then VIP, then plain background rule as chat rows, plus a follow
     * button. vipOutParam is zeroed at the start, moved to 3,1,3,3 px for guards, and applied at
     * the very end, so every path leaves the container with known margins even on a recycled
     * holder.
     */
    private void onBindFollowViewHolder(@NonNull PubFollowViewHolder viewHolder, PayloadWrapper wrapper) {
        PubFollowViewHolder holder = viewHolder;
        LiveChat payload = (LiveChat) wrapper.getPayload();
        holder.followTv.setTextSize(fontSize);
        holder.pubTextView.setTextSize(fontSize);
        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);
        RelativeLayout.LayoutParams vipParam = (RelativeLayout.LayoutParams) holder.pubTextView.getLayoutParams();
        //重置vip外框4个点
        RelativeLayout.LayoutParams vipOutParam = (RelativeLayout.LayoutParams) holder.contentLl.getLayoutParams();
        vipOutParam.setMargins(0, 0, 0, 0);
        if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
            GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
            holder.headwear.setVisibility(View.VISIBLE);
        } else {
            holder.headwear.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
            GlideLoader.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
        }
        if (payload.getUser().getGuard() > 0) {
            //守护
            vipParam.setMargins(5, 5, 5, 10);
            holder.pubTextView.setLayoutParams(vipParam);

            vipOutParam.setMargins(3, 1, 3, 3);
            holder.ivTopLeft.setVisibility(View.VISIBLE);
            holder.ivBottomRight.setVisibility(View.VISIBLE);
            holder.ivTopLeft.setImageResource(R.drawable.ic_guard_chat_top);
            holder.ivBottomRight.setImageResource(R.drawable.ic_guard_chat_bottom);
            VipResourceUtils.setGuardLiveBg(payload.getUser().getGuard(), holder.contentLl);

        } else if (!TextUtils.isEmpty(payload.getUser().getVipLevel())) {
            //vip
            holder.pubTextView.setLayoutParams(vipParam);
            VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
        } else {
            //其余
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
        }

        setHtmlContent(holder.pubTextView, wrapper.getContentShow());
        // A row tap passes the sender's uid to mListener whatever its value, unlike the chat rows,
        // which skip uid 0.
        holder.contentLl.setOnClickListener(v -> mListener.onUserClick(payload.getUser().getUid()));
        // The follow button shows only when the viewer neither follows nor is the anchor. Its tap
        // hands the whole wrapper to follow() so the listener can read the sender from it.
        if (!isFollow && !isAnchor) {
            holder.followLl.setVisibility(View.VISIBLE);
            holder.followLl.setOnClickListener(v -> {
                if (listOperationListener != null) {
                    listOperationListener.follow(wrapper);
                }
            });
        } else {
            holder.followLl.setVisibility(View.GONE);
        }
        holder.contentLl.setLayoutParams(vipOutParam);
    }

    /**
     * Title rows go through setHtmlContent, which adds inline images, line spacing and vertical
     * centring.
     */
    private void onBindTitleViewHolder(@NonNull PubTitleViewHolder viewHolder, PayloadWrapper wrapper) {
        PubTitleViewHolder holder = viewHolder;
        holder.textTv.setTextSize(fontSize);
        setHtmlContent(holder.textTv, wrapper.getContentShow());
    }

    /**
     * PK rows use plain Html.fromHtml with no image getter, so any <img> tags in their text get no
     * loaded image.
     */
    private void onBindTitleMVPViewHolder(@NonNull PubTitleViewMVPHolder viewHolder, PayloadWrapper wrapper) {
        PubTitleViewMVPHolder holder = viewHolder;
        holder.textTv.setTextSize(fontSize);
        holder.textTv.setText(Html.fromHtml(wrapper.getContentShow()));
    }

    /**
     * A tap reads the LivePKInvite payload again and passes it to showPKDialog when the operation
     * listener is set.
     */
    private void onBindPKTipViewHolder(@NonNull PubPKTipViewHolder viewHolder, PayloadWrapper wrapper) {
        PubPKTipViewHolder holder = viewHolder;
        holder.textTv.setTextSize(fontSize);
        setHtmlContent(holder.textTv, wrapper.getContentShow());
        holder.contentLl.setOnClickListener(v -> {
            LivePKInvite payload = (LivePKInvite) wrapper.getPayload();
            long hostId = payload.getUser().getUid();
            if (listOperationListener != null) {
                listOperationListener.showPKDialog(payload);
            }
        });
    }

    /**
     * Only the two greet types reach this holder through getItemViewType. Both get the greet icon,
     * the follow-button background and a tap that sends the row type to guideClick.
     */
    private void onBindStyleSysViewHolder(@NonNull PubStyleSysViewHolder viewHolder, PayloadWrapper wrapper) {
        PubStyleSysViewHolder holder = viewHolder;
        holder.tvStyleSys.setTextSize(fontSize);
        setHtmlContent(holder.tvStyleSys, wrapper.getContentShow());
        PayloadType payloadType = wrapper.getPayloadType();
        switch (payloadType) {
            case LIVE_USER_ACTIVATION_GREET:
            case ULIVE_USER_ACTIVATION_GREET:
                holder.ivStyleSys.setImageResource(R.mipmap.ic_pub_bulletin_live_user_activation_greet);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_follow_user_btn_bg));
                holder.contentLl.setOnClickListener(v -> {
                    LiveGuideSayHello payload = (LiveGuideSayHello) wrapper.getPayload();
                    if (listOperationListener != null) {
                        listOperationListener.guideClick(payloadType);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Binds every STYLE row. It first hides all tops, corners and inner images, draws the default
     * chat background and zeroes the container margins. Then one branch per PayloadType picks
     * background, top icon, portrait and corners. Finally it renders the text, installs a tap
     * handler chosen by type and applies vipOutParam. A STYLE type with no branch keeps just the
     * reset look and its text.
     */
    private void onBindVipViewHolder(PubTextBackgroundViewHolder viewHolder, PayloadWrapper wrapper) {
        PubTextBackgroundViewHolder holder = viewHolder;
        PayloadType payloadType = wrapper.getPayloadType();
        holder.textTv.setTextSize(fontSize);
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
        holder.ivRedPacketTop.setVisibility(View.GONE);
        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivIcTrueLove.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);
        holder.ivVipTopContent.setVisibility(View.GONE);
        holder.ivVipBottomContent.setVisibility(View.GONE);

        // vipParam belongs to the text view and vipOutParam to the container. Both are cast to
        // LinearLayoutCompat.LayoutParams, so both views' parents in item_text_vip must be
        // LinearLayoutCompat or the casts throw.
        LinearLayoutCompat.LayoutParams vipParam = (LinearLayoutCompat.LayoutParams) holder.textTv.getLayoutParams();
        //重置vip外框4个点
        LinearLayoutCompat.LayoutParams vipOutParam = (LinearLayoutCompat.LayoutParams) holder.contentLl.getLayoutParams();
        vipOutParam.setMargins(0, 0, 0, 0);

        // Click-system rows with a user show the sender's avatar and a guard, VIP or plain
        // background. Without a user, style 1 gets a blue tip background and 10px padding, and any
        // other style shows the prize image on the default background.
        if (payloadType == PayloadType.LIVE_CLICK_SYS || payloadType == PayloadType.ULIVE_CLICK_SYS) {
            LiveText payload = (LiveText) wrapper.getPayload();
            if (payload.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                if (payload.getUser().getGuard() > 0) {
                    //守护
                    vipParam.setMargins(5, 5, 5, 10);
                    holder.textTv.setLayoutParams(vipParam);

                    vipOutParam.setMargins(3, 1, 3, 3);

                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    VipResourceUtils.setGuardLiveBg(payload.getUser().getGuard(), holder.contentLl);

                } else if (!TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                    holder.textTv.setLayoutParams(vipParam);
                    VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                } else {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
                }
                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                if (payload.getStyle() == 1) {
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_gift_tip_blue_bg));
                } else {
                    holder.prizeImage.setVisibility(View.VISIBLE);
                }
            }
        } else if (payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN || payloadType == PayloadType.LIVE_LUCK_STAR_FIVE_BULLETIN) {
            // Only the single-star type gets the top icon; the five-star type shows none. Both use
            // the pink guide background, with or without a user.
            LiveText payload = (LiveText) wrapper.getPayload();
            if (payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
                holder.ivRedPacketTop.setImageResource(R.drawable.ic_chat_luck_star_bulletin_one);
                holder.ivRedPacketTop.setVisibility(View.VISIBLE);
            }

            if (payload.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_guide_pink_bg));


                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_guide_pink_bg));
            }

        } else if (payloadType == PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN) {
            // Blind-box bulletins use the orange gift background. The top icon is set after the
            // user branch, so it shows in both cases.
            LiveText payload = (LiveText) wrapper.getPayload();
            if (payload.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gui_gift_orange_bg));

                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gui_gift_orange_bg));
            }
            holder.ivRedPacketTop.setImageResource(R.drawable.xui_ic_chat_text3);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);
        } else if (payloadType == PayloadType.LIVE_LUCK_GIFT_BULLETIN) {
            // Lucky-gift bulletins always show the red packet icon on the red gift background. The
            // only difference a user makes is the portrait.
            LiveText payload = (LiveText) wrapper.getPayload();
            holder.ivRedPacketTop.setImageResource(R.drawable.ic_text_red_packet_red);

            if (payload.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.ivRedPacketTop.setVisibility(View.VISIBLE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gui_gift_red_bg));

                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.ivRedPacketTop.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gui_gift_red_bg));
            }
        } else if (payloadType == PayloadType.LIVE_WISH_REACH_THE_STANDARD_BULLETIN1) {
            // Wish bulletins use the purple background and their own top icon, shown whether or
            // not a user is present.
            LiveText payload = (LiveText) wrapper.getPayload();

            if (payload.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gui_gift_purple_bg));

                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gui_gift_purple_bg));
            }
            holder.ivRedPacketTop.setImageResource(R.drawable.ic_text_bulletin1);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);
        } else if (payloadType == PayloadType.LIVE_LUCKY_REDPACK_SYS) {
            holder.ivRedPacketTop.setImageResource(R.drawable.ic_pub_red_packet_top);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);
            LiveText payload = (LiveText) wrapper.getPayload();

            // Both no-user style branches end on the same red background with the prize image
            // hidden. Style 1 only adds the 10px left padding.
            if (payload.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gui_gift_becom_red_bg));

                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                if (payload.getStyle() == 1) {
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gui_gift_becom_red_bg));
                } else {
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gui_gift_becom_red_bg));
                }
            }
        } else if (payloadType == PayloadType.LIVE_LUCKY_REDPACK_REWARD) {
            // Reward rows never read their payload while binding. The payload is cast to
            // LiveRedPacketReward only when tapped, to report the red packet id.
            holder.ivRedPacketTop.setImageResource(R.drawable.ic_pub_red_packet_top);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);

            holder.userPortraitLayout.setVisibility(View.GONE);
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gui_gift_becom_red_bg));

        } else if (payloadType == PayloadType.LIVE_GUARD_BUY_BULLETIN) {
            // A guard code above zero gets guard margins and the guard background; otherwise the
            // row gets the plain background. In both cases the guard corner images are then shown.
            LiveGuard payload = (LiveGuard) wrapper.getPayload();

            holder.userPortraitLayout.setVisibility(View.GONE);
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);

            if (payload.getGuardCode() > 0) {
                //守护
                vipParam.setMargins(5, 5, 5, 10);
                holder.textTv.setLayoutParams(vipParam);

                vipOutParam.setMargins(3, 1, 3, 3);

                holder.ivTopLeft.setVisibility(View.VISIBLE);
                holder.ivBottomRight.setVisibility(View.VISIBLE);
                VipResourceUtils.setGuardLiveBg(payload.getGuardCode(), holder.contentLl);

            } else {
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
            }
            holder.ivTopLeft.setVisibility(View.VISIBLE);
            holder.ivBottomRight.setVisibility(View.VISIBLE);
            holder.ivTopLeft.setImageResource(R.drawable.ic_guard_chat_top);
            holder.ivBottomRight.setImageResource(R.drawable.ic_guard_chat_bottom);

            // param is the same LayoutParams object as vipOutParam. These margins therefore
            // replace the 3,1,3,3 set above, and the final setLayoutParams applies 0 on the left
            // and dp2px(2) on the other three sides.
            LinearLayoutCompat.LayoutParams param = (LinearLayoutCompat.LayoutParams) holder.contentLl.getLayoutParams();
            param.setMargins(DensityUtil.dp2px(0), DensityUtil.dp2px(2), DensityUtil.dp2px(2), DensityUtil.dp2px(2));

        } else if (payloadType == PayloadType.LIVE_FANS_GROUP_BULLETIN) {
            // Fans-group rows show the true-love image at the bottom, give the text 5,5,5,10 px
            // margins and use the green guide background.
            holder.ivIcTrueLove.setVisibility(View.VISIBLE);
            holder.ivIcTrueLove.setImageResource(R.drawable.ic_true_love_chat_bottom);

            holder.userPortraitLayout.setVisibility(View.GONE);
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);

            vipParam.setMargins(5, 5, 5, 10);
            holder.textTv.setLayoutParams(vipParam);
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_guide_green_bg));
        } else if (payloadType == PayloadType.LIVE_USER_ACTIVATION_WISH) {
            // The background set by setVipLiveBg is replaced by the purple background at the end
            // of this branch, and the VIP top and bottom images it may show are hidden again.
            // Guard users only get the text params applied again.
            LiveHostText payload = (LiveHostText) wrapper.getPayload();
            holder.userPortraitLayout.setVisibility(View.VISIBLE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);

            if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                holder.headwear.setVisibility(View.VISIBLE);
            } else {
                holder.headwear.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                GlideLoader.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
            }

            if (payload.getUser().getGuard() > 0) {
                holder.textTv.setLayoutParams(vipParam);
            } else if (!TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                holder.ivVipTop.setVisibility(View.GONE);
                holder.ivVipBottom.setVisibility(View.GONE);
            }
            holder.ivTopLeft.setVisibility(View.GONE);
            holder.ivBottomRight.setVisibility(View.GONE);

            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gui_gift_purple_bg));
        } else if (payloadType == PayloadType.APP_ACTIVITY_BULLETIN) {
            holder.ivRedPacketTop.setVisibility(View.GONE);

            holder.userPortraitLayout.setVisibility(View.GONE);
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
            holder.ivRedPacketTop.setImageResource(R.drawable.ic_text_become_red_packet_white);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_gui_gift_bg));
        } else if (payloadType == PayloadType.LIVE_USER_ACTIVATION_LOVE) {
            // The three activation guides follow one pattern: inner top and bottom images, zero
            // padding, the sender's avatar and headwear, and a background of their own. A tap
            // sends the row type to guideClick.
            holder.ivVipTopContent.setVisibility(View.VISIBLE);
            holder.ivVipBottomContent.setVisibility(View.VISIBLE);

            LiveGuideTrueLove payload = (LiveGuideTrueLove) wrapper.getPayload();
            holder.userPortraitLayout.setVisibility(View.VISIBLE);
            holder.textBackgroundLayout.setPadding(0, 0, 0, 0);

            if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                holder.headwear.setVisibility(View.VISIBLE);
            } else {
                holder.headwear.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                GlideLoader.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
            }

            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_guide_bg_true_love));

            holder.ivVipTopContent.setImageResource(R.drawable.ic_true_love_top);
            holder.ivVipBottomContent.setImageResource(R.drawable.ic_true_love_bottom);

        } else if (payloadType == PayloadType.LIVE_USER_ACTIVATION_GUARD) {
            holder.ivVipTopContent.setVisibility(View.VISIBLE);
            holder.ivVipBottomContent.setVisibility(View.VISIBLE);

            LiveGuideGuard payload = (LiveGuideGuard) wrapper.getPayload();
            holder.userPortraitLayout.setVisibility(View.VISIBLE);
            holder.textBackgroundLayout.setPadding(0, 0, 0, 0);

            if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                holder.headwear.setVisibility(View.VISIBLE);
            } else {
                holder.headwear.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                GlideLoader.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
            }
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_guide_bg_guard));

            holder.ivVipTopContent.setImageResource(R.drawable.ic_chat_guard_top);
            holder.ivVipBottomContent.setImageResource(R.drawable.ic_chat_guard_bottom);
        } else if (payloadType == PayloadType.LIVE_USER_ACTIVATION_VIP) {
            holder.ivVipTopContent.setVisibility(View.VISIBLE);
            holder.ivVipBottomContent.setVisibility(View.VISIBLE);

            LiveGuideVip payload = (LiveGuideVip) wrapper.getPayload();
            holder.userPortraitLayout.setVisibility(View.VISIBLE);
            holder.textBackgroundLayout.setPadding(0, 0, 0, 0);

            if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                holder.headwear.setVisibility(View.VISIBLE);
            } else {
                holder.headwear.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                GlideLoader.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
            }
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_guide_bg_vip));

            holder.ivVipTopContent.setImageResource(R.drawable.bg_chat_vip_top);
            holder.ivVipBottomContent.setImageResource(R.drawable.bg_chat_vip_bottom);
        }
        // Rendering comes after all styling, so the text size and layout params set above are in
        // place when the spans are measured.
        setHtmlContent(holder.textTv, wrapper.getContentShow());
        // The tap handler switches on the type captured at bind time. Most branches cast the
        // payload to the class it had when the row was styled and send its popup URL.
        // LIVE_LUCKY_REDPACK_REWARD reports a red packet id instead. Click-system rows open the
        // gift panel, and the activation guides send the type to guideClick.
        holder.contentLl.setOnClickListener(v -> {
            if (payloadType == PayloadType.LIVE_CLICK_SYS || payloadType == PayloadType.ULIVE_CLICK_SYS) {
                if (listOperationListener != null) {
                    listOperationListener.showGift();
                }
            } else if (payloadType == PayloadType.LIVE_LUCKY_REDPACK_SYS
                    || payloadType == PayloadType.LIVE_LUCK_GIFT_BULLETIN
                    || payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN
                    || payloadType == PayloadType.LIVE_LUCK_STAR_FIVE_BULLETIN
                    || payloadType == PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN
                    || payloadType == PayloadType.LIVE_WISH_REACH_THE_STANDARD_BULLETIN1) {
                if (mTextClickListener != null) {
                    LiveText payload = (LiveText) wrapper.getPayload();
                    if (payload != null) {
                        mTextClickListener.onTextClick(payload.getPopoUrl(), payloadType);
                    }
                }
            } else if (payloadType == PayloadType.LIVE_GUARD_BUY_BULLETIN || payloadType == PayloadType.LIVE_FANS_GROUP_BULLETIN) {
                if (mTextClickListener != null) {
                    LiveGuard payload = (LiveGuard) wrapper.getPayload();
                    if (payload != null) {
                        mTextClickListener.onTextClick(payload.getPopoUrl(), payloadType);
                    }
                }
            } else if (payloadType == PayloadType.LIVE_LUCKY_REDPACK_REWARD) {
                if (mTextClickListener != null) {
                    LiveRedPacketReward liveRedPacketReward = (LiveRedPacketReward) wrapper.getPayload();
                    if (liveRedPacketReward != null) {
                        mTextClickListener.onSeeRedPacketReward(liveRedPacketReward.getRedPackId());
                    }
                }
            } else if (payloadType == PayloadType.LIVE_USER_ACTIVATION_WISH) {
                LiveHostText payload = (LiveHostText) wrapper.getPayload();
                if (payload != null) {
                    mTextClickListener.onTextClick(payload.getPopoUrl(), payloadType);
                }
            } else if (payloadType == PayloadType.APP_ACTIVITY_BULLETIN) {
                LiveWishText payload = (LiveWishText) wrapper.getPayload();
                if (payload != null) {
                    mTextClickListener.onTextClick(payload.getPopoUrl(), payloadType);
                }
            } else if (payloadType == PayloadType.LIVE_USER_ACTIVATION_LOVE
                    || payloadType == PayloadType.LIVE_USER_ACTIVATION_GUARD
                    || payloadType == PayloadType.LIVE_USER_ACTIVATION_VIP) {
                if (listOperationListener != null) {
                    listOperationListener.guideClick(payloadType);
                }
            }
        });
        // vipOutParam is applied last, so margin changes made in any branch above, including those
        // made through param, take effect together.
        holder.contentLl.setLayoutParams(vipOutParam);
    }

    /**
     * Fallback binder for TEXT rows and for every type getItemViewType does not list. It groups
     * payload types by their raw PayloadType ordinal, so adding or reordering constants in
     * PayloadType changes which branch a type takes. An ordinal that is not listed gets only the
     * reset look and its text.
     */
    private void onBindTextViewHolder(@NonNull PubTextViewHolder viewHolder, PayloadWrapper wrapper) {
        PubTextViewHolder holder = viewHolder;
        PayloadType payloadType = wrapper.getPayloadType();
        holder.textTv.setTextSize(fontSize);
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);
        RelativeLayout.LayoutParams vipParam = (RelativeLayout.LayoutParams) holder.textTv.getLayoutParams();
        //重置vip外框4个点
        RelativeLayout.LayoutParams vipOutParam = (RelativeLayout.LayoutParams) holder.contentLl.getLayoutParams();
        vipOutParam.setMargins(0, 0, 0, 0);

        // 按 PayloadType 的序号分组处理
        boolean bindChat = false;
        switch (payloadType.ordinal()) {
            case 24:
            case 156:
            case 238:
            case 25:
            case 157:
            case 239:
                // These six ordinals are handled after the switch by the bindChat block, which
                // casts the payload to LiveChat.
                bindChat = true;
                break;
            case 28: {
                // LiveGift senders show avatar and headwear, and the background follows the usual
                // order: guard above zero first, then an empty VIP level means plain, otherwise
                // VIP.
                LiveGift payload = (LiveGift) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
                }
                if (payload.getUser().getGuard() > 0) {
                    //守护
                    vipParam.setMargins(5, 5, 5, 10);
                    holder.textTv.setLayoutParams(vipParam);
                    vipOutParam.setMargins(3, 1, 3, 3);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    holder.ivTopLeft.setImageResource(R.drawable.ic_guard_chat_top);
                    holder.ivBottomRight.setImageResource(R.drawable.ic_guard_chat_bottom);
                    VipResourceUtils.setGuardLiveBg(payload.getUser().getGuard(), holder.contentLl);
                } else if (TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
                } else {
                    //vip
                    holder.textTv.setLayoutParams(vipParam);
                    VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                }
                break;
            }
            case 163:
            case 399: {
                // RoomGift users give their avatar through getHead(), and this branch has no guard
                // look, only VIP or plain.
                RoomGift payload = (RoomGift) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getHead())) {
                    GlideLoader.loadCircleAvatar(mContext, payload.getUser().getHead(), holder.userPortrait);
                }
                if (TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
                } else {
                    //vip
                    holder.textTv.setLayoutParams(vipParam);
                    VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                }
                break;
            }
            case 242: {
                // UnionGift senders follow the same guard, plain and VIP order as LiveGift.
                UnionGift payload = (UnionGift) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
                }
                if (payload.getUser().getGuard() > 0) {
                    //守护
                    vipParam.setMargins(5, 5, 5, 10);
                    holder.textTv.setLayoutParams(vipParam);
                    vipOutParam.setMargins(3, 1, 3, 3);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    holder.ivTopLeft.setImageResource(R.drawable.ic_guard_chat_top);
                    holder.ivBottomRight.setImageResource(R.drawable.ic_guard_chat_bottom);
                    VipResourceUtils.setGuardLiveBg(payload.getUser().getGuard(), holder.contentLl);
                } else if (TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
                } else {
                    //vip
                    holder.textTv.setLayoutParams(vipParam);
                    VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                }
                break;
            }
            case 39:
            case 160:
            case 253: {
                // LiveChat payloads under these ordinals get the full guard, plain and VIP styling
                // without the bindChat block. The same ordinals appear again in the click switch.
                LiveChat payload = (LiveChat) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                    GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
                }
                if (payload.getUser().getGuard() > 0) {
                    //守护
                    vipParam.setMargins(5, 5, 5, 10);
                    vipOutParam.setMargins(3, 1, 3, 3);
                    holder.textTv.setLayoutParams(vipParam);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    holder.ivTopLeft.setImageResource(R.drawable.ic_guard_chat_top);
                    holder.ivBottomRight.setImageResource(R.drawable.ic_guard_chat_bottom);
                    VipResourceUtils.setGuardLiveBg(payload.getUser().getGuard(), holder.contentLl);
                } else if (TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
                } else {
                    //vip
                    holder.textTv.setLayoutParams(vipParam);
                    VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                }
                break;
            }
            case 26:
            case 180:
            case 240:
                // These ordinals carry no sender: the portrait is removed and the plain background
                // used.
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
                break;
            default:
                break;
        }
        if (bindChat) {
            LiveChat payload = (LiveChat) wrapper.getPayload();
            wrapper.getUser();
            holder.userPortraitLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.headwear);
                holder.headwear.setVisibility(View.VISIBLE);
            } else {
                holder.headwear.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                GlideLoader.loadCircleAvatar(mContext, payload.getUser().getAvatar(), holder.userPortrait);
            }
            if (payload.getUser().getGuard() > 0) {
                //守护
                vipParam.setMargins(5, 5, 5, 10);
                holder.textTv.setLayoutParams(vipParam);
                vipOutParam.setMargins(3, 1, 3, 3);
                holder.ivTopLeft.setVisibility(View.VISIBLE);
                holder.ivBottomRight.setVisibility(View.VISIBLE);
                holder.ivTopLeft.setImageResource(R.drawable.ic_guard_chat_top);
                holder.ivBottomRight.setImageResource(R.drawable.ic_guard_chat_bottom);
                VipResourceUtils.setGuardLiveBg(payload.getUser().getGuard(), holder.contentLl);
            } else if (TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
            } else {
                //vip
                holder.textTv.setLayoutParams(vipParam);
                VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
            }
            holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        setHtmlContent(holder.textTv, wrapper.getContentShow());
        // uid stays 0 for ordinals not listed and for RoomGift payloads without a user, and only
        // positive uids reach mListener. The ordinal groups here must stay in step with those in
        // the bind switch above.
        holder.liveMeassageLayout.setOnClickListener(v -> {
            long uid = 0L;
            switch (payloadType.ordinal()) {
                case 24:
                case 156:
                case 238:
                case 25:
                case 157:
                case 239:
                case 39:
                case 160:
                case 253:
                    uid = ((LiveChat) wrapper.getPayload()).getUser().getUid();
                    break;
                case 28:
                    uid = ((LiveGift) wrapper.getPayload()).getUser().getUid();
                    break;
                case 163:
                case 399: {
                    RoomGift payload = (RoomGift) wrapper.getPayload();
                    if (payload.getUser() != null) {
                        uid = payload.getUser().getUid();
                    }
                    break;
                }
                case 242:
                    uid = ((UnionGift) wrapper.getPayload()).getUser().getUid();
                    break;
                default:
                    break;
            }
            if (uid > 0L) {
                mListener.onUserClick(uid);
            }
        });
        holder.contentLl.setLayoutParams(vipOutParam);
    }

    /**
     * Handles three change types by the payload's changeType string. mikeType and templateType
     * show the payload text; tag builds its own text from the room info's tag name. The chosen
     * text is written into the wrapper before rendering. An unknown type keeps the recycled
     * background and icon but still shows the payload text, and a null payload leaves the row
     * untouched.
     */
    private void onBindRoomInfoChange(PubRoomInfoChangeViewHolder holder, PayloadWrapper wrapper) {
        LinkerRoomInfoChangeIM payload = (LinkerRoomInfoChangeIM) wrapper.getPayload();
        if (payload != null) {
            RoomInfo roomInfo = payload.getRoomInfo();
            holder.tv.setTextSize(fontSize);
            holder.tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            wrapper.setContentShow(payload.getText());
            if (payload.getChangeType().equals("mikeType")) {
                Log.d("PubAdapter", "onBindRoomInfoChange: " + LiveVoiceManager.Companion.getInstance().getMikeType());
                holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_mike_type_bg));
                holder.icon.setImageResource(R.mipmap.ic_mike_type);
                wrapper.setContentShow(payload.getText());
            } else if (payload.getChangeType().equals("tag")) {
                Log.d("PubAdapter", "onBindRoomInfoChange: " + LiveVoiceManager.Companion.getInstance().getTap().getName());
                holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shape_room_tag_room_bg));
                holder.icon.setImageResource(R.mipmap.ic_room_tag);
                // Overwrites the text set just above with a fixed prefix plus the new tag name
                // taken from the payload's room info.
                wrapper.setContentShow("房间主题已改为" + roomInfo.getTag().getName());

            } else if ("templateType".equals(payload.getChangeType())) {
                holder.content.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_pub_kiss));
                holder.icon.setImageResource(R.mipmap.ic_pub_kiss);
                wrapper.setContentShow(payload.getText());
            }

            setHtmlContent(holder.tv, wrapper.getContentShow());
        }
    }

    /**
     * Dating add-time rows reuse the room-info layout with the kiss background and icon. The
     * payload text is stored in the wrapper, then rendered.
     */
    private void onBindRoomDatingAddTime(PubRoomDatingAddTimeViewHolder holder, PayloadWrapper wrapper) {
        DatingAddTimeResp payload = (DatingAddTimeResp) wrapper.getPayload();
        if (payload != null) {
            holder.content.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_pub_kiss));
            holder.icon.setImageResource(R.mipmap.ic_pub_kiss);
            wrapper.setContentShow(payload.getText());
            setHtmlContent(holder.tv, wrapper.getContentShow());
        }
    }

    /**
     * A tap on the collect guide calls follow with this wrapper, the same callback as the follow
     * button on follow rows.
     */
    private void onBindCollectGuideViewHolder(@NonNull PubCollectGuideViewHolder viewHolder, PayloadWrapper wrapper) {
        PubCollectGuideViewHolder holder = viewHolder;
        holder.tvContent.setTextSize(fontSize);
        setHtmlContent(holder.tvContent, wrapper.getContentShow());
        holder.contentLl.setOnClickListener(v -> {
            if (listOperationListener != null) {
                listOperationListener.follow(wrapper);
            }
        });
    }

    /**
     * Welcome text gets the same newline-to-<br /> conversion as gift tips before rendering, and
     * it is stored back into the wrapper too.
     */
    private void onBindWelcomeViewHolder(PubWelcomeViewHolder holder, PayloadWrapper wrapper) {
        wrapper.setContentShow(wrapper.getContentShow().replace("\n", "<br />"));
        setHtmlContent(holder.getMTvContent(), wrapper.getContentShow());
    }

    /**
     * 气泡表情
     */
    private void onBindExpressionViewHolder(PubExpressionViewHolder viewHolder, PayloadWrapper wrapper) {
        // Rows with a user get portrait and VIP look; with a null user the portrait is hidden and
        // the tap does nothing.
        // The text goes through setHtmlContentWithIcon with 14dp images in the leading part and
        // 21dp in the trailing part, and a tap opens the sender when the uid is positive.
        PubExpressionViewHolder holder = viewHolder;
        RoomExpression payload = (RoomExpression) wrapper.getPayload();
        holder.getItemPubTextTvText().setTextSize(fontSize);
        holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
        holder.getIvVipTop().setVisibility(View.GONE);
        holder.getIvVipBottom().setVisibility(View.GONE);
        holder.getIvTopLeft().setVisibility(View.GONE);
        holder.getIvBottomRight().setVisibility(View.GONE);
        RelativeLayout.LayoutParams vipParam = (RelativeLayout.LayoutParams) holder.getItemPubTextTvText().getLayoutParams();
        //重置vip外框4个点
        RelativeLayout.LayoutParams vipOutParam = (RelativeLayout.LayoutParams) holder.getContentLl().getLayoutParams();
        vipOutParam.setMargins(0, 0, 0, 0);

        UserInfoMsg user = payload.getUser();
        if (user != null) {
            holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(user.getHeadwearUrl())) {
                GlideLoader.loadWithCrossFade(mContext, user.getHeadwearUrl(), holder.getIvHeadwear());
                holder.getIvHeadwear().setVisibility(View.VISIBLE);
            } else {
                holder.getIvHeadwear().setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(user.getHead())) {
                GlideLoader.loadCircleAvatar(mContext, user.getHead(), holder.getCivUserPortrait());
            }
            if (TextUtils.isEmpty(user.getVipLevel())) {
                holder.getContentLl().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
            } else {
                holder.getItemPubTextTvText().setLayoutParams(vipParam);
                VipResourceUtils.setVipLiveBg(user.getVipLevel(), holder.getContentLl(), holder.getIvVipTop(), holder.getIvVipBottom());
            }
            holder.getItemPubTextTvText().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            setHtmlContentWithIcon(holder.getItemPubTextTvText(), wrapper.getContentShow(), 14, 21);
            holder.getLiveMessageLayout().setOnClickListener(view -> {
                long uid = user.getUid();
                if (uid > 0L) {
                    mListener.onUserClick(uid);
                }
            });
        } else {
            holder.getUserPortraitLayout().setVisibility(View.GONE);
            setHtmlContentWithIcon(holder.getItemPubTextTvText(), wrapper.getContentShow(), 14, 21);
            holder.getLiveMessageLayout().setOnClickListener(null);
        }
    }

    /**
     * 气泡表情 new
     */
    private void onBindExpressionNewViewHolder(PubExpressionNewViewHolder viewHolder, PayloadWrapper wrapper) {
        // Shows the sender's head and headwear, the name text and an expression image. Which image
        // is shown depends on whether the random result has already been revealed for this
        // message.
        PubExpressionNewViewHolder holder = viewHolder;
        RoomExpressionNew payload = (RoomExpressionNew) wrapper.getPayload();

        if (payload.getUser().getHeadwearUrl() != null && !payload.getUser().getHeadwearUrl().equals("")) {
            holder.getIvHeadwear().setVisibility(View.VISIBLE);
            GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
        } else {
            holder.getIvHeadwear().setVisibility(View.INVISIBLE);
        }

        GlideLoader.loadLiveImage(mContext, payload.getUser().getHead(), holder.getIvHead());

        setHtmlContent(holder.getTvName(), wrapper.getContentShow());
        // finishPlay lives on the wrapper, not the holder. Once the animation has been swapped for
        // the result, scrolling back to this row shows the result at once.
        if (wrapper.isFinishPlay()) {
            ExtKt.load(holder.getSdExpression(), payload.getRandomResult());
        } else {
            ExtKt.load(holder.getSdExpression(), payload.getDynamicImage());
            if (payload.getType() == 2) {
                // For type 2 the dynamic image stays up for getDynamicTime() milliseconds; then
                // the random result replaces it and the wrapper is marked finished. The Handler
                // uses the looper of the calling thread, which during binding is the UI thread.
                // Other types keep showing the dynamic image.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int pos = holder.getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION && pos < mWrappers.size() && mWrappers.get(pos) == wrapper) {
                            ExtKt.load(holder.getSdExpression(), payload.getRandomResult());
                        }
                        wrapper.setFinishPlay(true);
                    }
                }, payload.getDynamicTime());
            }
        }
        holder.getLlContent().setOnClickListener(view -> {
            long uid = payload.getUser().getUid();
            if (uid > 0L) {
                mListener.onUserClick(uid);
            }
        });
    }

    private void onBindRoomFightViewHolder(PubRoomFightViewHolder viewHolder, PayloadWrapper wrapper) {
        PubRoomFightViewHolder holder = viewHolder;
        // Fight notices get the same newline-to-<br /> conversion as welcome rows before
        // rendering.
        wrapper.setContentShow(wrapper.getContentShow().replace("\n", "<br />"));
        setHtmlContent(holder.getHtvContent(), wrapper.getContentShow());
    }

    /**
     * custom
     */
    private void onBindLiveGiftViewHolder(PubGiftCustomViewHolder viewHolder, PayloadWrapper wrapper) {
        // Draws LIVE_GIFT rows in the same three-way look as chat rows: the style config when
        // cached and isScrolling is true, otherwise guard, VIP or plain. contentStyleIsNull is
        // true when there is no content style or its cached config is empty, so a single test
        // covers both cases.
        PubGiftCustomViewHolder holder = viewHolder;
        LiveGift payload = (LiveGift) wrapper.getPayload();
        //重置样式
        holder.getImvTopLeft().setVisibility(View.GONE);
        holder.getImvBottomRight().setVisibility(View.GONE);
        holder.getImvTop().setVisibility(View.GONE);
        holder.getImvTopRight().setVisibility(View.GONE);
        holder.getImvBottomLeft().setVisibility(View.GONE);
        holder.getImvBottom().setVisibility(View.GONE);
        holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.shape_live_chat_bg));

        boolean contentStyleIsNull = true;
        if (payload.getContentStyle() != null) {
            contentStyleIsNull = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey()).equals("");
        }
        if (payload.getContentStyle() != null && !contentStyleIsNull && isScrolling()) {
            String configParams = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey());
            try {
                JSONObject jsonObject = new JSONObject(configParams);
                //背景解析
                String bgConfigStr = jsonObject.getString("bgConfig");
                //边框
                String borderConfigStr = jsonObject.has("borderConfig") ? jsonObject.getString("borderConfig") : "";
                //头像
                String imgShowStr = jsonObject.has("imgShowConfig") ? jsonObject.getString("imgShowConfig") : "";

                BgConfig bgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBgConfig(bgConfigStr);
                BorderConfig borderConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBorderConfig(borderConfigStr);
                HeadConfig headConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleHeadConfig(imgShowStr);
                String imgBgUrl = PngDownLoader.getPNGFilePath(bgConfig.getBgUrl());
                holder.getLlTvContent().setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(6),
                        DensityUtil.dp2px(8), DensityUtil.dp2px(6));
                if (bgConfig.getBgUrl().isEmpty()) {
                    holder.getImvBgContent().setVisibility(View.GONE);
                    DrawableUtils.Companion.getInctance().getDrawable(bgConfig.getListBgColor(), bgConfig.getBorderColor(), bgConfig.getBorderSize(), drawable -> {
                        holder.getLlTvContent().setBackground(drawable);
                        return null;
                    });
                    holder.getTvContent().setPadding(10, 0, 10, 0);
                    LogUtil.d("ActivityPubColor", wrapper.getPayloadType() + " " + wrapper.getMsgId() + " " + bgConfig.getBgColor() + " " + wrapper.getContentShow());
                } else {
                    holder.getImvBgContent().setVisibility(View.VISIBLE);
                    holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.shape_barrage_pscrollbg_bg));
                    if (imgBgUrl.equals("") || !new File(imgBgUrl).exists()) { //如果本地文件不存在，用网络的
                        ImageUtils.loadNinePatchAsync(mContext, bgConfig.getBgUrl(),
                                drawable -> holder.getLlTvContent().setBackground(drawable));
                    } else {
                        ImageUtils.loadNinePatchAsync(mContext, imgBgUrl,
                                drawable -> holder.getLlTvContent().setBackground(drawable));
                    }
                }
                RelativeLayout.LayoutParams contentParam = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
                int leftmargin = DensityUtil.dp2px(bgConfig.getBroadInner());
                int rightMargin = DensityUtil.dp2px(bgConfig.getUprightInner());
                contentParam.setMargins(leftmargin, rightMargin, leftmargin, rightMargin);
                holder.getLlTvContent().setLayoutParams(contentParam);


                // The head and headwear sizes come from the style config in dp, exactly as in the
                // chat binder.
                if (headConfig.getHeadShow() == 1) {
                    holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams headParam = holder.getImvHead().getLayoutParams();
                    GlideLoader.loadLiveImage(mContext, payload.getUser().getAvatar(), holder.getImvHead());
                    headParam.height = DensityUtil.dp2px(headConfig.getHigh());
                    headParam.width = DensityUtil.dp2px(headConfig.getWidth());
                    if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                        GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                        ViewGroup.LayoutParams params = holder.getIvHeadwear().getLayoutParams();
                        params.height = DensityUtil.dp2px(headConfig.getOnWearHigh());
                        params.width = DensityUtil.dp2px(headConfig.getOnWearWidth());
                        holder.getIvHeadwear().setVisibility(View.VISIBLE);
                    } else {
                        holder.getIvHeadwear().setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.getUserPortraitLayout().setVisibility(View.GONE);
                }
                if (!borderConfig.getTopLeftConfig().getUrl().equals("")) {//左上角
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getTopLeftConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvTopLeft(), borderConfig.getTopLeftConfig());
                }
                if (!borderConfig.getTopMiddenConfig().getUrl().equals("")) {//上方中间
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getTopMiddenConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvTop(), borderConfig.getTopMiddenConfig());
                }
                if (!borderConfig.getTopRightConfig().getUrl().equals("")) {//右上角
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getTopRightConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvTopRight(), borderConfig.getTopRightConfig());
                }
                if (!borderConfig.getBottomLeftConfig().getUrl().equals("")) {//左下角
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getBottomLeftConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvBottomLeft(), borderConfig.getBottomLeftConfig());
                }
                if (!borderConfig.getBottomMiddenConfig().getUrl().equals("")) {//下方中间
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getBottomMiddenConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvBottom(), borderConfig.getBottomMiddenConfig());
                }
                if (!borderConfig.getBottomRightConfig().getUrl().equals("")) {//右下角
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getBottomRightConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvBottomRight(), borderConfig.getBottomRightConfig());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Fallback look: guard beats VIP, and the guard case writes 2px margins into the text
            // box's current LayoutParams.
            holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
            holder.getImvBgContent().setVisibility(View.GONE);

            holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));

            if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                holder.getIvHeadwear().setVisibility(View.VISIBLE);
            } else {
                holder.getIvHeadwear().setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                GlideLoader.loadCircle(mContext, payload.getUser().getAvatar(), holder.getImvHead());
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getTvContent().getLayoutParams();
            if (payload.getUser().getGuard() > 0) {
                //守护
                holder.getTvContent().setLayoutParams(params);
                holder.getImvTopLeft().setVisibility(View.VISIBLE);
                holder.getImvBottomRight().setVisibility(View.VISIBLE);
                //重置样式
                holder.getImvTop().setVisibility(View.GONE);
                holder.getImvTopRight().setVisibility(View.GONE);
                holder.getImvBottomLeft().setVisibility(View.GONE);
                holder.getImvBottom().setVisibility(View.GONE);

                holder.getImvTopLeft().setImageResource(R.drawable.ic_guard_chat_top);
                holder.getImvBottomRight().setImageResource(R.drawable.ic_guard_chat_bottom);
                VipResourceUtils.setGuardLiveBg(payload.getUser().getGuard(), holder.getLlTvContent());

                RelativeLayout.LayoutParams vipParam = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
                vipParam.setMargins(2, 2, 2, 2);

            } else if (!TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                //vip
                holder.getTvContent().setLayoutParams(params);
                VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.getLlTvContent(), holder.getImvTop(), holder.getImvBottom());
            } else {
                //普通观众
                holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
            }
            holder.getTvContent().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        holder.getLlContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long uid = payload.getUser().getUid();
                if (uid != 0L) {
                    mListener.onUserClick(uid);
                }
            }
        });

        holder.getTvContent().setTextSize(fontSize);
        setHtmlContent(holder.getTvContent(), wrapper.getContentShow());

    }

    /**
     * Works like the LiveGift binder but ignores isScrolling, reads the avatar through getHead(),
     * and has no guard look in the fallback, only VIP or plain. CROSS_PK_GIFT rows come here as
     * well.
     */
    private void onBindRoomGiftViewHolder(PubGiftCustomViewHolder viewHolder, PayloadWrapper wrapper) {
        PubGiftCustomViewHolder holder = viewHolder;
        RoomGift payload = (RoomGift) wrapper.getPayload();
        //重置样式
        holder.getImvTopLeft().setVisibility(View.GONE);
        holder.getImvBottomRight().setVisibility(View.GONE);
        holder.getImvTop().setVisibility(View.GONE);
        holder.getImvTopRight().setVisibility(View.GONE);
        holder.getImvBottomLeft().setVisibility(View.GONE);
        holder.getImvBottom().setVisibility(View.GONE);
        holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.shape_live_chat_bg));

        boolean contentStyleIsNull = true;
        if (payload.getContentStyle() != null) {
            contentStyleIsNull = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey()).equals("");
        }
        if (payload.getContentStyle() != null && !contentStyleIsNull) {
            String configParams = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey());
            try {
                JSONObject jsonObject = new JSONObject(configParams);
                //背景解析
                String bgConfigStr = jsonObject.getString("bgConfig");
                //边框
                String borderConfigStr = jsonObject.has("borderConfig") ? jsonObject.getString("borderConfig") : "";
                //头像
                String imgShowStr = jsonObject.has("imgShowConfig") ? jsonObject.getString("imgShowConfig") : "";

                BgConfig bgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBgConfig(bgConfigStr);
                BorderConfig borderConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBorderConfig(borderConfigStr);
                HeadConfig headConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleHeadConfig(imgShowStr);
                String imgBgUrl = PngDownLoader.getPNGFilePath(bgConfig.getBgUrl());
                holder.getLlTvContent().setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(6),
                        DensityUtil.dp2px(8), DensityUtil.dp2px(6));
                if (bgConfig.getBgUrl().isEmpty()) {
                    holder.getImvBgContent().setVisibility(View.GONE);
                    DrawableUtils.Companion.getInctance().getDrawable(bgConfig.getListBgColor(), bgConfig.getBorderColor(), bgConfig.getBorderSize(), drawable -> {
                        holder.getLlTvContent().setBackground(drawable);
                        return null;
                    });
                    holder.getTvContent().setPadding(10, 0, 10, 0);
                    LogUtil.d("ActivityPubColor", wrapper.getPayloadType() + " " + wrapper.getMsgId() + " " + bgConfig.getBgColor() + " " + wrapper.getContentShow());
                } else {
                    holder.getImvBgContent().setVisibility(View.VISIBLE);
                    holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.shape_barrage_pscrollbg_bg));
                    if (imgBgUrl.equals("") || !new File(imgBgUrl).exists()) { //如果本地文件不存在，用网络的
                        ImageUtils.loadNinePatchAsync(mContext, bgConfig.getBgUrl(),
                                drawable -> holder.getLlTvContent().setBackground(drawable));
                    } else {
                        ImageUtils.loadNinePatchAsync(mContext, imgBgUrl,
                                drawable -> holder.getLlTvContent().setBackground(drawable));
                    }
                }
                RelativeLayout.LayoutParams contentParam = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
                int leftmargin = DensityUtil.dp2px(bgConfig.getBroadInner());
                int rightMargin = DensityUtil.dp2px(bgConfig.getUprightInner());
                contentParam.setMargins(leftmargin, rightMargin, leftmargin, rightMargin);
                holder.getLlTvContent().setLayoutParams(contentParam);

                if (headConfig.getHeadShow() == 1) {
                    holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams headParam = holder.getImvHead().getLayoutParams();
                    GlideLoader.loadLiveImage(mContext, payload.getUser().getHead(), holder.getImvHead());
                    headParam.height = DensityUtil.dp2px(headConfig.getHigh());
                    headParam.width = DensityUtil.dp2px(headConfig.getWidth());
                    if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                        GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                        ViewGroup.LayoutParams params = holder.getIvHeadwear().getLayoutParams();
                        params.height = DensityUtil.dp2px(headConfig.getOnWearHigh());
                        params.width = DensityUtil.dp2px(headConfig.getOnWearWidth());
                        holder.getIvHeadwear().setVisibility(View.VISIBLE);
                    } else {
                        holder.getIvHeadwear().setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.getUserPortraitLayout().setVisibility(View.GONE);
                }
                if (!borderConfig.getTopLeftConfig().getUrl().equals("")) {//左上角
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getTopLeftConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvTopLeft(), borderConfig.getTopLeftConfig());
                }
                if (!borderConfig.getTopMiddenConfig().getUrl().equals("")) {//上方中间
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getTopMiddenConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvTop(), borderConfig.getTopMiddenConfig());
                }
                if (!borderConfig.getTopRightConfig().getUrl().equals("")) {//右上角
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getTopRightConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvTopRight(), borderConfig.getTopRightConfig());
                }
                if (!borderConfig.getBottomLeftConfig().getUrl().equals("")) {//左下角
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getBottomLeftConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvBottomLeft(), borderConfig.getBottomLeftConfig());
                }
                if (!borderConfig.getBottomMiddenConfig().getUrl().equals("")) {//下方中间
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getBottomMiddenConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvBottom(), borderConfig.getBottomMiddenConfig());
                }
                if (!borderConfig.getBottomRightConfig().getUrl().equals("")) {//右下角
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getBottomRightConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvBottomRight(), borderConfig.getBottomRightConfig());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
            holder.getImvBgContent().setVisibility(View.GONE);

            holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));

            if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                holder.getIvHeadwear().setVisibility(View.VISIBLE);
            } else {
                holder.getIvHeadwear().setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(payload.getUser().getHead())) {
                GlideLoader.loadCircle(mContext, payload.getUser().getHead(), holder.getImvHead());
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getTvContent().getLayoutParams();
            if (TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
            } else {
                holder.getTvContent().setLayoutParams(params);
                VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.getLlTvContent(), holder.getImvTop(), holder.getImvBottom());
            }
            holder.getTvContent().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        holder.getLlContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long uid = payload.getUser().getUid();
                if (uid != 0L) {
                    mListener.onUserClick(uid);
                }
            }
        });
        holder.getTvContent().setTextSize(fontSize);
        setHtmlContent(holder.getTvContent(), wrapper.getContentShow());
    }

    /**
     * Works like the LiveGift binder for ULIVE_GIFT rows, but without the isScrolling check. The
     * fallback still gives guard senders the guard corners and background.
     */
    private void onBindUnionGiftViewHolder(PubGiftCustomViewHolder viewHolder, PayloadWrapper wrapper) {
        PubGiftCustomViewHolder holder = viewHolder;
        UnionGift payload = (UnionGift) wrapper.getPayload();
        //重置样式
        holder.getImvTopLeft().setVisibility(View.GONE);
        holder.getImvBottomRight().setVisibility(View.GONE);
        holder.getImvTop().setVisibility(View.GONE);
        holder.getImvTopRight().setVisibility(View.GONE);
        holder.getImvBottomLeft().setVisibility(View.GONE);
        holder.getImvBottom().setVisibility(View.GONE);
        holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.shape_live_chat_bg));

        boolean contentStyleIsNull = true;
        if (payload.getContentStyle() != null) {
            contentStyleIsNull = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey()).equals("");
        }
        if (payload.getContentStyle() != null && !contentStyleIsNull) {
            String configParams = KV.getAppInfoString("ConfigPNG", payload.getContentStyle().getStyleKey());
            try {
                JSONObject jsonObject = new JSONObject(configParams);
                //背景解析
                String bgConfigStr = jsonObject.getString("bgConfig");
                //边框
                String borderConfigStr = jsonObject.has("borderConfig") ? jsonObject.getString("borderConfig") : "";
                //头像
                String imgShowStr = jsonObject.has("imgShowConfig") ? jsonObject.getString("imgShowConfig") : "";

                BgConfig bgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBgConfig(bgConfigStr);
                BorderConfig borderConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleBorderConfig(borderConfigStr);
                HeadConfig headConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleHeadConfig(imgShowStr);
                String imgBgUrl = PngDownLoader.getPNGFilePath(bgConfig.getBgUrl());
                holder.getLlTvContent().setPadding(DensityUtil.dp2px(8), DensityUtil.dp2px(6),
                        DensityUtil.dp2px(8), DensityUtil.dp2px(6));
                if (bgConfig.getBgUrl().isEmpty()) {
                    holder.getImvBgContent().setVisibility(View.GONE);
                    DrawableUtils.Companion.getInctance().getDrawable(bgConfig.getListBgColor(), bgConfig.getBorderColor(), bgConfig.getBorderSize(), drawable -> {
                        holder.getLlTvContent().setBackground(drawable);
                        return null;
                    });
                    holder.getTvContent().setPadding(10, 0, 10, 0);
                    LogUtil.d("ActivityPubColor", wrapper.getPayloadType() + " " + wrapper.getMsgId() + " " + bgConfig.getBgColor() + " " + wrapper.getContentShow());
                } else {
                    holder.getImvBgContent().setVisibility(View.VISIBLE);
                    holder.getLlTvContent().setBackground(mContext.getDrawable(R.drawable.shape_barrage_pscrollbg_bg));
                    if (imgBgUrl.equals("") || !new File(imgBgUrl).exists()) { //如果本地文件不存在，用网络的
                        ImageUtils.loadNinePatchAsync(mContext, bgConfig.getBgUrl(),
                                drawable -> holder.getLlTvContent().setBackground(drawable));
                    } else {
                        ImageUtils.loadNinePatchAsync(mContext, imgBgUrl,
                                drawable -> holder.getLlTvContent().setBackground(drawable));
                    }
                }
                RelativeLayout.LayoutParams contentParam = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
                int leftmargin = DensityUtil.dp2px(bgConfig.getBroadInner());
                int rightMargin = DensityUtil.dp2px(bgConfig.getUprightInner());
                contentParam.setMargins(leftmargin, rightMargin, leftmargin, rightMargin);
                holder.getLlTvContent().setLayoutParams(contentParam);

                if (headConfig.getHeadShow() == 1) {
                    holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams headParam = holder.getImvHead().getLayoutParams();
                    GlideLoader.loadLiveImage(mContext, payload.getUser().getAvatar(), holder.getImvHead());
                    headParam.height = DensityUtil.dp2px(headConfig.getHigh());
                    headParam.width = DensityUtil.dp2px(headConfig.getWidth());
                    if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                        GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                        ViewGroup.LayoutParams params = holder.getIvHeadwear().getLayoutParams();
                        params.height = DensityUtil.dp2px(headConfig.getOnWearHigh());
                        params.width = DensityUtil.dp2px(headConfig.getOnWearWidth());
                        holder.getIvHeadwear().setVisibility(View.VISIBLE);
                    } else {
                        holder.getIvHeadwear().setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.getUserPortraitLayout().setVisibility(View.GONE);
                }
                if (!borderConfig.getTopLeftConfig().getUrl().equals("")) {//左上角
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getTopLeftConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvTopLeft(), borderConfig.getTopLeftConfig());
                }
                if (!borderConfig.getTopMiddenConfig().getUrl().equals("")) {//上方中间
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getTopMiddenConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvTop(), borderConfig.getTopMiddenConfig());
                }
                if (!borderConfig.getTopRightConfig().getUrl().equals("")) {//右上角
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getTopRightConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvTopRight(), borderConfig.getTopRightConfig());
                }
                if (!borderConfig.getBottomLeftConfig().getUrl().equals("")) {//左下角
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getBottomLeftConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvBottomLeft(), borderConfig.getBottomLeftConfig());
                }
                if (!borderConfig.getBottomMiddenConfig().getUrl().equals("")) {//下方中间
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getBottomMiddenConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvBottom(), borderConfig.getBottomMiddenConfig());
                }
                if (!borderConfig.getBottomRightConfig().getUrl().equals("")) {//右下角
                    String imgUrl = PngDownLoader.getPNGFilePath(borderConfig.getBottomRightConfig().getUrl());
                    loadImgIcon(imgUrl, imgUrl, holder.getImvBottomRight(), borderConfig.getBottomRightConfig());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.getUserPortraitLayout().setVisibility(View.VISIBLE);
            holder.getImvBgContent().setVisibility(View.GONE);

            holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));

            if (!TextUtils.isEmpty(payload.getUser().getHeadwearUrl())) {
                GlideLoader.loadWithCrossFade(mContext, payload.getUser().getHeadwearUrl(), holder.getIvHeadwear());
                holder.getIvHeadwear().setVisibility(View.VISIBLE);
            } else {
                holder.getIvHeadwear().setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(payload.getUser().getAvatar())) {
                GlideLoader.loadCircle(mContext, payload.getUser().getAvatar(), holder.getImvHead());
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.getTvContent().getLayoutParams();
            if (payload.getUser().getGuard() > 0) {
                //守护
                holder.getTvContent().setLayoutParams(params);
                holder.getImvTopLeft().setVisibility(View.VISIBLE);
                holder.getImvBottomRight().setVisibility(View.VISIBLE);
                //重置样式
                holder.getImvTop().setVisibility(View.GONE);
                holder.getImvTopRight().setVisibility(View.GONE);
                holder.getImvBottomLeft().setVisibility(View.GONE);
                holder.getImvBottom().setVisibility(View.GONE);

                holder.getImvTopLeft().setImageResource(R.drawable.ic_guard_chat_top);
                holder.getImvBottomRight().setImageResource(R.drawable.ic_guard_chat_bottom);

                RelativeLayout.LayoutParams vipParam = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
                vipParam.setMargins(2, 2, 2, 2);
                VipResourceUtils.setGuardLiveBg(payload.getUser().getGuard(), holder.getLlTvContent());
                RelativeLayout.LayoutParams vipParam2 = (RelativeLayout.LayoutParams) holder.getLlTvContent().getLayoutParams();
                vipParam2.setMargins(2, 2, 2, 2);
            } else if (!TextUtils.isEmpty(payload.getUser().getVipLevel())) {
                //vip
                holder.getTvContent().setLayoutParams(params);
                VipResourceUtils.setVipLiveBg(payload.getUser().getVipLevel(), holder.getLlTvContent(), holder.getImvTop(), holder.getImvBottom());
            } else {
                //普通观众
                holder.getLlTvContent().setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
            }
            holder.getTvContent().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        holder.getLlContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long uid = payload.getUser().getUid();
                if (uid != 0L) {
                    mListener.onUserClick(uid);
                }
            }
        });

        holder.getTvContent().setTextSize(fontSize);
        setHtmlContent(holder.getTvContent(), wrapper.getContentShow());
    }

    /**
     * onTextClick gets a popup URL together with the type of the row that was tapped.
     * onSeeRedPacketReward gets the id from a LIVE_LUCKY_REDPACK_REWARD payload.
     */
    public interface OnTextClickListener {
        void onTextClick(String url, PayloadType payloadType);

        void onSeeRedPacketReward(long redPackId);
    }

    /**
     * follow receives the whole wrapper from follow and collect-guide rows. showGift is called
     * from gift-tip and click-system rows, showPKDialog receives the LivePKInvite payload, and
     * guideClick receives the type of greet and activation rows.
     */
    public interface ListOperationListener {
        void follow(PayloadWrapper wrapper);

        void showGift();

        void showPKDialog(LivePKInvite payload);

        void guideClick(PayloadType payloadType);
    }

    /**
     * Read only at bind time. The setter does not notify, so rows keep their current look until
     * they are rebound.
     */
    public boolean isScrolling() {
        return isScrolling;
    }

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    //加载动态icon
    private void loadImgIcon(String imgLocalUrl, String imgUrl, ImageView imv, IconConfig iconConfig) {
        // Shows and sizes one border image. Callers pass the local PNG path as both the first and
        // the second argument, so the empty check is on that path. The local file is loaded when
        // it exists, otherwise the remote URL from iconConfig. Size comes from iconConfig in dp;
        // for example high 12 and width 20 give dp2px(12) by dp2px(20). An empty path hides the
        // view.
        if (!imgUrl.isEmpty()) {
            imv.setVisibility(View.VISIBLE);

            File upperLeftLocal = new File(imgLocalUrl);
            if (upperLeftLocal.exists()) { //本地文件存在用本地的，否则用网络的
                GlideLoader.loadNoAnimation(mContext, imgLocalUrl, imv);
            } else {
                GlideLoader.loadNoAnimation(mContext, iconConfig.getUrl(), imv);
            }
            // Width and height are written into the image view's current LayoutParams object
            // rather than into a new one.
            ViewGroup.LayoutParams contentParam = imv.getLayoutParams();
            contentParam.height = DensityUtil.dp2px(iconConfig.getHigh());
            contentParam.width = DensityUtil.dp2px(iconConfig.getWidth());
        } else {
            imv.setVisibility(View.GONE);
        }
    }

    /**
     * Noble purchase rows get the VIP background for the purchased level plus a wing icon. When
     * getVipWingResId returns 0, the icon is made INVISIBLE, so its space is kept. A null payload
     * leaves the default background with no wing update.
     */
    private void onBindPubStyleIconOutViewHolder(PubStyleIconOutViewHolder viewHolder, PayloadWrapper wrapper) {
        PubStyleIconOutViewHolder holder = viewHolder;
        PayloadType payloadType = wrapper.getPayloadType();
        holder.textTv.setTextSize(fontSize);
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_live_chat_bg));
        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);

        RelativeLayout.LayoutParams vipOutParam = (RelativeLayout.LayoutParams) holder.contentLl.getLayoutParams();
        vipOutParam.setMargins(0, 0, 0, 0);

        switch (payloadType) {
            case LIVE_BUY_NOBLE_BULLETIN:
            case ROOM_BUY_NOBLE_BULLETIN:
            case ULIVE_BUY_NOBLE_BULLETIN:
                VipBuySuccess userPayload = (VipBuySuccess) wrapper.getPayload();
                if (userPayload != null) {
                    VipResourceUtils.setVipLiveBg(userPayload.getVipLevel(), holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                    int vipBg = VipResourceUtils.getVipWingResId(userPayload.getVipLevel());
                    if (vipBg != 0) {
                        holder.ivIcon.setImageResource(vipBg);
                        holder.ivIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivIcon.setVisibility(View.INVISIBLE);
                    }
                }
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            default:
                break;
        }
        setHtmlContent(holder.textTv, wrapper.getContentShow());
        // Only noble purchase types get a tap action. It sends the payload's popup URL when both
        // the listener and the payload are present.
        holder.contentLl.setOnClickListener(view -> {
            switch (payloadType) {
                case LIVE_BUY_NOBLE_BULLETIN:
                case ROOM_BUY_NOBLE_BULLETIN:
                case ULIVE_BUY_NOBLE_BULLETIN:
                    if (mTextClickListener != null) {
                        VipBuySuccess payload = (VipBuySuccess) wrapper.getPayload();
                        if (payload != null) {
                            mTextClickListener.onTextClick(payload.getPopUrl(), payloadType);
                        }
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 文字支持表情
     */
    private void setHtmlContent(TextView view, String content) {
        // Parses the HTML with an image getter sized to dp2px(fontSize), then swaps every
        // ImageSpan for a StickerSpan over the same range, aligned to the baseline and keeping the
        // same drawable. A null content renders as empty text. Any exception is printed, and the
        // view keeps its previous text because setText is reached only after parsing succeeds.
        HtmlImageGetter imgGetter = new HtmlImageGetter(view, DensityUtil.dp2px(fontSize));
        Spanned spanned = null;
        try {
            if (content == null) {
                content = "";
            }
            spanned = Html.fromHtml(content, imgGetter, null);
            // Spans can only be swapped on a mutable SpannableStringBuilder. Any other Spanned
            // result is shown as parsed, with its original image spans.
            if (spanned instanceof SpannableStringBuilder) {
                // 拿到当前的text文本字符个数
                int textLength = spanned.length();
                // 拿到当前插入的图片span
                ImageSpan[] imabeSpans = spanned.getSpans(0, textLength, ImageSpan.class);
                // The new span is set before the old one is removed, over the same start and end.
                // Example: an image at [5,6) gets a StickerSpan at [5,6), and the original
                // ImageSpan is then dropped.
                for (ImageSpan span : imabeSpans) {
                    int spanStart = spanned.getSpanStart(span);
                    int spanEnd = spanned.getSpanEnd(span);
                    final Drawable drawable = span.getDrawable();
                    StickerSpan networkImageSpan = new StickerSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    // 用返回的imageSpan替换css生成的drawable
                    ((SpannableStringBuilder) spanned).setSpan(networkImageSpan, spanStart, spanEnd,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // 清除原来的span
                    ((SpannableStringBuilder) spanned).removeSpan(span);
                }
            }
            view.setText(spanned);
            // 4px of extra line spacing with multiplier 1 leaves room for inline images, and
            // centre-vertical gravity keeps short text centred in the row.
            view.setLineSpacing(4, 1);
            view.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文字后面带图标
     */
    private void setHtmlContentWithIcon(TextView view, String content, int fontSize1, int fontSize2) {
        // Splits content into a leading part and a trailing icon part at the last "&nbsp;" segment
        // and renders each with its own image size (fontSize1 and fontSize2, in dp). The leading
        // part is set as the text and the icon part is appended. Example: "A&nbsp;B&nbsp;" splits
        // into [A, B] because split drops trailing empty strings, so msgContent is "B" and
        // spanContent becomes "A&nbsp;".
        HtmlImageGetter imgGetter = new HtmlImageGetter(view, DensityUtil.dp2px(fontSize1));
        HtmlImageGetter imgGetter2 = new HtmlImageGetter(view, DensityUtil.dp2px(fontSize2));
        try {
            String[] contentArr = content.split("&nbsp;");
            String msgContent = contentArr[contentArr.length - 1];
            String spanContent = content.replace(msgContent + "&nbsp;", "");
            if (spanContent == null) {
                spanContent = "";
            }

            // The leading part gets the same ImageSpan to StickerSpan swap as setHtmlContent and
            // replaces the view's text.
            Spanned spanedSpanned = Html.fromHtml(spanContent, imgGetter, null);
            if (spanedSpanned instanceof SpannableStringBuilder) {
                // 拿到当前的text文本字符个数
                int textLength = spanedSpanned.length();
                // 拿到当前插入的图片span
                ImageSpan[] imabeSpans = spanedSpanned.getSpans(0, textLength, ImageSpan.class);
                for (ImageSpan span : imabeSpans) {
                    int spanStart = spanedSpanned.getSpanStart(span);
                    int spanEnd = spanedSpanned.getSpanEnd(span);
                    final Drawable drawable = span.getDrawable();
                    StickerSpan networkImageSpan = new StickerSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    // 用返回的imageSpan替换css生成的drawable
                    ((SpannableStringBuilder) spanedSpanned).setSpan(networkImageSpan, spanStart, spanEnd,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // 清除原来的span
                    ((SpannableStringBuilder) spanedSpanned).removeSpan(span);
                }
            }
            view.setText(spanedSpanned);

            if (msgContent == null) {
                msgContent = "";
            }
            // The trailing part uses the larger image getter. It is appended to the text only when
            // it contains at least one image span, after that span has been swapped for a
            // StickerSpan.
            Spanned spanedIconId = Html.fromHtml(msgContent, imgGetter2, null);
            ImageSpan[] iconIdSpans = spanedIconId.getSpans(0, spanedIconId.length(), ImageSpan.class);

            if (spanedIconId instanceof SpannableStringBuilder) {
                for (ImageSpan span : iconIdSpans) {
                    int spanStart = spanedIconId.getSpanStart(span);
                    int spanEnd = spanedIconId.getSpanEnd(span);
                    final Drawable drawable = span.getDrawable();
                    StickerSpan networkImageSpan = new StickerSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    // 用返回的imageSpan替换css生成的drawable
                    ((SpannableStringBuilder) spanedIconId).setSpan(networkImageSpan, spanStart, spanEnd,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // 清除原来的span
                    ((SpannableStringBuilder) spanedIconId).removeSpan(span);
                }
                if (iconIdSpans.length > 0) {
                    view.append(spanedIconId);
                }
            }
            // Logs the final plain text of the view, which leaves out images, to the
            // HtmlExpressionContent tag.
            LogUtil.d("HtmlExpressionContent", view.getText().toString());
            view.setLineSpacing(4, 1);
            view.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
