/*
 * Opens the chat-message database of one account ("<uid>v1", see
 * FloatingApplication.getSqliteInstance) and creates its "messages" table: one row per chat
 * message, with the common columns MessageDao.cursorToMessage reads for every row, the
 * type-specific columns of gifts, notices, expressions, audio, heartbeat lines and shares, the
 * relation flags and an unreadCount that the read-marking updates set to 0. k_id is the row id.
 */
package os.imlive.main.data.db.message;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes onUpgrade drop the messages table, so every stored message of the
     * account is lost.
     */
    private static final int VERSION = 1;

    /**
     * The DEFAULT values fill rows inserted without those columns. Numeric flags and counts read
     * 0. unreadCount starts at 1, so a new message counts as unread until a read-marking update
     * sets it to 0.
     */
    static final String CREATE_MESSAGES = "CREATE TABLE IF NOT EXISTS messages ("
            + "k_id INTEGER PRIMARY KEY AUTOINCREMENT,"
            + " msgId INTEGER DEFAULT 0,"
            + " localMsgId TEXT,"
            + " isFollow INTEGER DEFAULT 0,"
            + " direction INTEGER DEFAULT 0,"
            + " uid INTEGER DEFAULT 0,"
            + " shortId INTEGER DEFAULT 0,"
            + " state INTEGER DEFAULT 0,"
            + " name TEXT,"
            + " time INTEGER DEFAULT 0,"
            + " gender TEXT,"
            + " head TEXT,"
            + " headwearUrl TEXT,"
            + " payLoadType TEXT,"
            + " vipLevel TEXT,"
            + " remoteContent TEXT,"
            + " content TEXT,"
            + " labels TEXT,"
            + " image TEXT,"
            + " giftContent TEXT,"
            + " giftTitle TEXT,"
            + " giftIcon TEXT,"
            + " systemTitle TEXT,"
            + " systemContent TEXT,"
            + " systemUrl TEXT,"
            + " button TEXT,"
            + " dynamicImage TEXT,"
            + " dynamicName TEXT,"
            + " dynamicTime INTEGER DEFAULT 0,"
            + " randomResult TEXT,"
            + " staticImage TEXT,"
            + " type INTEGER DEFAULT 0,"
            + " isFinishExpression INTEGER DEFAULT 0,"
            + " audioUrl TEXT,"
            + " seconds INTEGER DEFAULT 0,"
            + " heartbeatLineType INTEGER DEFAULT 0,"
            + " coverUrl TEXT,"
            + " hotValue INTEGER DEFAULT 0,"
            + " moduleType TEXT,"
            + " shareUnModuleId INTEGER DEFAULT 0,"
            + " momentId INTEGER DEFAULT 0,"
            + " momentVideoCover TEXT,"
            + " shareType INTEGER DEFAULT 0,"
            + " beUserSupported INTEGER DEFAULT 0,"
            + " beSupported INTEGER DEFAULT 0,"
            + " isSayHiMsg INTEGER DEFAULT 0,"
            + " isAutoSayHiMsg INTEGER DEFAULT 0,"
            + " age INTEGER DEFAULT 0,"
            + " friend INTEGER DEFAULT 0,"
            + " levelRelation INTEGER DEFAULT 0,"
            + " levelRelationTag TEXT,"
            + " unreadCount INTEGER DEFAULT 1)";

    /**
     * Each account's database file gets its own helper instance. The file is created, and onCreate
     * run, on the first getWritableDatabase or getReadableDatabase call.
     */
    public DBOpenHandler(Context context, String name) {
        super(context, name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has to exist before its indexes are created. IF NOT EXISTS makes running this
        // again on an existing database harmless.
        db.execSQL(CREATE_MESSAGES);
        // Speeds up the per-conversation statements that filter on uid, such as the updates,
        // max(beSupported) and the greeting check in RemoteMessageDao.
        db.execSQL("CREATE INDEX IF NOT EXISTS messages_uid ON messages(uid)");
        // Speeds up lookups that filter on the server message id.
        db.execSQL("CREATE INDEX IF NOT EXISTS messages_msgId ON messages(msgId)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table also drops its two indexes. onCreate then builds an empty table and
        // indexes again.
        db.execSQL("DROP TABLE IF EXISTS messages");
        onCreate(db);
    }
}
