/*
 * Glide-backed Html.ImageGetter that shows inline images 14dp high. getDrawable hands back an
 * empty URLDrawable straight away. When Glide delivers the bitmap, it is scaled, stored on the
 * drawable and given bounds, and the TextView is redrawn. The TextView and Context are both held
 * weakly, so work stops quietly once either is collected. deinit frees the bitmap of the most
 * recent drawable.
 */
package os.imlive.main.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.lang.ref.WeakReference;

public class ImageGetterUtils {

    public static MyImageGetter getImageGetter(Context context, TextView textView) {
        return new MyImageGetter(context, textView);
    }

    public static class MyImageGetter implements Html.ImageGetter {

        public class URLDrawable extends BitmapDrawable {
            public Bitmap bitmap;

            @Override
            public void draw(Canvas canvas) {
                super.draw(canvas);
                // override the draw to facilitate refresh function later
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, 0, 0, getPaint());
                }
            }
        }

        private final WeakReference<TextView> textView;
        private final WeakReference<Context> context;
        /**
         * Replaced on every getDrawable call, so only the latest image's drawable is kept here.
         */
        private URLDrawable urlDrawable = null;

        public MyImageGetter(Context context, TextView textView) {
            this.textView = new WeakReference<>(textView);
            this.context = new WeakReference<>(context);
        }

        @Override
        public Drawable getDrawable(String source) {
            final URLDrawable drawable = new URLDrawable();
            urlDrawable = drawable;
            // With the Context gone, no load starts and the returned drawable stays blank.
            if (context.get() == null) return urlDrawable;
            Glide.with(context.get())
                    .asBitmap()
                    .load(source)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            drawable.bitmap = changeBitmapSize(resource);
                            // Bounds follow the source's aspect ratio. For example, if 14dp is
                            // 42px, a 100x50 image gets a scale of 2 and bounds of 84x42.
                            float scale = (float) resource.getWidth() / (float) resource.getHeight();
                            int width = (int) (DensityUtil.dp2px2(14) * scale);
                            int height = DensityUtil.dp2px2(14);
                            drawable.setBounds(0, 0, width, height);
                            TextView tv = textView.get();
                            // If the TextView has been collected, the bitmap stays on the drawable
                            // but nothing is redrawn.
                            if (tv == null) return;
                            tv.invalidate();
                            tv.setText(tv.getText());
                        }
                    });
            return urlDrawable;
        }

        private Bitmap changeBitmapSize(Bitmap bitmap) {
            Matrix matrix = new Matrix();
            // 使用Matrix缩放到14dp高，保持宽高比
            float scaleRatio = (float) bitmap.getWidth() / (float) bitmap.getHeight();

            float scaledWidth = scaleRatio * DensityUtil.dp2px(14);
            float scaledHeight = DensityUtil.dp2px(14);
            // scaledWidth is first truncated to whole pixels, so 84.6 becomes 84 and xScale is 84
            // divided by the source width.
            float xScale = (float) (int) scaledWidth / (float) bitmap.getWidth();
            float yScale = scaledHeight / (float) bitmap.getHeight();

            matrix.postScale(xScale, yScale);
            // 重新创建缩放后的Bitmap
            Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            int h = scaledBitmap.getHeight();
            int w = scaledBitmap.getWidth();

            return scaledBitmap;
        }

        //释放图片占用的内存空间
        public void deinit() {
            // Recycles only when a bitmap is present and not yet recycled, and clears the drawable
            // reference only in that case, so a second call does nothing.
            if (urlDrawable != null) {
                if (urlDrawable.bitmap != null
                        && !urlDrawable.bitmap.isRecycled()) {
                    urlDrawable.bitmap.recycle();
                    urlDrawable.bitmap = null;
                    urlDrawable = null;
                }
            }
        }
    }
}
