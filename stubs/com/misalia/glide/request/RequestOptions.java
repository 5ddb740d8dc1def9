// Stand-in for the game SDK's relocated Glide (com.misalia.glide): builds real Glide options.
package com.misalia.glide.request;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Transformation;

public final class RequestOptions {
    private RequestOptions() {
    }

    public static com.bumptech.glide.request.RequestOptions bitmapTransform(Transformation<Bitmap> transformation) {
        return com.bumptech.glide.request.RequestOptions.bitmapTransform(transformation);
    }
}
