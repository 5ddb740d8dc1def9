// Stand-in for libpag (org.libpag, native library not loadable on a plain JVM): only the members this app calls.
package org.libpag;

import android.graphics.Bitmap;

/** An image to put into an image layer; holds the bitmap. */
public class PAGImage {
    private final Bitmap bitmap;
    private int scaleMode = PAGScaleMode.LetterBox;

    private PAGImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** Null for a null bitmap, as in the library. */
    public static PAGImage FromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new PAGImage(bitmap);
    }

    public int width() {
        return bitmap.getWidth();
    }

    public int height() {
        return bitmap.getHeight();
    }

    public int scaleMode() {
        return scaleMode;
    }

    public void setScaleMode(int mode) {
        scaleMode = mode;
    }
}
