/*
 * Keeps the IM client's MQTT subscriptions for the app-wide broadcast, the user's chat, and the
 * live, room and ULive scopes. Each sub method builds Subscription objects from topic classes at
 * QoS AT_MOST_ONCE, saves the array in a static field for its scope and passes it to
 * IMService.generalSubscribe. The matching no-arg unsub passes that saved array to
 * generalUnsubscribe and clears the field only when the call returns. The unsub overloads that
 * take an id rebuild the topics from the id instead of reading the field. All state is static, and
 * only the live entry points are synchronized.
 */
package os.imlive.main.data.im.topic;

import com.lorbevia.im.api.IMService;
import com.lorbevia.im.mqtt.QoS;
import com.lorbevia.im.mqtt.Subscription;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.data.im.topic.chat.ChatKickTopic;
import os.imlive.main.data.im.topic.chat.ChatRecvTopic;
import os.imlive.main.data.im.topic.live.LiveBroadcastTopic;
import os.imlive.main.data.im.topic.live.LiveBroadcastWholeTopic;
import os.imlive.main.data.im.topic.live.LiveUnicastTopic;
import os.imlive.main.data.im.topic.room.RoomBroadcastTopic;
import os.imlive.main.data.im.topic.room.RoomBroadcastWholeTopic;
import os.imlive.main.data.im.topic.room.RoomUnicastTopic;
import os.imlive.main.data.im.topic.ulive.ULiveBroadcastTopic;
import os.imlive.main.data.im.topic.ulive.ULiveBroadcastWholeTopic;
import os.imlive.main.data.im.topic.ulive.ULiveUnicastTopic;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;

public class TopicSubscriber {
    private static final String TAG = "TopicSubscriber";
    /**
     * Each array is the last set subscribed for its scope. It stays null until the matching sub
     * method runs, and it goes back to null only after a successful no-arg unsubscribe.
     */
    private static Subscription[] sAppSubs;
    private static Subscription[] sChatSubs;
    private static Subscription[] sLiveSubs;
    private static Subscription[] sRoomSubs;
    private static Subscription[] sULiveSubs;

    /**
     * Reads the uid through getMyUid and subscribes nothing when it is 0. The three topics are the
     * anchor's broadcast, the unicast pair of this user and the anchor, and the whole-live
     * broadcast.
     */
    private static void realSubLiveTopic(long anchorUid) {
        long uid = UserManager.getInstance().getMyUid();
        LogUtil.logInfoTagged(TAG, "subLiveTopic anchorUid = " + anchorUid + ", current uid = " + uid);
        if (uid == 0) {
            return;
        }
        Subscription broadcastSub = new Subscription(new LiveBroadcastTopic(anchorUid), QoS.AT_MOST_ONCE);
        Subscription unicastSub = new Subscription(new LiveUnicastTopic(uid, anchorUid), QoS.AT_MOST_ONCE);
        Subscription livebroadcastWholeSub = new Subscription(new LiveBroadcastWholeTopic(), QoS.AT_MOST_ONCE);
        // The array is stored before the subscribe call, so it stays set even when
        // generalSubscribe throws; the exception is only logged.
        sLiveSubs = new Subscription[]{broadcastSub, unicastSub, livebroadcastWholeSub};
        try {
            IMService.getInstance().generalSubscribe(sLiveSubs);
        } catch (Exception e) {
            LogUtil.logErrorTagged(TAG, e.getMessage());
        }
    }

    /**
     * Subscribes only when no live array is stored, so repeated calls while subscribed do nothing.
     * Because realSubLiveTopic stores the array before subscribing, an array left by a failed
     * attempt also stops this method from trying again.
     */
    public static synchronized void restartSubLiveTopic(long anchorUid) {
        if (sLiveSubs == null) {
            realSubLiveTopic(anchorUid);
        }
    }

    public static void subAppTopic() {
        LogUtil.logInfoTagged(TAG, "subAppTopic");
        Subscription bcastSub = new Subscription(new GlobalTopic(), QoS.AT_MOST_ONCE);
        sAppSubs = new Subscription[]{bcastSub};
        try {
            IMService.getInstance().generalSubscribe(sAppSubs);
        } catch (Exception e) {
            LogUtil.logErrorTagged(TAG, e.getMessage());
        }
    }

    /**
     * Returns without subscribing when no user is loaded. The stored sChatSubs is replaced without
     * unsubscribing any earlier array, so unsubChatTopic should run before subscribing for a
     * different user.
     */
    public static void subChatTopic() {
        User currentUser = UserManager.getInstance().getUser();
        if (currentUser == null) {
            return;
        }
        long uid = currentUser.getUid();
        Subscription popoUChatSub = new Subscription(new ChatRecvTopic(uid), QoS.AT_MOST_ONCE);
        Subscription kickSub = new Subscription(new ChatKickTopic(uid), QoS.AT_MOST_ONCE);
        sChatSubs = new Subscription[]{popoUChatSub, kickSub};
        try {
            IMService.getInstance().generalSubscribe(sChatSubs);
        } catch (Exception e) {
            LogUtil.logErrorTagged(TAG, e.getMessage());
        }
    }

    /**
     * Drops any stored live subscriptions before subscribing for the new anchor, so switching
     * anchors does not keep the old anchor's topics. It is synchronized with restartSubLiveTopic,
     * so the two cannot interleave on sLiveSubs.
     */
    public static synchronized void subLiveTopic(long anchorUid) {
        unsubLiveTopic();
        realSubLiveTopic(anchorUid);
    }

    /**
     * Follows the same three-topic pattern as the live scope, keyed by roomId and this user's uid.
     * It replaces sRoomSubs without first unsubscribing the previous room.
     */
    public static void subRoomTopic(long roomId) {
        User currentUser = UserManager.getInstance().getUser();
        if (currentUser == null) {
            return;
        }
        long uid = currentUser.getUid();
        LogUtil.logInfoTagged(TAG, "subRoomTopic unRoomId = " + roomId + ", current uid = " + uid);
        Subscription unBroadcastSub = new Subscription(new RoomBroadcastTopic(roomId), QoS.AT_MOST_ONCE);
        Subscription unicastSub = new Subscription(new RoomUnicastTopic(uid, roomId), QoS.AT_MOST_ONCE);
        Subscription unBroadcastWholeSub = new Subscription(new RoomBroadcastWholeTopic(), QoS.AT_MOST_ONCE);
        sRoomSubs = new Subscription[]{unBroadcastSub, unicastSub, unBroadcastWholeSub};
        try {
            IMService.getInstance().generalSubscribe(sRoomSubs);
        } catch (Exception e) {
            LogUtil.logErrorTagged(TAG, e.getMessage());
        }
    }

    /**
     * Mirrors subRoomTopic for the ULive scope, using unLiveId.
     */
    public static void subULiveTopic(long unLiveId) {
        User currentUser = UserManager.getInstance().getUser();
        if (currentUser == null) {
            return;
        }
        long uid = currentUser.getUid();
        LogUtil.logInfoTagged(TAG, "subULiveTopic unLiveId = " + unLiveId + ", current uid = " + uid);
        Subscription unBroadcastSub = new Subscription(new ULiveBroadcastTopic(unLiveId), QoS.AT_MOST_ONCE);
        Subscription unicastSub = new Subscription(new ULiveUnicastTopic(uid, unLiveId), QoS.AT_MOST_ONCE);
        Subscription unBroadcastWholeSub = new Subscription(new ULiveBroadcastWholeTopic(), QoS.AT_MOST_ONCE);
        sULiveSubs = new Subscription[]{unBroadcastSub, unicastSub, unBroadcastWholeSub};
        try {
            IMService.getInstance().generalSubscribe(sULiveSubs);
        } catch (Exception e) {
            LogUtil.logErrorTagged(TAG, e.getMessage());
        }
    }

    public static void unsubAppTopic() {
        LogUtil.logInfoTagged(TAG, "unsubAppTopic");
        // Nothing was subscribed, or the array was already removed.
        if (sAppSubs == null) {
            return;
        }
        try {
            IMService.getInstance().generalUnsubscribe(sAppSubs);
            // Cleared only after a successful call, so a failed unsubscribe keeps the array for
            // another attempt.
            sAppSubs = null;
        } catch (Exception e) {
            LogUtil.logErrorTagged(TAG, e.getMessage());
        }
    }

    public static void unsubChatTopic() {
        if (sChatSubs == null) {
            return;
        }
        try {
            IMService.getInstance().generalUnsubscribe(sChatSubs);
            sChatSubs = null;
        } catch (Exception e) {
            LogUtil.logErrorTagged(TAG, e.getMessage());
        }
    }

    /**
     * Works in two passes. It first drops whatever sLiveSubs holds, then rebuilds the three topics
     * for anchorUid and unsubscribes those as well. This removes the anchor's topics even when the
     * stored array belongs to another subscription or is already null.
     */
    public static void unsubLiveTopic(long anchorUid) {
        if (sLiveSubs != null) {
            try {
                IMService.getInstance().generalUnsubscribe(sLiveSubs);
                sLiveSubs = null;
            } catch (Exception e) {
                LogUtil.logErrorTagged(TAG, e.getMessage());
            }
        }
        User user = UserManager.getInstance().getUser();
        // currentUid falls back to 0 only for the log line; the method returns before building
        // topics when no user is loaded.
        long currentUid = user != null ? user.getUid() : 0;
        LogUtil.logInfoTagged(TAG, "unsubLiveTopic anchorUid = " + anchorUid + ", current uid = " + currentUid);
        if (user == null) {
            return;
        }
        Subscription unBroadcastSub = new Subscription(new LiveBroadcastTopic(anchorUid), QoS.AT_MOST_ONCE);
        Subscription unicastSub = new Subscription(new LiveUnicastTopic(currentUid, anchorUid), QoS.AT_MOST_ONCE);
        Subscription unBroadcastWholeSub = new Subscription(new LiveBroadcastWholeTopic(), QoS.AT_MOST_ONCE);
        Subscription[] vargs = new Subscription[]{unBroadcastSub, unicastSub, unBroadcastWholeSub};
        try {
            IMService.getInstance().generalUnsubscribe(vargs);
        } catch (Exception e) {
            LogUtil.logErrorTagged(TAG, e.getMessage());
        }
    }

    public static void unsubRoomTopic() {
        if (sRoomSubs == null) {
            return;
        }
        LogUtil.logErrorTagged(TAG, "unsubRoomTopic ");
        try {
            IMService.getInstance().generalUnsubscribe(sRoomSubs);
            sRoomSubs = null;
        } catch (Exception e) {
            LogUtil.logErrorTagged(TAG, e.getMessage());
        }
    }

    /**
     * Rebuilds the ULive topics from unLiveId and the current uid instead of using sULiveSubs,
     * which this method leaves unchanged.
     */
    public static void unsubULiveTopic(long unLiveId) {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return;
        }
        long uid = user.getUid();
        LogUtil.logInfoTagged(TAG, "unsubULiveTopic unLiveId = " + unLiveId + ", current uid = " + uid);
        Subscription unBroadcastSub = new Subscription(new ULiveBroadcastTopic(unLiveId), QoS.AT_MOST_ONCE);
        Subscription unicastSub = new Subscription(new ULiveUnicastTopic(uid, unLiveId), QoS.AT_MOST_ONCE);
        Subscription unBroadcastWholeSub = new Subscription(new ULiveBroadcastWholeTopic(), QoS.AT_MOST_ONCE);
        Subscription[] vargs = new Subscription[]{unBroadcastSub, unicastSub, unBroadcastWholeSub};
        try {
            IMService.getInstance().generalUnsubscribe(vargs);
        } catch (Exception e) {
            LogUtil.logErrorTagged(TAG, e.getMessage());
        }
    }

    /**
     * Does nothing for a roomId of 0 or below. Like the ULive overload, it rebuilds the topics
     * from the id and leaves sRoomSubs unchanged, so a later unsubRoomTopic() may still send its
     * stored array.
     */
    public static void unsubRoomTopic(long roomId) {
        if (roomId > 0) {
            User user = UserManager.getInstance().getUser();
            if (user == null) {
                return;
            }
            long currentUid = user.getUid();
            LogUtil.logInfoTagged(TAG, "unsubRoomTopic unRoomId = " + roomId + ", current uid = " + currentUid);
            Subscription unBroadcastSub = new Subscription(new RoomBroadcastTopic(roomId), QoS.AT_MOST_ONCE);
            Subscription unicastSub = new Subscription(new RoomUnicastTopic(currentUid, roomId), QoS.AT_MOST_ONCE);
            Subscription unBroadcastWholeSub = new Subscription(new RoomBroadcastWholeTopic(), QoS.AT_MOST_ONCE);
            Subscription[] vargs = new Subscription[]{unBroadcastSub, unicastSub, unBroadcastWholeSub};
            try {
                IMService.getInstance().generalUnsubscribe(vargs);
            } catch (Exception e) {
                LogUtil.logErrorTagged(TAG, e.getMessage());
            }
        }
    }

    /**
     * Not synchronized itself, but subLiveTopic calls it while holding the class lock.
     */
    public static void unsubLiveTopic() {
        if (sLiveSubs == null) {
            return;
        }
        LogUtil.logInfoTagged(TAG, "unsubLiveTopic ");
        try {
            IMService.getInstance().generalUnsubscribe(sLiveSubs);
            sLiveSubs = null;
        } catch (Exception e) {
            LogUtil.logErrorTagged(TAG, e.getMessage());
        }
    }
}
