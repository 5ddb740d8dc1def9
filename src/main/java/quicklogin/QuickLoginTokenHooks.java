/*
 * Static hooks around token retrieval: handleTokenResult always returns true for any listener and
 * result object, while the start, failure and done hooks take no action on their arguments.
 */
package quicklogin;

import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import org.json.JSONObject;

/**
 * @Description 获取token相关 hooks
 */
public abstract class QuickLoginTokenHooks {

    public static void onTokenStart(QuickLoginTokenListener tokenListener) {
    }

    public static boolean handleTokenResult(QuickLoginTokenListener loginListener, JSONObject innerObject) {

        return true;
    }

    public static void onTokenFailed(QuickLoginTokenListener loginListener, String uuid, String msg) {
    }

    public static void onTokenDone(QuickLoginTokenListener loginListener, String uuid, String msg) {
    }
}
