/*
 * Shows one slot of a combo-gift banner in a live room: the sender's avatar and name, the
 * receiver's name, the gift icon and a bouncing combo count, then fades the slot out after a
 * pause. New gifts arrive through setContent, which either starts playing them or queues them in
 * liveGiftList, depending on animationState. The slide-in, count-bounce, fade-out and fade-back
 * animations hand off to each other through their end listeners. A weakly held Handler delivers
 * the delayed message that ends the pause, and each finished cycle takes the next queued gift.
 */
package os.imlive.main.ui.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import os.imlive.main.R;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.im.payload.live.LiveUser;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.DensityUtil;

public class UnionGiftAnimationItemView extends ConstraintLayout {

    /**
     * States of one play cycle: DEFAULT is idle, LEFT is sliding in or counting, COUNT is showing
     * the count and waiting, STANDY is fading out, and REMOVE is hidden and fading back. The value
     * 2 is also the Handler message code for the end of the pause.
     */
    private static final int ANIMATION_DEFAULT = 0;
    private static final int ANIMATION_LEFT = 1;
    private static final int ANIMATION_COUNT = 2;
    private static final int ANIMATION_STANDY = 3;
    private static final int ANIMATION_REMOVE = 4;

    @BindView(R.id.head_img)
    AppCompatImageView headImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.to_name_tv)
    TextView toNameTv;
    @BindView(R.id.gift_img)
    AppCompatImageView giftImg;
    @BindView(R.id.num_x_tv)
    TextView num_x_Tv;
    @BindView(R.id.gift_num_tv)
    AppCompatTextView giftNumTv;

    private FragmentActivity mHost;

    private ObjectAnimator leftAnimator;
    private AnimatorSet upAnimatorSet;
    private AnimatorSet upAnimatorSetRevert;
    private AnimatorSet countScaleAnimatorSet;
    /**
     * The current step of the cycle; setContent branches on it and the animation listeners advance
     * it.
     */
    public int animationState;
    /**
     * The slot position, passed to the multiple listener as position.
     */
    public int index;
    /**
     * The logged-in user's uid, or 0 when there is no user; setInfo compares the sender's uid with
     * it.
     */
    private long myUid;
    private UnionGift mGift;
    private MyHandler handler;
    private boolean isInit;

    /**
     * Gifts waiting for this slot in arrival order: they are taken from index 0 and appended at
     * the end, after isAdd drops older entries from the same sender for the same gift.
     */
    private List<UnionGift> liveGiftList = new ArrayList<>();

    public UnionGiftAnimationItemView(Context context) {
        super(context);
    }

    public UnionGiftAnimationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public static MyHandler getHandler(UnionGiftAnimationItemView view) {
        return view.handler;
    }

    public static List<UnionGift> getLiveGiftList(UnionGiftAnimationItemView view) {
        return view.liveGiftList;
    }

    /**
     * Lets animation listeners reach the private merge step; the queue must not be empty, because
     * judgeNextAnimation removes index 0.
     */
    public static void advanceGiftQueue(UnionGiftAnimationItemView view) {
        view.judgeNextAnimation();
    }

    public static void runUpAnimationRevert(UnionGiftAnimationItemView view) {
        view.upAnimationRevert();
    }

    /**
     * Inflates the layout into this view, binds the children, sets the count font and creates the
     * handler, once per view. mHost must already be set through setHost, because both the inflater
     * and the font asset come from it.
     */
    private void init() {
        if (isInit) {
            return;
        }
        isInit = true;

        LayoutInflater.from(mHost).inflate(R.layout.view_union_gift_animation_item, this);
        ButterKnife.bind(this);
        Typeface tf = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-BoldItalic.otf");
        giftNumTv.setTypeface(tf);
        handler = new MyHandler(this, null);

        User loginInfo = UserManager.getInstance().getUser();
        myUid = loginInfo == null ? 0 : loginInfo.getUid();
    }

    /**
     * Holds the view only weakly, so a delayed pause message still waiting in the queue does not
     * keep a detached view alive; messages for a collected view are dropped.
     */
    public static class MyHandler extends Handler {

        private WeakReference<UnionGiftAnimationItemView> giftAnimationItemViewWeakReference;

        public MyHandler(UnionGiftAnimationItemView giftAnimationItemView, HandlerOwnerMarker marker) {
            this(giftAnimationItemView);
        }

        private MyHandler(UnionGiftAnimationItemView giftAnimationItemView) {
            giftAnimationItemViewWeakReference = new WeakReference<>(giftAnimationItemView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UnionGiftAnimationItemView giftAnimationItemView = giftAnimationItemViewWeakReference.get();
            if (null != giftAnimationItemView) {
                giftAnimationItemView.handleMessage(msg);
            }
        }
    }

    /**
     * Only message 2, the end of the display pause, is handled. It is ignored once the host is
     * null or finishing, so no fade starts on a closing screen.
     */
    public void handleMessage(Message msg) {
        if (mHost != null && !mHost.isFinishing()) {
            switch (msg.what) {
                case 2:
                    //礼物停留
                    animationState = ANIMATION_STANDY;
                    upAnimation();
                    break;
            }
        }
    }

    //判定是否可以继续播放动画
    private void judgeNextAnimation() {
        // Pops the head gift and folds into it each following queued gift that continues the
        // combo: giftStartNum above 0, count above 9, and giftStartNum and loopCount both strictly
        // greater than those of the last folded gift. Their multiples are summed onto the head and
        // the folded gifts leave the queue. The scan stops at the first gift that fails these
        // checks. Example: head A (start 1, loop 1, multiple 2), then B (start 3, loop 3, count
        // 12, multiple 3), then C (start 2); B folds in for a multiple of 5 and C stays queued.
        UnionGift firstGift = liveGiftList.remove(0);
        int c = firstGift.getCount();
        int multiple = 0;
        if (firstGift.getMultiple() > 0) {
            multiple += firstGift.getMultiple();
        }
        boolean next = true;
        UnionGift now = firstGift;
        Iterator<UnionGift> iterator = liveGiftList.iterator();
        while (iterator.hasNext() && next) {
            UnionGift item = iterator.next();
            if (item.getGiftStartNum() > 0 && item.getCount() > 9) {
                //判断下个礼物的连击次数是否大于当前礼物
                if (item.getGiftStartNum() > now.getGiftStartNum()
                        && item.getLoopCount() > now.getLoopCount()) {
                    if (item.getMultiple() > 0) {
                        multiple += item.getMultiple();
                    }
                    c = item.getCount();
                    now = item;
                    iterator.remove();
                } else {
                    next = false;
                }
            } else {
                next = false;
            }
        }
        // The head is shown carrying the summed multiple, which setInfo reports to the listener.
        firstGift.setMultiple(multiple);
        setContentNew(firstGift);
    }

    /**
     * Slides the view in from 160dp left of its place over 150ms, then shows the count without the
     * bounce.
     */
    private void leftAnimation() {
        leftAnimator = ObjectAnimator.ofFloat(UnionGiftAnimationItemView.this, "translationX", -DensityUtil.dp2px(160), 0);
        leftAnimator.setDuration(150);
        leftAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //开始数字动画
                startGiftCountAnimation(false);
            }
        });
        leftAnimator.start();
    }
    /**
     * In DEFAULT this starts a cycle, in COUNT it replaces the shown gift and replays the count,
     * and in the other states it only queues the gift. setHost must have been called first.
     */
    public void setContent(UnionGift liveGift, boolean isJustLeft) {
        init();
        switch (animationState) {
            case ANIMATION_DEFAULT:
                //正在执行礼物动画
                animationState = ANIMATION_LEFT;
                // Older queued gifts play first: the head is shown now and the new gift goes to
                // the back of the queue, which keeps arrival order.
                if (liveGiftList.size() > 0) {
                    mGift = liveGiftList.remove(0);
                    //干掉之前重复的礼物
                    isAdd(liveGift);
                    liveGiftList.add(liveGift);

                } else {
                    mGift = liveGift;
                }
                setInfo();
                // isJustLeft skips the slide-in and bounces the count at once.
                if (isJustLeft) {
                    startGiftCountAnimation(true);
                } else {
                    leftAnimation();
                }
                break;
            case ANIMATION_COUNT:
                //连击
                handler.removeMessages(ANIMATION_COUNT);
                animationState = ANIMATION_LEFT;
                try {
                    if (index == 0) {
                        if (liveGift.getGid() != mGift.getGid()) {
                        }
                    }
                } catch (Exception e) {
                }
                mGift = liveGift;
                setInfo();
                startGiftCountAnimation(true);
                break;

            case ANIMATION_LEFT:
            case ANIMATION_STANDY:
            case ANIMATION_REMOVE:
                //等待
                //干掉之前重复的礼物
                isAdd(liveGift);
                liveGiftList.add(liveGift);
                break;
        }
    }

    /**
     * When a listener is set and the multiple is above 0, reports the multiple, this slot's index
     * and whether the sender is the logged-in user. mGift and its sender must be non-null; a null
     * receiver or receiver name shows as empty text.
     */
    private void setInfo() {

        if (multipleAnimationListener!=null && mGift.getMultiple() > 0) {
            boolean isMe = false;
            if (mGift.getUser() != null && mGift.getUser().getUid() == myUid) {
                isMe = true;
            }
            multipleAnimationListener.startMultipleAnimation(mGift.getMultiple(), index, isMe);
        }

        nameTv.setText(mGift.getUser().getName() == null ? "" : mGift.getUser().getName());
        LiveUser friend = mGift.getRecvUser();
        toNameTv.setText(friend == null || friend.getName() == null ? "" : friend.getName());
        ImageLoader.loadCircle(FloatingApplication.getInstance(), mGift.getUser().getAvatar(), headImg, R.drawable.ic_image_loader_load_circle_black_white);
        GlideLoader.preloadAndLoadAvatar(FloatingApplication.getInstance(), mGift.getIconUrl(), giftImg);
    }
    /** 上滑动画*/
    private void upAnimation() {
        // Fades out while rising 50dp over 350ms. At the end it hides the view, clears the count,
        // sets REMOVE and starts the fade-back.
        upAnimatorSet = new AnimatorSet();
        ObjectAnimator alphaAni = ObjectAnimator.ofFloat(UnionGiftAnimationItemView.this, "alpha", 1.0f, 0.0f);
        ObjectAnimator transYAni = ObjectAnimator.ofFloat(UnionGiftAnimationItemView.this, "translationY", 0, -DensityUtil.dp2px(50));
        upAnimatorSet.playTogether(alphaAni, transYAni);
        upAnimatorSet.setDuration(350);
        upAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //主view消失了
                setVisibility(GONE);
                resetCount();
                animationState = ANIMATION_REMOVE;
                //执行下面的view动画
                runUpAnimationRevert(UnionGiftAnimationItemView.this);
            }
        });
        upAnimatorSet.start();
    }

    /** 下面的 动画*/
    private void upAnimationRevert() {
        // Runs while the view is GONE and returns alpha and position to rest over 100ms, so the
        // next gift starts from the normal spot. It then sets DEFAULT and, if gifts are queued,
        // shows the view and passes the newest queued gift to setContent, which slides in the oldest.
        upAnimatorSetRevert = new AnimatorSet();
        ObjectAnimator alphaAni = ObjectAnimator.ofFloat(UnionGiftAnimationItemView.this, "alpha", 0.0f, 1.0f);
        ObjectAnimator transYAni = ObjectAnimator.ofFloat(UnionGiftAnimationItemView.this, "translationY", -DensityUtil.dp2px(50), 0);
        upAnimatorSetRevert.playTogether(alphaAni, transYAni);
        upAnimatorSetRevert.setDuration(100);
        upAnimatorSetRevert.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //下面的view动画结束了
                animationState = ANIMATION_DEFAULT;
                if (getLiveGiftList(UnionGiftAnimationItemView.this).size() > 0) {
                    setVisibility(VISIBLE);
                    UnionGift content = getLiveGiftList(UnionGiftAnimationItemView.this).remove(getLiveGiftList(UnionGiftAnimationItemView.this).size() - 1);
                    setContent(content, false);
                }
            }
        });
        upAnimatorSetRevert.start();
    }

    /**
     * Must come before the first setContent: it stores the host used for inflation and for the
     * finishing check, as well as the slot index and the multiple listener.
     */
    public void setHost(FragmentActivity host, int index, MultipleAnimationListener multipleAnimationListener) {
        mHost = host;
        this.index = index;
        this.multipleAnimationListener = multipleAnimationListener;
    }

    /** 礼物数字放大动画*/
    public void startGiftCountAnimation(boolean isCancelT) {
        // Counts under 10 always bounce the number, then take the next queued gift directly, or
        // pause 1700ms if the queue is empty. Counts of 10 or more bounce only when isCancelT is
        // true; they then merge combo steps through judgeNextAnimation, or pause 1500ms. With
        // isCancelT false (after the slide-in), the number is set without a bounce. The text
        // always shows loopCount, not count.
        if (mGift.getCount() < 10) {
            giftNumTv.setText(mGift.getLoopCount() + "");
            countScaleAnimatorSet = new AnimatorSet();
            ObjectAnimator aniX = ObjectAnimator.ofFloat(giftNumTv, "scaleX", 0.2f, 1.5f, 1);
            ObjectAnimator aniY = ObjectAnimator.ofFloat(giftNumTv, "scaleY", 0.2f, 1.5f, 1);
            countScaleAnimatorSet.playTogether(aniX, aniY);
            countScaleAnimatorSet.setDuration(100);
            countScaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animationState = ANIMATION_LEFT;
                    //礼物数字动画结束，检查队列
                    if (getLiveGiftList(UnionGiftAnimationItemView.this).size() > 0) {
                        UnionGift content = getLiveGiftList(UnionGiftAnimationItemView.this).remove(0);
                        setContentNew(content);
                    } else {
                        animationState = ANIMATION_COUNT;
                        // Message 2 reaches handleMessage, which sets STANDY and fades the slot
                        // out; a gift arriving in COUNT state removes the message first.
                        getHandler(UnionGiftAnimationItemView.this).sendEmptyMessageDelayed(2, 1700);
                    }
                }
            });
            countScaleAnimatorSet.start();
        } else {
            // Cancelling a running bounce would still call onAnimationEnd on its listener, as
            // Android animators do, so its listeners are removed first and only the new bounce's
            // listener changes the state and checks the queue.
            if (isCancelT) {
                if (countScaleAnimatorSet != null) {
                    countScaleAnimatorSet.removeAllListeners();
                    countScaleAnimatorSet.cancel();
                }
                giftNumTv.setText(mGift.getLoopCount() + "");
                countScaleAnimatorSet = new AnimatorSet();
                ObjectAnimator aniX = ObjectAnimator.ofFloat(giftNumTv, "scaleX", 0.2f, 1.5f, 1);
                ObjectAnimator aniY = ObjectAnimator.ofFloat(giftNumTv, "scaleY", 0.2f, 1.5f, 1);
                countScaleAnimatorSet.playTogether(aniX, aniY);
                countScaleAnimatorSet.setDuration(100);
                countScaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animationState = ANIMATION_COUNT;
                        //礼物数字动画结束，检查队列
                        if (getLiveGiftList(UnionGiftAnimationItemView.this).size() > 0) {
                            advanceGiftQueue(UnionGiftAnimationItemView.this);
                        } else {
                            animationState = ANIMATION_COUNT;
                            getHandler(UnionGiftAnimationItemView.this).sendEmptyMessageDelayed(2, 1500);
                        }
                    }
                });
                countScaleAnimatorSet.start();
            } else {
                giftNumTv.setText(mGift.getLoopCount() + "");
                if (liveGiftList.size() > 0) {
                    UnionGift content = liveGiftList.remove(0);
                    setContentNew(content);
                } else {
                    animationState = ANIMATION_COUNT;
                    handler.sendEmptyMessageDelayed(2, 1500);
                }
            }
        }
    }

    /**
     * Swaps in a gift without the slide-in and bounces its count; it is used for queued gifts
     * while the slot is already showing.
     */
    public void setContentNew(UnionGift liveGift) {
        try {
            if (index == 0) {
                if (liveGift.getGid() != mGift.getGid()) {
                }
            }
        } catch (Exception e) {
        }

        mGift = liveGift;
        setInfo();
        startGiftCountAnimation(true);
    }

    /**
     * Empties the queue, cancels any running animator, then drops pending pause messages, including
     * any the cancelled animators posted, and hides the view back at DEFAULT and at rest (alpha 1,
     * translationY 0). Before init the handler is null, so nothing happens.
     */
    public void clear() {
        try {
            if (handler != null) {
                liveGiftList.clear();
                if (leftAnimator != null && leftAnimator.isRunning()) {
                    leftAnimator.cancel();
                }
                if (upAnimatorSet != null && upAnimatorSet.isRunning()) {
                    upAnimatorSet.cancel();
                }
                if (upAnimatorSetRevert != null && upAnimatorSetRevert.isRunning()) {
                    upAnimatorSetRevert.cancel();
                }
                if (countScaleAnimatorSet != null && countScaleAnimatorSet.isRunning()) {
                    countScaleAnimatorSet.cancel();
                }
                handler.removeCallbacksAndMessages(null);
                // The slot goes back to idle at rest, as the fade-back leaves it, so the next gift
                // slides in whole rather than showing in a slot the cancelled animations left faded,
                // lifted or half slid in.
                animationState = ANIMATION_DEFAULT;
                setAlpha(1);
                setTranslationY(0);
                setVisibility(GONE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Receives the gift multiple, this slot's index as position, and whether the sender is the
     * current user.
     */
    public interface MultipleAnimationListener {
        void startMultipleAnimation(int multiple, int position, boolean multipleIsMe);
    }
    MultipleAnimationListener multipleAnimationListener;

    /**
     * Blanks the count so a hidden slot does not show an old number when it comes back.
     */
    public void resetCount() {
        giftNumTv.setText("");
    }


    public UnionGift getGift() {
        return mGift;
    }

    /**
     * Removes queued gifts that have the same gid and the same sender uid, so the append that
     * follows keeps only the newest one. A null gift or a gift with a null sender removes nothing;
     * every queued gift must have a non-null user.
     */
    public void isAdd(UnionGift gift) {
        Iterator<UnionGift> iterator = liveGiftList.iterator();
        while (iterator.hasNext()) {
            UnionGift old = iterator.next();
            if (gift != null && gift.getUser() != null
                    && old.getGid() == gift.getGid()
                    && old.getUser().getUid() == gift.getUser().getUid()) {
                iterator.remove();
            }
        }
    }
}
