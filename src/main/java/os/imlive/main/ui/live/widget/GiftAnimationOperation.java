/*
 * Queues incoming live gifts and plays them on two item views, while also placing combo counters
 * and full-width video effects in two overlay FrameLayouts. showGiftAnimation puts gifts on a
 * blocking queue and posts giftProcessorRunnable to a main-looper MyHandler. The runnable peeks at
 * the head, asks judgeView whether a view can take it, then removes it and sends
 * MSG_PROCESS_GIFT_ITEM, so showGiftAnimationReal chooses view2 or view1 on the UI thread. The
 * item views call back into addRewardAnimation, which reuses or creates a MultipleView10 or
 * MultipleView500 per slot and may start a GiftVideoView that MSG_REMOVE_WEBP_VIEW later removes.
 * The activity and all views are held through WeakReferences, and clearAnimation tears everything
 * down.
 */
package os.imlive.main.ui.live.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import os.imlive.main.data.im.payload.live.LiveGift;
import os.imlive.main.giftplayer.GiftVideoView;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.util.DensityUtil;

/**
 * 礼物动画控制器
 */
public class GiftAnimationOperation {

    /**
     * Used by the Log.e calls in addRewardAnimation that trace the stored and freshly computed top
     * margins.
     */
    private final String TAG = GiftAnimationOperation.class.getSimpleName();
    /**
     * Held weakly so this controller does not keep the activity alive; the getters return null
     * once it is collected or once clearAnimation drops the reference, and callers return early on
     * null.
     */
    private WeakReference<FragmentActivity> fragmentActivityRef;
    private WeakReference<GiftAnimationItemView> giftAnimationItemView1Ref, giftAnimationItemView2Ref;
    /**
     * giftRewardAnimationRl hosts the combo counter views and giftRewardWebpRl hosts the
     * GiftVideoView effects.
     */
    private WeakReference<FrameLayout> giftRewardAnimationRlRef, giftRewardWebpRlRef;
    /**
     * Created by initHandler and set to null by clearAnimation, so every use checks for null
     * first.
     */
    private MyHandler handler;
    /**
     * Per-slot combo views, created lazily in addRewardAnimation; the weak reference here does not
     * keep them alive, but the FrameLayout they are added to does while they stay attached.
     */
    private WeakReference<MultipleView500> multipleView500_0Ref,
            multipleView500_1Ref;
    private WeakReference<MultipleView10> multipleView10_0Ref,
            multipleView10_1Ref;
    /**
     * Incremented for each video view added and used as its key in viewMap.
     */
    private int viewId;
    /**
     * No capacity is given, so put never waits for space; showGiftAnimation fills it,
     * giftProcessorRunnable drains it, and reset or clearAnimation empty it.
     */
    private final BlockingQueue<LiveGift> giftQueue = new LinkedBlockingQueue<>();

    /**
     * Video views by viewId, kept until MSG_REMOVE_WEBP_VIEW removes them from both the map and
     * their parent.
     */
    private final Map<Integer, View> viewMap = new HashMap<>();
    //表示当前是否处理完毕
    private boolean isEnd = true;
    /**
     * Last topMargin applied to each combo slot (index 0 or 1, hundred or ten series);
     * addRewardAnimation compares it with a fresh value to decide whether new layout params are
     * needed, and it stays 0 until the first placement.
     */
    private int index0Height100 = 0, index1Height100 = 0, index0Height10 = 0, index1Height10 = 0;

    // 标志字段，用于记录当前是否正在处理队列
    private boolean isProcessingGifts = false;
    /**
     * Guards isProcessingGifts together with the end-of-pass check in run(); a gift added while a
     * pass is finishing either makes that pass repost itself or finds the flag cleared and starts
     * a new pass, so it is not left unprocessed.
     */
    private final Object queueLock = new Object();

    /**
     * Bound to the main looper, so handleMessage and posted runnables run on the UI thread
     * whichever thread posts them; the controller is held weakly so queued messages do not keep it
     * reachable.
     */
    public static class MyHandler extends Handler {
        /**
         * MSG_REMOVE_WEBP_VIEW carries a viewId in arg1; MSG_PROCESS_GIFT_ITEM carries a LiveGift
         * in obj.
         */
        public static final int MSG_REMOVE_WEBP_VIEW = 5, MSG_PROCESS_GIFT_ITEM = 10;
        private final WeakReference<GiftAnimationOperation> giftAnimationOperationWeakReference;

        /**
         * Private, so instances come only from initHandler.
         */
        private MyHandler(GiftAnimationOperation giftAnimationOperation) {
            super(Looper.getMainLooper());
            giftAnimationOperationWeakReference = new WeakReference<>(giftAnimationOperation);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // A message that arrives after the controller was collected, or while the activity is
            // finishing, is dropped, including a pending gift.
            final GiftAnimationOperation giftAnimationOperation = giftAnimationOperationWeakReference.get();
            if (null == giftAnimationOperation) {
                return;
            }
            final Activity activity = giftAnimationOperation.getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_REMOVE_WEBP_VIEW:
                    // Removed from the map even if the parent layout is gone, so the map does not
                    // hold on to the view.
                    View view = giftAnimationOperation.viewMap.remove(msg.arg1);
                    ViewGroup viewGroup = giftAnimationOperation.getRewardWebpRl();
                    if ((null != view) && (null != viewGroup)) {
                        viewGroup.removeView(view);
                    }
                    // Reopens the gate checked in addRewardAnimation (isWbp && isEnd) so a later
                    // hundred-series combo may start another video; this runs even when no view
                    // was found for the id.
                    giftAnimationOperation.isEnd = true;
                    break;
                case MSG_PROCESS_GIFT_ITEM:
                    // The instanceof test already rejects null, so the null check adds nothing.
                    if (null != msg.obj && msg.obj instanceof LiveGift) {
                        giftAnimationOperation.showGiftAnimationReal((LiveGift) msg.obj);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Both item views must be non-null because setHost is called on them directly.
     */
    public GiftAnimationOperation(GiftAnimationItemView giftAnimationItemView1,
                                  GiftAnimationItemView giftAnimationItemView2,
                                  FragmentActivity fragmentActivity,
                                  FrameLayout giftRewardAnimationRl,
                                  FrameLayout giftRewardWebpRl) {
        fragmentActivityRef = new WeakReference<>(fragmentActivity);
        giftAnimationItemView1Ref = new WeakReference<>(giftAnimationItemView1);
        giftAnimationItemView2Ref = new WeakReference<>(giftAnimationItemView2);
        giftRewardAnimationRlRef = new WeakReference<>(giftRewardAnimationRl);
        giftRewardWebpRlRef = new WeakReference<>(giftRewardWebpRl);
        // Both item views share one listener, so combo callbacks from either land in
        // addRewardAnimation, whose index argument picks the slot.
        final GiftAnimationItemView.MultipleAnimationListener multipleAnimationListener = this::addRewardAnimation;
        giftAnimationItemView1.setHost(1, multipleAnimationListener);
        giftAnimationItemView2.setHost(0, multipleAnimationListener);
        initHandler();
        // Posts one processor pass at once; with an empty queue that pass only clears
        // isProcessingGifts again.
        check();
    }

    /**
     * 跳跳堂效果
     */
    private void addRewardAnimation(int num, int index, boolean isWbp) {
        // Places and starts the combo counter for one slot: num below 100 uses MultipleView10 at
        // 86dp from the left, 100 and above uses MultipleView500 at 6dp; slot 0 is positioned from
        // getHeight2 and slot 1 from getHeight1 of the activity's fragment.
        FrameLayout frameLayout = getRewardAnimationRl();
        FragmentActivity fragmentActivity = getActivity();
        if (null == frameLayout
                || null == fragmentActivity
                || fragmentActivity.isFinishing()) {
            return;
        }
        // The overlay may have been hidden, so it is shown before any counter is added to it.
        if (frameLayout.getVisibility() == View.GONE) {
            frameLayout.setVisibility(View.VISIBLE);
        }
        // Example: num 99 goes to the ten-series views, num 100 to the hundred-series views.
        if (num < 100) {
            if (index == 0) {
                //十连动画第一个位置
                MultipleView10 view = null;
                if (null != multipleView10_0Ref) {
                    view = multipleView10_0Ref.get();
                }
                // The view is null on first use, after collection, or after clearAnimation drops
                // the reference; a new one is then created and added.
                if (null == view) {
                    view = new MultipleView10(fragmentActivity);
                    multipleView10_0Ref = new WeakReference<>(view);
                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    //左上角显示
                    params.gravity = Gravity.TOP;
                    params.leftMargin = DensityUtil.dp2px(86);
                    if (fragmentActivity instanceof LivePlayActivity) {
                        LivePlayActivity livePlayActivity = (LivePlayActivity) fragmentActivity;
                        int height2 = livePlayActivity.getFragment().getHeight2();
                        // The ten-series counter sits 40dp below height2, and the value is
                        // remembered for later comparison; for any other activity type topMargin
                        // stays 0.
                        params.topMargin = index0Height10 = height2 + DensityUtil.dp2px(40);
                    } else if (fragmentActivity instanceof LivePushActivity) {
                        LivePushActivity livePushActivity = (LivePushActivity) fragmentActivity;
                        int height2 = livePushActivity.getFragment().getHeight2();
                        params.topMargin = index0Height10 = height2 + DensityUtil.dp2px(40);
                    }
                    view.setLayoutParams(params);
                    frameLayout.addView(view, params);
                } else {
                    // Example: the stored margin is 420 and height2 is now 350 with dp2px(40)
                    // giving 120, so heightAfter is 470; they differ and fresh params are applied.
                    // With equal values the layout is left untouched.
                    int heightAfter = 0;
                    if (fragmentActivity instanceof LivePlayActivity) {
                        LivePlayActivity livePlayActivity = (LivePlayActivity) fragmentActivity;
                        int height2 = livePlayActivity.getFragment().getHeight2();
                        heightAfter = height2 + DensityUtil.dp2px(40);
                    } else if (fragmentActivity instanceof LivePushActivity) {
                        LivePushActivity livePushActivity = (LivePushActivity) fragmentActivity;
                        int height2 = livePushActivity.getFragment().getHeight2();
                        heightAfter = height2 + DensityUtil.dp2px(40);
                    }
                    Log.e(TAG, "10_0--index0Height10=" + index0Height10 + "--heightAfter=" + heightAfter);
                    if (index0Height10 != heightAfter) {
                        FrameLayout.LayoutParams params =
                                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        //左上角显示
                        params.gravity = Gravity.TOP;
                        params.leftMargin = DensityUtil.dp2px(86);
                        if (fragmentActivity instanceof LivePlayActivity) {
                            LivePlayActivity livePlayActivity = (LivePlayActivity) fragmentActivity;
                            int height2 = livePlayActivity.getFragment().getHeight2();
                            params.topMargin = index0Height10 = height2 + DensityUtil.dp2px(40);
                        } else if (fragmentActivity instanceof LivePushActivity) {
                            LivePushActivity livePushActivity = (LivePushActivity) fragmentActivity;
                            int height2 = livePushActivity.getFragment().getHeight2();
                            params.topMargin = index0Height10 = height2 + DensityUtil.dp2px(40);
                        }
                        view.setLayoutParams(params);
                    }
                }
                // Runs whether or not the params changed, so every callback restarts the counter
                // with the new num.
                view.startAnimation(num, fragmentActivity);
            } else if (index == 1) {
                //十连动画第二个位置
                MultipleView10 view = null;
                if (null != multipleView10_1Ref) {
                    view = multipleView10_1Ref.get();
                }
                if (null == view) {
                    view = new MultipleView10(fragmentActivity);
                    multipleView10_1Ref = new WeakReference<>(view);
                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    //左上角显示
                    params.gravity = Gravity.TOP;
                    params.leftMargin = DensityUtil.dp2px(86);
                    if (fragmentActivity instanceof LivePlayActivity) {
                        LivePlayActivity livePlayActivity = (LivePlayActivity) fragmentActivity;
                        int height1 = livePlayActivity.getFragment().getHeight1();
                        // Slot 1 uses getHeight1 with the same 40dp offset.
                        params.topMargin = index1Height10 = height1 + DensityUtil.dp2px(40);
                    } else if (fragmentActivity instanceof LivePushActivity) {
                        LivePushActivity livePushActivity = (LivePushActivity) fragmentActivity;
                        int height1 = livePushActivity.getFragment().getHeight1();
                        params.topMargin = index1Height10 = height1 + DensityUtil.dp2px(40);
                    }
                    view.setLayoutParams(params);
                    // addView without params uses the ones set on the view just before.
                    frameLayout.addView(view);
                } else {
                    int heightAfter = 0;
                    if (fragmentActivity instanceof LivePlayActivity) {
                        LivePlayActivity livePlayActivity = (LivePlayActivity) fragmentActivity;
                        int height1 = livePlayActivity.getFragment().getHeight1();
                        heightAfter = height1 + DensityUtil.dp2px(40);
                    } else if (fragmentActivity instanceof LivePushActivity) {
                        LivePushActivity livePushActivity = (LivePushActivity) fragmentActivity;
                        int height1 = livePushActivity.getFragment().getHeight1();
                        heightAfter = height1 + DensityUtil.dp2px(40);
                    }
                    Log.e(TAG, "10_1--index1Height10=" + index1Height10 + "--heightAfter=" + heightAfter);
                    // Same comparison as slot 0, but against index1Height10 and getHeight1.
                    if (index1Height10 != heightAfter) {
                        FrameLayout.LayoutParams params =
                                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        //左上角显示
                        params.gravity = Gravity.TOP;
                        params.leftMargin = DensityUtil.dp2px(86);
                        if (fragmentActivity instanceof LivePlayActivity) {
                            LivePlayActivity livePlayActivity = (LivePlayActivity) fragmentActivity;
                            int height1 = livePlayActivity.getFragment().getHeight1();
                            params.topMargin = index1Height10 = height1 + DensityUtil.dp2px(40);
                        } else if (fragmentActivity instanceof LivePushActivity) {
                            LivePushActivity livePushActivity = (LivePushActivity) fragmentActivity;
                            int height1 = livePushActivity.getFragment().getHeight1();
                            params.topMargin = index1Height10 = height1 + DensityUtil.dp2px(40);
                        }
                        view.setLayoutParams(params);
                    }
                }
                view.startAnimation(num, fragmentActivity);
            }
        } else {
            // num of 100 or more.
            if (index == 0) {
                //百连动画第一个位置
                MultipleView500 view = null;
                if (null != multipleView500_0Ref) {
                    view = multipleView500_0Ref.get();
                }
                if (null == view) {
                    view = new MultipleView500(fragmentActivity);
                    multipleView500_0Ref = new WeakReference<>(view);
                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    //左上角显示
                    params.gravity = Gravity.TOP;
                    params.leftMargin = DensityUtil.dp2px(6);
                    if (fragmentActivity instanceof LivePlayActivity) {
                        LivePlayActivity livePlayActivity = (LivePlayActivity) fragmentActivity;
                        int height2 = livePlayActivity.getFragment().getHeight2();
                        // The hundred-series counter sits 18dp above height2, unlike the
                        // ten-series one, which sits below.
                        params.topMargin = index0Height100 = height2 - DensityUtil.dp2px(18);
                    } else if (fragmentActivity instanceof LivePushActivity) {
                        LivePushActivity livePushActivity = (LivePushActivity) fragmentActivity;
                        int height2 = livePushActivity.getFragment().getHeight2();
                        params.topMargin = index0Height100 = height2 - DensityUtil.dp2px(18);
                    }
                    view.setLayoutParams(params);
                    frameLayout.addView(view);
                } else {
                    int heightAfter = 0;
                    if (fragmentActivity instanceof LivePlayActivity) {
                        LivePlayActivity livePlayActivity = (LivePlayActivity) fragmentActivity;
                        int height2 = livePlayActivity.getFragment().getHeight2();
                        heightAfter = height2 - DensityUtil.dp2px(18);
                    } else if (fragmentActivity instanceof LivePushActivity) {
                        LivePushActivity livePushActivity = (LivePushActivity) fragmentActivity;
                        int height2 = livePushActivity.getFragment().getHeight2();
                        heightAfter = height2 - DensityUtil.dp2px(18);
                    }
                    Log.e(TAG, "100_0--index0Height100=" + index0Height100 + "--heightAfter=" + heightAfter);
                    // Layout is replaced only when the recomputed margin differs from
                    // index0Height100.
                    if (index0Height100 != heightAfter) {
                        FrameLayout.LayoutParams params =
                                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        //左上角显示
                        params.gravity = Gravity.TOP;
                        params.leftMargin = DensityUtil.dp2px(6);
                        if (fragmentActivity instanceof LivePlayActivity) {
                            LivePlayActivity livePlayActivity = (LivePlayActivity) fragmentActivity;
                            int height2 = livePlayActivity.getFragment().getHeight2();
                            params.topMargin = index0Height100 = height2 - DensityUtil.dp2px(18);
                        } else if (fragmentActivity instanceof LivePushActivity) {
                            LivePushActivity livePushActivity = (LivePushActivity) fragmentActivity;
                            int height2 = livePushActivity.getFragment().getHeight2();
                            params.topMargin = index0Height100 = height2 - DensityUtil.dp2px(18);
                        }
                        view.setLayoutParams(params);
                    }
                }
                // Only slot 0 of the hundred series can start a video; clearing isEnd makes
                // further calls skip the video until MSG_REMOVE_WEBP_VIEW sets it again.
                if (isWbp && isEnd) {
                    isEnd = false;
                    // Argument 0 selects the 518dp height in addWbpImg.
                    addWbpImg(0);
                }
                view.startAnimation(num, fragmentActivity);
            } else if (index == 1) {
                //百连动画第二个位置
                MultipleView500 view = null;
                if (null != multipleView500_1Ref) {
                    view = multipleView500_1Ref.get();
                }
                if (null == view) {
                    view = new MultipleView500(fragmentActivity);
                    multipleView500_1Ref = new WeakReference<>(view);
                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    //左上角显示
                    params.gravity = Gravity.TOP;
                    params.leftMargin = DensityUtil.dp2px(6);
                    if (fragmentActivity instanceof LivePlayActivity) {
                        LivePlayActivity livePlayActivity = (LivePlayActivity) fragmentActivity;
                        int index1Height = livePlayActivity.getFragment().getHeight1();
                        // Slot 1 of the hundred series is positioned from getHeight1 and never
                        // starts a video.
                        params.topMargin = index1Height100 = index1Height - DensityUtil.dp2px(18);
                    } else if (fragmentActivity instanceof LivePushActivity) {
                        LivePushActivity livePushActivity = (LivePushActivity) fragmentActivity;
                        int index1Height = livePushActivity.getFragment().getHeight1();
                        params.topMargin = index1Height100 = index1Height - DensityUtil.dp2px(18);
                    }
                    view.setLayoutParams(params);
                    frameLayout.addView(view);
                } else {
                    int heightAfter = 0;
                    if (fragmentActivity instanceof LivePlayActivity) {
                        LivePlayActivity livePlayActivity = (LivePlayActivity) fragmentActivity;
                        int index1Height = livePlayActivity.getFragment().getHeight1();
                        heightAfter = index1Height - DensityUtil.dp2px(18);
                    } else if (fragmentActivity instanceof LivePushActivity) {
                        LivePushActivity livePushActivity = (LivePushActivity) fragmentActivity;
                        int index1Height = livePushActivity.getFragment().getHeight1();
                        heightAfter = index1Height - DensityUtil.dp2px(18);
                    }
                    Log.e(TAG, "100_1--index1Height100=" + index1Height100 + "--heightAfter=" + heightAfter);
                    // Layout is replaced only when the recomputed margin differs from
                    // index1Height100.
                    if (index1Height100 != heightAfter) {
                        FrameLayout.LayoutParams params =
                                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        //左上角显示
                        params.gravity = Gravity.TOP;
                        params.leftMargin = DensityUtil.dp2px(6);
                        if (fragmentActivity instanceof LivePlayActivity) {
                            LivePlayActivity livePlayActivity = (LivePlayActivity) fragmentActivity;
                            int index1Height = livePlayActivity.getFragment().getHeight1();
                            params.topMargin = index1Height100 = index1Height - DensityUtil.dp2px(18);
                        } else if (fragmentActivity instanceof LivePushActivity) {
                            LivePushActivity livePushActivity = (LivePushActivity) fragmentActivity;
                            int index1Height = livePushActivity.getFragment().getHeight1();
                            params.topMargin = index1Height100 = index1Height - DensityUtil.dp2px(18);
                        }
                        view.setLayoutParams(params);
                    }
                }
                view.startAnimation(num, fragmentActivity);
            }
        }
    }

    /**
     * Adds a GiftVideoView at the bottom of the webp overlay; num picks its height: 0 gives 518dp,
     * 2 gives 442dp, anything else gives 500dp.
     */
    private void addWbpImg(int num) {
        ViewGroup viewGroup = getRewardWebpRl();
        FragmentActivity fragmentActivity = getActivity();
        if (null == viewGroup
                || null == fragmentActivity
                || fragmentActivity.isFinishing()) {
            return;
        }
        // When the overlay already has three children, no view is added.
        if (viewGroup.getChildCount() < 3) {
            // Incremented before the put, so each new view gets a key not used before.
            viewId++;
            GiftVideoView giftVideoView = new GiftVideoView(fragmentActivity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ScreenUtils.getScreenWidth(),
                    num == 0 ? DensityUtil.dp2px(518) : (num == 2 ? DensityUtil.dp2px(442) :
                            DensityUtil.dp2px(500)));
            // Pinned to the bottom edge and lifted by 32dp.
            params.gravity = Gravity.BOTTOM;
            params.bottomMargin = DensityUtil.dp2px(32);
            viewGroup.addView(giftVideoView, params);
            viewMap.put(viewId, giftVideoView);
            giftVideoView.setOnVideoStartedListener(() -> {

            });
            // Removal goes through the handler 100ms later, so the view is detached on the UI
            // thread; arg1 takes the value the viewId field has when this callback runs.
            giftVideoView.setOnVideoEndedListener(() -> {
                Message msg = new Message();
                msg.what = MyHandler.MSG_REMOVE_WEBP_VIEW;
                msg.arg1 = viewId;
                if (null != handler) {
                    handler.sendMessageDelayed(msg, 100);
                }
            });
        }
    }

    /**
     * Makes sure a handler exists, then posts a processor pass unless one is running; unlike
     * startProcessingGiftQueue it posts even when the queue is empty.
     */
    private void check() {
        if (null == handler) {
            initHandler();
        }

        if (!isProcessingGifts && handler != null) { // 检查是否已经在处理并且handler可用
            isProcessingGifts = true;
            handler.post(giftProcessorRunnable);
        }
    }

    /**
     * Stops the animation of each combo view that still exists; the views stay attached to their
     * layout.
     */
    private void clearMultipleViewAnimation() {
        MultipleView500 multipleView500_0, multipleView500_1;
        MultipleView10 multipleView10_0, multipleView10_1;
        if (null != multipleView500_0Ref) {
            multipleView500_0 = multipleView500_0Ref.get();
        } else {
            multipleView500_0 = null;
        }
        if (null != multipleView500_1Ref) {
            multipleView500_1 = multipleView500_1Ref.get();
        } else {
            multipleView500_1 = null;
        }
        if (null != multipleView10_0Ref) {
            multipleView10_0 = multipleView10_0Ref.get();
        } else {
            multipleView10_0 = null;
        }
        if (null != multipleView10_1Ref) {
            multipleView10_1 = multipleView10_1Ref.get();
        } else {
            multipleView10_1 = null;
        }
        if (null != multipleView500_0) {
            multipleView500_0.clearAnimation();
        }
        if (null != multipleView500_1) {
            multipleView500_1.clearAnimation();
        }
        if (null != multipleView10_0) {
            multipleView10_0.clearAnimation();
        }
        if (null != multipleView10_1) {
            multipleView10_1.clearAnimation();
        }
    }

    /**
     * Like the getters below, returns null once clearAnimation has dropped the reference or the
     * target has been collected.
     */
    private FragmentActivity getActivity() {
        return fragmentActivityRef != null ? fragmentActivityRef.get() : null;
    }

    private GiftAnimationItemView getItemView1() {
        return giftAnimationItemView1Ref != null ? giftAnimationItemView1Ref.get() : null;
    }

    private GiftAnimationItemView getItemView2() {
        return giftAnimationItemView2Ref != null ? giftAnimationItemView2Ref.get() : null;
    }

    private FrameLayout getRewardAnimationRl() {
        return giftRewardAnimationRlRef != null ? giftRewardAnimationRlRef.get() : null;
    }

    private FrameLayout getRewardWebpRl() {
        return giftRewardWebpRlRef != null ? giftRewardWebpRlRef.get() : null;
    }

    /**
     * Has no effect when a handler already exists.
     */
    private void initHandler() {
        if (handler == null) {
            handler = new MyHandler(this);
        }
    }

    /**
     * 判断View的显示逻辑
     */
    private void judgeSecondView(LiveGift entryNotice) {
        // Called from showGiftAnimationReal when view2 is busy with a different gift. Here a view
        // is busy when it is visible and its animationState is neither 3 nor 4, and a gift matches
        // when both gid and user uid are equal.
        final GiftAnimationItemView view1 = getItemView1();
        final GiftAnimationItemView view2 = getItemView2();
        if (null == view1 || null == view2) {
            return;
        }
        // view1 busy: the gift is applied only if it matches view1, continuing that combo with
        // setContent(..., true).
        if (view1.getVisibility() == View.VISIBLE
                && view1.animationState != 3
                && view1.animationState != 4) {
            if (null != view1.getLiveGift()
                    && (view1.getLiveGift().getGid()
                    == entryNotice.getGid()
                    && view1.getLiveGift().getUser().getUid() == entryNotice.getUser().getUid())) {
                if (null != view2.getLiveGift()
                        && (view2.getLiveGift().getGid()
                        == entryNotice.getGid()
                        && view2.getLiveGift().getUser().getUid() == entryNotice.getUser().getUid())) {
                    //只有一个View可以显示，直接显示在view2
                    view2.setContent(entryNotice, true);
                } else {
                    view1.setContent(entryNotice, true);
                }
            }
        } else {
            // view1 idle: a match on view2 continues view2's combo, otherwise view1 is shown with
            // the gift as a new entry.
            if (null != view2.getLiveGift()
                    && (view2.getLiveGift().getGid()
                    == entryNotice.getGid()
                    && view2.getLiveGift().getUser().getUid() == entryNotice.getUser().getUid())) {
                view2.setContent(entryNotice, true);
            } else {
                view1.setVisibility(View.VISIBLE);
                view1.setContent(entryNotice, false);
            }
        }
    }

    /**
     * 判断View显示逻辑
     * 返回true：表示可以显示
     * 返回false：表示不可显示
     */
    private boolean judgeView(LiveGift entryNotice) {
        // Returns false only when both views are busy and neither matches. Example: view2 busy
        // with gid 7 uid 1, view1 busy with gid 8 uid 2; an incoming gid 9 uid 3 gives false and
        // stays queued, while gid 8 uid 2 gives true. A missing view2, or a busy view2 with view1
        // missing, gives true.
        final GiftAnimationItemView view1 = getItemView1();
        final GiftAnimationItemView view2 = getItemView2();
        //只要有一个没动画，直接返回true
        if (null != view2
                && view2.getVisibility() == View.VISIBLE
                && view2.animationState != 3
                && view2.animationState != 4) {
            if (null != view2.getLiveGift()
                    && (view2.getLiveGift().getGid() == entryNotice.getGid()
                    && view2.getLiveGift().getUser().getUid() == entryNotice.getUser().getUid())) {
                return true;
            }
            if (null != view1
                    && view1.getVisibility() == View.VISIBLE
                    && view1.animationState != 3
                    && view1.animationState != 4) {
                if (null != view1.getLiveGift()
                        && (view1.getLiveGift().getGid() == entryNotice.getGid()
                        && view1.getLiveGift().getUser().getUid() == entryNotice.getUser().getUid())) {
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * One pass shows at most one gift, then reposts itself while the queue is non-empty.
     */
    private final Runnable giftProcessorRunnable = new Runnable() {
        @Override
        public void run() {
            FragmentActivity host = getActivity();
            // With the activity gone, the flag is cleared under the lock and the pass stops;
            // queued gifts stay in the queue.
            if (host == null || host.isFinishing()) {
                // Activity 已经不存在了，或者正在销毁，停止处理并重置状态
                synchronized (queueLock) {
                    isProcessingGifts = false;
                }
                return;
            }

            try { // 根据条件从队列中获取礼物并显示，或者重新调度，确保使用非阻塞的方式
                // peek leaves a gift that cannot be shown yet at the head, so later gifts do not
                // overtake it.
                LiveGift entryNotice = giftQueue.peek(); // 查看队列头部的物品，但不里面移除它

                if (entryNotice != null && judgeView(entryNotice)) {
                    // take removes the head element that peek just inspected.
                    LiveGift take = giftQueue.take(); // 从队列中移除并返回

                    if (handler != null) {
                        Message message = Message.obtain();
                        message.what = MyHandler.MSG_PROCESS_GIFT_ITEM;
                        message.obj = take;
                        // This message is queued before the repost below, so showGiftAnimationReal
                        // updates the view states before the next pass calls judgeView.
                        handler.sendMessage(message);
                    }
                }
            } catch (Exception e) {
                // 处理可能的异常，例如中断异常
            }

            // 严格的队列处理循环
            synchronized (queueLock) {
                // The activity is read again under the lock because it may have begun finishing
                // during this pass.
                host = getActivity();
                if (!giftQueue.isEmpty() && host != null && !host.isFinishing()) {
                    if (handler != null) {
                        // While gifts remain, a head that judgeView rejects is retried on every
                        // pass until a view frees up.
                        handler.post(this); // 再次调度此处理程序
                    } else {
                        isProcessingGifts = false; // 确保在 handler 失效时复原状态
                    }
                } else {
                    // Queue drained or activity gone: the flag is cleared so the next
                    // showGiftAnimation starts a new pass.
                    isProcessingGifts = false;
                }
            }
        }
    };

    /**
     * Starts a pass only when none is running and there is something to process.
     */
    private void startProcessingGiftQueue() {
        synchronized (queueLock) {
            if (!isProcessingGifts && !giftQueue.isEmpty()) {
                isProcessingGifts = true;
                if (handler != null) {
                    handler.post(giftProcessorRunnable);
                } else {
                    // Without a handler nothing can be posted, so the flag is restored to let a
                    // later call try again.
                    isProcessingGifts = false; // 防止handler为null时状态不会复原
                }
            }
        }
    }

    /**
     * Full teardown: processing stops first so no pass runs while the queue and views are cleared.
     * After this the handler is null and every getter returns null, so the other methods return
     * early.
     */
    public void clearAnimation() {
        stopProcessingGiftQueue();
        if (null != handler) {
            handler.removeCallbacks(giftProcessorRunnable);
            // Passing null also drops pending MSG_PROCESS_GIFT_ITEM and MSG_REMOVE_WEBP_VIEW
            // messages.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        giftQueue.clear();
        GiftAnimationItemView view1 = getItemView1();
        GiftAnimationItemView view2 = getItemView2();
        if (null != view1) {
            view1.clear();
        }
        if (null != view2) {
            view2.clear();
        }
        clearMultipleViewAnimation();
        fragmentActivityRef = null;
        giftAnimationItemView1Ref = null;
        giftAnimationItemView2Ref = null;
        giftRewardAnimationRlRef = null;
        giftRewardWebpRlRef = null;
        multipleView500_0Ref = null;
        multipleView10_0Ref = null;
        multipleView500_1Ref = null;
        multipleView10_1Ref = null;
    }

    /**
     * Lighter than clearAnimation: the handler and references are kept so processing can go on,
     * the queue and item views are cleared only when both item views still exist, and the combo
     * views are cleared in any case.
     */
    public void reset() {
        final GiftAnimationItemView view1 = getItemView1();
        final GiftAnimationItemView view2 = getItemView2();
        if ((null != view1) && (null != view2)) {
            giftQueue.clear();
            view1.clear();
            view2.clear();
        }
        clearMultipleViewAnimation();
    }

    /**
     * Synchronized on this, so it is serialised with showGiftAnimationSelf. If the thread is
     * interrupted the gift is not queued, and the interrupt flag is restored before returning.
     */
    public synchronized void showGiftAnimation(LiveGift gift) {
        try {
            giftQueue.put(gift); // 将新的礼物放入阻塞队列中
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        startProcessingGiftQueue();
    }

    /**
     * Invoked from MyHandler on the UI thread. view2 is checked first: a matching busy view2
     * continues its combo, and a busy view2 with another gift hands off to judgeSecondView.
     */
    public void showGiftAnimationReal(LiveGift entryNotice) {
        final GiftAnimationItemView view1 = getItemView1();
        final GiftAnimationItemView view2 = getItemView2();
        if (null == view1 || null == view2) {
            return;
        }
        if (view2.getVisibility() == View.VISIBLE
                && view2.animationState != 3
                && view2.animationState != 4) {
            if (null != view2.getLiveGift()
                    && (view2.getLiveGift().getGid()
                    == entryNotice.getGid()
                    && view2.getLiveGift().getUser().getUid() == entryNotice.getUser().getUid())) {
                view2.setContent(entryNotice, true);
            } else {
                judgeSecondView(entryNotice);
            }
        } else if (view1.getVisibility() == View.VISIBLE
                && view1.animationState != 3
                && view1.animationState != 4) {
            //这里判断礼物ID和UID是不是一样的，如果有数据就用这里
            //如果为空就走下面
            if (null != view1.getLiveGift()
                    && (view1.getLiveGift().getGid()
                    == entryNotice.getGid()
                    && view1.getLiveGift().getUser().getUid() == entryNotice.getUser().getUid())) {
                // view1 busy with the same gift and sender: its combo continues.
                view1.setContent(entryNotice, true);

            } else {
                // view1 busy with a different gift, view2 idle: view2 starts a new entry.
                view2.setVisibility(View.VISIBLE);
                view2.setContent(entryNotice, false);
            }
        } else {
            // Both views idle: view2 is used first.
            view2.setVisibility(View.VISIBLE);
            view2.setContent(entryNotice, false);
        }
    }

    /**
     * Skips the queue and judgeView and goes straight to view2 on the caller's thread.
     */
    public synchronized void showGiftAnimationSelf(LiveGift entryNotice) {
        showGiftAnimationRealSelf(entryNotice);
    }

    public void showGiftAnimationRealSelf(LiveGift entryNotice) {
        final GiftAnimationItemView view2 = getItemView2();
        if (null == view2) {
            return;
        }
        // A busy view2 is updated as a continuation even when its current gift differs; otherwise
        // it is shown fresh.
        if (view2.getVisibility() == View.VISIBLE
                && view2.animationState != 3
                && view2.animationState != 4) {
            view2.setContent(entryNotice, true);
        } else {
            view2.setVisibility(View.VISIBLE);
            view2.setContent(entryNotice, false);
        }
    }

    /**
     * Clears the flag and any posted processor pass; the queue is kept and MSG_PROCESS_GIFT_ITEM
     * messages already sent are still delivered, and a later showGiftAnimation starts processing
     * again.
     */
    public void stopProcessingGiftQueue() {
        synchronized (queueLock) {
            isProcessingGifts = false; // 停止处理新的礼物队伍
            if (handler != null) {
                handler.removeCallbacks(giftProcessorRunnable); // 清除队列处理的回调，防止继续处理
            }
        }
    }
}
