/*
 * Plays full-screen room effects one at a time: gifts, couple gifts, prop notices, mounts and app
 * animations. Each item is shown through one of four child players: a Glide-loaded webp image, an
 * SVGA player, a video view or a PAG view. The judge entry points start an item at once when the
 * isAnimation flag is clear, and otherwise queue it. Every playback path re-inflates the layout,
 * and every ending resets the flags, removes all children, hides the view and calls nextAnimation.
 * nextAnimation drains the queues in this order: app animations, own mounts, others' mounts, own
 * gifts, others' gifts. Webp items have no end event, so they end on timed handler messages.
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
import android.view.ViewGroup;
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
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.giftplayer.GiftVideoView;
import os.imlive.main.kt.EffectExtKt;
import os.imlive.main.kt.PAGResourceType;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.loader.VideoDownLoader;

/**
 * The queues, maps and flags are read and written without locks. The handler runs on the main
 * looper, so its steps share the UI thread with the view calls that start playback.
 */
public class RoomWebpAnimationView extends FrameLayout {

    private static final String TAG = "RoomWebpAnimationView";

    /**
     * Drives the timed end of webp items. Message 1 hides and empties the view and schedules
     * message 2 for 1500 ms later. Message 2 clears the flags and starts the next queued item.
     * clear() cancels both.
     */
    private Handler handler;

    /**
     * View.inflate with a non-null root attaches the layout and returns that root, so this holds
     * the RoomWebpAnimationView itself. The check on it in the SVGA finish callback only tells
     * whether initView has run.
     */
    View mView;

    /**
     * The player fields are reassigned on every initView. Earlier instances are detached by
     * removeAllViews at the end of each item, but the fields are not cleared.
     */
    private AppCompatImageView webp_view;

    private GiftVideoView gvView;
    private SVGAImageView svgaView;
    private SVGAParser mSVGAParser;
    private PAGView pagView;

    /**
     * Filled in the constructor and refreshed by the sizing methods. On tablets screenWidth is
     * replaced by the dp_400 dimension, and initVideo never refreshes screenHeight.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Used only in init(int, int, int), where it is added to the layout height of webp items.
     */
    private int statusBarHeight;

    /**
     * 自己礼物集合
     */
    private final List<Object> roomGiftSelfList = new ArrayList<>();
    /**
     * 他人礼物集合
     */
    private final List<Object> roomGiftOtherList = new ArrayList<>();
    /**
     * 自己坐骑集合
     */
    private final List<LiveMount> liveMountSelfList = new ArrayList<>();
    /**
     * 他人坐骑集合
     */
    private final List<LiveMount> liveMountOtherList = new ArrayList<>();
    /**
     * app动画集合
     */
    private final List<AppAnimation> mAppAnimationList = new ArrayList<>();

    //判断是否正在有动画播放
    private boolean isAnimation;
    //判断是否存在播放动画
    private boolean isMount;

    /**
     * Set only by the showApp* paths. judgeAppAnimationShow queues while this flag or isAnimation
     * is set. allAnimStatusFalse always clears it together with the other two flags.
     */
    private boolean isActivityAnimation = false;


    /**
     * 动效出现的时间缓存
     */
    private final HashMap<Long, Long> giftAppearsSelfMap = new HashMap<>();
    /**
     * Per-gift-id caches for own and others' gifts, passed with mode 0 to
     * EffectExtKt.judgeEffectShow. Its result decides whether a RoomGift plays at all.
     */
    private final HashMap<Long, Long> giftAppearsOtherMap = new HashMap<>();
    /**
     * The same kind of cache for others' mounts, keyed by sceneCode and passed with mode 1. Own
     * mounts never consult it.
     */
    private final HashMap<Long, Long> mountAppearsOtherMap = new HashMap<>();

    /**
     * The constructors only measure the screen and create the handler. No child player exists
     * until a playback path calls initView.
     */
    public RoomWebpAnimationView(Context context) {
        super(context);
        init();
    }

    public RoomWebpAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomWebpAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Takes screenWidth, screenHeight and statusBarHeight from ScreenUtils and DensityUtil once.
     * The sizing methods overwrite the width (and in init, the height) before each item.
     */
    private void init() {
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        statusBarHeight = DensityUtil.getStatusBarHeight(getContext());
        initHandler();
    }

    /**
     * Each call inflates a fresh set of children into this view and repoints the four fields at
     * them. The previous set must already be gone, which the end handlers ensure by calling
     * removeAllViews before nextAnimation.
     */
    private void initView() {
        mView = View.inflate(getContext(), R.layout.view_dress_up_webp, this);
        webp_view = mView.findViewById(R.id.webp_view);
        gvView = mView.findViewById(R.id.gvView);
        svgaView = mView.findViewById(R.id.svgaView);
        pagView = mView.findViewById(R.id.pagView);
    }

    @SuppressLint(value = {"HandlerLeak"})
    private void initHandler() {
        // Bound to the main looper, so delayed messages sent from Glide listeners run on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // Step 1 of the webp teardown, sent after the item's millisecond duration.
                    // Hiding and removing children happens before the 1.5 s gap, so the screen is
                    // blank during that gap.
                    setVisibility(View.GONE);
                    removeAllViews();
                    handler.sendEmptyMessageDelayed(2, 1500L);
                } else if (msg.what == 2) {
                    // Step 2: the flags stay set until this point. That keeps new arrivals queued
                    // through the whole gap instead of starting over a teardown.
                    allAnimStatusFalse();
                    nextAnimation();
                }
            }
        };
    }

    /**
     * Resets the view to an idle state: it empties every queue and cache, drops children and
     * flags, and detaches any pending download. Any exception is swallowed, so clear() never
     * throws to the caller.
     */
    public void clear() {
        try {
            setVisibility(View.GONE);
            roomGiftSelfList.clear();
            roomGiftOtherList.clear();
            liveMountSelfList.clear();
            liveMountOtherList.clear();
            mAppAnimationList.clear();
            giftAppearsSelfMap.clear();
            giftAppearsOtherMap.clear();
            mountAppearsOtherMap.clear();
            removeAllViews();
            allAnimStatusFalse();
            // A null token removes every pending message, so a scheduled 1 or 2 cannot hide a
            // later item or advance the emptied queue.
            handler.removeCallbacksAndMessages(null);
            // Detaching the listener prevents a download that finishes later from starting a video
            // in the cleared view.
            if (currentDownloadUrl != null) {
                VideoDownLoader.getInstance().clearListener(currentDownloadUrl);
            }
            currentDownloadListener = null;
            currentDownloadUrl = null;
        } catch (Exception e) {
        }
    }

    private void allAnimStatusFalse() {
        isAnimation = false;
        isMount = false;
        isActivityAnimation = false;
    }

    /**
     * Ends the current item: clears the flags, empties and hides the view, and starts the next
     * queued item.
     */
    private void endAndPlayNext() {
        allAnimStatusFalse();
        removeAllViews();
        setVisibility(View.GONE);
        nextAnimation();
    }

    /**
     * A gift with no user is treated as the user's own gift, so it goes through the self cache and
     * the self queue.
     */
    public void judgeShow(RoomGift roomGift, FragmentActivity activity) {
        if (roomGift == null || roomGift.getGift() == null) {
            return;
        }
        // The check compares the sender uid with the logged-in uid from UserManager.
        boolean isSelf = roomGift.getUser() == null || roomGift.getUser().getUid() == UserManager.getInstance().getMyUid();
        judgeGiftShow(roomGift, activity, isSelf);
    }

    public void judgeShow(AppCoupleGiftIM appCoupleGiftIM, FragmentActivity activity) {
        if (appCoupleGiftIM == null) {
            return;
        }
        boolean isSelf = appCoupleGiftIM.getSenderUid() == UserManager.getInstance().getMyUid();
        judgeGiftShow(appCoupleGiftIM, activity, isSelf);
    }

    /**
     * Prop notices skip the appearance caches and always go to the self gift queue, whoever sent
     * them.
     */
    public void judgeShow(AppUsePropNotice appUsePropNotice, FragmentActivity activity) {
        if (appUsePropNotice == null) {
            return;
        }
        if (isAnimation) {
            roomGiftSelfList.add(appUsePropNotice);
        } else {
            showGiftAnimation(appUsePropNotice);
        }
    }

    /**
     * Queues when any item is playing or an app animation is active. Otherwise the animation plays
     * at once without any throttle check.
     */
    public void judgeAppAnimationShow(AppAnimation animation, FragmentActivity activity) {
        if (isAnimation) {
            mAppAnimationList.add(animation);
        } else if (isActivityAnimation) {
            mAppAnimationList.add(animation);
        } else {
            showAppAnimation(animation);
        }
    }

    /**
     * Own mounts always pass. Others' mounts must also pass the appearance check on
     * mountAppearsOtherMap for their sceneCode.
     */
    public void judgeMountShow(LiveMount liveMount, FragmentActivity activity) {
        if (liveMount != null) {
            boolean isSelf = liveMount.getUser() == null || liveMount.getUser().getUid() == UserManager.getInstance().getMyUid();
            if (isSelf || EffectExtKt.judgeEffectShow(mountAppearsOtherMap, liveMount.getSceneCode(), 1)) {
                LogUtil.logInfoWithTag(TAG, "是否存在播放动画-isAnimation = " + isAnimation);
                if (!isAnimation) {
                    showMountAnimation(liveMount);
                } else {
                    LogUtil.logInfoWithTag(TAG, "有动画正在播放中-!isMount = " + !isMount);
                    LogUtil.logInfoWithTag(TAG, "有动画正在播放中-liveMountSelfList.size() == 0 = " + (liveMountSelfList.size() == 0) + "-liveMountOtherList.size() == 0 = " + (liveMountOtherList.size() == 0));
                    // A mount is queued only when isMount is false and the matching list is empty,
                    // so each mount list holds at most one entry. Any other mount that arrives
                    // while something plays is dropped.
                    if (!isMount && (isSelf ? liveMountSelfList.size() == 0 : liveMountOtherList.size() == 0)) {
                        LogUtil.logInfoWithTag(TAG, "有动画正在播放中-加入队列 : " + liveMount);
                        (isSelf ? liveMountSelfList : liveMountOtherList).add(liveMount);
                    }
                }
            }
        }
    }

    private void judgeGiftShow(AppCoupleGiftIM appCoupleGiftIM, FragmentActivity activity, boolean isSelf) {
        if (appCoupleGiftIM == null) {
            return;
        }
        if (isAnimation) {
            (isSelf ? roomGiftSelfList : roomGiftOtherList).add(appCoupleGiftIM);
        } else {
            showGiftAnimation(appCoupleGiftIM);
        }
    }

    /**
     * Picks the self or other cache by sender. When the check fails, the gift is dropped rather
     * than queued.
     */
    private void judgeGiftShow(RoomGift roomGift, FragmentActivity activity, boolean isSelf) {
        if (roomGift == null || roomGift.getGift() == null) {
            return;
        }
        long giftId = roomGift.getGift().getGid();
        boolean play;
        if (isSelf) {
            play = EffectExtKt.judgeEffectShow(giftAppearsSelfMap, giftId, 0);
        } else {
            play = EffectExtKt.judgeEffectShow(giftAppearsOtherMap, giftId, 0);
        }

        if (play) {
            // A duration of 0 would make init return before inflating or sizing anything.
            // Defaulting to 5000 ms also sets how long message 1 waits. The value is written back
            // into the gift object.
            if (roomGift.getGift().getWebpMillis() == 0) {//没有设置播放时长默认5s
                roomGift.getGift().setWebpMillis(5 * 1000);
            }

            if (isAnimation) {
                (isSelf ? roomGiftSelfList : roomGiftOtherList).add(roomGift);
            } else {
                showGiftAnimation(roomGift);
            }
        }
    }

    /**
     * Plays the gift as webp directly, without the appearance check, the queue or the extension
     * dispatch.
     */
    public void showAnimation(RoomGift roomGift) {
        showWebpAnimation(roomGift);
    }

    /**
     * Dispatches on the type string. An unknown type starts nothing and leaves the flags as they
     * were.
     */
    public void showAppAnimation(AppAnimation animation) {
        if ("svga".equals(animation.getAnimationType())) {
            // initVideo must run first because it inflates the players that showAppSVGA and
            // showAppVideo then use.
            initVideo(animation.getWebpHeight(), animation.getWebpWidth());
            showAppSVGA(animation.getAnimationUrl());
        } else if ("webp".equals(animation.getAnimationType())) {
            showAppWebpAnimation(animation);
        } else if ("video".equals(animation.getAnimationType())) {
            initVideo(animation.getWebpHeight(), animation.getWebpWidth());
            showAppVideo(animation.getAnimationUrl());
        }
    }

    /**
     * Marks the app animation active before starting. With an empty URL all three flags are
     * cleared, the view is emptied and hidden, and the queue advances.
     */
    public void showAppVideo(String videoUrl) {
        isAnimation = true;
        isMount = true;
        isActivityAnimation = true;
        if (!TextUtils.isEmpty(videoUrl)) {
            setLocalVideo(videoUrl);
        } else {
            endAndPlayNext();
        }
    }

    public void showAppSVGA(String svgaUrl) {
        isAnimation = true;
        isMount = true;
        isActivityAnimation = true;
        if (!TextUtils.isEmpty(svgaUrl)) {
            setLocalSVGA(svgaUrl);
        } else {
            endAndPlayNext();
        }
    }

    /**
     * Unlike the SVGA and video variants, this one does not check for an empty URL. A load failure
     * is handled by the Glide listener, which advances the queue.
     */
    public void showAppWebpAnimation(AppAnimation animation) {
        isAnimation = true;
        isMount = true;
        isActivityAnimation = true;
        int millis = animation.getWebpMillis() == 0 ? 5 * 1000 : animation.getWebpMillis();//没有设置播放时长默认5s
        init(animation.getWebpHeight(), animation.getWebpWidth(), millis);
        setNetWebp(animation.getAnimationUrl(), millis);
    }

    /**
     * Chooses the player from the last dot-separated part of the webp URL. For example,
     * ".../car.svga" gives "svga", while ".../car.webp?v=1" gives "webp?v=1", which matches no
     * case and skips to nextAnimation. An empty URL starts nothing.
     */
    public void showGiftAnimation(RoomGift roomGift) {
        String giftUrl = roomGift.getGift().getWebpUrl();
        if (!TextUtils.isEmpty(giftUrl)) {
            // String.split takes a regular expression, so the dot is escaped.
            String[] spliceUrlArr = giftUrl.split("\\.");
            if (spliceUrlArr.length > 0) {
                if ("svga".equals(spliceUrlArr[spliceUrlArr.length - 1])) {
                    initVideo(roomGift.getGift().getWebpHeight(), roomGift.getGift().getWebpWidth());
                    showSVGA(giftUrl);
                } else if ("webp".equals(spliceUrlArr[spliceUrlArr.length - 1])) {
                    showWebpAnimation(roomGift);
                } else if ("mp4".equals(spliceUrlArr[spliceUrlArr.length - 1])) {
                    initVideo(roomGift.getGift().getWebpHeight(), roomGift.getGift().getWebpWidth());
                    showVideo(giftUrl);
                } else {
                    nextAnimation();
                }
            }
        }
    }

    /**
     * Plays a bundled PAG file for couple gifts, swapping the sender and receiver heads into it.
     * The flags are set here directly, not through a show method.
     */
    public void showGiftAnimation(AppCoupleGiftIM im) {
        initView();
        setVisibility(View.VISIBLE);
        isAnimation = true;
        isMount = true;
        webp_view.setVisibility(View.GONE);
        gvView.setVisibility(View.GONE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.VISIBLE);

        // The function passed in runs when PAG playback ends, and it performs the same reset,
        // remove, hide and advance sequence as the other players.
        PAGFile pagFile = CommonResExtKt.loadPagWithCallback(pagView, getContext(), "pag/annual2023_couple_gift.pag", true, 1, new Function1<PAGView, Unit>() {
            @Override
            public Unit invoke(PAGView pagView) {
                endAndPlayNext();
                return null;
            }
        });

        // Replaces the image layer named "head2" with the receiver's head and "head1" with the
        // sender's.
        ResourceExtKt.replaceResource(pagFile, getContext(), "head2", integer -> {
            return new Pair<>(PAGResourceType.IMAGE, im.getReceiverHead());
        });
        ResourceExtKt.replaceResource(pagFile, getContext(), "head1", integer -> {
            return new Pair<>(PAGResourceType.IMAGE, im.getSenderHead());
        });
    }

    /**
     * Loads the notice's PAG animation from its URL. The first callback receives the loaded
     * PAGFile for layer replacement, and the second runs at the end of playback.
     */
    public void showGiftAnimation(AppUsePropNotice im) {
        initView();
        setVisibility(View.VISIBLE);
        isAnimation = true;
        isMount = true;
        webp_view.setVisibility(View.GONE);
        gvView.setVisibility(View.GONE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.VISIBLE);

        ResourceExtKt.loadUrl(pagView, getContext(), im.getAnimationUrl(), true, 1, pagFile -> {
            try {
                List<PagAnimationParam> list = im.getParamList();
                if (im.getParamList() != null) {
                    // Each parameter names a layer by its key. Entries with an empty key or value
                    // are skipped.
                    for (PagAnimationParam param : list) {
                        String gainValue = param.getKey();
                        String value = param.getValue();
                        if (!TextUtils.isEmpty(gainValue) && !TextUtils.isEmpty(value)) {
                            // Type 1 replaces a text layer; every other type is treated as an
                            // image.
                            PAGResourceType pagResourceType = param.getType() == 1 ? PAGResourceType.TEXT : PAGResourceType.IMAGE;
                            ResourceExtKt.replaceResource(pagFile, getContext(), gainValue, integer -> new Pair<>(pagResourceType, value));
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.logErrorTagged(TAG, e.getMessage());
            }
            return null;
        }, pagView -> {
            endAndPlayNext();
            return null;
        });
    }

    /**
     * Dispatches on the mount's animation type. "webp" goes to showVideoAnimation, which uses the
     * webp player with webpMillisecond as the duration. Any other type starts nothing.
     */
    public void showMountAnimation(LiveMount liveMount) {
        LogUtil.logInfoWithTag(TAG, "动画类型 = " + liveMount.getCarAnimationType());
        LogUtil.logInfoWithTag(TAG, "动画url = " + liveMount.getCarAnimationUrl());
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

    /**
     * With an empty URL the flags are cleared, the view that initVideo made visible is emptied and
     * hidden, and the queue advances.
     */
    public void showSVGA(String svgaUrl) {
        isAnimation = true;
        isMount = true;
        if (!TextUtils.isEmpty(svgaUrl)) {
            setLocalSVGA(svgaUrl);
        } else {
            isAnimation = false;
            isMount = false;
            removeAllViews();
            setVisibility(View.GONE);
            nextAnimation();
        }
    }

    public void showVideo(String videoUrl) {
        isAnimation = true;
        isMount = true;
        if (!TextUtils.isEmpty(videoUrl)) {
            setLocalVideo(videoUrl);
        } else {
            isAnimation = false;
            isMount = false;
            removeAllViews();
            setVisibility(View.GONE);
            nextAnimation();
        }
    }

    /**
     * Uses the gift's own duration; judgeGiftShow has already replaced 0 with 5000.
     */
    public void showWebpAnimation(RoomGift roomGift) {
        isAnimation = true;
        isMount = true;
        init(roomGift.getGift().getWebpHeight(), roomGift.getGift().getWebpWidth(), roomGift.getGift().getWebpMillis());
        setNetWebp(roomGift.getGift().getWebpUrl(), roomGift.getGift().getWebpMillis());
    }

    /**
     * A mount whose webpMillisecond is 0 plays for a default of 5 s.
     */
    public void showVideoAnimation(LiveMount liveMount) {
        isAnimation = true;
        isMount = true;
        int millis = liveMount.getWebpMillisecond() == 0 ? 5 * 1000 : liveMount.getWebpMillisecond();//没有设置播放时长默认5s
        init(liveMount.getWebpHeight(), liveMount.getWebpWidth(), millis);
        setNetWebp(liveMount.getCarAnimationUrl(), millis);
    }

    /**
     * Sizes the players for webp items anchored to the bottom-right. If millis is 0 it returns
     * before inflating anything. On tablets the width is the dp_400 dimension.
     */
    private void init(int height, int width, int millis) {
        if (millis == 0) {
            return;
        }
        screenHeight = ScreenUtils.getScreenHeight();
        if (DeviceUtil.isTablet(getContext())) {
            screenWidth = getResources().getDimensionPixelSize(R.dimen.dp_400);
        } else {
            screenWidth = ScreenUtils.getScreenWidth();
        }
        initView();
        FrameLayout.LayoutParams layoutParams;
        // Unknown asset dimensions fill the measured screen. The PAG view is never resized by this
        // method.
        if (height == 0 || width == 0) {
            layoutParams = new FrameLayout.LayoutParams(screenWidth, screenHeight);
            layoutParams.gravity = (Gravity.END | Gravity.BOTTOM);
            webp_view.setLayoutParams(layoutParams);
            gvView.setLayoutParams(layoutParams);
            svgaView.setLayoutParams(layoutParams);
        } else {
            // Example on a 1080x2340 screen with a 750x1334 asset: webpHeight = 1334*1080/750 =
            // 1920, which is below 2340. So webpWidth = 750*2340/1334 = 1315, and the layout is
            // 1315 wide by 2340 plus status bar, with its right edge aligned and the extra width
            // past the left edge.
            int webpHeight = height * screenWidth / width;
            int webpWidth = width * screenHeight / height;
            // When the width-scaled height already fills the screen, the players use the full
            // screen width instead.
            if (webpHeight >= screenHeight) {
                layoutParams = new FrameLayout.LayoutParams(screenWidth, screenHeight + statusBarHeight);
            } else {
                layoutParams = new FrameLayout.LayoutParams(webpWidth, screenHeight + statusBarHeight);
            }
            layoutParams.gravity = (Gravity.END | Gravity.BOTTOM);
            webp_view.setLayoutParams(layoutParams);
            gvView.setLayoutParams(layoutParams);
            svgaView.setLayoutParams(layoutParams);
        }
        setVisibility(View.VISIBLE);
    }

    /**
     * Sizes the players for SVGA and video items and inflates the layout. It refreshes only
     * screenWidth and reuses the last stored screenHeight.
     */
    private void initVideo(int height, int width) {
        if (DeviceUtil.isTablet(getContext())) {
            screenWidth = getResources().getDimensionPixelSize(R.dimen.dp_400);
        } else {
            screenWidth = ScreenUtils.getScreenWidth();
        }
        initView();
        FrameLayout.LayoutParams layoutParams;
        if (height == 0 || width == 0) {
            layoutParams = new FrameLayout.LayoutParams(screenWidth, screenHeight);
            layoutParams.gravity = (Gravity.END | Gravity.BOTTOM);
            webp_view.setLayoutParams(layoutParams);
            gvView.setLayoutParams(layoutParams);
            svgaView.setLayoutParams(layoutParams);
        } else {
            // On a phone 1080 wide with a 750x1334 asset, webpHeight = 1920. That is below a 2340
            // screen height, so the height becomes MATCH_PARENT. A taller result keeps its
            // computed height. Tablets always use the computed height.
            int webpHeight = height * screenWidth / width;
            if (DeviceUtil.isTablet(getContext())) {
                layoutParams = new FrameLayout.LayoutParams(screenWidth, webpHeight);
            } else {
                if (webpHeight >= screenHeight) {
                    layoutParams = new FrameLayout.LayoutParams(screenWidth, webpHeight);
                } else {
                    layoutParams = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                }
            }
            layoutParams.gravity = (Gravity.END | Gravity.BOTTOM);
            webp_view.setLayoutParams(layoutParams);
            gvView.setLayoutParams(layoutParams);
            svgaView.setLayoutParams(layoutParams);
        }
        setVisibility(View.VISIBLE);
    }

    /**
     * Starts at most one item, taking from the first non-empty queue in priority order. When every
     * queue is empty nothing happens and the flags stay clear, so the next judge call plays at
     * once.
     */
    private void nextAnimation() {
        if (!mAppAnimationList.isEmpty()) {
            AppAnimation animation = mAppAnimationList.remove(0);
            showAppAnimation(animation);
        } else if (liveMountSelfList.size() > 0) {
            LiveMount caAnim = liveMountSelfList.remove(0);
            showMountAnimation(caAnim);
        } else if (liveMountOtherList.size() > 0) {
            LiveMount caAnim = liveMountOtherList.remove(0);
            showMountAnimation(caAnim);
        } else if (roomGiftSelfList.size() > 0) {
            Object object = roomGiftSelfList.remove(0);
            if (object instanceof AppCoupleGiftIM) { // couple
                AppCoupleGiftIM gift = (AppCoupleGiftIM) object;
                showGiftAnimation(gift);
            } else if (object instanceof AppUsePropNotice) { // 其他礼物
                AppUsePropNotice gift = (AppUsePropNotice) object;
                showGiftAnimation(gift);
            } else { // RoomGift
                // Anything else in the gift queues is assumed to be a RoomGift; the cast would
                // throw for other types.
                RoomGift gift = (RoomGift) object;
                showGiftAnimation(gift);
            }
        } else if (roomGiftOtherList.size() > 0) {
            Object object = roomGiftOtherList.remove(0);
            if (object instanceof AppCoupleGiftIM) {
                AppCoupleGiftIM gift = (AppCoupleGiftIM) object;
                showGiftAnimation(gift);
            } else if (object instanceof AppUsePropNotice) { // 其他礼物
                AppUsePropNotice gift = (AppUsePropNotice) object;
                showGiftAnimation(gift);
            } else {
                RoomGift gift = (RoomGift) object;
                showGiftAnimation(gift);
            }
        }
    }

    /**
     * Shows only the video player. The URL is mapped to a local path by ResourceLoader, and the
     * file is played directly if present, otherwise downloaded to that path first.
     */
    private void setLocalVideo(String videoUrl) {
        webp_view.setVisibility(View.GONE);
        gvView.setVisibility(View.VISIBLE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.GONE);
        String videoFilePath = ResourceLoader.getVideoFilePath(videoUrl);
        if (!TextUtils.isEmpty(videoFilePath)) {
            File videoFile = new File(videoFilePath);
            if (videoFile.exists()) {
                gvView.setVideoFromSD(videoFilePath);
            } else {
                LogUtil.logInfoWithTag(TAG, "本地文件 " + videoFilePath + " 不存在，从 " + videoUrl + " 开始下载");
                downVideo(videoUrl, videoFilePath);
            }
        } else {
            LogUtil.logInfoWithTag(TAG, "本地文件 " + videoFilePath + " 不存在，从 " + videoUrl + " 开始下载");
            downVideo(videoUrl, videoFilePath);
        }
        // The listeners are attached after playback is requested. The end listener performs the
        // same reset, remove, hide and advance sequence as the other players.
        gvView.setOnVideoStartedListener(() -> {
        });
        gvView.setOnVideoEndedListener(() -> {
            endAndPlayNext();
        });
    }

    /**
     * Track the one download whose result this view still wants; clear() and the next downVideo
     * detach it.
     */
    private VideoDownLoader.OnDownloadListener currentDownloadListener;
    private String currentDownloadUrl;

    /**
     * Only one download listener is kept. Starting a new one detaches the previous URL's listener,
     * so only the most recent request can start a video.
     */
    private void downVideo(String url, String savePath) {
        if (currentDownloadUrl != null) {
            VideoDownLoader.getInstance().clearListener(currentDownloadUrl);
        }

        currentDownloadUrl = url;
        currentDownloadListener = new VideoDownLoader.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String urlKey) {
                // gvView is read when the download finishes. If it is missing, only the flags are
                // cleared.
                if (gvView == null) {
                    allAnimStatusFalse();
                    return;
                }
                // Posting to the view's queue runs the file playback on the UI thread on a later
                // loop pass instead of inside the download callback.
                gvView.postDelayed(() -> {
                    gvView.setVideoFromSD(savePath);
                }, 0);
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                // A failed download ends the item on the main thread: the flags are cleared, the
                // view is emptied and hidden, and the next queued item starts.
                handler.post(() -> {
                    endAndPlayNext();
                });
            }
        };
        VideoDownLoader.getInstance().downloadString(url, currentDownloadListener);
    }


    /**
     * Shows only the SVGA player and plays the URL once. The completion object receives the loaded
     * entity, and the finish callback advances the queue.
     */
    private void setLocalSVGA(String svgaUrl) {
        webp_view.setVisibility(View.GONE);
        gvView.setVisibility(View.GONE);
        pagView.setVisibility(View.GONE);
        svgaView.setVisibility(View.VISIBLE);
        // The parser is created once and reused for every SVGA item.
        if (mSVGAParser == null) {
            mSVGAParser = new SVGAParser(getContext());
        }
        svgaView.setLoops(1);
        URL url = null;
        // A malformed URL leaves url null; the following check then clears the flags and moves
        // straight to the next item.
        try {
            url = new URL(svgaUrl);
        } catch (MalformedURLException e) {
            allAnimStatusFalse();
        }
        if (url == null) {
            allAnimStatusFalse();
            nextAnimation();
            return;
        }
        // The completion holds this view only weakly, so a pending load does not keep a discarded
        // view alive.
        mSVGAParser.decodeFromURL(url, new RoomWebpAnimationView.SVGAParseCompletionImpl(this), null);
        svgaView.setCallback(new SVGACallback() {
            public void onPause() {
            }

            @Override
            public void onFinished() {
                allAnimStatusFalse();
                removeAllViews();
                if (mView != null) {
                    setVisibility(View.GONE);
                }
                nextAnimation();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(final int frame, final double percentage) {

            }

        });
    }

    /**
     * Receives the SVGA load result. A view that has already been collected is ignored.
     */
    public static class SVGAParseCompletionImpl implements SVGAParser.ParseCompletion {

        private final WeakReference<RoomWebpAnimationView> viewRef;

        public SVGAParseCompletionImpl(RoomWebpAnimationView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void onComplete(@NotNull final SVGAVideoEntity videoItem) {
            RoomWebpAnimationView view = viewRef.get();
            if (view != null) {
                if (view.svgaView != null) {
                    // The entity is wrapped in an SVGADrawable and set on the current svgaView
                    // before svgaView.startAnimation() is called.
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    view.svgaView.setImageDrawable(drawable);
                    view.svgaView.startAnimation();
                } else {
                    view.allAnimStatusFalse();
                }
            }
        }

        @Override
        public void onError() {
            RoomWebpAnimationView view = viewRef.get();
            if (view != null) {
                view.endAndPlayNext();
            }
        }
    }

    /**
     * Shows only the webp image view and loads the URL through Glide. The listener decides when
     * the item ends.
     */
    private void setNetWebp(String webpUrl, int mWebpMillisecond) {
        webp_view.setVisibility(View.VISIBLE);
        gvView.setVisibility(View.GONE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.GONE);
        GlideLoader.loadWithListener(getContext(), webpUrl, webp_view, new NetWebpRequestListener(this, mWebpMillisecond));
    }

    private void setLocalWebp(String webpUrl, String currentWebpFilePath, final int mWebpMillisecond) {
        webp_view.setVisibility(View.VISIBLE);
        gvView.setVisibility(View.GONE);
        svgaView.setVisibility(View.GONE);
        pagView.setVisibility(View.GONE);
        Uri webpUri = Uri.parse("file://" + currentWebpFilePath);
        GlideLoader.loadWithListener(getContext(), webpUri.toString(), webp_view, new LocalWebpRequestListener(this, currentWebpFilePath, webpUrl, mWebpMillisecond));
    }

    /**
     * A failed network load ends the item at once and advances the queue. A successful load starts
     * the timed two-message teardown after the item's duration.
     */
    public static class NetWebpRequestListener implements RequestListener<Drawable> {

        private final WeakReference<RoomWebpAnimationView> viewRef;

        private final int mWebpMillisecond;

        public NetWebpRequestListener(RoomWebpAnimationView view, int mWebpMillisecond) {
            this.viewRef = new WeakReference<>(view);
            this.mWebpMillisecond = mWebpMillisecond;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            RoomWebpAnimationView view = viewRef.get();
            if (view != null) {
                view.removeAllViews();
                view.setVisibility(View.GONE);
                view.allAnimStatusFalse();
                view.nextAnimation();
            }
            // Returning false lets Glide carry on with its own handling of the request for the
            // target.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            RoomWebpAnimationView view = viewRef.get();
            if (view != null && view.handler != null) {
                // Example: with 5000 ms, message 1 hides the view after 5 s and the next item
                // starts about 1.5 s later from message 2.
                view.handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
            }
            return false;
        }
    }

    /**
     * Carries the file path, source URL and duration so a failed local load can fall back to the
     * network with the same timing.
     */
    public static class LocalWebpRequestListener implements RequestListener<Drawable> {

        private final WeakReference<RoomWebpAnimationView> viewRef;
        private final String filePath;
        private final String webpUrl;
        private final int mWebpMillisecond;

        public LocalWebpRequestListener(RoomWebpAnimationView view, String filePath, String webpUrl, int mWebpMillisecond) {
            this.viewRef = new WeakReference<>(view);
            this.filePath = filePath;
            this.webpUrl = webpUrl;
            this.mWebpMillisecond = mWebpMillisecond;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // The cached file is deleted before retrying, because it could not be loaded.
            ResourceLoader.deleteFile(filePath);
            RoomWebpAnimationView view = viewRef.get();
            if (view != null) {
                view.setNetWebp(webpUrl, mWebpMillisecond);
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            RoomWebpAnimationView view = viewRef.get();
            if (view != null && view.handler != null) {
                // On success this behaves like the network listener, scheduling message 1 after
                // the item's duration.
                view.handler.sendEmptyMessageDelayed(1, mWebpMillisecond);
            }
            return false;
        }
    }
}
