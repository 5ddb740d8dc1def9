// Stand-in for the uCrop fork that PictureSelector uses (io.github.lucksiege:ucrop, not served here):
// only the members this app calls; OnCallbackListener.a is the minified onCall.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/** How the crop screen loads images, supplied by the app. */
public interface UCropImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    interface OnCallbackListener<T> {
        void a(T data);
    }
}
