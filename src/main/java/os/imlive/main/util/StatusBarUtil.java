/*
 * Status bar set-up used by the base activities. setStatusBarMode sets the icon colour (dark icons
 * when darkFont), and either tints the bar with color or, when immersive, makes it transparent with
 * the content drawn under it.
 */
package os.imlive.main.util;

import android.app.Activity;

public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setStatusBarMode(Activity activity, boolean darkFont, int color, boolean immersive) {
        if (activity == null) {
            return;
        }
        if (immersive) {
            XStatusBarHelper.immersiveStatusBar(activity);
        } else {
            android.view.View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            XStatusBarHelper.tintStatusBar(activity, color);
        }
        XStatusBarHelper.setLightStatusBar(activity, darkFont);
    }

    /** Transparent status bar over the content, with dark icons when darkFont. */
    public static void setImmersiveStatusBar(Activity activity, boolean darkFont) {
        if (activity == null) {
            return;
        }
        XStatusBarHelper.immersiveStatusBar(activity);
        XStatusBarHelper.setLightStatusBar(activity, darkFont);
    }
}
