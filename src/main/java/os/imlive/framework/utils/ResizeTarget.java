/*
 * Reusable Bitmap target that sizes view to the given width, falling back to the view's height,
 * keeping the bitmap's aspect ratio, then loads url into it with a cross-fade. context, url, view
 * and size must all be assigned before the load starts.
 */
package os.imlive.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ResizeTarget extends SimpleTarget<Bitmap> {
    public Context context;
    public String url;
    public ImageView view;
    public int size;

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        GlideLoader.loadWithCrossFade(context, "", view);
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        int width = resource.getWidth();
        int height = resource.getHeight();
        if (width != 0 && height != 0) {
            int size = this.size;
            if (size == 0) {
                size = view.getHeight();
            }
            if (size == 0) {
                GlideLoader.loadWithCrossFade(context, url, view);
                return;
            }
            // For example, a 400x300 bitmap with size 200 gives 300*200/400 = 150, so the view
            // becomes 200x150 px.
            int scaledHeight = height * size / width;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = scaledHeight;
            params.width = size;
            view.setLayoutParams(params);
            GlideLoader.loadWithCrossFade(context, url, view);
            return;
        }
        GlideLoader.loadWithCrossFade(context, url, view);
    }
}
