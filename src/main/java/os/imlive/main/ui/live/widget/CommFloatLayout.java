/*
 * Shows banner messages one at a time: each payload inflates a fresh row that slides in from the
 * right, scrolls its text left if it is wider than the space reserved for it, waits, then slides
 * out to the left. addItem either starts a payload at once or queues it in liveSlideList while a
 * row is attached. The end of the exit animation removes the row and replays the head of the queue
 * through addItem. The main-thread mHandler carries each step between phases, while a background
 * thread produces the scroll ticks. setFragmentActivity must be called first, since click jumps
 * and queue replay use that activity.
 */
package os.imlive.main.ui.live.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.im.payload.PayloadWrapper;
import os.imlive.main.data.im.payload.live.LiveGiftWorld;
import os.imlive.main.data.im.payload.live.LiveSlide;
import os.imlive.main.data.im.payload.live.LiveText;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.util.DensityUtil;

public class CommFloatLayout extends LinearLayout {

    private View mView;
    private FragmentActivity fragmentActivity;
    private int screenWidth = ScreenUtils.getScreenWidth();
    private TextView content_tv;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Current left margin of the text in pixels; while scrolling it only grows more negative, and
     * each new row resets it to 0.
     */
    private int martin;//间距
    /**
     * How far the text overflows its space: measured text width minus textViewWidth; a negative
     * value means the text fits and no scrolling happens.
     */
    private int ext;//总偏移量
    /**
     * Loop condition of the scroll thread; clearing it stops the thread after its current tick.
     */
    private boolean run = false;//是否启动标识

    private int textLength;//文本总长度
    private int textViewWidth;//textView的长度
    private int speed = 0;//每次移动的距离
    private ObjectAnimator animatorShow;
    private ObjectAnimator animatorHide;
    /**
     * Payloads waiting while a row is on screen, replayed first-in first-out.
     */
    private List<PayloadWrapper> liveSlideList = new ArrayList<>();

    public CommFloatLayout(Context context) {
        super(context);
    }

    public CommFloatLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stops everything and empties the layout. The queue is cleared before the animators are
     * cancelled because cancelling an ObjectAnimator still calls onAnimationEnd, and the exit
     * listener would otherwise dequeue and start the next payload.
     */
    public void clearView() {
        try {
            liveSlideList.clear();
            run = false;
            if (animatorHide != null && animatorHide.isRunning()) {
                animatorHide.cancel();
            }
            if (animatorShow != null && animatorShow.isRunning()) {
                animatorShow.cancel();
            }
            mHandler.removeCallbacksAndMessages(null);
            removeAllViews();
        } catch (Exception ignored) {
        }
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    /**
     * Builds a text row for LIVE_SLIDE or ROOM_SLIDE payloads; the payload must be a LiveSlide or
     * the cast throws. A new view is inflated on every call, so the previous mView reference is
     * simply replaced.
     */
    public void startFloatAnimation(PayloadWrapper wrapper) {
        final LiveSlide liveSlide = (LiveSlide) wrapper.getPayload();

        if (mView == null) {//准备动画
            mView = View.inflate(getContext(), R.layout.item_room_slide, null);
            setScroll(mView);
        } else {
            mView = View.inflate(getContext(), R.layout.item_room_slide, null);
            setScroll(mView);
        }
        mView.setOnClickListener(null);
        // Only the exact string "red" picks the item_float_view_h background; null or any other
        // value falls back to item_float_view_b.
        if (liveSlide.getBackground() != null && liveSlide.getBackground().equals("red")) {
            View stepView = mView.findViewById(R.id.ll_h);
            stepView.setBackgroundResource(R.drawable.item_float_view_h);
        } else {
            View stepView = mView.findViewById(R.id.ll_h);
            stepView.setBackgroundResource(R.drawable.item_float_view_b);
        }
        //点击跳转
        mView.findViewById(R.id.right_view_ll).setOnClickListener(v -> PageRouter.jump(fragmentActivity, liveSlide.getPopoUrl()));
        content_tv = mView.findViewById(R.id.create_content_tv);
        // Text space is reserved as ScreenUtils.b() minus 74dp; doAnimator later compares the
        // measured text width against it.
        textViewWidth = ScreenUtils.getScreenWidth() -
                DensityUtil.dp2px(74);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Resetting martin, ext and textLength keeps a new row from inheriting the previous row's
        // scroll position.
        martin = 0;
        ext = 0;
        textLength = 0;
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(layoutParams);
        // Text is parsed as HTML, so markup in the payload is rendered; empty or null text gives
        // an empty row.
        if (TextUtils.isEmpty(liveSlide.getText())) {
            content_tv.setText("");
        } else {
            content_tv.setText(Html.fromHtml(liveSlide.getText()));
        }
        // run stays false until the entry animation ends, so the scroll loop only starts after the
        // slide-in.
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        doAnimator(false);
    }

    /**
     * Builds a gift row: the icon is loaded into gift_iv and 148dp is reserved instead of the 74dp
     * of text rows. Both user objects must be non-null, since their names are read directly.
     */
    public void startFloatAnimationGift(PayloadWrapper wrapper) {
        final LiveGiftWorld liveSlide = (LiveGiftWorld) wrapper.getPayload();
        mView = View.inflate(getContext(), R.layout.item_room_slide_gift, null);
        setScroll(mView);
        AppCompatImageView imageView = mView.findViewById(R.id.gift_iv);
        ImageLoader.load(FloatingApplication.getInstance(), liveSlide.getIconUrl(), imageView);

        mView.findViewById(R.id.right_view_ll).setOnClickListener(v -> PageRouter.jump(fragmentActivity, liveSlide.getPopoUrl()));
        content_tv = mView.findViewById(R.id.create_content_tv);
        textViewWidth = ScreenUtils.getScreenWidth() -
                DensityUtil.dp2px(148);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        martin = 0;
        ext = 0;
        textLength = 0;
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(layoutParams);

        // Sender and receiver names are wrapped in colored font tags and separated with &nbsp; so
        // Html.fromHtml keeps the spaces; e.g. gift count 3 and amount 30 end the line with "x 3
        // (30钻石)".
        StringBuffer nickName = new StringBuffer();
        nickName.append("<font color='#f8e71c'>")
                .append(liveSlide.getUser().getName())
                .append("&nbsp;</font>")
                .append("送给&nbsp;")
                .append("<font color='#f8e71c'>")
                .append(liveSlide.getReceiveUser().getName())
                .append("&nbsp;</font>")
                .append(liveSlide.getGiftName())
                .append("&nbsp;x")
                .append(liveSlide.getGiftCount())
                .append("&nbsp;(")
                .append(liveSlide.getAmount())
                .append("钻石)");
        content_tv.setText(Html.fromHtml(nickName.toString()));
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        // true makes the entry listener post message 5, which scrolls with isGift set.
        doAnimator(true);
    }

    /**
     * Same flow as startFloatAnimation for LIVE_ANNOUNCEMENT_TITLE payloads, using the plain text
     * layout with no jump link and no background choice.
     */
    public void startFloatTextAnimation(PayloadWrapper wrapper) {
        final LiveText liveText = (LiveText) wrapper.getPayload();

        if (mView == null) {//准备动画
            mView = View.inflate(getContext(), R.layout.item_room_slide_text, null);
            setScroll(mView);
        } else {
            mView = View.inflate(getContext(), R.layout.item_room_slide_text, null);
            setScroll(mView);
        }
        mView.setOnClickListener(null);
        content_tv = mView.findViewById(R.id.create_content_tv);
        textViewWidth = ScreenUtils.getScreenWidth() -
                DensityUtil.dp2px(74);

        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        martin = 0;
        ext = 0;
        textLength = 0;
        layoutParams.setMargins(0, 0, 0, 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        content_tv.setGravity(Gravity.CENTER_VERTICAL);
        content_tv.setLayoutParams(layoutParams);
        if (TextUtils.isEmpty(liveText.getText())) {
            content_tv.setText("");
        } else {
            content_tv.setText(Html.fromHtml(liveText.getText()));
        }
        run = false;
        speed = DensityUtil.dp2px(1.5f);
        addView(mView);
        doAnimator(false);
    }

    /**
     * Any attached child means a row is on screen, so the payload waits; payload types other than
     * the three listed are dropped in both branches.
     */
    public void addItem(PayloadWrapper wrapper) {
        if (getChildCount() > 0) {//大于0 加入缓存
            if (wrapper.getPayloadType() == PayloadType.LIVE_SLIDE) {
                liveSlideList.add(wrapper);
            } else if (wrapper.getPayloadType() == PayloadType.ROOM_SLIDE) {
                liveSlideList.add(wrapper);
            } else if (wrapper.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {//公告
                liveSlideList.add(wrapper);
            }
        } else {
            if (wrapper.getPayloadType() == PayloadType.LIVE_SLIDE) {
                startFloatAnimation(wrapper);
            } else if (wrapper.getPayloadType() == PayloadType.ROOM_SLIDE) {
                startFloatAnimation(wrapper);
            } else if (wrapper.getPayloadType() == PayloadType.LIVE_ANNOUNCEMENT_TITLE) {//公告
                startFloatTextAnimation(wrapper);
            }
        }
    }

    /**
     * Runs on the main looper so view changes requested by the scroll thread happen on the UI
     * thread: 1 starts the exit, 3 applies martin as the text's left margin, 4 and 5 start
     * scrolling for text and gift rows.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    hide(mView);
                    break;
                case 3:
                    // Setting the same layoutParams object again makes the TextView lay out with
                    // the new margin.
                    layoutParams.setMargins(martin, 0, 0, 0);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    content_tv.setGravity(Gravity.CENTER_VERTICAL);
                    content_tv.setLayoutParams(layoutParams);
                    break;
                case 4:
                    starChangeLocation(false);
                    break;

                case 5:
                    starChangeLocation(true);
                    break;
            }
        }
    };

    /**
     * Returning true consumes every touch on create_room_v, so touches on that area stop there
     * instead of reaching views behind the banner.
     */
    private void setScroll(View mView) {
        mView.findViewById(R.id.create_room_v).setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * 入场动画
     */
    private void doAnimator(boolean isGift) {
        // Slides the row from 200 px past the right edge to its resting place over 1300 ms.
        animatorShow = ObjectAnimator.ofFloat(mView,
                "translationX", screenWidth + 200, 0);
        animatorShow.setDuration(1300);
        animatorShow.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The width is read once the slide ends, when the TextView has been measured; e.g.
                // 1200 px of text in 1000 px of space gives ext = 200.
                textLength = content_tv.getMeasuredWidth();
                ext = textLength - textViewWidth;

                if (isGift) {
                    // A 1500 ms pause lets the start of the text be read before scrolling begins.
                    mHandler.sendEmptyMessageDelayed(5, 1500);
                } else {
                    mHandler.sendEmptyMessageDelayed(4, 1500);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorShow.start();
    }

    /**
     * 消失动画
     */
    private void hide(final View mView) {
        // Mirrors the entry: slides from rest to 200 px beyond the left edge over 1300 ms.
        animatorHide = ObjectAnimator.ofFloat(mView, "translationX", 0, -screenWidth - 200);
        animatorHide.setDuration(1300);
        animatorHide.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the row first makes getChildCount() zero, so the addItem call below
                // starts the next payload instead of queueing it again.
                removeView(mView);
                // The queue is only drained while the activity is set and not finishing; otherwise
                // queued payloads stay in the list.
                if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
                    if (liveSlideList.size() > 0) {
                        PayloadWrapper wrapper = liveSlideList.get(0);
                        liveSlideList.remove(wrapper);
                        addItem(wrapper);
                    }
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorHide.start();
    }

    /**
     * Every 40 ms the loop lowers martin by speed and posts message 3 to apply it. If the text
     * fits (ext < 0), one reset to 0 is posted and the exit follows 1500 ms later. Otherwise
     * scrolling stops once martin reaches -ext: with ext = 200 and speed 4 that takes 50 ticks,
     * about 2 seconds, before the exit is scheduled.
     */
    private void starChangeLocation(final boolean isGift) {
        run = true;
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (run) {
                    //每次滚动增加偏移量
                    martin -= speed;
                    if (ext < 0) {//不滚动或滚动完成
                        martin = 0;

                        run = false;
                        //设置偏移量
                        Message message = new Message();
                        message.what = 3;
                        message.obj = isGift;
                        mHandler.sendMessage(message);
                        mHandler.sendEmptyMessageDelayed(1, 1500);
                    } else {
                        //设置偏移量
                        Message message = new Message();
                        message.what = 3;
                        message.obj = isGift;
                        mHandler.sendMessage(message);
                        if (martin <= -ext) {//滚动完成
                            mHandler.sendEmptyMessageDelayed(1, 1500);
                            run = false;
                        }
                    }
                    try {
                        sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

}
