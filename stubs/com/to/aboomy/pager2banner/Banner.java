// Stand-in for Pager2Banner (not served here): only the members this app calls; the minified v(long) is kept.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A ViewPager2 that loops endlessly and turns pages by itself. With more than one item the pager
 * holds one copy of the last item before the first and one of the first after the last, and jumps
 * back to the real page when a copy settles. Auto-turning runs while attached, stops while the
 * user touches the banner and resumes on release.
 */
public class Banner extends FrameLayout {

    private static final long DEFAULT_TURNING_TIME = 3000L;
    private static final int SIDE_PAGES = 1;

    private final ViewPager2 viewPager2;
    private RecyclerView.Adapter adapter;
    private final LoopAdapter loopAdapter = new LoopAdapter();
    private long autoTurningTime = DEFAULT_TURNING_TIME;
    private boolean autoPlay = true;
    private boolean turning;
    private ViewPager2.OnPageChangeCallback outerCallback;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) return;
            if (getRealCount() > 1) {
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1, true);
            }
            postDelayed(this, autoTurningTime);
        }
    };

    private final Runnable jumpTask = this::jumpFromCopy;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            loopAdapter.notifyDataSetChanged();
            viewPager2.setCurrentItem(getRealCount() > 1 ? SIDE_PAGES : 0, false);
            if (isAttachedToWindow() && autoPlay) startTurning();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager2 = new ViewPager2(context);
        viewPager2.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int lastState = ViewPager2.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // An immediate setCurrentItem reports no scroll states, only this resting offset.
                if (positionOffset == 0f && viewPager2.getScrollState() == ViewPager2.SCROLL_STATE_IDLE) {
                    removeCallbacks(jumpTask);
                    post(jumpTask);
                }
                if (outerCallback != null) outerCallback.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                boolean copy = getRealCount() > 1 && (position < SIDE_PAGES || position >= getRealCount() + SIDE_PAGES);
                if (!copy && outerCallback != null) outerCallback.onPageSelected(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_IDLE || (lastState == ViewPager2.SCROLL_STATE_SETTLING && state == ViewPager2.SCROLL_STATE_DRAGGING)) {
                    jumpFromCopy();
                }
                lastState = state;
                if (outerCallback != null) outerCallback.onPageScrollStateChanged(state);
            }
        });
        addView(viewPager2);
    }

    /** When the pager rests on a copy page, moves it without animation to the real page. */
    private void jumpFromCopy() {
        int real = getRealCount();
        if (real <= 1) return;
        int current = viewPager2.getCurrentItem();
        if (current < SIDE_PAGES) {
            viewPager2.setCurrentItem(current + real, false);
        } else if (current >= real + SIDE_PAGES) {
            viewPager2.setCurrentItem(current - real, false);
        }
    }

    private int getRealCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private int toRealPosition(int position) {
        int real = getRealCount();
        if (real <= 1) return 0;
        int p = (position - SIDE_PAGES) % real;
        return p < 0 ? p + real : p;
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(dataObserver);
        this.adapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
        viewPager2.setAdapter(loopAdapter);
        loopAdapter.notifyDataSetChanged();
        viewPager2.setCurrentItem(getRealCount() > 1 ? SIDE_PAGES : 0, false);
        if (isAttachedToWindow() && autoPlay) startTurning();
    }

    /** Index of the shown item in the caller's adapter. */
    public int getCurrentPager() {
        return Math.max(toRealPosition(viewPager2.getCurrentItem()), 0);
    }

    /** Shows item {@code position} of the caller's adapter. */
    public Banner setCurrentItem(int position, boolean smoothScroll) {
        int real = getRealCount();
        viewPager2.setCurrentItem(real > 1 ? position + SIDE_PAGES : position, smoothScroll);
        return this;
    }

    /** Sets the auto-turning interval in ms (the library's setAutoTurningTime). */
    public Banner v(long autoTurningTime) {
        return setAutoTurningTime(autoTurningTime);
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime > 0 ? autoTurningTime : DEFAULT_TURNING_TIME;
        if (turning) startTurning();
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay && isAttachedToWindow()) startTurning(); else if (!autoPlay) stopTurning();
        return this;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public Banner setOuterPageChangeListener(ViewPager2.OnPageChangeCallback callback) {
        this.outerCallback = callback;
        return this;
    }

    public Banner addPageTransformer(@NonNull ViewPager2.PageTransformer transformer) {
        // Each call replaces any transformer set before, so in this stub only the last one added
        // takes effect, unlike Pager2Banner, which adds it to a CompositePageTransformer so that
        // several transformers apply together.
        viewPager2.setPageTransformer(transformer);
        return this;
    }

    public Banner setOrientation(int orientation) {
        viewPager2.setOrientation(orientation);
        return this;
    }

    public void startTurning() {
        stopTurning();
        if (getRealCount() <= 1) return;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTurning();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay && viewPager2.isUserInputEnabled()) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopTurning();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                startTurning();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Pages of the pager: the caller's items plus the two copies at the ends. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private class LoopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            int real = getRealCount();
            return real > 1 ? real + 2 * SIDE_PAGES : real;
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(toRealPosition(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            adapter.onBindViewHolder(holder, toRealPosition(position));
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(toRealPosition(position));
        }
    }
}
