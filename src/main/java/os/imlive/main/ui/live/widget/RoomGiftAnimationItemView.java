/*
 * Shows one gift notice in a live room: sender avatar and name, recipient, gift icon and a count.
 * It runs the notice's enter, count-pop and exit animations as a small state machine kept in
 * animationState. setContent fills the views through setInfo and then either slides the row in
 * from the left or, for a repeat of the same gift, only pops the count. Both paths end in state 2
 * and post a delayed message 2 to the handler. When that message arrives the row fades upward
 * (state 3), is hidden and reset (state 4), then snaps back to its rest position (state 0), ready
 * for the next gift; new content arriving in any state restarts the cycle from state 1.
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
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.DensityUtil;

public class RoomGiftAnimationItemView extends ConstraintLayout {
    /**
     * Wall-clock time of the last setContent call; the owner compares it between its two rows to
     * pick the older one to overwrite.
     */
    public long startTime;
    @BindView(R.id.head_img)
    AppCompatImageView headImg;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.to_name_tv)
    TextView toNameTv;
    @BindView(R.id.iv_icon)
    AppCompatImageView giftImg;
    @BindView(R.id.num_x_tv)
    TextView num_x_Tv;
    @BindView(R.id.gift_num_tv)
    AppCompatTextView giftNumTv;
    /**
     * Created in init(), so it is null until the first setContent and runs on the looper of the
     * thread making that call; the only message it carries is 2, the delayed dismissal.
     */
    private MyHandler handler;
    private RoomGift mRoomGift;
    /**
     * Slot number given by setHost and passed on to the multiple listener;
     * RoomGiftAnimationOperation assigns 0 and 1.
     */
    public int index;
    MultipleAnimationListener multipleAnimationListener;
    /**
     * Guards init() so the layout is inflated and bound only once per view.
     */
    private boolean isInit;

    /**
     * Holds the view through a weak reference, so a dismissal still queued after the view is
     * dropped does not keep it in memory; the message is simply ignored once the view is
     * collected.
     */
    public static class MyHandler extends Handler {

        private WeakReference<RoomGiftAnimationItemView> giftAnimationItemViewWeakReference;

        private MyHandler(RoomGiftAnimationItemView view) {
            giftAnimationItemViewWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RoomGiftAnimationItemView activity = giftAnimationItemViewWeakReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * Message 2 arrives 3.5 to 3.7 s after the count pop ends; it moves to state 3 and starts the
     * fade-up exit, and any other message is ignored.
     */
    public void handleMessage(Message msg) {
        int signal = msg.what;
        switch (signal) {
            case 2: {
                animationState = 3;
                upAnimation();
            }
        }
    }

    public RoomGiftAnimationItemView(Context context) {
        super(context);
    }

    public RoomGiftAnimationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Kept in fields so clear() can cancel whichever of them is still running.
     */
    private AnimatorSet upAnimatorSet;
    private AnimatorSet upAnimatorSetRevert;
    private AnimatorSet countScaleAnimatorSet;
    private ObjectAnimator leftAnimator;
    /**
     * 0 idle or fully reset, 1 new content entering, 2 count shown with a dismissal pending, 3
     * fading up, 4 hidden and snapping back to rest.
     */
    public int animationState;
    /**
     * Uid of the signed-in user, 0 when there is none, used to flag gifts sent by this user.
     */
    private long myUid;

    private void init() {
        if (isInit) {
            return;
        }
        isInit = true;
        // Inflating with this as the root attaches the layout to the view and returns the view
        // itself, so the binding below resolves the child ids on it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_receive_gift_animation, this);
        ButterKnife.bind(view);

        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN-BoldItalic.otf");
        giftNumTv.setTypeface(fontFace);
        handler = new MyHandler(this);
        User user = UserManager.getInstance().getUser();
        myUid = user == null ? 0 : user.getUid();
    }

    /**
     * Must be set before content arrives for the multiple listener to fire; a null listener turns
     * that callback off.
     */
    public void setHost(int i, MultipleAnimationListener multipleAnimationListener) {
        this.index = i;
        this.multipleAnimationListener = multipleAnimationListener;
    }

    /**
     * sameId is true when the gift repeats the one already on this row; the row then stays in
     * place and only the count pops, otherwise it slides in again from the left.
     */
    public void setContent(RoomGift roomGift, boolean sameId) {
        startTime = System.currentTimeMillis();
        init();
        if (animationState == 0) {
            animationState = 1;
            this.mRoomGift = roomGift;
            setInfo();
            if (sameId) {
                startGiftCountAnimation(true);
            } else {
                leftAnimation();
            }
        } else if (animationState == 1 || animationState == 3 || animationState == 4) {
            // A fade-out or snap-back still running would hide the row, blank its count and reset
            // the state at its end, so it is stopped, its listeners first, and the row put at rest.
            if (upAnimatorSet != null) {
                upAnimatorSet.removeAllListeners();
                upAnimatorSet.cancel();
            }
            if (upAnimatorSetRevert != null) {
                upAnimatorSetRevert.removeAllListeners();
                upAnimatorSetRevert.cancel();
            }
            setAlpha(1);
            setTranslationY(0);
            animationState = 1;
            this.mRoomGift = roomGift;
            setInfo();
            if (sameId) {
                startGiftCountAnimation(true);
            } else {
                handler.removeMessages(2);
                leftAnimation();
            }
        } else if (animationState == 2) {
            handler.removeMessages(2);
            animationState = 1;
            try {
                if (index == 0) {
                    if (mRoomGift.getGift().getGid() == roomGift.getGift().getGid()) {
                    }
                }
            } catch (Exception ignored) {
            }
            this.mRoomGift = roomGift;
            setInfo();
            startGiftCountAnimation(true);
        }
    }

    /**
     * Swaps the shown gift and pops the count without checking animationState or removing a queued
     * dismissal first.
     */
    public void setContentNew(RoomGift roomGift) {
        try {
            if (index == 0) {
                if (mRoomGift.getGift().getGid() == roomGift.getGift().getGid()) {
                }
            }
        } catch (Exception ignored) {
        }
        this.mRoomGift = roomGift;
        setInfo();
        startGiftCountAnimation(true);
    }

    /**
     * Needs mRoomGift with a non-null gift and sender; the listener gets the multiple, and whether
     * the sender's uid equals myUid, only when the multiple is above 0.
     */
    private void setInfo() {
        if (multipleAnimationListener != null) {
            if (mRoomGift.getGift().getMultiple() > 0) {
                multipleAnimationListener.startMultipleAnimation(mRoomGift.getGift().getMultiple(), index, mRoomGift.getUser() != null && mRoomGift.getUser().getUid() == myUid);
            }
        }
        nameTv.setText(mRoomGift.getUser().getName() == null ? "" : mRoomGift.getUser().getName());
        // isAll values 1, 2 and 3 show a fixed group label; any other value names the first
        // recipient, so toUsers must then hold at least one entry or get(0) throws.
        if (mRoomGift.getIsAll() == 1) {
            toNameTv.setText("全麦");
        } else if (mRoomGift.getIsAll() == 2) {
            toNameTv.setText("红方全麦");
        } else if (mRoomGift.getIsAll() == 3) {
            toNameTv.setText("蓝方全麦");
        } else {
            List<RoomGift.User> toUsers = mRoomGift.getToUsers();
            if (toUsers.get(0) != null) {
                toNameTv.setText(toUsers.get(0).getName() == null ? "" : toUsers.get(0).getName());
            }
        }
        // The avatar loads as a circle with a default portrait placeholder; the gift icon goes
        // through GlideLoader's preload-and-load path.
        ImageLoader.loadCircle(FloatingApplication.getInstance(), mRoomGift.getUser().getHead(), headImg, R.drawable.ic_default_portrait);
        GlideLoader.preloadAndLoadAvatar(FloatingApplication.getInstance(), mRoomGift.getGift().getIconUrl(), giftImg);
    }

    /**
     * Slides the row from 160 dp left of its place to 0 in 150 ms; when that ends the count is
     * shown with IsJudge false.
     */
    private void leftAnimation() {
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
     * Exit: fades alpha from 1 to 0 while moving up 50 dp over 350 ms. On end the row is hidden
     * and its count cleared before the revert runs, so the snap back is never visible.
     */
    private void upAnimation() {
        upAnimatorSet = new AnimatorSet();
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        final ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -DensityUtil.dp2px(50));

        upAnimatorSet.playTogether(alphaAnimator, translationYAnimator);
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

    /**
     * Restores alpha and translationY to their rest values over 100 ms while the row is GONE, so
     * the next slide-in starts from a normal position; only at its end does the state return to 0.
     */
    private void upAnimationRevert() {
        upAnimatorSetRevert = new AnimatorSet();
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f);
        final ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(this, "translationY", -DensityUtil.dp2px(50), 0);

        upAnimatorSetRevert.playTogether(alphaAnimator, translationYAnimator);
        upAnimatorSetRevert.setDuration(100);
        upAnimatorSetRevert.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                animationState = 0;
            }
        });
        upAnimatorSetRevert.start();
    }


    /**
     * The number shown is loopCount, not count. Below a count of 10 the pop always plays and the
     * dismissal waits 3.7 s. From 10 up, IsJudge true replays the pop with a 3.5 s wait, and
     * IsJudge false (after a slide-in) sets the text and starts the 3.5 s wait at once. E.g. count
     * 5 after a slide: pop, then state 2, then the fade 3.7 s later.
     */
    public void startGiftCountAnimation(boolean IsJudge) {
        if (mRoomGift.getGift().getCount() < 10) {
            giftNumTv.setText("" + mRoomGift.getGift().getLoopCount());
            countScaleAnimatorSet = new AnimatorSet();
            final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(giftNumTv, "scaleX", 0.2f, 1.5f, 1.0f);
            final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(giftNumTv, "scaleY", 0.2f, 1.5f, 1.0f);
            countScaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            countScaleAnimatorSet.setDuration(100);
            countScaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animationState = 2;
                    handler.sendEmptyMessageDelayed(2, 3700L);
                }
            });
            countScaleAnimatorSet.start();
        } else {
            if (IsJudge) {
                // Animator.cancel also runs the end listener of the pop being cancelled, so its
                // listeners are removed first and only the new pop sets state 2 and posts its
                // message.
                if (countScaleAnimatorSet != null) {
                    countScaleAnimatorSet.removeAllListeners();
                    countScaleAnimatorSet.cancel();
                }
                giftNumTv.setText("" + mRoomGift.getGift().getLoopCount());
                countScaleAnimatorSet = new AnimatorSet();
                final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(giftNumTv, "scaleX", 0.2f, 1.5f, 1.0f);
                final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(giftNumTv, "scaleY", 0.2f, 1.5f, 1.0f);
                countScaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
                countScaleAnimatorSet.setDuration(100);
                countScaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        animationState = 2;
                        handler.sendEmptyMessageDelayed(2, 3500L);
                    }
                });
                countScaleAnimatorSet.start();
            } else {
                giftNumTv.setText("" + mRoomGift.getGift().getLoopCount());
                animationState = 2;
                handler.sendEmptyMessageDelayed(2, 3500L);
            }
        }
    }

    /**
     * Called once the exit fade ends so a hidden row holds no stale number.
     */
    public void resetCount() {
        giftNumTv.setText("");
    }


    /**
     * The owner reads this to test whether a new gift continues the one already on this row.
     */
    public RoomGift getRoomGift() {
        return mRoomGift;
    }


    public void isAdd(RoomGift roomGift) {
        for (RoomGift l :
                liveGiftList) {
            if (l.getGift().getGid() == l.getGift().getGid() && l.getUser().getUid() == l.getUser().getUid()) {
                liveGiftList.remove(l);
            }
        }
    }

    /**
     * Cancels the running animators, then drops queued messages, including any the cancelled
     * animators posted, and hides the row back at idle and at rest (state 0, alpha 1,
     * translationY 0). Nothing happens before init has created the handler, and any exception is
     * swallowed.
     */
    public void clear() {
        try {
            if (null != handler) {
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
                // The row goes back to idle at rest, as the snap-back leaves it, so the next gift
                // slides in whole rather than showing in a row the cancelled animations left faded,
                // lifted or half slid in.
                animationState = 0;
                setAlpha(1);
                setTranslationY(0);
                setVisibility(GONE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Pending gifts for this row; judgeNextAnimation takes from its head.
     */
    private final List<RoomGift> liveGiftList = new ArrayList<>();

    /**
     * Needs a non-empty list, since remove(0) throws otherwise. After taking the head it folds in
     * following entries while each has giftStartNum above 0, count above 9, and giftStartNum and
     * loopCount strictly above the last one folded, summing multiples. The first entry that fails
     * stops the scan and stays queued. E.g. head (start 1, loop 10, multiple 2), then (start 11,
     * loop 20, multiple 0), (start 21, loop 30, multiple 3), (start 5): the middle two are removed
     * and the head is shown with multiple 5.
     */
    private void judgeNextAnimation() {
        RoomGift roomGift = liveGiftList.remove(0);
        roomGift.getGift().getCount();
        int mult = 0;
        if (roomGift.getGift().getMultiple() > 0) {
            mult = roomGift.getGift().getMultiple();
        }
        boolean tempJudge = true;
        // each merged gift is compared against the last one merged, the first gift is the one shown
        RoomGift lastGift = roomGift;
        Iterator<RoomGift> it = liveGiftList.iterator();
        while (it.hasNext() && tempJudge) {
            RoomGift temproom = it.next();
            if (temproom.getGift().getGiftStartNum() > 0) {
                if (temproom.getGift().getCount() > 9) {
                    if (temproom.getGift().getGiftStartNum() > lastGift.getGift().getGiftStartNum()) {
                        if (temproom.getGift().getLoopCount() > lastGift.getGift().getLoopCount()) {
                            if (temproom.getGift().getMultiple() > 0) {
                                mult += temproom.getGift().getMultiple();
                            }
                            temproom.getGift().getCount();
                            it.remove();
                            lastGift = temproom;
                        } else {
                            tempJudge = false;
                        }
                    } else {
                        tempJudge = false;
                    }
                } else {
                    tempJudge = false;
                }
            } else {
                tempJudge = false;
            }
        }
        roomGift.getGift().setMultiple(mult);
        setContentNew(roomGift);
    }

    /**
     * Implemented by the owner to play the multiple effect; position is the row's index, and
     * isMine is true when the signed-in user sent the gift.
     */
    public interface MultipleAnimationListener {
        void startMultipleAnimation(int count, int position, boolean isMine);
    }
}
