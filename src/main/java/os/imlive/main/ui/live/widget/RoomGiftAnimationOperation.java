/*
 * Owns the two gift rows of a live room and decides which row shows each incoming gift. Gifts
 * enter through showGiftAnimation, which hands them to the shared RoomGiftAnimationController. The
 * controller calls back through bubbleListener into showOne, and showGiftAnimationReal then picks
 * a row. A main-thread handler also accepts message 10 to show a gift and message 5 to remove a
 * view from giftRewardWebpRl by its key in viewMap. The activity is held weakly, and messages are
 * dropped once it is gone or finishing.
 */
package os.imlive.main.ui.live.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import os.imlive.main.data.im.payload.live.RoomGift;
import os.imlive.main.ui.live.util.ProcessControl;
import os.imlive.main.util.VoicePlayUtils;

public class RoomGiftAnimationOperation {
    private final RoomGiftAnimationItemView roomGiftAnimationItemView1;
    private final RoomGiftAnimationItemView roomGiftAnimationItemView2;

    private MyHandler handler;
    private final WeakReference<AppCompatActivity> activityRef;

    private final FrameLayout giftRewardWebpRl;
    private final VoicePlayUtils voicePlayUtils;
    private final Map<Integer, View> viewMap = new HashMap<>();
    private int viewId;

    /**
     * A single listener instance, registered with the controller in initHandler and replaced by
     * null in destroy.
     */
    private final RoomGiftAnimationController.OnShowBubbleListener bubbleListener = this::showOne;

    public RoomGiftAnimationOperation(
            RoomGiftAnimationItemView roomGiftAnimationItemView1,
            RoomGiftAnimationItemView roomGiftAnimationItemView2,
            AppCompatActivity activity,
            FrameLayout giftRewardWebpRl,
            int isHasVgift) {
        activityRef = new WeakReference<>(activity);
        this.roomGiftAnimationItemView1 = roomGiftAnimationItemView1;
        this.roomGiftAnimationItemView2 = roomGiftAnimationItemView2;
        this.giftRewardWebpRl = giftRewardWebpRl;
        // Row 1 gets index 1 and row 2 gets index 0, both with a null multiple listener here.
        roomGiftAnimationItemView1.setHost(1, null);
        roomGiftAnimationItemView2.setHost(0, null);
        initHandler();
        voicePlayUtils = new VoicePlayUtils();
    }

    private void initHandler() {
        handler = new MyHandler(this);
        RoomGiftAnimationController.Companion.getInstance().setOnShowBubbleListener(bubbleListener);
    }

    /**
     * Bound to the main looper and holding the operation weakly, so queued messages run on the UI
     * thread and do not keep the operation alive.
     */
    public static class MyHandler extends Handler {

        private final WeakReference<RoomGiftAnimationOperation> giftAnimationOperationWeakReference;

        private MyHandler(RoomGiftAnimationOperation activity) {
            super(Looper.getMainLooper());
            giftAnimationOperationWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            RoomGiftAnimationOperation giftAnimationOperation = giftAnimationOperationWeakReference.get();
            if (giftAnimationOperation == null) {
                return;
            }
            giftAnimationOperation.handleMessageInfo(msg);
        }
    }

    private void handleMessageInfo(Message msg) {

        AppCompatActivity activity = activityRef.get();
        // Messages that arrive after the activity has finished, or after destroy cleared the
        // reference, are dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        switch (msg.what) {
            case 10:
                if (msg.obj != null) {
                    showGiftAnimationReal((RoomGift) msg.obj);
                }
                break;
            case 5:
                // arg1 is the key under which the view was stored in viewMap; a missing key is
                // ignored.
                if (!viewMap.isEmpty()) {
                    View view = viewMap.remove(msg.arg1);
                    if (view != null) {
                        giftRewardWebpRl.removeView(view);
                    }
                }
                break;
        }
    }

    /**
     * Full teardown: clears both rows, then calls destroy, which unregisters from the controller;
     * reset keeps the registration instead.
     */
    public void clearAnimation() {

        if (roomGiftAnimationItemView1 != null && roomGiftAnimationItemView2 != null) {
            liveGiftList.clear();
            handler.removeCallbacksAndMessages(null);
            roomGiftAnimationItemView1.clear();
            roomGiftAnimationItemView2.clear();
        }
        viewMap.clear();
        destroy();
    }

    /**
     * Afterwards the activity reference is empty, so handleMessageInfo and showGiftAnimation do
     * nothing.
     */
    public void destroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (voicePlayUtils != null) {
            voicePlayUtils.release();
        }
        RoomGiftAnimationController.Companion.getInstance().setOnShowBubbleListener(null);
        RoomGiftAnimationController.Companion.getInstance().onDestroy();
        activityRef.clear();
    }

    /**
     * Clears the rows, queued messages and viewMap but stays registered with the controller, so
     * gifts keep arriving afterwards.
     */
    public void reset() {
        if (roomGiftAnimationItemView1 != null && roomGiftAnimationItemView2 != null) {
            liveGiftList.clear();
            handler.removeCallbacksAndMessages(null);
            roomGiftAnimationItemView1.clear();
            roomGiftAnimationItemView2.clear();
            handler.removeCallbacksAndMessages(null);
        }
        viewMap.clear();
    }

    /**
     * The gift is dropped when ProcessControl.invoke returns false for BubbleAnim, or when the
     * activity is gone or finishing; otherwise the controller decides when to call back into
     * showOne.
     */
    public synchronized void showGiftAnimation(RoomGift roomGift) {
        if (!ProcessControl.INSTANCE.invoke(ProcessControl.ConfigName.BubbleAnim)) {
            return;
        }
        AppCompatActivity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            RoomGiftAnimationController.Companion.getInstance().onMessageReceived(roomGift, activity);
        }
    }

    /**
     * Order of choice: row 1 if hidden; row 1 if it shows the same gift from the same sender to
     * the same first target; row 2 if hidden; row 2 on the same match; otherwise the row whose
     * setContent ran earlier, with row 1 winning a tie. E.g. row 1 started at 1000 ms and row 2 at
     * 1500 ms, both busy with other gifts: the new gift goes to row 1.
     */
    public void showGiftAnimationReal(RoomGift roomGift) {
        if (roomGiftAnimationItemView1.getVisibility() == View.GONE) {
            roomGiftAnimationItemView1.setVisibility(View.VISIBLE);
            roomGiftAnimationItemView1.setContent(roomGift, false);
        } else {
            if (equals(roomGiftAnimationItemView1, roomGift)) {
                roomGiftAnimationItemView1.setContent(roomGift, true);
            } else {
                if (roomGiftAnimationItemView2.getVisibility() == View.GONE) {
                    roomGiftAnimationItemView2.setVisibility(View.VISIBLE);
                    roomGiftAnimationItemView2.setContent(roomGift, false);
                } else {
                    if (equals(roomGiftAnimationItemView2, roomGift)) {
                        roomGiftAnimationItemView2.setContent(roomGift, true);
                    } else {
                        // The overwritten row gets sameId true, so it pops the count in place
                        // instead of sliding in.
                        if (roomGiftAnimationItemView1.startTime <= roomGiftAnimationItemView2.startTime) {
                            roomGiftAnimationItemView1.setContent(roomGift, true);
                        } else {
                            roomGiftAnimationItemView2.setContent(roomGift, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Gifts sent by the current user always go to row 2: if it is visible the count pops in place,
     * and if it is hidden the row is shown and slides in.
     */
    public void showGiftAnimationRealSelf(RoomGift roomGift) {
        if (roomGiftAnimationItemView2.getVisibility() == View.VISIBLE) {
            roomGiftAnimationItemView2.setContent(roomGift, true);
        } else {
            roomGiftAnimationItemView2.setVisibility(View.VISIBLE);
            roomGiftAnimationItemView2.setContent(roomGift, false);
        }
    }

    public synchronized void showGiftAnimationSelf(RoomGift roomGift) {
        showGiftAnimationRealSelf(roomGift);
    }

    private final List<RoomGift> liveGiftList = new ArrayList<>();

    /**
     * Matches on gift id, sender uid and the first entry of toIndexs. The new gift needs a
     * non-null gift and user and a non-empty toIndexs; the row's gift needs the same once past the
     * null checks.
     */
    private boolean equals(RoomGiftAnimationItemView roomGiftAnimationItemView, RoomGift roomGift) {
        return roomGiftAnimationItemView.getRoomGift() != null
                && roomGiftAnimationItemView.getRoomGift().getGift() != null
                && roomGiftAnimationItemView.getRoomGift().getGift().getGid() == roomGift.getGift().getGid()
                && roomGiftAnimationItemView.getRoomGift().getUser().getUid() == roomGift.getUser().getUid()
                && roomGiftAnimationItemView.getRoomGift().getToIndexs().get(0).equals(roomGift.getToIndexs().get(0));

    }

    public void showOne(RoomGift roomGift) {
        showGiftAnimationReal(roomGift);
    }
}
