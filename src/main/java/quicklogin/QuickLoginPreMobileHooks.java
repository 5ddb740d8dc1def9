/*
 * Static hooks for the pre-mobile step: handlePreMobileResult always returns true for any listener
 * and result object, and the failure and warning hooks take no action on their arguments.
 */
package quicklogin;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;

import org.json.JSONObject;

public abstract class QuickLoginPreMobileHooks {

    public static boolean handlePreMobileResult(QuickLoginPreMobileListener preMobileListener, JSONObject object) {
        return true;
    }

    public static void onPreMobileFailed(QuickLoginPreMobileListener preMobileListener, String uuid, int status, String msg) {
    }

    public static void onPreMobileWarning(QuickLoginPreMobileListener preMobileListener, String uuid, String msg) {
    }
}
