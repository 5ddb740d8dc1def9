/*
 * Shows one floating announcement banner at a time for live-room events (big gifts, wins, guard
 * and fan-group purchases, wish-pool and operations activities, notices, noble purchases) and
 * queues the rest. addItem is the only entry point the queue uses: with no child present it
 * inflates a layout matched to the payload type and starts that layout's entrance animation; with
 * a child present it files the payload into one of eight category lists and rebuilds the flat
 * payloadWrapperList from them in a fixed order. Every banner ends in hide() or hide(View), whose
 * end listener removes the view and passes the head of payloadWrapperList back to addItem, so the
 * queue drains one item per exit. The current view, the scrolling-text fields and mHandler are
 * shared by all paths, and clearAnimation tears them down.
 */
package os.imlive.main.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import os.imlive.framework.utils.GlideLoader;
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
 * FrameLayout that holds the current banner as its child; addItem treats getChildCount() > 0 as
 * "busy" and only builds a new banner when the layout is empty.
 */
public class UnionGiftFloatLayout extends FrameLayout {

    /**
     * Banner currently being shown. Each start path overwrites it, and the slide animators,
     * handler message 1 and the width animators all act on whatever it holds when they run, not on
     * the view that existed when they were scheduled.
     */
    private View mView;

    /**
     * Loop flag for the background thread started by starChangeLocation. Every start path sets it
     * to false, which makes a thread left over from an earlier banner leave its loop at the next
     * check; the thread also clears it itself once scrolling is done.
     */
    private volatile boolean run = false;
    /**
     * Pixels the text margin moves on each 40 ms tick of the scroll thread; every start path sets
     * it to dp2px(1.5f).
     */
    private int speed = 0;
    /**
     * Current left margin of content_tv in pixels. It starts at 0, falls by speed each tick toward
     * -ext, and handler message 3 applies it through floatLayoutParams.
     */
    private int martin;
    private TextView content_tv;
    /**
     * Filled once in init from ScreenUtils.b() and used as the off-screen start or end offset of
     * every horizontal slide in this class.
     */
    private int screenWidth;
    /**
     * Amount by which the text is wider than its box: textLength minus textViewWidth, computed
     * when the doAnimator(false) entrance ends. A negative value means the text fits and the
     * scroll thread stops on its first tick.
     */
    private int ext;
    /**
     * Box width the scrolling text must fit into: ScreenUtils.b() minus dp2px(148), set by the
     * gift and VIP scroll paths.
     */
    private int textViewWidth;
    /**
     * Measured width of content_tv after the entrance animation; only meaningful once layout has
     * happened, which is why it is read in onAnimationEnd.
     */
    private int textLength;

    /**
     * Fallback size passed through dp2px when a style config's background has a width or height of
     * 0.
     */
    private final int defaultWidth = 280;
    private final int defaultHeight = 34;

    /**
     * Receives the click URL of a banner; every click handler checks it for null, and
     * clearAnimation sets it to null.
     */
    private OnGiftFloatClickListener onGiftFloatClickListener;
    /**
     * Receives click-type events; several banners call two of its methods on one tap, and
     * clearAnimation sets it to null.
     */
    private OnUserClickTypeListener onUserClickTypeListener;

    /**
     * Layout params shared with content_tv in the scroll paths. Message 3 rewrites the left margin
     * of this same object and sets it again, so it must be the instance attached to content_tv.
     */
    private FrameLayout.LayoutParams floatLayoutParams;

    /**
     * Both constructors only run init. Every start path reads getLayoutParams() and writes width
     * and height into it, so this layout has to be attached to a parent with params before addItem
     * is called.
     */
    public UnionGiftFloatLayout(Context context) {
        super(context);
        init();
    }

    public UnionGiftFloatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * Caches ScreenUtils.b() once; it is not refreshed later, so a change in that value after
     * construction does not reach the slide offsets.
     */
    private void init() {
        screenWidth = ScreenUtils.getScreenWidth();
    }

    /**
     * Appends the wrapper only when it is non-null; a null wrapper leaves the list unchanged.
     */
    private void addListItem(List<PayloadWrapper> payloadWrapperList, PayloadWrapper payloadWrapperOne) {
        if (payloadWrapperOne != null) {
            payloadWrapperList.add(payloadWrapperOne);
        }
    }

    /**
     * 消息队列
     */
    private List<PayloadWrapper> payloadWrapperList = new ArrayList<>();

    /**
     * 消息队列 飘屏与贵族购买
     */
    private List<PayloadWrapper> payloadWrapperListOne = new ArrayList<>();

    /**
     * 消息队列 全站礼物
     */
    private List<PayloadWrapper> payloadWrapperListTwo = new ArrayList<>();

    /**
     * 消息队列 守护购买
     */
    private List<PayloadWrapper> payloadWrapperListThree = new ArrayList<>();

    /**
     * 消息队列 粉丝团
     */
    private List<PayloadWrapper> payloadWrapperListFour = new ArrayList<>();

    /**
     * 消息队列 中奖、幸运礼物与活动
     */
    private List<PayloadWrapper> payloadWrapperListFive = new ArrayList<>();

    /**
     * 消息队列 公告
     */
    private List<PayloadWrapper> payloadWrapperListSix = new ArrayList<>();

    /**
     * 500B礼物（style为1）
     */
    private List<PayloadWrapper> payloadWrapperListSeven = new ArrayList<>();

    /**
     * 其他消息
     */
    private List<PayloadWrapper> payloadWrapperListEight = new ArrayList<>();


    /**
     * Installs a touch listener on R.id.ll that returns true for every event, so that view's own
     * touch handling, including click detection, never runs; clicks are handled by listeners on
     * other views of the banner.
     */
    private void setScroll(View mView) {
        mView.findViewById(R.id.ll).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * Exit reached through handler message 1: slides the view left from 0 to -(screenWidth + 200)
     * over 500 ms, 200 px further than hide(). The end listener removes the view and starts the
     * next queued payload.
     */
    private void hide(View mView) {
        hideViewAnimator = ObjectAnimator.ofFloat(mView, "translationX", 0.0f, -screenWidth - 200);
        hideViewAnimator.setDuration(500);
        hideViewAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Removing the view first brings getChildCount() to zero, so the addItem call
                // below shows the next payload instead of queueing it again.
                removeView(mView);
                if (payloadWrapperList.size() > 0) {
                    // The head is removed from the flat list and from every category list.
                    // setPayloadWrapperList rebuilds the flat list from the category lists on each
                    // new enqueue, so leaving it in any category list would bring it back.
                    // remove(Object) drops only the first matching element.
                    PayloadWrapper next = payloadWrapperList.remove(0);
                    payloadWrapperListOne.remove(next);
                    payloadWrapperListTwo.remove(next);
                    payloadWrapperListThree.remove(next);
                    payloadWrapperListFour.remove(next);
                    payloadWrapperListFive.remove(next);
                    payloadWrapperListSix.remove(next);
                    payloadWrapperListSeven.remove(next);
                    payloadWrapperListEight.remove(next);
                    // With the child gone, addItem takes its "show now" branch; if the flat list
                    // was empty the layout simply stays empty until the next addItem.
                    addItem(next);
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
     * Grows mView's width from 0 to getScreenWidth() minus dp2px(30) over 400 ms at dp2px(64)
     * height, then spins the given view with setAnimation for 5 s before the closing animation.
     * Example: if getScreenWidth() is 1080 and dp2px(30) is 90, curValue 0.5 gives a width of
     * (1080 - 90) * 0.5 = 495 px.
     */
    public void startFloatComputeAnim(final View view) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
//                计算动画时间点
                float curValue = (float) animation.getAnimatedValue();
//                重置高度值
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mView.getLayoutParams();
                // The cast just above needs mView to be a child of this FrameLayout already, so
                // this animator may only start after addView.
                params.width = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(30)) * curValue);
                params.height = DensityUtil.dp2px(64);
                mView.setLayoutParams(params);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setAnimation(view);
                // The 5 s delay is held only by mHandler, not by an animator field; clearAnimation
                // drops it through removeCallbacksAndMessages.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the rotation started by setAnimation before the width shrinks back
                        // to 0.
                        view.clearAnimation();
                        startCloseFloatComputeAnim();
                    }
                }, 5000);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setDuration(400);
        valueAnimator.start();
    }

    /**
     * Reverse of startFloatComputeAnim: width goes from full back to 0 over 400 ms, at dp2px(170)
     * height, and 100 ms after it ends message 1 runs hide(mView), which removes the banner and
     * dequeues the next one.
     */
    public void startCloseFloatComputeAnim() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
//                计算动画时间点
                float curValue = (float) animation.getAnimatedValue();
//                重置高度值
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mView.getLayoutParams();
                params.width = (int) ((DensityUtil.getScreenWidth() - DensityUtil.dp2px(30)) * curValue);
                params.height = DensityUtil.dp2px(170);
                mView.setLayoutParams(params);
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Message 1 goes to hide(mView); the 100 ms gap lets the last width update be laid
                // out before the slide-out starts.
                mHandler.sendEmptyMessageDelayed(1, 100);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setDuration(400);
        valueAnimator.start();
    }


    /**
     * Held in a field so clearAnimation can strip its listeners and cancel it.
     */
    private ObjectAnimator doAnimatorTextTranslationX;

    /**
     * Entrance for the plain text banners: sets the HTML text, slides mView in from screenWidth to
     * 0 over 1300 ms, then switches on marquee and focus and schedules hide() after 173 ms per
     * rendered character. Example: a text that renders to 20 characters stays 20 * 173 = 3460 ms
     * after the slide ends.
     */
    private void doAnimator(final MyTextView tv_content, String text) {
        // A null text becomes empty; the stay time then works out to 0 ms, so hide() runs right
        // after the entrance.
        text = text == null ? "" : text;
        doAnimatorTextTranslationX = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        // Marquee ellipsizing and focus stay off while the view is still sliding; both are enabled
        // only in onAnimationEnd.
        tv_content.setEllipsize(null);
        tv_content.setText(Html.fromHtml(text));
        tv_content.setFocusable(false);
        tv_content.setFocusableInTouchMode(false);
        doAnimatorTextTranslationX.setDuration(1300);
        doAnimatorTextTranslationX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Counts the characters of the text after Html.fromHtml, so markup tags do not
                // lengthen the stay; only visible characters count.
                final long timeNum = tv_content.getText().toString().length();
                tv_content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                tv_content.setFocusable(true);
                tv_content.setFocusableInTouchMode(true);
                // The delay is timeNum * 173 ms, held by mHandler; hide() then slides mView out to
                // -screenWidth and dequeues.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, timeNum * 173);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        doAnimatorTextTranslationX.start();
    }

    /**
     * Held in a field so clearAnimation can strip its listeners and cancel it.
     */
    private ObjectAnimator doAnimatorTranslationX;

    //入场离场动画

    private void doAnimator(final boolean is500) {
        // Entrance for the scroll-text paths: slides mView in from screenWidth + 200 over 1300 ms.
        // With is500 true, message 1 hides it 3 s after the slide; otherwise the text overflow is
        // measured and message 4 starts the scroll thread after the same 3 s pause.
        doAnimatorTranslationX = ObjectAnimator.ofFloat(mView, "translationX", screenWidth + 200, 0);
        doAnimatorTranslationX.setDuration(1300);
        doAnimatorTranslationX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (is500) {
                    mHandler.sendEmptyMessageDelayed(1, 3000);
                } else {
                    // Read here because content_tv only has a real measured width after the banner
                    // has been laid out. Example: text measuring 900 px in a box of 600 px gives
                    // ext = 300, the distance the scroll thread will move it.
                    textLength = content_tv.getMeasuredWidth();
                    ext = textLength - textViewWidth;
                    // The 3 s pause leaves the start of the text readable before scrolling begins.
                    mHandler.sendEmptyMessageDelayed(4, 3000);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        doAnimatorTranslationX.start();
    }

    /**
     * Held in a field so clearAnimation can strip its listeners and cancel it.
     */
    private ObjectAnimator hideViewAnimator;

    /**
     * Exit used by the timed banners: slides mView from 0 to -screenWidth over 500 ms. mView is
     * read when hide() runs, so if another banner replaced it in the meantime, that newer view is
     * the one moved and removed.
     */
    private void hide() {
        hideAnimator = ObjectAnimator.ofFloat(mView, "translationX", 0, -screenWidth);
        hideAnimator.setDuration(500);
        hideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {


            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Same dequeue steps as hide(View): remove the view first so addItem sees an empty
                // layout, then take the head out of the flat list and every category list before
                // showing it.
                removeView(mView);
                if (!payloadWrapperList.isEmpty()) {
                    PayloadWrapper next = payloadWrapperList.remove(0);
                    payloadWrapperListOne.remove(next);
                    payloadWrapperListTwo.remove(next);
                    payloadWrapperListThree.remove(next);
                    payloadWrapperListFour.remove(next);
                    payloadWrapperListFive.remove(next);
                    payloadWrapperListSix.remove(next);
                    payloadWrapperListSeven.remove(next);
                    payloadWrapperListEight.remove(next);
                    addItem(next);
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
     * Held in a field so clearAnimation can strip its listeners and cancel it.
     */
    private ObjectAnimator hideAnimator;

    /**
     * 入场
     *
     * @param payloadWrapper
     */
    public void addItem(PayloadWrapper payloadWrapper) {
        // A child present means a banner is on screen, so the payload is queued by type. The order
        // of the category lists, not arrival order, decides what shows next. Example: a LIVE_SLIDE
        // arriving after two queued APP_GIFT_WORLD items is shown first, because list One precedes
        // list Two.
        if (getChildCount() > 0) {
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_GIFT_SLIDE) {
                payloadWrapperListFive.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_WINNING_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.ROOM_WINNING_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.ULIVE_WINNING_SLIDE) {
                payloadWrapperListFive.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.APP_GIFT_WORLD) {
                payloadWrapperListTwo.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE) {
                payloadWrapperListFive.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
                payloadWrapperListThree.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                payloadWrapperListFour.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.WISH_POOL_GIFT_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.ROOM_WISH_POOL_GIFT_SLIDE) {
                payloadWrapperListFive.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE) {
                payloadWrapperListFive.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_LIGHT_UP) {
                payloadWrapperListFive.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE) {
                payloadWrapperListFive.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {
                payloadWrapperListFive.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_500B
                    || payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_500B) {
                // 500B gifts are split by style: style 1 goes to list Seven, any other style to
                // list Eight with the unmatched types.
                if (payloadWrapper.getStyle() == 1) {
                    payloadWrapperListSeven.add(payloadWrapper);
                } else {
                    payloadWrapperListEight.add(payloadWrapper);
                }
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_SLIDE) {
                payloadWrapperListOne.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_SLIDE) {
                payloadWrapperListOne.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_SLIDE) {
                payloadWrapperListOne.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
                payloadWrapperListSix.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_BULLETIN
                    || payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_STAR_BULLETIN) {
                payloadWrapperListFive.add(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_BUY_NOBLE_SLIDE) {
                payloadWrapperListOne.add(payloadWrapper);
            } else {
                // Any type not listed above ends up in list Eight, the last to be shown.
                payloadWrapperListEight.add(payloadWrapper);
            }
            // Rebuilds the flat queue after every enqueue, so payloadWrapperList always mirrors
            // lists One to Eight in that order.
            setPayloadWrapperList();
        } else {
            // Nothing showing: pick the builder by type. ULIVE_LUCK_STAR_BULLETIN shares the
            // lucky-star banner with LIVE_LUCK_STAR_SLIDE; LIVE_LUCK_STAR_BULLETIN and every other
            // unlisted type reach startFloatAnimation500New, which reads the payload as
            // LiveGiftWorld.
            if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GIFT_500B) {
                startFloatAnimation500New(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_500B) {
                startUnionFloatAnimation500New(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_WINNING_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.ROOM_WINNING_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.ULIVE_WINNING_SLIDE) {
                startLuckDrawAnimationGift(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_GIFT_SLIDE) {
                startSuperDrawAnimationGift(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_STAR_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.ULIVE_LUCK_STAR_BULLETIN) {
                startSuperLuckyStarAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_GUARD_BUY_SLIDE) {
                startGuardAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                startTrueLoveGroupAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.WISH_POOL_GIFT_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.ROOM_WISH_POOL_GIFT_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.APP_ACTIVITY_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.APP_BUSINESS_SLIDE
                    || payloadWrapper.getPayloadType() == PayloadType.APP_REDPACK_SLIDE) {
                // The wish-pool, activity, business and redpack types are all read as
                // LiveWishGiftWorld. activityType picks a special banner first; after that, a
                // non-null contentStyle picks the configurable style banner and a null one the
                // plain wish-pool banner.
                LiveWishGiftWorld wishPoolGift = (LiveWishGiftWorld) payloadWrapper.getPayload();
                // The constant's name is the receiver of equals, so a null activityType just fails
                // the match and falls through.
                if (ActivityType.DATING_SUCCESS.name().equals(wishPoolGift.getActivityType())) {
                    //约会成功神弹窗
                    startDatingSuccessAnimation(payloadWrapper);
                    return;
                }
                if (ActivityType.ANCHOR_UPGRADE.name().equals(wishPoolGift.getActivityType())) {
                    //主播升级神弹窗
                    startAnchorLevelUpgradeAnimation(payloadWrapper);
                    return;
                }
                if (wishPoolGift.getContentStyle() != null) {
                    startActivityAnimation(payloadWrapper);
                } else {
                    startWishPoolStartAnimation(payloadWrapper);
                }
            } else if (payloadWrapper.getPayloadType() == PayloadType.APP_GIFT_WORLD) {
                startAppActivityAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_SLIDE) {
                startVIPAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ROOM_SLIDE) {
                startVIPAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_SLIDE) {
                startVIPAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {
                startFloatTextAnimation(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_GIFT_LIGHT_UP) {
                startGiftLightUp(payloadWrapper);
            } else if (payloadWrapper.getPayloadType() == PayloadType.ULIVE_BUY_NOBLE_SLIDE) {
                startBuyNobleAnimation(payloadWrapper);
            } else {
                startFloatAnimation500New(payloadWrapper);
            }
        }
    }

    /**
     * Banner for the three winning types: inflates the luck-draw layout, fills tv_content from the
     * HTML text, makes this layout full width and dp2px2(34) tall, and slides in with
     * startLuckBoxAnim, which hides the banner 3.5 s after it arrives.
     */
    public void startLuckDrawAnimationGift(final PayloadWrapper payloadWrapper) {
        final LiveGiftWorld gift = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_float_gift_luck_draw, null);
        LinearLayout llyMsg = mView.findViewById(R.id.llyMsg);
        mView.findViewById(R.id.rl_luck_draw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addItem sends only winning types here, so from the queue this check never
                // matches and taps go to onGiftFloatClickListener with the popo URL; the
                // argument-free onUserClickType then fires on every tap.
                if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                    if (onUserClickTypeListener != null) {
                        onUserClickTypeListener.onUserClickType(gift.getPopoUrl());
                    }
                } else {
                    if (onGiftFloatClickListener != null) {
                        onGiftFloatClickListener.onGiftFloatClicked(gift.getPopoUrl());
                    }
                }
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onUserClickType();
                }
            }
        });
        MyTextView contentTextView = mView.findViewById(R.id.tv_content);
        contentTextView.setText(Html.fromHtml(gift.getmText() == null ? "" : gift.getmText()));
        // Clearing run makes any scroll thread left from an earlier banner leave its loop, so it
        // cannot keep posting margin updates for the new one.
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        // mView is attached before the animation starts, because the animators target it and need
        // it in the hierarchy.
        addView(mView);
        // This layout's own params are rewritten for every banner; heights used across the
        // builders are dp2px2 of 32, 34, 47, 55 or 62, or WRAP_CONTENT for notices.
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(34);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        startLuckBoxAnim(mView, llyMsg);
    }

    /**
     * Banner for luck-gift slides: loads the sender's avatar as a circle, pops the view in by
     * scaling through startSvgaComputeAnim, scrolls the marquee text for 5 s and then scales it
     * out before the slide-out.
     */
    public void startSuperDrawAnimationGift(final PayloadWrapper payloadWrapper) {
        final LiveGiftWorld giftWorld = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_float_gift_super_draw, null);
        LinearLayout llyMsg = mView.findViewById(R.id.llyMsg);
        AppCompatImageView iv = mView.findViewById(R.id.iv_portrait);
        // getUser() must be non-null here; the avatar URL is handed to ImageLoader as is.
        ImageLoader.loadCircle(FloatingApplication.getInstance(), giftWorld.getUser().getAvatar(), iv);
        mView.findViewById(R.id.rl_super_draw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only LIVE_LUCK_GIFT_SLIDE reacts to a tap; for ULIVE_LUCK_GIFT_SLIDE the click
                // listener does nothing.
                if (payloadWrapper.getPayloadType() == PayloadType.LIVE_LUCK_GIFT_SLIDE) {
                    if (onUserClickTypeListener != null) {
                        onUserClickTypeListener.onUserClickType(giftWorld.getPopoUrl());
                    }
                }
            }
        });
        MarqueeTextView contentTextView = mView.findViewById(R.id.tv_content);
        contentTextView.setText(Html.fromHtml(giftWorld.getmText() == null ? "" : giftWorld.getmText()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(34);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        startSvgaComputeAnim(mView, llyMsg, contentTextView);
    }

    /**
     * Lucky-star banner: shows the icon only when iconUrl is set, then slides in through
     * doAnimator with the payload's HTML text, so its stay depends on the text length.
     */
    public void startSuperLuckyStarAnimation(final PayloadWrapper payloadWrapper) {
        final LiveGiftWorld gift = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_float_system_super_lucky_star, null);
        AppCompatImageView ivIcon = mView.findViewById(R.id.iv_portrait);

        LinearLayout llyMsg = mView.findViewById(R.id.llyMsg);
        // TextUtils.isEmpty covers both null and empty, and GONE removes the icon's space from the
        // row.
        if (TextUtils.isEmpty(gift.getIconUrl())) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ImageLoader.load(FloatingApplication.getInstance(), gift.getIconUrl(), ivIcon);
        }

        // One tap reports both the popo URL and the payload type, each to its own listener when
        // set.
        mView.findViewById(R.id.llyContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(gift.getPopoUrl());
                }
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                }
            }
        });
        MyTextView contentTextView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(34);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        doAnimator(contentTextView, gift.getmText());
    }

    /**
     * Guard purchase banner: the layout depends on guardCode, then the text slides in through
     * doAnimator.
     */
    public void startGuardAnimation(final PayloadWrapper payloadWrapper) {
        final LiveGuard gift = (LiveGuard) payloadWrapper.getPayload();
        // Only a guard code of exactly 1000 gets the year layout; every other value gets the month
        // layout.
        if (gift.getGuardCode() == 1000) {
            mView = View.inflate(getContext(), R.layout.layout_float_guard_year, null);
        } else {
            mView = View.inflate(getContext(), R.layout.layout_float_guard_month, null);
        }
        LinearLayout llyMsg = mView.findViewById(R.id.llyMsg);
        mView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both callbacks sit behind one null check, so without onUserClickTypeListener a
                // tap does nothing.
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                    onUserClickTypeListener.onUserClickPoPoUrl(gift.getPopoUrl());
                }
            }
        });
        MyTextView contentTextView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(34);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        doAnimator(contentTextView, gift.getText());
    }

    /**
     * Fan-group banner: sets the HTML text, sizes the layout, and slides in through
     * startTrueLoveGroupComputeAnim, which hides it 4.5 s after arrival.
     */
    public void startTrueLoveGroupAnimation(final PayloadWrapper payloadWrapper) {
        final LiveGuard guard = (LiveGuard) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_float_true_love_group, null);
        LinearLayout llyMsg = mView.findViewById(R.id.llyMsg);
        mView.findViewById(R.id.rl_true_love_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type check only passes for LIVE_FANS_GROUP_SLIDE, the one type addItem
                // routes here.
                if (payloadWrapper.getPayloadType() == PayloadType.LIVE_FANS_GROUP_SLIDE) {
                    if (onUserClickTypeListener != null) {
                        onUserClickTypeListener.onUserClickType(guard.getPopoUrl());
                    }
                }
            }
        });
        MyTextView contentTextView = mView.findViewById(R.id.tv_content);
        contentTextView.setText(Html.fromHtml(guard.getText() == null ? "" : guard.getText()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(34);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        startTrueLoveGroupComputeAnim(mView, llyMsg);
    }

    /**
     * Scrolling gift line: resets the scroll state, builds an HTML message from sender, receiver,
     * gift, count and amount, and slides in with doAnimator(false), which measures the overflow
     * and starts the scroll thread.
     */
    public void startFloatAnimationGift(final PayloadWrapper payloadWrapper) {
        final LiveGiftWorld gift = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.float_win_layout_gift, null);
        setScroll(mView);
        AppCompatImageView iv = mView.findViewById(R.id.iv_portrait);
        ImageLoader.load(FloatingApplication.getInstance(), gift.getIconUrl(), iv);
        mView.findViewById(R.id.fl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(gift.getPopoUrl());
                }
            }
        });
        content_tv = (TextView) mView.findViewById(R.id.content_tv);
        // Text box width the overflow is measured against: ScreenUtils.b() minus dp2px(148).
        textViewWidth = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(148);
        floatLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Scroll state from the previous banner is reset so the new text starts at margin 0 and
        // recomputes its overflow.
        martin = 0;
        ext = 0;
        textLength = 0;

        // Starts at zero margin; the scroll thread only ever makes the left margin negative from
        // here.
        floatLayoutParams.setMargins(0, 0, 0, 0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);

        StringBuffer sb = new StringBuffer();
        // With a source gift the line says the sender opened gifts for the receiver inside that
        // source gift; without one it is a send line with count and amount. getUser() and
        // getReceiveUser() must be non-null in both branches.
        if (gift.getSourceGift() != null) {
            sb.append("<font color='#fff000'>");
            sb.append(gift.getUser().getName());
            sb.append("</font>&nbsp;" + "在");
            sb.append(gift.getSourceGift().getName());
            sb.append("中为&nbsp;");
            sb.append("<font color='#fff000'>");
            sb.append(gift.getReceiveUser().getName());
            sb.append("&nbsp;</font>");
            sb.append("开出了&nbsp;");
            sb.append("<font color='#fff000'>");
            sb.append(gift.getGiftCount());
            sb.append("个");
            sb.append(gift.getGiftName());
            sb.append("</font>");
        } else {
            sb.append("<font color='#f8e71c'>");
            sb.append(gift.getUser().getName());
            sb.append("&nbsp;</font>");
            sb.append("送给&nbsp;");
            sb.append("<font color='#f8e71c'>");
            sb.append(gift.getReceiveUser().getName());
            sb.append("&nbsp;</font>");
            sb.append(gift.getGiftName());
            sb.append("&nbsp;x");
            sb.append(gift.getGiftCount());
            sb.append("&nbsp;(");
            sb.append(gift.getAmount());
            sb.append("钻石)");
        }

        // The text is set before the entrance so the width measured when it ends belongs to this
        // text.
        content_tv.setText(Html.fromHtml(sb.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(34);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        // Here the parent params are set before addView; doAnimator(false) then slides the newly
        // added mView.
        addView(mView);
        doAnimator(false);
    }

    /**
     * Notice banner: the layout is full width with WRAP_CONTENT height so long notices can wrap,
     * and the text slides in through doAnimator.
     */
    public void startFloatTextAnimation(final PayloadWrapper payloadWrapper) {
        final LiveText gift = (LiveText) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.float_win_layout_text, null);
        setScroll(mView);
        // Clears any click listener on the root; only setScroll's touch consumer stays, so tapping
        // a notice reports nothing to the listeners.
        mView.setOnClickListener(null);
        MyTextView contentTextView = mView.findViewById(R.id.content_tv);
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);

        // An empty or null notice shows no text, which gives doAnimator an empty string and a 0 ms
        // stay.
        if (TextUtils.isEmpty(gift.getText())) {
            contentTextView.setText("");
        } else {
            contentTextView.setText(Html.fromHtml(gift.getText()));
        }

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        // The original notice text is passed on, so doAnimator renders it once with Html.fromHtml
        // and counts its characters for the stay time.
        doAnimator(contentTextView, gift.getText());
    }

    /**
     * Gift light-up banner: loads the gift icon, reports the popo URL on tap, and slides the HTML
     * text in through doAnimator.
     */
    public void startGiftLightUp(final PayloadWrapper payloadWrapper) {
        final GiftLightUp gift = (GiftLightUp) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_float_gift_light_up, null);
        AppCompatImageView iv = mView.findViewById(R.id.iv_portrait);
        ImageLoader.load(FloatingApplication.getInstance(), gift.getGiftIcon(), iv);

        mView.findViewById(R.id.rl_gift_light_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(gift.getPopoUrl());
                }
            }
        });
        MyTextView contentTextView = mView.findViewById(R.id.tv_content);

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(34);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        doAnimator(contentTextView, gift.getText());
    }

    /**
     * VIP slide banner: same scroll setup as the gift line, but the text is the payload's own
     * HTML, and it scrolls through doAnimator(false) and the scroll thread.
     */
    private void startVIPAnimation(final PayloadWrapper payloadWrapper) {
        final LiveSlide gift = (LiveSlide) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.float_win_layout_vip, null);
        setScroll(mView);
        AppCompatImageView iv = mView.findViewById(R.id.iv_portrait);
        ImageLoader.load(FloatingApplication.getInstance(), gift.getHead(), iv);
        mView.findViewById(R.id.fl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(gift.getPopoUrl());
                }
            }
        });
        content_tv = (TextView) mView.findViewById(R.id.content_tv);
        // Recomputed for each banner; ext is later measured against this width.
        textViewWidth = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(148);
        floatLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        martin = 0;
        ext = 0;
        textLength = 0;

        floatLayoutParams.setMargins(0, 0, 0, 0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);

        StringBuffer sb = new StringBuffer();
        sb.append(gift.getText());

        content_tv.setText(Html.fromHtml(sb.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(34);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        addView(mView);
        doAnimator(false);
    }

    /**
     * Held in a field so clearAnimation can strip its listeners and cancel it.
     */
    private ObjectAnimator luckBoxAnimator;

    /**
     * Slides mView in from screenWidth over 1300 ms with llyMsg unfocusable, then makes llyMsg
     * focusable again and calls hide() 3.5 s later.
     */
    public void startLuckBoxAnim(View view, final LinearLayout llyMsg) {
        luckBoxAnimator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        llyMsg.setFocusable(false);
        llyMsg.setFocusableInTouchMode(false);
        luckBoxAnimator.setDuration(1300);
        luckBoxAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Focus is restored only once the slide has ended.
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
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        luckBoxAnimator.start();
    }

    /**
     * Held in fields so clearAnimation can strip their listeners and cancel them.
     */
    private ObjectAnimator svgaScaleXAnimator;
    private ObjectAnimator svgaScaleYAnimator;
    private AnimatorSet svgaAnimatorSet;

    /**
     * Pop-in for the luck-gift banner: both scale axes go 0.2 to 1.3 to 1 together over 400 ms,
     * overshooting before settling. When it ends llyMsg is shown, the marquee scrolls, and 5 s
     * later the banner scales out and the marquee pauses.
     */
    public void startSvgaComputeAnim(final View view, final LinearLayout llyMsg, final MarqueeTextView tv_content) {
        svgaScaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1.3f, 1f);
        svgaScaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1.3f, 1f);
        svgaAnimatorSet = new AnimatorSet();
        svgaAnimatorSet.playTogether(svgaScaleXAnimator, svgaScaleYAnimator);
        svgaAnimatorSet.setDuration(400);
        svgaAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llyMsg.setVisibility(View.VISIBLE);
                // The duration given to the marquee equals the 5 s delay below, so the close
                // starts as the scroll period ends.
                tv_content.setRndDuration(5000);
                tv_content.startScroll();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The close animation is started before the scroll pauses, so the text
                        // stops while the view is already shrinking.
                        closeSvgaComputeAnim(view);
                        tv_content.pauseScroll();
                    }
                }, 5000);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        svgaAnimatorSet.start();
    }

    /**
     * Held in fields so clearAnimation can strip their listeners and cancel them.
     */
    private ObjectAnimator closeSvgaScaleXAnimator;
    private ObjectAnimator closeSvgaScaleYAnimator;
    private AnimatorSet closeSvgaAnimatorSet;

    /**
     * Shrinks both axes through 1, 0.1, 0.2 and 0 over 400 ms, then message 1 after 100 ms runs
     * hide(mView), which slides out the collapsed view, removes it and dequeues the next payload.
     */
    public void closeSvgaComputeAnim(View view) {
        closeSvgaScaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.1f, 0.2f, 0f);
        closeSvgaScaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.1f, 0.2f, 0f);
        closeSvgaAnimatorSet = new AnimatorSet();
        closeSvgaAnimatorSet.playTogether(closeSvgaScaleXAnimator, closeSvgaScaleYAnimator);
        closeSvgaAnimatorSet.setDuration(400);
        closeSvgaAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mHandler.sendEmptyMessageDelayed(1, 100);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        closeSvgaAnimatorSet.start();
    }

    /**
     * Held in a field so clearAnimation can strip its listeners and cancel it.
     */
    private ObjectAnimator trueLoveGroupAnimator;

    /**
     * Entrance shared by the fan-group and both 500B banners: slides mView in from screenWidth
     * over 1300 ms, restores llyMsg focusability, and calls hide() 4.5 s after arrival.
     */
    public void startTrueLoveGroupComputeAnim(View view, final LinearLayout llyMsg) {
        trueLoveGroupAnimator = ObjectAnimator.ofFloat(mView, "translationX", screenWidth, 0);
        llyMsg.setFocusable(false);
        llyMsg.setFocusableInTouchMode(false);
        trueLoveGroupAnimator.setDuration(1300);
        trueLoveGroupAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llyMsg.setFocusable(true);
                llyMsg.setFocusableInTouchMode(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, 4500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        trueLoveGroupAnimator.start();
    }

    /**
     * Empties the flat list and all category lists only; the banner on screen, its pending handler
     * messages and the listeners stay, so that banner still exits normally and then finds nothing
     * to dequeue.
     */
    public void reset() {
        payloadWrapperList.clear();
        payloadWrapperListOne.clear();
        payloadWrapperListTwo.clear();
        payloadWrapperListThree.clear();
        payloadWrapperListFour.clear();
        payloadWrapperListFive.clear();
        payloadWrapperListSix.clear();
        payloadWrapperListSeven.clear();
        payloadWrapperListEight.clear();
    }

    /**
     * Builds a fresh list rather than clearing the old one, and the order of the addAll calls is
     * the display priority. Example: One = [a], Five = [b, c], Eight = [d] gives [a, b, c, d], so
     * hide() shows a next.
     */
    private void setPayloadWrapperList() {
        List<PayloadWrapper> items = new ArrayList<>();
        items.addAll(payloadWrapperListOne);
        items.addAll(payloadWrapperListTwo);
        items.addAll(payloadWrapperListThree);
        items.addAll(payloadWrapperListFour);
        items.addAll(payloadWrapperListFive);
        items.addAll(payloadWrapperListSix);
        items.addAll(payloadWrapperListSeven);
        items.addAll(payloadWrapperListEight);
        payloadWrapperList = items;
    }

    /**
     * 清空队列、监听与动画
     */
    @Override
    public void clearAnimation() {
        // Overrides View.clearAnimation, so any call of clearAnimation on this layout tears down
        // queues, handler and listeners, not just view animation.
        payloadWrapperList.clear();
        payloadWrapperListOne.clear();
        payloadWrapperListTwo.clear();
        payloadWrapperListThree.clear();
        payloadWrapperListFour.clear();
        payloadWrapperListFive.clear();
        payloadWrapperListSix.clear();
        payloadWrapperListSeven.clear();
        payloadWrapperListEight.clear();
        if (null != mHandler) {
            // Drops every pending hide, margin and scroll message and every posted delay runnable,
            // so no banner exit or dequeue fires after this point.
            mHandler.removeCallbacksAndMessages(null);
        }
        // mHandler is left null, and the start paths post to it, so this call ends the layout's
        // use: no banner should be started after it.
        mHandler = null;
        onGiftFloatClickListener = null;
        onUserClickTypeListener = null;
        // Listeners are removed before cancel because Animator.cancel also calls onAnimationEnd,
        // whose hide and dequeue code would otherwise run during teardown.
        if (luckBoxAnimator != null) {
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
        if (null != closeSvgaScaleXAnimator) {
            closeSvgaScaleXAnimator.removeAllListeners();
            if (closeSvgaScaleXAnimator.isRunning()) {
                closeSvgaScaleXAnimator.cancel();
            }
        }
        closeSvgaScaleXAnimator = null;
        if (null != closeSvgaScaleYAnimator) {
            closeSvgaScaleYAnimator.removeAllListeners();
            if (closeSvgaScaleYAnimator.isRunning()) {
                closeSvgaScaleYAnimator.cancel();
            }
        }
        closeSvgaScaleYAnimator = null;
        if (null != closeSvgaAnimatorSet) {
            closeSvgaAnimatorSet.removeAllListeners();
            if (closeSvgaAnimatorSet.isRunning()) {
                closeSvgaAnimatorSet.cancel();
            }
        }
        closeSvgaAnimatorSet = null;
        if (null != doAnimatorTranslationX) {
            doAnimatorTranslationX.removeAllListeners();
            if (doAnimatorTranslationX.isRunning()) {
                doAnimatorTranslationX.cancel();
            }
        }
        doAnimatorTranslationX = null;
        if (null != doAnimatorTextTranslationX) {
            doAnimatorTextTranslationX.removeAllListeners();
            if (doAnimatorTextTranslationX.isRunning()) {
                doAnimatorTextTranslationX.cancel();
            }
        }
        doAnimatorTextTranslationX = null;
        if (null != hideViewAnimator) {
            hideViewAnimator.removeAllListeners();
            if (hideViewAnimator.isRunning()) {
                hideViewAnimator.cancel();
            }
        }
        hideViewAnimator = null;
        if (null != hideAnimator) {
            hideAnimator.removeAllListeners();
            if (hideAnimator.isRunning()) {
                hideAnimator.cancel();
            }
        }
        hideAnimator = null;
        // Makes a running scroll thread leave its loop at its next check.
        run = false;
    }

    /**
     * 隐藏当前飘屏、刷新文字位置、开始滚动
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int msgWhat = msg.what;
            // Message 1 hides mView and dequeues; 3 applies martin as content_tv's left margin and
            // is sent by the scroll thread every 40 ms; 4 starts that thread. Any other code is
            // ignored.
            switch (msgWhat) {
                case 1:
                    hide(mView);
                    break;
                case 3:
                    // Setting the same params object again triggers a new layout pass with the
                    // updated margin; only the gift and VIP scroll paths set content_tv and
                    // floatLayoutParams for this to act on.
                    floatLayoutParams.setMargins(martin, 0, 0, 0);
                    floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                    content_tv.setGravity(Gravity.CENTER_VERTICAL);
                    content_tv.setLayoutParams(floatLayoutParams);
                    break;
                case 4:
                    starChangeLocation();
                    break;
            }
        }
    };

    /**
     * 转变位置
     */

    private void starChangeLocation() {
        // Scroll loop on a plain background thread: every 40 ms it lowers martin by speed and
        // sends message 3 so the main thread moves the text. Example: ext 300 and speed 4 px take
        // 75 ticks, about 3 s, before hide is posted 1.2 s later.
        run = true;
        new Thread() {
            @Override
            public void run() {
                // The loop reads run, martin, ext and speed set by the main thread; any start path
                // setting run to false ends it at the next check.
                super.run();
                while (run) {
                    Handler handler = mHandler;
                    if (handler == null) {
                        break;
                    }
                    martin = martin - speed;
                    // Negative ext means the text fits, so it snaps back to margin 0 and hides
                    // after 1.2 s. An ext of exactly 0 takes the other branch and stops after one
                    // tick, since -speed is already at or below 0.
                    if (ext < 0) {
                        // 先停止
                        martin = 0;
                        run = false;
                        handler.sendEmptyMessage(3);
                        handler.sendEmptyMessageDelayed(1, 1200);
                    } else {
                        handler.sendEmptyMessage(3);
                        // The thread ends once the left margin has moved the full overflow; the
                        // 1.2 s pause leaves the end of the text visible before the slide-out.
                        if (martin <= -ext) {
                            handler.sendEmptyMessageDelayed(1, 1200);
                            run = false;
                        }
                    }
                    // An interrupt only prints the stack trace; the loop continues until run is
                    // false.
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * Dragon-up banner: loads the icon from the payload's expandJsonInfo, which must be non-null,
     * reports URL and type on tap, and slides the HTML text in through doAnimator.
     */
    private void startDragonUPAnimation(final PayloadWrapper payloadWrapper) {
        final LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_float_dragon_up, null);
        LinearLayout llyMsg = mView.findViewById(R.id.llyMsg);
        ImageView iv = mView.findViewById(R.id.iv_vip);
        Glide.with(getContext()).load(liveWishGiftWorld.getExpandJsonInfo().getIconUrl()).into(iv);

        mView.findViewById(R.id.llyContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(liveWishGiftWorld.getPopoUrl());
                }
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                }
            }
        });
        MyTextView contentTextView = mView.findViewById(R.id.tv_content);

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(34);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        doAnimator(contentTextView, liveWishGiftWorld.getText());
    }

    /**
     * Same as the dragon-up banner but with the larger layout and a dp2px2(47) tall container.
     */
    private void startDragonUPSuperAnimation(final PayloadWrapper payloadWrapper) {
        final LiveWishGiftWorld liveWishGiftWorld = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_float_dragon_up_super, null);
        LinearLayout llyMsg = mView.findViewById(R.id.llyMsg);
        ImageView iv = mView.findViewById(R.id.iv_vip);
        Glide.with(getContext()).load(liveWishGiftWorld.getExpandJsonInfo().getIconUrl()).into(iv);

        mView.findViewById(R.id.llyContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(liveWishGiftWorld.getPopoUrl());
                }
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                }
            }
        });
        MyTextView contentTextView = mView.findViewById(R.id.tv_content);

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(47);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        doAnimator(contentTextView, liveWishGiftWorld.getText());
    }

    /**
     * Generic slide banner: picks background and centre images by payload type, then slides
     * tv_float_content in through doAnimator. A null payload type returns before addView, so
     * nothing is shown.
     */
    private void startFloatAnimation(final PayloadWrapper payloadWrapper) {
        mView = View.inflate(getContext(), R.layout.float_win_layout_slide, null);
        PayloadType giftType = payloadWrapper.getPayloadType();
        if (giftType == null) {
            return;
        }
        // Every type's payload is read as LiveWishGiftWorld here.
        final LiveWishGiftWorld gift = (LiveWishGiftWorld) payloadWrapper.getPayload();
        MyTextView tv_content;
        ImageView ivBg = mView.findViewById(R.id.iv_float_bg);
        ImageView ivIcon = mView.findViewById(R.id.iv_float_icon);
        // Switching on the enum; every case reads the same text view, and the default uses the
        // same images as LIVE_GIFT_500B.
        switch (giftType) {
            case LIVE_GIFT_500B:
                ivBg.setImageResource(R.mipmap.ic_pop_bg_04);
                ivIcon.setImageResource(R.mipmap.ic_pop_center_06);
                tv_content = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_WINNING_SLIDE:
            case ROOM_WINNING_SLIDE:
                ivBg.setImageResource(R.mipmap.ic_pop_bg_10);
                ivIcon.setImageResource(R.mipmap.ic_pop_center_13);
                tv_content = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_LUCK_GIFT_SLIDE:
                ivBg.setImageResource(R.mipmap.ic_pop_bg_11);
                ivIcon.setImageResource(R.mipmap.ic_pop_center_14);
                tv_content = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_LUCK_STAR_SLIDE:
                ivBg.setImageResource(R.mipmap.ic_pop_bg_12);
                ivIcon.setImageResource(R.mipmap.ic_pop_center_15);
                tv_content = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_GUARD_BUY_SLIDE:
                ivBg.setImageResource(R.mipmap.ic_pop_bg_07);
                ivIcon.setImageResource(R.mipmap.ic_pop_center_08);
                tv_content = mView.findViewById(R.id.tv_float_content);
                break;
            case LIVE_FANS_GROUP_SLIDE:
                ivBg.setImageResource(R.mipmap.ic_pop_bg_14);
                ivIcon.setImageResource(R.mipmap.ic_pop_center_17);
                tv_content = mView.findViewById(R.id.tv_float_content);
                break;
            case WISH_POOL_GIFT_SLIDE:
            case ULIVE_ACTIVITY_SLIDE:
            case ROOM_WISH_POOL_GIFT_SLIDE:
                ivBg.setImageResource(R.mipmap.ic_pop_bg_09);
                ivIcon.setImageResource(R.mipmap.ic_pop_center_12);
                tv_content = mView.findViewById(R.id.tv_float_content);
                break;
            default:
                ivBg.setImageResource(R.mipmap.ic_pop_bg_04);
                ivIcon.setImageResource(R.mipmap.ic_pop_center_06);
                tv_content = mView.findViewById(R.id.tv_float_content);
        }
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(34);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        addView(mView);
        doAnimator(tv_content, gift.getText());
    }

    /**
     * Plain wish-pool banner, used when the payload has no contentStyle and no special activity
     * type; slides the HTML text in through doAnimator.
     */
    private void startWishPoolStartAnimation(final PayloadWrapper payloadWrapper) {
        final LiveWishGiftWorld wishGift = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_float_wish_pool_start, null);
        LinearLayout llyMsg = mView.findViewById(R.id.llyMsg);
        mView.findViewById(R.id.llyContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(wishGift.getPopoUrl());
                }
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                }
            }
        });
        MyTextView contentTextView = mView.findViewById(R.id.tv_content);

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(34);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        doAnimator(contentTextView, wishGift.getText());
    }


    /**
     * 约会成功
     * @param payloadWrapper
     */
    private void startDatingSuccessAnimation(final PayloadWrapper payloadWrapper) {
        // Dating-success banner: a taller dp2px2(62) container with the same tap and doAnimator
        // flow as the wish-pool banner.
        final LiveWishGiftWorld wishGift = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_float_dating_success, null);
        LinearLayout llyMsg = mView.findViewById(R.id.llyMsg);
        ImageView iv = mView.findViewById(R.id.iv_vip);
        mView.findViewById(R.id.llyContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(wishGift.getPopoUrl());
                }
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                }
            }
        });
        MyTextView contentTextView = mView.findViewById(R.id.tv_content);

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(62);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        doAnimator(contentTextView, wishGift.getText());
    }

    /**
     * 主播等级提升
     * @param payloadWrapper
     */
    private void startAnchorLevelUpgradeAnimation(final PayloadWrapper payloadWrapper) {
        final LiveWishGiftWorld wishGift = (LiveWishGiftWorld) payloadWrapper.getPayload();
        ExpandJsonInfo expandJsonInfo = wishGift.getExpandJsonInfo();
        // The anchor level chooses the layout: below 3 the first, 3 to 4 the second, 5 to 7 the
        // third, 8 to 10 the fourth, 11 to 15 the fifth, 16 and above the last. Example: level 9
        // gets layout_anchor_level_upgrade_ten. A null expandJsonInfo gets the first layout.
        if (expandJsonInfo != null) {
            if (expandJsonInfo.getAnchorLevel() < 3) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level_upgrade_one, null);
            } else if (expandJsonInfo.getAnchorLevel() < 5) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level_upgrade_three, null);
            } else if (expandJsonInfo.getAnchorLevel() < 8) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level_upgrade_five, null);
            } else if (expandJsonInfo.getAnchorLevel() < 11) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level_upgrade_ten, null);
            } else if (expandJsonInfo.getAnchorLevel() < 16) {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level_upgrade_fifteen, null);
            } else {
                mView = View.inflate(getContext(), R.layout.layout_anchor_level_upgrade_twenty, null);
            }
        } else {
            mView = View.inflate(getContext(), R.layout.layout_anchor_level_upgrade_one, null);
        }
        mView.findViewById(R.id.llyContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(wishGift.getPopoUrl());
                }
                if (onUserClickTypeListener != null) {
                    onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
                }
            }
        });
        // The shared container becomes dp2px2(55) tall; the text then slides in through
        // doAnimator.
        MyTextView contentTextView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(55);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        doAnimator(contentTextView, wishGift.getText());
    }

    //app运营活动
    private void startAppActivityAnimation(final PayloadWrapper payloadWrapper) {
        // Operations-activity banner: looks up a JSON style config stored under ConfigPNG for the
        // payload's styleKey, loads background, jump button and show image from local PNG files
        // when present or from URLs otherwise, sizes the banner from the background config, then
        // slides the style text in through doAnimator. getContentStyle() must be non-null.
        final AppGiftWorld appGiftWorld = (AppGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.float_win_layout, null);
        ImageView bgImageView = mView.findViewById(R.id.iv_bg);
        ImageView imgShowImageView = mView.findViewById(R.id.iv_vip);
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        ImageView jumpButtonImageView = mView.findViewById(R.id.weqw);
        // Edited in place inside the try and applied by setLayoutParams just before addView.
        ViewGroup.LayoutParams params = getLayoutParams();
        String styleKey = appGiftWorld.getContentStyle().getStyleKey();
        // An empty stored config skips all styling; the banner still shows with the layout's
        // default images and size.
        if (!KV.getAppInfoString("ConfigPNG", styleKey).equals("")) {
            String configJsonStr = KV.getAppInfoString("ConfigPNG", styleKey);
            try {
                JSONObject jsonObject = new JSONObject(configJsonStr);
                // getString throws JSONException when bgConfig is missing; the catch below only
                // prints it, skipping the remaining styling while the banner still appears.
                String bgConfig = jsonObject.getString("bgConfig");
                String jumpBtnConfig = "";
                if (jsonObject.has("jumpBtnConfig")) {
                    jumpBtnConfig = jsonObject.getString("jumpBtnConfig");
                }
                String imgShowConfig = "";
                if (jsonObject.has("imgShowConfig")) {
                    imgShowConfig = jsonObject.getString("imgShowConfig");
                }

                ImgConfig bgImgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(bgConfig);
                ImgConfig jumpBtnImgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(jumpBtnConfig);
                ImgConfig imgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgShowConfig);

                // Asks PngDownLoader for a local copy of the background; an empty path means Glide
                // loads the URL directly.
                String pngFilePath = PngDownLoader.getPNGFilePath(bgImgConfig.getBgUrl());

                // A zero width or height from the config is replaced by the defaults before any
                // sizing below uses them.
                if (bgImgConfig.getWidth() == 0 || bgImgConfig.getHigh() == 0) {
                    bgImgConfig.setWidth(defaultWidth);
                    bgImgConfig.setHigh(defaultHeight);
                }

                // The container and mView are only resized when a local path is known; with no
                // local path the layout keeps its own size.
                if (pngFilePath.isEmpty()) {
                    Glide.with(bgImageView).load(bgImgConfig.getBgUrl()).into(bgImageView);
                } else {
                    File file = new File(pngFilePath);
                    if (file.exists()) {
                        GlideLoader.loadImage(getContext(),pngFilePath, bgImageView);
                    } else {
                        GlideLoader.loadImage(getContext(),bgImgConfig.getBgUrl(), bgImageView);
                    }

                    // This layout becomes full width at the configured height, and mView gets a
                    // centred FrameLayout.LayoutParams of the configured width and height.
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = DensityUtil.dp2px(bgImgConfig.getHigh());
                    LayoutParams imgLayoutParams = new FrameLayout.LayoutParams(DensityUtil.dp2px(bgImgConfig.getWidth()), DensityUtil.dp2px(bgImgConfig.getHigh()));
                    imgLayoutParams.gravity = Gravity.CENTER;
                    mView.setLayoutParams(imgLayoutParams);
                }

                // No jumpBtnConfig key, or an empty one, hides the jump button entirely.
                if (jumpBtnConfig.equals("")) {
                    jumpButtonImageView.setVisibility(View.GONE);
                } else {
                    jumpButtonImageView.setVisibility(View.VISIBLE);
                    // Same local-file-then-URL choice as for the background; the button is resized
                    // only on the local-path branch.
                    String tzPngFilePath = PngDownLoader.getPNGFilePath(jumpBtnImgConfig.getBgUrl());
                    if (tzPngFilePath.isEmpty()) {
                        Glide.with(jumpButtonImageView).load(jumpBtnImgConfig.getBgUrl()).into(jumpButtonImageView);
                    } else {
                        File file = new File(tzPngFilePath);
                        if (file.exists()) {
                            GlideLoader.loadImage(getContext(),tzPngFilePath, jumpButtonImageView);
                        } else {
                            GlideLoader.loadImage(getContext(),jumpBtnImgConfig.getBgUrl(), jumpButtonImageView);
                        }
                        ViewGroup.LayoutParams imgLayoutParams = jumpButtonImageView.getLayoutParams();
                        imgLayoutParams.height = DensityUtil.dp2px(jumpBtnImgConfig.getHigh());
                        imgLayoutParams.width = DensityUtil.dp2px(jumpBtnImgConfig.getWidth());
                        jumpButtonImageView.setLayoutParams(imgLayoutParams);
                    }
                }
                // The show image's params are edited in place before mView is attached, so the
                // first layout of the banner picks up the configured size.
                ViewGroup.LayoutParams imgLayoutParams = imgShowImageView.getLayoutParams();
                imgLayoutParams.height = DensityUtil.dp2px(imgConfig.getHigh());
                imgLayoutParams.width = DensityUtil.dp2px(imgConfig.getWidth());
                GlideLoader.loadImage(getContext(),appGiftWorld.getContentStyle().getShowImg(), imgShowImageView);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // A tap reports the style's popo URL and the payload type.
        mView.setOnClickListener(view -> {
            if (onGiftFloatClickListener != null) {
                onGiftFloatClickListener.onGiftFloatClicked(appGiftWorld.getContentStyle().getPopoUrl());
            }
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        // Applies whatever the config set on params, or the unchanged params when no config was
        // found.
        setLayoutParams(params);
        addView(mView);
        doAnimator(tv_content, appGiftWorld.getContentStyle().getText());
    }


    //普通弹框活动
    private void startActivityAnimation(final PayloadWrapper payloadWrapper) {
        // Configurable activity banner: same config lookup and image loading as the
        // operations-activity banner, with a three-way choice for the show image and a click URL
        // that falls back to the payload's own popo URL.
        final LiveWishGiftWorld wishGift = (LiveWishGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.float_win_layout, null);
        ImageView bgImageView = mView.findViewById(R.id.iv_bg);
        ImageView imgShowImageView = mView.findViewById(R.id.iv_vip);
        MyTextView tv_content = mView.findViewById(R.id.tv_content);
        ImageView jumpButtonImageView = mView.findViewById(R.id.weqw);
        ViewGroup.LayoutParams params = getLayoutParams();
        String styleKey = wishGift.getContentStyle().getStyleKey();
        // An empty stored config skips styling; the banner still shows with default images.
        if (!KV.getAppInfoString("ConfigPNG", styleKey).equals("")) {
            String configJsonStr = KV.getAppInfoString("ConfigPNG", styleKey);
            try {
                JSONObject jsonObject = new JSONObject(configJsonStr);
                // A missing bgConfig throws JSONException, which the catch below prints; styling
                // stops there but the banner is still shown.
                String bgConfig = jsonObject.getString("bgConfig");
                String jumpBtnConfig = "";
                if (jsonObject.has("jumpBtnConfig")) {
                    jumpBtnConfig = jsonObject.getString("jumpBtnConfig");
                }
                String imgShowConfig = "";
                if (jsonObject.has("imgShowConfig")) {
                    imgShowConfig = jsonObject.getString("imgShowConfig");
                }

                ImgConfig bgImgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(bgConfig);
                ImgConfig jumpBtnImgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(jumpBtnConfig);
                ImgConfig imgConfig = BarrageStyleUtils.HolderInstance.INSTANCE.getInstance().resoleImgConfig(imgShowConfig);

                String pngFilePath = PngDownLoader.getPNGFilePath(bgImgConfig.getBgUrl());

                // Zero sizes fall back to the defaults before sizing.
                if (bgImgConfig.getWidth() == 0 || bgImgConfig.getHigh() == 0) {
                    bgImgConfig.setWidth(defaultWidth);
                    bgImgConfig.setHigh(defaultHeight);
                }

                if (pngFilePath.isEmpty()) {
                    Glide.with(bgImageView).load(bgImgConfig.getBgUrl()).into(bgImageView);
                } else {
                    File file = new File(pngFilePath);
                    if (file.exists()) {
                        GlideLoader.loadImage(getContext(),pngFilePath, bgImageView);
                    } else {
                        GlideLoader.loadImage(getContext(),bgImgConfig.getBgUrl(), bgImageView);
                    }

                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = DensityUtil.dp2px(bgImgConfig.getHigh());
                    LayoutParams imgLayoutParams = new FrameLayout.LayoutParams(DensityUtil.dp2px(bgImgConfig.getWidth()), DensityUtil.dp2px(bgImgConfig.getHigh()));
                    imgLayoutParams.gravity = Gravity.CENTER;
                    mView.setLayoutParams(imgLayoutParams);
                }

                if (jumpBtnConfig.equals("")) {
                    jumpButtonImageView.setVisibility(View.GONE);
                } else {
                    jumpButtonImageView.setVisibility(View.VISIBLE);
                    String tzPngFilePath = PngDownLoader.getPNGFilePath(jumpBtnImgConfig.getBgUrl());
                    if (tzPngFilePath.isEmpty()) {
                        Glide.with(jumpButtonImageView).load(jumpBtnImgConfig.getBgUrl()).into(jumpButtonImageView);
                    } else {
                        // When a local path is returned it is loaded directly and the button is
                        // resized to the configured size.
                        GlideLoader.loadImage(getContext(),tzPngFilePath, jumpButtonImageView);
                        ViewGroup.LayoutParams imgLayoutParams = jumpButtonImageView.getLayoutParams();
                        imgLayoutParams.height = DensityUtil.dp2px(jumpBtnImgConfig.getHigh());
                        imgLayoutParams.width = DensityUtil.dp2px(jumpBtnImgConfig.getWidth());
                        jumpButtonImageView.setLayoutParams(imgLayoutParams);
                    }
                }

                // Show image: with no imgShowConfig the style's showImg is loaded at the layout's
                // size; with a config URL the local copy or that URL is loaded at the configured
                // size; with a config but no URL the configured size is used with the style's
                // showImg.
                if (imgShowConfig.equals("")) {
                    GlideLoader.loadImage(getContext(),wishGift.getContentStyle().getShowImg(), imgShowImageView);
                } else {
                    if (imgConfig.getBgUrl() != null && !imgConfig.getBgUrl().equals("")) {
                        String trPngFilePath = PngDownLoader.getPNGFilePath(imgConfig.getBgUrl());
                        if (trPngFilePath.equals("")) {
                            ViewGroup.LayoutParams imgLayoutParams = imgShowImageView.getLayoutParams();
                            imgLayoutParams.height = DensityUtil.dp2px(imgConfig.getHigh());
                            imgLayoutParams.width = DensityUtil.dp2px(imgConfig.getWidth());
                            GlideLoader.loadImage(getContext(),wishGift.getContentStyle().getShowImg(), imgShowImageView);
                        } else {
                            File file = new File(trPngFilePath);
                            if (file.exists()) {
                                GlideLoader.loadImage(getContext(),trPngFilePath, imgShowImageView);
                            } else {
                                GlideLoader.loadImage(getContext(),imgConfig.getBgUrl(), imgShowImageView);
                            }
                            ViewGroup.LayoutParams imgLayoutParams = imgShowImageView.getLayoutParams();
                            imgLayoutParams.height = DensityUtil.dp2px(imgConfig.getHigh());
                            imgLayoutParams.width = DensityUtil.dp2px(imgConfig.getWidth());
                        }
                    } else {
                        ViewGroup.LayoutParams imgLayoutParams = imgShowImageView.getLayoutParams();
                        imgLayoutParams.height = DensityUtil.dp2px(imgConfig.getHigh());
                        imgLayoutParams.width = DensityUtil.dp2px(imgConfig.getWidth());
                        GlideLoader.loadImage(getContext(),wishGift.getContentStyle().getShowImg(), imgShowImageView);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        mView.setOnClickListener(view -> {
            // The style's popo URL wins when non-empty; otherwise the payload's own popo URL is
            // reported, so the noble-purchase rewrap below still gets its URL.
            if (wishGift.getContentStyle() != null && !TextUtils.isEmpty(wishGift.getContentStyle().getPopoUrl())) {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(wishGift.getContentStyle().getPopoUrl());
                }
            } else {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(wishGift.getPopoUrl());
                }
            }
            if (onUserClickTypeListener != null) {
                onUserClickTypeListener.onClickPayloadType(payloadWrapper.getPayloadType());
            }
        });

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        setLayoutParams(params);
        addView(mView);
        // The banner text comes from the content style, not from the payload's own text.
        doAnimator(tv_content, wishGift.getContentStyle().getText());
    }

    //贵族进场动画
    private void startBuyNobleAnimation(final PayloadWrapper payloadWrapper) {
        // Noble-purchase banner. With a contentStyle the purchase is rewrapped as a
        // LiveWishGiftWorld carrying that style and popUrl and shown as a configurable activity
        // banner; otherwise the noble layout is tinted by VIP level and slid in through
        // doAnimator.
        final VipBuySuccess gift = (VipBuySuccess) payloadWrapper.getPayload();
        if (gift.getContentStyle() != null) {
            final LiveWishGiftWorld liveWishGiftWorld = new LiveWishGiftWorld();
            liveWishGiftWorld.setContentStyle(gift.getContentStyle());
            liveWishGiftWorld.setPopoUrl(gift.getPopUrl());
            // The wrapper is changed in place, so anything still holding it afterwards sees the
            // LiveWishGiftWorld payload, not the VipBuySuccess.
            payloadWrapper.setPayload(liveWishGiftWorld);
            startActivityAnimation(payloadWrapper);
            return;
        }
        mView = View.inflate(getContext(), R.layout.layout_float_buy_vip_slide, null);
        AppCompatImageView appCompatImageView = mView.findViewById(R.id.iv_head);

        // 显示翅膀
        int vipWingRes = VipResourceUtils.getVipWingResId(gift.getVipLevel());
        // A resource id of 0 means no wing image for this level, so the image view is hidden.
        if (vipWingRes != 0) {
            appCompatImageView.setImageResource(vipWingRes);
            appCompatImageView.setVisibility(View.VISIBLE);
        } else {
            appCompatImageView.setVisibility(View.GONE);
        }
        AppCompatTextView tvVip = mView.findViewById(R.id.tv_title);
        tvVip.setTextColor(VipResourceUtils.getVipColorRes(gift.getVipLevel()));

        mView.findViewById(R.id.ll_noble).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(gift.getPopUrl());
                }
            }
        });

        LinearLayout liveNobleSlide = mView.findViewById(R.id.ll_vip_level);
        // Background and title colour both come from VipResourceUtils by level; the container
        // becomes dp2px2(32) tall.
        int vipDrawable = VipResourceUtils.getVipFloatBgDrawable(gift.getVipLevel());
        liveNobleSlide.setBackground(ContextCompat.getDrawable(getContext(), vipDrawable));
        MyTextView contentTextView = mView.findViewById(R.id.tv_content);
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(32);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        doAnimator(contentTextView, gift.getText());
    }


    /**
     * Big-prize banner for LIVE_GIFT_500B and for every type addItem does not list: builds an HTML
     * line from sender, gift name and multiple, then uses the fan-group slide-in, which hides it
     * 4.5 s after arrival. getUser() must be non-null.
     */
    public void startFloatAnimation500New(final PayloadWrapper payloadWrapper) {
        final LiveGiftWorld gift = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_float_500, null);
        LinearLayout llyMsg = mView.findViewById(R.id.llyMsg);
        TextView contentTextView = mView.findViewById(R.id.tv_content);
        mView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(gift.getPopoUrl());
                }
            }
        });

        StringBuffer sb = new StringBuffer();
        sb.append("<font color='#fff000'>");
        sb.append(gift.getUser().getName());
        sb.append("</font>");
        sb.append("&nbsp;送");
        sb.append(gift.getGiftName());
        sb.append("&nbsp;<font color='#f8e71c'>中");
        sb.append(gift.getMultiple());
        sb.append("倍大奖");
        sb.append("</font>");
        // Example: sender A, gift B and multiple 500 render as A send B win-500x-prize, with the
        // name and prize part in yellow.
        contentTextView.setText(Html.fromHtml(sb.toString()));

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(34);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        startTrueLoveGroupComputeAnim(mView, llyMsg);
    }

    /**
     * Same banner for ULIVE_GIFT_500B, built from the same fields and shown with the same slide-in
     * and 4.5 s stay.
     */
    public void startUnionFloatAnimation500New(final PayloadWrapper payloadWrapper) {
        final LiveGiftWorld unionGift = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.layout_float_500, null);
        LinearLayout llyMsg = mView.findViewById(R.id.llyMsg);
        TextView contentTextView = mView.findViewById(R.id.tv_content);
        mView.findViewById(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(unionGift.getPopoUrl());
                }
            }
        });

        StringBuffer sb = new StringBuffer();
        sb.append("<font color='#fff000'>");
        sb.append(unionGift.getUser().getName());
        sb.append("</font>");
        sb.append("&nbsp;送");
        sb.append(unionGift.getGiftName());
        sb.append("&nbsp;<font color='#f8e71c'>中");
        sb.append(unionGift.getMultiple());
        sb.append("倍大奖");
        sb.append("</font>");
        contentTextView.setText(Html.fromHtml(sb.toString()));

        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(34);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        startTrueLoveGroupComputeAnim(mView, llyMsg);
    }

    /**
     * Scrolling gift line for the union variant: same as startFloatAnimationGift without the
     * source-gift wording, then doAnimator(false) measures the overflow and starts the scroll
     * thread.
     */
    public void startUnionFloatAnimationGift(final PayloadWrapper payloadWrapper) {
        final LiveGiftWorld unionGift = (LiveGiftWorld) payloadWrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.float_win_layout_gift, null);
        setScroll(mView);
        AppCompatImageView iv = mView.findViewById(R.id.iv_portrait);
        ImageLoader.load(FloatingApplication.getInstance(), unionGift.getIconUrl(), iv);
        mView.findViewById(R.id.fl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onGiftFloatClickListener != null) {
                    onGiftFloatClickListener.onGiftFloatClicked(unionGift.getPopoUrl());
                }
            }
        });
        content_tv = (TextView) mView.findViewById(R.id.content_tv);
        // Box width the overflow is measured against, recomputed for each banner.
        textViewWidth = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(148);
        floatLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Scroll state is reset so the new text starts at margin 0.
        martin = 0;
        ext = 0;
        textLength = 0;

        floatLayoutParams.setMargins(0, 0, 0, 0);
        floatLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(floatLayoutParams);

        StringBuffer sb = new StringBuffer();
        sb.append("<font color='#f8e71c'>");
        sb.append(unionGift.getUser().getName());
        sb.append("&nbsp;</font>");
        sb.append("送给&nbsp;");
        sb.append("<font color='#f8e71c'>");
        sb.append(unionGift.getReceiveUser().getName());
        sb.append("&nbsp;</font>");
        sb.append(unionGift.getGiftName());
        sb.append("&nbsp;x");
        sb.append(unionGift.getGiftCount());
        sb.append("&nbsp;(");
        sb.append(unionGift.getAmount());
        sb.append("钻石)");

        content_tv.setText(Html.fromHtml(sb.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        ViewGroup.LayoutParams vLayoutParams = UnionGiftFloatLayout.this.getLayoutParams();
        vLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        vLayoutParams.height = DensityUtil.dp2px2(34);
        UnionGiftFloatLayout.this.setLayoutParams(vLayoutParams);
        addView(mView);
        doAnimator(false);
    }

    /**
     * 为视图播放匀速动画
     *
     * @param animation
     */
    private void setAnimation(View animation) {
        // Plays anim_float_rotate on the given view with a linear interpolator, so it turns at a
        // constant rate; startFloatComputeAnim starts it after the width has grown and clears it 5
        // s later.
        Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.anim_float_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        animation1.setInterpolator(lin);
        animation.startAnimation(animation1);
    }

    // 将 HTML 内容中的图片替换为 StickerSpan 后显示
    private void setHtmlContent(TextView textView, String html) {
        // Renders the HTML with images fetched by HtmlImageGetter at dp2px(14), then swaps each
        // ImageSpan for a StickerSpan over the same range. Any exception is printed and the text
        // view keeps its previous text.
        HtmlImageGetter imageGetter = new HtmlImageGetter(textView, DensityUtil.dp2px(14));
        try {
            Spanned spanned = Html.fromHtml(html == null ? "" : html, imageGetter, null);
            // The instanceof check guards the casts below; a Spanned of another type is shown with
            // its ImageSpans unchanged.
            if (spanned instanceof SpannableStringBuilder) {
                // getSpans returns a new array, so removing spans inside the loop does not disturb
                // the iteration.
                ImageSpan[] imageSpans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
                for (ImageSpan imageSpan : imageSpans) {
                    int start = spanned.getSpanStart(imageSpan);
                    int end = spanned.getSpanEnd(imageSpan);
                    Drawable drawable = imageSpan.getDrawable();
                    StickerSpan stickerSpan = new StickerSpan(drawable, 1);
                    ((SpannableStringBuilder) spanned).setSpan(stickerSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) spanned).removeSpan(imageSpan);
                }
            }
            textView.setText(spanned);
            // Adds 4 px between lines with a multiplier of 1, then centres the text vertically.
            textView.setLineSpacing(4.0f, 1.0f);
            textView.setGravity(Gravity.CENTER_VERTICAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Bitmap loadBitmapFromView(View view) {
        // Draws the view into a new RGB_565 bitmap of its current size after filling it with a
        // colour resource. The view must already be laid out, since a zero width or height makes
        // createBitmap throw; RGB_565 has no alpha, so transparent areas show the fill colour.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(getResources().getColor(R.color.color_dynamic_topic_web));
        view.draw(canvas);
        return bitmap;
    }

    public void startFloatAnimation500(final PayloadWrapper payloadWrapper) {
    }

    /**
     * Replaces any previous listener; clearAnimation sets it back to null.
     */
    public void setOnGiftFloatClickListener(OnGiftFloatClickListener onGiftFloatClickListener) {
        this.onGiftFloatClickListener = onGiftFloatClickListener;
    }

    /**
     * Replaces any previous listener; clearAnimation sets it back to null.
     */
    public void setOnUserClickTypeListener(OnUserClickTypeListener onUserClickTypeListener) {
        this.onUserClickTypeListener = onUserClickTypeListener;
    }

    /**
     * Receives the popo URL of the tapped banner, or the content style's URL for the configurable
     * banners.
     */
    public interface OnGiftFloatClickListener {
        void onGiftFloatClicked(String url);
    }


    /**
     * Click callbacks: the no-argument and URL forms come from the luck-draw, luck-gift and
     * fan-group banners, the payload-type form from the activity, guard and lucky-star banners,
     * and the popo-URL form only from the guard banner.
     */
    public interface OnUserClickTypeListener {
        void onUserClickType();

        void onUserClickType(String url);

        void onClickPayloadType(PayloadType payloadType);

        void onUserClickPoPoUrl(String popUrl);
    }


}
