/*
 * Shows banners in a ViewPager that scrolls in a loop, each page built as an SVGA animation, an
 * animated WebP or a static image according to the URL's extension. setImageList pads the list
 * with a copy of the last banner in front and the first at the end, builds one view per entry into
 * advPics, and hands that shared list to AdvAdapter. The page listener jumps from a padding page
 * to its real twin without animation and keeps the counter what and the dot indicator in step.
 * start runs a CountDownTimer that restarts itself on finish to step the page, and a click on any
 * page routes its link through PageRouter and records it via MobAgent.
 */
package os.imlive.main.ui.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.R;
import os.imlive.main.data.model.Banner;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.util.MobAgent;

public class LiveBanner extends LinearLayout implements PageControl.OnPageControlListener {
    /**
     * 图片轮播视图
     */
    private ViewPager imageScrollView;
    private PageControl pageControl;
    private LinearLayout pageControlView;
    private boolean isContinue = true;
    private int size;
    private List<Banner> list = new ArrayList<>();
    /**
     * Index of the current page in the padded list, set on page selection and advanced by the
     * timer.
     */
    private final AtomicInteger what = new AtomicInteger(0);
    /**
     * One view per banner, shared by reference with AdvAdapter, so clearing and refilling it here
     * changes the pages the adapter serves.
     */
    private final List<View> advPics = new ArrayList<>();
    private AdvAdapter adapter;
    private FragmentActivity fragmentActivity;
    private Context context;
    /**
     * Rearmed from its own onFinish, so once started it keeps cycling until stopCount cancels and
     * clears it.
     */
    CountDownTimer mTimer;

    public LiveBanner(Context context) {
        super(context);
        init(context);
    }

    public LiveBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.list_item_banner_live, this);
        imageScrollView = findViewById(R.id.imageScrollView);
        pageControlView = findViewById(R.id.pageControlView);
        imageScrollView.addOnPageChangeListener(new GuidePageChangeListener());
        // Keeps three pages on either side attached, so the nearby animation views are not torn
        // down as the user swipes.
        imageScrollView.setOffscreenPageLimit(3);
        // Halves the ViewPager's private touch slop so a shorter drag starts paging; any failure
        // is ignored and the default slop stays.
        try {
            Field field = ViewPager.class.getDeclaredField("mTouchSlop");
            field.setAccessible(true);
            int t = (int) field.get(imageScrollView);
            field.set(imageScrollView, (t / 2));
        } catch (Exception e) {
        }
    }

    public List<Banner> getList() {
        return list;
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    public void setImageList(List<Banner> imageList) {
        //给广告图片赋值
        if (imageList.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        pageControlView.removeAllViews();
        list.clear();
        // With more than one banner the list is padded for looping: banners A,B,C become
        // C,A,B,C,A, size 5, while the indicator shows 3 dots.
        if (imageList.size() > 1) {
            list.add(imageList.get(imageList.size() - 1));
            list.addAll(imageList);
            list.add(imageList.get(0));
            pageControl = new PageControl(context, imageList.size(), Color.WHITE, 3);
            pageControl.setOnPageControlListener(this);
            pageControlView.addView(pageControl);
        } else {
            list.addAll(imageList);
        }
        // size counts the padded list, so the timer and the wrap logic work on padded positions.
        size = list.size();
        advPics.clear();
        for (int i = 0; i < size; i++) {
            final Banner banner = list.get(i);
            String url = banner.getImgUrl();
            // Entries with an empty URL add a blank view.
            if (!TextUtils.isEmpty(url)) {
                // The text after the last dot picks the kind of view: svga, webp (both
                // case-insensitive), or a static image for anything else.
                String[] arrays = url.split("\\.");
                if (arrays.length > 0) {
                    if ("svga".equalsIgnoreCase(arrays[arrays.length - 1])) {
                        showSVGA(url, banner.getmPoPoUrl());
                    } else if ("webp".equalsIgnoreCase(arrays[arrays.length - 1])) {
                        showWebpAnimation(url, banner.getmPoPoUrl());
                    } else {
                        AppCompatImageView imageView = new AppCompatImageView(context);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        GlideLoader.loadLiveImage(fragmentActivity, url, imageView);
                        imageView.setOnClickListener(v -> {
                            if (!TextUtils.isEmpty(banner.getmPoPoUrl())) {
                                PageRouter.jump(fragmentActivity, banner.getmPoPoUrl());
                                clickPointRecord(banner.getmPoPoUrl());
                            }
                        });
                        advPics.add(imageView);
                    }
                }
            } else {
                advPics.add(new AppCompatImageView(context));
            }
        }
        // The adapter is created once around advPics; later calls only notify it, and its
        // POSITION_NONE rule makes every page rebuild.
        if (adapter == null) {
            adapter = new AdvAdapter(advPics);
            imageScrollView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        if (size > 1) {
            // Position 1 is the first real banner in a padded list.
            imageScrollView.setCurrentItem(1);
        }
    }

    public void setList(List<Banner> list) {
        this.list = list;
    }


    /**
     * The countdown lasts time milliseconds with a tick each second; only its finish moves the
     * page.
     */
    public void start(int time) {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks mark a countdown in progress so a manual page change can restart it.
                isScrolling = true;
            }

            @Override
            public void onFinish() {
                if (imageScrollView != null) {
                    isScrolling = false;
                    if (isContinue) {
                        what.incrementAndGet();
                        // Wraps by subtracting size: with size 5, what going from 4 to 5 exceeds 4
                        // and becomes 0.
                        if (what.get() > (size - 1)) {
                            what.getAndAdd(-size);
                        }
                        imageScrollView.setCurrentItem(what.get());
                    }
                    // Starting the same timer again from onFinish is what makes the countdown
                    // repeat.
                    if (mTimer != null) mTimer.start();
                }
            }
        }.start();
    }

    public void stopCount() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception e) {

        }
    }


    private void showSVGA(String url, String ActLink) {
        //创建一个帧动画控件
        SVGAImageView animationView = new SVGAImageView(fragmentActivity);
        try {
            SVGAParser svgaParser = new SVGAParser(fragmentActivity);
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (animationView != null) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        animationView.setImageDrawable(drawable);
                        animationView.startAnimation();
                    }
                }

                @Override
                public void onError() {

                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        //给控件添加点击事件
        animationView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(ActLink)) {
                PageRouter.jump(fragmentActivity, ActLink);
                clickPointRecord(ActLink);
            }
        });
        advPics.add(animationView);
    }

    private void showWebpAnimation(String url, String ActLink) {
        // Builds a Fresco controller for the URL and lets the drawee show it; clicks route the
        // same way as the other page kinds.
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(fragmentActivity);
        Uri uri = Uri.parse(url);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        simpleDraweeView.setController(controller);
        simpleDraweeView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(ActLink)) {
                PageRouter.jump(fragmentActivity, ActLink);
                clickPointRecord(ActLink);
            }
        });
        advPics.add(simpleDraweeView);
    }

    private void clickPointRecord(String url) {
        // Formats the link into the tracking string resource and reports it as a small-banner
        // click.
        MobAgent.pushClickRoomSmallBanner(context, context.getString(R.string.tj_small_banner_url, url));
    }

    public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // State 1 is dragging, 2 settling and 0 idle; dragging pauses timer steps until the
            // pager settles or goes idle.
            switch (state) {
                case 1:// 手势滑动
                    isContinue = false;
                    break;
                case 2:// 界面切换
                    isContinue = true;
                    // When the pager settles while a countdown is running, the timer is restarted
                    // so the next automatic step comes a full interval after this one.
                    if (isScrolling && mTimer != null) {
                        mTimer.cancel();
                        mTimer.start();
                    }
                    break;
                case 0:// 滑动结束
                    isContinue = true;
                    break;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Padding pages redirect without animation: in C,A,B,C,A, landing on 0 jumps to 3 and
            // landing on 4 jumps to 1, and those jumps call back here with a real index.
            if (list.size() > 1) {
                if (position < 1) {
                    position = list.size() - 2;
                    imageScrollView.setCurrentItem(position, false);
                } else if (position > list.size() - 2) {
                    position = 1;
                    imageScrollView.setCurrentItem(position, false);
                } else {
                    what.getAndSet(position);
                    // Dots count real banners only, so padded position 1 lights dot 0.
                    pageControl.moveToPosition(position - 1);
                }
            } else {
                what.getAndSet(position);
                pageControl.moveToPosition(position);
            }
        }
    }

    /**
     * True while the countdown runs and false once it finishes, read by the settling case of the
     * page listener.
     */
    boolean isScrolling;

    @Override
    public void onPageControl(Object object) {

    }

    /**
     * Serves prebuilt views, adding one to the container on demand and removing it when the pager
     * discards it.
     */
    public class AdvAdapter extends PagerAdapter {
        private List<View> list;

        public AdvAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The same view objects are reused, so a page must be removed before it can be added
            // again.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every item as gone makes notifyDataSetChanged destroy and rebuild all
            // pages from the refilled list.
            return POSITION_NONE;
        }
    }
}
