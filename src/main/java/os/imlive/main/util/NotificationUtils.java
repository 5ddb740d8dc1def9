/*
 * Whether the user allows this app's notifications, and a shortcut to the system screen where
 * they can be switched on.
 */
package os.imlive.main.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public final class NotificationUtils {

    private NotificationUtils() {
    }

    /**
     * False for a null context; otherwise NotificationManagerCompat's app-wide switch, which does
     * not look at individual channels.
     */
    public static boolean isNotificationEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Opens the app's notification settings, or its app-details page when that is not available. */
    public static void gotoNotificationSetting(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // From API 26 the public settings action and EXTRA_APP_PACKAGE name the app; older
        // releases get the same action string with "app_package" and "app_uid" extras instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK or the platform throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // When the notification screen cannot be opened, this package's app-details page is
            // tried; a failure there is swallowed, so the caller never learns whether anything
            // opened.
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            if (!(context instanceof Activity)) {
                details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(details);
            } catch (Exception ignored) {
            }
        }
    }
}
