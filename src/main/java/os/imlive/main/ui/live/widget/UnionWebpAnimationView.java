/*
 * Queues and plays full-screen gift, mount, prop and activity animations one at a time, choosing a
 * WebP image, a video player, an SVGA player or a PAG view by the item's type string or URL
 * extension. Callers enter through judgeShow, judgeMountShow and judgeAppAnimationShow. These play
 * the item at once, or queue it by kind and sender while isAnimation is set. Each player's end
 * path clears the status flags and calls nextAnimation, which drains the queues in fixed priority.
 * The WebP end path goes through the main-looper handler. clear() empties everything and nulls
 * that handler, so no WebP end can be scheduled afterwards.
 */
package os.imlive.main.ui.live.widget;

import android.annotation.SuppressLint;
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
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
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
import os.imlive.main.data.im.payload.live.LiveMount;
import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.giftplayer.GiftVideoView;
import os.imlive.main.kt.EffectExtKt;
import os.imlive.main.kt.PAGResourceType;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.loader.VideoDownLoader;

public class UnionWebpAnimationView extends FrameLayout {
    /**
     * Root of the inflated layout; null until the first playback calls initView. Handler message 1
     * hides this frame only when it is non-null.
     */
    View mView;
    private static final String TAG = UnionWebpAnimationView.class.getSimpleName();
    /**
     * Typed as Object because both gift queues hold UnionGift, AppCoupleGiftIM and
     * AppUsePropNotice items. nextAnimation sorts them by instanceof, and anything that is neither
     * of the latter two is cast to UnionGift.
     */
    private final List<Object> unionGiftSelfList = new ArrayList<>();           //自己送出的礼物等待队列
    private final List<Object> unionGiftOtherList = new ArrayList<>();          //别人送出的礼物等待队列
    private final List<LiveMount> liveMountSelfList = new ArrayList<>();        //自己的坐骑等待队列
    private final List<LiveMount> liveMountOtherList = new ArrayList<>();       //别人的坐骑等待队列
    private final List<AppAnimation> mAppAnimationList = new ArrayList<>();     //动画列表
    /**
     * Set by every show path and cleared only in allAnimStatusFalse; while true, incoming items
     * are queued instead of started.
     */
    private boolean isAnimation;                //是否正在播放动画
    /**
     * Raised and cleared together with isAnimation by every show path; judgeMountShow only logs
     * it.
     */
    private boolean isMount;
    /**
     * Set only by the activity paths (showAppWebpAnimation, showAppSVGA, showAppVideo).
     * judgeAppAnimationShow queues while it is true even if isAnimation is already false.
     */
    private boolean isActivityAnimation = false;//是否正在播放活动动画
    /**
     * Passed with the gift id to EffectExtKt.judgeEffectShow, which decides whether the effect may
     * play; own and others' gifts keep separate records, and clear() empties both.
     */
    private final HashMap<Long, Long> giftAppearsSelfMap = new HashMap<>();     //自己礼物特效出现记录
    private final HashMap<Long, Long> giftAppearsOtherMap = new HashMap<>();     //别人礼物特效出现记录
    /**
     * Used only for mounts sent by others, keyed by scene code; own mounts skip the check
     * entirely.
     */
    private final HashMap<Long, Long> mountAppearsOtherMap = new HashMap<>();   //别人坐骑特效出现记录
    /**
     * Recomputed by each sizing call; on tablets the width becomes the dimen_360dp resource
     * instead of the full screen value.
     */
    private int screenHeight;
    private int screenWidth;
    private int statusBarHeight; // 状态栏高度
    /**
     * Drives the WebP end sequence on the main looper; it is set to null by clear(), and both
     * Glide listeners check for that before posting.
     */
    private Handler handler;
    private AppCompatImageView webp_view;
    private GiftVideoView gvView;
    private SVGAImageView svgaView;
    private PAGView pagView;

    /**
     * The single outstanding video download registration; replaced by each downVideo call and
     * dropped in clear().
     */
    private VideoDownLoader.OnDownloadListener currentDownloadListener;
    private String currentDownloadUrl;

    /**
     * Created lazily on the first SVGA playback and reused for all later decodes.
     */
    private SVGAParser mSVGAParser;

    public UnionWebpAnimationView(@NonNull Context context) {
        super(context);
        init();
    }

    public UnionWebpAnimationView(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UnionWebpAnimationView(@NonNull Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only fills the size fields and starts the handler; the child views are not inflated until a
     * playback calls initView.
     */
    private void init() {
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        statusBarHeight = DensityUtil.getStatusBarHeight(getContext());
        initHandler();
    }


    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // Example for a 5000 ms WebP: the resource listener posts message 1 after 5000 ms, which
        // removes the children and posts message 2 after another 1500 ms. Message 2 resets the
        // flags and starts the next queued item, about 6500 ms after the image became ready.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                if (msg.what == 1) {
                    // Dropping the children is why every playback re-inflates through initView.
                    removeAllViews();
                    if (mView != null) {
                        setVisibility(GONE);
                    }
                    // The flags stay set during this 1500 ms pause, so anything arriving then is
                    // queued rather than started over the fading frame.
                    handler.sendEmptyMessageDelayed(2, 1500);
                } else if (msg.what == 2) {
                    allAnimStatusFalse();
                    nextAnimation();
                }
            }
        };
    }

    /**
     * Glide callback for a WebP served from a cached file. A failed load deletes the file and
     * retries the same animation from its network URL. A successful load schedules the end
     * sequence after the play time. The weak reference keeps a pending request from holding the
     * view.
     */
    public static class LocalWebpRequestListener implements RequestListener<Drawable> {
        private final WeakReference<UnionWebpAnimationView> viewRef;
        private final String filePath;
        private final String webpUrl;
        private final int mWebpMillisecond;

        public LocalWebpRequestListener(UnionWebpAnimationView view, String filePath, String webpUrl, int webpMillisecond) {
            this.viewRef = new WeakReference<>(view);
            this.filePath = filePath;
            this.webpUrl = webpUrl;
            this.mWebpMillisecond = webpMillisecond;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // 删除本地文件
            ResourceLoader.deleteFile(filePath);
            UnionWebpAnimationView view = viewRef.get();
            if (view != null) {
                view.setNetWebp(webpUrl, mWebpMillisecond);
            }
            // Returning false lets Glide continue its normal failure handling on the target.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            UnionWebpAnimationView view = viewRef.get();
            if (view != null && view.handler != null) {
                view.handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
            }
            return false;
        }
    }

    /**
     * Completion for an SVGA decode. It wraps the decoded entity in an SVGADrawable and hands it
     * to svgaView, and it resets the flags when svgaView is gone. A failed decode also empties
     * and hides the view and starts the next queued item.
     */
    public static class SVGAParseCompletion implements SVGAParser.ParseCompletion {
        private final WeakReference<UnionWebpAnimationView> viewRef;

        public SVGAParseCompletion(UnionWebpAnimationView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onComplete(@NotNull SVGAVideoEntity videoItem) {
            UnionWebpAnimationView view = viewRef.get();
            if (view != null && view.svgaView != null) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                view.svgaView.setImageDrawable(drawable);
                view.svgaView.startAnimation();
            } else {
                // 播放状态重置
                if (view != null) {
                    view.allAnimStatusFalse();
                }
            }
        }

        @Override
        public void onError() {
            UnionWebpAnimationView view = viewRef.get();
            if (view != null) {
                view.allAnimStatusFalse();
                view.removeAllViews();
                view.setVisibility(View.GONE);
                view.nextAnimation();
            }
        }
    }

    /**
     * Glide callback for a WebP loaded by URL. A failed load tears down the children and starts
     * the next item immediately, with no 1500 ms pause. A successful load posts message 1 after
     * the given play time.
     */
    public static class NetWebpRequestListener implements RequestListener<Drawable> {
        private final WeakReference<UnionWebpAnimationView> viewRef;
        private final int mWebpMillisecond;

        public NetWebpRequestListener(UnionWebpAnimationView view, int webpMillisecond) {
            this.viewRef = new WeakReference<>(view);
            this.mWebpMillisecond = webpMillisecond;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            UnionWebpAnimationView view = viewRef.get();
            if (view != null) {
                view.removeAllViews();
                view.setVisibility(View.GONE);
                view.allAnimStatusFalse();
                view.nextAnimation();
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            UnionWebpAnimationView view = viewRef.get();
            if (view != null && view.handler != null) {
                view.handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
            }
            return false;
        }
    }



    /**
     * Inflates the layout into this frame on every call; the four child fields always point at the
     * newest inflation, which each sizing method and show path relies on.
     */
    private void initView() {
        mView = View.inflate(getContext(), R.layout.animation_view, this);
        webp_view = mView.findViewById(R.id.webp_view);
        gvView = mView.findViewById(R.id.gv_view);
        svgaView = mView.findViewById(R.id.svga_view);
        pagView = mView.findViewById(R.id.pag_view);
    }


    /**
     * 设置Webp动画大小
     */
    private void init(int nHeight, int nWidth, int millis) {
        // A zero duration returns before any sizing or inflation, leaving children and visibility
        // as they were; gift callers default zero to 5000 ms beforehand for this reason.
        if (millis == 0) {
            return;
        }
        screenHeight = ScreenUtils.getScreenHeight();
        if (DeviceUtil.isTablet(this.getContext())) {
            screenWidth = this.getResources().getDimensionPixelSize(R.dimen.dimen_360dp);
        } else {
            screenWidth = ScreenUtils.getScreenWidth();
        }
        initView();
        // Unknown source size falls back to a screen-sized box anchored bottom-right; pagView
        // keeps its inflated layout params on every branch.
        if (nWidth == 0 || nHeight == 0) {
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(screenWidth, screenHeight);
            p.gravity = Gravity.BOTTOM | Gravity.END;
            webp_view.setLayoutParams(p);
            gvView.setLayoutParams(p);
            svgaView.setLayoutParams(p);
        } else {
            //按原始宽高比计算高度
            int _height = nHeight * screenWidth / nWidth;
            int _width = screenWidth;
            FrameLayout.LayoutParams p;
            if (_height >= screenHeight) {
                //按屏幕宽度显示，高度超出部分截取
                p = new FrameLayout.LayoutParams(_width, screenHeight + statusBarHeight);
            } else {
                //按屏幕高度铺满，宽度按比例计算
                p = new FrameLayout.LayoutParams(screenHeight * nWidth / nHeight, screenHeight + statusBarHeight);
            }
            p.gravity = Gravity.BOTTOM | Gravity.END;
            webp_view.setLayoutParams(p);
            gvView.setLayoutParams(p);
            svgaView.setLayoutParams(p);
        }
        setVisibility(VISIBLE);
    }

    /**
     * 设置Video大小
     */
    private void initVideo(int nHeight, int nWidth) {
        // Same sizing as init but without the duration guard, so it always inflates and shows the
        // frame. Example on a phone: a 720x1280 source at width 1080 gives height 1920. That
        // height is used as-is when it reaches screenHeight, otherwise the box matches the
        // parent's height. Tablets always use the proportional height.
        screenHeight = ScreenUtils.getScreenHeight();
        if (DeviceUtil.isTablet(this.getContext())) {
            screenWidth = this.getResources().getDimensionPixelSize(R.dimen.dimen_360dp);
        } else {
            screenWidth = ScreenUtils.getScreenWidth();
        }
        initView();
        if (nWidth == 0 || nHeight == 0) {
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(screenWidth, screenHeight);
            p.gravity = Gravity.BOTTOM | Gravity.END;
            webp_view.setLayoutParams(p);
            gvView.setLayoutParams(p);
            svgaView.setLayoutParams(p);
        } else {
            //按原始宽高比计算高度
            int _height = nHeight * screenWidth / nWidth;
            int _width = screenWidth;
            FrameLayout.LayoutParams p;
            if (DeviceUtil.isTablet(this.getContext())) {
                p = new FrameLayout.LayoutParams(_width, _height);
            } else {
                if (_height >= screenHeight) {
                    //按屏幕宽度显示，高度按比例
                    p = new FrameLayout.LayoutParams(_width, _height);
                } else {
                    //高度铺满父布局
                    p = new FrameLayout.LayoutParams(_width, LayoutParams.MATCH_PARENT);
                }
            }
            p.gravity = Gravity.BOTTOM | Gravity.END;
            webp_view.setLayoutParams(p);
            gvView.setLayoutParams(p);
            svgaView.setLayoutParams(p);
        }
        setVisibility(VISIBLE);
    }

    /**
     * 判断礼物是否需要显示动画，满足条件才调用 showGiftAnimation 弹出动画，否则放入队列或忽略
     *
     * @param unionGift 礼物数据
     */
    public void judgeShow(UnionGift unionGift, FragmentActivity activity) {
        if (unionGift == null) return;
        // A gift without a user counts as one's own, so it goes to the own queue and own effect
        // record.
        boolean _isSelf = unionGift.getUser() == null || unionGift.getUser().getUid() == UserManager.getInstance().getMyUid();
        judgeGiftShow(unionGift, activity, _isSelf);
    }

    public void judgeShow(AppCoupleGiftIM im, FragmentActivity activity) {
        if (im == null) return;
        // Ownership of a couple gift is decided by the sender uid only.
        boolean _isSelf = im.getSenderUid() == UserManager.getInstance().getMyUid();
        judgeGiftShow(im, activity, _isSelf);
    }

    public void judgeShow(AppUsePropNotice notify, FragmentActivity activity) {
        if (notify == null) return;
        // Prop notices skip the effect check and always wait in the own-gift queue, whoever sent
        // them.
        if (isAnimation) {
            unionGiftSelfList.add(notify);
        } else {
            showGiftAnimation(notify);
        }
    }

    private void judgeGiftShow(UnionGift unionGift, FragmentActivity activity, boolean _isSelf) {
        //判断礼物特效是否满足显示条件
        if (unionGift != null && EffectExtKt.judgeEffectShow((_isSelf ? giftAppearsSelfMap : giftAppearsOtherMap), unionGift.getGid(), 0)) {
            //未设置播放时长时默认5秒
            if (unionGift.getWebpMillis() == 0) {
                // Writing the default back into the gift matters because init returns early on a
                // zero duration and the value is reused as the WebP play time.
                unionGift.setWebpMillis(5 * 1000);
            }
            if (isAnimation) {
                if (_isSelf) {
                    unionGiftSelfList.add(unionGift);
                } else {
                    unionGiftOtherList.add(unionGift);
                }
            } else {
                showGiftAnimation(unionGift);
            }
        }
    }

    /**
     * Couple gifts skip the effect check; they are only queued by sender or played at once.
     */
    private void judgeGiftShow(AppCoupleGiftIM im, FragmentActivity activity, boolean _isSelf) {
        if (im == null) return;
        if (isAnimation) {
            if (_isSelf) {
                unionGiftSelfList.add(im);
            } else {
                unionGiftOtherList.add(im);
            }
        } else {
            showGiftAnimation(im);
        }
    }

    public void judgeAppAnimationShow(AppAnimation appAnimation, FragmentActivity activity) {
        // Activity animations share one queue and are drained before every other kind in
        // nextAnimation.
        if (isAnimation) {
            mAppAnimationList.add(appAnimation);
        } else {
            if (isActivityAnimation) {
                mAppAnimationList.add(appAnimation);
            } else {
                showAppAnimation(appAnimation);
            }
        }
    }

    /**
     * 判断坐骑是否需要显示动画，满足条件才调用 showMountAnimation 弹出动画，否则放入队列或忽略
     */
    public void judgeMountShow(LiveMount liveMount, FragmentActivity activity) {
        if (liveMount != null) {
            boolean _isSelf = liveMount.getUser() == null || liveMount.getUser().getUid() == UserManager.getInstance().getMyUid();
            // Own mounts always pass; others' mounts must pass judgeEffectShow for their scene
            // code.
            if (_isSelf || EffectExtKt.judgeEffectShow(mountAppearsOtherMap, liveMount.getSceneCode(), 1)) {
                LogUtil.debug(TAG, "是否存在播放动画-isAnimation = " + isAnimation);
                if (isAnimation) {
                    //正在播放动画
                    LogUtil.debug(TAG, "有动画正在播放中-!isMount = " + !isMount);
                    LogUtil.debug(TAG, "有动画正在播放中-liveMountSelfList.size() == 0 = " + liveMountSelfList.isEmpty() + "-liveMountOtherList.size() == 0 = " + liveMountOtherList.isEmpty());
                    //判断是否有坐骑动画排队：自己/别人
                    List<LiveMount> liveMountList = _isSelf ? liveMountSelfList : liveMountOtherList;
                    // At most one mount per side waits; further mounts arriving while that
                    // slot is taken are dropped.
                    if (liveMountList.isEmpty()) {
                        LogUtil.debug(TAG, "有动画正在播放中-加入队列 : " + liveMount);
                        liveMountList.add(liveMount);
                    }
                } else {
                    showMountAnimation(liveMount);
                }
            }
        }
    }

    /**
     * 展示Webp礼物动画
     *
     * @param webpUrl 礼物数据
     */
    public void showAnimation(UnionGift webpUrl) {
        showWebpAnimation(webpUrl);
    }

    /**
     * 展示Webp礼物，播放期间 isAnimation、isMount 为 true
     */
    public void showWebpAnimation(UnionGift webpUrl) {
        // Flags are raised before loading starts so anything arriving while the image downloads is
        // queued.
        isAnimation = true;
        isMount = true;
        init(webpUrl.getWebpHeight(), webpUrl.getWebpWidth(), webpUrl.getWebpMillis());
        setNetWebp(webpUrl.getWebpUrl(), webpUrl.getWebpMillis());
    }

    public void showAppWebpAnimation(AppAnimation appAnimation) {
        isAnimation = true;
        isMount = true;
        isActivityAnimation = true;
        int millis = appAnimation.getWebpMillis() == 0 ? 5 * 1000 : appAnimation.getWebpMillis();
        init(appAnimation.getWebpHeight(), appAnimation.getWebpWidth(), millis);
        setNetWebp(appAnimation.getAnimationUrl(), millis);
    }

    /**
     * Shows only the image child, then loads by URL; NetWebpRequestListener decides when this turn
     * ends.
     */
    private void setNetWebp(String webpUrl, int webpMillisecond) {
        webp_view.setVisibility(VISIBLE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        pagView.setVisibility(GONE);
        GlideLoader.loadWithListener(getContext(), webpUrl,
                webp_view, new NetWebpRequestListener(this, webpMillisecond));
    }

    /**
     * Starts a network fetch for a video not yet cached. Success plays the file at videoFile, the
     * path computed before downloading, and ignores the path the loader reports. Failure ends
     * the item on the main thread and starts the next queued item.
     */
    private void downVideo(String videoUrl, String videoFile) {

        // 清除之前下载的回调
        if (currentDownloadUrl != null) {
            // Before registering the new listener, clearListener is called for the previous URL,
            // so only the latest request's listener is tracked here.
            VideoDownLoader.getInstance().clearListener(currentDownloadUrl);
        }

        currentDownloadUrl = videoUrl;
        currentDownloadListener = new VideoDownLoader.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                if (gvView != null) {
                    // 切回 UI 线程设置视频
                    gvView.postDelayed(() -> {
                        if (gvView != null) {  // 再次检查，确保此时view还存在
                            gvView.setVideoFromSD(videoFile);
                        }
                    }, 0);
                } else {
                    allAnimStatusFalse();
                }
            }

            @Override
            public void onDownloading(int progress) {}
            @Override
            public void onDownloadFailed () {
                post(() -> {
                    allAnimStatusFalse();
                    removeAllViews();
                    setVisibility(GONE);
                    nextAnimation();
                });
            }
        };

        VideoDownLoader.getInstance().downloadString(videoUrl, currentDownloadListener);
    }

    /**
     * Looks up the cached path for the URL; an existing file plays at once, while a missing file
     * or an empty path starts a download. The end listener is attached after playback is started,
     * and it tears down and advances.
     */
    private void setLocalVideo(String videoUrl) {
        webp_view.setVisibility(GONE);
        gvView.setVisibility(VISIBLE);
        svgaView.setVisibility(GONE);
        pagView.setVisibility(GONE);
        String videoFile = ResourceLoader.getVideoFilePath(videoUrl);
        if (!TextUtils.isEmpty(videoFile)) {
            File file = new File(videoFile);
            if (file.exists()) {
                gvView.setVideoFromSD(videoFile);
            } else {
                LogUtil.debug(TAG, "本地文件 " + videoFile + " 不存在，" + "从 " + videoUrl + " 开始下载");
                downVideo(videoUrl, videoFile);
            }
        } else {
            LogUtil.debug(TAG, "本地文件 " + videoFile + " 不存在，" + "从 " + videoUrl + " 开始下载");
            downVideo(videoUrl, videoFile);
        }

        gvView.setOnVideoStartedListener(() -> {

        });
        gvView.setOnVideoEndedListener(() -> {
            // Flags must be reset before nextAnimation, because the next show path raises them
            // again; reversing the order would clear the new playback's flags.
            allAnimStatusFalse();
            removeAllViews();
            setVisibility(GONE);
            nextAnimation();
        });
    }

    /**
     * Loads a cached WebP through a file URI, keeping the network URL as the fallback for
     * LocalWebpRequestListener.
     */
    private void setLocalWebp(String webpUrl, String filePath, int webpMillisecond) {
        webp_view.setVisibility(VISIBLE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        pagView.setVisibility(GONE);
        Uri webpUri = Uri.parse("file://" + filePath);
        GlideLoader.loadWithListener(getContext(), webpUri.toString(),
                webp_view, new LocalWebpRequestListener(this, filePath, webpUrl, webpMillisecond));
    }

    private void setLocalSVGA(String svgaUrl) {
        webp_view.setVisibility(GONE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(VISIBLE);
        pagView.setVisibility(GONE);

        // 懒加载SVGAParser实例
        if (mSVGAParser == null) {
            mSVGAParser = new SVGAParser(getContext());
        }
        // A single loop means onFinished marks the end of this turn.
        svgaView.setLoops(1);

        URL url;
        try {
            // A malformed URL resets the flags; the null URL then takes the branch that starts the
            // next queued item.
            url = new URL(svgaUrl);
        } catch (MalformedURLException e) {
            allAnimStatusFalse();
            url = null;
        }
        if (url != null) {
            mSVGAParser.decodeFromURL(url, new SVGAParseCompletion(this), null);
            // Finishing tears down and advances in the same order as the video end listener.
            svgaView.setCallback(new SVGACallback() {

                @Override
                public void onFinished() {
                    allAnimStatusFalse();
                    removeAllViews();
                    setVisibility(View.GONE);
                    nextAnimation();
                }

                @Override
                public void onRepeat() {

                }

                public void onPause() {

                }

                @Override
                public void onStep(int i, double v) {

                }
            });
        } else {
            allAnimStatusFalse();
            nextAnimation();
        }
    }


    /**
     * 坐骑动画效果
     *
     * @param liveMount 坐骑数据
     *                  按动画类型播放：svga动画（svga）、webp动画（webp）、视频动画（video）
     */
    public void showMountAnimation(LiveMount liveMount) {
        // The type string picks the player. "webp" goes to showVideoAnimation, which plays a WebP
        // by URL. Any other type does nothing: no flags are set and the queue is not advanced.
        LogUtil.debug(TAG, "动画类型 = " + liveMount.getCarAnimationType());
        LogUtil.debug(TAG, "动画url = " + liveMount.getCarAnimationUrl());
        if ("svga".equals(liveMount.getCarAnimationType())) {
            initVideo(liveMount.getWebpHeight(), liveMount.getWebpWidth());
            showSVGA(liveMount.getCarAnimationUrl());
        } else if ("webp".equals(liveMount.getCarAnimationType())) {
            showVideoAnimation(liveMount);
        } else if ("video".equals(liveMount.getCarAnimationType())) {
            initVideo(liveMount.getWebpHeight(), liveMount.getWebpWidth());
            showVideo(liveMount.getCarAnimationUrl());
        }
    }

    public void showAppAnimation(AppAnimation appAnimation) {
        // Same dispatch for activity animations. Every branch raises isActivityAnimation, so
        // further activity animations are queued until it is cleared.
        if ("svga".equals(appAnimation.getAnimationType())) {
            initVideo(appAnimation.getWebpHeight(), appAnimation.getWebpWidth());
            showAppSVGA(appAnimation.getAnimationUrl());
        } else if ("webp".equals(appAnimation.getAnimationType())) {
            showAppWebpAnimation(appAnimation);
        } else if ("video".equals(appAnimation.getAnimationType())) {
            initVideo(appAnimation.getWebpHeight(), appAnimation.getWebpWidth());
            showAppVideo(appAnimation.getAnimationUrl());
        }
    }

    public void showAppVideo(String videoUrl) {
        isAnimation = true;
        isMount = true;
        isActivityAnimation = true;
        // An empty URL resets all flags straight away, without starting the next queued item.
        if (!TextUtils.isEmpty(videoUrl)) {
            setLocalVideo(videoUrl);
        } else {
            allAnimStatusFalse();
        }
    }

    /**
     * The only place all three flags are lowered; every end, failure and skip path goes through
     * here.
     */
    private void allAnimStatusFalse() {
        isAnimation = false;
        isMount = false;
        isActivityAnimation = false;
    }

    public void showAppSVGA(String svgaUrl) {
        isAnimation = true;
        isMount = true;
        isActivityAnimation = true;
        if (!TextUtils.isEmpty(svgaUrl)) {
            setLocalSVGA(svgaUrl);
        } else {
            allAnimStatusFalse();
        }
    }

    /**
     * 展示SVGA礼物
     */
    public void showSVGA(String svgaUrl) {

        isAnimation = true;
        isMount = true;
        // An empty URL lowers isAnimation and isMount but leaves isActivityAnimation unchanged.
        if (!TextUtils.isEmpty(svgaUrl)) {
            setLocalSVGA(svgaUrl);
        } else {
            isAnimation = false;
            isMount = false;
            //地址为空
        }
    }


    /**
     * 展示Video礼物
     */
    public void showVideo(String videoUrl) {
        isAnimation = true;
        isMount = true;
        if (!TextUtils.isEmpty(videoUrl)) {
            setLocalVideo(videoUrl);
        } else {
            isAnimation = false;
            isMount = false;
            //地址为空
        }
    }

    public void showGiftAnimation(UnionGift gift) {
        // The player is chosen by the last dot-separated segment, compared case-sensitively.
        // "gift.svga" splits to ["gift","svga"] and plays as SVGA. An unknown ending such as
        // "gift.gif" skips straight to the next queued item. An empty URL, or one made only of
        // dots (which splits to an empty array), does nothing.
        String webpUrl = gift.getWebpUrl();
        if (!TextUtils.isEmpty(webpUrl)) {
            String[] split = webpUrl.split("\\.");
            if (split.length > 0) {
                if ("svga".equals(split[split.length - 1])) {
                    initVideo(gift.getWebpHeight(), gift.getWebpWidth());
                    showSVGA(webpUrl);
                } else if ("webp".equals(split[split.length - 1])) {
                    showWebpAnimation(gift);
                } else if ("mp4".equals(split[split.length - 1])) {
                    initVideo(gift.getWebpHeight(), gift.getWebpWidth());
                    showVideo(webpUrl);
                } else {
                    nextAnimation();
                }
            }
        }
    }

    public void showGiftAnimation(AppUsePropNotice gift) {
        // Inflates and shows only the PAG child, then loads the notice's URL with a ready callback
        // and an end callback.
        initView();
        setVisibility(VISIBLE);
        isAnimation = true;
        isMount = true;
        webp_view.setVisibility(GONE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        pagView.setVisibility(VISIBLE);
        // Once the file is loaded, each parameter with a non-empty key and value replaces the
        // layer of that key: type 1 as text, anything else as an image. An exception stops the
        // remaining replacements and is only logged. The end callback tears down and advances.
        ResourceExtKt.loadUrl(pagView, getContext(), gift.getAnimationUrl(), true, 1, file -> {
            try {
                if (gift.getParamList() != null){
                    for (PagAnimationParam param : gift.getParamList()) {
                        String key = param.getKey();
                        String value = param.getValue();
                        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) ){
                            PAGResourceType type = PAGResourceType.IMAGE;
                            if (param.getType() == 1){
                                type = PAGResourceType.TEXT;
                            }
                            // A copy is needed because the lambda may only capture effectively
                            // final locals, and type is reassigned above.
                            PAGResourceType finalType = type;
                            ResourceExtKt.replaceResource(file, getContext(), key, integer -> new Pair<>(finalType, value));
                        }
                    }
                }
            } catch (Exception e){
                LogUtil.error(TAG, e.getMessage());
            }
            return null;
        }, pagView -> {
            allAnimStatusFalse();
            removeAllViews();
            setVisibility(View.GONE);
            nextAnimation();
            return null;
        });
    }

    /**
     * 展示情侣礼物PAG动画，替换双方头像
     */
    public void showGiftAnimation(AppCoupleGiftIM gift) {
        // Plays a bundled PAG asset and swaps its two avatar layers: "head1" gets the sender's
        // avatar and "head2" the receiver's. The replacements are made on the PAGFile returned by
        // the load call.
        initView();
        setVisibility(VISIBLE);
        isAnimation = true;
        isMount = true;
        webp_view.setVisibility(GONE);
        gvView.setVisibility(GONE);
        svgaView.setVisibility(GONE);
        pagView.setVisibility(VISIBLE);
        String cdnPag = "pag/annual2023_couple_gift.pag";
        PAGFile file = CommonResExtKt.loadPagWithCallback(pagView, getContext(), cdnPag, true, 1
                , pagView -> {
                    allAnimStatusFalse();
                    removeAllViews();
                    setVisibility(View.GONE);
                    nextAnimation();
                    return null;
                });

        ResourceExtKt.replaceResource(file, getContext(), "head2", integer -> new Pair<>(PAGResourceType.IMAGE, gift.getReceiverHead()));
        ResourceExtKt.replaceResource(file, getContext(), "head1", integer -> new Pair<>(PAGResourceType.IMAGE, gift.getSenderHead()));

    }

    /**
     * 展示Webp坐骑
     */
    public void showVideoAnimation(LiveMount webpUrl) {
        // Mount WebPs take their play time from getWebpMillisecond, unlike gifts, which use
        // getWebpMillis. A zero play time becomes 5 s, as for gifts.
        isAnimation = true;
        isMount = true;
        int millis = webpUrl.getWebpMillisecond() == 0 ? 5 * 1000 : webpUrl.getWebpMillisecond();
        init(webpUrl.getWebpHeight(), webpUrl.getWebpWidth(), millis);
        setNetWebp(webpUrl.getCarAnimationUrl(), millis);
    }

    private void nextAnimation() {
        // Starts at most one item, taking the oldest from the first non-empty queue in this order:
        // activity animations, own mounts, others' mounts, own gifts, others' gifts. With every
        // queue empty nothing happens.
        if (!mAppAnimationList.isEmpty()) {
            showAppAnimation(mAppAnimationList.remove(0));
        } else if (!liveMountSelfList.isEmpty()) {
            showMountAnimation(liveMountSelfList.remove(0));
        } else if (!liveMountOtherList.isEmpty()) {
            showMountAnimation(liveMountOtherList.remove(0));
        } else if (!unionGiftSelfList.isEmpty()) {
            Object remove = unionGiftSelfList.remove(0);
            if (remove instanceof AppCoupleGiftIM) {
                showGiftAnimation((AppCoupleGiftIM) remove);
            } else if (remove instanceof AppUsePropNotice) {
                showGiftAnimation((AppUsePropNotice) remove);
            } else {
                showGiftAnimation((UnionGift) remove);
            }
        } else if (!unionGiftOtherList.isEmpty()) {
            Object remove = unionGiftOtherList.remove(0);
            if (remove instanceof AppCoupleGiftIM) {
                showGiftAnimation((AppCoupleGiftIM) remove);
            } else if (remove instanceof AppUsePropNotice) {
                showGiftAnimation((AppUsePropNotice) remove);
            } else {
                showGiftAnimation((UnionGift) remove);
            }
        }
    }

    /**
     * Empties all queues and effect records, cancels pending handler messages and detaches the
     * download listener. Nulling the handler stops the Glide listeners from scheduling a WebP end
     * afterwards. Any exception is swallowed, so teardown may stop part-way.
     */
    public void clear() {
        try {
            setVisibility(View.GONE);
            unionGiftSelfList.clear();
            unionGiftOtherList.clear();
            liveMountSelfList.clear();
            liveMountOtherList.clear();
            mAppAnimationList.clear();
            giftAppearsSelfMap.clear();
            giftAppearsOtherMap.clear();
            mountAppearsOtherMap.clear();
            removeAllViews();
            allAnimStatusFalse();
            handler.removeCallbacksAndMessages(null);
            handler = null;

            // 清理回调
            if (currentDownloadUrl != null) {
                VideoDownLoader.getInstance().clearListener(currentDownloadUrl);
            }
            currentDownloadListener = null;
            currentDownloadUrl = null;
        } catch (Exception ignored) {

        }
    }
}
