// Stand-in for BaseToolbar's ScreenUtil (not served here): only the members this app calls; b = screen width.
package com.mirkowu.basetoolbar;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    /** Screen width in px. */
    public static int b(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

}
