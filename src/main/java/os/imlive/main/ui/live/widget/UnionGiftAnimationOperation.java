/*
 * Queues incoming union gifts and shows each in one of two banner item views, merging a repeat of
 * the same gift id from the same sender uid into the banner already showing it. showGiftAnimation
 * appends to a list, and a runnable on the main-looper handler peeks at the head. It asks
 * judgeView whether a slot can take that gift, then removes it and passes it to
 * showGiftAnimationReal through a handler message. The item views call back into
 * addRewardAnimation with a count and a slot index, which creates or moves multiplier overlays and
 * can start one video overlay whose end schedules its removal. destroy drops every reference and
 * the handler, so enqueueing needs a live instance.
 */
package os.imlive.main.ui.live.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import os.imlive.main.data.im.payload.live.UnionGift;
import os.imlive.main.giftplayer.GiftVideoView;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.util.DensityUtil;

/**
 * The two locks let showGiftAnimation enqueue from any caller, while all view changes run on the
 * main looper through the handler.
 */
public class UnionGiftAnimationOperation {
    private final String TAG = UnionGiftAnimationOperation.class.getSimpleName();

    /**
     * The activity and every view are held weakly; each getter below returns null once its
     * referent is collected or destroy has cleared the reference, and every caller checks for
     * that.
     */
    private WeakReference<FragmentActivity> fragmentActivityRef;
    private WeakReference<UnionGiftAnimationItemView> roomGiftAnimationItemView1Ref;
    private WeakReference<UnionGiftAnimationItemView> roomGiftAnimationItemView2Ref;
    private WeakReference<FrameLayout> giftRewardAnimationRlRef;
    private WeakReference<FrameLayout> giftRewardWebpRlRef;

    /**
     * Bound to the main looper, it runs the queue processor and the show and removal messages; it
     * is null after destroy.
     */
    private MyHandler handler;

    /**
     * Gifts not yet placed in a banner, oldest first; the head leaves the list only after
     * judgeView accepts it.
     */
    private final List<UnionGift> liveGiftList = new ArrayList<>();
    // 用于存储展示webp动画的view
    private Map<Integer, View> viewMap = new HashMap<>();
    /**
     * Incremented for each video overlay added; it is the key under which addWbpImg stores the
     * view and the id the removal message carries.
     */
    private int viewId;

    /**
     * Gate for the video overlay: addRewardAnimation sets it false before calling addWbpImg, and
     * the removal message, reset, or addWbpImg when it adds no view, sets it true again, so repeated
     * callbacks start at most one overlay per cycle.
     */
    private boolean isEnd = true;

    /**
     * Last top margin applied to each multiplier overlay, per size and slot; an existing overlay
     * is re-laid out only when a freshly computed margin differs. They stay 0 unless the activity
     * is a LiveUnionActivity.
     */
    private int index0Height100 = 0;
    private int index1Height100 = 0;
    private int index0Height10 = 0;
    private int index1Height10 = 0;

    /**
     * Created on first use: the 500 kind for counts of 100 or more, the 10 kind below that; suffix
     * _0 or _1 matches the slot index the item views report.
     */
    private WeakReference<MultipleView500> multipleView500_0Ref;
    private WeakReference<MultipleView10> multipleView10_0Ref;
    private WeakReference<MultipleView500> multipleView500_1Ref;
    private WeakReference<MultipleView10> multipleView10_1Ref;

    /**
     * True while a processor pass is posted or running; read and written under queueLock so only
     * one processing loop exists. Example: two quick enqueues post the runnable once.
     */
    private volatile boolean isProcessingGiftQueue = false;
    private final Object queueLock = new Object();

    /**
     * The handler must exist before startProcessingGiftQueue, which posts through it; with the
     * list still empty that call posts nothing.
     */
    public UnionGiftAnimationOperation(UnionGiftAnimationItemView roomGiftAnimationItemView1,
                                       UnionGiftAnimationItemView roomGiftAnimationItemView2,
                                       FragmentActivity activity,
                                       FrameLayout giftRewardAnimationRl, FrameLayout giftRewardWebpRl) {
        this.fragmentActivityRef = new WeakReference<>(activity);

        this.roomGiftAnimationItemView1Ref = new WeakReference<>(roomGiftAnimationItemView1);
        this.roomGiftAnimationItemView2Ref = new WeakReference<>(roomGiftAnimationItemView2);

        this.giftRewardAnimationRlRef = new WeakReference<>(giftRewardAnimationRl);
        this.giftRewardWebpRlRef = new WeakReference<>(giftRewardWebpRl);

        // The first item view reports slot 1 and the second slot 0; addRewardAnimation uses that
        // index to pick the overlay pair and fragment height.
        roomGiftAnimationItemView1.setHost(activity, 1, (count, position, first) -> addRewardAnimation(count, position, first));
        roomGiftAnimationItemView2.setHost(activity, 0, (count, position, first) -> addRewardAnimation(count, position, first));

        initHandler();

        startProcessingGiftQueue();
    }

    private void initHandler() {
        handler = new MyHandler(this);
    }

    /**
     * Returns null after destroy or once the activity is collected; callers also check isFinishing
     * before touching views.
     */
    private FragmentActivity getActivity() {
        if (fragmentActivityRef != null) {
            return fragmentActivityRef.get();
        } else {
            return null;
        }
    }

    private UnionGiftAnimationItemView getItemView1() {
        if (roomGiftAnimationItemView1Ref != null) {
            return roomGiftAnimationItemView1Ref.get();
        } else {
            return null;
        }
    }

    private UnionGiftAnimationItemView getItemView2() {
        if (roomGiftAnimationItemView2Ref != null) {
            return roomGiftAnimationItemView2Ref.get();
        } else {
            return null;
        }
    }

    private FrameLayout getRewardAnimationRl() {
        if (giftRewardAnimationRlRef != null) {
            return giftRewardAnimationRlRef.get();
        } else {
            return null;
        }
    }

    private FrameLayout getRewardWebpRl() {
        if (giftRewardWebpRlRef != null) {
            return giftRewardWebpRlRef.get();
        } else {
            return null;
        }
    }

    /**
     * Static with a weak back reference so pending messages do not keep the operation alive; a
     * message is dropped when the operation is gone or the activity is null or finishing.
     */
    public static class MyHandler extends Handler {
        private WeakReference<UnionGiftAnimationOperation> giftAnimationOperationWeakReference;
        public static final int MSG_REMOVE_WEBP_VIEW = 5;
        public static final int MSG_SHOW_GIFT_FROM_QUEUE = 10;

        private MyHandler(UnionGiftAnimationOperation giftAnimationOperation) {
            super(Looper.getMainLooper());
            this.giftAnimationOperationWeakReference = new WeakReference<>(giftAnimationOperation);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            UnionGiftAnimationOperation giftAnimationOperation = giftAnimationOperationWeakReference.get();
            if (giftAnimationOperation == null) return;

            FragmentActivity activity = giftAnimationOperation.getActivity();

            if (activity == null || activity.isFinishing()) {
                return;
            }

            switch (msg.what) {
                // arg1 is a viewMap key; removing the view ends that overlay, and setting isEnd
                // lets the next qualifying reward start a new one.
                case MSG_REMOVE_WEBP_VIEW:
                    View removeView = giftAnimationOperation.viewMap.remove(msg.arg1);
                    FrameLayout giftRewardWebpRl = giftAnimationOperation.getRewardWebpRl();
                    if (removeView != null && giftRewardWebpRl != null){
                        giftRewardWebpRl.removeView(removeView);
                    }
                    giftAnimationOperation.isEnd = true;
                    break;
                // Sent by the processor runnable, so the banner update runs as its own main-thread
                // step after the head has been taken.
                case MSG_SHOW_GIFT_FROM_QUEUE:
                    if (msg.obj instanceof UnionGift) {
                        UnionGift liveShowGift = (UnionGift) msg.obj;
                        giftAnimationOperation.showGiftAnimationReal(liveShowGift);
                    }
                    break;
            }
        }
    }

    /**
     * remove(0) on an empty list throws IndexOutOfBoundsException, which becomes null so callers
     * need only a null check.
     */
    private synchronized UnionGift getRoomGiftChat() {
        synchronized (liveGiftList) {
            try {
                return liveGiftList.remove(0);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Called when the second view is active with a different gift. A view counts as active when
     * visible and its animationState is neither 3 nor 4. If the first view is active, the gift is
     * shown only when the first view holds the same gid and uid, and goes to the second view if
     * that matches too; otherwise nothing changes. If the first view is idle, a match in the
     * second view is updated in place, else the first view is made visible and started with the
     * flag false.
     */
    private void judgeSecondView(UnionGift roomGift) {
        UnionGiftAnimationItemView view1 = getItemView1();
        UnionGiftAnimationItemView view2 = getItemView2();
        if (view1 == null || view2 == null) return;
        if (view1.getVisibility() == View.VISIBLE && view1.animationState != 3
                && view1.animationState != 4) {
            if (view1.getGift() != null && view1.getGift().getGid() == roomGift.getGid()
                    && view1.getGift().getUser().getUid() == roomGift.getUser().getUid()) {
                if (view2.getGift() != null && view2.getGift().getGid() == roomGift.getGid()
                        && view2.getGift().getUser().getUid() == roomGift.getUser().getUid()) {
                    view2.setContent(roomGift, true);
                } else {
                    view1.setContent(roomGift, true);
                }
            }
            return;
        }

        if (view2.getGift() != null && view2.getGift().getGid() == roomGift.getGid()
                && view2.getGift().getUser().getUid() == roomGift.getUser().getUid()) {
            view2.setContent(roomGift, true);
        } else {
            view1.setVisibility(View.VISIBLE);
            view1.setContent(roomGift, false);
        }
    }

    /**
     * Decides whether the queue head can be shown now, changing no view; false also when either
     * view is gone. It returns true when the second view is idle or already shows the same gid and
     * sender uid, or when the first view is idle; with both active it returns true only if the
     * first view matches. Example: both views busy with other senders gives false, so the gift
     * waits at the head.
     */
    private synchronized boolean judgeView(UnionGift roomGift) {
        UnionGiftAnimationItemView view1 = getItemView1();
        UnionGiftAnimationItemView view2 = getItemView2();
        if (view1 == null || view2 == null) return false;
        // 判断当前view2是否正在显示并且动画状态不是3或4
        if (view2.getVisibility() == View.VISIBLE && view2.animationState != 3
                && view2.animationState != 4) {
            // 判断当前的队列里面的礼物的类型是否与当前礼物的类型相同
            if (view2.getGift() != null && view2.getGift().getGid() == roomGift.getGid()
                    && view2.getGift().getUser().getUid() == roomGift.getUser().getUid()) {
                return true;
            } else {
                // 判断view1是否正在显示
                if (view1.getVisibility() == View.VISIBLE && view1.animationState != 3
                        && view1.animationState != 4) {
                    return view1.getGift() != null && view1.getGift().getGid() == roomGift.getGid()
                            && view1.getGift().getUser().getUid() == roomGift.getUser().getUid();
                } else {
                    return true;
                }
            }
        } else {
            return true;
        }
    }


    /**
     * Null gifts are ignored. Adding and checking the flag under queueLock pairs with the
     * processor's final step, so a gift added while a pass ends either is seen by that pass or
     * causes a fresh post here.
     */
    public void showGiftAnimation(UnionGift roomGift) {
        if (roomGift == null) return;
        synchronized (queueLock) {
            synchronized (liveGiftList) {
                liveGiftList.add(roomGift);
            }

            if (!isProcessingGiftQueue) {
                isProcessingGiftQueue = true;
                handler.post(giftProcessorRunnable);
            }
        }
    }

    /**
     * Each pass handles at most the head gift, then reposts itself while the list is not empty, so
     * a head that judgeView rejects is retried on every main-loop turn until a slot frees up or
     * the loop is stopped.
     */
    private final Runnable giftProcessorRunnable = new Runnable() {
        @Override
        public void run() {
            // With the activity gone or finishing the loop ends and clears the flag, so a later
            // enqueue can restart it.
            FragmentActivity giftRewardWebpView = getActivity();
            if (giftRewardWebpView == null || giftRewardWebpView.isFinishing()) {
                synchronized (queueLock) {
                    isProcessingGiftQueue = false;
                }
                return;
            }

            UnionGift activeGiftChat = null;
            synchronized (liveGiftList) {
                if (!liveGiftList.isEmpty()) {
                    activeGiftChat = liveGiftList.get(0);
                }
            }

            // Peeking first and removing only after judgeView agrees keeps arrival order: a
            // rejected gift keeps its place and holds back those behind it.
            if (activeGiftChat != null && judgeView(activeGiftChat)) {
                UnionGift roomGiftChat = getRoomGiftChat();
                // The show message is queued before the repost below on the same handler, so the
                // banner is updated before the next pass runs judgeView on the new head.
                if (roomGiftChat != null && handler != null) {
                    Message msg = handler.obtainMessage(MyHandler.MSG_SHOW_GIFT_FROM_QUEUE, roomGiftChat);
                    handler.sendMessage(msg);
                }
            }

            // Choosing between reposting and clearing the flag under both locks matches
            // showGiftAnimation, which adds and checks under queueLock.
            synchronized (queueLock) {
                synchronized (liveGiftList) {
                    if (!liveGiftList.isEmpty()) {
                        handler.post(this);
                    } else {
                        isProcessingGiftQueue = false;
                    }
                }
            }
        }
    };

    /**
     * The second view is checked first, so it is the primary slot. An active view holding the same
     * gid and sender uid is updated with the flag true; an active second view with another gift
     * defers to judgeSecondView; an idle second view with an active, non-matching first view is
     * started fresh; with neither active the second view is started fresh.
     */
    public void showGiftAnimationReal(UnionGift roomGift) {
        UnionGiftAnimationItemView view1 = getItemView1();
        UnionGiftAnimationItemView view2 = getItemView2();
        if (view1 == null || view2 == null) return;
        if (view2.getVisibility() == View.VISIBLE && view2.animationState != 3
                && view2.animationState != 4) {
            // 判断view2中的礼物是否与当前接收的礼物类型一致（如果一致，直接更新数据）
            if (view2.getGift() != null && view2.getGift().getGid() == roomGift.getGid()
                    && view2.getGift().getUser().getUid() == roomGift.getUser().getUid()) {
                view2.setContent(roomGift, true);
            } else {
                judgeSecondView(roomGift);
            }
        } else if (view1.getVisibility() == View.VISIBLE && view1.animationState != 3
                && view1.animationState != 4) {
            // 判断view1中的数据是否和当前接收的类型一致（如果一致直接更新数据）
            if (view1.getGift() != null && view1.getGift().getGid() == roomGift.getGid()
                    && view1.getGift().getUser().getUid() == roomGift.getUser().getUid()) {
                view1.setContent(roomGift, true);
            } else {
                view2.setVisibility(View.VISIBLE);
                view2.setContent(roomGift, false);
            }
        } else {
            // 如果二者都不符合，设置2的数据
            view2.setVisibility(View.VISIBLE);
            view2.setContent(roomGift, false);
        }
    }

    /**
     * Sends the gift straight to the second view without the queue; synchronized on this object,
     * the same monitor as judgeView and getRoomGiftChat.
     */
    public synchronized void showGiftAnimationSelf(UnionGift roomGift) {
        showGiftAnimationRealSelf(roomGift);
    }

    /**
     * An active second view is updated with the flag true whatever gift it holds; otherwise it is
     * made visible and started with the flag false.
     */
    public void showGiftAnimationRealSelf(UnionGift roomGift) {
        UnionGiftAnimationItemView view2 = getItemView2();
        if (view2 == null) return;
        if (view2.getVisibility() == View.VISIBLE && view2.animationState != 3
                && view2.animationState != 4) {
            view2.setContent(roomGift, true);
        } else {
            view2.setVisibility(View.VISIBLE);
            view2.setContent(roomGift, false);
        }
    }

    /**
     * Callback from the item views with the current count, their slot index and a flag. Counts of
     * 100 or more use the slot's MultipleView500, smaller counts its MultipleView10; a slot other
     * than 0 or 1 only makes the container visible. Each overlay is added to the container once
     * and afterwards only re-laid out when its slot height changed.
     */
    private void addRewardAnimation(int roomRewardCount, int type, boolean mIsGift500) {
        FrameLayout giftRewardAnimationRl = getRewardAnimationRl();
        FragmentActivity giftRewardAnimationView = getActivity();
        if (giftRewardAnimationRl == null || giftRewardAnimationView == null || giftRewardAnimationView.isFinishing())
            return;
        // The container may be hidden from earlier use; it is shown before any overlay is added or
        // started.
        if (giftRewardAnimationRl.getVisibility() == View.GONE) {
            giftRewardAnimationRl.setVisibility(View.VISIBLE);
        }
        if (roomRewardCount >= 100) {
            if (type == 0) {//100中的前100
                MultipleView500 giftMultipleView500 = (multipleView500_0Ref != null) ? multipleView500_0Ref.get() : null;
                if (giftMultipleView500 == null) {
                    giftMultipleView500 = new MultipleView500(giftRewardAnimationView);
                    multipleView500_0Ref = new WeakReference<>(giftMultipleView500);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                    layoutParams.gravity = Gravity.TOP;
                    layoutParams.leftMargin = DensityUtil.dp2px(6);
                    // The top margin sits 18dp above the slot's fragment height, getHeight2 for
                    // slot 0. Example: a height of 600 px with 18dp converting to 54 px gives a
                    // margin of 546.
                    if (giftRewardAnimationView instanceof LiveUnionActivity) {
                        layoutParams.topMargin = index0Height100 = ((LiveUnionActivity) giftRewardAnimationView).getFragment().getHeight2() - DensityUtil.dp2px(18);
                    }
                    giftMultipleView500.setLayoutParams(layoutParams);
                    giftRewardAnimationRl.addView(giftMultipleView500);
                } else {
                    // The margin is recomputed and compared with the stored value so layout is
                    // reapplied only after the slot moved. Outside a LiveUnionActivity both stay
                    // 0, so nothing is reapplied.
                    int heightAfter = 0;
                    if (giftRewardAnimationView instanceof LiveUnionActivity) {
                        heightAfter = ((LiveUnionActivity) giftRewardAnimationView).getFragment().getHeight2() - DensityUtil.dp2px(18);
                    }
                    Log.e(TAG, "100_0--index0Height100=" + index0Height100 + "--heightAfter=" + heightAfter);
                    if (index0Height100 != heightAfter) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                        layoutParams.gravity = Gravity.TOP;
                        layoutParams.leftMargin = DensityUtil.dp2px(6);
                        if (giftRewardAnimationView instanceof LiveUnionActivity) {
                            layoutParams.topMargin = index0Height100 = ((LiveUnionActivity) giftRewardAnimationView).getFragment().getHeight2() - DensityUtil.dp2px(18);
                        }
                        giftMultipleView500.setLayoutParams(layoutParams);
                    }
                }
                // Only slot 0 with the flag set can start the video overlay, and only while isEnd
                // is true; clearing isEnd first stops repeated callbacks during one playback from
                // stacking overlays.
                if (mIsGift500) {
                    if (isEnd) {
                        isEnd = false;
                        addWbpImg(0);
                    }
                }
                giftMultipleView500.startAnimation(roomRewardCount, giftRewardAnimationView);
            } else if (type == 1) {//100中的后100
                MultipleView500 giftMultipleView500 = (multipleView500_1Ref != null) ? multipleView500_1Ref.get() : null;
                if (giftMultipleView500 == null) {
                    giftMultipleView500 = new MultipleView500(giftRewardAnimationView);
                    multipleView500_1Ref = new WeakReference<>(giftMultipleView500);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                    layoutParams.gravity = Gravity.TOP;
                    layoutParams.leftMargin = DensityUtil.dp2px(6);
                    if (giftRewardAnimationView instanceof LiveUnionActivity) {
                        layoutParams.topMargin = index1Height100 = ((LiveUnionActivity) giftRewardAnimationView).getFragment().getHeight1() - DensityUtil.dp2px(18);
                    }
                    giftMultipleView500.setLayoutParams(layoutParams);
                    giftRewardAnimationRl.addView(giftMultipleView500);
                } else {
                    int heightAfter = 0;
                    if (giftRewardAnimationView instanceof LiveUnionActivity) {
                        heightAfter = ((LiveUnionActivity) giftRewardAnimationView).getFragment().getHeight1() - DensityUtil.dp2px(18);
                    }
                    Log.e(TAG, "100_1--index1Height100=" + index1Height100 + "--heightAfter=" + heightAfter);
                    if (index1Height100 != heightAfter) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                        layoutParams.gravity = Gravity.TOP;
                        layoutParams.leftMargin = DensityUtil.dp2px(6);
                        if (giftRewardAnimationView instanceof LiveUnionActivity) {
                            layoutParams.topMargin = index1Height100 = ((LiveUnionActivity) giftRewardAnimationView).getFragment().getHeight1() - DensityUtil.dp2px(18);
                        }
                        giftMultipleView500.setLayoutParams(layoutParams);
                    }
                }
                giftMultipleView500.startAnimation(roomRewardCount, giftRewardAnimationView);
            }
        } else {
            // Below 100 the smaller overlay is used, 86dp from the left and 40dp below the slot
            // height rather than 18dp above it.
            if (type == 0) {//10中的前10
                MultipleView10 giftMultipleView10 = (multipleView10_0Ref != null) ? multipleView10_0Ref.get() : null;
                if (giftMultipleView10 == null) {
                    giftMultipleView10 = new MultipleView10(giftRewardAnimationView);
                    multipleView10_0Ref = new WeakReference<>(giftMultipleView10);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                    layoutParams.gravity = Gravity.TOP;
                    layoutParams.leftMargin = DensityUtil.dp2px(86);
                    if (giftRewardAnimationView instanceof LiveUnionActivity) {
                        layoutParams.topMargin = index0Height10 = ((LiveUnionActivity) giftRewardAnimationView).getFragment().getHeight2() + DensityUtil.dp2px(40);
                    }
                    giftMultipleView10.setLayoutParams(layoutParams);
                    giftRewardAnimationRl.addView(giftMultipleView10, layoutParams);
                } else {
                    int heightAfter = 0;
                    if (giftRewardAnimationView instanceof LiveUnionActivity) {
                        heightAfter = ((LiveUnionActivity) giftRewardAnimationView).getFragment().getHeight2() + DensityUtil.dp2px(40);
                    }
                    Log.e(TAG, "10_0--index0Height10=" + index0Height10 + "--heightAfter=" + heightAfter);
                    if (index0Height10 != heightAfter) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                        layoutParams.gravity = Gravity.TOP;
                        layoutParams.leftMargin = DensityUtil.dp2px(86);
                        if (giftRewardAnimationView instanceof LiveUnionActivity) {
                            layoutParams.topMargin = index0Height10 = ((LiveUnionActivity) giftRewardAnimationView).getFragment().getHeight2() + DensityUtil.dp2px(40);
                        }
                        giftMultipleView10.setLayoutParams(layoutParams);
                    }
                }
                giftMultipleView10.startAnimation(roomRewardCount, giftRewardAnimationView);
            } else if (type == 1) {//10中的后10
                MultipleView10 giftMultipleView10 = (multipleView10_1Ref != null) ? multipleView10_1Ref.get() : null;
                if (giftMultipleView10 == null) {
                    giftMultipleView10 = new MultipleView10(giftRewardAnimationView);
                    multipleView10_1Ref = new WeakReference<>(giftMultipleView10);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                    layoutParams.gravity = Gravity.TOP;
                    layoutParams.leftMargin = DensityUtil.dp2px(86);
                    if (giftRewardAnimationView instanceof LiveUnionActivity) {
                        layoutParams.topMargin = index1Height10 = ((LiveUnionActivity) giftRewardAnimationView).getFragment().getHeight1() + DensityUtil.dp2px(40);
                    }
                    giftMultipleView10.setLayoutParams(layoutParams);
                    giftRewardAnimationRl.addView(giftMultipleView10);
                } else {
                    int heightAfter = 0;
                    if (giftRewardAnimationView instanceof LiveUnionActivity) {
                        heightAfter = ((LiveUnionActivity) giftRewardAnimationView).getFragment().getHeight1() + DensityUtil.dp2px(40);
                    }
                    Log.e(TAG, "10_1--index1Height10=" + index1Height10 + "--heightAfter=" + heightAfter);
                    if (index1Height10 != heightAfter) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
                        layoutParams.gravity = Gravity.TOP;
                        layoutParams.leftMargin = DensityUtil.dp2px(86);
                        if (giftRewardAnimationView instanceof LiveUnionActivity) {
                            layoutParams.topMargin = index1Height10 = ((LiveUnionActivity) giftRewardAnimationView).getFragment().getHeight1() + DensityUtil.dp2px(40);
                        }
                        giftMultipleView10.setLayoutParams(layoutParams);
                    }
                }
                giftMultipleView10.startAnimation(roomRewardCount, giftRewardAnimationView);
            }
        }
    }

    /**
     * Adds a GiftVideoView pinned 32dp above the bottom of the webp container. gid selects the
     * height: 0 gives 518dp, 2 gives 442dp, any other value 500dp; the only caller passes 0.
     */
    private void addWbpImg(int gid) {
        ViewGroup giftRewardWebpRl = getRewardWebpRl();
        FragmentActivity giftRewardAnimationView = getActivity();
        if (giftRewardWebpRl == null || giftRewardAnimationView == null || giftRewardAnimationView.isFinishing()) {
            isEnd = true;
            return;
        }
        // Returns without adding, reopening the gate, when the container already holds three or
        // more children.
        if (giftRewardWebpRl.getChildCount() >= 3) {
            isEnd = true;
            return;
        }
        viewId++;
        GiftVideoView simpleDraweeView = new GiftVideoView(giftRewardAnimationView);
        FrameLayout.LayoutParams ph = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(),
                DensityUtil.dp2px(gid == 0 ? 518 : gid == 2 ? 442 : 500));
        ph.gravity = Gravity.BOTTOM;
        ph.bottomMargin = DensityUtil.dp2px(32);
        giftRewardWebpRl.addView(simpleDraweeView, ph);
        viewMap.put(viewId, simpleDraweeView);
        simpleDraweeView.setOnVideoStartedListener(() -> {

        });

        // On playback end, while the handler exists, a removal message is sent 100 ms later
        // carrying the current viewId; the handler then drops that view and resets isEnd.
        simpleDraweeView.setOnVideoEndedListener(() -> {

            if (handler != null) {
                Message msg = new Message();
                msg.what = MyHandler.MSG_REMOVE_WEBP_VIEW;
                msg.arg1 = viewId;
                handler.sendMessageDelayed(msg, 100);
            }
        });

    }


    /**
     * Empties the queue and clears both banners only while both item views are reachable.
     * The mapped video views are removed from their container before viewMap is cleared, and the
     * overlay gate reopens, since no removal message will come for them. The handler and the
     * processing flag are kept, so the object stays usable.
     */
    public void reset() {
        UnionGiftAnimationItemView view1 = getItemView1();
        UnionGiftAnimationItemView view2 = getItemView2();
        if (view1 != null && view2 != null) {
            liveGiftList.clear();
            view1.clear();
            view2.clear();
        }
        FrameLayout giftRewardWebpRl = getRewardWebpRl();
        if (giftRewardWebpRl != null) {
            for (View mappedView : viewMap.values()) {
                giftRewardWebpRl.removeView(mappedView);
            }
        }
        viewMap.clear();
        isEnd = true;
        clearMultipleViewAnimation();
    }

    /**
     * Clears the animation of whichever of the four overlays still exist; overlays never created
     * or already collected are skipped.
     */
    private void clearMultipleViewAnimation() {
        MultipleView500 view0_0 = (multipleView500_0Ref != null) ? multipleView500_0Ref.get() : null;
        MultipleView500 view0_1 = (multipleView500_1Ref != null) ? multipleView500_1Ref.get() : null;
        MultipleView10 view1_0 = (multipleView10_0Ref != null) ? multipleView10_0Ref.get() : null;
        MultipleView10 view1_1 = (multipleView10_1Ref != null) ? multipleView10_1Ref.get() : null;

        if (view0_0 != null) {
            view0_0.clearAnimation();
        }
        if (view0_1 != null) {
            view0_1.clearAnimation();
        }
        if (view1_0 != null) {
            view1_0.clearAnimation();
        }
        if (view1_1 != null) {
            view1_1.clearAnimation();
        }
    }

    /**
     * Like reset, but also cancels every pending handler message and processor pass, then calls
     * destroy, so the object cannot be used afterwards.
     */
    public void clearAnimation() {
        UnionGiftAnimationItemView view1 = getItemView1();
        UnionGiftAnimationItemView view2 = getItemView2();
        if (view1 != null && view2 != null) {
            liveGiftList.clear();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            view1.clear();
            view2.clear();
        }
        viewMap.clear();
        clearMultipleViewAnimation();
        destroy();
    }

    /**
     * Stops the loop first, while the handler still exists so its posted runnable can be removed,
     * then drops pending messages and every reference. Afterwards all getters return null and the
     * handler is null, so callers must not enqueue or start processing.
     */
    public void destroy() {
        stopProcessingGiftQueue();

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (fragmentActivityRef != null) {
            fragmentActivityRef = null;
        }
        if (roomGiftAnimationItemView1Ref != null) {
            roomGiftAnimationItemView1Ref = null;
        }
        if (roomGiftAnimationItemView2Ref != null) {
            roomGiftAnimationItemView2Ref = null;
        }
        if (giftRewardAnimationRlRef != null) {
            giftRewardAnimationRlRef = null;
        }
        if (giftRewardWebpRlRef != null) {
            giftRewardWebpRlRef = null;
        }
        if (multipleView500_0Ref != null) {
            multipleView500_0Ref = null;
        }
        if (multipleView10_0Ref != null) {
            multipleView10_0Ref = null;
        }
        if (multipleView500_1Ref != null) {
            multipleView500_1Ref = null;
        }
        if (multipleView10_1Ref != null) {
            multipleView10_1Ref = null;
        }
    }

    /**
     * Posts the processor only when none is running and the queue already holds gifts;
     * showGiftAnimation starts the loop itself, so this mainly resumes after
     * stopProcessingGiftQueue.
     */
    public void startProcessingGiftQueue() {
        synchronized (queueLock) {
            if (!isProcessingGiftQueue) {
                if (!liveGiftList.isEmpty()) {
                    isProcessingGiftQueue = true;
                    handler.post(giftProcessorRunnable);
                }
            }
        }
    }

    /**
     * Clears the flag and removes a posted pass; queued gifts stay in the list, and a later
     * enqueue or startProcessingGiftQueue resumes from the head.
     */
    public void stopProcessingGiftQueue() {
        synchronized (queueLock) {
            isProcessingGiftQueue = false;
            if (handler != null) {
                handler.removeCallbacks(giftProcessorRunnable);
            }
        }
    }
}
