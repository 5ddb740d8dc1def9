/*
 * Bitmap target that stores the loaded bitmap into result[0]; result must be set to an array of at
 * least one element before the load finishes.
 */
package os.imlive.framework.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ResultTarget extends SimpleTarget<Bitmap> {
    public Bitmap[] result;

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        result[0] = resource;
    }
}
