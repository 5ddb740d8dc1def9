/*
 * Stores and reads chat messages in the SQLite table "messages", reached through the application's
 * shared database instance. insertMessage flattens a YoYoChatMsg into columns, and cursorToMessage
 * rebuilds it. Both pick the type-specific columns with the same chain of payLoadType branches, so
 * the two chains must be changed together. The query methods page through rows by time or row id
 * and filter on payLoadType, uid and flag columns. The delete and update methods use the same
 * columns. Errors are mostly caught and logged, and each method signals failure with its own
 * return value (0, -1, false or an empty list).
 */
package os.imlive.main.data.db.message;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.util.AppUtil;

/**
 * Static-only helper; no instance state is kept, and every call goes straight to the shared
 * database instance, so callers may use it from any thread the database allows. Only
 * getSystemChatList and setAutoSayHiMsgReaded are synchronized, on the class object.
 */
public class MessageDao {


    /**
     * Log tag used by every log line here: the prefix "mqtt" followed by the simple class name.
     */
    private static final String logTag = "mqtt" + MessageDao.class.getSimpleName();

    /**
     * Deletes the rows whose localMsgId equals the argument. There is no try/catch, so a database
     * exception reaches the caller, and the deleted-row count is dropped.
     */
    public static void deleteOneMessage(String localMsgId) {
        String selectionArgs[] = new String[]{localMsgId};
        String selection = "localMsgId=?";
        FloatingApplication.getInstance().getSqliteInstance().delete("messages", selection, selectionArgs);
    }

    /**
     * Deletes rows by payLoadType and returns how many were removed, or 0 if the delete throws.
     * With no varargs it uses a fixed set of 18 types; otherwise it uses exactly the names passed.
     */
    public static int deleteAllMessage(String... args) {

        LogUtil.logInfoTagged(logTag, "deleteAllMessage:");
        String sqlForUnreadSum;
        // The empty-varargs case replaces args with the 18 fixed type names, so the placeholder
        // string below must hold exactly 18 "?" in the same count.
        if (args.length == 0) {
            PayloadType[] payloadTypes = new PayloadType[]{PayloadType.USER_TEXT_LINK,
                    PayloadType.USER_TEXT,
                    PayloadType.USER_IMG,
                    PayloadType.USER_GIFT,
                    PayloadType.OFFICIAL,
                    PayloadType.SECRETARY,
                    PayloadType.USER_EXPRESSION,
                    PayloadType.USER_AUDIO,
                    PayloadType.USER_KNOCK,
                    PayloadType.WATCHING_YOU,
                    PayloadType.ACT_NOTICE_MSG,
                    PayloadType.PROP_NOTICE_MSG,
                    PayloadType.INTERACTION,
                    PayloadType.FRIEND_NOTICE,
                    PayloadType.RELATION_GREET,
                    PayloadType.HEARTBEAT_LINE_MSG,
                    PayloadType.USER_LIVE_SHARE,
                    PayloadType.USER_MOMENT_SHARE
            };

            args = new String[payloadTypes.length];
            for (int i = 0; i < payloadTypes.length; i++) {
                args[i] = payloadTypes[i].name();
            }
            // This holds 18 placeholders, one per entry of payloadTypes. Adding a type to the
            // array without adding a "?" here makes the bind count mismatch and the delete throw,
            // which is then logged and reported as 0.
            sqlForUnreadSum = "payLoadType in(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        } else {
            // Caller-given names get one placeholder each; for example ("USER_TEXT","USER_IMG")
            // gives "payLoadType in(?,?)".
            sqlForUnreadSum = getSqlForUnreadSum(args);
        }

        try {
            return FloatingApplication.getInstance().getSqliteInstance().delete("messages", sqlForUnreadSum, args);
        } catch (Exception e) {
            // A failure is logged with its full stack and falls through to return 0, which callers
            // cannot tell apart from "nothing matched".
            LogUtil.logErrorTagged(logTag, "deleteAllMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return 0;
    }

    /**
     * Builds "payLoadType in(?,...)" with one "?" per element, joined by commas without a trailing
     * one; for three args the result is "payLoadType in(?,?,?)". An empty array yields "", and a
     * blank where clause passed to delete matches every row.
     */
    @NonNull
    public static String getSqlForUnreadSum(String[] args) {
        StringBuilder sb = new StringBuilder();
        if (args.length != 0) {
            sb.append("payLoadType");
            sb.append(" in(");
            for (int i = 0; i < args.length; i++) {
                sb.append("?");
                if (i != args.length - 1) {
                    sb.append(",");
                }
            }
            sb.append(")");
        }
        return sb.toString();
    }

    /**
     * Deletes every row whose uid is one of the two fixed uids written into selectSystemUserArgs,
     * whatever its payload type. It returns the count, or 0 on an exception.
     */
    public static int deleteSystemUserMessage() {
        LogUtil.logInfoTagged(logTag, "deleteSystemUserMessage:");
        // The uids are inlined into the SQL text, so the bind array passed below is empty.
        String sql = selectSystemUserArgs();
        try {
            return FloatingApplication.getInstance().getSqliteInstance().delete("messages", sql, new String[]{});
        } catch (Exception e) {
            // The message text names deleteAutoSayHiMessage, so log searches for this method must
            // use that name.
            LogUtil.logErrorTagged(logTag, "deleteAutoSayHiMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }

        return 0;
    }

    /**
     * Deletes all WATCHING_YOU rows. Like the other single-type deletes below, it returns the row
     * count, or -1 on an exception, unlike the 0 that deleteAllMessage and deleteSystemUserMessage
     * return.
     */
    public static int deleteWatchingYouMessage() {
        LogUtil.logInfoTagged(logTag, "deleteWatchingYouMessage:");
        String sql = "payLoadType =?";
        String[] strings = {"" + PayloadType.WATCHING_YOU.name()};
        try {
            return FloatingApplication.getInstance().getSqliteInstance().delete("messages", sql, strings);
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "deleteWatchingYouMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }

        return -1;
    }

    /**
     * Deletes all PROP_NOTICE_MSG rows; returns the count, or -1 on failure.
     */
    public static int deletePropNoticeMessage() {
        LogUtil.logInfoTagged(logTag, "deletePropNoticeMessage:");
        String sql = "payLoadType =?";
        String[] strings = {"" + PayloadType.PROP_NOTICE_MSG.name()};
        try {
            return FloatingApplication.getInstance().getSqliteInstance().delete("messages", sql, strings);
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "deletePropNoticeMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return -1;
    }

    /**
     * Deletes all FRIEND_NOTICE rows; returns the count, or -1 on failure.
     */
    public static int deleteFriendNoticeMessage() {
        LogUtil.logInfoTagged(logTag, "deleteFriendNoticeMessage:");
        String sql = "payLoadType =?";
        String[] strings = {"" + PayloadType.FRIEND_NOTICE.name()};
        try {
            return FloatingApplication.getInstance().getSqliteInstance().delete("messages", sql, strings);
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "deleteFriendNoticeMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return -1;
    }

    /**
     * Deletes all ACT_NOTICE_MSG rows; returns the count, or -1 on failure.
     */
    public static int deleteActNoticeMessage() {
        LogUtil.logInfoTagged(logTag, "deleteActNoticeMessage:");
        String sql = "payLoadType =?";
        String[] strings = {"" + PayloadType.ACT_NOTICE_MSG.name()};
        try {

            return FloatingApplication.getInstance().getSqliteInstance().delete("messages", sql, strings);
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "deleteActNoticeMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return -1;
    }

    /**
     * Deletes every OFFICIAL row, the type getSystemMessagePageByUid pages through; returns the
     * count, or -1 on failure.
     */
    public static int DeletefSystemMessage() {
        LogUtil.logInfoTagged(logTag, "DeletefSystemMessage:");
        String sql = "payLoadType =?";
        String[] strings = {"" + PayloadType.OFFICIAL.name()};
        try {
            return FloatingApplication.getInstance().getSqliteInstance().delete("messages", sql, strings);
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "DeletefSystemMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return -1;
    }

    /**
     * Deletes all INTERACTION rows; returns the count, or -1 on failure.
     */
    public static int deleteInteractionMessage() {
        LogUtil.logInfoTagged(logTag, "deleteInteractionMessage:");
        String sql = "payLoadType =?";
        String[] strings = {"" + PayloadType.INTERACTION.name()};
        try {

            return FloatingApplication.getInstance().getSqliteInstance().delete("messages", sql, strings);
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "deleteInteractionMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return -1;
    }

    /**
     * Deletes all SECRETARY rows, the set getSecretaryMessage returns; returns the count, or -1 on
     * failure.
     */
    public static int DeleteSecretaryMessage() {
        LogUtil.logInfoTagged(logTag, "DeleteSecretaryMessage:");
        String sql = "payLoadType =?";
        String[] strings = {PayloadType.SECRETARY.name()};
        try {
            return FloatingApplication.getInstance().getSqliteInstance().delete("messages", sql, strings);
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "DeleteSecretaryMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return -1;
    }

    /**
     * Removes auto-greeting messages of text, image or audio type that have a beSupported value of
     * 0. Returns the count, or -1 on failure.
     */
    public static int deleteAutoSayHiMessage() {
        LogUtil.logInfoTagged(logTag, "deleteAutoSayHiMessage:");
        String sql = "isAutoSayHiMsg=? and beSupported=? and payLoadType in(?,?,?)";
        // Bind order follows the placeholders: "1" for isAutoSayHiMsg, "0" for beSupported, then
        // the three type names. The flags are compared as text against the integer columns that
        // insertMessage writes.
        String[] strings = {"1", "0", PayloadType.USER_TEXT.name(), PayloadType.USER_IMG.name(), PayloadType.USER_AUDIO.name()};
        try {
            return FloatingApplication.getInstance().getSqliteInstance().delete("messages", sql, strings);
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "deleteAutoSayHiMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }

        return -1;
    }

    /**
     * Deletes user-type messages that are either not followed or marked as greetings, provided
     * they are not auto-greetings and both support flags are 0. Returns the count, or -1 on
     * failure.
     */
    public static int deleteUnFollowAndSayHiMessage() {
        LogUtil.logInfoTagged(logTag, "deleteUnFollowAndSayHiMessage:");
        String sql = "(isFollow=? or isSayHiMsg=?) and isAutoSayHiMsg=? and beSupported=? and beUserSupported=? and payLoadType in(?,?,?,?,?,?,?,?,?,?,?)";
        // Five flag values come first, in placeholder order (isFollow 0, isSayHiMsg 1,
        // isAutoSayHiMsg 0, beSupported 0, beUserSupported 0), then the same 11 user types that
        // getMessagePageByUid and DeleteMessageByUid use. The count of names must stay equal to
        // the 11 "?" in the in-list.
        String[] strings = {"0", "1", "0", "0", "0", PayloadType.USER_TEXT_LINK.name(), PayloadType.USER_TEXT.name(), PayloadType.USER_IMG.name(), PayloadType.USER_GIFT.name(), PayloadType.USER_EXPRESSION.name(), PayloadType.USER_AUDIO.name(), PayloadType.USER_KNOCK.name(), PayloadType.RELATION_GREET.name(), PayloadType.HEARTBEAT_LINE_MSG.name(), PayloadType.USER_LIVE_SHARE.name(), PayloadType.USER_MOMENT_SHARE.name()};
        try {
            return FloatingApplication.getInstance().getSqliteInstance().delete("messages", sql, strings);
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "deleteUnFollowAndSayHiMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }

        return -1;
    }


    /**
     * Returns rows from the two fixed uids, newest first. Despite the parameter names, the first
     * argument is the LIMIT (row count) and the second the OFFSET (rows skipped): (20, 40) returns
     * up to 20 rows after skipping the 40 newest.
     */
    public static synchronized List<YoYoChatMsg> getSystemChatList(int pagIndex, int pageMun) {
        List<YoYoChatMsg> messageList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The numbers are concatenated into the SQL text rather than bound, so only int values
            // ever reach the string.
            String sql = "select * from messages  where uid in('" + 2001 + "','" + 90039789 + "')" + "  order by time DESC" + "  LIMIT " + pagIndex + " Offset " + pageMun;
            cursor = FloatingApplication.getInstance().getSqliteInstance().rawQuery(sql, new String[]{});
            // An empty result keeps the empty list created above, so callers never receive null.
            if (cursor != null && cursor.getCount() != 0) {
                messageList = cursorToMessage(cursor);
                LogUtil.logInfoTagged(logTag, "getSystemChatList: messageList.size()=" + messageList.size());
            }
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "getSystemChatList: Exception=" + AppUtil.getErrorStack(e, -1));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messageList;
    }

    /**
     * Where-clause fragment that matches the same two fixed uids as getSystemChatList, with the
     * values inlined. It needs no bind arguments.
     */
    private static String selectSystemUserArgs() {
        return " uid in('" + 2001 + "','" + 90039789 + "')" + " ";
    }

    /**
     * Returns up to 20 OFFICIAL rows, newest first. pageIndex is used directly as the SQL OFFSET,
     * so it counts rows, not pages: 0 returns the newest 20, and 20 returns rows 21 to 40.
     */
    public static List<YoYoChatMsg> getSystemMessagePageByUid(int pageIndex) {
        Cursor cursor = null;
        List<YoYoChatMsg> messageList = new ArrayList<>();
        String sql = "select  * from messages  where payLoadType=?" + " order by time DESC" + " LIMIT " + 20 + " Offset " + pageIndex;
        try {
            String tp = PayloadType.OFFICIAL.name();
            cursor = FloatingApplication.getInstance().getSqliteInstance().rawQuery(sql, new String[]{tp});
            if (cursor != null && cursor.getCount() != 0) {
                messageList = cursorToMessage(cursor);
            }
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "getSystemMessagePageByUid: Exception=" + AppUtil.getErrorStack(e, -1));
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return messageList;
    }

    /**
     * Same paging as getSystemMessagePageByUid but for ACT_NOTICE_MSG rows: a fixed 20-row limit,
     * with pageIndex as the row offset.
     */
    public static List<YoYoChatMsg> getSystemActMessagePageByUid(int pageIndex) {
        Cursor cursor = null;
        List<YoYoChatMsg> messageList = new ArrayList<>();
        String sql = " select  * from messages  where payLoadType=?" + " order by time DESC" + " LIMIT " + 20 + " Offset " + pageIndex;
        try {
            String tp = PayloadType.ACT_NOTICE_MSG.name();
            cursor = FloatingApplication.getInstance().getSqliteInstance().rawQuery(sql, new String[]{tp});
            if (cursor != null && cursor.getCount() != 0) {
                messageList = cursorToMessage(cursor);
            }
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "getSystemActMessagePageByUid: Exception=" + AppUtil.getErrorStack(e, -1));
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return messageList;
    }

    /**
     * Same paging for PROP_NOTICE_MSG rows: up to 20 rows, newest first, skipping pageIndex rows.
     */
    public static List<YoYoChatMsg> getSystemPropMessagePageByUid(int pageIndex) {
        Cursor cursor = null;
        List<YoYoChatMsg> messageList = new ArrayList<>();
        String sql = "select  * from messages  where payLoadType=?" + " order by time DESC" + " LIMIT " + 20 + " Offset " + pageIndex;
        try {
            String tp = PayloadType.PROP_NOTICE_MSG.name();
            cursor = FloatingApplication.getInstance().getSqliteInstance().rawQuery(sql, new String[]{tp});
            if (cursor != null && cursor.getCount() != 0) {
                messageList = cursorToMessage(cursor);
            }
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "getSystemPropMessagePageByUid: Exception=" + AppUtil.getErrorStack(e, -1));
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return messageList;
    }


    /**
     * Returns every SECRETARY row with no paging limit, so the whole set is loaded into memory at
     * once.
     */
    public static List<YoYoChatMsg> getSecretaryMessage(){
        Cursor cursor = null;
        List<YoYoChatMsg> messageList = new ArrayList<>();
        // Ordered by k_id, the row id returned by insertMessage, rather than by message time, so
        // the highest id comes first even if timestamps differ.
        String sql = "select  * from messages  where payLoadType=?"  + " order by k_id DESC" ;
        try {
            String tp = PayloadType.SECRETARY.name();
            cursor = FloatingApplication.getInstance().getSqliteInstance().rawQuery(sql,new String[]{tp});
            if (cursor != null && cursor.getCount() != 0) {
                messageList = cursorToMessage(cursor);
            }
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "getSecretaryMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return messageList;
    }

    /**
     * Loads one page of a single user's conversation: the 20 newest user-type rows after skipping
     * pageIndex rows, then returned in ascending time so the list reads oldest to newest.
     */
    public static List<YoYoChatMsg> getMessagePageByUid(long uid, int pageIndex) {
        List<YoYoChatMsg> messageList = new ArrayList<>();
        Cursor cursor = null;
        StringBuilder sb = new StringBuilder();
        // The inner query takes the newest page (time desc with limit/offset) and the outer query
        // re-sorts only those 20 rows ascending. Dropping the wrapper would return the page in
        // reverse.
        sb.append("select * from (");
        sb.append("select * from messages where payLoadType in(?,?,?,?,?,?,?,?,?,?,?) and uid=? order by time desc limit " + 20 + " offset " + pageIndex);
        sb.append(") order by time");
        String sql = sb.toString();
        try {
            PayloadType[] payloadTypes = new PayloadType[]{
                    PayloadType.USER_TEXT_LINK,
                    PayloadType.USER_TEXT,
                    PayloadType.USER_GIFT,
                    PayloadType.USER_IMG,
                    PayloadType.USER_EXPRESSION,
                    PayloadType.USER_AUDIO,
                    PayloadType.USER_KNOCK,
                    PayloadType.RELATION_GREET,
                    PayloadType.HEARTBEAT_LINE_MSG,
                    PayloadType.USER_LIVE_SHARE,
                    PayloadType.USER_MOMENT_SHARE
            };
            // Bind order must follow the SQL: the 11 type names fill in(?...) first, and uid is
            // appended last for "uid=?". For uid 42 the array is the 11 names followed by "42" at
            // index 11.
            String[] args = new String[payloadTypes.length];
            for (int i = 0; i < payloadTypes.length; i++) {
                args[i] = payloadTypes[i].name();
            }
            String tuid = "" + uid;
            String newArgs[] = new String[args.length + 1];
            System.arraycopy(args, 0, newArgs, 0, args.length);
            newArgs[newArgs.length - 1] = tuid;
            cursor = FloatingApplication.getInstance().getSqliteInstance().rawQuery(sql, newArgs);
            if (cursor != null && cursor.getCount() != 0) {
                messageList = cursorToMessage(cursor);
            }
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "getMessagePageByUid: Exception=" + AppUtil.getErrorStack(e, -1));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return messageList;
    }

    /**
     * Maps every row of the cursor to a YoYoChatMsg, starting from the first row whatever the
     * cursor's current position. It reads the common columns, then only the columns that match the
     * row's payLoadType, then the trailing flag columns. The caller owns and closes the cursor.
     */
    public static List<YoYoChatMsg> cursorToMessage(Cursor cursor) {
        int count = cursor.getCount();
        // Positioning is explicit because a fresh cursor starts before the first row. The loop
        // then advances exactly count times with moveToNext at its end.
        cursor.moveToFirst();
        List<YoYoChatMsg> messageList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            YoYoChatMsg message = new YoYoChatMsg();
            message.setMsgId(cursor.getLong(cursor.getColumnIndex("msgId")));
            message.setLocalMsgId(cursor.getString(cursor.getColumnIndex("localMsgId")));
            // Boolean fields are stored as integers, and any value above 0 reads back as true.
            message.setFollow(cursor.getInt(cursor.getColumnIndex("isFollow")) > 0);
            message.setDirection(cursor.getInt(cursor.getColumnIndex("direction")));
            message.setUid(cursor.getLong(cursor.getColumnIndex("uid")));
            message.setShortId(cursor.getLong(cursor.getColumnIndex("shortId")));
            message.setState(cursor.getInt(cursor.getColumnIndex("state")));
            message.setName(cursor.getString(cursor.getColumnIndex("name")));
            message.setTime(cursor.getLong(cursor.getColumnIndex("time")));
            message.setGender(cursor.getString(cursor.getColumnIndex("gender")));
            message.setHead(cursor.getString(cursor.getColumnIndex("head")));
            message.setHeadwear(cursor.getString(cursor.getColumnIndex("headwearUrl")));
            message.setPayLoadType(cursor.getString(cursor.getColumnIndex("payLoadType")));
            // The remoteContent column is read into the notice display field, while insertMessage
            // fills the same column from getRemoteContent.
            message.setNoticeShowContent(cursor.getString(cursor.getColumnIndex("remoteContent")));
            message.setContent(cursor.getString(cursor.getColumnIndex("content")));
            message.setLabels(cursor.getString(cursor.getColumnIndex("labels")));
            message.setVipLevel(cursor.getString(cursor.getColumnIndex("vipLevel")));
            // Called after setLabels so that it can build the label list from the label string
            // just loaded; the order matters.
            message.setLabelList();
            String image = cursor.getString(cursor.getColumnIndex("image"));
            message.setImage(image);

            // This branch chain mirrors the one in insertMessage. A type handled in one but not
            // the other leaves its type-specific fields unread or unwritten.
            if (message.getPayLoadType().equals(PayloadType.USER_GIFT.name())) {
                message.setGiftContent(cursor.getString(cursor.getColumnIndex("giftContent")));
                message.setGiftTitle(cursor.getString(cursor.getColumnIndex("giftTitle")));
                message.setGiftIcon(cursor.getString(cursor.getColumnIndex("giftIcon")));
            } else if (message.getPayLoadType().equals(PayloadType.OFFICIAL.name())
                    || PayloadType.ACT_NOTICE_MSG.name().equals(message.getPayLoadType())
                    || PayloadType.PROP_NOTICE_MSG.name().equals(message.getPayLoadType())) {
                message.setSystemTitle(cursor.getString(cursor.getColumnIndex("systemTitle")));
                message.setSystemContent(cursor.getString(cursor.getColumnIndex("systemContent")));
                message.setSystemYoYoUrl(cursor.getString(cursor.getColumnIndex("systemUrl")));
                message.setSystemButton(cursor.getString(cursor.getColumnIndex("button")));
            } else if (message.getPayLoadType().equals(PayloadType.USER_TEXT_LINK.name())) {
                message.setSystemYoYoUrl(cursor.getString(cursor.getColumnIndex("systemUrl")));
                message.setSystemButton(cursor.getString(cursor.getColumnIndex("button")));
            } else if (message.getPayLoadType().equals(PayloadType.USER_EXPRESSION.name())) {
                message.setDynamicImage(cursor.getString(cursor.getColumnIndex("dynamicImage")));
                message.setDynamicName(cursor.getString(cursor.getColumnIndex("dynamicName")));
                message.setDynamicTime(cursor.getLong(cursor.getColumnIndex("dynamicTime")));
                message.setRandomResult(cursor.getString(cursor.getColumnIndex("randomResult")));
                message.setStaticImage(cursor.getString(cursor.getColumnIndex("staticImage")));
                message.setType(cursor.getInt(cursor.getColumnIndex("type")));
                message.setFinishExpression(cursor.getInt(cursor.getColumnIndex("isFinishExpression")) > 0);
            } else if (message.getPayLoadType().equals(PayloadType.USER_AUDIO.name())) {
                message.setAudioUrl(cursor.getString(cursor.getColumnIndex("audioUrl")));
                message.setSeconds(cursor.getInt(cursor.getColumnIndex("seconds")));
            }else if(PayloadType.HEARTBEAT_LINE_MSG.name().equals(message.getPayLoadType())){
                message.setHeartbeatLineType(cursor.getInt(cursor.getColumnIndex("heartbeatLineType")));
            }else if(PayloadType.USER_LIVE_SHARE.name().equals(message.getPayLoadType()) ||
                    PayloadType.USER_MOMENT_SHARE.name().equals(message.getPayLoadType())){
                String url = cursor.getString(cursor.getColumnIndex("coverUrl"));
                message.setCoverUrl(url);
                // hotValue is read with getInt and then widened to long.
                message.setHotValue((long) cursor.getInt(cursor.getColumnIndex("hotValue")));
                message.setModuleType(cursor.getString(cursor.getColumnIndex("moduleType")));
                message.setShareUnModuleId(cursor.getLong(cursor.getColumnIndex("shareUnModuleId")));
                message.setMomentId(cursor.getLong(cursor.getColumnIndex("momentId")));
                String videoUrl = cursor.getString(cursor.getColumnIndex("momentVideoCover"));
                message.setMomentVideoCover(videoUrl);
                message.setShareType(cursor.getInt(cursor.getColumnIndex("shareType")));
            }
            // These columns are read for every payload type, matching the unconditional puts at
            // the end of insertMessage.
            message.setBeUserSupported(cursor.getInt(cursor.getColumnIndex("beUserSupported")) > 0);
            // beSupported stays an int, unlike the boolean flags around it, and
            // deleteAutoSayHiMessage and deleteUnFollowAndSayHiMessage compare it with 0.
            message.setBeSupported(cursor.getInt(cursor.getColumnIndex("beSupported")));
            message.setSayHiMsg(cursor.getInt(cursor.getColumnIndex("isSayHiMsg")) > 0);
            message.setAuToSayHiMsg(cursor.getInt(cursor.getColumnIndex("isAutoSayHiMsg")) > 0);
            message.setAge(cursor.getLong(cursor.getColumnIndex("age")));

            message.setFriend(cursor.getInt(cursor.getColumnIndex("friend")) > 0);
            message.setLevelRelation(cursor.getInt(cursor.getColumnIndex("levelRelation")) > 0);
            message.setLevelRelationTag(cursor.getString(cursor.getColumnIndex("levelRelationTag")));

            messageList.add(message);
            cursor.moveToNext();
        }
        return messageList;
    }

    /**
     * Writes one message as a new row and returns its row id (k_id), or -1 if the insert throws.
     * SQLiteDatabase.insert also returns -1 on its own failures.
     */
    public static long insertMessage(YoYoChatMsg message) {
        ContentValues values = new ContentValues();
        values.put("msgId", message.getMsgId());
        values.put("localMsgId", message.getLocalMsgId());
        values.put("isFollow", message.isFollow() ? 1 : 0);
        values.put("direction", message.getDirection());
        values.put("uid", message.getUid());
        values.put("shortId", message.getShortId());
        values.put("state", message.getState());
        values.put("name", message.getName());
        values.put("time", message.getTime());
        values.put("gender", message.getGender());
        values.put("head", message.getHead());
        values.put("headwearUrl", message.getHeadwear());
        values.put("payLoadType", message.getPayLoadType());
        values.put("vipLevel", message.getVipLevel());
        values.put("remoteContent", message.getRemoteContent());
        values.put("content", message.getContent());
        values.put("labels", message.getLabels());
        values.put("image", message.getImage());
        // Only the column group that matches the payload type is written. Other type-specific
        // columns are left out of the ContentValues and get whatever default the table defines.
        if (message.getPayLoadType().equals(PayloadType.USER_GIFT.name())) {
            values.put("giftContent", message.getGiftContent());
            values.put("giftTitle", message.getGiftTitle());
            values.put("giftIcon", message.getGiftIcon());
        } else if (message.getPayLoadType().equals(PayloadType.OFFICIAL.name())
                || PayloadType.ACT_NOTICE_MSG.name().equals(message.getPayLoadType())
                || PayloadType.PROP_NOTICE_MSG.name().equals(message.getPayLoadType())) {
            values.put("systemTitle", message.getSystemTitle());
            values.put("systemContent", message.getSystemContent());
            values.put("systemUrl", message.getSystemYoYoUrl());
            values.put("button", message.getSystemButton());
        } else if (message.getPayLoadType().equals(PayloadType.USER_TEXT_LINK.name())) {
            values.put("systemUrl", message.getSystemYoYoUrl());
            values.put("button", message.getSystemButton());
        } else if (message.getPayLoadType().equals(PayloadType.USER_EXPRESSION.name())) {
            values.put("dynamicImage", message.getDynamicImage());
            values.put("dynamicName", message.getDynamicName());
            values.put("dynamicTime", message.getDynamicTime());
            values.put("randomResult", message.getRandomResult());
            values.put("staticImage", message.getStaticImage());
            values.put("type", message.getType());
            // A new expression message is always stored as not finished, whatever the object
            // holds; cursorToMessage reads this back as false until the column is changed.
            values.put("isFinishExpression", false);
        } else if (message.getPayLoadType().equals(PayloadType.USER_AUDIO.name())) {
            values.put("audioUrl", message.getAudioUrl());
            values.put("seconds", message.getSeconds());
        }else if(PayloadType.HEARTBEAT_LINE_MSG.name().equals(message.getPayLoadType())){
            values.put("heartbeatLineType",message.getHeartbeatLineType());
        }else if(PayloadType.USER_LIVE_SHARE.name().equals(message.getPayLoadType())
                || PayloadType.USER_MOMENT_SHARE.name().equals(message.getPayLoadType())){
            values.put("coverUrl",message.getCoverUrl());
            values.put("hotValue",message.getHotValue());
            values.put("moduleType",message.getModuleType());
            values.put("shareUnModuleId",message.getShareUnModuleId());
            values.put("momentId",message.getMomentId());
            values.put("momentVideoCover",message.getMomentVideoCover());
            values.put("shareType",message.getShareType());
        }
        values.put("beUserSupported", message.isBeUserSupported() ? 1 : 0);
        values.put("beSupported", message.getBeSupported());
        values.put("isSayHiMsg", message.isSayHiMsg() ? 1 : 0);
        values.put("isAutoSayHiMsg", message.isAutoSayHiMsg() ? 1 : 0);
        values.put("age", message.getAge());
        values.put("friend", message.isFriend() ? 1 : 0);
        values.put("levelRelation", message.isLevelRelation() ? 1 : 0);
        values.put("levelRelationTag", message.getLevelRelationTag());
        try {
            // The null second argument means no nullColumnHack, which is fine here because values
            // is never empty.
            return FloatingApplication.getInstance().getSqliteInstance().insert("messages", null, values);
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "insertMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        }
        return -1L;
    }

    /**
     * Sets state on the rows with this localMsgId. A null or empty id returns at once; any SQL
     * error is caught and logged, with no return value.
     */
    public static void UpdateMessageStateByLocalId(int state, String localMsgId) {
        if (TextUtils.isEmpty(localMsgId)) {
            return;
        }
        try {
            final String sql = "update messages set state=? where localMsgId=?";
            FloatingApplication.getInstance().getSqliteInstance().execSQL(sql, new Object[]{state, localMsgId});
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "UpdateMessageStateByLocalId: Exception=" + AppUtil.getErrorStack(e, -1));
        }
    }

    /**
     * Writes the msgId onto the rows matching a localMsgId. Empty ids are ignored, and failures
     * are caught and logged.
     */
    public static void UpdateMsgIdByLocalMsdId(long msgid, String localmsgid) {
        if (TextUtils.isEmpty(localmsgid)) {
            return;
        }
        try {
            final String sql = "update messages set msgId=? where localMsgId=?";
            FloatingApplication.getInstance().getSqliteInstance().execSQL(sql, new Object[]{msgid, localmsgid});
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "UpdateMsgIdByLocalMsdId: Exception=" + AppUtil.getErrorStack(e, -1));
        }
    }

    /**
     * Sets unreadCount to 0 on this uid's auto-greeting rows of text, image or audio type. The
     * unreadCount column is neither read by cursorToMessage nor written by insertMessage, so it
     * keeps its table default until updated here.
     */
    public static synchronized void setAutoSayHiMsgReaded(long uid) {
        PayloadType[] payloadTypes = new PayloadType[]{PayloadType.USER_TEXT, PayloadType.USER_IMG, PayloadType.USER_AUDIO};
        String[] payLoadTypes = new String[payloadTypes.length];
        for (int i = 0; i < payloadTypes.length; i++) {
            payLoadTypes[i] = payloadTypes[i].name();
        }
        try {
            final String sql = "update messages set unreadCount=? where payLoadType in(?,?,?) and uid=? and isAutoSayHiMsg=?";
            // Binds are positional: 0 for unreadCount, the three names for in(?,?,?), then uid,
            // then 1 for isAutoSayHiMsg.
            FloatingApplication.getInstance().getSqliteInstance().execSQL(sql, new Object[]{0, payLoadTypes[0], payLoadTypes[1], payLoadTypes[2], uid, 1});
        } catch (Exception e) {
        }
    }


    /**
     * Runs the same update as setAutoSayHiMsgReaded but without the synchronized lock on the
     * class.
     */
    public static void setAutoSayHiMsgReadedByViewModel(long uid) {
        PayloadType[] payloadTypes = new PayloadType[]{PayloadType.USER_TEXT, PayloadType.USER_IMG, PayloadType.USER_AUDIO};

        String[] payLoadTypes = new String[payloadTypes.length];
        for (int i = 0; i < payloadTypes.length; i++) {
            payLoadTypes[i] = payloadTypes[i].name();
        }
        try {
            final String sql = "update messages set unreadCount=? where payLoadType in(?,?,?) and uid=? and isAutoSayHiMsg=?";
            FloatingApplication.getInstance().getSqliteInstance().execSQL(sql, new Object[]{0, payLoadTypes[0], payLoadTypes[1], payLoadTypes[2], uid, 1});
        } catch (Exception e) {
        }
    }

    /**
     * Sets unreadCount to 0 on every row of the given payload type. Errors are silently ignored.
     */
    public static void setPayloadTypeMsgAllRead(String payloadType) {
        try {
            String sql = "update messages set unreadCount=? where payLoadType=?";
            Object[] args = new Object[]{0, payloadType};
            FloatingApplication.getInstance().getSqliteInstance().execSQL(sql, args);
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when at least one row has this msgId; it returns false when there is no match
     * or the query throws.
     */
    public static boolean isExistMessage(long msgId) {
        Cursor cursor = null;
        try {
            String sql = "select  * from messages  where msgId=? ";
            String[] strings = {"" + msgId};
            cursor = FloatingApplication.getInstance().getSqliteInstance().rawQuery(sql, strings);
            if (cursor != null && cursor.getCount() != 0) {
                return true;
            }

        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "isExistMessage: Exception=" + AppUtil.getErrorStack(e, -1));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;

    }

    /**
     * Deletes one user's conversation rows for the 11 user types and returns the count, or -1 on
     * failure.
     */
    public static int DeleteMessageByUid(long uid) {
        LogUtil.logInfoTagged(logTag, "DeleteMessageByUid: uid=" + uid);
        String sql = "uid=? and  payLoadType in(?,?,?,?,?,?,?,?,?,?,?)";
        PayloadType[] payloadTypes = new PayloadType[]{
                PayloadType.USER_TEXT_LINK,
                PayloadType.USER_TEXT,
                PayloadType.USER_IMG,
                PayloadType.USER_GIFT,
                PayloadType.USER_EXPRESSION,
                PayloadType.USER_AUDIO,
                PayloadType.USER_KNOCK,
                PayloadType.RELATION_GREET,
                PayloadType.HEARTBEAT_LINE_MSG,
                PayloadType.USER_LIVE_SHARE,
                PayloadType.USER_MOMENT_SHARE
        };

        String args[] = new String[payloadTypes.length];
        for (int i = 0; i < payloadTypes.length; i++) {
            args[i] = payloadTypes[i].name();
        }
        // Here uid is the first placeholder, so the names are copied starting at index 1 and uid
        // goes in index 0. This is the reverse of getMessagePageByUid, which puts uid last.
        String newArgs[] = new String[args.length + 1];
        System.arraycopy(args, 0, newArgs, 1, args.length);
        newArgs[0] = "" + uid;
        try {
            int data = FloatingApplication.getInstance().getSqliteInstance().delete("messages",
                    sql, newArgs);
            return data;
        } catch (Exception e) {
            LogUtil.logErrorTagged(logTag, "DeleteMessageByUid: Exception=" + AppUtil.getErrorStack(e, -1));
            return -1;
        }
    }

    /**
     * Runs only when the given message is USER_TEXT. In that case it replaces the avatar on every
     * row for that uid, whatever the row's type; other payload types change nothing. Errors are
     * swallowed.
     */
    public static void updateHead(YoYoChatMsg yoYoChatMsg) {
        if (yoYoChatMsg.getPayLoadType().equals(PayloadType.USER_TEXT.name())) {
            try {
                final String sql = "update messages set head=? where uid=? ";
                FloatingApplication.getInstance().getSqliteInstance().execSQL(sql, new Object[]{yoYoChatMsg.getHead(), yoYoChatMsg.getUid()});
            } catch (Exception e) { }
        }
    }
}
