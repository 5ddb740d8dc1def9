/*
 * Per-conversation queries and updates on the stored chat messages (the "messages" table of the
 * account's database, filled with what the server delivers through NotifierLocal). It answers
 * whether a conversation may be written to (beSupported) and whether a greeting was exchanged, and
 * it marks a conversation read, records follow changes and finished expression animations. All
 * SQL is parameterised; failures are logged and give the neutral answer (0 or false).
 */
package os.imlive.main.data.db.message;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.im.payload.PayloadType;

public class RemoteMessageDao {

    private static final String TAG = "RemoteMessageDao";

    private static SQLiteDatabase db() {
        return FloatingApplication.getInstance().getSqliteInstance();
    }

    /**
     * Stores the follow state (1 following, 0 not) on every message of the conversation.
     */
    public static void updateMessageRelation(long uid, int isFollow) {
        try {
            db().execSQL("update messages set isFollow=? where uid=?", new Object[]{isFollow, uid});
        } catch (Exception e) {
            Log.e(TAG, "updateMessageRelation: " + e.getMessage());
        }
    }

    /**
     * Marks every message of the conversation read.
     */
    public static void UpdateMessageByUid(long uid) {
        try {
            db().execSQL("update messages set unreadCount=? where uid=?", new Object[]{0, uid});
        } catch (Exception e) {
            Log.e(TAG, "UpdateMessageByUid: " + e.getMessage());
        }
    }

    /**
     * 1 when any stored message of the conversation allows writing back, else 0.
     */
    public static int getMessageBeSupported(long uid) {
        try (Cursor c = db().rawQuery("select max(beSupported) from messages where uid=?",
                new String[]{String.valueOf(uid)})) {
            if (c.moveToFirst() && !c.isNull(0)) {
                return c.getInt(0) > 0 ? 1 : 0;
            }
        } catch (Exception e) {
            Log.e(TAG, "getMessageBeSupported: " + e.getMessage());
        }
        return 0;
    }

    /**
     * Records that the expression animation of the message has played (1) or not (0).
     */
    public static void UpdateExpressionFinish(int finish, String localMsgId) {
        if (localMsgId == null || localMsgId.isEmpty()) {
            return;
        }
        try {
            db().execSQL("update messages set isFinishExpression=? where localMsgId=?", new Object[]{finish, localMsgId});
        } catch (Exception e) {
            Log.e(TAG, "UpdateExpressionFinish: " + e.getMessage());
        }
    }

    /**
     * Marks the user's automatic greetings (text, picture or voice) read.
     */
    public static synchronized void setAutoSayHiMsgReaded(long uid) {
        try {
            db().execSQL("update messages set unreadCount=? where uid=? and isAutoSayHiMsg=? and payLoadType in(?,?,?)",
                    new Object[]{0, uid, 1, PayloadType.USER_TEXT.name(), PayloadType.USER_IMG.name(), PayloadType.USER_AUDIO.name()});
        } catch (Exception e) {
            Log.e(TAG, "setAutoSayHiMsgReaded: " + e.getMessage());
        }
    }

    /**
     * True when the conversation holds a greeting, typed or automatic.
     */
    public static boolean hasAutoOrSayHi(long uid) {
        try (Cursor c = db().rawQuery("select 1 from messages where uid=? and (isSayHiMsg=? or isAutoSayHiMsg=?) limit 1",
                new String[]{String.valueOf(uid), "1", "1"})) {
            return c.moveToFirst();
        } catch (Exception e) {
            Log.e(TAG, "hasAutoOrSayHi: " + e.getMessage());
        }
        return false;
    }
}
