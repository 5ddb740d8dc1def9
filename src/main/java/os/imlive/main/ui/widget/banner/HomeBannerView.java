/*
 * Shows a horizontally paged banner strip whose pages load each Banner's image and report clicks
 * through OnBannerListener. setImageList fills the ViewPager2 adapter and, for more than one
 * banner, adds a dot indicator in pageControlView. start runs a repeating RxJava timer that
 * advances the page, and onWindowVisibilityChanged restarts it with the last interval or disposes
 * it. Auto-advance and the page callback share the position field, and isContinue lets a user drag
 * pause the timer's page changes.
 */
package os.imlive.main.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Banner;
import os.imlive.main.loader.ImageLoader;

public class HomeBannerView extends RelativeLayout {
    /**
     * 图片轮播视图
     */
    private ViewPager2 imageScrollView;
    /**
     * Dot indicator, created only when a list with more than one banner is set; the page callback
     * null-checks it because single-banner lists leave it unset.
     */
    private PageControl pageControl;
    private LinearLayout pageControlView;
    private OnBannerListener onBannerListener;
    /**
     * The timer tick changes the page only while this is true; dragging clears it, and idle or
     * settling sets it again.
     */
    private boolean isContinue = true;
    private List<Banner> list;
    private BaseQuickAdapter<Banner, BaseViewHolder> adapter;
    private int size;
    private WeakReference<Context> contextRef;
    Disposable mDisposable;
    /**
     * Last nonzero interval passed to start, reused when the window becomes visible again; it
     * stays 0 until start is called with a real interval, so visibility changes before that start
     * nothing.
     */
    int time = 0;
    /**
     * Current page index, written by onPageSelected and by the timer tick, so a manual swipe moves
     * the point the next tick advances from.
     */
    private int position = 0;

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<>(context);
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_home_banner, this);
        imageScrollView = findViewById(R.id.imageScrollView);
        pageControlView = findViewById(R.id.pageControlView);
        // Keeps the indicator and the shared position in step with every page change, whether it
        // comes from a swipe or from the timer.
        imageScrollView.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int positiont) {
                super.onPageSelected(positiont);
                position = positiont;
                if (pageControl != null) pageControl.moveToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager2.SCROLL_STATE_IDLE:
                        isContinue = true;
                        break;
                    case ViewPager2.SCROLL_STATE_DRAGGING:
                        isContinue = false;
                        break;
                    case ViewPager2.SCROLL_STATE_SETTLING:
                        isContinue = true;
                        break;
                }
            }
        });
    }


    public List<Banner> getList() {
        return list;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Becoming visible restarts the timer with the stored interval; any other visibility
        // disposes it, so no ticks run while hidden.
        if (visibility == VISIBLE) start(time);
        else {
            if (mDisposable != null) {
                mDisposable.dispose();
            }
        }
    }

    public void setImageList(List<Banner> imageList) {
        // The view keeps only a weak reference to its context, so once that context is collected
        // the call does nothing.
        if (contextRef.get() == null) return;
        //给广告图片赋值
        if (imageList.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        pageControlView.removeAllViews();
        // Lists with more than one banner are copied into a new list; a single banner or empty
        // list is kept by reference and the indicator is hidden.
        if (imageList.size() > 1) {
            list = new ArrayList<>();
            list.addAll(imageList);
            pageControl = new PageControl(contextRef.get(), imageList.size(), 0, 1);
            pageControlView.addView(pageControl);
            pageControlView.setVisibility(VISIBLE);
        } else {
            list = imageList;
            pageControlView.setVisibility(GONE);
        }
        size = list.size();
        // The adapter is built and attached once; later calls only replace its data through
        // setList.
        if (adapter == null) {
            adapter = new BaseQuickAdapter<Banner, BaseViewHolder>(R.layout.list_item_banner_home) {
                @Override
                public void convert(@NonNull BaseViewHolder helper, Banner item) {
                    ImageLoader.loadRect(FloatingApplication.getInstance(), item.getImgUrl(), helper.getView(R.id.image), 10, R.drawable.image);
                    helper.getView(R.id.image).setOnClickListener(v -> {
                        if (onBannerListener != null) onBannerListener.OnBannerClick(item);
                    });
                }
            };
            imageScrollView.setAdapter(adapter);
        }
        adapter.setList(list);
        if (size > 1) {
            // With more than one banner the pager opens on the second entry.
            imageScrollView.setCurrentItem(1);
        }
    }

    public void setList(List<Banner> list) {
        this.list = list;
    }

    /**
     * 设置监听
     */
    public void setOnBannerListener(OnBannerListener listener) {
        this.onBannerListener = listener;
    }

    /**
     * 设置横幅滚动视图的大小
     */
    public void setSize(int width, int height) {
        LayoutParams params = (LayoutParams) imageScrollView.getLayoutParams();
        params.width = width;
        params.height = height;
        imageScrollView.setLayoutParams(params);
    }

    public void start(int miles) {
        // An interval of 0 is ignored and leaves both the stored time and any running timer
        // unchanged.
        if (miles == 0) return;
        time = miles;
        // Disposes the previous subscription so repeated start calls never stack two timers.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // The first emission comes after one full interval and then every interval, in
        // milliseconds.
        mDisposable = Flowable.interval(miles, miles, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(aLong -> {
                    if (imageScrollView != null && isContinue) {
                        position++;
                        // Wraps past the last page; with size 3 and position 2 the tick makes it
                        // 3, which exceeds 2, so it goes back to 0.
                        if (position > size - 1) {
                            position = 0;
                        }
                        imageScrollView.setCurrentItem(position);
                    }
                });
    }


    /**
     * Unlike the visibility handler, this also clears the field, so a later visibility change
     * still restarts through start but nothing is left to dispose here.
     */
    public void stopCountDown() {
        try {
            if (mDisposable != null) {
                mDisposable.dispose();
                mDisposable = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * 监听在图像上拍摄的动作
     */
    public interface OnBannerListener {
        void OnBannerClick(Object object);
    }

}
