/*
 * Shows one row of the live-room gift banner: sender avatar and name, gift name and icon, and a
 * pop-scaled count, then fades the row out and resets it for the next gift. animationState drives
 * the flow: setContent either starts the row (0), queues the gift (1, 3, 4) or replaces the
 * lingering gift (2). Gifts arriving while busy wait in liveGiftList and are drained from the
 * front as each count animation ends, with judgeNextAnimation folding runs of combo gifts into
 * one. A delayed message 2 on the weak-referencing handler ends the linger and starts the exit.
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
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.DensityUtil;

public class GiftAnimationItemView extends ConstraintLayout {
    @BindView(R.id.gift_num_tv)
    AppCompatTextView giftNumTv;
    @BindView(R.id.num_x_tv)
    TextView num_x_Tv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    /**
     * animationState: 0 idle, 1 sliding in or counting, 2 lingering until message 2 fires, 3
     * fading out, 4 snapping back while hidden; index is the row slot set by setHost and passed to
     * the multiple listener.
     */
    public int animationState, index;
    private LiveGift mLiveGift;
    @BindView(R.id.head_img)
    AppCompatImageView headImg;
    @BindView(R.id.gift_img)
    AppCompatImageView giftImg;
    @BindView(R.id.to_name_tv)
    TextView toNameTv;

    /**
     * Makes init run once, so the layout is inflated into this view only on the first setContent.
     */
    private boolean isInit;
    private ObjectAnimator leftAnimator;
    private AnimatorSet upAnimatorSet, upAnimatorSetRevert, countScaleAnimatorSet;
    private MyHandler handler;

    /**
     * Gifts waiting for this row; setContent appends, and the end of each count or exit animation
     * takes from the front.
     */
    private final List<LiveGift> liveGiftList = new ArrayList<>();

    MultipleAnimationListener multipleAnimationListener;
    /**
     * Read once in init; it is 0 when no user is logged in, and it is compared with the sender to
     * flag the viewer's own gifts.
     */
    private long myUid;

    public GiftAnimationItemView(Context context) {
        super(context);
    }

    public GiftAnimationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Setup happens lazily rather than in the constructors, so the layout, font, handler and uid
     * exist only after the first setContent; clear relies on handler being null until then.
     */
    private void init() {
        if (isInit) return;
        isInit = true;
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the bind call resolves the fields against the view itself.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pc_gift_layout, this);
        ButterKnife.bind(inflate);
        Typeface fontType = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-BoldItalic.otf");
        giftNumTv.setTypeface(fontType);
        // The handler is tied to the calling thread's looper, so setContent must run on a looper
        // thread, normally the main thread, for message 2 to be delivered.
        handler = new MyHandler(this);

        User user = UserManager.getInstance().getUser();
        myUid = (user == null ? 0 : user.getUid());
    }


    private void leftAnimation() {
        // Slides the row in from 160dp to the left over 150ms, then shows the count with
        // sendMessage false, which for counts of 10 or more means no pop.
        leftAnimator = ObjectAnimator.ofFloat(this, "translationX", -DensityUtil.dp2px(160), 0);
        leftAnimator.setDuration(150);
        leftAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                startGiftCountAnimation(false);
            }
        });
        leftAnimator.start();
    }

    /**
     * Only what 2 is handled: the linger has expired, so the row enters state 3 and starts its
     * exit.
     */
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                animationState = 3;
                upAnimation();
                break;
        }
    }

    private void setInfo() {
        // The multiple effect is reported only when the gift's multiple is above zero; isSelf
        // compares the sender uid with myUid, which is 0 when nobody is logged in.
        if (multipleAnimationListener != null && mLiveGift.getMultiple() > 0) {
            multipleAnimationListener.startMultipleAnimation(mLiveGift.getMultiple(), index, mLiveGift.getUser() != null && mLiveGift.getUser().getUid() == myUid);
        }
        // getUser() is dereferenced without a null check here, so every gift shown must carry a
        // sender.
        nameTv.setText(mLiveGift.getUser().getName() == null ? "" : mLiveGift.getUser().getName());
        toNameTv.setText(mLiveGift.getGiftName() != null ? mLiveGift.getGiftName() : "");
        ImageLoader.loadCircle(FloatingApplication.getInstance(), mLiveGift.getUser().getAvatar(), headImg, R.drawable.ic_def_portrait);
        GlideLoader.preloadAndLoadAvatar(FloatingApplication.getInstance(), mLiveGift.getIconUrl(), giftImg);
    }

    /**
     * Fades the row out while lifting it 50dp over 350ms; when that ends it hides the row, blanks
     * the count and chains the 100ms snap-back.
     */
    private void upAnimation() {
        upAnimatorSet = new AnimatorSet();

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1, 0);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -DensityUtil.dp2px(50));
        upAnimatorSet.playTogether(alphaAnimator, translationAnimator);
        upAnimatorSet.setDuration(350);
        upAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
                resetCount();
                animationState = 4;
                upAnimationRevert();
            }
        });

        upAnimatorSet.start();
    }

    private void upAnimationRevert() {
        upAnimatorSetRevert = new AnimatorSet();

        // Restores alpha and position while the row is still GONE, so the next gift starts from
        // the resting layout without a visible jump.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0, 1);
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this, "translationY", -DensityUtil.dp2px(50), 0);
        upAnimatorSetRevert.playTogether(alphaAnimator, translationAnimator);
        upAnimatorSetRevert.setDuration(100);
        upAnimatorSetRevert.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Back to idle; the newest queued gift, if any, is passed to setContent with
                // hasAnimation false, which slides in the oldest.
                animationState = 0;
                if (liveGiftList.size() > 0) {
                    setVisibility(View.VISIBLE);
                    setContent(liveGiftList.remove(liveGiftList.size() - 1), false);
                }
            }
        });
        upAnimatorSetRevert.start();

    }

    /**
     * Detaches each animation's listeners before cancelling it, because cancel also fires
     * onAnimationEnd and would otherwise chain the next step or schedule another hide. Any
     * exception is swallowed.
     */
    public void clear() {
        try {
            // handler is null only before init, meaning nothing was ever started on this row.
            if (handler == null) {
                return;
            }
            liveGiftList.clear();
            handler.removeCallbacksAndMessages(null);

            if (leftAnimator != null) {
                leftAnimator.removeAllListeners();
                if (leftAnimator.isRunning()) {
                    leftAnimator.cancel();
                }
            }
            leftAnimator = null;

            if (upAnimatorSet != null) {
                upAnimatorSet.removeAllListeners();
                if (upAnimatorSet.isRunning()) {
                    upAnimatorSet.cancel();
                }
            }
            upAnimatorSet = null;

            if (upAnimatorSetRevert != null) {
                upAnimatorSetRevert.removeAllListeners();
                if (upAnimatorSetRevert.isRunning()) {
                    upAnimatorSetRevert.cancel();
                }
            }
            upAnimatorSetRevert = null;


            if (countScaleAnimatorSet != null) {
                countScaleAnimatorSet.removeAllListeners();
                if (countScaleAnimatorSet.isRunning()) {
                    countScaleAnimatorSet.cancel();
                }
            }
            countScaleAnimatorSet = null;
            // The row goes back to idle at rest, as the snap-back leaves it, so the next gift slides
            // in whole rather than being queued behind animations that no longer run.
            animationState = 0;
            setAlpha(1);
            setTranslationY(0);
            setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    public LiveGift getLiveGift() {
        return mLiveGift;
    }

    public static class MyHandler extends Handler {

        /**
         * 注意java的内存泄漏问题，handler是非静态内部类所以持有了外部宿主类的引用，
         * 当handler还有MesssageQueue中时，外部宿主类不能释放，就会出现内存泄漏
         * <p>
         * 解决方案1：
         * handler使用弱引用外部引用
         * <p>
         * 解决方案2:
         * 在宿主类销毁的时候，调用handler.removeCallbacksAndMessages(null)
         */
        private final WeakReference<GiftAnimationItemView> giftAnimationItemViewWeakReference;

        private MyHandler(GiftAnimationItemView giftAnimationItemView) {
            giftAnimationItemViewWeakReference = new WeakReference<>(giftAnimationItemView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            GiftAnimationItemView giftAnimationItemView = giftAnimationItemViewWeakReference.get();
            // Messages arriving after the view has been collected are dropped.
            if (giftAnimationItemView != null) {
                giftAnimationItemView.handleMessage(msg);
            }
        }
    }

    /**
     * Takes the front gift and folds into it the queued gifts that directly follow as one combo
     * chain, summing their positive multiples; the first gift that breaks the chain stops the scan
     * and stays queued. Gift id and sender are not compared. Example with all counts above 9:
     * A(start 1, loop 1, multiple 2), B(start 5, loop 2, multiple 3), C(start 3, loop 3); B joins
     * (5>1, 2>1) for a total of 5, C fails (3 is not above 5), so A shows with multiple 5 and C
     * waits.
     */
    private void judgeNextAnimation() {
        LiveGift currentLiveGift = liveGiftList.remove(0);
        currentLiveGift.getGiftCount();
        int totalMultiple = 0;
        if (currentLiveGift.getMultiple() > 0) {
            totalMultiple += currentLiveGift.getMultiple();
        }
        boolean hasNext = true;
        LiveGift preLiveGift = currentLiveGift;
        Iterator<LiveGift> iterator = liveGiftList.iterator();
        while (iterator.hasNext() && hasNext) {
            LiveGift nextLiveGift = iterator.next();
            /*
             * 同一组连发礼物的条件：
             * startNum > 0 表示可以连发
             * giftCount > 9 才能组合连发
             * startNum 和 loopCount 都必须比前一个礼物大
             */
            int nextLiveGiftStartNum = nextLiveGift.getGiftStartNum();
            if (nextLiveGiftStartNum > 0
                    && nextLiveGift.getGiftCount() > 9
                    && nextLiveGiftStartNum > preLiveGift.getGiftStartNum()
                    && nextLiveGift.getLoopCount() > preLiveGift.getLoopCount()) {
                if (nextLiveGift.getMultiple() > 0) {
                    totalMultiple += nextLiveGift.getMultiple();
                }
                nextLiveGift.getGiftCount();
                preLiveGift = nextLiveGift;
                // Removing through the iterator keeps the walk valid while the merged gift leaves
                // the queue.
                iterator.remove();
            } else {
                hasNext = false;
            }
        }
        // The sum is written onto the gift object itself, replacing its own multiple.
        currentLiveGift.setMultiple(totalMultiple);
        setContentNew(currentLiveGift);
    }

    /**
     * Despite its name it adds nothing: it removes every queued gift with the same gift id and
     * sender uid as the incoming one, so the caller's next add leaves only the newest such gift
     * queued. Queued and incoming gifts must both carry a non-null user.
     */
    public void isAdd(LiveGift liveGift) {
        Iterator<LiveGift> iterator = liveGiftList.iterator();
        while (iterator.hasNext()) {
            LiveGift gift = iterator.next();
            if (gift.getGid() == liveGift.getGid() && gift.getUser().getUid() == liveGift.getUser().getUid()) {
                iterator.remove();
            }
        }
    }

    public void resetCount() {
        giftNumTv.setText("");
    }

    /**
     * hasAnimation true pops the count right away; false slides the row in first.
     */
    public void setContent(LiveGift liveGift, boolean hasAnimation) {
        init();
        if (animationState == 0) {
            animationState = 1;
            //如果组合动画队列中大于0说明是连续发送礼物，要将原有的礼物信息加入组合动画队列中，保证动画不要闪晃现象
            if (liveGiftList.size() > 0) {
                // Example: queue [B] and incoming C give B shown now and queue [C].
                mLiveGift = liveGiftList.remove(0);
                isAdd(liveGift);
                liveGiftList.add(liveGift);
            } else {
                //如果组合动画连续发送的队列为0，则直接赋值该值
                mLiveGift = liveGift;
            }
            setInfo();
            if (hasAnimation) {
                startGiftCountAnimation(true);
            } else {
                leftAnimation();
            }
        } else if (animationState == 1 || animationState == 3 || animationState == 4) {
            //当前动画需要加入组合动画队列中，准备进行发送
            isAdd(liveGift);
            liveGiftList.add(liveGift);

        } else if (animationState == 2) {
            // Removing message 2 cancels the pending exit, so the new gift reuses the visible row
            // instead of waiting for it to hide.
            handler.removeMessages(2);
            animationState = 1;
            try {
                if (index == 0) {
                    liveGift.getGid();
                    mLiveGift.getGid();
                }
            } catch (Exception e) {
            }
            // The lingering gift is replaced outright rather than queued.
            mLiveGift = liveGift;
            setInfo();
            startGiftCountAnimation(true);
        }
    }

    /**
     * Shows a gift on the already visible row: it refreshes texts and images and pops the count
     * without sliding in.
     */
    public void setContentNew(LiveGift liveGift) {
        try {
            if (index == 0) {
                liveGift.getGid();
                mLiveGift.getGid();
            }
        } catch (Exception e) {
        }
        mLiveGift = liveGift;
        setInfo();
        startGiftCountAnimation(true);
    }

    /**
     * Without a listener, setInfo skips the multiple effect.
     */
    public void setHost(int index, MultipleAnimationListener multipleAnimationListener) {
        this.index = index;
        this.multipleAnimationListener = multipleAnimationListener;
    }

    /**
     * Counts below 10 always pop and linger 1700ms, ignoring sendMessage. For 10 or more, true
     * pops and then merges the next combo run, and false only sets the text. The shown number is
     * the loop count. Example for one gift of count 1 arriving idle: 150ms slide, 100ms pop,
     * 1700ms linger, 350ms exit and 100ms snap-back, about 2.4s until idle.
     */
    public void startGiftCountAnimation(boolean sendMessage) {
        //0-9 系统只做单独动画，大于9才做组合动画。
        if (mLiveGift.getGiftCount() < 10) {
            //设置数字
            giftNumTv.setText(mLiveGift.getLoopCount() + "");
            countScaleAnimatorSet = new AnimatorSet();
            // Scales the count from 0.2x to 1.5x and back to 1.0x in 100ms.
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(giftNumTv, "scaleX", 0.2f, 1.5f, 1.0f);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(giftNumTv, "scaleY", 0.2f, 1.5f, 1.0f);
            countScaleAnimatorSet.playTogether(objectAnimator1, objectAnimator2);
            countScaleAnimatorSet.setDuration(100);
            countScaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animationState = 1;
                    //判断是否还有组合动画需要播放，如果有则播放下一个组合动画
                    if (liveGiftList.size() > 0) {
                        // Queued gifts in this branch are shown one at a time, with no combo
                        // merging.
                        LiveGift liveGift = liveGiftList.remove(0);
                        setContentNew(liveGift);
                    } else {
                        //界面没有动画，停留一段时间为后消失
                        animationState = 2;
                        // This message is what ends the linger; a gift arriving in state 2 removes
                        // it again.
                        handler.sendEmptyMessageDelayed(2, 1700);
                    }
                }
            });
            countScaleAnimatorSet.start();
        } else {
            if (sendMessage) {
                // Stops a pop that may still be running before the field is reused.
                if (countScaleAnimatorSet != null) {
                    countScaleAnimatorSet.removeAllListeners();
                    countScaleAnimatorSet.cancel();
                }

                //设置数字
                giftNumTv.setText(mLiveGift.getLoopCount() + "");
                countScaleAnimatorSet = new AnimatorSet();
                ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(giftNumTv, "scaleX", 0.2f, 1.5f, 1.0f);
                ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(giftNumTv, "scaleY", 0.2f, 1.5f, 1.0f);
                countScaleAnimatorSet.playTogether(objectAnimator1, objectAnimator2);
                countScaleAnimatorSet.setDuration(100);
                countScaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animationState = 1;
                        //判断是否还有组合动画需要播放，如果有则播放下一个组合动画
                        if (liveGiftList.size() > 0) {
                            //调用动画判断方法，进行连续动画判断
                            judgeNextAnimation();
                        } else {
                            //界面没有动画，停留一段时间为后消失
                            animationState = 2;
                            // The linger for counts of 10 or more is 1500ms, 200ms shorter than
                            // for small counts.
                            handler.sendEmptyMessageDelayed(2, 1500);
                        }
                    }
                });
                countScaleAnimatorSet.start();
            } else {
                // This is the path after the slide-in: the text is set with no scale animation.
                giftNumTv.setText(mLiveGift.getLoopCount() + "");
                //判断是否还有组合动画需要播放，如果有则播放下一个组合动画
                if (liveGiftList.size() > 0) {
                    //取出数据
                    LiveGift liveGift = liveGiftList.remove(0);
                    setContentNew(liveGift);
                } else {
                    //界面没有动画，停留一段时间为后消失
                    animationState = 2;
                    handler.sendEmptyMessageDelayed(2, 1500);
                }
            }
        }
    }

    /**
     * number is the merged multiple, index this row's slot, and isSelf whether the viewer sent the
     * gift.
     */
    public interface MultipleAnimationListener {
        void startMultipleAnimation(int number, int index, boolean isSelf);
    }

}
