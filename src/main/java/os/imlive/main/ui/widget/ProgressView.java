/*
 * A horizontal, rounded progress bar: setMaxCount sets the full value, setCurrentCount the part
 * filled, and setColor the fill (one colour, or several for a left-to-right gradient). The track
 * is a translucent white.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Full value; setCurrentCount clamps against it, so set this first.
     */
    private float maxCount = 100f;
    private float currentCount;
    private int[] colors = {Color.parseColor("#F0C400")};

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
    }

    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        invalidate();
    }

    public float getMaxCount() {
        return maxCount;
    }

    /** Filled part, clamped to 0..maxCount. */
    public void setCurrentCount(float currentCount) {
        // Example with maxCount 100: 150 is stored as 100 and -5 as 0. A negative maxCount makes
        // every value 0.
        this.currentCount = Math.max(0f, Math.min(currentCount, maxCount));
        invalidate();
    }

    public float getCurrentCount() {
        return currentCount;
    }

    /** Fill colour(s); several colours make a horizontal gradient. */
    public void setColor(int[] colors) {
        // A null or empty array is ignored and the previous colours stay, though the view is still
        // redrawn.
        if (colors != null && colors.length > 0) {
            this.colors = colors;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // A corner radius of half the height gives both the track and the fill fully round ends.
        float r = h / 2f;
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, trackPaint);
        // The track is drawn even when there is nothing to fill.
        if (maxCount <= 0 || currentCount <= 0) {
            return;
        }
        // Example: width 200, currentCount 30 and maxCount 100 give a 60px fill.
        float filled = w * currentCount / maxCount;
        if (colors.length > 1) {
            // The gradient runs from 0 to the filled width, not the full width, so the whole
            // colour range always shows in the filled part; a null positions array spaces the
            // colours evenly.
            fillPaint.setShader(new LinearGradient(0, 0, filled, 0, colors, null, Shader.TileMode.CLAMP));
        } else {
            fillPaint.setShader(null);
            fillPaint.setColor(colors[0]);
        }
        // The fill is at least one height wide, so a small value still draws as a full circle:
        // with height 10 and a 4px fill, the bar is 10px wide.
        rect.set(0, 0, Math.max(filled, h), h);
        canvas.drawRoundRect(rect, r, r, fillPaint);
    }
}
