/*
 * The splash screen's skip button: a round button showing a drawable (the "skip" label) inside a
 * ring that runs down as the countdown goes. show(drawable, ringColor) makes it visible;
 * setMaxProgress and changeProgress drive the ring.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

public class CommonProgressView extends View {
    private static final float RING_WIDTH_DP = 2f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    @Nullable
    private Drawable drawable;
    private int maxProgress = 100;
    private int progress = 100;

    public CommonProgressView(Context context) {
        this(context, null);
    }

    public CommonProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(RING_WIDTH_DP * getResources().getDisplayMetrics().density);
    }

    /** Shows the button with the given centre drawable and ring colour, ring full. */
    public void show(@DrawableRes int drawableRes, int ringColor) {
        drawable = drawableRes == 0 ? null : ContextCompat.getDrawable(getContext(), drawableRes);
        ringPaint.setColor(ringColor);
        progress = maxProgress;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    /** Remaining part of the ring, 0..maxProgress. */
    public void changeProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        float half = ringPaint.getStrokeWidth() / 2f;
        oval.set(half, half, w - half, h - half);
        float sweep = 360f * progress / maxProgress;
        canvas.drawArc(oval, -90f, sweep, false, ringPaint);
    }
}
