/*
 * Scrolls one line of text horizontally by driving the TextView's scroll position with a Scroller.
 * startScroll runs the text in from beyond the right edge until it has gone off the left.
 * startScrollFromLeft runs from the start by the overflow amount. Both reset state and then call
 * the matching resume method, which builds the Scroller and the duration. Each frame,
 * computeScroll counts a finished run, then either stops and notifies onScrollListener or restarts
 * with startScroll 50 ms later.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * Run length in milliseconds when uniformSpeed is false.
     */
    private int mRndDuration = 5_000;
    private Scroller mSlr;
    /**
     * Start x for the next resume: -width from startScroll, 0 from startScrollFromLeft, or the
     * position saved by pauseScroll.
     */
    private int mXPaused = 0;
    private boolean mPaused = true;
    /**
     * While true, computeScroll and onDraw do nothing; only cleanupBeforeStart clears it.
     */
    private boolean mFullyStopped = false;
    public boolean scrollIfShortText = true;

    private boolean uniformSpeed = false;
    private int uniformSpeedPerChar = 200;

    private OnScrollListener onScrollListener;
    /**
     * 0 or less repeats forever. currentPlayCount is reset only by startScrollFromLeft and
     * resetPlayCount, not by startScroll, which the repeat loop itself calls.
     */
    private int maxPlayCount = 0;
    private int currentPlayCount = 0;
    private int offset = 0;

    private final Runnable mRestartRunnable = new Runnable() {
        @Override
        public void run() {
            startScroll();
        }
    };

    public interface OnScrollListener {
        void onFinish(int maxPlayCount, int currentPlayCount);
    }

    public boolean isPaused() {
        return mPaused;
    }

    public boolean isUniformSpeed() {
        return uniformSpeed;
    }

    public void setUniformSpeed(boolean uniformSpeed) {
        this.uniformSpeed = uniformSpeed;
    }

    public int getUniformSpeedPerChar() {
        return uniformSpeedPerChar;
    }

    public void setUniformSpeedPerChar(int uniformSpeedPerChar) {
        this.uniformSpeedPerChar = uniformSpeedPerChar;
    }

    public int getMaxPlayCount() {
        return maxPlayCount;
    }

    public void setMaxPlayCount(int maxPlayCount) {
        this.maxPlayCount = maxPlayCount;
    }

    public int getCurrentPlayCount() {
        return currentPlayCount;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public MarqueeTextView(final Context context) {
        this(context, null);
        setSingleLine();
        setEllipsize(null);
        setVisibility(INVISIBLE);
    }

    public MarqueeTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
        setSingleLine();
        setEllipsize(null);
        setVisibility(INVISIBLE);
    }

    public MarqueeTextView(final Context context, final AttributeSet attrs,
                           final int defStyle) {
        super(context, attrs, defStyle);
        setSingleLine();
        setEllipsize(null);
        setVisibility(INVISIBLE);
    }

    private int calculateScrollingLen() {
        // Travel from -width: e.g. view 300, text 500, offset 0 gives 800 px, from x -300 to 500,
        // where the text's end has just cleared the left edge.
        return getTextWidth(getText().toString())
                + getWidth() + offset;
    }

    private int calculateScrollingLenFromLeft() {
        final int tw = getTextWidth(getText()
                .toString());
        // Padding is the width of one CJK glyph in the current paint; the run stops with the
        // text's end two glyphs short of the view's middle, e.g. text 600, view 400, glyph 20
        // gives 600 - (200 - 40) = 440.
        int onePaddingTextWidth = getTextWidth("字");
        return tw - (getWidth() / 2 - (onePaddingTextWidth * 2));
    }

    private void cleanupAfterScroll() {
        try {
            setVisibility(INVISIBLE);
            mXPaused = 0;
            if (mSlr != null) {
                if (!mSlr.isFinished()) {
                    mSlr.abortAnimation();
                }
                scrollTo(0, 0);
            }
            mPaused = true;
            invalidate();
        } catch (Exception e) {
        }
    }

    private void cleanupBeforeStart() {
        try {
            mFullyStopped = false;
            if (mSlr != null && !mSlr.isFinished()) {
                mSlr.abortAnimation();//停止Scroller的动画
                mSlr.forceFinished(true);//强制完成Scroller的滚动
            }
            scrollTo(0, 0);//调用onDraw方法，然后调用computeScroll()判断时候完成动画
            setVisibility(INVISIBLE); //隐藏
            mXPaused = 0;//将滚动的位置坐标恢复为0
            mPaused = true;//停止滚动的拦截标识设置为true
            removeCallbacks(mRestartRunnable);
        } catch (Exception e) {
        }
    }

    @NonNull
    private int getTextWidth(String msg) {
        if(TextUtils.isEmpty(msg)) {
            return 0;
        }
        try {
            Paint paint = this.getPaint();
            Rect rect = new Rect();
            paint.getTextBounds(msg, 0, msg.length(), rect);
            return rect.width();
        } catch (Exception e) {
            return 0;
        }
    }

    private void stopScrollImmediately() {
        try {
            mFullyStopped = true;
            mPaused = true;
            if(mSlr!=null) {
                mSlr.abortAnimation();//停止Scroller的动画
                mSlr.forceFinished(true);//强制完成Scroller的滚动
            }
            setVisibility(INVISIBLE); //隐藏
            scrollTo(0, 0);
            mXPaused = 0;
            mSlr = null;
            removeCallbacks(mRestartRunnable);
        } catch (Exception e) {
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        do {
            // super.computeScroll has already moved the view to the Scroller's x; the checks below
            // act only when an unpaused, unstopped run has just finished.
            if (mFullyStopped) {
                break;
            }
            if (mSlr == null) {
                break;
            }
            if (mPaused) {
                break;
            }
            if (!mSlr.isFinished()) {
                break;
            }
            currentPlayCount++;
            if (maxPlayCount > 0 && currentPlayCount >= maxPlayCount) {
                stopScrollImmediately();
                if (null != onScrollListener) {
                    onScrollListener.onFinish(maxPlayCount, currentPlayCount);
                }
                break;
            }
            // cleanupAfterScroll sets mPaused back to true, so later frames skip this block until
            // the delayed restart. The restart always uses startScroll, so a run begun from the
            // left repeats from the right edge.
            cleanupAfterScroll();
            postDelayed(mRestartRunnable, 50);
        } while (false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            if (mFullyStopped) {
                return;
            }
            if (getVisibility() != View.VISIBLE) {
                return;
            }
            super.onDraw(canvas);
        }catch (Exception e) {
        }
    }

    public void pauseScroll() {
        if (null == mSlr) {
            return;
        }

        if (mPaused) {
            return;
        }

        mPaused = true;

        // Saves the current x for resumeScroll; with mPaused true, computeScroll does not count
        // this abort as a finished play.
        mXPaused = mSlr.getCurrX();

        mSlr.abortAnimation();

        mSlr.forceFinished(true);
    }

    public int getRndDuration() {
        return mRndDuration;
    }

    public void resetPlayCount() {
        currentPlayCount = 0;
    }

    public void resumeScroll() {
        do {
            if (!mPaused) {
                break;
            }
            setHorizontallyScrolling(true);
            if (uniformSpeed) {
                mSlr = new Scroller(this.getContext(), new LinearInterpolator());
            } else {
                mSlr = new Scroller(this.getContext(),
                        new AccelerateDecelerateInterpolator());
            }
            setScroller(mSlr);
            // A resume starts a new Scroller over the full len from mXPaused with a fresh
            // duration, not over what remained of the earlier run.
            final int len = calculateScrollingLen();
            final int pos = getWidth();
            final int dur;
            if (uniformSpeed) {
                int length = getText().toString().length();
                if (length < 10) {
                    length = 10;
                }
                // At least 10 characters are charged: 4 characters at 200 ms give 2000 ms, 25 give
                // 5000 ms.
                dur = length * uniformSpeedPerChar;
            } else {
                dur = mRndDuration;
            }
            // Extra time in proportion to the lead-in: view 300, len 800, dur 5000 gives 1875, so
            // the run lasts 6875 ms.
            final int truedur = (int) ((float) pos / len * dur);

            setVisibility(VISIBLE);
            mSlr.startScroll(mXPaused, 0, len, 0, dur + truedur);//dura:正常速度刷动时间 truedura：填充速度时间
            invalidate();
            mPaused = false;
        } while (false);
    }

    public void resumeScrollFromLeft() {
        do {
            if (!mPaused) {
                break;
            }

            setHorizontallyScrolling(true);

            mSlr = new Scroller(this.getContext(), new LinearInterpolator());
            setScroller(mSlr);
            int tw = getTextWidth(getText().toString());
            final int len = calculateScrollingLenFromLeft();
            // If scrollIfShortText is false and the text fits, no run starts. mSlr stays null, so
            // computeScroll never counts a play, and mPaused false makes later resumes return at
            // once.
            if (!scrollIfShortText && tw <= getWidth()) {
                mSlr = null;
                mPaused = false;
                break;
            }
            final int pos = getWidth();
            int dur;

            if (uniformSpeed) {
                int length = getText().toString().length();
                if (length < 10) {
                    length = 10;
                }
                dur = length * uniformSpeedPerChar;
            } else {
                // len cancels out, so this equals mRndDuration whenever len is non-zero.
                double fullTime = mRndDuration * len * 1.0D / len;
                dur = Double.valueOf(fullTime).intValue();

            }
            final int truedur = (int) ((float) pos / Math.abs(len) * dur);

            setVisibility(VISIBLE);
            mSlr.startScroll(mXPaused, 0, len, 0, dur + truedur);
            invalidate();
            mPaused = false;
        } while (false);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setRndDuration(int duration) {
        mRndDuration = duration;
    }

    public void startScroll() {
        cleanupBeforeStart();
        mXPaused = -1 * getWidth();//从控件右侧之外开始滚入
        mPaused = true;
        resumeScroll();
    }

    public void startScrollFromLeft() {
        cleanupBeforeStart();
        mXPaused = 0;
        mPaused = true;
        currentPlayCount = 0;
        resumeScrollFromLeft();
    }

    public void stopScrollCompletely() {
        stopScrollImmediately();
    }
}
