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
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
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

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import os.imlive.main.R;
import os.imlive.main.data.model.Banner;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.widget.BannerNoClickWebView;
import os.imlive.main.ui.live.widget.BannerWebView;
import os.imlive.main.util.MobAgent;

/**
 * Shows banners in a ViewPager that loops by padding the list with extra copies, advanced by a
 * restartable CountDownTimer and a dot indicator. setWebBannerUrl swaps the pager for a single web
 * view. setFragmentActivity must be called before building pages, because the page views and click
 * jumps use that activity.
 */
@SuppressWarnings("deprecation")
public class LiveBannerWebView extends LinearLayout implements PageControl.OnPageControlListener {
    public static final String JUMP_PRE = "popolive";
    private PageControl pageControl;//分页控件
    private ViewPager imageScrollView;//ViewPage控件
    private LinearLayout pageControlView;
    private FrameLayout frameLayout;
    /**
     * Set true by every timer tick and false when the countdown finishes; the page listener
     * restarts the timer on settle only while this is true.
     */
    boolean isScrolling;
    /**
     * Cleared while the user drags so a finishing countdown does not advance the page under the
     * finger; set again on settle or idle.
     */
    private boolean isContinue = true;
    private AdvAdapter adapter;
    /**
     * Padded copy of the banners: with more than one banner it holds n+2 entries, a copy of the
     * last first and a copy of the first last.
     */
    private List<Banner> list = new ArrayList<>();
    private FragmentActivity fragmentActivity;
    /**
     * Length of the padded list, used by the timer to wrap its page index.
     */
    private int size;
    /**
     * Current ViewPager position: written by onPageSelected and incremented by the timer when it
     * finishes.
     */
    private AtomicInteger what = new AtomicInteger(0);
    /**
     * Page views built from the padded list; the adapter holds this same list object, so clearing
     * and refilling it and then notifying refreshes the pager.
     */
    private List<View> advPics = new ArrayList<>();
    CountDownTimer mTimer;

    public LiveBannerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LiveBannerWebView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_live_banner, this);

        imageScrollView = findViewById(R.id.imageScrollView);
        pageControlView = findViewById(R.id.pageControlView);
        frameLayout = findViewById(R.id.frameLayout);
        imageScrollView.addOnPageChangeListener(new GuidePageChangeListener());

        // Keeps up to three pages on each side attached, so neighbouring animated pages are not
        // torn down on every swipe.
        imageScrollView.setOffscreenPageLimit(3);
        //将ViewPager的触摸滑动阈值减半
        try {
            // Reads the private touch slop through reflection and halves it, e.g. 16 becomes 8;
            // any failure is swallowed and the default slop stays.
            Field mScroller;
            mScroller = ViewPager.class.getDeclaredField("mTouchSlop");
            mScroller.setAccessible(true);
            int mTouchSlop = (int) mScroller.get(imageScrollView);
            mScroller.set(imageScrollView, mTouchSlop / 2);
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds everything from scratch. Example: [A,B,C] becomes [C,A,B,C,A] with size 5 and a
     * three-dot indicator; a single banner is used as is with no indicator.
     */
    public void setImageList(List<Banner> lstImageList) {
        if (lstImageList.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        imageScrollView.setVisibility(VISIBLE);
        frameLayout.setVisibility(GONE);
        pageControlView.removeAllViews();
        list.clear();
        if (lstImageList.size() > 1) {
            //将最后一个ImageView添加进来
            list.add(lstImageList.get(lstImageList.size() - 1));
            list.addAll(lstImageList);
            //将第一个ImageView添加进来
            list.add(lstImageList.get(0));
            pageControl = new PageControl(getContext(), lstImageList.size(), Color.WHITE, 3);
            pageControl.setOnPageControlListener(this);
            pageControlView.addView(pageControl);
        } else {
            list.addAll(lstImageList);
        }
        size = list.size();
        advPics.clear();
        // Chooses the page view from the text after the last dot, compared case-insensitively,
        // e.g. "x/y.svga" gives an SVGA page.
        for (int i = 0; i < size; i++) {
            Banner entity = list.get(i);
            String popoUrl = entity.getmPoPoUrl();
            String image = entity.getMiniViewUrl();
            if (TextUtils.isEmpty(image)) {
                advPics.add(new View(getContext()));
                continue;
            }
            String[] str = image.split("\\.");
            // Guards against strings made only of dots: "...".split("\\.") drops the trailing
            // empty strings and returns an empty array.
            if (str.length <= 0) {
                continue;
            }
            if ("svga".equalsIgnoreCase(str[str.length - 1])) {
                showSVGA(image, entity.getmPoPoUrl());
            } else if ("webp".equalsIgnoreCase(str[str.length - 1])) {
                showWebpAnimation(image, entity.getmPoPoUrl());
            } else if ("png".equalsIgnoreCase(str[str.length - 1]) ||
                    "jpg".equalsIgnoreCase(str[str.length - 1]) ||
                    "jpeg".equalsIgnoreCase(str[str.length - 1])) {
                AppCompatImageView imageView = new AppCompatImageView(getContext());
                ImageLoader.load(getContext(), image, imageView);
                imageView.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(entity.getmPoPoUrl())) {
                        PageRouter.jump(fragmentActivity, entity.getmPoPoUrl());
                        clickPointRecord(entity.getmPoPoUrl());
                    }
                });
                advPics.add(imageView);
            } else {
                View view = new BannerNoClickWebView(fragmentActivity, image,1);
                view.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(entity.getmPoPoUrl())) {
                        PageRouter.jump(fragmentActivity, entity.getmPoPoUrl());
                        clickPointRecord(entity.getmPoPoUrl());
                    }
                });
                advPics.add(view);
            }
        }
        //设置图片广告数据
        if (adapter == null) {
            adapter = new AdvAdapter(advPics);
            imageScrollView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Position 1 is the first real banner, because position 0 holds the copy of the last.
        if (size > 1) {
            //从第二个开始轮播
            imageScrollView.setCurrentItem(1);
        }
    }

    /**
     * Replaces only the list reference; no page views are rebuilt.
     */
    public void setList(List<Banner> list) {
        this.list = list;
    }

    /**
     * The view is added at once and receives its drawable later, when parsing completes; a parse
     * error or malformed URL leaves an empty page, which is still added.
     */
    private void showSVGA(String path, String link) {
        SVGAImageView animationView = new SVGAImageView(fragmentActivity);
        try {
            SVGAParser parser = new SVGAParser(fragmentActivity);
            parser.decodeFromURL(new URL(path), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                }

                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    if (null != animationView) {
                        SVGADrawable drawable = new SVGADrawable(videoItem);
                        animationView.setImageDrawable(drawable);
                        animationView.startAnimation();
                    }
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        animationView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(link)) {
                PageRouter.jump(fragmentActivity, link);
            }
        });
        advPics.add(animationView);
    }

    /**
     * Plays the image through a Fresco controller on a SimpleDraweeView and records clicks that
     * have a link.
     */
    private void showWebpAnimation(String path, String link) {
        SimpleDraweeView imageView = new SimpleDraweeView(fragmentActivity);
        Uri uri = Uri.parse(path);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        imageView.setController(controller);
        imageView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(link)) {
                PageRouter.jump(fragmentActivity, link);
                clickPointRecord(link);
            }
        });
        advPics.add(imageView);
    }

    /**
     * Hides the pager and shows one BannerWebView for linkUrl; the list only decides visibility,
     * and any earlier web view is removed first.
     */
    public void setWebBannerUrl(List<Banner> lstImageList, String linkUrl) {
        if (lstImageList.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
        imageScrollView.setVisibility(GONE);
        frameLayout.setVisibility(View.VISIBLE);
        WebExtKt.appendRoomInfoOutside(fragmentActivity, linkUrl);
        BannerWebView web = new BannerWebView(fragmentActivity, linkUrl, 2);
        frameLayout.removeAllViews();
        frameLayout.addView(web);
    }

    /**
     * Cancels any running timer, then counts down millisInFuture in 1 s ticks; onFinish advances
     * and restarts the same timer, so it loops until stopCount.
     */
    public void start(int millisInFuture) {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        mTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //粒度是1秒，隔一秒就会运行到这里
                isScrolling = true;
            }

            @Override
            public void onFinish() {
                //计时结束，切换到下一页并重新计时
                if (imageScrollView != null) {
                    isScrolling = false;
                    if (isContinue) {
                        // Example with size 5: what is 3 (C); the increment gives 4, so the pager
                        // shows the copy of A, and onPageSelected(4) silently jumps to 1, which
                        // sets what to 1.
                        what.incrementAndGet();
                        if (what.get() > size - 1) {
                            what.getAndAdd(-size);
                        }
                        imageScrollView.setCurrentItem(what.get());
                    }
                    // Restarting the same instance keeps the interval unchanged for every later
                    // page.
                    if (null != mTimer) mTimer.start();
                }
            }
        }.start();
    }

    /**
     * After this call, start must be called again to resume auto-advance.
     */
    public void stopCount() {
        try {
            if (null != mTimer) {
                mTimer.cancel();
                mTimer = null;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Sends a click event whose text is the string resource formatted with the jump link.
     */
    private void clickPointRecord(String info) {
        MobAgent.pushClickRoomBanner(getContext(), getContext().getString(R.string.event_data_router_jump, info));
    }

    //适配器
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
        public int getItemPosition(Object object) {
            // Forces the pager to drop and re-create all pages whenever the data changes.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same view instance is reused, so it must have no parent when added;
            // ViewGroup.addView throws if it is still attached elsewhere.
            container.addView(list.get(position));
            return list.get(position);
        }

    }

    /**
     * No action is taken on indicator events.
     */
    @Override
    public void onPageControl(Object object) {
    }

    //页面改变监听器
    public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
            // A drag (1) pauses auto-advance. On settle (2), if the timer has ticked, it is
            // restarted so the full interval counts from the swipe. Idle (0) only resumes.
            switch (state) {
                case 1://手势滑动中
                    isContinue = false;
                    break;
                case 2://界面切换中
                    isContinue = true;
                    if (isScrolling && mTimer != null) {
                        mTimer.cancel();
                        mTimer.start();
                    }
                    break;
                case 0://滑动结束，即切换完毕或者加载完毕
                    isContinue = true;
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int view) {
            //一定要防止滑动到最后一张图片的时候，继续往下滑的情况（初始化第一张图片的时候也会调这个方法）
            //此时的图片位置position(view)
            if (list.size() > 1) {//相当于size = list.size() + 2
                // Jumps without animation, so the wrap is not seen. Example with padded size 5:
                // position 0 goes to 3, and position 4 goes to 1. The indicator index is the
                // position minus 1.
                if (view < 1) {//表明此时在最前面的一张图片，接下来要切换到最后一张图片
                    int newView = list.size() - 2;
                    imageScrollView.setCurrentItem(newView, false);
                } else if (view > list.size() - 2) {//表明此时在最后面的一张图片，接下来要切换到最前一张图片
                    imageScrollView.setCurrentItem(1, false);
                } else {
                    what.getAndSet(view);//录制当前所在页面position(view),为了之后开启定时器做准备
                    pageControl.moveToPosition(view - 1);//返回指示栏
                }
            } else {
                what.getAndSet(view);//录制当前所在页面position(view),为了之后开启定时器做准备
                pageControl.moveToPosition(view);//返回指示栏
            }
        }
    }

    /**
     * Percent-decodes with UTF-8, e.g. "a%20b" becomes "a b"; on an encoding error the input is
     * returned unchanged.
     */
    private String getUrl(String sourceUrl) {
        try {
            sourceUrl = URLDecoder.decode(sourceUrl, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return sourceUrl;
    }

    public void setFragmentActivity(FragmentActivity fragmentActivity){
        this.fragmentActivity = fragmentActivity;
    }

    public List<Banner> getList() {
        return list;
    }

    /**
     * Releases the dialogs held by web pages, empties the pager through the shared list and the
     * adapter, and releases the dialog of a web banner shown in the frame.
     */
    public void destroyBanner() {
        for (View advPic : advPics) {
            if (advPic instanceof BannerNoClickWebView)
                ((BannerNoClickWebView) advPic).destroyDialog();
        }
        advPics.clear();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        if (frameLayout.getChildCount() != 0) {
            View view = frameLayout.getChildAt(0);
            if (view instanceof BannerWebView)
                ((BannerWebView) view).destroyDialog();
        }
        this.fragmentActivity = null;
    }
}
