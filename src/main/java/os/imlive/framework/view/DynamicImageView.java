/*
 * Avatar ImageView that marks a user who is live: animate(true, avatarSize) shrinks the image to
 * an avatarSize-pixel square in the middle of the view (through padding) and keeps a ring pulsing
 * outwards from the avatar's edge to the view's edge while fading out. animate(false, ...) stops
 * the pulse and gives the image the whole view again. The pulse pauses while the view is detached.
 */
package os.imlive.framework.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import os.imlive.framework.R;

public class DynamicImageView extends AppCompatImageView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator pulse;
    private boolean live;
    private int avatarSize;
    private float fraction;

    public DynamicImageView(Context context) {
        this(context, null);
    }

    public DynamicImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color = Color.parseColor("#FF4C7E");
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DynamicImageView, defStyleAttr, 0);
            color = a.getColor(R.styleable.DynamicImageView_div_ringColor, color);
            a.recycle();
        }
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(color);
        ringPaint.setStrokeWidth(getResources().getDisplayMetrics().density * 1.5f);
    }

    /**
     * @param isLive     whether the user is live now
     * @param avatarSize diameter of the avatar inside the view, in pixels
     */
    public void animate(boolean isLive, int avatarSize) {
        this.live = isLive;
        this.avatarSize = avatarSize;
        applyInset();
        if (isLive) {
            startPulse();
        } else {
            stopPulse();
        }
        invalidate();
    }

    private void applyInset() {
        int size = Math.min(getWidth(), getHeight());
        int inset = live && size > 0 ? Math.max(0, (size - avatarSize) / 2) : 0;
        if (getPaddingLeft() != inset || getPaddingTop() != inset) {
            setPadding(inset, inset, inset, inset);
        }
    }

    private void startPulse() {
        if (pulse != null || !isAttachedToWindow()) {
            return;
        }
        pulse = ValueAnimator.ofFloat(0f, 1f);
        pulse.setDuration(1200L);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setInterpolator(new LinearInterpolator());
        pulse.addUpdateListener(animation -> {
            fraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        pulse.start();
    }

    private void stopPulse() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
        fraction = 0f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::applyInset);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (live) {
            startPulse();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPulse();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!live || pulse == null) {
            return;
        }
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
        float startRadius = Math.min(avatarSize / 2f, maxRadius);
        float radius = startRadius + (maxRadius - startRadius) * fraction;
        ringPaint.setAlpha((int) (255 * (1f - fraction)));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
    }
}
