/*
 * Plays full-screen live-room effects (gifts, mounts, prop notices, couple gifts and app
 * animations) one at a time in a single overlay. Each effect is shown in one of four child views:
 * a WebP image view, a video view, an SVGA view or a PAG view, picked by URL suffix or by a
 * declared type. While isAnimation is true, new requests go into five queues, and nextAnimation
 * drains them in a fixed priority order. Every playback path ends by resetting the flags, removing
 * the inflated children, hiding the overlay and calling nextAnimation. WebP effects reach that end
 * through a main-looper handler after a fixed duration; the other players reach it from their own
 * completion callbacks.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.utils.DensityUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.libpag.PAGFile;
import org.libpag.PAGView;

import os.imlive.framework.ext.CommonResExtKt;
import os.imlive.framework.utils.DeviceUtil;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.AppCoupleGiftIM;
import os.imlive.main.data.im.payload.AppUsePropNotice;
import os.imlive.main.data.im.payload.PagAnimationParam;
import os.imlive.main.data.im.payload.live.AppAnimation;
import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.giftplayer.GiftVideoView;
import os.imlive.main.kt.EffectExtKt;
import os.imlive.main.kt.PAGResourceType;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.loader.VideoDownLoader;

/**
 * 用于展示webp动画
 */
public class WebpAnimationView extends FrameLayout {
    private static final String TAG = WebpAnimationView.class.getSimpleName();
    /**
     * The four child views are reassigned by every initView call, because finishing an effect
     * removes all children and the next effect inflates a fresh copy of the layout.
     */
    private AppCompatImageView webp_view;
    private GiftVideoView gvView;
    private SVGAImageView svgaView;
    private PAGView pagView;
    /**
     * Created lazily on the first SVGA play, reused for later SVGA plays, and dropped by clear().
     */
    private SVGAParser mSVGAParser;
    /**
     * View.inflate with this view as the root attaches the layout and returns that root, so this
     * field refers to the overlay itself once initView has run.
     */
    View mView;

    // 礼物动画任务池
    private final List<Object> liveGiftSelfList = new ArrayList<>();
    /**
     * Gifts from other users, drained only after the self queue is empty.
     */
    private final List<Object> liveGiftOtherList = new ArrayList<>();
    // 座驾动画任务池
    private final List<LiveMount> liveMountSelfList = new ArrayList<>();
    private final List<LiveMount> liveMountOtherList = new ArrayList<>();
    // 通用动画池
    private final List<AppAnimation> mAppAnimationList = new ArrayList<>();

    /**
     * True while an effect is on screen and during the 1500 ms gap after a WebP effect. While it
     * is true, incoming requests are queued instead of played.
     */
    private boolean isAnimation;
    /**
     * Set and cleared together with isAnimation by the show methods. judgeMountShow only logs
     * this flag.
     */
    private boolean isMount;
    /**
     * Set only by the showApp* methods. judgeAppAnimationShow also queues requests while it is
     * true.
     */
    private boolean isActivityAnimation = false;
    /**
     * Filled by init() and refreshed before each sizing pass. On tablets, the width is replaced by
     * the dp_375 dimension.
     */
    private int screenWidth;
    private int screenHeight;
    private int statusBarHeight;

    /**
     * Runs on the main looper. Message 1 ends a WebP effect and message 2 advances the queue. It
     * is set to null by clear(), after which WebP load callbacks schedule nothing.
     */
    private Handler handler;

    // 下载相关变量
    private String currentDownloadUrl;
    private VideoDownLoader.OnDownloadListener currentDownloadListener;

    /**
     * Static accessors that let the static nested listener classes reach private state through
     * their weak references.
     */
    public static Handler getWebpHandler(WebpAnimationView instance) {
        return instance.handler;
    }

    public static SVGAImageView getSvgaView(WebpAnimationView instance) {
        return instance.svgaView;
    }

    public WebpAnimationView(Context context) {
        super(context);
        init();
    }

    public WebpAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WebpAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all constructors. It records the screen metrics and builds the handler; views are
     * not inflated until an effect plays.
     */
    private void init() {
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        statusBarHeight = DensityUtil.getStatusBarHeight(getContext());
        initHandler();
    }

    private void initHandler() {
        // Message 1 removes the children and hides the overlay, then schedules message 2 for 1500
        // ms later. Message 2 clears the flags and plays the next queued effect. Because the flags
        // stay set between the two messages, requests that arrive during the gap are queued.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        removeAllViews();
                        setVisibility(View.GONE);
                        getWebpHandler(WebpAnimationView.this).sendEmptyMessageDelayed(2, 1500);
                        break;
                    case 2:
                        resetAnimationStatus(WebpAnimationView.this);
                        playNextAnimation(WebpAnimationView.this);
                        break;
                }
            }
        };
    }

    /**
     * 根据特效宽高设置各动画视图的布局参数并显示
     * <p>
     * webpWidth 特效的宽
     * webpHeight 特效的高
     */
    private void initVideo(int webpHeight, int webpWidth) {
        screenHeight = ScreenUtils.getScreenHeight();
        if (DeviceUtil.isTablet(getContext())) {
            screenWidth = getResources().getDimensionPixelSize(R.dimen.dp_375);
        } else {
            screenWidth = ScreenUtils.getScreenWidth();
        }
        // Inflates a fresh child set before the layout parameters are applied, since the previous
        // set was removed when the last effect finished.
        initView();
        FrameLayout.LayoutParams layoutParams;
        if (webpWidth != 0 && webpHeight != 0) {
            int screenW = screenWidth;
            // Scales the effect's height to full screen width while keeping its aspect ratio.
            int screenH = screenW * webpHeight / webpWidth;
            // On tablets, the aspect-ratio height is always used, whatever the screen height is.
            if (DeviceUtil.isTablet(getContext())) {
                layoutParams = new FrameLayout.LayoutParams(screenW, (screenW * webpHeight / webpWidth));
            } else {
                if (screenH >= screenHeight) {
                    layoutParams = new FrameLayout.LayoutParams(screenW, (screenW * webpHeight / webpWidth));
                } else {
                    layoutParams = new FrameLayout.LayoutParams(screenW, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }

            // Anchors the effect to the bottom-right corner, so any overflow beyond the parent
            // falls off the top or left. The pagView is not given these parameters and keeps the
            // ones from the inflated layout.
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
            webp_view.setLayoutParams(layoutParams);
            gvView.setLayoutParams(layoutParams);
            svgaView.setLayoutParams(layoutParams);
        } else {
            // When either dimension is zero, no aspect ratio is computed (which also avoids
            // dividing by zero), and the effect fills the screen size.
            layoutParams = new FrameLayout.LayoutParams(screenWidth, screenHeight);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
            webp_view.setLayoutParams(layoutParams);
            gvView.setLayoutParams(layoutParams);
            svgaView.setLayoutParams(layoutParams);
        }
        setVisibility(View.VISIBLE);
    }


    /**
     * Appends a new copy of the layout to whatever children exist and looks up the four views in
     * this view's subtree. It relies on the previous copy having been removed, so that the lookups
     * find the new views.
     */
    private void initView() {
        mView = inflate(getContext(), R.layout.view_webp_view, this);
        webp_view = mView.findViewById(R.id.webp_view);
        gvView = mView.findViewById(R.id.gv_view);
        svgaView = mView.findViewById(R.id.svga_view);
        pagView = mView.findViewById(R.id.pagView);
    }


    /**
     * 播放下一个动画
     */
    public static void playNextAnimation(WebpAnimationView instance) {
        instance.nextAnimation();
    }

    /**
     * 重置动画状态
     */
    public static void resetAnimationStatus(WebpAnimationView instance) {
        instance.allAnimStatusFalse();
    }

    // ==================== 动画队列播放逻辑 ====================

    private void nextAnimation() {
        if (!mAppAnimationList.isEmpty()) {
            showAppAnimation(mAppAnimationList.remove(0));
        } else if (!liveMountSelfList.isEmpty()) {
            showMountAnimation(liveMountSelfList.remove(0));
        } else if (!liveMountOtherList.isEmpty()) {
            showMountAnimation(liveMountOtherList.remove(0));
        } else if (!liveGiftSelfList.isEmpty()) {
            playQueuedGiftAnimation(liveGiftSelfList.remove(0));
        } else if (!liveGiftOtherList.isEmpty()) {
            playQueuedGiftAnimation(liveGiftOtherList.remove(0));
        }
        // 如果所有队列都为空，动画兑列播放结束
    }


    /**
     * 播放队列中的礼物动画
     * 需要确定当前播放礼物的对象
     *
     * @param obj
     */
    private void playQueuedGiftAnimation(Object obj) {
        if (obj instanceof AppCoupleGiftIM) {
            showGiftAnimation((AppCoupleGiftIM) obj);
        } else if (obj instanceof AppUsePropNotice) {
            showGiftAnimation((AppUsePropNotice) obj);
        } else {
            showGiftAnimation((LiveGift) obj);
        }
    }

    /**
     * Clears only the three flags; views, queues and pending handler messages are left untouched.
     */
    private void allAnimStatusFalse() {
        isAnimation = false;
        isMount = false;
        isActivityAnimation = false;
    }

    // ==================== 加载监听器 ====================

    /**
     * 统一的网络Webp加载监听器 - 用于所有网络来源的动画
     */
    public static class NetWebpRequestListener implements RequestListener<Drawable> {
        private final WeakReference<WebpAnimationView> viewRef;
        private final int mWebpMillisecond;

        public NetWebpRequestListener(WebpAnimationView view, int mWebpMillisecond) {
            this.viewRef = new WeakReference<>(view);
            this.mWebpMillisecond = mWebpMillisecond;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                    boolean isFirstResource) {
            WebpAnimationView view = viewRef.get();
            if (view != null) {
                view.removeAllViews();
                view.setVisibility(View.GONE);
                resetAnimationStatus(view);
                playNextAnimation(view);
            }
            // Returning false lets Glide carry on with its default handling of the target.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                       boolean isFirstResource) {
            WebpAnimationView view = viewRef.get();
            // The handler check matters because clear() sets the handler to null.
            if (view != null && getWebpHandler(view) != null) {
                getWebpHandler(view).sendEmptyMessageDelayed(1, mWebpMillisecond);
            }
            return false;
        }
    }

    /**
     * 统一的本地Webp加载监听器 - 用于所有本地来源的动画
     */
    public static class LocalWebpRequestListener implements RequestListener<Drawable> {
        private final WeakReference<WebpAnimationView> viewRef;
        private final String filePath;
        private final String webpUrl;
        private final int mWebpMillisecond;

        public LocalWebpRequestListener(WebpAnimationView view, String filePath, String webpUrl, int mWebpMillisecond) {
            this.viewRef = new WeakReference<>(view);
            this.filePath = filePath;
            this.webpUrl = webpUrl;
            this.mWebpMillisecond = mWebpMillisecond;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                                    boolean isFirstResource) {
            // Deleting the file first means later local attempts cannot hit the same broken copy
            // again.
            ResourceLoader.deleteFile(filePath);
            WebpAnimationView view = viewRef.get();
            if (view != null) {
                reloadNetWebp(view, webpUrl, mWebpMillisecond);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                       boolean isFirstResource) {
            WebpAnimationView view = viewRef.get();
            if (view != null && getWebpHandler(view) != null) {
                getWebpHandler(view).sendEmptyMessageDelayed(1, mWebpMillisecond);
            }
            return false;
        }
    }

    /**
     * 重新加载网络Webp资源 - 本地优先失败时的回退方案
     */
    public static void reloadNetWebp(WebpAnimationView instance, String webpUrl, int mWebpMillisecond) {
        instance.setNetWebp(webpUrl, mWebpMillisecond);
    }

    // ==================== 公共API方法 ====================

    public void clear() {
        try {
            setVisibility(View.GONE);

            // 清空所有列表
            liveGiftSelfList.clear();
            liveGiftOtherList.clear();
            liveMountSelfList.clear();
            liveMountOtherList.clear();
            mAppAnimationList.clear();
            // Clearing the frequency maps means judgeEffectShow limits start over after teardown.
            giftAppearsSelfMap.clear();
            giftAppearsOtherMap.clear();
            mountAppearsOtherMap.clear();

            // 重置所有状态
            allAnimStatusFalse();

            // 清理Handler
            if (handler != null) {
                // Removes any pending message 1 or 2, so a queued hide or advance cannot fire
                // after teardown.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }

            // 取消所有下载任务
            if (currentDownloadUrl != null) {
                // The listener is detached before the download is cancelled, so this view gets no
                // further download callbacks.
                VideoDownLoader.getInstance().clearListener(currentDownloadUrl);
                VideoDownLoader.getInstance().cancelDownload(currentDownloadUrl);
                currentDownloadUrl = null;
            }
            currentDownloadListener = null;

            // 清理视频资源
            if (gvView != null) {
                // Without this, a video that ends later could call back into nextAnimation after
                // teardown.
                gvView.setOnVideoStartedListener(null);
                gvView.setOnVideoEndedListener(null);
            }

            // 清理SVGA资源
            if (svgaView != null) {
                svgaView.setCallback(null);
                svgaView.stopAnimation();
            }

            // 清理SVGA解析器
            if (mSVGAParser != null) {
                mSVGAParser = null;
            }

            // Discards the inflated children; the next effect inflates a new set.
            removeAllViews();
        } catch (Exception ignored) {
        }
    }

    // ==================== 网络加载方法 ====================

    private void setNetWebp(String url, int webCount) {
        webp_view.setVisibility(View.VISIBLE);
        gvView.setVisibility(View.GONE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.GONE);
        // 使用统一的监听器
        GlideLoader.loadWithListener(getContext(), url, webp_view,
                new NetWebpRequestListener(this, webCount));
    }

    /**
     * 加载SVGA动画
     */
    private void setLocalSVGA(String url) {
        webp_view.setVisibility(View.GONE);
        gvView.setVisibility(View.GONE);
        pagView.setVisibility(View.GONE);
        svgaView.setVisibility(View.VISIBLE);
        if (mSVGAParser == null) {
            mSVGAParser = new SVGAParser(getContext());
        }
        // One loop, so onFinished fires after a single pass.
        svgaView.setLoops(1);
        URL url1 = null;
        try {
            url1 = new URL(url);
        } catch (MalformedURLException e) {
            allAnimStatusFalse();
        }

        if (url1 == null) {
            allAnimStatusFalse();
            nextAnimation();
            return;
        }

        // Decoding is asynchronous, and SVGAParseCompletionImpl puts the result on the view. The
        // finish callback below is registered on the view separately.
        mSVGAParser.decodeFromURL(url1, new SVGAParseCompletionImpl(this), null);

        // 设置SVGA播放完成回调 - 统一处理所有完成逻辑
        svgaView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                // SVGA播放完成时调用一次
                resetAnimationStatus(WebpAnimationView.this);
                removeAllViews();
                // mView is non-null once initView has run, which every SVGA path does first
                // through initVideo.
                if (mView != null) {
                    setVisibility(View.GONE);
                }
                playNextAnimation(WebpAnimationView.this);
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
    }

    /**
     * Weak reference, as in the Glide listeners. On success, the decoded entity is wrapped in an
     * SVGADrawable and set on the SVGA view. On error, the overlay is cleared and the queue advances.
     */
    public static class SVGAParseCompletionImpl implements SVGAParser.ParseCompletion {
        private final WeakReference<WebpAnimationView> viewRef;

        public SVGAParseCompletionImpl(WebpAnimationView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onComplete(@NotNull SVGAVideoEntity entity) {
            WebpAnimationView view = viewRef.get();
            if (view != null) {
                if (getSvgaView(view) != null) {
                    SVGADrawable drawable = new SVGADrawable(entity);
                    getSvgaView(view).setImageDrawable(drawable);
                    getSvgaView(view).startAnimation();
                } else {
                    resetAnimationStatus(view);
                }
            }
        }

        @Override
        public void onError() {
            WebpAnimationView view = viewRef.get();
            if (view != null) {
                resetAnimationStatus(view);
                view.removeAllViews();
                view.setVisibility(View.GONE);
                playNextAnimation(view);
            }
        }
    }

    /**
     * Looks up the cache path for the URL. An existing file plays directly from storage; otherwise
     * the video is downloaded to that path first, and an empty path also takes the download
     * branch.
     */
    private void setLocalVideo(String url) {
        webp_view.setVisibility(View.GONE);
        gvView.setVisibility(View.VISIBLE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.GONE);
        String filePath = ResourceLoader.getVideoFilePath(url);
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                LogUtil.logInfoWithTag(TAG, "本地文件 " + filePath + " 存在，开始播放");
                gvView.setVideoFromSD(filePath);
            } else {
                LogUtil.logInfoWithTag(TAG, "本地文件 " + filePath + " 不存在，从 " + url + " 开始下载");
                downVideo(url, filePath);
            }
        } else {
            LogUtil.logInfoWithTag(TAG, "本地文件 " + filePath + " 不存在，从 " + url + " 开始下载");
            downVideo(url, filePath);
        }

        // 设置播放回调 - 统一处理所有完成逻辑
        gvView.setOnVideoStartedListener(() -> {
            // 视频开始播放，动画状态已在上层设置
        });

        // Ending the video clears the flags, removes the children, hides the overlay and advances
        // the queue.
        gvView.setOnVideoEndedListener(() -> {
            allAnimStatusFalse();
            removeAllViews();
            setVisibility(View.GONE);
            nextAnimation();
        });
    }

    /**
     * Only one download is tracked at a time: any earlier one is detached and cancelled before the
     * new listener is installed. Weak references keep the callback from holding the views.
     */
    private void downVideo(String url, String filePath) {
        // 取消之前的下载任务
        if (currentDownloadUrl != null) {
            VideoDownLoader.getInstance().clearListener(currentDownloadUrl);
            VideoDownLoader.getInstance().cancelDownload(currentDownloadUrl);
            currentDownloadUrl = null;
        }

        if (currentDownloadListener != null) {
            currentDownloadListener = null;
        }
        WeakReference<GiftVideoView> gvViewRef = new WeakReference<GiftVideoView>(gvView);
        WeakReference<WebpAnimationView> viewRef = new WeakReference<>(this);
        // 创建新的下载监听器
        currentDownloadUrl = url;
        currentDownloadListener = new VideoDownLoader.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String downloadURL) {
                GiftVideoView view = gvViewRef.get();
                WebpAnimationView animView = viewRef.get();
                if (view == null || animView == null) {
                    return;
                }
                // Posting to the video view runs setVideoFromSD on the UI thread, whichever thread
                // the download callback arrives on.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GiftVideoView videoView = gvViewRef.get();
                        if (videoView != null) {
                            videoView.setVideoFromSD(filePath);
                        }
                    }
                }, 0);
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                // 下载失败时重置状态
                WebpAnimationView animView = viewRef.get();
                // A failed download resets the flags, clears the overlay and advances the queue.
                if (animView != null) {
                    animView.post(() -> {
                        resetAnimationStatus(animView);
                        animView.removeAllViews();
                        animView.setVisibility(View.GONE);
                        playNextAnimation(animView);
                    });
                }
            }
        };

        // Starts the download with the listener created above; the same listener is kept so
        // clear() can detach it.
        VideoDownLoader.getInstance().downloadString(url, currentDownloadListener);
    }

    private void setLocalWebp(String webUrl, String filePath, int mWebpMillisecond) {
        webp_view.setVisibility(View.VISIBLE);
        gvView.setVisibility(View.GONE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.GONE);
        Uri uri = Uri.parse("file://" + filePath);
        // 使用统一的监听器
        GlideLoader.loadWithListener(getContext(), uri.toString(), webp_view,
                new LocalWebpRequestListener(this, filePath, webUrl, mWebpMillisecond));
    }

    // ==================== 场景1：播放带动画的礼物 ====================

    public void judgeShow(LiveGift gift, FragmentActivity activity) {
        if (gift == null) {
            return;
        }
        judgeGiftShow(gift, activity,
                gift.getUser() == null || gift.getUser().getUid() == UserManager.getInstance().getMyUid());
    }

    /**
     * 播放webp或者svga动画
     *
     * @param gift
     * @param activity
     * @param isSelf
     */
    private void judgeGiftShow(LiveGift gift, FragmentActivity activity, boolean isSelf) {
        if (gift == null) {
            return;
        }
        if (!EffectExtKt.judgeEffectShow(isSelf ? giftAppearsSelfMap : giftAppearsOtherMap, gift.getGid(), 0)) {
            return;
        }
        // A zero duration is replaced by 5000 ms, so init() sizes the views and the handler has a
        // real delay. Example: such a gift hides after 5000 ms, and the next effect starts 1500 ms
        // after that.
        if (gift.getWebpMillisecond() == 0) {
            gift.setWebpMillisecond(5000);
        }
        if (isAnimation) {
            if (isSelf) {
                liveGiftSelfList.add(gift);
            } else {
                liveGiftOtherList.add(gift);
            }
        } else {
            showGiftAnimation(gift);
        }
    }

    /**
     * The format is taken from the text after the last dot. Example: ".../a.b.svga" gives "svga",
     * while "gift.mp4?v=2" gives "mp4?v=2", matches nothing, and skips ahead to the next effect.
     * An empty URL returns without advancing the queue.
     */
    public void showGiftAnimation(LiveGift gift) {
        /**
         * 根据地址判断当前动画的加载，
         * 1 webp动画  地址以webp作为结尾
         * 2 svga动画  地址以svga作为结尾
         * 3 video动画 地址以mp4作为结尾
         */
        String url = gift.getWebpUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // A URL made only of dots splits into an empty array, in which case nothing plays and the
        // queue does not advance.
        String[] split = url.split("\\.");
        if (split.length > 0) {
            if ("svga".equals(split[split.length - 1])) {
                initVideo(gift.getWebpHeight(), gift.getWebpWidth());
                showSVGA(url);
            } else if ("webp".equals(split[split.length - 1])) {
                showWebpAnimation(gift);
            } else if ("mp4".equals(split[split.length - 1])) {
                initVideo(gift.getWebpHeight(), gift.getWebpWidth());
                showVideo(url);
            } else {
                nextAnimation();
            }
        }
    }


    /**
     * The flags are set before sizing and loading, so requests that arrive during the load are
     * queued.
     */
    public void showWebpAnimation(LiveGift gift) {
        isAnimation = true;
        isMount = true;
        init(gift.getWebpHeight(), gift.getWebpWidth(), gift.getWebpMillisecond());
        setNetWebp(gift.getWebpUrl(), gift.getWebpMillisecond());
    }

    /**
     * The flags are set first, so requests that arrive while the file decodes are queued. An empty
     * source just clears the two flags again.
     */
    public void showSVGA(String svgaSource) {
        isAnimation = true;
        isMount = true;
        if (!TextUtils.isEmpty(svgaSource)) {
            setLocalSVGA(svgaSource);
        } else {
            isAnimation = false;
            isMount = false;
        }
    }

    /**
     * Same pattern as showSVGA, but for video.
     */
    public void showVideo(String url) {
        isAnimation = true;
        isMount = true;
        if (!TextUtils.isEmpty(url)) {
            setLocalVideo(url);
        } else {
            isAnimation = false;
            isMount = false;
        }
    }


    /**
     * Frequency maps for own and other gifts, passed to EffectExtKt.judgeEffectShow with the gift
     * id; they are emptied by clear().
     */
    private final HashMap<Long, Long> giftAppearsSelfMap = new HashMap<>();
    private final HashMap<Long, Long> giftAppearsOtherMap = new HashMap<>();

    /**
     * 道具使用动画：正在播放其他动画时加入任务池，否则直接播放
     *
     * @param notice
     */
    public void judgeShow(AppUsePropNotice notice, FragmentActivity activity) {
        if (notice == null) {
            return;
        }
        if (isAnimation) {
            liveGiftSelfList.add(notice);
        } else {
            showGiftAnimation(notice);
        }
    }

    /**
     * 直接播放，这里面不需要在进行添加任务池操作
     *
     * @param notice
     */
    public void showGiftAnimation(AppUsePropNotice notice) {
        initView();
        setVisibility(View.VISIBLE);
        isAnimation = true;
        isMount = true;
        webp_view.setVisibility(View.GONE);
        gvView.setVisibility(View.GONE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.VISIBLE);
        ResourceExtKt.loadUrl(pagView, getContext(), notice.getAnimationUrl(), true, 1, pagFile -> {
            try {
                if (notice.getParamList() != null) {
                    for (PagAnimationParam param : notice.getParamList()) {
                        String key = param.getKey();
                        String value = param.getValue();
                        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) continue;

                        PAGResourceType type;
                        // Type 1 is text replacement; every other type value is treated as an
                        // image.
                        if (param.getType() == 1) {
                            type = PAGResourceType.TEXT;
                        } else {
                            type = PAGResourceType.IMAGE;
                        }
                        ResourceExtKt.replaceResource(pagFile, getContext(), key, integer -> new Pair<>(type, value));
                    }
                }
            } catch (Exception e) {
                LogUtil.logErrorTagged(TAG, e.getMessage());
            }
            return null;
        }, pagView -> {
            resetAnimationStatus(this);
            removeAllViews();
            setVisibility(View.GONE);
            nextAnimation();
            return null;
        });
    }


    /*****座驾效果***/
    private final HashMap<Long, Long> mountAppearsOtherMap = new HashMap<>();

    /**
     * Own mounts always pass; other users' mounts must pass the frequency check. An idle overlay
     * plays the mount at once. A busy one queues it only when that side's queue is empty;
     * otherwise the mount is dropped.
     */
    public void judgeMountShow(LiveMount carBean, FragmentActivity activity) {
        if (carBean != null) {
            boolean isSelf;
            if (carBean.getUser() == null || carBean.getUser().getUid() == UserManager.getInstance().getMyUid()) {
                isSelf = true;
            } else {
                isSelf = false;
            }
            if (!isSelf && !EffectExtKt.judgeEffectShow(mountAppearsOtherMap, carBean.getSceneCode(), 1)) {
                return;  // 不满足展示条件，不播放座驾效果
            }
            LogUtil.logInfoWithTag(TAG, "是否存在播放动画-isAnimation = " + isAnimation);
            if (!isAnimation) {
                showMountAnimation(carBean);
            } else {
                LogUtil.logInfoWithTag(TAG, "有动画正在播放中-!isMount = " + (!isMount));
                LogUtil.logInfoWithTag(TAG, "有动画正在播放中-liveMountSelfList.size() == 0 = " + liveMountSelfList.isEmpty() + "-liveMountOtherList.size() == 0 = " + liveMountOtherList.isEmpty());
                if ((isSelf ? liveMountSelfList : liveMountOtherList).isEmpty()) {
                    LogUtil.logInfoWithTag(TAG, "有动画正在播放中-加入队列 : " + carBean);
                    (isSelf ? liveMountSelfList : liveMountOtherList).add(carBean);
                }
            }
        }
    }

    /**
     * Chooses the player from the declared type string rather than the URL suffix. Any other type
     * returns without playing anything or advancing the queue.
     */
    public void showMountAnimation(LiveMount carBean) {
        LogUtil.logInfoWithTag(TAG, "动画类型 = " + carBean.getCarAnimationType());
        LogUtil.logInfoWithTag(TAG, "动画url = " + carBean.getCarAnimationUrl());
        if ("svga".equals(carBean.getCarAnimationType())) {    //svga
            initVideo(carBean.getWebpHeight(), carBean.getWebpWidth());
            showSVGA(carBean.getCarAnimationUrl());
        } else if ("webp".equals(carBean.getCarAnimationType())) {  //webp
            showWebpAnimation(carBean);
        } else if ("video".equals(carBean.getCarAnimationType())) {  //video
            initVideo(carBean.getWebpHeight(), carBean.getWebpWidth());
            showVideo(carBean.getCarAnimationUrl());
        }
    }

    /**
     * Same as the gift version, but takes the URL from the car animation field. A zero duration
     * plays for 5000 ms, as for gifts.
     */
    public void showWebpAnimation(LiveMount mount) {
        isAnimation = true;
        isMount = true;
        int millis = mount.getWebpMillisecond() == 0 ? 5000 : mount.getWebpMillisecond();
        init(mount.getWebpHeight(), mount.getWebpWidth(), millis);
        setNetWebp(mount.getCarAnimationUrl(), millis);
    }

    /**
     * Alias that always takes the WebP path, whatever the URL's suffix.
     */
    public void showAnimation(LiveGift gift) {
        showWebpAnimation(gift);
    }

    /**
     * Queued whenever any effect is busy or an app animation is marked active; otherwise played at
     * once.
     */
    public void judgeAppAnimationShow(AppAnimation appAnimation, FragmentActivity activity) {
        if (isAnimation) {
            mAppAnimationList.add(appAnimation);
            return;
        }

        if (isActivityAnimation) {
            mAppAnimationList.add(appAnimation);
            return;
        }

        showAppAnimation(appAnimation);
    }

    /**
     * Chooses the player from the declared type string. Unknown types do nothing and do not
     * advance the queue.
     */
    public void showAppAnimation(AppAnimation appAnimation) {
        /**
         * 根据动画类型判断当前动画的加载：
         * 1 svga动画
         * 2 webp动画
         * 3 video动画
         */
        String animationType = appAnimation.getAnimationType();
        if ("svga".equals(animationType)) {
            initVideo(appAnimation.getWebpHeight(), appAnimation.getWebpWidth());
            showAppSVGA(appAnimation.getAnimationUrl());
        } else if ("webp".equals(animationType)) {
            showAppWebpAnimation(appAnimation);
        } else if ("video".equals(animationType)) {
            initVideo(appAnimation.getWebpHeight(), appAnimation.getWebpWidth());
            showAppVideo(appAnimation.getAnimationUrl());
        }
    }

    /**
     * Also sets isActivityAnimation, which judgeAppAnimationShow checks. The duration comes from
     * getWebpMillis, and a zero value plays for 5000 ms, as for gifts.
     */
    public void showAppWebpAnimation(AppAnimation appAnimation) {
        isAnimation = true;
        isMount = true;
        isActivityAnimation = true;
        int millis = appAnimation.getWebpMillis() == 0 ? 5000 : appAnimation.getWebpMillis();
        init(appAnimation.getWebpHeight(), appAnimation.getWebpWidth(), millis);
        setNetWebp(appAnimation.getAnimationUrl(), millis);
    }

    /**
     * An empty source clears all three flags, including the activity flag.
     */
    public void showAppSVGA(String svgaSource) {
        isAnimation = true;
        isMount = true;
        isActivityAnimation = true;
        if (!TextUtils.isEmpty(svgaSource)) {
            setLocalSVGA(svgaSource);
        } else {
            allAnimStatusFalse();
        }
    }

    /**
     * Same pattern as showAppSVGA, but for video.
     */
    public void showAppVideo(String url) {
        isAnimation = true;
        isMount = true;
        isActivityAnimation = true;
        if (!TextUtils.isEmpty(url)) {
            setLocalVideo(url);
        } else {
            allAnimStatusFalse();
        }
    }

    // ==================== 场景2：分画面分sender和receiver播放礼物 ====================
    public void judgeShow(AppCoupleGiftIM gift, FragmentActivity activity) {
        if (gift == null) {
            return;
        }
        judgeGiftShow(gift, activity, gift.getSenderUid() == UserManager.getInstance().getMyUid());
    }

    /**
     * Unlike LiveGift, couple gifts have no frequency check and no default duration.
     */
    private void judgeGiftShow(AppCoupleGiftIM gift, FragmentActivity activity, boolean isSelf) {
        if (gift == null) {
            return;
        }

        if (isAnimation) {
            if (isSelf) {
                liveGiftSelfList.add(gift);
            } else {
                liveGiftOtherList.add(gift);
            }
        } else {
            showGiftAnimation(gift);
        }
    }

    /**
     * Plays a bundled PAG asset rather than a downloaded one. Once the load call returns, the
     * layer named head1 gets the sender's avatar and the layer named head2 gets the receiver's
     * avatar. The completion callback ends the effect and advances the queue, like the other
     * paths.
     */
    public void showGiftAnimation(AppCoupleGiftIM gift) {
        initView();
        setVisibility(View.VISIBLE);
        isAnimation = true;
        isMount = true;

        webp_view.setVisibility(View.GONE);
        gvView.setVisibility(View.GONE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.VISIBLE);

        PAGFile composition = CommonResExtKt.loadPagWithCallback(pagView, getContext(), "pag/annual2023_couple_gift.pag", true, 1, pagView -> {
            resetAnimationStatus(this);
            removeAllViews();
            setVisibility(View.GONE);
            nextAnimation();
            return null;
        });


        ResourceExtKt.replaceResource(composition, getContext(), "head2", integer -> new Pair<>(PAGResourceType.IMAGE, gift.getReceiverHead()));
        ResourceExtKt.replaceResource(composition, getContext(), "head1", integer -> new Pair<>(PAGResourceType.IMAGE, gift.getSenderHead()));
    }


    /**
     * Sizing used by the WebP paths. A zero duration returns before anything is inflated. A tall
     * effect gets full width and the screen height plus the status bar. Otherwise the height is
     * the screen height plus the status bar, and the width is scaled from the screen height.
     * Example on a 1080x2340 screen with a 750x1334 effect: 1334*1080/750 = 1920 < 2340, so the
     * width is 750*2340/1334 = 1315 and the right edge is anchored.
     */
    private void init(int webpHeight, int webpWidth, int mWebpMillisecond) {
        if (mWebpMillisecond == 0) {
            return;
        }
        screenHeight = ScreenUtils.getScreenHeight();
        if (DeviceUtil.isTablet(getContext())) {
            screenWidth = getResources().getDimensionPixelSize(R.dimen.dp_375);
        } else {
            screenWidth = ScreenUtils.getScreenWidth();
        }

        initView();

        FrameLayout.LayoutParams layoutParams;
        if (webpWidth != 0 && webpHeight != 0) {
            int layoutWidth;
            int layoutHeight;
            if (webpHeight * screenWidth / webpWidth >= screenHeight) {
                layoutWidth = screenWidth;
                layoutHeight = screenHeight;
                layoutHeight += statusBarHeight;
            } else {
                layoutHeight = screenHeight;
                layoutHeight += statusBarHeight;
                layoutWidth = webpWidth * screenHeight / webpHeight;
            }
            layoutParams = new FrameLayout.LayoutParams(layoutWidth, layoutHeight);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
            webp_view.setLayoutParams(layoutParams);
            gvView.setLayoutParams(layoutParams);
            svgaView.setLayoutParams(layoutParams);
        } else {
            layoutParams = new FrameLayout.LayoutParams(screenWidth, screenHeight);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
            webp_view.setLayoutParams(layoutParams);
            gvView.setLayoutParams(layoutParams);
            svgaView.setLayoutParams(layoutParams);
        }

        setVisibility(View.VISIBLE);
    }
}
