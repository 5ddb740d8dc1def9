/*
 * Static helpers shared across the app: time-window guards that reject repeated taps or sends, a
 * lookup from a VIP level string to a display title, installed-package checks through
 * PackageManager, and a Glide-backed image load. Each guard keeps its own static timestamp, which
 * starts at 0 so the first call always passes, and compares it with System.currentTimeMillis().
 * The guards differ in window length and in whether a rejected call also moves the timestamp
 * forward.
 */
package os.imlive.main.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;

public class CommonUtils {

    /**
     * Time in ms of the last accepted or attempted call for each guard below; 0 means no call yet,
     * so the first check sees a huge gap and returns false.
     */
    public static long enterRoomTime = 0;
    public static long doubleClickTime = 0;
    public static long speakTime = 0;
    public static long ageTime = 0;
    public static long clickTime = 0;

    public final static String WEBP = "webp";
    public final static String PNG = "png";
    public final static String JPG = "jpg";
    public final static String JPEG = "jpeg";
    public final static String PAG = "pag";
    public final static String SVGA = "svga";
    public final static String BUNDLE = "bundle";
    public final static String MP4 = "mp4";
    public final static String VIDEO = "video";

    /**
     * The int codes 1 to 17 are all distinct; a new code should take an unused value so it can't
     * be confused with an existing one.
     */
    public static final int TITLE = 1;
    public static final int CONTENT = 2;
    public static final int BOTTOM = 3;
    public static final int BANNER_WEBVIEW = 4;
    public static final int BANNER = 5;

    public static final int PK = 6;
    public static final int RED_PACKET = 7;
    public static final int FOLLOW_RECOM = 8;
    public static final int FOLLOW_EMPTY = 9;

    public static final int ROOM = 10;
    public static final int QUEUE_MIC_ROOM = 11;
    public static final int ROOM_RECOMMEND = 12;
    public static final int ROOM_RECOMMEND_BELOVED_BANNER = 13;
    public static final int MIX_SCUFFLE = 14; // 混战
    public static final int STAR = 15;  //明星直播间
    public static final int ULIVE = 16;
    public static final int ROOM_SQUARE = 17;

    /**
     * Returns true for a call within 1500 ms of the last accepted one; only an accepted call moves
     * enterRoomTime, so taps at 0, 1000 and 1600 ms give false, true, false, because the window is
     * still measured from the tap at 0.
     */
    public static boolean isEnterRoomMultiClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - enterRoomTime <= 1500) {
            return true;
        } else {
            enterRoomTime = currentTime;
            return false;
        }
    }

    /**
     * Same rule as isEnterRoomMultiClick with a 300 ms window: doubleClickTime changes only when
     * the call returns false.
     */
    public static boolean isDoubleClick(){
        boolean flag;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - doubleClickTime) <= 300){
            flag = true;
        }else {
            doubleClickTime = currentTime;
            flag = false;
        }
        return flag;
    }

    /**
     * Unlike the guards above, speakTime is updated on every call, rejected or not, so attempts
     * every 800 ms keep returning true indefinitely; the caller must pause more than 1000 ms after
     * its last attempt to get false.
     */
    public static boolean isMultipleSpeak() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - speakTime <= 1000) {
            speakTime = currentTime;
            return true;
        } else {
            speakTime = currentTime;
            return false;
        }
    }

    /**
     * 300 ms version of the update-on-every-call rule used by isMultipleSpeak, tracked in ageTime,
     * which is separate from doubleClickTime and clickTime.
     */
    public static boolean isMultipleClicks() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - ageTime <= 300) {
            ageTime = currentTime;
            return true;
        } else {
            ageTime = currentTime;
            return false;
        }
    }

    /**
     * Caller-chosen window in ms with the same update-on-every-call rule; all callers share
     * clickTime, so one call affects the next even if it passes a different window, e.g. a call at
     * 0 ms, then a call at 400 ms with time 500, returns true.
     */
    public static boolean isMultipleClicks(long time) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - clickTime <= time) {
            clickTime = currentTime;
            return true;
        } else {
            clickTime = currentTime;
            return false;
        }

    }

    /**
     * Maps exactly the strings "vip1" through "vip7" to fixed titles; null, empty or any other
     * value, including a different letter case, returns an empty string rather than null.
     */
    public static String getTitle(String vipLevel) {
        String title = "";
        if (!TextUtils.isEmpty(vipLevel)) {
            switch (vipLevel) {
                case "vip1":
                    title = "骑士";
                    break;
                case "vip2":
                    title = "子爵";
                    break;
                case "vip3":
                    title = "伯爵";
                    break;
                case "vip4":
                    title = "公爵";
                    break;
                case "vip5":
                    title = "国王";
                    break;
                case "vip6":
                    title = "至尊帝王";
                    break;
                case "vip7":
                    title = "天神";
                    break;
                default:
                    break;
            }
        }
        return title;
    }

    /**
     * 判断是否安装QQ，未安装时再判断是否安装TIM
     */
    public static boolean isQQClientAvailable(Context context) {
        // Tries the first package name and, only when it is absent, the fallback one;
        // getPackageInfo signals an absent package by throwing NameNotFoundException, so the catch
        // blocks carry the not-installed result and a successful lookup returns true.
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo("com.tencent.mobileqq", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtil.logInfoTagged("CommonUtils", "isQQClientAvailable: QQ未安装");
            try {
                return packageManager.getPackageInfo("com.tencent.tim", 0) != null;
            } catch (PackageManager.NameNotFoundException e1) {
                e.printStackTrace();
                LogUtil.logInfoTagged("CommonUtils", "isQQClientAvailable: TIM未安装");
                return false;
            }
        }
        return packageInfo != null;
    }

    /**
     * 判断是否安装微信
     */
    public static boolean isWeixinAvilible(Context context) {
        // One package lookup; NameNotFoundException means the package is not installed and gives
        // false.
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            LogUtil.logInfoTagged("CommonUtils", "isWeixinAvilible: 微信未安装");
            return false;
        }
        return packageInfo != null;
    }


    public static void setWebp(String url, SimpleDraweeView imageView) {
        // Passes the application instance as the context, so callers need no Context of their own.
        Context context = FloatingApplication.getInstance();
        GlideLoader.loadWithDefaultPlaceholder(context, url, imageView);
    }
}
