/*
 * Shows one sliding broadcast banner at a time for live-room payloads, and holds the rest in a
 * priority queue. addItem either starts a banner at once, when this layout has no child, or files
 * the payload into one of nine buckets and rebuilds the merged queue. Each start method inflates a
 * layout into the shared mView, wires its clicks to the two listener interfaces, sizes this layout
 * and runs an entry animation. Timers on mHandler then hide the banner, and the hide callback
 * removes it and passes the queue head back into addItem.
 */
package os.imlive.main.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.parser.ActivityType;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.AppGiftWorld;
import os.imlive.main.data.im.payload.live.GiftLightUp;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.payload.live.LiveSlide;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.data.im.payload.live.LiveWishGiftWorld;
import os.imlive.main.data.im.payload.live.VipBuySuccess;
import os.imlive.main.data.model.ExpandJsonInfo;
import os.imlive.main.data.model.ImgConfig;
import os.imlive.main.data.model.LiveGuard;
import os.imlive.main.data.repository.KV;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.loader.PngDownLoader;
import os.imlive.main.ui.widget.MarqueeTextView;
import os.imlive.main.util.BarrageStyleUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HtmlImageGetter;
import os.imlive.main.util.StickerSpan;
import os.imlive.main.util.VipResourceUtils;

/**
 * Each banner is added as a direct child, and addItem treats getChildCount() > 0 as "a banner is
 * showing". Any other child added to this layout would therefore make every later payload queue
 * forever instead of playing.
 */
public class GiftFloatLayout extends FrameLayout {
    /**
     * Every animator that gets started is also kept in a field so that clearAnimation can strip
     * its listeners and cancel it. A new animator added to this class needs the same treatment
     * there, or its end callback can still dequeue and start banners after teardown.
     */
    private ObjectAnimator luckBoxAnimator;
    private ObjectAnimator svgaScaleXAnimator;
    private ObjectAnimator svgaScaleYAnimator;
    private AnimatorSet svgaAnimatorSet;
    private ObjectAnimator trueLoveGroupAnimator;
    private ObjectAnimator closeSvgaScaleXAnimator;
    private ObjectAnimator closeSvgaScaleYAnimator;
    private AnimatorSet closeSvgaAnimatorSet;
    private ObjectAnimator doAnimatorTranslationX;
    private ObjectAnimator doAnimatorTextTranslationX;
    private ObjectAnimator hideViewAnimator;
    private ObjectAnimator hideAnimator;
    /**
     * Loop flag for the background thread in starChangeLocation. That thread reads it and clears
     * it itself; the main thread sets it to false when a new banner starts or on clearAnimation.
     */
    private boolean run = false;
    /**
     * content_tv, textViewWidth and floatLayoutParams are used only by the margin-scrolling path:
     * doAnimator(boolean) and handler messages 3 and 4. They are assigned only by
     * startFloatAnimationGift, startUnionFloatAnimationGift and startVIPAnimation, so only those
     * banners may take that path.
     */
    private TextView content_tv;
    private int textViewWidth;
    private LinearLayout.LayoutParams floatLayoutParams;
    /**
     * speed is how many pixels the text moves per 40 ms tick. martin is the current left margin of
     * content_tv, which starts at 0 and goes negative. textLength is the measured text width, and
     * ext is the overflow textLength - textViewWidth, which is negative when the text fits.
     */
    private int speed = 0, martin, ext, textLength;
    /**
     * Both defaults are in dp and go through DensityUtil.dp2px before they are used as pixel
     * sizes.
     */
    private final int defaultWidth = 280;
    private final int defaultHeight = 34;
    /**
     * The banner currently on screen. Every start method overwrites it, and hide() as well as
     * handler message 1 act on whatever it holds when they run, not on the view that existed when
     * the timer was posted.
     */
    private View mView;
    /**
     * Read once from ScreenUtils.b() at construction. Entry animations start at this translationX
     * offset, and the exit animations end at its negative.
     */
    private int screenWidth;
    private OnGiftFloatClickListener onGiftFloatClickListener;
    private OnUserClickTypeListener onUserClickTypeListener;
    /**
     * Merged queue that hide() pops from index 0. setPayloadWrapperList replaces it with a fresh
     * concatenation of the buckets after each enqueue, so its order is bucket order first and
     * arrival order within a bucket.
     */
    private List<PayloadWrapper> payloadWrapperList = new ArrayList<>();
    /**
     * Priority buckets: Zero is played first and Eight last. Which payload type lands in which
     * bucket is decided in addItem, and the concatenation order is decided in
     * setPayloadWrapperList.
     */
    private List<PayloadWrapper> payloadWrapperListZero = new ArrayList<>();
    private List<PayloadWrapper> payloadWrapperListOne = new ArrayList<>();
    private List<PayloadWrapper> payloadWrapperListTwo = new ArrayList<>();
    private List<PayloadWrapper> payloadWrapperListThree = new ArrayList<>();
    private List<PayloadWrapper> payloadWrapperListFour = new ArrayList<>();
    private List<PayloadWrapper> payloadWrapperListFive = new ArrayList<>();
    private List<PayloadWrapper> payloadWrapperListSix = new ArrayList<>();
    private List<PayloadWrapper> payloadWrapperListSeven = new ArrayList<>();
    private List<PayloadWrapper> payloadWrapperListEight = new ArrayList<>();

    /**
     * Bound to the main looper so that messages sent by the scroll thread in starChangeLocation
     * touch views on the UI thread. Code 1 hides the current banner and advances the queue, code 3
     * applies the scroll margin, and code 4 starts scrolling.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent after the svga close animation, after the collapse animation, and at the
                // end of margin scrolling. hide(mView) slides the banner out and then plays the
                // next queued payload.
                case 1:
                    hide(mView);
                    break;
                case 3:
                    // Re-applies the current martin as content_tv's left margin on every tick.
                    // Setting the params again is what triggers relayout; changing martin alone
                    // moves nothing.
                    floatLayoutParams.setMargins(
                            martin,
                            0,
                            0,
                            0);
                    floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    content_tv.setGravity(Gravity.CENTER_VERTICAL);
                    content_tv.setLayoutParams(floatLayoutParams);
                    break;
                case 4:
                    // Sent 3000 ms after the text banner has slid in. It starts the background
                    // loop that moves the text left in steps.
                    starChangeLocation();
                    break;
            }
        }
    };

    public GiftFloatLayout(Context context) {
        super(context);
        // Captured once, so a banner started after a rotation or resize still uses the width from
        // construction time.
        screenWidth = ScreenUtils.getScreenWidth();
    }

    public GiftFloatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        screenWidth = ScreenUtils.getScreenWidth();
    }

    /**
     * Loads R.anim.rotate_linear and forces a LinearInterpolator so the rotation runs at a
     * constant speed. startFloatComputeAnim runs it during its 5000 ms hold and then clears it.
     */
    private void setAnimation(View mView) {
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_linear);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mView.startAnimation(operatingAnim);
    }

    private void addListItem(List<PayloadWrapper> payloadWrappers, PayloadWrapper payloadWrapper) {
        if (payloadWrapper != null) {
            payloadWrappers.add(payloadWrapper);
        }
    }

    /**
     * Single entry point for a new payload. payloadWrapper must be non-null, because its type is
     * read straight away. Its payload must be the class the chosen start method casts to, for
     * example LiveGiftWorld for the 500B types; otherwise the cast throws ClassCastException when
     * the banner starts, immediately or later from the queue.
     */
    public void addItem(PayloadWrapper payloadWrapper) {
        // A banner is on screen, so the payload is only queued here; it is played later from
        // hide()'s end callback.
        if (getChildCount() > 0) {
            // APP_BUSINESS_SLIDE alone goes to bucket Zero, so it plays before everything else
            // that is waiting.
            if (payloadWrapper.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE) {
                payloadWrapperListZero.add(payloadWrapper);
            } else {
                // Lucky draw, lucky star, wish pool, gift light-up, activity and red packet types
                // all share bucket Five. World-gift types go to Two, guard purchases to Three, and
                // fans-group and true-love upgrades to Four.
                if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE ||       //直播超级抽奖
                        payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_GIFT_SLIDE) {
                    payloadWrapperListFive.add(payloadWrapper);
                } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_WORLD ||     //直播
                        payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_WORLD ||       //厅
                        payloadWrapper.getPayloadType() == PayloadType.APP_GIFT_WORLD) {           //所有app
                    payloadWrapperListTwo.add(payloadWrapper);
                } else {
                    if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE) {
                        payloadWrapperListFive.add(payloadWrapper);
                    } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
                        payloadWrapperListThree.add(payloadWrapper);
                    } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE ||
                            payloadWrapper.getPayloadType() == PayloadType.LIVE_TRUE_LOVE_UPGRADE_SLIDE) {
                        payloadWrapperListFour.add(payloadWrapper);
                    } else {
                        if (payloadWrapper.getPayloadType() == PayloadType.ROOM_WISH_POOL_GIFT_SLIDE   //许愿池
                                || payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_LIGHT_UP
                                || payloadWrapper.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE
                                || payloadWrapper.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {
                            payloadWrapperListFive.add(payloadWrapper);
                        } else {
                            // 500B gifts split by style: style 1 goes to Seven and any other style
                            // to Eight. Example: a style-2 500B queued before a LIVE_SLIDE still
                            // plays after it, because One is concatenated before Eight.
                            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_500B
                                    || payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_500B) {
                                if (payloadWrapper.getStyle() == 1) {
                                    payloadWrapperListSeven.add(payloadWrapper);
                                } else {
                                    payloadWrapperListEight.add(payloadWrapper);
                                }
                            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_SLIDE) {  //VIP
                                payloadWrapperListOne.add(payloadWrapper);
                            } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_SLIDE) { //VIP
                                payloadWrapperListOne.add(payloadWrapper);
                            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_SLIDE) { //VIP
                                payloadWrapperListOne.add(payloadWrapper);
                            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) { //官方广播
                                payloadWrapperListSix.add(payloadWrapper);
                            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_BULLETIN   //直播
                                    || payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_STAR_BULLETIN   //厅
                            ) {
                                payloadWrapperListFive.add(payloadWrapper);
                            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_BUY_NOBLE_SLIDE) {
                                payloadWrapperListOne.add(payloadWrapper);
                            } else if (payloadWrapper.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {
                                payloadWrapperListFive.add(payloadWrapper);
                            } else {
                                // Any type not matched above falls to bucket Eight, the lowest
                                // priority.
                                payloadWrapperListEight.add(payloadWrapper);
                            }
                        }
                    }
                }
            }
            // Rebuilt after every insertion so that payloadWrapperList always mirrors the buckets
            // in priority order.
            setPayloadWrapperList();
        } else {
            // Idle path: the banner starts immediately. The type alone picks the start method, and
            // each start method casts getPayload() to the class it expects.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_500B) {
                startFloatAnimation500New(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_500B) {
                startUnionFloatAnimation500New(payloadWrapper);
            } else {
                if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE ||   //直播超级抽奖动画
                        payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_GIFT_SLIDE) {
                    startSuperDrawAnimationGift(payloadWrapper);
                } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE ||   //直播幸运星广播动画
                        payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_STAR_BULLETIN
                ) {
                    startSuperLuckyStarAnimation(payloadWrapper);
                } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {   //直播守护广播动画
                    startGuardAnimation(payloadWrapper);
                } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {  //直播粉丝团升级广播动画
                    startTrueLoveGroupAnimation(payloadWrapper);
                } else if (payloadWrapper.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE ||
                        payloadWrapper.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE ||
                        payloadWrapper.getPayloadType() == PayloadType.APP_REDPACK_SLIDE ||
                        payloadWrapper.getPayloadType() == PayloadType.LIVE_TRUE_LOVE_UPGRADE_SLIDE) {
                    // These four types all carry a LiveWishGiftWorld. activityType is compared
                    // against ActivityType enum names. When neither the dating nor the
                    // anchor-upgrade name matches, a non-null contentStyle selects the
                    // config-driven banner, and otherwise the wish-pool layout is used.
                    LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
                    if(ActivityType.DATING_SUCCESS.name().equals(liveWishGiftWorld.getActivityType())){
                        startDatingSuccessAnimation(payloadWrapper);
                    }
                    else if(ActivityType.ANCHOR_UPGRADE.name().equals(liveWishGiftWorld.getActivityType())){
                        startAnchorLevelUpgradeAnimation(payloadWrapper);
                    }
                    else if (liveWishGiftWorld.getContentStyle() != null) {
                        startActivityAnimation(payloadWrapper);
                    } else {
                        startWishPoolStartAnimation(payloadWrapper);
                    }
                } else if (payloadWrapper.getPayloadType() == PayloadType.APP_GIFT_WORLD) {  //app活动跑马灯
                    startAppActivityAnimation(payloadWrapper);
                } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_SLIDE ||       //VIP广播动画
                        payloadWrapper.getPayloadType() == PayloadType.ROOM_SLIDE ||
                        payloadWrapper.getPayloadType() == PayloadType.ULIVE_SLIDE) {
                    startVIPAnimation(payloadWrapper);
                } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) { //官方广播
                    startFloatTextAnimation(payloadWrapper);
                } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_LIGHT_UP) { //点亮动画
                    startGiftLightUp(payloadWrapper);
                } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_BUY_NOBLE_SLIDE) { //开通贵族动画
                    startBuyNobleAnimation(payloadWrapper);
                } else {
                    // Every other type, including LIVE_LUCK_STAR_BULLETIN and LIVE_GIFT_WORLD,
                    // plays as a 500B floor banner, which casts the payload to LiveGiftWorld.
                    startFloatAnimation500New(payloadWrapper);
                }
            }
        }

    }

    //开通贵族 提示
    private void startBuyNobleAnimation(PayloadWrapper payload) {
        // A VipBuySuccess that has a contentStyle is shown as a config-styled activity banner.
        // Without one, it uses the VIP layout, whose wing icon, title colour and background come
        // from VipResourceUtils by VIP level.
        VipBuySuccess vipBuySuccess = (VipBuySuccess) payload.getPayload();
        if (vipBuySuccess.getContentStyle() != null) {
            LiveWishGiftWorld liveWishGiftWorld = new LiveWishGiftWorld();
            liveWishGiftWorld.setContentStyle(vipBuySuccess.getContentStyle());
            liveWishGiftWorld.setPopoUrl(vipBuySuccess.getPopUrl());
            // Replaces the wrapper's payload in place, so from here on the wrapper holds a
            // LiveWishGiftWorld, which is the class startActivityAnimation casts to.
            payload.setPayload(liveWishGiftWorld);
            startActivityAnimation(payload);
            return;
        }


        mView = View.inflate(getContext(), R.layout.item_float_buy_vip, null);
        AppCompatImageView vipWing = mView.findViewById(R.id.ommIvVip);
        int vipWingRes = VipResourceUtils.getVipWingResId(vipBuySuccess.getVipLevel());
        // A resource id of 0 means no wing for this level, so the image is removed from layout
        // instead of showing a stale image.
        if (vipWingRes != 0) {
            vipWing.setImageResource(vipWingRes);
            vipWing.setVisibility(View.VISIBLE);
        } else {
            vipWing.setVisibility(View.GONE);
        }
        AppCompatTextView title = mView.findViewById(R.id.tvTitle);

        title.setTextColor(VipResourceUtils.getVipColorRes(vipBuySuccess.getVipLevel()));

        View closeView = mView.findViewById(R.id.rl_buy_vip);


        closeView.setOnClickListener(v -> {
            if (onGiftFloatClickListener != null) {
                onGiftFloatClickListener.onGiftFloatClicked(vipBuySuccess.getPopUrl());
            }
        });
        LinearLayout bgView = mView.findViewById(R.id.llyFloatBg);
        bgView.setBackground(ContextCompat.getDrawable(getContext(), VipResourceUtils.getVipFloatBgDrawable(vipBuySuccess.getVipLevel())));
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        // Every start method resets run so that a scroll thread left from the previous banner
        // leaves its loop, and it resets speed to 1.5 dp per tick.
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        // The banner is added before this layout is resized. getLayoutParams() is this layout's
        // own params, which assumes it is already attached to a parent that set them.
        addView(mView);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(32);
        setLayoutParams(layoutParams);
        // Slides the banner in, then keeps it for a time proportional to the text length before
        // hide() removes it.
        doAnimator(tv_content, vipBuySuccess.getText());
    }

    //礼物点亮提示
    public void startGiftLightUp(PayloadWrapper payload) {
        GiftLightUp giftLightUp = (GiftLightUp) payload.getPayload();
        mView = View.inflate(getContext(), R.layout.item_float_gift_light_up, null);
        AppCompatImageView ivGif = mView.findViewById(R.id.iv_avatar);
        ImageLoader.load(FloatingApplication.getInstance(), giftLightUp.getGiftIcon(), ivGif);
        View closeView = mView.findViewById(R.id.rl_gift_light_up);
        closeView.setOnClickListener(v -> {
            if (onGiftFloatClickListener != null) {
                onGiftFloatClickListener.onGiftFloatClicked(giftLightUp.getPopoUrl());
            }
        });

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, giftLightUp.getText());
    }

    //活动榜单提示
    private void startActivityAnimation(PayloadWrapper payload) {
        // Config-driven banner. The style JSON is looked up in KV under "ConfigPNG" with the
        // content style's key. bgConfig is required; jumpBtnConfig and imgShowConfig are optional
        // and drive the background, jump button and leading image. When no JSON is stored, bundled
        // default drawables are used at 280 x 34 dp.
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payload.getPayload();
        mView = View.inflate(getContext(), R.layout.item_float_app_business, null);
        ImageView bg = mView.findViewById(R.id.iv_bg_float);
        ImageView showImg = mView.findViewById(R.id.iv_user_avatar);
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        ImageView showBtnImg = mView.findViewById(R.id.iv_jump_button);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // No stored style for this key, so the bundled background and icon are used. The banner is
        // fixed at defaultWidth x defaultHeight dp, centred, and the jump button is hidden.
        if (KV.getAppInfoString("ConfigPNG", liveWishGiftWorld.getContentStyle().getStyleKey()).equals("")) {
            Glide.with(bg).load(R.drawable.ic_float_gift_bg).into(bg);
            Glide.with(showImg).load(R.drawable.ic_float_gift_icon).into(showImg);
            showImg.getLayoutParams().height = DensityUtil.dp2px(defaultHeight);
            showBtnImg.setVisibility(View.GONE);
            int bgHeight = DensityUtil.dp2px(defaultHeight);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtil.dp2px(defaultHeight);
            FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(DensityUtil.dp2px(defaultWidth), bgHeight);
            ll.gravity = Gravity.CENTER;
            mView.setLayoutParams(ll);
        } else {
            try {
                String payloadWrapperJson = KV.getAppInfoString("ConfigPNG", liveWishGiftWorld.getContentStyle().getStyleKey());
                JSONObject jsonObject = new JSONObject(payloadWrapperJson);
                String bgConfig = jsonObject.getString("bgConfig");
                // Missing optional keys become "", so the visibility and sizing branches below can
                // test them with equals("").
                String jumpBtnConfig = jsonObject.has("jumpBtnConfig") ? jsonObject.getString("jumpBtnConfig") : "";
                String imgShowConfig = jsonObject.has("imgShowConfig") ? jsonObject.getString("imgShowConfig") : "";
                ImgConfig imgConfig = BarrageStyleUtils.HolderInstance.INSTANCE
                        .getInstance()
                        .resoleImgConfig(bgConfig);
                ImgConfig jumpBtnConfigEntity = BarrageStyleUtils.HolderInstance.INSTANCE
                        .getInstance()
                        .resoleImgConfig(jumpBtnConfig);
                ImgConfig imgShowConfigEntity = BarrageStyleUtils.HolderInstance.INSTANCE
                        .getInstance()
                        .resoleImgConfig(imgShowConfig);
                // getPNGFilePath returns an empty path when there is no local path for the URL. In
                // that case the remote URL is loaded and neither this layout nor mView is resized
                // from the config.
                String localFilePath = PngDownLoader.getPNGFilePath(imgConfig.getBgUrl());
                // A width or height of 0 is replaced by the dp defaults, which the sizing below
                // converts to pixels.
                if (imgConfig.getWidth() == 0 || imgConfig.getHigh() == 0) {
                    imgConfig.setWidth(defaultWidth);
                    imgConfig.setHigh(defaultHeight);

                }
                if (localFilePath.isEmpty()) {
                    String url = imgConfig.getBgUrl();
                    Glide.with(bg).load(url).into(bg);
                } else {
                    // A local path whose file does not exist yet is not used; the image is loaded
                    // from the remote URL instead.
                    if (new File(localFilePath).exists()) {
                        GlideLoader.loadNoAnimation(this.getContext(), localFilePath, bg);
                    } else {
                        GlideLoader.loadNoAnimation(this.getContext(), imgConfig.getBgUrl(), bg);
                    }
                    // The config's height sets both this layout's height and the banner's. The
                    // config's width applies only to the banner, which is centred inside a
                    // full-width layout.
                    int bgHeight = DensityUtil.dp2px(imgConfig.getHigh());
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = bgHeight;
                    FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(DensityUtil.dp2px(imgConfig.getWidth()), bgHeight);
                    ll.gravity = Gravity.CENTER;
                    mView.setLayoutParams(ll);
                }
                // With no jump-button config the button is hidden. When a button is configured, it
                // is sized from its config only when a local path exists, as with the background.
                if (jumpBtnConfig.equals("")) {
                    showBtnImg.setVisibility(View.GONE);
                } else {
                    showBtnImg.setVisibility(View.VISIBLE);
                    String jumpBtnBack = PngDownLoader.getPNGFilePath(jumpBtnConfigEntity.getBgUrl());
                    if (jumpBtnBack.isEmpty()) {
                        Glide.with(showBtnImg).load(jumpBtnConfigEntity.getBgUrl()).into(showBtnImg);
                    } else {
                        if (new File(jumpBtnBack).exists()) {
                            GlideLoader.loadNoAnimation(this.getContext(), jumpBtnBack, showBtnImg);
                        } else {
                            GlideLoader.loadNoAnimation(this.getContext(), jumpBtnConfigEntity.getBgUrl(), showBtnImg);
                        }
                        ViewGroup.LayoutParams ll2 = showBtnImg.getLayoutParams();
                        ll2.height = DensityUtil.dp2px(jumpBtnConfigEntity.getHigh());
                        ll2.width = DensityUtil.dp2px(jumpBtnConfigEntity.getWidth());
                        showBtnImg.setLayoutParams(ll2);
                    }
                }
                // The leading image has three cases. With no imgShowConfig, the content's showImg
                // is loaded at the layout's own size. With a config but no bgUrl, the image is
                // resized from the config and showImg is loaded. With a bgUrl, the configured
                // image (local file or remote) is loaded at the config size.
                if (imgShowConfig.equals("")) {
                    GlideLoader.loadNoAnimation(this.getContext(), liveWishGiftWorld.getContentStyle().getShowImg(), showImg);
                } else {
                    if (imgShowConfigEntity.getBgUrl() == null || imgShowConfigEntity.getBgUrl().equals("")) {
                        ViewGroup.LayoutParams ll3 = showImg.getLayoutParams();
                        ll3.height = DensityUtil.dp2px(imgShowConfigEntity.getHigh());
                        ll3.width = DensityUtil.dp2px(imgShowConfigEntity.getWidth());
                        GlideLoader.loadNoAnimation(this.getContext(), liveWishGiftWorld.getContentStyle().getShowImg(), showImg);
                    } else {
                        String jumpBtnBack = PngDownLoader.getPNGFilePath(imgShowConfigEntity.getBgUrl());
                        if (jumpBtnBack.equals("")) {
                            ViewGroup.LayoutParams ll2 = showImg.getLayoutParams();
                            ll2.height = DensityUtil.dp2px(imgShowConfigEntity.getHigh());
                            ll2.width = DensityUtil.dp2px(imgShowConfigEntity.getWidth());
                            GlideLoader.loadNoAnimation(this.getContext(), liveWishGiftWorld.getContentStyle().getShowImg(), showImg);
                        } else {
                            if (new File(jumpBtnBack).exists()) {
                                GlideLoader.loadNoAnimation(this.getContext(), jumpBtnBack, showImg);
                            } else {
                                GlideLoader.loadNoAnimation(this.getContext(), imgShowConfigEntity.getBgUrl(), showImg);
                            }
                            ViewGroup.LayoutParams ll2 = showImg.getLayoutParams();
                            ll2.height = DensityUtil.dp2px(imgShowConfigEntity.getHigh());
                            ll2.width = DensityUtil.dp2px(imgShowConfigEntity.getWidth());
                        }
                    }

                }
            } catch (JSONException jsonException) {
                LogUtil.logErrorTagged("GiftFloatLayout", "飘屏解析异常， error = " + jsonException.getMessage());
                CrashReport.postCatchedException(new IllegalArgumentException("飘屏解析异常", jsonException));
            }
        }

        mView.setOnClickListener(view -> {
            // The content style's popoUrl takes precedence. The payload's own popoUrl is used only
            // when the style's URL is null or empty. After that, the payload type is reported to
            // the type listener either way.
            if (liveWishGiftWorld.getContentStyle() != null && !TextUtils.isEmpty(liveWishGiftWorld.getContentStyle().getPopoUrl())) {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(liveWishGiftWorld.getContentStyle().getPopoUrl());
                }
            } else {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(liveWishGiftWorld.getPopoUrl());
                }
            }
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payload.getPayloadType());
            }
        });

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        // This layout is resized before the banner is added here, which is the opposite order from
        // most other start methods. Both orders complete before the entry animation starts.
        setLayoutParams(layoutParams);
        addView(mView);
        // Relies on getContentStyle() being non-null, which the callers in addItem and
        // startBuyNobleAnimation check before routing here.
        doAnimator(tv_content, liveWishGiftWorld.getContentStyle().getText());
    }

    //主播等级升级提示，布局随主播等级变化
    private void startAnchorLevelUpgradeAnimation(PayloadWrapper payload) {
        // The layout is chosen by anchor level: below 3 normal, 3–4 level_3, 5–7 level_5, 8–10
        // level_8, 11–15 level_11, 16 and above level_16. Example: level 9 fails "< 8" and passes
        // "< 11", so it gets level_8. Missing expand info also gets the normal layout.
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payload.getPayload();
        ExpandJsonInfo expandJsonInfo = liveWishGiftWorld.getExpandJsonInfo();
        if (expandJsonInfo != null) {
            if (expandJsonInfo.getAnchorLevel() < 3) {
                mView = View.inflate(getContext(), R.layout.item_float_anchor_upgrade_normal, null);
            } else if (expandJsonInfo.getAnchorLevel() < 5) {
                mView = View.inflate(getContext(), R.layout.item_float_anchor_upgrade_level_3, null);
            } else if (expandJsonInfo.getAnchorLevel() < 8) {
                mView = View.inflate(getContext(), R.layout.item_float_anchor_upgrade_level_5, null);
            } else if (expandJsonInfo.getAnchorLevel() < 11) {
                mView = View.inflate(getContext(), R.layout.item_float_anchor_upgrade_level_8, null);
            } else if (expandJsonInfo.getAnchorLevel() < 16) {
                mView = View.inflate(getContext(), R.layout.item_float_anchor_upgrade_level_11, null);
            } else {
                mView = View.inflate(getContext(), R.layout.item_float_anchor_upgrade_level_16, null);
            }
        } else {
            mView = View.inflate(getContext(), R.layout.item_float_anchor_upgrade_normal, null);
        }
        View closeView = mView.findViewById(R.id.iv_cancel);
        // Despite the id iv_cancel, a tap does not dismiss the banner. It opens the payload's
        // popoUrl and reports the payload type.
        closeView.setOnClickListener(v -> {
            if (onGiftFloatClickListener != null) {
                onGiftFloatClickListener.onGiftFloatClicked(liveWishGiftWorld.getPopoUrl());
            }
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payload.getPayloadType());
            }
        });

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // This banner is 55 dp tall, taller than the 34 dp default, so this layout is resized to
        // fit it.
        layoutParams.height = DensityUtil.dp2px2(55);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, liveWishGiftWorld.getText());
    }

    //app跑马灯
    private void startAppActivityAnimation(PayloadWrapper payload) {
        // App-wide world banner built from an AppGiftWorld. It follows the same KV "ConfigPNG"
        // lookup as startActivityAnimation, but its defaults differ: the background is 345 x 27 dp
        // with a visible 44 x 22 dp jump button.
        AppGiftWorld appGiftWorld = (AppGiftWorld) payload.getPayload();
        mView = View.inflate(getContext(), R.layout.item_float_app_business, null);
        ImageView bg = mView.findViewById(R.id.iv_bg_float);
        ImageView showImg = mView.findViewById(R.id.iv_user_avatar);
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        ImageView showBtnImg = mView.findViewById(R.id.iv_jump_button);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // A non-empty stored style selects the config path. An empty one falls to the
        // bundled-drawable branch further down.
        if (!KV.getAppInfoString("ConfigPNG", appGiftWorld.getContentStyle().getStyleKey()).equals("")) {
            String payloadWrapperJson = KV.getAppInfoString("ConfigPNG", appGiftWorld.getContentStyle().getStyleKey());
            try {
                JSONObject jsonObject = new JSONObject(payloadWrapperJson);
                String bgConfig = jsonObject.getString("bgConfig");
                String jumpBtnConfig = jsonObject.has("jumpBtnConfig") ? jsonObject.getString("jumpBtnConfig") : "";
                String imgShowConfig = jsonObject.has("imgShowConfig") ? jsonObject.getString("imgShowConfig") : "";
                ImgConfig imgConfig = BarrageStyleUtils.HolderInstance.INSTANCE
                        .getInstance()
                        .resoleImgConfig(bgConfig);
                ImgConfig jumpBtnConfigEntity = BarrageStyleUtils.HolderInstance.INSTANCE
                        .getInstance()
                        .resoleImgConfig(jumpBtnConfig);
                ImgConfig imgShowConfigEntity = BarrageStyleUtils.HolderInstance.INSTANCE
                        .getInstance()
                        .resoleImgConfig(imgShowConfig);
                //获取本地路径
                String localFilePath = PngDownLoader.getPNGFilePath(imgConfig.getBgUrl());
                if (imgConfig.getWidth() == 0 || imgConfig.getHigh() == 0) {
                    imgConfig.setWidth(defaultWidth);
                    imgConfig.setHigh(defaultHeight);

                }
                if (localFilePath.isEmpty()) {
                    String url = imgConfig.getBgUrl();
                    Glide.with(bg).load(url).into(bg);
                } else {
                    if (new File(localFilePath).exists()) {
                        GlideLoader.loadNoAnimation(this.getContext(), localFilePath, bg);
                    } else {
                        GlideLoader.loadNoAnimation(this.getContext(), imgConfig.getBgUrl(), bg);
                    }
                    int bgHeight = DensityUtil.dp2px(imgConfig.getHigh());
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = DensityUtil.dp2px(imgConfig.getHigh());
                    FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(DensityUtil.dp2px(imgConfig.getWidth()), bgHeight);
                    ll.gravity = Gravity.CENTER;
                    mView.setLayoutParams(ll);
                }
                if (jumpBtnConfig.equals("")) {
                    showBtnImg.setVisibility(View.GONE);
                } else {
                    showBtnImg.setVisibility(View.VISIBLE);
                    String jumpBtnBack = PngDownLoader.getPNGFilePath(jumpBtnConfigEntity.getBgUrl());
                    if (jumpBtnBack.isEmpty()) {
                        Glide.with(showBtnImg).load(jumpBtnConfigEntity.getBgUrl()).into(showBtnImg);
                    } else {
                        if (new File(jumpBtnBack).exists()) {
                            GlideLoader.loadNoAnimation(this.getContext(), jumpBtnBack, showBtnImg);
                        } else {
                            GlideLoader.loadNoAnimation(this.getContext(), jumpBtnConfigEntity.getBgUrl(), showBtnImg);
                        }
                        ViewGroup.LayoutParams ll2 = showBtnImg.getLayoutParams();
                        ll2.height = DensityUtil.dp2px(jumpBtnConfigEntity.getHigh());
                        ll2.width = DensityUtil.dp2px(jumpBtnConfigEntity.getWidth());
                        showBtnImg.setLayoutParams(ll2);
                    }
                }
                // Unlike startActivityAnimation, the leading image is always resized from
                // imgShowConfigEntity and always shows the content's showImg. A configured bgUrl
                // for it is never loaded here.
                ViewGroup.LayoutParams ll3 = showImg.getLayoutParams();
                ll3.height = DensityUtil.dp2px(imgShowConfigEntity.getHigh());
                ll3.width = DensityUtil.dp2px(imgShowConfigEntity.getWidth());
                GlideLoader.loadNoAnimation(this.getContext(), appGiftWorld.getContentStyle().getShowImg(), showImg);
            } catch (JSONException jsonException) {
                LogUtil.logErrorTagged("GiftFloatLayout", "飘屏解析异常， error = " + jsonException.getMessage());
                CrashReport.postCatchedException(new IllegalArgumentException("飘屏解析异常", jsonException));
            }

        } else {
            // Bundled look: app background, progress icon and button image. This layout is 27 dp
            // tall and the centred banner is 345 x 27 dp.
            Glide.with(bg).load(R.drawable.ic_float_app).into(bg);
            Glide.with(showImg).load(R.drawable.ic_float_app_progress).into(showImg);
            showBtnImg.setVisibility(View.VISIBLE);
            Glide.with(showBtnImg).load(R.drawable.ic_float_app_btn).into(showBtnImg);
            ViewGroup.LayoutParams ll = showImg.getLayoutParams();
            ll.height = DensityUtil.dp2px(27);
            ViewGroup.LayoutParams ll2 = showBtnImg.getLayoutParams();
            ll2.height = DensityUtil.dp2px(22);
            ll2.width = DensityUtil.dp2px(44);
            showBtnImg.setLayoutParams(ll2);
            int bgHeight = DensityUtil.dp2px(27);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = bgHeight;
            FrameLayout.LayoutParams ll3 = new FrameLayout.LayoutParams(DensityUtil.dp2px(345), DensityUtil.dp2px(27));
            ll3.gravity = Gravity.CENTER;
            mView.setLayoutParams(ll3);
        }


        // Here the click always opens the content style's popoUrl, with no fallback to a
        // payload-level URL, and then reports the payload type.
        mView.setOnClickListener(view -> {
            if (onGiftFloatClickListener != null) {
                onGiftFloatClickListener.onGiftFloatClicked(appGiftWorld.getContentStyle().getPopoUrl());
            }
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payload.getPayloadType());
            }
        });

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        setLayoutParams(layoutParams);
        addView(mView);
        // getContentStyle() must be non-null. This line and the KV lookup above both dereference
        // it without a check.
        doAnimator(tv_content, appGiftWorld.getContentStyle().getText());
    }

    /**
     * Dating-success banner at 62 dp height. As in the other activity banners, the iv_cancel view
     * opens the popoUrl and reports the type instead of closing the banner.
     */
    private void startDatingSuccessAnimation(PayloadWrapper payload) {
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payload.getPayload();
        mView = View.inflate(getContext(), R.layout.item_float_activity_dating_success, null);
        LinearLayout llyFloat = mView.findViewById(R.id.llyFloat);
        ImageView ivIcon = mView.findViewById(R.id.iv_user_avatar);
        View closeView = mView.findViewById(R.id.iv_cancel);
        closeView.setOnClickListener(v -> {
            if (onGiftFloatClickListener != null) {
                onGiftFloatClickListener.onGiftFloatClicked(liveWishGiftWorld.getPopoUrl());
            }
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payload.getPayloadType());
            }
        });

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(62);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, liveWishGiftWorld.getText());
    }

    //龙帝诞生广播
    private void startDragonUPAnimation(PayloadWrapper payload) {
        // Loads the icon from the expand info, so getExpandJsonInfo() must be non-null here;
        // unlike the anchor-upgrade path, there is no null fallback.
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payload.getPayload();
        mView = View.inflate(getContext(), R.layout.item_float_activity_dragon_up, null);
        LinearLayout llyFloat = mView.findViewById(R.id.llyFloat);
        ImageView ivIcon = mView.findViewById(R.id.iv_user_avatar);
        ExpandJsonInfo expandJsonInfo = liveWishGiftWorld.getExpandJsonInfo();
        Glide.with(this.getContext()).load(expandJsonInfo.getIconUrl()).into(ivIcon);
        View closeView = mView.findViewById(R.id.iv_cancel);
        closeView.setOnClickListener(v -> {
            if (onGiftFloatClickListener != null) {
                onGiftFloatClickListener.onGiftFloatClicked(liveWishGiftWorld.getPopoUrl());
            }
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payload.getPayloadType());
            }
        });

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, liveWishGiftWorld.getText());
    }

    //龙帝诞生广播  找到更大龙帝
    private void startDragonUPSuperAnimation(PayloadWrapper payload) {
        // Same flow as startDragonUPAnimation with its own layout and a 47 dp height. The expand
        // info must likewise be non-null for the icon load.
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payload.getPayload();
        mView = View.inflate(getContext(), R.layout.item_float_activity_dragon_super_up, null);
        LinearLayout llyFloat = mView.findViewById(R.id.llyFloat);
        ImageView ivIcon = mView.findViewById(R.id.iv_user_avatar);
        ExpandJsonInfo expandJsonInfo = liveWishGiftWorld.getExpandJsonInfo();
        Glide.with(this.getContext()).load(expandJsonInfo.getIconUrl()).into(ivIcon);
        View closeView = mView.findViewById(R.id.iv_cancel);
        closeView.setOnClickListener(v -> {
            if (onGiftFloatClickListener != null) {
                onGiftFloatClickListener.onGiftFloatClicked(liveWishGiftWorld.getPopoUrl());
            }
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payload.getPayloadType());
            }
        });

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(47);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, liveWishGiftWorld.getText());
    }

    //按消息类型切换背景和图标的通用飘屏
    private void startFloatAnimation(PayloadWrapper payload) {
        // Generic slide banner whose background and icon are picked by payload type. The default
        // case reuses the 500B art. A null type returns before anything is added, although mView
        // has already been replaced by the unattached inflated view.
        mView = View.inflate(getContext(), R.layout.item_float_slide, null);
        PayloadType payloadType = payload.getPayloadType();
        if (payloadType == null) {
            return;
        }
        // Every type in this switch still needs a LiveWishGiftWorld payload because of this cast,
        // even types that other methods read as LiveGiftWorld or LiveGuard.
        LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payload.getPayload();
        ImageView ivBg = mView.findViewById(R.id.iv_float_bg);
        ImageView ivIcon = mView.findViewById(R.id.iv_float_icon);
        switch (payloadType) {
            case LIVE_GIFT_500B:
                ivBg.setImageResource(R.drawable.ic_float_bg_gift_500b);
                ivIcon.setImageResource(R.drawable.ic_float_app_progress);
                break;
            case LIVE_WINNING_SLIDE:
            case ROOM_WINNING_SLIDE:
                ivBg.setImageResource(R.drawable.ic_float_gift_bg);
                ivIcon.setImageResource(R.drawable.ic_float_gift_icon);
                break;
            case LIVE_LUCK_GIFT_SLIDE:
                ivBg.setImageResource(R.drawable.ic_float_bg_luck_gift);
                ivIcon.setImageResource(R.drawable.ic_float_icon_luck_gift);
                break;
            case LIVE_LUCK_STAR_SLIDE:
                ivBg.setImageResource(R.drawable.ic_float_bg_luck_star);
                ivIcon.setImageResource(R.drawable.ic_float_icon_luck_star);
                break;
            case LIVE_GUARD_BUY_SLIDE:
                ivBg.setImageResource(R.drawable.ic_float_bg_guard);
                ivIcon.setImageResource(R.drawable.ic_float_icon_guard);
                break;
            case LIVE_FANS_GROUP_SLIDE:
                ivBg.setImageResource(R.drawable.ic_float_bg_fans_group);
                ivIcon.setImageResource(R.drawable.ic_float_icon_fans_group);
                break;
            case WISH_POOL_GIFT_SLIDE:
            case ULIVE_ACTIVITY_SLIDE:
            case ROOM_WISH_POOL_GIFT_SLIDE:
                ivBg.setImageResource(R.drawable.ic_float_bg_wish_pool);
                ivIcon.setImageResource(R.drawable.ic_float_icon_wish_pool);
                break;
            default:
                ivBg.setImageResource(R.drawable.ic_float_bg_gift_500b);
                ivIcon.setImageResource(R.drawable.ic_float_app_progress);
                break;
        }
        MyTextView tv_content = mView.findViewById(R.id.tv_float_text);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setLayoutParams(layoutParams);
        addView(mView);
        doAnimator(tv_content, liveWishGiftWorld.getText());
    }

    public void startLuckDrawAnimationGift(PayloadWrapper payload) {
        // Luck-draw banner. For LIVE_LUCK_GIFT_SLIDE a tap goes to onUserClickType(url); other
        // types go to onGiftFloatClicked. In both cases the no-argument onUserClickType() is also
        // called.
        LiveGiftWorld liveWord = (LiveGiftWorld) payload.getPayload();
        mView = View.inflate(getContext(), R.layout.item_float_gift_luck, null);
        LinearLayout llyFloat = mView.findViewById(R.id.llyFloat);
        View ivClose = mView.findViewById(R.id.rl_gift_luck);
        ivClose.setOnClickListener(view -> {
            if (payload.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(liveWord.getPopoUrl());
                }
            } else {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(liveWord.getPopoUrl());
                }
            }
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onUserClickType();
            }
        });
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        // A null text is shown as an empty banner rather than passed to Html.fromHtml.
        tv_content.setText(Html.fromHtml(liveWord.getmText() == null ? "" : liveWord.getmText()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setLayoutParams(layoutParams);
        // Slides mView in from the right over 1300 ms, then hides it 3500 ms later.
        startLuckBoxAnim(mView, llyFloat);
    }

    public void startTrueLoveGroupAnimation(PayloadWrapper payload) {
        LiveGuard trueLoveGroup = (LiveGuard) payload.getPayload();
        mView = View.inflate(getContext(), R.layout.item_float_gift_true_love_group, null);
        LinearLayout llyFloat = mView.findViewById(R.id.llyFloat);
        View ivClose = mView.findViewById(R.id.rl_true_love_group);
        // Only LIVE_FANS_GROUP_SLIDE reacts to taps; for other types routed here the tap does
        // nothing.
        ivClose.setOnClickListener(view -> {
            if (payload.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(trueLoveGroup.getPopoUrl());
                }
            }
        });

        MyTextView tvContent = mView.findViewById(R.id.tv_content);
        tvContent.setText(Html.fromHtml(trueLoveGroup.getText() == null ? "" : trueLoveGroup.getText()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setLayoutParams(layoutParams);
        // Slide-in over 1300 ms, then hide() after 4500 ms.
        startTrueLoveGroupComputeAnim(mView, llyFloat);
    }

    public void startGuardAnimation(PayloadWrapper payload) {
        LiveGuard liveWord = (LiveGuard) payload.getPayload();
        // guardCode 1000 selects item_float_gift_guard, and every other code selects the anchor
        // variant. Both layouts must contain the same ids, llyFloat, rl_float_floor and
        // tv_content, which are looked up below.
        if (liveWord.getGuardCode() == 1000) {
            mView = View.inflate(getContext(), R.layout.item_float_gift_guard, null);
        } else {
            mView = View.inflate(getContext(), R.layout.item_float_gift_guard_anchor, null);
        }
        LinearLayout llyFloat = mView.findViewById(R.id.llyFloat);
        View ivClose = mView.findViewById(R.id.rl_float_floor);
        ivClose.setOnClickListener(view -> {
            // Both callbacks go to the type listener, so with no onUserClickTypeListener set a tap
            // on a guard banner is ignored.
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payload.getPayloadType());
                onUserClickTypeListener.onUserClickPoPoUrl(liveWord.getPopoUrl());
            }
        });

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, liveWord.getText());
    }

    public void startFloatAnimationGift(PayloadWrapper payload) {
        // Gift banner that scrolls its text by changing margins instead of using a marquee. The
        // HTML text is built here, content_tv and floatLayoutParams are set up for handler
        // messages 3 and 4, and doAnimator(false) starts the slide-in and scroll sequence.
        LiveGiftWorld liveWord = (LiveGiftWorld) payload.getPayload();
        mView = View.inflate(getContext(), R.layout.item_gift, null);
        // The scroll container swallows touches, so the text moves only through the margin changes
        // driven by starChangeLocation.
        setScroll(mView);
        AppCompatImageView ivAvatar = mView.findViewById(R.id.iv_avatar);
        ImageLoader.load(FloatingApplication.getInstance(), liveWord.getIconUrl(), ivAvatar);
        View ivClose = mView.findViewById(R.id.rl_float_item);
        ivClose.setOnClickListener(view -> {
            if (onGiftFloatClickListener != null) {
                onGiftFloatClickListener.onGiftFloatClicked(liveWord.getPopoUrl());
            }
        });
        content_tv = (TextView) mView.findViewById(R.id.content_tv);
        // textViewWidth is ScreenUtils.b() minus 148 dp, the visible width that the measured text
        // width is compared against to compute ext.
        textViewWidth = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(148);
        floatLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Clears the previous banner's scroll state. Otherwise a stale negative martin or ext
        // would carry over, and message 3 would apply the old offset to the new text.
        martin = 0;
        ext = 0;
        textLength = 0;
        floatLayoutParams.setMargins(
                0,
                0,
                0,
                0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);

        StringBuffer text = new StringBuffer();
        // With a source gift the text reads as a prize drawn inside that gift, naming the gift
        // count and name. Without one it reads as a plain gift from sender to receiver, with the
        // count and the diamond amount in brackets.
        if (liveWord.getSourceGift() != null) {
            text.append("<font color='#fff000'>")
                    .append(liveWord.getUser().getName())
                    .append("</font>")
                    .append("&nbsp;在")
                    .append(liveWord.getSourceGift().getName())
                    .append("中为&nbsp;")
                    .append("<font color='#fff000'>")
                    .append(liveWord.getReceiveUser().getName())
                    .append("&nbsp;</font>")
                    .append("开出了&nbsp;")
                    .append("<font color='#fff000'>")
                    .append(liveWord.getGiftCount())
                    .append("个")
                    .append(liveWord.getGiftName())
                    .append("</font>");
        } else {
            text.append("<font color='#f8e71c'>")
                    .append(liveWord.getUser().getName())
                    .append("&nbsp;")
                    .append("</font>")
                    .append("送给")
                    .append("&nbsp;")
                    .append("<font color='#f8e71c'>")
                    .append(liveWord.getReceiveUser().getName())
                    .append("&nbsp;")
                    .append("</font>")
                    .append(liveWord.getGiftName())
                    .append("&nbsp;")
                    .append("x")
                    .append(liveWord.getGiftCount())
                    .append("&nbsp;")
                    .append("(")
                    .append(liveWord.getAmount())
                    .append("钻石")
                    .append(")");
        }
        content_tv.setText(Html.fromHtml(text.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setLayoutParams(layoutParams);
        addView(mView);
        // false selects the scrolling path: measure the text, wait 3000 ms, then scroll off any
        // overflow before hiding.
        doAnimator(false);
    }

    private void startWishPoolStartAnimation(PayloadWrapper payload) {
        // Wish-pool banner used for LiveWishGiftWorld payloads that have no activity type match
        // and no contentStyle. Its height is the standard 34 dp.
        LiveWishGiftWorld payloadWarp = (LiveWishGiftWorld) payload.getPayload();
        mView = View.inflate(getContext(), R.layout.item_float_wish_pool_start, null);
        LinearLayout llyFloat = mView.findViewById(R.id.llyFloat);
        View ivClose = mView.findViewById(R.id.iv_cancel);
        ivClose.setOnClickListener(view -> {
            if (onGiftFloatClickListener != null) {
                onGiftFloatClickListener.onGiftFloatClicked(payloadWarp.getPopoUrl());
            }
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payload.getPayloadType());
            }
        });

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, payloadWarp.getText());
    }

    public void startSuperLuckyStarAnimation(PayloadWrapper payload) {
        LiveGiftWorld liveWord = (LiveGiftWorld) payload.getPayload();
        mView = View.inflate(getContext(), R.layout.item_float_gift_luckystar, null);
        AppCompatImageView ivImage = mView.findViewById(R.id.iv_avatar);
        LinearLayout llyFloat = mView.findViewById(R.id.llyFloat);
        // When the icon URL is empty the avatar view is removed from layout, so the text uses that
        // space.
        if (TextUtils.isEmpty(liveWord.getIconUrl())) {
            ivImage.setVisibility(View.GONE);
        } else {
            ivImage.setVisibility(View.VISIBLE);
            ImageLoader.load(FloatingApplication.getInstance(), liveWord.getIconUrl(), ivImage);
        }
        View ivClose = mView.findViewById(R.id.iv_cancel);
        ivClose.setOnClickListener(view -> {
            if (onGiftFloatClickListener != null) {
                onGiftFloatClickListener.onGiftFloatClicked(liveWord.getPopoUrl());
            }
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payload.getPayloadType());
            }
        });

        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setLayoutParams(layoutParams);
        doAnimator(tv_content, liveWord.getmText());
    }

    public void startSuperDrawAnimationGift(PayloadWrapper payload) {
        // Super-draw banner: circular user avatar and a MarqueeTextView. Its scale pop-in from
        // startSvgaComputeAnim is followed by a 5000 ms marquee and a scale-out. Taps are handled
        // only for LIVE_LUCK_GIFT_SLIDE.
        LiveGiftWorld liveWord = (LiveGiftWorld) payload.getPayload();
        mView = View.inflate(getContext(), R.layout.item_gift_luck, null);
        LinearLayout llyFloat = mView.findViewById(R.id.llyFloat);
        AppCompatImageView ivAvatar = mView.findViewById(R.id.iv_avatar);
        ImageLoader.loadCircle(FloatingApplication.getInstance(), liveWord.getUser().getAvatar(), ivAvatar);
        View ivClose = mView.findViewById(R.id.rl_super_luck);
        ivClose.setOnClickListener(view -> {
            if (payload.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType(liveWord.getPopoUrl());
                }
            }
        });
        MarqueeTextView tv_content = mView.findViewById(R.id.tv_content);
        tv_content.setText(Html.fromHtml(liveWord.getmText() == null ? "" : liveWord.getmText()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setLayoutParams(layoutParams);
        // The whole banner, not just the message row, scales in, and llyMsg is made visible when
        // the scale-in ends.
        startSvgaComputeAnim(mView, llyFloat, tv_content);
    }

    public void startUnionFloatAnimation500New(PayloadWrapper wrapper) {
        // Union 500B banner; it builds the same sender, gift and multiplier text as
        // startFloatAnimation500New on the floor layout.
        LiveGiftWorld liveWord = (LiveGiftWorld) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.item_float_floor, null);
        LinearLayout llyFloat = mView.findViewById(R.id.llyFloat);
        TextView tv_content = (MyTextView) mView.findViewById(R.id.tv_content);
        View ivClose = mView.findViewById(R.id.rl_float_floor);
        ivClose.setOnClickListener(view -> {
            if (onGiftFloatClickListener != null) {
                onGiftFloatClickListener.onGiftFloatClicked(liveWord.getPopoUrl());
            }
        });

        StringBuffer text = new StringBuffer();

        // The text names the sender, the gift name and the prize multiple, each wrapped in font
        // tags for colour.
        text.append("<font color='#fff000'>")
                .append(liveWord.getUser().getName())
                .append("</font>")
                .append("&nbsp;送")
                .append(liveWord.getGiftName())
                .append("&nbsp;")
                .append("<font color='#f8e71c'>中")
                .append(liveWord.getMultiple())
                .append("倍大奖")
                .append("</font>");

        tv_content.setText(Html.fromHtml(text.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setLayoutParams(layoutParams);
        // Slides in over 1300 ms, stays 4500 ms, then hide() slides it out and plays the next
        // queued payload.
        startTrueLoveGroupComputeAnim(mView, llyFloat);
    }

    public void startUnionFloatAnimationGift(PayloadWrapper wrapper) {
        // Union variant of the world-gift banner. It always uses the plain sender-to-receiver text
        // and then the same margin-scroll sequence via doAnimator(false).
        LiveGiftWorld liveWord = (LiveGiftWorld) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.item_gift, null);
        setScroll(mView);
        AppCompatImageView ivAvatar = mView.findViewById(R.id.iv_avatar);
        ImageLoader.load(FloatingApplication.getInstance(), liveWord.getIconUrl(), ivAvatar);
        View ivClose = mView.findViewById(R.id.rl_float_item);
        ivClose.setOnClickListener(view -> {
            if (onGiftFloatClickListener != null) {
                onGiftFloatClickListener.onGiftFloatClicked(liveWord.getPopoUrl());
            }
        });
        content_tv = (TextView) mView.findViewById(R.id.content_tv);
        textViewWidth = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(148);
        floatLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Resets the scroll state for the same reason as startFloatAnimationGift: a previous
        // offset must not leak into this banner.
        martin = 0;
        ext = 0;
        textLength = 0;
        floatLayoutParams.setMargins(
                0,
                0,
                0,
                0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);

        StringBuffer text = new StringBuffer();

        text.append("<font color='#f8e71c'>")
                .append(liveWord.getUser().getName())
                .append("&nbsp;")
                .append("</font>")
                .append("送给")
                .append("&nbsp;")
                .append("<font color='#f8e71c'>")
                .append(liveWord.getReceiveUser().getName())
                .append("&nbsp;")
                .append("</font>")
                .append(liveWord.getGiftName())
                .append("&nbsp;")
                .append("x")
                .append(liveWord.getGiftCount())
                .append("&nbsp;")
                .append("(")
                .append(liveWord.getAmount())
                .append("钻石")
                .append(")");

        content_tv.setText(Html.fromHtml(text.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setLayoutParams(layoutParams);
        addView(mView);
        doAnimator(false);
    }

    public void startFloatAnimation500New(PayloadWrapper wrapper) {
        // 500B floor banner, and also the fallback for any type not matched in addItem's idle
        // path. It casts the payload to LiveGiftWorld.
        LiveGiftWorld liveWord = (LiveGiftWorld) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.item_float_floor, null);
        LinearLayout llyFloat = mView.findViewById(R.id.llyFloat);
        TextView tv_content = (MyTextView) mView.findViewById(R.id.tv_content);
        View ivClose = mView.findViewById(R.id.rl_float_floor);
        ivClose.setOnClickListener(view -> {
            if (onGiftFloatClickListener != null) {
                onGiftFloatClickListener.onGiftFloatClicked(liveWord.getPopoUrl());
            }
        });

        StringBuffer text = new StringBuffer();

        text.append("<font color='#fff000'>")
                .append(liveWord.getUser().getName())
                .append("</font>")
                .append("&nbsp;送")
                .append(liveWord.getGiftName())
                .append("&nbsp;")
                .append("<font color='#f8e71c'>中")
                .append(liveWord.getMultiple())
                .append("倍大奖")
                .append("</font>");

        tv_content.setText(Html.fromHtml(text.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setLayoutParams(layoutParams);
        startTrueLoveGroupComputeAnim(mView, llyFloat);
    }

    private void startVIPAnimation(PayloadWrapper payload) {
        // VIP slide banner: head image plus server-provided HTML text, scrolled by margins through
        // doAnimator(false).
        LiveSlide liveSlide = (LiveSlide) payload.getPayload();
        mView = View.inflate(getContext(), R.layout.item_vip, null);
        setScroll(mView);
        AppCompatImageView ivAvatar = mView.findViewById(R.id.iv_avatar);
        ImageLoader.load(FloatingApplication.getInstance(), liveSlide.getHead(), ivAvatar);
        mView.findViewById(R.id.rl_float_item).setOnClickListener(view -> {
            if (onGiftFloatClickListener != null) {
                onGiftFloatClickListener.onGiftFloatClicked(liveSlide.getPopoUrl());
            }
        });

        content_tv = (TextView) mView.findViewById(R.id.content_tv);
        textViewWidth = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(148);
        floatLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Scroll state reset before the new text is measured at the end of the slide-in.
        martin = 0;
        ext = 0;
        textLength = 0;
        floatLayoutParams.setMargins(
                0,
                0,
                0,
                0);

        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);

        StringBuffer text = new StringBuffer();
        text.append(liveSlide.getText());
        content_tv.setText(Html.fromHtml(text.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dp2px2(34);
        setLayoutParams(layoutParams);
        addView(mView);
        doAnimator(false);
    }


    //官方广播
    public void startFloatTextAnimation(PayloadWrapper payload) {
        // Official broadcast banner. This layout wraps its content height, and the text scrolls as
        // a marquee after the slide-in.
        LiveText liveText = (LiveText) payload.getPayload();
        mView = View.inflate(getContext(), R.layout.item_float_text, null);
        setScroll(mView);

        mView.setOnClickListener(null);
        MyTextView tv_content = mView.findViewById(R.id.content_tv);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setLayoutParams(layoutParams);
        if (TextUtils.isEmpty(liveText.getText())) {
            tv_content.setText("");
        } else {
            tv_content.setText(Html.fromHtml(liveText.getText()));
        }
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        // Passes the already rendered plain text, which doAnimator sets again through
        // Html.fromHtml. Its length also sets how long the banner stays.
        doAnimator(tv_content, tv_content.getText().toString());
    }


    /**
     * Shrinks the view through 1, 0.1, 0.2, 0 on both axes over 400 ms. When that ends, message 1
     * is sent after 100 ms, so hide(mView) removes the banner and advances the queue.
     */
    public void closeSvgaComputeAnim(View view) {
        closeSvgaScaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1, 0.1f, 0.2f, 0f);
        closeSvgaScaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1, 0.1f, 0.2f, 0f);
        closeSvgaAnimatorSet = new AnimatorSet();
        closeSvgaAnimatorSet.playTogether(closeSvgaScaleXAnimator, closeSvgaScaleYAnimator);
        closeSvgaAnimatorSet.setDuration(400);
        closeSvgaAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {


            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mHandler.sendEmptyMessageDelayed(1, 100);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        closeSvgaAnimatorSet.start();
    }

    /**
     * Pops the view from 0.2 to 1.3 to 1 scale over 400 ms. When that ends it shows llyMsg and
     * starts the marquee. After 5000 ms it pauses the marquee and runs closeSvgaComputeAnim, so
     * the banner stays about 5.4 s before the exit slide.
     */
    public void startSvgaComputeAnim(View view, LinearLayout llyMsg, MarqueeTextView tv_content) {
        svgaScaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1.3f, 1f);
        svgaScaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1.3f, 1f);
        svgaAnimatorSet = new AnimatorSet();
        svgaAnimatorSet.playTogether(svgaScaleXAnimator, svgaScaleYAnimator);
        svgaAnimatorSet.setDuration(400);
        svgaAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                llyMsg.setVisibility(View.VISIBLE);
                tv_content.setRndDuration(5000);
                tv_content.startScroll();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeSvgaComputeAnim(view);
                        tv_content.pauseScroll();
                    }
                }, 5000);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        svgaAnimatorSet.start();
    }

    public void startTrueLoveGroupComputeAnim(View view, LinearLayout llyMsg) {
        // Animates mView, not the view parameter. llyMsg is made non-focusable while it slides so
        // that it does not take focus mid-animation, and focus is restored at the end.
        trueLoveGroupAnimator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0f);
        //禁用滑动
        llyMsg.setFocusable(false);
        llyMsg.setFocusableInTouchMode(false);
        trueLoveGroupAnimator.setDuration(1300);
        trueLoveGroupAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                llyMsg.setFocusable(true);
                llyMsg.setFocusableInTouchMode(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // hide() acts on mView at the moment it runs, 4500 ms after the slide-in
                        // ends.
                        hide();
                    }
                }, 4500);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        trueLoveGroupAnimator.start();
    }

    /**
     * Expands the view's width from 0 to (DensityUtil.getScreenWidth() - 30 dp) × fraction over
     * 400 ms at a fixed 64 dp height. Example: with that width at 990 px, the animated value 0.5
     * gives a width of 495 px. It then rotates the view for 5000 ms and collapses it.
     */
    public void startFloatComputeAnim(View view) {

        //展开动画
        ValueAnimator anim = ValueAnimator.ofFloat(0.0F, 1.0F);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
                layoutParams.width = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(30)) * currentValue);
                layoutParams.height = DensityUtil.dp2px(64);
                mView.setLayoutParams(layoutParams);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setAnimation(view);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The rotation is cleared before the collapse, so the width shrink is not
                        // applied to a still-rotating view.
                        view.clearAnimation();
                        startCloseFloatComputeAnim();
                    }
                }, 5000);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        anim.setDuration(400);
        anim.start();
    }

    /**
     * Reverses the expansion width from full to 0 over 400 ms, at a 170 dp height, then sends
     * message 1 after 100 ms to remove the banner and advance the queue.
     */
    public void startCloseFloatComputeAnim() {
        //收起动画
        ValueAnimator anim = ValueAnimator.ofFloat(1.0F, 0.0F);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentValue = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
                layoutParams.width = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(30)) * currentValue);
                layoutParams.height = DensityUtil.dp2px(170);
                mView.setLayoutParams(layoutParams);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mHandler.sendEmptyMessageDelayed(1, 100);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        anim.setDuration(400);
        anim.start();
    }

    public void startLuckBoxAnim(View view, LinearLayout llyMsg) {
        // Same slide-in as the true-love-group animation, but it stays 3500 ms before hide().
        luckBoxAnimator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0f);
        //禁用滑动
        llyMsg.setFocusable(false);
        llyMsg.setFocusableInTouchMode(false);
        luckBoxAnimator.setDuration(1300);
        luckBoxAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                llyMsg.setFocusable(true);
                llyMsg.setFocusableInTouchMode(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, 3500);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        luckBoxAnimator.start();
    }

    //逐步左移文字，直到超出部分全部显示后关闭
    private void starChangeLocation() {
        run = true;
        new Thread() {
            @Override
            public void run() {
                super.run();

                while (run) {
                    Handler handler = mHandler;
                    if (handler == null) {
                        break;
                    }
                    martin -= speed;
                    // ext < 0 means the text already fits in textViewWidth. The margin snaps back
                    // to 0, nothing scrolls, and the banner hides 1200 ms later.
                    if (ext < 0) {
                        martin = 0;
                        run = false;
                        handler.sendEmptyMessage(3);
                        handler.sendEmptyMessageDelayed(1, 1200);

                    } else {
                        handler.sendEmptyMessage(3);
                        // Stops at the first tick where the whole overflow has been revealed. With
                        // a speed that does not divide ext, martin may pass -ext by up to speed -
                        // 1 px.
                        if (martin <= -ext) {
                            handler.sendEmptyMessageDelayed(1, 1200);
                            run = false;
                        }
                    }
                    try {
                        // Tick length; together with speed this sets the scroll rate, for example
                        // 4 px per 40 ms is 100 px per second.
                        sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }.start();
    }

    /**
     * Slides the given view out to -(screenWidth + 200), matching the screenWidth + 200 start
     * offset of doAnimator(boolean), over 500 ms. Removal and dequeueing happen only in
     * onAnimationEnd.
     */
    private void hide(View view) {
        hideViewAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f, -screenWidth - 200f);

        hideViewAnimator.setDuration(500);
        hideViewAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                removeView(view);
                // The head of the merged queue is also removed from its bucket. Otherwise the next
                // enqueue would rebuild payloadWrapperList from the buckets and replay it. addItem
                // then starts it directly, because the banner was just removed and the layout has
                // no child.
                if (!payloadWrapperList.isEmpty()) {
                    PayloadWrapper payloadWrapper = payloadWrapperList.remove(0);
                    payloadWrapperListZero.remove(payloadWrapper);
                    payloadWrapperListOne.remove(payloadWrapper);
                    payloadWrapperListTwo.remove(payloadWrapper);
                    payloadWrapperListThree.remove(payloadWrapper);
                    payloadWrapperListFour.remove(payloadWrapper);
                    payloadWrapperListFive.remove(payloadWrapper);
                    payloadWrapperListSix.remove(payloadWrapper);
                    payloadWrapperListSeven.remove(payloadWrapper);
                    payloadWrapperListEight.remove(payloadWrapper);
                    addItem(payloadWrapper);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        hideViewAnimator.start();
    }

    /**
     * Same as hide(View), but it targets mView and slides only to -screenWidth. The start methods
     * whose timers call it slide in from screenWidth.
     */
    private void hide() {
        hideAnimator = ObjectAnimator.ofFloat(mView, "translationX", 0f, -screenWidth);

        hideAnimator.setDuration(500);
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Removing the view before calling addItem is what lets addItem see zero children
                // and start the next payload instead of queuing it again.
                removeView(mView);
                if (!payloadWrapperList.isEmpty()) {
                    PayloadWrapper payloadWrapper = payloadWrapperList.remove(0);
                    payloadWrapperListZero.remove(payloadWrapper);
                    payloadWrapperListOne.remove(payloadWrapper);
                    payloadWrapperListTwo.remove(payloadWrapper);
                    payloadWrapperListThree.remove(payloadWrapper);
                    payloadWrapperListFour.remove(payloadWrapper);
                    payloadWrapperListFive.remove(payloadWrapper);
                    payloadWrapperListSix.remove(payloadWrapper);
                    payloadWrapperListSeven.remove(payloadWrapper);
                    payloadWrapperListEight.remove(payloadWrapper);
                    addItem(payloadWrapper);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        hideAnimator.start();
    }


    /**
     * Consumes every touch on the scroll_float container, so the user cannot scroll the text; only
     * the margin changes from starChangeLocation move it.
     */
    private void setScroll(View mView) {
        mView.findViewById(R.id.scroll_float).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Slides mView in from screenWidth + 200 over 1300 ms. With is500 it hides 3000 ms after
     * arrival. Otherwise it measures content_tv, computes ext, and starts margin scrolling 3000 ms
     * later through message 4. All callers in this class pass false.
     */
    private void doAnimator(boolean is500) {
        ObjectAnimator doAnimator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth + 200f, 0f);
        doAnimatorTranslationX = doAnimator;
        doAnimator.setDuration(1300);
        doAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (is500) {
                    mHandler.sendEmptyMessageDelayed(1, 3000);
                } else {
                    // Measured only after the 1300 ms slide-in, when content_tv has been laid out.
                    // Example: text measured at 900 px against a textViewWidth of 700 px gives ext
                    // = 200, so 200 px are scrolled.
                    textLength = content_tv.getMeasuredWidth();
                    ext = textLength - textViewWidth;
                    mHandler.sendEmptyMessageDelayed(4, 3000);

                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        doAnimator.start();
    }


    /**
     * Slides a text banner in from screenWidth over 1300 ms. While it moves, ellipsizing is off
     * and the view is not focusable; afterwards it switches to marquee ellipsizing and focusable.
     * It hides after a time derived from the text length. A null text is shown as an empty string.
     */
    private void doAnimator(MyTextView tv_content, String text) {
        if (text == null) {
            text = "";
        }
        String finalText = text;
        ObjectAnimator doAnimator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0f);
        doAnimatorTextTranslationX = doAnimator;
        tv_content.setEllipsize(null);
        tv_content.setText(Html.fromHtml(finalText));
        tv_content.setFocusable(false);
        tv_content.setFocusableInTouchMode(false);

        doAnimator.setDuration(1300);
        doAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The display time is 173 ms per character of the rendered text, not of the HTML
                // source. Example: 30 visible characters give 5190 ms. Empty text gives 0, so the
                // banner hides right after it arrives.
                long showTime = tv_content.getText().toString().length() * 173L;

                tv_content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv_content.setFocusable(true);
                tv_content.setFocusableInTouchMode(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        hide();
                    }
                }, showTime);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        doAnimator.start();
    }

    /**
     * Renders the view into a new RGB_565 bitmap of its current size. The view must already be
     * laid out, because Bitmap.createBitmap throws IllegalArgumentException for a width or height
     * of 0.
     */
    private Bitmap loadBitmapFromView(View v) {
        int w = v.getWidth();
        int h = v.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);

        c.drawColor(getResources().getColor(R.color.transparent));

        v.draw(c);

        return bmp;
    }

    /**
     * 设置支持Html
     *
     * @param tv             TextView
     * @param htmlMsgString HTML文本
     */
    private void setHtmlContent(TextView tv, String htmlMsgString) {
        // Parses HTML with image tags loaded at 14 dp, then swaps each ImageSpan for a
        // baseline-aligned StickerSpan over the same range. Null input is treated as empty. Any
        // exception is only printed, and the TextView's text is left unchanged.
        Html.ImageGetter imageGetter = new HtmlImageGetter(tv, DensityUtil.dp2px(14));
        try {
            Spanned spanned = Html.fromHtml(htmlMsgString == null ? "" : htmlMsgString, imageGetter, null);

            // Spans are replaced only when the result is a SpannableStringBuilder, since only that
            // type can be changed in place.
            if (spanned instanceof SpannableStringBuilder) {
                int length = spanned.length();
                ImageSpan[] images = spanned.getSpans(0, length, ImageSpan.class);
                for (ImageSpan span : images) {
                    int start = spanned.getSpanStart(span);
                    int end = spanned.getSpanEnd(span);
                    Drawable drawable = span.getDrawable();
                    StickerSpan imageSpan = new StickerSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    ((SpannableStringBuilder) spanned).setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) spanned).removeSpan(span);
                }
            }
            tv.setText(spanned);
            tv.setLineSpacing(4, 1);
            tv.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startFloatAnimation500(PayloadWrapper payloadWrapper) {

    }

    /**
     * Rebuilds the merged queue from the buckets in order Zero to Eight. Priority comes only from
     * this order, and arrival order is kept within each bucket. The list is a new object, so
     * hide() pops from the current one.
     */
    private void setPayloadWrapperList() {
        List<PayloadWrapper> payloadWrappers = new ArrayList<>();
        payloadWrappers.addAll(payloadWrapperListZero);   // 0
        payloadWrappers.addAll(payloadWrapperListOne);    // 1
        payloadWrappers.addAll(payloadWrapperListTwo);    // 2
        payloadWrappers.addAll(payloadWrapperListThree);  // 3
        payloadWrappers.addAll(payloadWrapperListFour);   // 4
        payloadWrappers.addAll(payloadWrapperListFive);   // 5
        payloadWrappers.addAll(payloadWrapperListSix);    // 6
        payloadWrappers.addAll(payloadWrapperListSeven);  // 7
        payloadWrappers.addAll(payloadWrapperListEight);  // 8
        this.payloadWrapperList = payloadWrappers;
    }

    /**
     * Drops every queued payload but leaves the current banner, its timers and its animators
     * running. clearAnimation, by contrast, also stops those.
     */
    public void reset() {
        payloadWrapperList.clear();
        payloadWrapperListZero.clear();
        payloadWrapperListOne.clear();
        payloadWrapperListTwo.clear();
        payloadWrapperListThree.clear();
        payloadWrapperListFour.clear();
        payloadWrapperListFive.clear();
        payloadWrapperListSix.clear();
        payloadWrapperListSeven.clear();
        payloadWrapperListEight.clear();
    }

    public void setOnGiftFloatClickListener(OnGiftFloatClickListener onGiftFloatClickListener) {
        this.onGiftFloatClickListener = onGiftFloatClickListener;
    }

    public void setOnUserClickTypeListener(OnUserClickTypeListener onUserClickTypeListener) {
        this.onUserClickTypeListener = onUserClickTypeListener;
    }

    /**
     * Receives the URL a banner should open when tapped, usually the payload's popoUrl.
     */
    public interface OnGiftFloatClickListener {
        void onGiftFloatClicked(String url);
    }


    /**
     * onUserClickType(url) is used by luck-draw, super-draw and fans-group taps. The no-argument
     * form fires after every luck-draw tap, onUserClickPoPoUrl only for guard banners, and
     * onClickPayloadType reports which payload type was tapped.
     */
    public interface OnUserClickTypeListener {
        void onUserClickType();

        void onUserClickType(String url);

        void onUserClickPoPoUrl(String url);

        void onClickPayloadType(PayloadType payloadType);
    }


    /**
     * Overrides View.clearAnimation, so any call to it on this layout tears everything down: it
     * clears the queues, removes pending handler messages, drops listeners and cancels animators.
     * mHandler is left null, and the start and hide paths post to it, so the layout takes no
     * further banners after this.
     */
    @Override
    public void clearAnimation() {
        payloadWrapperList.clear();
        payloadWrapperListZero.clear();
        payloadWrapperListOne.clear();
        payloadWrapperListTwo.clear();
        payloadWrapperListThree.clear();
        payloadWrapperListFour.clear();
        payloadWrapperListFive.clear();
        payloadWrapperListSix.clear();
        payloadWrapperListSeven.clear();
        payloadWrapperListEight.clear();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        onGiftFloatClickListener = null;
        onUserClickTypeListener = null;

        if (luckBoxAnimator != null) {
            // Listeners are removed before cancel because cancelling a running animator also
            // delivers onAnimationEnd. That would otherwise run the hide and dequeue callbacks or
            // post to the nulled handler.
            luckBoxAnimator.removeAllListeners();
            if (luckBoxAnimator.isRunning()) {
                luckBoxAnimator.cancel();
            }
        }
        luckBoxAnimator = null;

        if (svgaScaleXAnimator != null) {
            svgaScaleXAnimator.removeAllListeners();
            if (svgaScaleXAnimator.isRunning()) {
                svgaScaleXAnimator.cancel();
            }
        }
        svgaScaleXAnimator = null;

        if (svgaScaleYAnimator != null) {
            svgaScaleYAnimator.removeAllListeners();
            if (svgaScaleYAnimator.isRunning()) {
                svgaScaleYAnimator.cancel();
            }
        }
        svgaScaleYAnimator = null;

        if (svgaAnimatorSet != null) {
            svgaAnimatorSet.removeAllListeners();
            if (svgaAnimatorSet.isRunning()) {
                svgaAnimatorSet.cancel();
            }
        }
        svgaAnimatorSet = null;

        if (trueLoveGroupAnimator != null) {
            trueLoveGroupAnimator.removeAllListeners();
            if (trueLoveGroupAnimator.isRunning()) {
                trueLoveGroupAnimator.cancel();
            }
        }
        trueLoveGroupAnimator = null;

        if (closeSvgaScaleXAnimator != null) {
            closeSvgaScaleXAnimator.removeAllListeners();
            if (closeSvgaScaleXAnimator.isRunning()) {
                closeSvgaScaleXAnimator.cancel();
            }
        }
        closeSvgaScaleXAnimator = null;

        if (closeSvgaScaleYAnimator != null) {
            closeSvgaScaleYAnimator.removeAllListeners();
            if (closeSvgaScaleYAnimator.isRunning()) {
                closeSvgaScaleYAnimator.cancel();
            }
        }
        closeSvgaScaleYAnimator = null;

        if (closeSvgaAnimatorSet != null) {
            closeSvgaAnimatorSet.removeAllListeners();
            if (closeSvgaAnimatorSet.isRunning()) {
                closeSvgaAnimatorSet.cancel();
            }
        }
        closeSvgaAnimatorSet = null;

        if (doAnimatorTranslationX != null) {
            doAnimatorTranslationX.removeAllListeners();
            if (doAnimatorTranslationX.isRunning()) {
                doAnimatorTranslationX.cancel();
            }
        }
        doAnimatorTranslationX = null;

        if (doAnimatorTextTranslationX != null) {
            doAnimatorTextTranslationX.removeAllListeners();
            if (doAnimatorTextTranslationX.isRunning()) {
                doAnimatorTextTranslationX.cancel();
            }
        }
        doAnimatorTextTranslationX = null;

        if (hideViewAnimator != null) {
            hideViewAnimator.removeAllListeners();
            if (hideViewAnimator.isRunning()) {
                hideViewAnimator.cancel();
            }
        }
        hideViewAnimator = null;

        if (hideAnimator != null) {
            hideAnimator.removeAllListeners();
            if (hideAnimator.isRunning()) {
                hideAnimator.cancel();
            }
        }
        hideAnimator = null;

        // Makes the scroll thread leave its loop at its next check, at most one 40 ms tick later.
        run = false;
    }
}
