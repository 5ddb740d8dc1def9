/*
 * Hands a chat message to the rest of the app locally, without going through the push service.
 * Every message is first kept in the local "messages" table through MessageDao (a message whose
 * server id is already stored is not stored twice, and a text message refreshes the sender's
 * avatar on the stored rows). Unless the call is silent, as for history pages the chat screen
 * shows by itself, a ChatMessageEvent is posted on EventBus: a message of my own sending asks
 * the lists to reload; a received message goes to the open screens (IN_CHAT, each screen filters
 * by sender or payload type) and, when its chat is not the one open, also asks for the
 * conversation list and unread count to refresh (OUT_CHAT).
 */
package os.imlive.main.data.im;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.db.message.MessageDao;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.model.event.ChatMessageEvent;

public class NotifierLocal {

    private static final String TAG = "NotifierLocal";

    public static void notify(YoYoChatMsg message) {
        notify(message, false);
    }

    /**
     * @param silent true stores the message only and posts no event
     */
    public static void notify(YoYoChatMsg message, boolean silent) {
        if (message == null) {
            return;
        }
        store(message);
        if (silent) {
            return;
        }
        EventBus bus = EventBus.getDefault();
        if (message.getDirection() == 1) {
            bus.post(new ChatMessageEvent(message, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL));
            return;
        }
        bus.post(new ChatMessageEvent(message, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT));
        if (!isChatOpen(message.getUid())) {
            bus.post(new ChatMessageEvent(message, ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_OUT_CHAT));
        }
    }

    private static void store(YoYoChatMsg message) {
        try {
            if (message.getMsgId() > 0 && MessageDao.isExistMessage(message.getMsgId())) {
                return;
            }
            if (message.getPayLoadType() == null) {
                return;
            }
            MessageDao.insertMessage(message);
            MessageDao.updateHead(message);
        } catch (Exception e) {
            Log.e(TAG, "store message failed: " + e.getMessage());
        }
    }

    private static boolean isChatOpen(long uid) {
        FloatingApplication app = FloatingApplication.getInstance();
        return app != null && app.isChat && app.chatUid == uid;
    }
}
