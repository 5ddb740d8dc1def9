/*
 * Shows four cards built from one shared layout inside a ViewFlipper: a union card with a
 * countdown, and three temporary cards (union next, wealth, popularity) filled from a
 * ULiveCardNotice. updateUnionCardInfo adds the union card and stores the official flag, which the
 * other three cards read to pick their backgrounds, so it is meant to run first. Each
 * temporary-card update detaches every card, adds only its own, shows it and starts a 10 s display
 * timer. When that timer finishes, it re-attaches the union card and flips to it.
 * updateMikeLeaveTime drives two per-second countdowns into the union and union-next labels, and
 * destory cancels all timers and empties the flipper.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.ULiveCardNotice;
import os.imlive.main.ui.live.manager.LiveUnionManager;
import os.imlive.main.util.DensityUtil;

/**
 * Flips between the union card and the next-in-queue, wealth and popularity cards.
 * The current card type is 0 (union), 1 (union next), 2 (wealth) or 3 (popularity).
 */
public class  QueueMicUnionFlipper extends ViewFlipper {
    /**
     * Each card exposes an upper and a lower text view from the same layout ids, so each card
     * needs its own field pair.
     */
    private AppCompatTextView tvAboveUnion = null;
    private AppCompatTextView tvAbovePopularity = null;
    private AppCompatTextView tvAboveWealth = null;
    private AppCompatTextView tvAboveUnionNext = null;
    private AppCompatTextView tvBelowUnion = null;
    private AppCompatTextView tvBelowUnionNext = null;
    private AppCompatTextView tvBelowPopularity = null;
    private AppCompatTextView tvBelowWealth = null;

    /**
     * The parent gets the normal or hot background, and the content row gets a 1 dp top margin
     * when the hot background is used.
     */
    private LinearLayoutCompat llParentUnion;
    private LinearLayoutCompat llContentUnion;

    private LinearLayoutCompat llParentUnionNext;
    private LinearLayoutCompat llContentUnionNext;

    private LinearLayoutCompat llParentPopularity;
    private LinearLayoutCompat llContentPopularity;

    private LinearLayoutCompat llParentWealth;
    private LinearLayoutCompat llContentWealth;

    private Context mContext;
    /**
     * mTimer and mTimerNext tick the two countdown labels, and mTimerCardDisplay limits how long a
     * temporary card stays before the union card returns.
     */
    private CountDownTimer mTimer = null;
    private CountDownTimer mTimerNext = null;
    private CountDownTimer mTimerCardDisplay = null;

    private View mUnionView;
    private View mUnionNextView;
    private View mPopularityView;
    private View mWealthView;
    /**
     * Copied from updateUnionCardInfo; 1 selects the hot backgrounds and margin on every card.
     */
    private int mOfficial = 0;
    /**
     * Card code 0 to 3 as in the class comment; removeSwitchView uses it to decide which temporary
     * card to detach.
     */
    private int mCurrentDisplay = 0;


    public QueueMicUnionFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Sets the automatic flip period to 10 s, matching the card display timer below.
        setFlipInterval(10 * 1000);
        setInAnimation(mContext, R.anim.anim_fragment_in);
        setOutAnimation(mContext, R.anim.anim_fragment_out);
        // Each init call inflates a separate copy of the layout, so the four cards never share
        // views and can be attached independently.
        initUnionView();
        initPopularityView();
        initWealthView();
        initUnionNextView();
    }

    private void initUnionView() {
        // Inflating with a null parent leaves the card detached until addView attaches it to this
        // flipper.
        mUnionView = LayoutInflater.from(mContext).inflate(R.layout.item_active_flipper_queue_mic, null);
        tvAboveUnion = mUnionView.findViewById(R.id.tv_content_above);
        tvBelowUnion = mUnionView.findViewById(R.id.tv_content_below);
        llParentUnion = mUnionView.findViewById(R.id.ll_parent);
        llContentUnion = mUnionView.findViewById(R.id.ll_mic_details);
    }

    private void initUnionNextView() {
        mUnionNextView = LayoutInflater.from(mContext).inflate(R.layout.item_active_flipper_queue_mic, null);
        tvAboveUnionNext = mUnionNextView.findViewById(R.id.tv_content_above);
        tvBelowUnionNext = mUnionNextView.findViewById(R.id.tv_content_below);
        llParentUnionNext = mUnionNextView.findViewById(R.id.ll_parent);
        llContentUnionNext = mUnionNextView.findViewById(R.id.ll_mic_details);
    }

    private void initPopularityView() {
        mPopularityView = LayoutInflater.from(mContext).inflate(R.layout.item_active_flipper_queue_mic, null);
        tvAbovePopularity = mPopularityView.findViewById(R.id.tv_content_above);
        tvBelowPopularity = mPopularityView.findViewById(R.id.tv_content_below);
        llParentPopularity = mPopularityView.findViewById(R.id.ll_parent);
        llContentPopularity = mPopularityView.findViewById(R.id.ll_mic_details);
    }

    private void initWealthView() {
        mWealthView = LayoutInflater.from(mContext).inflate(R.layout.item_active_flipper_queue_mic, null);
        tvAboveWealth = mWealthView.findViewById(R.id.tv_content_above);
        tvBelowWealth = mWealthView.findViewById(R.id.tv_content_below);
        llParentWealth = mWealthView.findViewById(R.id.ll_parent);
        llContentWealth = mWealthView.findViewById(R.id.ll_mic_details);
    }

    /**
     * Keeps the inflated cards, so a later update can attach them again.
     */
    public void destory() {
        // Resets the card code to 0 so a later removeSwitchView leaves the union card in place.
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

    /**
     * Restarts the union countdown, cancelling any running one first so two timers never write the
     * same label.
     */
    private void createTime(long mmicLeaveTime) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Counts seconds into milliseconds with a 1 s tick; 30 gives a 30000 ms timer.
        mTimer = new CountDownTimer(mmicLeaveTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvBelowUnion != null) {
                    // Integer division floors the remaining time, e.g. 29400 ms shows 29.
                    tvBelowUnion.setText("下一位：" + "" + millisUntilFinished / 1000 + "S" + "");
                }
            }

            @Override
            public void onFinish() {

            }
        };
        mTimer.start();
    }

    /**
     * Same restart pattern as createTime, but it writes the union-next label.
     */
    private void createTimeNext(long mmicLeaveTime) {
        if (mTimerNext != null) {
            mTimerNext.cancel();
            mTimerNext = null;
        }
        mTimerNext = new CountDownTimer(mmicLeaveTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvBelowUnionNext != null) {
                    tvBelowUnionNext.setText("准备中：" + "" + millisUntilFinished / 1000 + "S" + "");
                }
            }

            @Override
            public void onFinish() {

            }
        };
        mTimerNext.start();
    }

    /**
     * Starts the 10 s lifetime of the temporary card just shown; calling it again restarts the
     * full 10 s.
     */
    private void createTimerCardDisplay(int currentDisplay) {
        if (mTimerCardDisplay != null) {
            // This log shows the previous card code, because mCurrentDisplay is only updated after
            // the new timer starts.
            Log.d("createTimerCardDisplay", "currentDisplay="+ currentDisplay + " mCurrentDisplay=" + mCurrentDisplay + " cancel");
            mTimerCardDisplay.cancel();
            mTimerCardDisplay = null;
        }
        mTimerCardDisplay = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Log.d("createTimerCardDisplay", "currentDisplay="+ currentDisplay + " mCurrentDisplay=" + mCurrentDisplay + " finish");
                // Re-attaches the union card only when it has no parent, because addView on a view
                // that already has a parent throws.
                if (mUnionView != null && mUnionView.getParent() == null) {
                    addView(mUnionView);
                }
                // After a temporary card update, the flipper holds that card at index 0 and the
                // union card at index 1, so this step brings the union card back.
                showNext();
            }
        };
        mTimerCardDisplay.start();
        mCurrentDisplay = currentDisplay;
    }

    /**
     * Detaches each card from whatever parent it has, not only from this flipper, so it can be
     * added again without error.
     */
    private void removeAllView() {
        if (mUnionView != null && mUnionView.getParent() != null) {
            ((ViewGroup)mUnionView.getParent()).removeView(mUnionView);
        }
        if (mUnionNextView != null && mUnionNextView.getParent() != null) {
            ((ViewGroup)mUnionNextView.getParent()).removeView(mUnionNextView);
        }
        if (mWealthView != null && mWealthView.getParent() != null) {
            ((ViewGroup)mWealthView.getParent()).removeView(mWealthView);
        }
        if (mPopularityView != null && mPopularityView.getParent() != null) {
            ((ViewGroup)mPopularityView.getParent()).removeView(mPopularityView);
        }
    }

    /**
     * Detaches only the temporary card named by mCurrentDisplay; code 0 or any unknown code leaves
     * every child attached.
     */
    private void removeSwitchView() {
        switch (mCurrentDisplay) {
            case 1:
                if (mUnionNextView != null && mUnionNextView.getParent() != null) {
                    ((ViewGroup) mUnionNextView.getParent()).removeView(mUnionNextView);
                }
                break;
            case 2:
                if (mWealthView != null && mWealthView.getParent() != null) {
                    ((ViewGroup) mWealthView.getParent()).removeView(mWealthView);
                }
                break;
            case 3:
                if (mPopularityView != null && mPopularityView.getParent() != null) {
                    ((ViewGroup) mPopularityView.getParent()).removeView(mPopularityView);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the given seconds at once, so the labels are right before the first timer tick.
     */
    public void updateMikeLeaveTime(boolean isAnchor, long mmicLeaveTime){
        if (tvBelowUnion != null) {
            tvBelowUnion.setText("下一位：" + "" + mmicLeaveTime + "S" + "");
        }
        if (tvBelowUnionNext != null) {
            tvBelowUnionNext.setText("准备中：" + "" + mmicLeaveTime + "S" + "");
        }
        // For an anchor, the countdowns are stopped and the labels keep the static value just set;
        // otherwise both timers restart from mmicLeaveTime.
        if (isAnchor) {
            if (mTimer != null)
                mTimer.cancel();
            if (mTimerNext != null)
                mTimerNext.cancel();
        } else {
            createTime(mmicLeaveTime);
            createTimeNext(mmicLeaveTime);
        }
        nextSecondShow(LiveUnionManager.Companion.getInstance().getAnchorQueueNum());
    }

    public void nextSecondShow(int zero) {
    }

    /**
     * A null notice changes nothing, and any current card and timer keep running.
     */
    public void updatePopularityCardInfo(ULiveCardNotice uLiveCardNotice) {
        if (uLiveCardNotice == null) {
            return;
        }
        // The content row's params are changed in place and applied again, so the 1 dp top margin
        // takes effect.
        LinearLayout.LayoutParams linParams = (LinearLayoutCompat.LayoutParams) llContentPopularity.getLayoutParams();
        // Reads the flag stored by the last updateUnionCardInfo, which is 0 if no union card was
        // set.
        if (mOfficial == 1) {
            llParentPopularity.setBackgroundResource(R.drawable.shape_bg_queue_popularity_left_hot);
            linParams.topMargin = DensityUtil.dp2px(1);
            llContentPopularity.setLayoutParams(linParams);
        } else {
            llParentPopularity.setBackgroundResource(R.drawable.shape_bg_queue_popularity_left);
            linParams.topMargin = 0;
            llContentPopularity.setLayoutParams(linParams);
        }
        tvAbovePopularity.setText("房间明星");
        tvBelowPopularity.setText(uLiveCardNotice.getName());
        // Leaves the popularity card as the only child, so showNext, which wraps past the last
        // child, displays it.
        removeAllView();
        addView(mPopularityView);
        showNext();
        // Marks code 3 and, 10 s later, switches back to the union card.
        createTimerCardDisplay(3);
    }

    /**
     * Precondition: the union card must have no parent, since addView throws otherwise, e.g. after
     * destory or after a temporary card update removed it.
     */
    public void updateUnionCardInfo(long id, int official, long mmicLeaveTime, int mAnchorQueueNum) {
        // Code 0 marks the union card as current without starting a display timer.
        mCurrentDisplay = 0;
        mOfficial = official;
        LinearLayout.LayoutParams linParams = (LinearLayoutCompat.LayoutParams) llContentUnion.getLayoutParams();
        if (official == 1) {
            llParentUnion.setBackgroundResource(R.drawable.shape_bg_queue_union_left_hot);
            linParams.topMargin = DensityUtil.dp2px(1);
            llContentUnion.setLayoutParams(linParams);
        } else {
            llParentUnion.setBackgroundResource(R.drawable.shape_bg_queue_union_left);
            linParams.topMargin = 0;
            llContentUnion.setLayoutParams(linParams);
        }
        tvAboveUnion.setText("ID：" + id);
        tvBelowUnion.setText("下一位：" + mmicLeaveTime + "S");
        // The union card is added but not flipped to, so it shows at once only when it is the only
        // child.
        addView(mUnionView);
    }

    /**
     * Same flow as the popularity card, but the lower label shows the remaining time, for example
     * 15 shows as 15S after the prefix, and the display code is 1.
     */
    public void updateUnionNextCardInfo(ULiveCardNotice uLiveCardNotice) {
        if (uLiveCardNotice == null) {
            return;
        }
        LinearLayout.LayoutParams linParams = (LinearLayoutCompat.LayoutParams) llContentUnionNext.getLayoutParams();
        if (mOfficial == 1) {
            llParentUnionNext.setBackgroundResource(R.drawable.shape_bg_queue_union_left_hot);
            linParams.topMargin = DensityUtil.dp2px(1);
            llContentUnionNext.setLayoutParams(linParams);
        } else {
            llParentUnionNext.setBackgroundResource(R.drawable.shape_bg_queue_union_left);
            linParams.topMargin = 0;
            llContentUnionNext.setLayoutParams(linParams);
        }
        tvAboveUnionNext.setText(uLiveCardNotice.getName());
        // This static value is overwritten on the next tick of mTimerNext when a countdown is
        // running.
        tvBelowUnionNext.setText("准备中：" + uLiveCardNotice.getRemainLiveTime() + "S");
        removeAllView();
        addView(mUnionNextView);
        showNext();
        createTimerCardDisplay(1);
    }

    /**
     * Same flow as the popularity card with display code 2, apart from the extra logging.
     */
    public void updateWealthCardInfo(ULiveCardNotice uLiveCardNotice) {
        if (uLiveCardNotice == null) {
            return;
        }
        Log.d("createTimerCardDisplay", "uLiveCardNotice=" + uLiveCardNotice.toString());
        LinearLayout.LayoutParams linParams = (LinearLayoutCompat.LayoutParams) llContentWealth.getLayoutParams();
        if (mOfficial == 1) {
            // The hot variant uses a different drawable name from the plain wealth background.
            llParentWealth.setBackgroundResource(R.drawable.shape_bg_queue_wealth_next_left_hot);
            linParams.topMargin = DensityUtil.dp2px(1);
            llContentWealth.setLayoutParams(linParams);
        } else {
            llParentWealth.setBackgroundResource(R.drawable.shape_bg_queue_wealth_left);
            linParams.topMargin = 0;
            llContentWealth.setLayoutParams(linParams);
        }
        tvAboveWealth.setText("荣耀");
        tvBelowWealth.setText(uLiveCardNotice.getName());
        // Detaches every card so the wealth card becomes child 0, and the union card is only
        // re-added by the display timer.
        removeAllView();
        addView(mWealthView);
        Log.d("createTimerCardDisplay", "addView=");
        showNext();
        Log.d("createTimerCardDisplay", "showNextmCurrentDisplay=" + mCurrentDisplay);
        createTimerCardDisplay(2);
        Log.d("createTimerCardDisplay", "createTimerCardDisplaymCurrentDisplay=" + mCurrentDisplay);
    }

}
