/*
 * An image span for stickers and emoji inside text. With ALIGN_BASELINE or ALIGN_BOTTOM it behaves
 * like ImageSpan; any other alignment (e.g. 2) centres the image on the text line and widens the
 * line's font metrics when the image is taller than the text.
 */
package os.imlive.main.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * Both overrides branch on centred(), so the space reserved for the line and the place the image
 * is drawn stay in step. In the centred case getSize grows the line's metrics around the
 * drawable's bounds, and draw shifts the canvas so the drawable's middle meets the text's middle.
 */
public class StickerSpan extends ImageSpan {

    private final int mAlignment;

    public StickerSpan(@NonNull Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
        mAlignment = verticalAlignment;
    }

    private boolean centred() {
        return mAlignment != DynamicDrawableSpan.ALIGN_BASELINE && mAlignment != DynamicDrawableSpan.ALIGN_BOTTOM;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (!centred()) {
            return super.getSize(paint, text, start, end, fm);
        }
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drawableHeight = rect.height();
            int centerY = pfm.ascent + fontHeight / 2;
            // Example: ascent -28 and descent 8 give centerY -10; a 48 px image widens the line to
            // ascent -34 and descent 14, while a 20 px image leaves both unchanged.
            fm.ascent = Math.min(pfm.ascent, centerY - drawableHeight / 2);
            fm.descent = Math.max(pfm.descent, centerY + drawableHeight / 2);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width is the bounds' right edge, so the drawable's bounds must be set, normally from
        // left 0, before layout.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        if (!centred()) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text's middle sits (descent + ascent) / 2 from baseline y. Example: y 100, ascent
        // -28, descent 8 puts the middle at 90, so a 48 px image starts at 66.
        int transY = y + (fm.descent + fm.ascent) / 2 - drawable.getBounds().height() / 2;
        // save and restore keep the translation from moving whatever is drawn on this canvas
        // afterwards.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
