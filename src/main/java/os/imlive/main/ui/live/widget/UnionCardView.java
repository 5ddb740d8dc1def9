/*
 * Shows one card at a time in a live union room, all inflated from the same item layout.
 * setOriginalCardInfo fills the base card and stores title, short id and official flag, which the
 * next-in-line card reuses later. updateCardInfo picks the next, wealth or popularity card by
 * notice type. The chosen card replaces all children and slides up, and a ten-second timer slides
 * it back down, after which the base card is re-added. Two countdown timers rewrite the seconds
 * text on the base and next cards once a second. clear cancels all three timers and empties the
 * view.
 */
package os.imlive.main.ui.live.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.ULiveCardNotice;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.util.DensityUtil;

public class UnionCardView extends FrameLayout {

    private Context mContext;
    private View mUnionView;

    private AppCompatTextView tvAboveUnion;
    private AppCompatTextView tvBelowUnion;
    private TextView tvGuildNameUnion;

    private TextView tvFollowUnion;
    private ImageView ivTypeUnion;

    private View mUnionNextView;

    private AppCompatTextView tvAboveUnionNext;
    private AppCompatTextView tvBelowUnionNext;
    private TextView tvGuildNameUnionNext;

    private TextView tvFollowUnionNext;
    private ImageView ivTypeUnionNext;


    private View mWealthView;
    private AppCompatTextView tvAboveWealth;
    private AppCompatTextView tvBelowWealth;
    private TextView tvGuildNameWealth;
    private TextView tvFollowWealth;
    private ImageView ivTypeWealth;

    private View mPopularityView;
    private AppCompatTextView tvAbovePopularity;
    private AppCompatTextView tvBelowPopularity;
    private TextView tvGuildNamePopularity;
    private TextView tvFollowPopularity;
    private ImageView ivTypePopularity;


    private CountDownTimer mTimer = null;
    private CountDownTimer mTimerNext = null;
    private CountDownTimer mTimerCardDisplay = null;

    /**
     * Value 1 selects the normal head drawable on the base and next cards; any other value selects
     * the alternative one.
     */
    private int mOfficial = 0;
    private String title = "";
    private long lShortId = 0;

    /**
     * 0 means no alternate card is up. clear sets it to 0, and the display timer reads it only
     * when that timer finishes.
     */
    private int mCurrentDisplay = 0;//1为下一位卡片, 2为荣耀卡片,3为人气卡片

    public UnionCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }


    /**
     * Slides the card up over 800 ms by animating translationY from dp2px(38) to 0.
     * For example, it starts dp2px(38) below its laid-out position and ends there.
     */
    private void animationAppear(View view) {

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", DensityUtil.dp2px(38), 0);
        animator.setDuration(800);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * This is the reverse slide, from 0 to dp2px(38). When it ends, the base card is
     * re-added if it is detached and no card was shown or cleared meanwhile, so the hidden card
     * stays in place underneath it.
     */
    private void animationHide(View view) {
        final CountDownTimer displayTimer = mTimerCardDisplay;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, DensityUtil.dp2px(38));
        animator.setDuration(800);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mUnionView != null && mTimerCardDisplay == displayTimer) {
                    if (mUnionView.getParent() == null) {
                        addView(mUnionView);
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
        animator.start();
    }

    private void animationDown(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", getY() - DensityUtil.dp2px(46), getY());
        animator.setDuration(800);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Any earlier timer is cancelled first so two timers never write the same text. time is in
     * seconds. For example, time 30 runs for 30000 ms and ticks every 1000 ms.
     */
    private void createTime(long time) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvBelowUnion != null) {
                    // Integer division truncates the remaining milliseconds, so 4300 ms shows 4.
                    tvBelowUnion.setText("下一位" + millisUntilFinished / 1000 + "S");
                }
            }

            @Override
            public void onFinish() {

            }
        };
        mTimer.start();

    }

    /**
     * This is the same pattern as createTime, but it drives the next-in-line card's text with its
     * own prefix.
     */
    private void createTimeNext(long time) {
        if (mTimerNext != null) {
            mTimerNext.cancel();
            mTimerNext = null;
        }
        mTimerNext = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvBelowUnionNext != null) {
                    tvBelowUnionNext.setText("准备中" + millisUntilFinished / 1000 + "S");
                }
            }

            @Override
            public void onFinish() {

            }
        };
        mTimerNext.start();
    }

    /**
     * Starts a ten-second timer that takes no action on its ticks. Its only job is to hide the
     * current alternate card when it finishes.
     */
    private void createTimerCardDisplay(int currentDisplay) {
        if (mTimerCardDisplay != null) {
            mTimerCardDisplay.cancel();
            mTimerCardDisplay = null;
        }
        mTimerCardDisplay = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // This reads the field at finish time, not the argument, so the last card shown is
                // the one hidden. Value 0 hides nothing.
                switch (mCurrentDisplay) {
                    case 1:
                        animationHide(mUnionNextView);
                        break;
                    case 2:
                        animationHide(mWealthView);
                        break;
                    case 3:
                        animationHide(mPopularityView);
                        break;
                }
            }
        };
        mTimerCardDisplay.start();
        // Assigning after start is still in time, because onFinish can only run about ten seconds
        // later.
        mCurrentDisplay = currentDisplay;
    }


    /**
     * All four cards are built up front, so the start methods and timers only change text and
     * attach views.
     */
    private void init() {
        initUnionView();
        initUnionNextView();
        initWealthView();
        initPopularityView();

    }

    private void initPopularityView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Because the root is null, the item root's layout attributes are dropped, and addView
        // later applies FrameLayout's default params.
        mPopularityView = inflater.inflate(R.layout.layout_union_card_item, null);

        tvAbovePopularity = mPopularityView.findViewById(R.id.tv_above);
        tvBelowPopularity = mPopularityView.findViewById(R.id.tv_below);
        ivTypePopularity = mPopularityView.findViewById(R.id.iv_status);
        tvGuildNamePopularity = mPopularityView.findViewById(R.id.tv_union_name);
        tvFollowPopularity = mPopularityView.findViewById(R.id.tv_attention);
        // The click acts only while the context is a LiveUnionActivity. After destory nulls
        // mContext, this check fails and clicks do nothing.
        tvFollowPopularity.setOnClickListener(view -> {
            if (mContext instanceof LiveUnionActivity) {
                ((LiveUnionActivity) mContext).getFragment().followULive(true);
            }
        });

    }

    private void initUnionNextView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mUnionNextView = inflater.inflate(R.layout.layout_union_card_item, null);
        mUnionNextView.setTag("unionNextView");
        tvAboveUnionNext = mUnionNextView.findViewById(R.id.tv_above);
        tvBelowUnionNext = mUnionNextView.findViewById(R.id.tv_below);
        ivTypeUnionNext = mUnionNextView.findViewById(R.id.iv_status);
        tvGuildNameUnionNext = mUnionNextView.findViewById(R.id.tv_union_name);
        tvFollowUnionNext = mUnionNextView.findViewById(R.id.tv_attention);
        tvFollowUnionNext.setOnClickListener(view -> {
            if (mContext instanceof LiveUnionActivity) {
                ((LiveUnionActivity) mContext).getFragment().followULive(true);
            }
        });
    }

    private void initUnionView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mUnionView = inflater.inflate(R.layout.layout_union_card_item, null);
        mUnionView.setTag("unionView");
        tvAboveUnion = mUnionView.findViewById(R.id.tv_above);
        tvBelowUnion = mUnionView.findViewById(R.id.tv_below);
        ivTypeUnion = mUnionView.findViewById(R.id.iv_status);
        tvGuildNameUnion = mUnionView.findViewById(R.id.tv_union_name);
        tvFollowUnion = mUnionView.findViewById(R.id.tv_attention);
        tvFollowUnion.setOnClickListener(view -> {
            if (mContext instanceof LiveUnionActivity) {
                ((LiveUnionActivity) mContext).getFragment().followULive(true);
            }
        });
    }

    private void initWealthView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mWealthView = inflater.inflate(R.layout.layout_union_card_item, null);
        mWealthView.setTag("wealthView");
        tvAboveWealth = mWealthView.findViewById(R.id.tv_above);
        tvBelowWealth = mWealthView.findViewById(R.id.tv_below);
        ivTypeWealth = mWealthView.findViewById(R.id.iv_status);
        tvGuildNameWealth = mWealthView.findViewById(R.id.tv_union_name);
        tvFollowWealth = mWealthView.findViewById(R.id.tv_attention);
        tvFollowWealth.setOnClickListener(view -> {
            if (mContext instanceof LiveUnionActivity) {
                ((LiveUnionActivity) mContext).getFragment().followULive(true);
            }
        });
    }


    /**
     * This does nothing for a null notice. It fills the card with the stored title and the notice
     * name, then makes it the only child.
     */
    private void startWealthView(ULiveCardNotice uLiveCardNotice) {
        if (uLiveCardNotice == null) return;
        ivTypeWealth.setImageResource(R.drawable.live_union_wealth);
        tvGuildNameWealth.setText(title);
        tvAboveWealth.setText("荣耀");
        tvBelowWealth.setText(uLiveCardNotice.getName());

        // Clearing all children first keeps a single card on screen, and it detaches this card if
        // it was already shown, so the parent check below passes.
        removeAllViews();

        // addView would throw if the card still had a parent, so it is added only when detached.
        if (mWealthView != null && mWealthView.getParent() == null) {
            addView(mWealthView);
        }
        animationAppear(mWealthView);

        createTimerCardDisplay(2);

    }

    private void startPopularityView(ULiveCardNotice uLiveCardNotice) {
        if (uLiveCardNotice == null) return;
        ivTypePopularity.setImageResource(R.drawable.live_union_wealth);
        tvGuildNamePopularity.setText(title);
        tvAbovePopularity.setText("房间明星");
        tvBelowPopularity.setText(uLiveCardNotice.getName());

        removeAllViews();

        if (mPopularityView != null && mPopularityView.getParent() == null) {
            addView(mPopularityView);
        }
        animationAppear(mPopularityView);
        createTimerCardDisplay(3);
    }


    /**
     * This has no null check of its own and relies on updateCardInfo having rejected a null
     * notice. It reuses the title, short id and official flag stored by setOriginalCardInfo.
     */
    private void startUnionNextView(ULiveCardNotice uLiveCardNotice) {
        if (mOfficial == 1) {
            ivTypeUnionNext.setImageResource(R.drawable.live_union_head_normal);
        } else {
            ivTypeUnionNext.setImageResource(R.drawable.live_union_head_me);
        }
        tvGuildNameUnionNext.setText(title);
        tvAboveUnionNext.setText("ID:" + lShortId);
        // The seconds are set once here. The countdown started by updateMikeLeaveTime then keeps
        // them current.
        tvBelowUnionNext.setText("准备中" + uLiveCardNotice.getRemainLiveTime() + "S");

        removeAllViews();

        if (mUnionNextView != null && mUnionNextView.getParent() == null) {
            addView(mUnionNextView);
        }
        animationAppear(mUnionNextView);
        createTimerCardDisplay(1);
    }

    /**
     * After this, nothing is shown until setOriginalCardInfo or updateCardInfo attaches a card
     * again.
     */
    public void clear() {
        mCurrentDisplay = 0;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerNext != null) {
            mTimerNext.cancel();
            mTimerNext = null;
        }
        if (mTimerCardDisplay != null) {
            mTimerCardDisplay.cancel();
            mTimerCardDisplay = null;
        }
        removeAllViews();
    }

    public void destory() {
        clear();
        mContext = null;
    }


    /**
     * The base card is added only if it is detached, so repeated calls just refresh its text. No
     * alternate card that is already shown gets removed.
     */
    public void setOriginalCardInfo(String title, long shortId, int official, long secondTime, int queue) {
        this.mOfficial = official;
        this.title = title;
        this.lShortId = shortId;

        if (mOfficial == 1) {
            ivTypeUnion.setImageResource(R.drawable.live_union_head_normal);
        } else {
            ivTypeUnion.setImageResource(R.drawable.live_union_head_me);
        }
        tvGuildNameUnion.setText(title);
        tvAboveUnion.setText("ID:" + shortId);
        tvBelowUnion.setText("下一位" + secondTime + "S");
        if (mUnionView != null && mUnionView.getParent() == null) {
            addView(mUnionView);
        }
    }

    public void nextSecondShow(int layoutNext) {

    }


    /**
     * The follow button is hidden on all four cards when already followed and shown otherwise, so
     * the cards never disagree.
     */
    public void setULiveFollow(boolean isFollow) {
        if (tvFollowUnion != null) {
            tvFollowUnion.setVisibility(isFollow ? View.GONE : View.VISIBLE);
        }
        if (tvFollowUnionNext != null) {
            tvFollowUnionNext.setVisibility(isFollow ? View.GONE : View.VISIBLE);
        }

        if (tvFollowWealth != null) {
            tvFollowWealth.setVisibility(isFollow ? View.GONE : View.VISIBLE);
        }
        if (tvFollowPopularity != null) {
            tvFollowPopularity.setVisibility(isFollow ? View.GONE : View.VISIBLE);

        }
    }

    /**
     * Types other than 1, 2 and 3 are ignored. Type 1 also restarts both countdowns from the
     * notice's remaining time.
     */
    public void updateCardInfo(ULiveCardNotice uLiveCardNotice) {
        if (uLiveCardNotice == null) return;
        int type = uLiveCardNotice.getType();
        switch (type) {
            case 1:
                startUnionNextView(uLiveCardNotice);
                updateMikeLeaveTime(false, uLiveCardNotice.getRemainLiveTime());
                break;
            case 2:
                startWealthView(uLiveCardNotice);
                break;
            case 3:
                startPopularityView(uLiveCardNotice);
                break;
        }
    }

    /**
     * Both seconds texts are set right away. With isCard true, the running timers stop but stay
     * referenced, so a later createTime cancels them again without harm. With isCard false, both
     * timers restart from mikeTime seconds.
     */
    public void updateMikeLeaveTime(boolean isCard, long mikeTime) {
        if (tvBelowUnion != null) {
            tvBelowUnion.setText("下一位" + mikeTime + "S");
        }
        if (tvBelowUnionNext != null) {
            tvBelowUnionNext.setText("准备中" + mikeTime + "S");
        }
        if (isCard) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (mTimerNext != null) {
                mTimerNext.cancel();
            }
        } else {
            createTime(mikeTime);
            createTimeNext(mikeTime);
        }
        nextSecondShow(LiveUnionManager.Companion.getInstance().getAnchorQueueNum());

    }
}
