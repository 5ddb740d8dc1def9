// Stand-in for the game SDK's relocated Glide (com.misalia.glide): delegates to com.bumptech.glide.
package com.misalia.glide;

import android.content.Context;

import com.bumptech.glide.RequestManager;

public final class Glide {
    private Glide() {
    }

    public static RequestManager with(Context context) {
        return com.bumptech.glide.Glide.with(context);
    }
}
