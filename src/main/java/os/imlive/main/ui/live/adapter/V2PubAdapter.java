/*
 * Renders a live room's public chat list in a RecyclerView, one row per PayloadWrapper.
 * getItemViewType turns each wrapper's PubViewType into its ordinal, onCreateViewHolder inflates a
 * matching layout and holder, and onBindViewHolder sends each holder class to its own bind method.
 * Most bind methods style the row from the sender's guard level, VIP level or payload type, then
 * render the wrapper's prebuilt HTML through setHtmlContent and attach click handlers that call
 * the user, text or list-operation listeners. The nobility row instead follows a JSON layout
 * config read once in the constructor: the config entry is matched by view type name, its
 * background comes from generateShape, and its text is assembled from message parts by
 * generateContentShow. Font size and the follow and anchor flags are adapter-wide state read on
 * every bind, and mListener is called without a null check, so callers set these before rows are
 * bound or tapped.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.view.NiceImageView;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadMsgContent;
import os.imlive.main.data.im.payload.PayloadMsgContentType;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadUser;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.PubViewTypeInfo;
import os.imlive.main.data.im.payload.live.LiveChat;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveHostText;
import os.imlive.main.data.im.payload.live.LivePKInvite;
import os.imlive.main.data.im.payload.live.LiveRedPacketReward;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveWishText;
import os.imlive.main.data.model.LiveGuard;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.util.ColorUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.HtmlImageGetter;
import os.imlive.main.util.StickerSpan;
import os.imlive.main.util.VipResourceUtils;

/**
 * Holders are recycled, so each bind method first hides the optional decoration views and zeroes
 * the container margins it may change, then turns on only what the current row needs; a new
 * decoration must follow the same reset-then-set order, or it will show up on unrelated rows that
 * reuse the holder.
 */
@Deprecated
public class V2PubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used for inflating rows, loading drawables and starting Glide loads, and held for the
     * adapter's whole lifetime.
     */
    private Context mContext;
    /**
     * Backing list for positions and counts; setWrappers swaps in the caller's own list object and
     * getDatas hands this same object out, so any outside edit must be followed by a notify call.
     */
    private List<PayloadWrapper> mWrappers;
    /**
     * Replaced in the constructor by the parsed config; fetchPubConfigByViewType treats a null or
     * empty list as "no config", so nobility rows then keep only their reset state and a click
     * handler.
     */
    private List<PubViewTypeInfo> mPubViewTypeInfos = new ArrayList<>();
    /**
     * Optional host callback; every use below checks it for null first.
     */
    private ListOperationListener listOperationListener;

    public V2PubAdapter(Context context) {
        mContext = context;
        mWrappers = new ArrayList<>();

        // The layout config is read from app preferences only here, so a config stored after this
        // adapter is built is not seen until a new adapter is created.
        String pubConfig = AppConfigSharedPreferences.getAppInfoString(mContext,
                AppConfigSharedPreferences.LIVE_PUB_CONFIG, "");
        // Each parsed PubViewTypeInfo carries a view type name, which fetchPubConfigByViewType
        // compares with PubViewType.name() when a nobility row is bound.
        mPubViewTypeInfos = GsonTools.toList(pubConfig, PubViewTypeInfo.class);

    }

    /**
     * Called without a null check from the text, follow and nobility row click handlers, so
     * setListener must be called before those rows can be tapped.
     */
    private OnUserClickListener mListener;
    /**
     * Optional; every click path that uses it checks it for null first.
     */
    private OnTextClickListener mTextClickListener;


    /**
     * Actions the host screen carries out: follow from the follow row's button, showGift from the
     * gift tip, click-sys and LIVE_TIPS rows, and showPKDialog from the PK tip row.
     */
    public interface ListOperationListener {
        void follow();

        void showGift();

        void showPKDialog(LivePKInvite livePKInvite);
    }

    /**
     * Uses the enum ordinal as the int view type, and onCreateViewHolder compares against the same
     * ordinals, so reordering PubViewType keeps both sides consistent; a wrapper with no view type
     * is shown as OTHER, which lands in onCreateViewHolder's final plain-text branch.
     */
    @Override
    public int getItemViewType(int position) {
        PayloadWrapper wrapper = mWrappers.get(position);
        PubViewType viewType = wrapper.getViewType();
        if (viewType == null) {
            return PubViewType.OTHER.ordinal();
        }
        return viewType.ordinal();
    }

    @Override
    public int getItemCount() {
        return mWrappers.size();
    }

    /**
     * Dispatches on the holder's class, not on the view type number; the final branch casts to
     * PubTextViewHolder, which is what onCreateViewHolder returns for every view type it does not
     * match, OTHER included.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        PayloadWrapper wrapper = mWrappers.get(position);
        if (holder instanceof PubNobilityViewHolder) {
            onBindPubNobilityViewHolder((PubNobilityViewHolder) holder, wrapper);
        } else if (holder instanceof PubFollowViewHolder) {
            onBindFollowViewHolder((PubFollowViewHolder) holder, wrapper);
        } else if (holder instanceof PubGiftTipViewHolder) {
            onBindGiftTipViewHolder((PubGiftTipViewHolder) holder, wrapper);
        } else if (holder instanceof PubTitleViewHolder) {
            onBindTitleViewHolder((PubTitleViewHolder) holder, wrapper);
        } else if (holder instanceof PubTitleViewMVPHolder) {
            onBindTitleMVPViewHolder((PubTitleViewMVPHolder) holder, wrapper);
        } else if (holder instanceof PubTextBackgroundViewHolder) {
            onBindVipViewHolder((PubTextBackgroundViewHolder) holder, wrapper);
        } else if (holder instanceof PubPKTipViewHolder) {
            onBindPKTipViewHolder((PubPKTipViewHolder) holder, wrapper);
        } else {
            onBindTextViewHolder((PubTextViewHolder) holder, wrapper);
        }
    }

    /**
     * Builds the HTML fragment for one message part of a nobility row from its type string: the
     * five text types give an escaped font tag colored by the TextSort, image gives an img tag for
     * the URL, and tailLampLabel gives one img tag per label. Every part ends with a non-breaking
     * space and, when isNeedlineFeed is set, a line break. Null inputs or an unknown type return
     * an empty buffer, so the caller's append adds nothing. Example: content "a<b" with color #fff
     * and no line feed gives <font color='#fff'>a&lt;b</font>&nbsp;.
     */
    private StringBuffer generateContentShow(String type, PubViewTypeInfo.TextSort textSort, PayloadMsgContent content) {
        StringBuffer contentShow = new StringBuffer();
        if (textSort == null || content == null) {
            return contentShow;
        }
        if (PayloadMsgContentType.text.name().equals(type)
                || PayloadMsgContentType.text_yellow.name().equals(type)
                || PayloadMsgContentType.text_yellow_shallow.name().equals(type)
                || PayloadMsgContentType.text_green.name().equals(type)
                || PayloadMsgContentType.text_green_shallow.name().equals(type)) {
            contentShow.append("<font color='")
                    .append(textSort.getColor())
                    .append("'>")
                    .append(TextUtils.htmlEncode(String.valueOf(content.getContent())))
                    .append("</font>")
                    .append("&nbsp;")
                    .append(textSort.isNeedlineFeed() ? "<br/>" : "");
        } else if (PayloadMsgContentType.image.name().equals(type)) {
            contentShow.append("<img src='")
                    .append(TextUtils.htmlEncode(String.valueOf(content.getImageUrl())))
                    .append("'")
                    .append("'/>")
                    .append("&nbsp;")
                    .append(textSort.isNeedlineFeed() ? "<br/>" : "");
        } else if (PayloadMsgContentType.tailLampLabel.name().equals(type)) {
            // A null label list adds nothing at all, not even the optional line break.
            if (content.getTailLampLabel() != null) {
                for (String src : content.getTailLampLabel()) {
                    contentShow.append("<img src='")
                            .append(TextUtils.htmlEncode(String.valueOf(src)))
                            .append("'")
                            .append("'/>")
                            .append("&nbsp;");
                }
                // The line break is added once after the whole group of labels, not after each
                // label.
                contentShow.append(textSort.isNeedlineFeed() ? "<br/>" : "");
            }
        }
        return contentShow;
    }

    /**
     * Title rows use the adapter font size and the default 14dp image height for any inline
     * images.
     */
    private void onBindTitleViewHolder(@NonNull final PubTitleViewHolder holder, PayloadWrapper wrapper) {
        holder.textTv.setTextSize(fontSize);
        setHtmlContent(holder.textTv, wrapper.getContentShow());
    }

    /**
     * Passed to TextView.setTextSize(float), so it is read as sp; applied each time a row is
     * bound.
     */
    private int fontSize = 14;

    /**
     * Does not notify the adapter, so rows already on screen keep their old size until they are
     * bound again.
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Unlike setHtmlContent this passes no image getter, so img tags in the content are not loaded
     * from their URLs and get no baseline StickerSpan replacement.
     */
    private void onBindTitleMVPViewHolder(@NonNull final PubTitleViewMVPHolder holder, PayloadWrapper wrapper) {
        holder.textTv.setTextSize(fontSize);
        holder.textTv.setText(Html.fromHtml(wrapper.getContentShow()));
    }

    /**
     * Binds the plain chat, like, gift and system rows. Decorations are reset first, then each
     * payload type decides the avatar, headwear and background; within the user types a guard
     * level above zero takes priority over a VIP level, and a user with neither gets the default
     * content background. The wrapper's HTML is rendered after styling, and a click opens the
     * sender by uid.
     */
    private void onBindTextViewHolder(@NonNull final PubTextViewHolder holder, PayloadWrapper wrapper) {
        final PayloadType payloadType = wrapper.getPayloadType();
        holder.textTv.setTextSize((fontSize));
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layer_live_content));
        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);

        // These are the view's own layout params objects, and setMargins takes pixels, so the
        // 5/5/5/10 and 3/1/3/3 margins below are raw pixels, not dp like the DensityUtil-converted
        // values elsewhere.
        final ViewGroup.MarginLayoutParams params = (RelativeLayout.LayoutParams)
                holder.textTv.getLayoutParams();
        RelativeLayout.LayoutParams bk = (RelativeLayout.LayoutParams) holder.contentLl.getLayoutParams();
        // Zeroed on every bind so the wider guard margins from a recycled row are cleared; the
        // object is handed back to the view at the end of this method.
        bk.setMargins(0, 0, 0, 0);
        // Switching on an enum throws NullPointerException when it is null, so every wrapper
        // reaching this holder needs a payload type.
        switch (payloadType) {
            case LIVE_CHAT:
            case LIVE_ACTION:
                // Assumes LIVE_CHAT and LIVE_ACTION wrappers carry a LiveChat payload whose user
                // is non-null; any other payload class throws ClassCastException here.
                final LiveChat chat = (LiveChat) wrapper.getPayload();
                wrapper.getUser();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(chat.getUser().getHeadwearUrl())) {
                    GlideLoader.loadLiveImage(mContext, chat.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the headwear's layout space when the sender
                    // has none.
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(chat.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, chat.getUser().getAvatar(), holder.userPortrait);
                }
                // Guard rows show the two guardian corner images, get wider text and container
                // margins and a background chosen by VipResourceUtils from the guard level.
                if (chat.getUser().getGuard() > 0) {
                    // 守护
                    params.setMargins(5, 5, 5, 10);
                    holder.textTv.setLayoutParams(params);
                    bk.setMargins(3, 1, 3, 3);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    holder.ivTopLeft.setImageResource(R.drawable.ic_guardian_top_left);
                    holder.ivBottomRight.setImageResource(R.drawable.ic_guardian_bottom_right);
                    VipResourceUtils.setGuardLiveBg(chat.getUser().getGuard(), holder.contentLl);
                } else {
                    // setVipLiveBg receives the top and bottom VIP views, which were hidden at the
                    // start of this bind, so whether they appear is up to that helper.
                    if (!TextUtils.isEmpty(chat.getUser().getVipLevel())) {
                        holder.textTv.setLayoutParams(params);
                        VipResourceUtils.setVipLiveBg(chat.getUser().getVipLevel(),
                                holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                    } else {
                        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layer_live_content));
                    }
                }
                // Clears any compound drawables the recycled text view may still carry.
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            // Same styling as chat rows, with the LiveChat payload read the same way, except that
            // compound drawables are not cleared here.
            case LIVE_LIKE:
                final LiveChat like = (LiveChat) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(like.getUser().getHeadwearUrl())) {
                    GlideLoader.loadLiveImage(mContext, like.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(like.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, like.getUser().getAvatar(), holder.userPortrait);
                }
                if (like.getUser().getGuard() > 0) {
                    // 守护
                    params.setMargins(5, 5, 5, 10);
                    bk.setMargins(3, 1, 3, 3);
                    holder.textTv.setLayoutParams(params);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    holder.ivTopLeft.setImageResource(R.drawable.ic_guardian_top_left);
                    holder.ivBottomRight.setImageResource(R.drawable.ic_guardian_bottom_right);
                    VipResourceUtils.setGuardLiveBg(like.getUser().getGuard(), holder.contentLl);
                } else {
                    if (!TextUtils.isEmpty(like.getUser().getVipLevel())) {
                        holder.textTv.setLayoutParams(params);
                        VipResourceUtils.setVipLiveBg(like.getUser().getVipLevel(),
                                holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                    } else {
                        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layer_live_content));
                    }
                }
                break;
            // System rows have no sender, so the portrait is removed and the default background is
            // used.
            case LIVE_SYS:
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layer_live_content));
                break;
            // Case order does not affect matching in a Java switch; types without a case keep only
            // the resets made above.
            default:
                break;
            case LIVE_GIFT:
                final LiveGift gift = (LiveGift) wrapper.getPayload();
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.textTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (!TextUtils.isEmpty(gift.getUser().getHeadwearUrl())) {
                    GlideLoader.loadLiveImage(mContext, gift.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(gift.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, gift.getUser().getAvatar(), holder.userPortrait);
                }
                if (gift.getUser().getGuard() > 0) {
                    // 守护
                    params.setMargins(5, 5, 5, 10);
                    holder.textTv.setLayoutParams(params);
                    bk.setMargins(3, 1, 3, 3);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    holder.ivTopLeft.setImageResource(R.drawable.ic_guardian_top_left);
                    holder.ivBottomRight.setImageResource(R.drawable.ic_guardian_bottom_right);
                    VipResourceUtils.setGuardLiveBg(gift.getUser().getGuard(), holder.contentLl);
                } else {
                    if (!TextUtils.isEmpty(gift.getUser().getVipLevel())) {
                        holder.textTv.setLayoutParams(params);
                        VipResourceUtils.setVipLiveBg(gift.getUser().getVipLevel(),
                                holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                    } else {
                        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layer_live_content));
                    }
                }
                break;
        }

        // The wrapper's content is already an HTML string and is rendered only after all styling
        // above is applied.
        setHtmlContent(holder.textTv, wrapper.getContentShow());

        // The uid is taken from the payload class that matches the type captured at bind time;
        // other types leave it at 0, so no callback is made for them.
        holder.liveMeassageLayout.setOnClickListener(v -> {
            long uid = 0;
            switch (payloadType) {
                case LIVE_CHAT:
                case LIVE_ACTION:
                case LIVE_LIKE:
                    uid = ((LiveChat) wrapper.getPayload()).getUser().getUid();
                    break;

                case LIVE_GIFT:
                    uid = ((LiveGift) wrapper.getPayload()).getUser().getUid();
                    break;
                default:
                    break;

            }
            if (uid > 0) {
                mListener.onUserClick(uid);
            }

        });
        // Hands the margin object back to the view so the zero or guard margins chosen above take
        // effect.
        holder.contentLl.setLayoutParams(bk);
    }

    /**
     * Uses a 14dp height for inline images.
     */
    private void setHtmlContent(final TextView textView, String text) {
        setHtmlContent(textView, text, 14);
    }

    /**
     * Parses the HTML with an HtmlImageGetter that sizes images to dp2px(height), then replaces
     * every ImageSpan in the result with a baseline-aligned StickerSpan over the same range. Any
     * exception is printed and swallowed before setText, so on failure a recycled view keeps the
     * text of its previous row.
     */
    private void setHtmlContent(final TextView textView, String text, int height) {
        HtmlImageGetter htmlImageGetter = new HtmlImageGetter(textView, DensityUtil.dp2px(height));
        try {
            // A null string is rendered as empty text instead of being passed to the parser.
            Spanned spanned = Html.fromHtml(text == null ? "" : text, htmlImageGetter,
                    null);
            // Only a SpannableStringBuilder result is post-processed; any other Spanned is shown
            // with its original image spans.
            if (spanned instanceof SpannableStringBuilder) {
                SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) spanned;
                ImageSpan[] imageSpans = spannableStringBuilder.getSpans(0, spanned.length(), ImageSpan.class);
                for (ImageSpan span : imageSpans) {
                    int spanStart = spannableStringBuilder.getSpanStart(span);
                    int spanEnd = spannableStringBuilder.getSpanEnd(span);
                    Drawable drawable = span.getDrawable();
                    // The drawable from the getter is kept as it is; only the span class and its
                    // baseline alignment change.
                    StickerSpan stickerSpan = new StickerSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                    spannableStringBuilder.setSpan(stickerSpan, spanStart, spanEnd,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    // The original span is removed after the new one is set, so each image is
                    // drawn once over its range.
                    spannableStringBuilder.removeSpan(span);
                }
            }
            textView.setText(spanned);
            // Adds 4 pixels of extra line spacing with a multiplier of 1.
            textView.setLineSpacing(4, 1);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gift tip rows render without an image getter, and a tap asks the host to show the gift
     * panel.
     */
    private void onBindGiftTipViewHolder(@NonNull PubGiftTipViewHolder holder, PayloadWrapper wrapper) {
        holder.textTv.setTextSize(fontSize);
        holder.textTv.setText(Html.fromHtml(wrapper.getContentShow()));
        holder.contentLl.setOnClickListener(v -> {
            if (listOperationListener != null) {
                listOperationListener.showGift();
            }
        });
    }

    /**
     * Follow prompt rows assume a LiveChat payload with a non-null user. They get the same
     * guard-over-VIP styling as chat rows, a tap on the content opens the sender, and the follow
     * button is shown only when the viewer neither follows nor is the anchor.
     */
    private void onBindFollowViewHolder(@NonNull PubFollowViewHolder holder, PayloadWrapper wrapper) {
        LiveChat livemessage = (LiveChat) wrapper.getPayload();
        holder.followTv.setTextSize(fontSize);
        holder.pubTextView.setTextSize(fontSize);
        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.pubTextView.getLayoutParams();
        RelativeLayout.LayoutParams bk = (RelativeLayout.LayoutParams) holder.contentLl.getLayoutParams();
        bk.setMargins(0, 0, 0, 0);
        if (!TextUtils.isEmpty(livemessage.getUser().getHeadwearUrl())) {
            GlideLoader.loadLiveImage(mContext, livemessage.getUser().getHeadwearUrl(), holder.headwear);
            holder.headwear.setVisibility(View.VISIBLE);
        } else {
            holder.headwear.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(livemessage.getUser().getAvatar())) {
            GlideLoader.loadCircleAvatar(mContext, livemessage.getUser().getAvatar(), holder.userPortrait);
        }

        if (livemessage.getUser().getGuard() > 0) {
            // 守护
            params.setMargins(5, 5, 5, 10);
            holder.pubTextView.setLayoutParams(params);
            bk.setMargins(3, 1, 3, 3);
            holder.ivTopLeft.setVisibility(View.VISIBLE);
            holder.ivBottomRight.setVisibility(View.VISIBLE);
            holder.ivTopLeft.setImageResource(R.drawable.ic_guardian_top_left);
            holder.ivBottomRight.setImageResource(R.drawable.ic_guardian_bottom_right);
            VipResourceUtils.setGuardLiveBg(livemessage.getUser().getGuard(), holder.contentLl);
        } else {
            if (!TextUtils.isEmpty(livemessage.getUser().getVipLevel())) {
                holder.pubTextView.setLayoutParams(params);
                VipResourceUtils.setVipLiveBg(livemessage.getUser().getVipLevel(),
                        holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
            } else {
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layer_live_content));
            }
        }
        setHtmlContent(holder.pubTextView, wrapper.getContentShow());
        holder.contentLl.setOnClickListener(v -> mListener.onUserClick(livemessage.getUser().getUid()));

        // Both flags start as true, so the button stays hidden until setFollow(false) and
        // setAnchor(false) have both been called.
        if (!isFollow && !isAnchor) {
            holder.followLl.setVisibility(View.VISIBLE);
            holder.followLl.setOnClickListener(v -> {
                if (listOperationListener != null) {
                    listOperationListener.follow();
                }
            });
        } else {
            holder.followLl.setVisibility(View.GONE);
        }
        // Hands the margin object back so the zero or guard margins take effect.
        holder.contentLl.setLayoutParams(bk);
    }

    /**
     * Binds STYLE rows, the bulletin-type messages. Each payload type picks its own background
     * drawable and header icon; LiveText bulletins that carry a user show the portrait, and those
     * without a user fall back to the payload's style or a left padding of 10px. After styling the
     * HTML content is rendered and the click handler routes the tap by payload type.
     */
    private void onBindVipViewHolder(PubTextBackgroundViewHolder holder, PayloadWrapper wrapper) {
        final PayloadType payloadType = wrapper.getPayloadType();
        holder.textTv.setTextSize((fontSize));
        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layer_live_content));
        holder.ivRedPacketTop.setVisibility(View.GONE);
        holder.ivVipTop.setVisibility(View.GONE);
        holder.ivVipBottom.setVisibility(View.GONE);
        holder.ivIcTrueLove.setVisibility(View.GONE);
        holder.ivTopLeft.setVisibility(View.GONE);
        holder.ivBottomRight.setVisibility(View.GONE);

        // This layout's views sit in a LinearLayoutCompat, so these casts differ from the
        // RelativeLayout casts used for plain text rows; a mismatched parent type throws
        // ClassCastException.
        final ViewGroup.MarginLayoutParams params = (LinearLayoutCompat.LayoutParams)
                holder.textTv.getLayoutParams();
        LinearLayoutCompat.LayoutParams bk = (LinearLayoutCompat.LayoutParams) holder.contentLl.getLayoutParams();
        bk.setMargins(0, 0, 0, 0);
        // Click-sys rows use guard or VIP styling when a user is present and otherwise choose by
        // style; a tap on them opens the gift panel.
        if (payloadType == PayloadType.LIVE_CLICK_SYS) {
            final LiveText liveText = (LiveText) wrapper.getPayload();
            if (liveText.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                if (liveText.getUser().getGuard() > 0) {
                    // 守护
                    params.setMargins(5, 5, 5, 10);
                    holder.textTv.setLayoutParams(params);
                    bk.setMargins(3, 1, 3, 3);
                    holder.ivTopLeft.setVisibility(View.VISIBLE);
                    holder.ivBottomRight.setVisibility(View.VISIBLE);
                    VipResourceUtils.setGuardLiveBg(liveText.getUser().getGuard(), holder.contentLl);
                } else {
                    if (!TextUtils.isEmpty(liveText.getUser().getVipLevel())) {
                        holder.textTv.setLayoutParams(params);
                        VipResourceUtils.setVipLiveBg(liveText.getUser().getVipLevel(),
                                holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                    } else {
                        holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layer_live_content));
                    }
                }
                if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                    GlideLoader.loadLiveImage(mContext, liveText.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                // Style 1 gets the blue background and a 10px left padding with no prize image;
                // any other style shows the prize image over the reset background.
                if (liveText.getStyle() == 1) {
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layer_live_text_background_blue));
                } else {
                    holder.prizeImage.setVisibility(View.VISIBLE);
                }
            }


        } else if (payloadType == PayloadType.LIVE_LUCKY_REDPACK_SYS) {
            holder.ivRedPacketTop.setImageResource(R.drawable.ic_header_red_packet);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);
            LiveText liveText = (LiveText) wrapper.getPayload();
            if (liveText.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layer_live_text_background_red_luck));

                if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                    GlideLoader.loadLiveImage(mContext, liveText.getUser().getHeadwearUrl(), holder.headwear);
                    holder.headwear.setVisibility(View.VISIBLE);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(), holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                // Both styles end up with the red lucky background; style 1 only adds the left
                // padding.
                if (liveText.getStyle() == 1) {
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layer_live_text_background_red_luck));
                } else {
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layer_live_text_background_red_luck));
                }
            }
        } else if (payloadType == PayloadType.LIVE_WINNING_BULLETIN) {
            final LiveText liveText = (LiveText) wrapper.getPayload();
            if (liveText.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.layer_live_text_background_yellow));

                if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                    GlideLoader.loadLiveImage(mContext, liveText.getUser().getHeadwearUrl(),
                            holder.headwear);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(),
                            holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                if (liveText.getStyle() == 1) {
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.textBackgroundLayout.setPadding(10,
                            0, 0, 0);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.layer_live_text_background_yellow));
                } else {
                    holder.prizeImage.setVisibility(View.GONE);
                    holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                    holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                            R.drawable.layer_live_text_background_yellow));
                }
            }
            // The header icon is shown after the branch, whether or not the bulletin has a user.
            holder.ivRedPacketTop.setImageResource(R.drawable.ic_winning_bulletin);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);

        } else if (payloadType == PayloadType.LIVE_LUCK_GIFT_BULLETIN) {
            final LiveText liveText = (LiveText) wrapper.getPayload();
            holder.ivRedPacketTop.setImageResource(R.drawable.ic_live_gift_red_envelope);
            if (liveText.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.ivRedPacketTop.setVisibility(View.VISIBLE);

                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.layer_live_text_background_green));

                if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                    GlideLoader.loadLiveImage(mContext, liveText.getUser().getHeadwearUrl()
                            , holder.headwear);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(),
                            holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.ivRedPacketTop.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.layer_live_text_background_green));

            }

        } else if (payloadType == PayloadType.LIVE_LUCK_STAR_FIVE_BULLETIN
                || payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
            final LiveText liveText = (LiveText) wrapper.getPayload();
            // Only the single-star variant sets and shows a header icon; the five-star variant
            // keeps the header hidden from the reset.
            if (payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN) {
                holder.ivRedPacketTop.setImageResource(R.drawable.ic_live_lucky_star_one);
                holder.ivRedPacketTop.setVisibility(View.VISIBLE);
            }
            if (liveText.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.layer_live_text_background_deep));
                if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                    GlideLoader.loadLiveImage(mContext, liveText.getUser().getHeadwearUrl()
                            , holder.headwear);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }
                if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(),
                            holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.layer_live_text_background_deep));

            }

        } else if (payloadType == PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN) {
            final LiveText liveText = (LiveText) wrapper.getPayload();
            if (liveText.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.layer_live_text_background_blind_box));

                if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                    GlideLoader.loadLiveImage(mContext, liveText.getUser().getHeadwearUrl(),
                            holder.headwear);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(),
                            holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.layer_live_text_background_blind_box));

            }
            holder.ivRedPacketTop.setImageResource(R.drawable.ic_live_blind_box_bullet_screen);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);
        } else if (payloadType == PayloadType.LIVE_WISH_REACH_THE_STANDARD_BULLETIN1) {
            //用户达标 点亮礼物的弹幕
            final LiveText liveText = (LiveText) wrapper.getPayload();

            if (liveText.getUser() != null) {
                holder.userPortraitLayout.setVisibility(View.VISIBLE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.layer_live_text_background_green_3));
                if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                    GlideLoader.loadLiveImage(mContext,
                            liveText.getUser().getHeadwearUrl(),
                            holder.headwear);
                } else {
                    holder.headwear.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                    GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(),
                            holder.userPortrait);
                }
            } else {
                holder.userPortraitLayout.setVisibility(View.GONE);
                holder.prizeImage.setVisibility(View.GONE);
                holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext,
                        R.drawable.layer_live_text_background_green_3));
            }
            holder.ivRedPacketTop.setImageResource(R.drawable.ic_v_2_pub_red_packet_top);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);
        } else if (payloadType == PayloadType.LIVE_GUARD_BUY_BULLETIN) {
            // Guard purchase bulletins carry a LiveGuard payload and never show a portrait; a
            // guard code above zero gets the guard margins and a guard-level background.
            final LiveGuard guard = (LiveGuard) wrapper.getPayload();
            holder.userPortraitLayout.setVisibility(View.GONE);
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);

            if (guard.getGuardCode() > 0) {
                // 守护
                params.setMargins(5, 5, 5, 10);
                holder.textTv.setLayoutParams(params);
                bk.setMargins(3, 1, 3, 3);
                holder.ivTopLeft.setVisibility(View.VISIBLE);
                holder.ivBottomRight.setVisibility(View.VISIBLE);
                VipResourceUtils.setGuardLiveBg(guard.getGuardCode(), holder.contentLl);
            } else {
                holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layer_live_content));
            }
            // Set after the branch, so the guardian corner images show on every guard purchase
            // row, including those with a guard code of zero.
            holder.ivTopLeft.setVisibility(View.VISIBLE);
            holder.ivBottomRight.setVisibility(View.VISIBLE);
            holder.ivTopLeft.setImageResource(R.drawable.ic_guardian_top_left);
            holder.ivBottomRight.setImageResource(R.drawable.ic_guardian_bottom_right);
        } else if (payloadType == PayloadType.LIVE_FANS_GROUP_BULLETIN) {
            // Fans group rows show their own icon in the true-love slot and always use the guard
            // text margins.
            holder.ivIcTrueLove.setVisibility(View.VISIBLE);
            holder.ivIcTrueLove.setImageResource(R.drawable.ic_fans_bullet_screen);
            holder.userPortraitLayout.setVisibility(View.GONE);
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
            params.setMargins(5, 5, 5, 10);
            holder.textTv.setLayoutParams(params);

            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layer_live_text_background_fans_room));
        } else if (payloadType == PayloadType.LIVE_LUCKY_REDPACK_REWARD) {
            // Reward rows show the red packet header and no portrait; a tap opens the reward by
            // its packet id.
            holder.ivRedPacketTop.setImageResource(R.drawable.ic_header_red_packet);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);

            holder.userPortraitLayout.setVisibility(View.GONE);
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layer_live_text_background_red_luck));
        } else if (payloadType == PayloadType.LIVE_USER_ACTIVATION_WISH) {
            //主播弹幕 用户开启心愿
            final LiveHostText liveText = (LiveHostText) wrapper.getPayload();

            // Reads a LiveHostText payload whose user must be non-null, since its headwear, avatar
            // and guard level are read without a check.
            holder.userPortraitLayout.setVisibility(View.VISIBLE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);

            if (!TextUtils.isEmpty(liveText.getUser().getHeadwearUrl())) {
                GlideLoader.loadLiveImage(mContext, liveText.getUser().getHeadwearUrl(),
                        holder.headwear);
                holder.headwear.setVisibility(View.VISIBLE);
            } else {
                holder.headwear.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(liveText.getUser().getAvatar())) {
                GlideLoader.loadCircleAvatar(mContext, liveText.getUser().getAvatar(),
                        holder.userPortrait);
            }
            if (liveText.getUser().getGuard() > 0) {
                // 守护
                holder.textTv.setLayoutParams(params);
            } else {
                if (!TextUtils.isEmpty(liveText.getUser().getVipLevel())) {
                    VipResourceUtils.setVipLiveBg(liveText.getUser().getVipLevel(),
                            holder.contentLl, holder.ivVipTop, holder.ivVipBottom);
                    // The VIP top and bottom pieces that setVipLiveBg may have shown are hidden
                    // again for this type.
                    holder.ivVipTop.setVisibility(View.GONE);
                    holder.ivVipBottom.setVisibility(View.GONE);
                }
            }
            holder.ivTopLeft.setVisibility(View.GONE);
            holder.ivBottomRight.setVisibility(View.GONE);

            // Set last, so this is the background shown whatever the guard or VIP branch above
            // did.
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layer_live_text_background_green_3));
        } else if (payloadType == PayloadType.WISH_POOL_GIFT_BULLETIN) {
            holder.ivRedPacketTop.setVisibility(View.GONE);

            holder.userPortraitLayout.setVisibility(View.GONE);
            holder.prizeImage.setVisibility(View.GONE);
            holder.textBackgroundLayout.setPadding(10, 0, 0, 0);

            // Wish pool rows show the wish medal as the header icon and no portrait.
            holder.ivRedPacketTop.setImageResource(R.drawable.ic_live_wish_medal);
            holder.ivRedPacketTop.setVisibility(View.VISIBLE);
            holder.contentLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.layer_live_text_background_green_2));


        }
        // Rendered after all styling so the text uses the final margins and padding.
        setHtmlContent(holder.textTv, wrapper.getContentShow());

        // Routes a tap by the payload type captured at bind; each branch casts to the payload
        // class it expects, so a wrapper whose payload class does not match its type throws
        // ClassCastException on click.
        holder.contentLl.setOnClickListener(v -> {

            if (payloadType == PayloadType.LIVE_CLICK_SYS) {
                if (listOperationListener != null) {
                    listOperationListener.showGift();
                }
            } else if (payloadType == PayloadType.LIVE_LUCKY_REDPACK_SYS ||
                    payloadType == PayloadType.LIVE_LUCK_GIFT_BULLETIN ||
                    payloadType == PayloadType.LIVE_LUCK_STAR_BULLETIN ||
                    payloadType == PayloadType.LIVE_LUCK_STAR_FIVE_BULLETIN ||
                    payloadType == PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN ||
                    payloadType == PayloadType.LIVE_WISH_REACH_THE_STANDARD_BULLETIN1
            ) {
                //红包超链接跳转
                if (mTextClickListener != null) {
                    LiveText liveText = (LiveText) wrapper.getPayload();
                    if (liveText != null) {
                        mTextClickListener.onTextClick(liveText.getPopoUrl(), payloadType);
                    }
                }
            } else if (payloadType == PayloadType.LIVE_WINNING_BULLETIN) {
                //中奖消息跳转
                if (mTextClickListener != null) {
                    LiveText liveText = (LiveText) wrapper.getPayload();
                    if (liveText != null) {
                        mTextClickListener.onTextClick(liveText.getPopoUrl(), payloadType);
                    }
                }
            } else if (payloadType == PayloadType.LIVE_GUARD_BUY_BULLETIN || payloadType == PayloadType.LIVE_FANS_GROUP_BULLETIN) {
                if (mTextClickListener != null) {
                    LiveGuard liveGuard = (LiveGuard) wrapper.getPayload();
                    if (liveGuard != null) {
                        mTextClickListener.onTextClick(liveGuard.getPopoUrl(), payloadType);
                    }
                }
            } else if (payloadType == PayloadType.LIVE_LUCKY_REDPACK_REWARD) {
                //福袋奖励跳转打开看看
                if (mTextClickListener != null) {
                    LiveRedPacketReward redPacketReward = (LiveRedPacketReward) wrapper.getPayload();
                    if (redPacketReward != null) {
                        mTextClickListener.onSeeRedPacketReward(redPacketReward.getRedPackId());
                    }
                }
            } else if (payloadType == PayloadType.LIVE_USER_ACTIVATION_WISH) {
                //主播消息
                if (mTextClickListener != null) {
                    LiveHostText liveText = (LiveHostText) wrapper.getPayload();
                    if (liveText != null) {
                        mTextClickListener.onTextClick(liveText.getPopoUrl(), payloadType);
                    }
                }

            } else if (payloadType == PayloadType.WISH_POOL_GIFT_BULLETIN) {
                //心愿墙
                if (mTextClickListener != null) {
                    LiveWishText liveText = (LiveWishText) wrapper.getPayload();
                    if (liveText != null) {
                        mTextClickListener.onTextClick(liveText.getPopoUrl(), payloadType);
                    }
                }

            }
        });
        // Hands the margin object back so the zero or guard margins take effect.
        holder.contentLl.setLayoutParams(bk);
    }


    public void setListOperationListener(ListOperationListener listOperationListener) {
        this.listOperationListener = listOperationListener;
    }


    /**
     * Maps each view type ordinal to a layout and holder. PK_WIN_MVP and PK_BEGIN_END inflate the
     * same layout as PK_TIP but get a different holder class, so they bind as plain title text
     * with no click, while PK_TIP rows open the PK dialog. Every unmatched type, OTHER included,
     * gets the plain text layout and holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == PubViewType.nobility_vip3.ordinal()) {
            View view = inflater.inflate(R.layout.nobility_third_layout, viewGroup, false);
            return new PubNobilityViewHolder(view);
        } else if (viewType == PubViewType.GIFT_TIP.ordinal()) {
            View view = inflater.inflate(R.layout.pub_giftsale_layout, viewGroup, false);
            return new PubGiftTipViewHolder(view);
        } else if (viewType == PubViewType.FOLLOW.ordinal()) {
            View view = inflater.inflate(R.layout.pub_follow_layout, viewGroup, false);
            return new PubFollowViewHolder(view);
        } else if (viewType == PubViewType.TITLE.ordinal()) {
            View view = inflater.inflate(R.layout.pub_title_layout, viewGroup, false);
            return new PubTitleViewHolder(view, viewType);
        } else if (viewType == PubViewType.PK_WIN_MVP.ordinal() || viewType == PubViewType.PK_BEGIN_END.ordinal()) {
            View view = inflater.inflate(R.layout.pub_pk_tip_layout, viewGroup, false);
            return new PubTitleViewMVPHolder(view);

        } else if (viewType == PubViewType.STYLE.ordinal()) {
            View view = inflater.inflate(R.layout.pubs_item_vip_layout, viewGroup, false);
            return new PubTextBackgroundViewHolder(view);
        } else if (viewType == PubViewType.PK_TIP.ordinal()) {
            View view = inflater.inflate(R.layout.pub_pk_tip_layout, viewGroup, false);
            return new PubPKTipViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.pub_text_layout, viewGroup, false);
            return new PubTextViewHolder(view);
        }
    }

    /**
     * PK tip rows cast the payload to LivePKInvite on click and pass it whole to the host, which
     * decides what the dialog shows.
     */
    private void onBindPKTipViewHolder(@NonNull PubPKTipViewHolder holder, PayloadWrapper wrapper) {
        holder.textTv.setTextSize(fontSize);
        setHtmlContent(holder.textTv, wrapper.getContentShow());
        holder.contentLl.setOnClickListener(view -> {
            LivePKInvite livePKInvite = (LivePKInvite) wrapper.getPayload();
            livePKInvite.getUser().getUid();
            if (listOperationListener != null) {
                listOperationListener.showPKDialog(livePKInvite);
            }
        });
    }

    /**
     * Rebinds every row, so follow buttons appear or disappear at once.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
        notifyDataSetChanged();
    }

    /**
     * Both start true, which keeps the follow button hidden until the host says otherwise.
     */
    private boolean isFollow = true;
    private boolean isAnchor = true;
    private boolean winMVP = false;

    /**
     * Does not notify, so the new value is only used when rows are next bound, for example after
     * setFollow or new data.
     */
    public void setAnchor(boolean follow) {
        isAnchor = follow;

    }

    public void setListener(OnUserClickListener listener) {
        mListener = listener;
    }

    public void setOnTextClickListener(OnTextClickListener textClickListener) {
        this.mTextClickListener = textClickListener;
    }

    /**
     * 公屏消息点击监听事件
     */
    public interface OnTextClickListener {
        void onTextClick(String url, PayloadType type);

        void onSeeRedPacketReward(long redPackId);
    }

    /**
     * Appends to the current list and rebinds everything.
     */
    public void addAll(List<PayloadWrapper> wrappers) {
        this.mWrappers.addAll(wrappers);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it show up here
     * after the next notify.
     */
    public void setWrappers(List<PayloadWrapper> wrappers) {
        this.mWrappers = wrappers;
        notifyDataSetChanged();
    }

    /**
     * Stores the MVP flag, appends the wrapper and notifies an insertion.
     */
    public void addData(PayloadWrapper wrapper, boolean winMvp) {
        winMVP = winMvp;
        this.mWrappers.add(wrapper);
        notifyItemInserted(mWrappers.size() - 1);
    }

    /**
     * Notifies only the appended position, so rows already shown are not rebound.
     */
    public void addData(PayloadWrapper wrapper) {
        this.mWrappers.add(wrapper);
        notifyItemInserted(mWrappers.size() - 1);
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<PayloadWrapper> getDatas() {
        return mWrappers;
    }

    /**
     * Builds the row background from the config. Each fill color has every "#" replaced by the
     * string ColorUtils.RGB2String returns for backgroundAlpha times 100 cut to an int (an alpha
     * of 0.5 passes 50), and the results form a right-to-left gradient with the configured corner
     * radii and stroke. Any color string that does not parse afterwards makes Color.parseColor
     * throw IllegalArgumentException.
     */
    private GradientDrawable generateShape(List<String> backgroundFill,
                                           double backgroundAlpha, PubViewTypeInfo.BorderRadius borderRadius, int borderWidth, String borderColor) {
        GradientDrawable gradientDrawable;
        // A missing or empty fill list takes a fixed drawable with 8dp corners and ignores the
        // alpha, radius and border settings.
        if (backgroundFill == null || backgroundFill.size() == 0) {
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                    new int[]{ContextCompat.getColor(mContext, R.color.clear_10)});
            gradientDrawable.setCornerRadius(DensityUtil.dp2px(8));
        } else {
            int[] colors = new int[backgroundFill.size()];
            String RGBColor = ColorUtils.RGB2String((int) (backgroundAlpha * 100));
            for (int i = 0; i < backgroundFill.size(); i++) {
                String color = backgroundFill.get(i);
                colors[i] = Color.parseColor(color.replaceAll("#", RGBColor));
            }
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                    colors);
            if (borderRadius != null) {
                // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
                // bottom-left; each corner uses the same value for x and y.
                gradientDrawable.setCornerRadii(new float[]{
                        DensityUtil.dp2px(borderRadius.getLeftTop()),
                        DensityUtil.dp2px(borderRadius.getLeftTop()),
                        DensityUtil.dp2px(borderRadius.getRightTop()),
                        DensityUtil.dp2px(borderRadius.getRightTop()),
                        DensityUtil.dp2px(borderRadius.getRightBottom()),
                        DensityUtil.dp2px(borderRadius.getRightBottom()),
                        DensityUtil.dp2px(borderRadius.getLeftBottom()),
                        DensityUtil.dp2px(borderRadius.getLeftBottom())
                });
            }
            // The border width is converted from dp, and a malformed border color makes
            // Color.parseColor throw.
            gradientDrawable.setStroke(DensityUtil.dp2px(
                    borderWidth), Color.parseColor(borderColor));
        }
        return gradientDrawable;
    }

    /**
     * Binds nobility rows from the layout config. All corner, center and tag icons are hidden
     * first; if a config entry matches the row's view type name, it sets the background, the text
     * assembled from message parts, the icons, their margins and the head image. Without a match
     * only the click handler is set, so a recycled row keeps its earlier text and background.
     */
    private void onBindPubNobilityViewHolder(PubNobilityViewHolder nobilityViewHolder, PayloadWrapper payloadWrapper) {
        PayloadType payloadType = payloadWrapper.getPayloadType();
        List<PayloadMsgContent> msgContent = payloadWrapper.getMsgContent();
        // Only nobility_vip3 rows get this holder, so the view type here is that constant and its
        // name is the key for the config lookup.
        PubViewType viewType = payloadWrapper.getViewType();
        PayloadUser payloadUser = payloadWrapper.getPayloadUser();
        PubViewTypeInfo pubConfig;

        nobilityViewHolder.ivLeftTop.setVisibility(View.GONE);
        nobilityViewHolder.ivRightTop.setVisibility(View.GONE);
        nobilityViewHolder.ivLeftBottom.setVisibility(View.GONE);
        nobilityViewHolder.ivRightBottom.setVisibility(View.GONE);
        nobilityViewHolder.ivTop.setVisibility(View.GONE);
        nobilityViewHolder.ivBottom.setVisibility(View.GONE);
        nobilityViewHolder.ivRightTopOut.setVisibility(View.GONE);

        // The top icon's margin is zeroed here and raised again only when the tag icon is shown.
        RelativeLayout.LayoutParams topLp = (RelativeLayout.LayoutParams) nobilityViewHolder.ivTop.getLayoutParams();
        topLp.topMargin = 0;
        if ((pubConfig = fetchPubConfigByViewType(viewType.name())) != null) {
            /*设置底部背景信息*/
            View rlContent = nobilityViewHolder.rlContent;
            RelativeLayout.LayoutParams contentLp = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
            contentLp.topMargin = 0;
            List<String> backgroundFill = pubConfig.getBackgroundFill();
            double backgroundAlpha = pubConfig.getBackgroundAlpha();
            PubViewTypeInfo.BorderRadius borderRadius = pubConfig.getBorderRadius();
            int borderWidth = pubConfig.getBorderWidth();
            String borderColor = pubConfig.getBorderColor();
            rlContent.setBackground(generateShape(backgroundFill, backgroundAlpha, borderRadius, borderWidth, borderColor));

            /*设置文字信息*/

            TextView tvPubText = nobilityViewHolder.tvPubText;
            tvPubText.setTextSize(pubConfig.getFontSize());

            // These two values are read but not applied to the text view.
            pubConfig.getFontName();
            pubConfig.getFontWeight();

            // Each matched part overwrites this value, so the last matched part's height sizes
            // every inline image in the row; for parts with heights 16 then 20, all images use
            // 20dp.
            int maxTextHeight = 14;
            StringBuffer contentShow = new StringBuffer();
            if (msgContent != null && msgContent.size() > 0) {
                for (int i = 0; i < msgContent.size(); i++) {
                    PayloadMsgContent msg = msgContent.get(i);
                    if (msg != null) {
                        //通过类型获取配置文字信息
                        String type = msg.getType();
                        // Parts whose type has no TextSort entry in the config are left out of the
                        // text entirely.
                        PubViewTypeInfo.TextSort tsConfig = fetchMsgContentConfigByType(pubConfig.getTextSort(), type);
                        if (tsConfig != null) {
                            contentShow.append(generateContentShow(type, tsConfig, msg));
                            maxTextHeight = tsConfig.getHeight();
                        }
                    }
                }
            }
            setHtmlContent(nobilityViewHolder.tvPubText, contentShow.toString(), maxTextHeight);


            /*设置边角图标*/
            PubViewTypeInfo.BorderHornIconDict borderHornIconDict = pubConfig.getBorderHornIconDict();
            if (borderHornIconDict != null) {
                onBindPubViewHolderBorderIconDict(nobilityViewHolder, borderHornIconDict);
            }

            /*设置上下位置图标*/
            PubViewTypeInfo.BorderCenterIconDict sn = pubConfig.getBorderCenterIconDict();
            if (sn != null) {
                String topCenterIcon = sn.getTopCenterIcon();
                String bottomCenterIcon = sn.getBottomCenterIcon();
                if (!TextUtils.isEmpty(topCenterIcon)) {
                    GlideLoader.loadLiveImage(mContext, topCenterIcon, nobilityViewHolder.ivTop);
                    nobilityViewHolder.ivTop.setVisibility(View.VISIBLE);
                    // A top center icon pushes the content down 3dp to make room for it.
                    contentLp.topMargin = DensityUtil.dp2px(3);
                }

                if (!TextUtils.isEmpty(bottomCenterIcon)) {
                    GlideLoader.loadLiveImage(mContext, bottomCenterIcon, nobilityViewHolder.ivBottom);
                    nobilityViewHolder.ivBottom.setVisibility(View.VISIBLE);
                }
            }

            // Whether the outer tag image shows depends on the config having a tag icon URL; the
            // image loaded into it is that tag icon.
            if (!TextUtils.isEmpty(pubConfig.getTagIconUrl())) {
                GlideLoader.loadLiveImage(mContext, pubConfig.getTagIconUrl(), nobilityViewHolder.ivRightTopOut);
                nobilityViewHolder.ivRightTopOut.setVisibility(View.VISIBLE);
                topLp.topMargin = DensityUtil.dp2px(3);
                // With the tag image shown the content moves down 6dp, replacing the 3dp from the
                // top icon.
                contentLp.topMargin = DensityUtil.dp2px(6);
            }

            // Both params objects are handed back so the margins chosen above take effect.
            nobilityViewHolder.ivTop.setLayoutParams(topLp);
            rlContent.setLayoutParams(contentLp);

            /*设置头像信息*/

            RelativeLayout rlUserHeadInner = nobilityViewHolder.rlUserHeadInner;
            RelativeLayout rlUserHead = nobilityViewHolder.rlUserHead;
            NiceImageView civUserHeadInner = nobilityViewHolder.civUserHeadInner;
            NiceImageView civUserHead = nobilityViewHolder.civUserHead;


            // isTextInclude chooses the head inside the text container (RelativeLayout params) or
            // the one beside it (LinearLayoutCompat params); the parent flag tells the helper
            // which params type it was given.
            PubViewTypeInfo.IconDict iconDict = pubConfig.getIconDict();
            if (iconDict != null) {
                boolean headGray = iconDict.isShowHead();
                if (iconDict.isTextInclude()) {
                    rlUserHeadInner.setVisibility(View.VISIBLE);
                    rlUserHead.setVisibility(View.GONE);
                    onBindPubViewHolderIconDict(nobilityViewHolder, payloadUser, rlUserHeadInner, civUserHeadInner, iconDict,
                            (RelativeLayout.LayoutParams) rlUserHeadInner.getLayoutParams(), (RelativeLayout.LayoutParams)
                                    civUserHeadInner.getLayoutParams(), true, headGray);
                } else {
                    rlUserHeadInner.setVisibility(View.GONE);
                    rlUserHead.setVisibility(View.VISIBLE);
                    onBindPubViewHolderIconDict(nobilityViewHolder, payloadUser, rlUserHead,
                            civUserHead, iconDict, (LinearLayoutCompat.LayoutParams) rlUserHead.getLayoutParams(),
                            (RelativeLayout.LayoutParams) civUserHead.getLayoutParams(), false, headGray);
                }
            }
        }
        // The uid comes from the payload class matching the type, and only a positive uid is
        // passed to mListener; LIVE_TIPS opens the gift panel and then falls into default, which
        // only breaks.
        nobilityViewHolder.llParent.setOnClickListener(v -> {

            long uid = 0;
            switch (payloadType) {
                case LIVE_ACTION:
                case LIVE_LIKE:
                case LIVE_CHAT:
                    uid = ((LiveChat) payloadWrapper.getPayload()).getUser().getUid();
                    if (uid > 0) {
                        mListener.onUserClick(uid);
                    }
                    break;
                case LIVE_GIFT:
                    //礼物消息
                    uid = ((LiveGift) payloadWrapper.getPayload()).getUser().getUid();
                    if (uid > 0) {
                        mListener.onUserClick(uid);
                    }
                    break;
                case LIVE_TIPS:
                    if (listOperationListener != null) {
                        listOperationListener.showGift();
                    }
                default:
                    break;
            }
        });
    }

    /**
     * Each corner image is loaded and shown only when its URL is non-empty; all four were hidden
     * at the start of the bind, so unused corners stay hidden.
     */
    private void onBindPubViewHolderBorderIconDict(PubNobilityViewHolder nobilityViewHolder, PubViewTypeInfo.BorderHornIconDict borderHornIconDict) {
        String leftTopIcon = borderHornIconDict.getLeftTopIcon();
        String rightTopIcon = borderHornIconDict.getRightTopIcon();
        String leftBottomIcon = borderHornIconDict.getLeftBottomIcon();
        String rightBottomIcon = borderHornIconDict.getRightBottomIcon();

        if (!TextUtils.isEmpty(leftTopIcon)) {
            GlideLoader.loadLiveImage(mContext, leftTopIcon, nobilityViewHolder.ivLeftTop);
            nobilityViewHolder.ivLeftTop.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(rightTopIcon)) {
            GlideLoader.loadLiveImage(mContext, rightTopIcon, nobilityViewHolder.ivRightTop);
            nobilityViewHolder.ivRightTop.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(leftBottomIcon)) {
            GlideLoader.loadLiveImage(mContext, leftBottomIcon, nobilityViewHolder.ivLeftBottom);
            nobilityViewHolder.ivLeftBottom.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(rightBottomIcon)) {
            GlideLoader.loadLiveImage(mContext, rightBottomIcon, nobilityViewHolder.ivRightBottom);
            nobilityViewHolder.ivRightBottom.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Sizes and fills the head image. When headGray is set (from isShowHead) the container is 1.2
     * times the icon size to leave room for headwear, and the user's head and headwear are loaded
     * into a circle; otherwise the container matches the icon, the config's icon URL is loaded
     * with rounded corners and headwear is hidden. Example: a 10dp icon with headGray gets a
     * dp2px(12) container around a dp2px(10) image.
     */
    private void onBindPubViewHolderIconDict(PubNobilityViewHolder nobilityViewHolder, PayloadUser payloadUser, RelativeLayout inner, NiceImageView innerNiceImageView, PubViewTypeInfo.IconDict iconDict, ViewGroup.LayoutParams viewGroupLayoutParams, RelativeLayout.LayoutParams layoutParams, boolean parent, boolean headGray) {
        if (headGray) {
            viewGroupLayoutParams.width = DensityUtil.dp2px((int) (iconDict.getIconWidth() * 1.2));
            viewGroupLayoutParams.height = DensityUtil.dp2px((int) (iconDict.getIconHeight() * 1.2));
        } else {
            viewGroupLayoutParams.width = DensityUtil.dp2px(iconDict.getIconWidth());
            viewGroupLayoutParams.height = DensityUtil.dp2px(iconDict.getIconHeight());
        }
        if (parent) {
            RelativeLayout.LayoutParams vglp = (RelativeLayout.LayoutParams) viewGroupLayoutParams;
            vglp.setMargins(DensityUtil.dp2px(iconDict.getHorizontalLeftSpace()), 0,
                    DensityUtil.dp2px(iconDict.getHorizontalRightSpace()), 0);
            // "top", "middle" and "bottom" map to parent rules; any other value, null included,
            // centers the head vertically.
            if ("top".equals(iconDict.getVerticalSpace())) {
                vglp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if ("middle".equals(iconDict.getVerticalSpace())) {
                vglp.addRule(RelativeLayout.CENTER_VERTICAL);
            } else if ("bottom".equals(iconDict.getVerticalSpace())) {
                vglp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                vglp.addRule(RelativeLayout.CENTER_VERTICAL);
            }
        } else {
            LinearLayoutCompat.LayoutParams vglp = (LinearLayoutCompat.LayoutParams) viewGroupLayoutParams;
            vglp.setMargins(DensityUtil.dp2px(iconDict.getHorizontalLeftSpace()), 0,
                    DensityUtil.dp2px(iconDict.getHorizontalRightSpace()), 0);
            // The same three values map to layout gravity in the LinearLayoutCompat case, with
            // vertical centering as the fallback.
            if ("top".equals(iconDict.getVerticalSpace())) {
                vglp.gravity = Gravity.TOP;
            } else if ("middle".equals(iconDict.getVerticalSpace())) {
                vglp.gravity = Gravity.CENTER_VERTICAL;
            } else if ("bottom".equals(iconDict.getVerticalSpace())) {
                vglp.gravity = Gravity.BOTTOM;
            } else {
                vglp.gravity = Gravity.CENTER_VERTICAL;
            }
        }
        inner.setLayoutParams(viewGroupLayoutParams);

        // The image itself always uses the exact icon size, so the headGray container is 20%
        // larger than the image inside it.
        layoutParams.width = DensityUtil.dp2px(iconDict.getIconWidth());
        layoutParams.height = DensityUtil.dp2px(iconDict.getIconHeight());
        if (headGray) {
            if (payloadUser != null) {
                if (!TextUtils.isEmpty(payloadUser.getHead())) {
                    GlideLoader.loadLiveImage(mContext, payloadUser.getHead(), innerNiceImageView);
                }
                if (!TextUtils.isEmpty(payloadUser.getHeadwearUrl())) {
                    GlideLoader.loadLiveImage(mContext, payloadUser.getHeadwearUrl(), nobilityViewHolder.ivUserHeadwear);
                    nobilityViewHolder.ivUserHeadwear.setVisibility(View.VISIBLE);
                } else {
                    nobilityViewHolder.ivUserHeadwear.setVisibility(View.INVISIBLE);
                }
            }

        } else {
            GlideLoader.loadLiveImage(mContext, iconDict.getIconUrl(), innerNiceImageView);
            nobilityViewHolder.ivUserHeadwear.setVisibility(View.INVISIBLE);

        }
        // The icon border color from config must parse, or Color.parseColor throws and the rest of
        // the head styling is skipped.
        innerNiceImageView.setBorderColor(Color.parseColor(iconDict.getIconBorderColor()));
        innerNiceImageView.setBorderWidth(DensityUtil.dp2px(iconDict.getIconBorderWidth()));
        innerNiceImageView.isCircle(headGray);
        innerNiceImageView.setCornerRadius(DensityUtil.dp2px(iconDict.getIconRadius()));
        innerNiceImageView.setLayoutParams(layoutParams);
    }

    /**
     * Returns the first TextSort whose type equals the part type, so with duplicate entries the
     * earlier one wins; a null or empty list or an empty type gives null and the part is skipped.
     */
    private PubViewTypeInfo.TextSort fetchMsgContentConfigByType(List<PubViewTypeInfo.TextSort> textSort, String type) {
        if (textSort == null || textSort.size() == 0 || TextUtils.isEmpty(type)) {
            return null;
        }
        for (int i = 0; i < textSort.size(); i++) {
            PubViewTypeInfo.TextSort msgView = textSort.get(i);
            if (type.equals(msgView.getType())) {
                return msgView;
            }
        }
        return null;
    }

    /**
     * Returns the first config entry whose view type equals the given name, so duplicates resolve
     * to the earlier entry; null when the config is missing or empty or the name is empty.
     */
    private PubViewTypeInfo fetchPubConfigByViewType(String viewTypeName) {
        if (mPubViewTypeInfos == null || mPubViewTypeInfos.size() == 0 || TextUtils.isEmpty(viewTypeName)) {
            return null;
        }
        for (int i = 0; i < mPubViewTypeInfos.size(); i++) {
            PubViewTypeInfo pubViewTypeInfo = mPubViewTypeInfos.get(i);
            String viewType = pubViewTypeInfo.getViewType();
            if (viewTypeName.equals(viewType)) {
                return pubViewTypeInfo;
            }
        }
        return null;
    }

}
