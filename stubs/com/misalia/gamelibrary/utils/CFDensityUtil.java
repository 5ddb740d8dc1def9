// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
package com.misalia.gamelibrary.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class CFDensityUtil {
    private CFDensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the half-screen game window: 60% of the display height. */
    public static int getHalfWindowHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.round(dm.heightPixels * 0.6f);
    }
}
