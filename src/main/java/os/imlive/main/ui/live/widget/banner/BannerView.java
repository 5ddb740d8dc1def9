/*
 * Looping banner on a ViewPager2. The caller's adapter is wrapped: with more than one item the
 * pager holds sidePages copies of the last items before the first and of the first items after
 * the last, and jumps without animation to the matching real page whenever it settles on a copy,
 * so swiping never reaches an end. getCurrentPager() is the index in the caller's adapter,
 * getTempPosition() the raw position in the pager (what a page holder's adapterPosition reports).
 * With autoPlay on (the default) pages turn every AUTO_TURN_MS while attached, pausing while a
 * finger is down. setPageMargin shows slices of the neighbouring pages and then keeps two copies
 * on each side. Transformers added with addPageTransformer all apply, in the order added.
 */
package os.imlive.main.ui.live.widget.banner;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerView extends FrameLayout {

    private static final long AUTO_TURN_MS = 3000L;

    private final ViewPager2 viewPager2;
    private final CompositePageTransformer transformers = new CompositePageTransformer();
    private final LoopAdapter loopAdapter = new LoopAdapter();
    @Nullable
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    @Nullable
    private ViewPager2.OnPageChangeCallback outerCallback;
    private int sidePages = 1;
    private boolean autoPlay = true;
    private boolean turning;
    private int tempPosition;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) return;
            if (getRealCount() > 1) {
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1, true);
            }
            postDelayed(this, AUTO_TURN_MS);
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            resetPages();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onItemRangeChanged(positionStart, itemCount, null);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            // Every pager page showing one of the changed items (the real one and its copies) is
            // rebound, with the payload passed on.
            int pages = loopAdapter.getItemCount();
            for (int raw = 0; raw < pages; raw++) {
                int real = toRealPosition(raw);
                if (real >= positionStart && real < positionStart + itemCount) {
                    loopAdapter.notifyItemChanged(raw, payload);
                }
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            resetPages();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            resetPages();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            resetPages();
        }
    };

    public BannerView(@NonNull Context context) {
        this(context, null);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager2 = new ViewPager2(context);
        viewPager2.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager2.setPageTransformer(transformers);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (outerCallback != null) {
                    outerCallback.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                tempPosition = position;
                // A copy page is about to be swapped for its real page, which reports itself then.
                if (!isCopy(position) && outerCallback != null) {
                    outerCallback.onPageSelected(toRealPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    jumpFromCopy();
                }
                if (outerCallback != null) outerCallback.onPageScrollStateChanged(state);
            }
        });
        addView(viewPager2);
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    /**
     * Raw position of the current page in the pager, copies included.
     */
    public int getTempPosition() {
        return tempPosition;
    }

    /**
     * Index of the shown item in the caller's adapter (0 when it is empty).
     */
    public int getCurrentPager() {
        return toRealPosition(viewPager2.getCurrentItem());
    }

    @SuppressWarnings("unchecked")
    public BannerView setAdapter(@Nullable RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        if (this.adapter != null) this.adapter.unregisterAdapterDataObserver(dataObserver);
        // Detaching first lets the old adapter hear onDetachedFromRecyclerView.
        viewPager2.setAdapter(null);
        this.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        if (this.adapter != null) this.adapter.registerAdapterDataObserver(dataObserver);
        viewPager2.setAdapter(loopAdapter);
        resetPages();
        return this;
    }

    public BannerView setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay && isAttachedToWindow()) startTurning();
        else if (!autoPlay) stopTurning();
        return this;
    }

    public BannerView setOuterPageChangeListener(@Nullable ViewPager2.OnPageChangeCallback callback) {
        outerCallback = callback;
        return this;
    }

    public BannerView addPageTransformer(@NonNull ViewPager2.PageTransformer transformer) {
        transformers.addTransformer(transformer);
        return this;
    }

    /**
     * Leaves sideWidth + pageMargin px on both sides of the current page, where the neighbouring
     * pages show, and keeps pageMargin px between pages.
     */
    public BannerView setPageMargin(int sideWidth, int pageMargin) {
        int margin = Math.max(0, pageMargin);
        addPageTransformer(new MarginPageTransformer(margin));
        RecyclerView pages = (RecyclerView) viewPager2.getChildAt(0);
        if (viewPager2.getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
            pages.setPadding(viewPager2.getPaddingLeft(), sideWidth + margin, viewPager2.getPaddingRight(), sideWidth + margin);
        } else {
            pages.setPadding(sideWidth + margin, viewPager2.getPaddingTop(), sideWidth + margin, viewPager2.getPaddingBottom());
        }
        pages.setClipToPadding(false);
        // A neighbour is visible on each side, so two copies keep both sides filled at the ends.
        if (sidePages != 2) {
            int real = getCurrentPager();
            sidePages = 2;
            loopAdapter.notifyDataSetChanged();
            setCurrentItem(real, false);
        }
        return this;
    }

    /**
     * Clips the banner to rounded corners of radius px.
     */
    public BannerView setRoundCorners(float radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        return this;
    }

    public BannerView setCurrentItem(int position) {
        return setCurrentItem(position, true);
    }

    /**
     * Shows item position of the caller's adapter.
     */
    public BannerView setCurrentItem(int position, boolean smoothScroll) {
        int target = getRealCount() > 1 ? position + sidePages : position;
        tempPosition = target;
        viewPager2.setCurrentItem(target, smoothScroll);
        return this;
    }

    public void startTurning() {
        stopTurning();
        if (getRealCount() <= 1) return;
        turning = true;
        postDelayed(turnTask, AUTO_TURN_MS);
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
        stopTurning();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay && viewPager2.isUserInputEnabled()) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopTurning();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startTurning();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void resetPages() {
        loopAdapter.notifyDataSetChanged();
        setCurrentItem(0, false);
        if (autoPlay && isAttachedToWindow()) startTurning();
    }

    private void jumpFromCopy() {
        int real = getRealCount();
        int current = viewPager2.getCurrentItem();
        if (real > 1 && isCopy(current)) {
            setCurrentItem(toRealPosition(current), false);
        }
    }

    private boolean isCopy(int position) {
        int real = getRealCount();
        return real > 1 && (position < sidePages || position >= real + sidePages);
    }

    private int getRealCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private int toRealPosition(int position) {
        int real = getRealCount();
        if (real <= 1) return 0;
        int p = (position - sidePages) % real;
        return p < 0 ? p + real : p;
    }

    /**
     * The pager's own adapter: the caller's items plus the copies at both ends. Binding, view
     * types and holder events are passed to the caller's adapter with the real position.
     */
    private final class LoopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            int real = getRealCount();
            return real > 1 ? real + 2 * sidePages : real;
        }

        @Override
        public int getItemViewType(int position) {
            return adapter == null ? 0 : adapter.getItemViewType(toRealPosition(position));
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
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            adapter.onBindViewHolder(holder, toRealPosition(position), payloads);
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            if (adapter != null) adapter.onViewRecycled(holder);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            if (adapter != null) adapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            if (adapter != null) adapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            if (adapter != null) adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            if (adapter != null) adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
