/*
 * Builds and posts Android push notifications from a JSON payload string, and builds the intent
 * that opens PushActivity with the payload fields as extras. The notify methods first check the
 * MESSAGE_NOTICE user preference, then call a getNotification overload that parses popoUrl,
 * recallId and related fields, packs them into an intent and passes it to the last
 * getNotification, which assembles the NotificationCompat notification. The image variants
 * download the picture first, decode it into the large icon and delete the downloaded file. Every
 * post uses the fixed id 1000, so a new push replaces the one shown before it.
 */
package os.imlive.main.data.im;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.liulishuo.okdownload.DownloadTask;

import java.io.File;
import java.util.Random;

import org.json.JSONObject;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.repository.UserAppConfigSharedPreferences;
import os.imlive.main.kt.DownloadExtKt;
import os.imlive.main.kt.OnDownloadListener;
import os.imlive.main.ui.PushActivity;

public class NotifierUm {
    public static final String name = "系统通知";
    /**
     * Channel id handed to NotificationCompat.Builder by every notification built here; the name
     * constant above is its paired label.
     */
    public static final String id = "notice_message";

    /**
     * Public wrapper so the anonymous download listener can get decode options, for example
     * inSampleSize 2 for half-size images.
     */
    public static BitmapFactory.Options getSampledBitmapOptions(int inSampleSize) {
        return NotifierUm.getBitmapOption(inSampleSize);
    }

    /**
     * Every extra is written even when empty, so PushActivity always finds each key; the argument
     * order here differs from the extra order, so callers must match parameters by position.
     */
    public static Intent buildIntent(int pushMsgType, String msgId, String title, String imageUrl, String popoUrl, String recallId) {
        Intent target = new Intent(FloatingApplication.getInstance(), PushActivity.class);
        target.putExtra("popoUrl", popoUrl);
        target.putExtra("recallId", recallId);
        target.putExtra("pushMsgType", pushMsgType);
        target.putExtra("msgUniqueId", msgId);
        target.putExtra("title", title);
        target.putExtra("img", imageUrl);
        // Needed because the intent is started from the application context rather than an
        // Activity.
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return target;
    }

    private static BitmapFactory.Options getBitmapOption(int inSampleSize) {
        // Asks for a garbage collection before the caller decodes a bitmap with these options.
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        // A sample size of 2 decodes every second pixel in each direction, so a 400x400 image
        // becomes 200x200, a quarter of the memory.
        options.inSampleSize = inSampleSize;
        return options;
    }

    public static Notification getNotification(String custom, String title, String content) {
        try {
            String text = "";
            String popoUrl = "";
            String recallId = "";
            // Stays -1 and msgUniqueId stays empty, because this path reads only content, popoUrl
            // and recallId from the payload.
            int pushMsgType = -1;
            String msgUniqueId = "";
            // An empty or null payload skips parsing, so text stays empty and a non-empty content
            // argument is then required.
            if (!TextUtils.isEmpty(custom)) {
                JSONObject json = new JSONObject(custom);
                text = json.optString("content", "");
                popoUrl = json.optString("popoUrl", "");
                recallId = json.optString("recallId", "");
            }
            LogUtil.logErrorTagged("NotifierUm","notify success custom:" + custom + " title:" + title + " text:" + content);
            // Builds only when content or the payload's text is non-empty; with content null and
            // text "hi", the notification shows "hi".
            if (!(TextUtils.isEmpty(content) && TextUtils.isEmpty(text))){
               return getNotification(buildIntent(pushMsgType,msgUniqueId,title,"",popoUrl,recallId), title, TextUtils.isEmpty(content) ? text : content,id,null);
            }
        }
        catch (Exception e){
            e.printStackTrace();
            LogUtil.logErrorTagged("NotifierUm","getNotification return error because:" + e.getMessage());
        }
        return null;
    }

    public static void notify(String custom, String title, String content){
        // The preference defaults to true, so a user who never changed it still gets
        // notifications.
        boolean isSysOpen = UserAppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserAppConfigSharedPreferences.MESSAGE_NOTICE, true);
        if (!isSysOpen){
            LogUtil.logErrorTagged("NotifierUm","notify return");
            return;
        }
        Notification notification = getNotification(custom, title, content);
        if (notification != null){
            LogUtil.logErrorTagged("NotifierUm","notify success custom:" + custom + " title:" + title + " text:" + content);
            NotificationManagerCompat notManager = NotificationManagerCompat.from(FloatingApplication.getInstance());
            // The fixed id makes this post replace any earlier notification from this class.
            notManager.notify(1000,notification);
        }
    }

    public static void notify(final String custom, final String title, final String content,final String imageUrl) {
        boolean isSysOpen = UserAppConfigSharedPreferences.getAppInfoBoolean(FloatingApplication.getInstance(), UserAppConfigSharedPreferences.MESSAGE_NOTICE, true);
        if (!isSysOpen){
            LogUtil.logErrorTagged("NotifierUm","notify return");
            return;
        }
        // Everything after the check runs in the download callback, so this method returns before
        // the notification appears.
        DownloadExtKt.download(FloatingApplication.getInstance(), imageUrl, new OnDownloadListener(){
            @Override
            public void completed(@NonNull DownloadTask task) {
                super.completed(task);
                File imageFile = task.getFile();
                // Decoded at full size here, unlike the blocking getNotification, which halves
                // each side.
                Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getPath());
                LogUtil.logErrorTagged("NotifierUm","notify success custom:" + custom + " title:" + title + " text:" + content + " img:" + imageUrl);
                try{
                    JSONObject json = new JSONObject(custom);
                    String text = json.optString("content","");
                    String popoUrl = json.optString("popoUrl", "");
                    String recallId = json.optString("recallId", "");
                    String msgUniqueId = json.optString("msgUniqueId");
                    // A missing key gives 0 here, not the -1 used by the paths that skip this
                    // field.
                    int pushMsgType = json.optInt("pushMsgType");
                    Notification noti = null;
                    if (!(TextUtils.isEmpty(content) && TextUtils.isEmpty(text))){
                        noti = getNotification(buildIntent(pushMsgType,msgUniqueId,title,imageUrl,popoUrl,recallId), title, TextUtils.isEmpty(content) ? text : content,id,bitmap);
                    }
                    if (noti != null){
                        NotificationManagerCompat notManager = NotificationManagerCompat.from(FloatingApplication.getInstance());
                        notManager.notify(1000,noti);
                        // The temporary image file is removed after the post, and also in the
                        // finally block when no notification is built.
                        if (imageFile.exists()){
                            imageFile.delete();
                        }
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                finally {
                    if (imageFile.exists()){
                        imageFile.delete();
                    }
                }
            }
        });
    }

    /**
     * Opens PushActivity at once instead of posting a notification; parse failures keep whatever
     * fields were read before the exception.
     */
    public static void buildIntent(String custom, String title, String content,Context context) {
        String popoUrl = "";
        // Starts as null, so an empty payload passes a null recallId extra rather than an empty
        // string.
        String recallId = null;
        String msgUniqueId = "";
        int pushMsgType = -1;
        try {
            if (!TextUtils.isEmpty(custom)) {
                JSONObject json = new JSONObject(custom);
                popoUrl = json.optString("popoUrl", "");
                recallId = json.optString("recallId", "");
                msgUniqueId = json.optString("msgUniqueId");
                pushMsgType = json.optInt("pushMsgType");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        context.startActivity(buildIntent(pushMsgType,msgUniqueId,title,content,popoUrl,recallId));
    }

    public static Notification getNotification(String custom, String title, String content, String imageUrl) {
        // The calling thread doubles as the monitor that the listener notifies and this method
        // waits on.
        final Thread thread = Thread.currentThread();
        // A one-element array lets the anonymous listener hand the decoded bitmap back, since
        // captured locals must be effectively final.
        final Bitmap[] bitmap = {null};
        if (imageUrl != null){
            DownloadExtKt.download(FloatingApplication.getInstance(), imageUrl, new OnDownloadListener(){
                @Override
                public void completed(@NonNull DownloadTask task) {
                    super.completed(task);
                    File imageFile = task.getFile();
                    if(imageFile.exists()) {
                        bitmap[0] = BitmapFactory.decodeFile(imageFile.getPath(), getSampledBitmapOptions(2));
                        imageFile.delete();
                        // wakes the caller waiting below for the image
                        synchronized (thread) {
                            thread.notify();
                        }
                    }
                }
            });
            // Same object as thread, so this block holds the monitor that wait requires.
            synchronized (Thread.currentThread()) {
                try {
                    // Blocks the calling thread until the download callback notifies it after
                    // decoding the image.
                    thread.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            try {
                JSONObject json = new JSONObject(custom);
                String text = json.optString("content","");
                String popoUrl = json.optString("popoUrl", "");
                String recallId = json.optString("recallId", "");
                String msgUniqueId = json.optString("msgUniqueId");
                int pushMsgType = json.optInt("pushMsgType");
                LogUtil.logErrorTagged("NotifierUm","notify success custom:" + custom + " title:" + title + " text:" + content+ "img:" + imageUrl);
                if (!(TextUtils.isEmpty(content) && TextUtils.isEmpty(text))){
                    // The image URL also goes into the intent's img extra, and the bitmap may
                    // still be null if decoding gave nothing.
                    return getNotification(buildIntent(pushMsgType,msgUniqueId,title,imageUrl,popoUrl, recallId), title, TextUtils.isEmpty(content) ? text : content,id,bitmap[0]);
                }
            }
            catch (Exception e){
                e.printStackTrace();
                LogUtil.logErrorTagged("NotifierUm","getNotification return error because:" + e.getMessage());
            }
            return null;
        }else {
            try {
                JSONObject json = new JSONObject(custom);
                String text = json.optString("content","");
                String popoUrl = json.optString("popoUrl", "");
                String recallId = json.optString("recallId", "");
                LogUtil.logErrorTagged("NotifierUm","notify success custom:" + custom + " title:" + title + " text:" + content);
                if (!(TextUtils.isEmpty(content) && TextUtils.isEmpty(text))){
                    return getNotification(buildIntent(-1,"",title,"",popoUrl, recallId), title, TextUtils.isEmpty(content) ? text : content,id,null);
                }
            }
            catch (Exception e){
                LogUtil.logErrorTagged("NotifierUm","getNotification return error because:" + e.getMessage());
                e.printStackTrace();
            }
            return null;
        }
    }

    public static Notification getNotification(Intent target, String title, String content,String id, @Nullable Bitmap bitmap) {
        Random random = new Random();
        // A random request code keeps each PendingIntent separate, so FLAG_UPDATE_CURRENT does not
        // overwrite an earlier notification's extras unless two codes collide.
        PendingIntent pendingIntent = PendingIntent.getActivity(FloatingApplication.getInstance(), random.nextInt(), target, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(FloatingApplication.getInstance(),id);
        // Falls back to the app name when the title is null or empty.
        mBuilder.setContentTitle(TextUtils.isEmpty(title) ? FloatingApplication.getInstance().getString(R.string.app_name) : title);
        mBuilder.setContentText(content);
        // Tapping the notification removes it after its intent fires.
        mBuilder.setAutoCancel(true);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setContentIntent(pendingIntent);
        // Plays the app's live_music raw resource, addressed by package name and resource id.
        mBuilder.setSound(Uri.parse("android.resource://" + FloatingApplication.getInstance().getPackageName() + "/" + R.raw.live_music));
        // Only vibration is taken from the defaults, so the custom sound set above is kept.
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        if (bitmap != null) {
            mBuilder.setLargeIcon(bitmap);
            LogUtil.logInfoTagged("NotificationBitmap",bitmap.getByteCount() + "");
        }
        mBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
        // The accent colour is applied only below API 24.
        if (Build.VERSION.SDK_INT < 24){
            mBuilder.setColor(Color.argb(255, 253, 160, 102));
        }
        return mBuilder.build();
    }
}
