/*
 * Runs a looping photo carousel built directly on ViewPager. setImageList pads the URL list with
 * the last URL before and the first URL after, then builds and loads one ImageView per entry. It
 * installs a fresh AdvAdapter and puts a PageControl of dots into the caller's layout. The page
 * listener set in the constructor redirects landings on padding pages to their real twins and
 * pauses auto-advance during drags. start runs a self-restarting CountDownTimer that moves one
 * page per interval, and clicks report the page's URL to OnBannerListener.
 */
package os.imlive.main.ui.widget.banner;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import os.imlive.main.FloatingApplication;
import os.imlive.main.loader.ImageLoader;

/**
 *
 * 图片轮播Banner
 *
 */
public class UserPhotoViewPager extends ViewPager implements PageControl.OnPageControlListener {

    private PageControl pageControl;
    CountDownTimer mTimer;
    boolean isScrolling;//是否在滚动
    private OnBannerListener onBannerListener;
    private boolean isContinue = true;
    /**
     * Padded URL list: for a, b it holds b, a, b, a; with one URL it is the caller's own list.
     */
    private List<String> list;
    int time;
    private int size;//集合的长度
    private List<String> copyList;
    private LinearLayout pageControlView;
    private List<View> advPics;
    private AdvAdapter adapter;
    private boolean isFromMe;

    public UserPhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrolled(int pos, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int pos) {
                // A landing on index 0 jumps to the last real photo at list.size()-2, and a
                // landing on the trailing copy jumps to 1, both without animation. On real pages
                // what is set and the dot moves to pos-1.
                if (list.size() > 1) {
                    if (pos < 1) {// 首位之前，跳转到末尾（N）
                        int index = list.size() - 2;
                        setCurrentItem(index, false);
                    } else if (pos > list.size() - 2) {// 末位之后，跳转到首位（1）
                        setCurrentItem(1, false);
                    } else {
                        what.getAndSet(pos);
                        pageControl.moveToPosition(pos - 1);
                    }
                } else {
                    what.getAndSet(pos);
                    pageControl.moveToPosition(pos);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Dragging pauses auto-advance; settling resumes it and restarts a running
                // countdown so the next move comes a full interval later; idle resumes it.
                switch (state) {
                    case 1:// 手势滑动中
                        isContinue = false;
                        break;
                    case 2:// 界面切换中
                        isContinue = true;
                        if (isScrolling) {
                            if (null != mTimer) {
                                mTimer.cancel();
                                mTimer.start();
                            }
                        }
                        break;
                    case 0:// 滑动结束，即切换完毕或者加载完毕
                        isContinue = true;
                        break;
                }
            }
        });
    }
    /**
     * 设置和初始化数据
     */
    public void setImageList(List<String> copyList, LinearLayout layout) {
        this.pageControlView = layout;
        // Old dots are removed on every call; new ones are added only when there are two or more
        // photos.
        layout.removeAllViews();
        this.copyList = copyList;
        if (copyList.size() > 1) {
            list = new ArrayList<>();
            list.add(copyList.get(copyList.size() - 1));
            list.addAll(copyList);
            list.add(copyList.get(0));
            pageControl = new PageControl(getContext(), copyList.size(), 0XffFFFFFF, 2);
            pageControl.setOnPageControlListener(this);
            layout.addView(pageControl);
        } else {
            list = copyList;
        }
        size = list.size();
        advPics = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String s = list.get(i);
            ImageView vB = new ImageView(getContext());
            vB.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each click reports the URL of its own page, so a padding copy reports the same URL
            // as its twin.
            vB.setOnClickListener(v -> {
                if (onBannerListener != null) {
                    onBannerListener.OnBannerClick(s);
                }
            });
            advPics.add(vB);
            ImageLoader.load(FloatingApplication.getInstance(), list.get(i), vB);
        }
        // A new adapter is created on each call, so the old pages go with the old adapter; index 1
        // is the first real photo.
        setAdapter(adapter = new AdvAdapter(advPics));
        if (size > 1)
            setCurrentItem(1);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.onBannerListener = listener;
    }

    /**
     * 填充ViewPager页面的适配器
     */
    public class AdvAdapter extends PagerAdapter {

        private List<View> views;

        public AdvAdapter(List<View> views) {
            this.views = views;
        }


        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public void destroyItem(View container, int position, Object object) {
            try {
                ((ViewPager) container).removeView(views.get(position));
            } catch (Exception e) {
            }
        }


        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Nothing is saved and restoreState ignores its input, so page state is never carried
            // across a save and restore.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }


    }

    public interface OnBannerListener {
        void OnBannerClick(Object object);
    }

    /**
     * Page index the timer advances from; onPageSelected keeps it matched to the shown page.
     */
    private AtomicInteger what = new AtomicInteger(0);

    /**
     * 滚动时间
     */
    public void start(int interval) {
        time = interval;
        // Counts one interval with one-second ticks that keep isScrolling set; onFinish moves to
        // what plus one and restarts this same timer until stopCountDown clears it.
        mTimer = new CountDownTimer(interval, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                isScrolling = true;
            }

            @Override
            public void onFinish() {
                isScrolling = false;
                if (isContinue) {// 如果是自动播放
                    what.incrementAndGet();// 下标加一
                    // With two photos size is 4, so what 3 becomes 4 and wraps to 0, which the
                    // listener then redirects to index 2.
                    if (what.get() > size - 1) {// 如果到了最大数目，从0开始
                        what.getAndAdd(-size);
                    }
                    setCurrentItem(what.get());
                }
                if (mTimer != null) {
                    mTimer.start();
                }
            }
        }.start();

    }

    /**
     * 取消轮播
     */
    public void stopCountDown() {
        try {
            // Nulling mTimer keeps onFinish from starting another round.
            if (null != mTimer) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {
        }
    }
    @Override
    public void onPageControl(Object object) {

    }
}
