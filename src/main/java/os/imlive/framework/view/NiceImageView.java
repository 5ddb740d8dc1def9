/*
 * ImageView clipped to a circle or a rounded rectangle, with an optional border ring drawn on top
 * of the image (inside the bounds). Shape and border come from the niv_* attributes or the setters;
 * a border width of 0 draws no border.
 */
package os.imlive.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import os.imlive.framework.R;

public class NiceImageView extends AppCompatImageView {

    /**
     * When true, the outline and the border are a circle centred on the shorter side, and
     * cornerRadius is ignored.
     */
    private boolean circle;
    private float cornerRadius;
    /**
     * Border width in pixels; 0 skips the border in onDraw and leaves the clipped image alone.
     */
    private int borderWidth;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by onDraw for the rounded-rectangle border, so no rectangle is allocated on each
     * frame.
     */
    private final RectF rect = new RectF();

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int borderColor = Color.WHITE;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView, defStyleAttr, 0);
            circle = a.getBoolean(R.styleable.NiceImageView_niv_isCircle, false);
            cornerRadius = a.getDimension(R.styleable.NiceImageView_niv_cornerRadius, 0f);
            borderWidth = a.getDimensionPixelSize(R.styleable.NiceImageView_niv_borderWidth, 0);
            borderColor = a.getColor(R.styleable.NiceImageView_niv_borderColor, Color.WHITE);
            a.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        // Clipping comes from the view outline, so the image and everything drawn in onDraw are
        // cut to the shape; any setter that changes the shape must call invalidateOutline or the
        // old clip stays.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                if (circle) {
                    // Centres the largest square: a 200x100 view gives size 100, left 50 and top
                    // 0, so the oval spans 50..150 across and 0..100 down.
                    int size = Math.min(w, h);
                    int left = (w - size) / 2;
                    int top = (h - size) / 2;
                    outline.setOval(left, top, left + size, top + size);
                } else {
                    outline.setRoundRect(0, 0, w, h, cornerRadius);
                }
            }
        });
        setClipToOutline(true);
    }

    public void isCircle(boolean isCircle) {
        circle = isCircle;
        invalidateOutline();
        invalidate();
    }

    /** Corner radius in pixels, used when the view is not a circle. */
    public void setCornerRadius(int radiusPx) {
        // A negative radius clamps to 0, giving square corners.
        cornerRadius = Math.max(0, radiusPx);
        invalidateOutline();
        invalidate();
    }

    /** Border width in pixels. */
    public void setBorderWidth(int widthPx) {
        borderWidth = Math.max(0, widthPx);
        // The width does not change the outline, so only a redraw is needed.
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth <= 0) {
            return;
        }
        borderPaint.setStrokeWidth(borderWidth);
        // A stroke is centred on its path, so insetting by half the width keeps the whole border
        // inside the clip; for example, width 4 on a 100-pixel circle gives radius 48, and the
        // stroke covers 46..50 from the centre.
        float half = borderWidth / 2f;
        int w = getWidth();
        int h = getHeight();
        if (circle) {
            float radius = Math.min(w, h) / 2f - half;
            canvas.drawCircle(w / 2f, h / 2f, radius, borderPaint);
        } else {
            rect.set(half, half, w - half, h - half);
            // Shrinks the radius by half the width so the border's outer edge follows the clipped
            // corner; cornerRadius 12 with width 4 gives 10, and it clamps to 0 when the border is
            // wider than twice the radius.
            float r = Math.max(0f, cornerRadius - half);
            canvas.drawRoundRect(rect, r, r, borderPaint);
        }
    }
}
