/*
 * Supplies images for HTML text. Each source gets an empty drawable at once, and ImageLoader fills
 * it later with the bitmap scaled to a fixed height with its aspect ratio kept. The TextView's
 * text is then reset so layout picks up the new bounds.
 */
package os.imlive.main.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.loader.ImageLoader;

public class HtmlImageGetter implements Html.ImageGetter {
    private static final String TAG = "HtmlImageGetter";
    private int mTagHeight;
    private TextView mTextView;

    public HtmlImageGetter(TextView textView, int tagHeight) {
        mTextView = textView;
        mTagHeight = tagHeight;
    }

    /**
     * Scales to exactly w by h, stretching if the ratios differ. Returns null when createBitmap
     * throws, and the drawable then draws nothing extra.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        float scaleX = (float) w / (float) width;
        float scaleY = (float) h / (float) height;
        matrix.postScale(scaleX, scaleY);

        try {
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } catch (Exception e) {
            LogUtil.logVerboseTagged(TAG, e.getMessage());
        }
        return null;
    }

    @Override
    public Drawable getDrawable(String source) {

        final UrlDrawable urlDrawable = new UrlDrawable();

        ImageLoader.loadBitmap(FloatingApplication.getInstance(), source, bitmap -> {

            // Integer math keeps the aspect ratio: a 200x100 bitmap with tagHeight 40 gives
            // 200*40/100 = 80 wide.
            int width = bitmap.getWidth() * mTagHeight / bitmap.getHeight();
            urlDrawable.setBounds(0, 0, width, mTagHeight);
            urlDrawable.setBitmap(resizeBitmap(bitmap, width, mTagHeight));

            mTextView.invalidate();
            // Setting the same text again makes the TextView lay out its spans anew, so the
            // updated drawable bounds take effect.
            mTextView.setText(mTextView.getText());
        });

        return urlDrawable;


    }

    public class UrlDrawable extends BitmapDrawable {

        private Bitmap mBitmap;

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, 0, 0, getPaint());
            }
        }

        public void setBitmap(Bitmap bitmap) {
            mBitmap = bitmap;
        }
    }
}
