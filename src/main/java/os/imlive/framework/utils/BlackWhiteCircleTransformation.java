/*
 * Glide transformation that crops an image to a centred circle and renders it in greyscale (e.g.
 * the avatar of a user who is offline). Stateless, so all instances share one cache key.
 */
package os.imlive.framework.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class BlackWhiteCircleTransformation extends BitmapTransformation {

    /**
     * Identity string behind hashCode and the disk cache key; Glide treats transformations with
     * equal keys as producing the same pixels, so the string must change whenever the output
     * changes.
     */
    private static final String ID = "os.imlive.framework.utils.BlackWhiteCircleTransformation.1";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // circleCrop centre-crops to outWidth x outHeight and leaves everything outside the circle
        // transparent.
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // ARGB_8888 with alpha keeps the transparent corners of the circle.
        Bitmap out = pool.get(circle.getWidth(), circle.getHeight(), Bitmap.Config.ARGB_8888);
        out.setHasAlpha(true);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps every colour to its grey level and leaves alpha untouched, so the
        // circle keeps its shape.
        matrix.setSaturation(0f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(circle, 0f, 0f, paint);
        // Detaches the canvas from out before out is handed back to Glide.
        canvas.setBitmap(null);
        // The intermediate circle goes back to the pool only when circleCrop made a new bitmap;
        // toTransform itself is not pooled here.
        if (circle != toTransform) {
            pool.put(circle);
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        // All instances are equal, which matches the shared ID-based hashCode, because the
        // transformation has no parameters.
        return o instanceof BlackWhiteCircleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
