/*
 * A static login-button hook that always returns false, whatever listener and views are passed in.
 */
package quicklogin;

import android.widget.Button;
import android.widget.TextView;

import com.netease.nis.quicklogin.listener.LoginListener;

public abstract class QuickLoginButtonHooks {
    public static boolean shouldInterceptLogin(LoginListener loginListener, TextView selectBoxTextView, Button loginBtn) {
        return false;
    }
}
