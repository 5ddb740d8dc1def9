/*
 * Floating hearts for room likes. Each heart starts at the bottom centre of this layout, floats up
 * along a random S-curve to the top while growing in, fading out over the last part, and is
 * removed when its flight ends. addLove(n) launches n hearts (at most MAX_PER_CALL per call),
 * 120 ms apart; no more than MAX_ON_SCREEN fly at once, further ones are dropped. Hearts are
 * drawn in code in a random one of a few colours, so no image resources are needed. The room calls
 * init() once its views are bound; reSetAni() takes every heart away and cancels the pending ones
 * when the room is reset, and clearAni() does the same when the room is torn down.
 * Without an exact size from its parent the layout takes DEFAULT_WIDTH_DP x DEFAULT_HEIGHT_DP.
 */
package os.imlive.main.ui.live.widget.loveview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LoveLikeLayout extends FrameLayout {

    private static final int MAX_PER_CALL = 10;
    private static final int MAX_ON_SCREEN = 30;
    private static final long LAUNCH_GAP_MS = 120L;
    private static final long FLIGHT_MS = 2600L;
    private static final int HEART_DP = 30;
    private static final int DEFAULT_WIDTH_DP = 100;
    private static final int DEFAULT_HEIGHT_DP = 300;

    private static final int[] HEART_COLORS = {
            Color.parseColor("#FF5C8A"), Color.parseColor("#FF9F43"), Color.parseColor("#FFD43B"),
            Color.parseColor("#51CF66"), Color.parseColor("#4DABF7"), Color.parseColor("#B197FC")
    };

    private final Random random = new Random();
    private final List<ValueAnimator> running = new ArrayList<>();
    private final List<Runnable> pendingLaunches = new ArrayList<>();
    private int heartSize;

    public LoveLikeLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoveLikeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveLikeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Hearts leave through the top edge of this layout, so they may draw outside its children.
        setClipChildren(false);
    }

    /**
     * Works out the heart size for the current display; safe to call more than once.
     */
    public void init() {
        heartSize = dp(HEART_DP);
    }

    /**
     * Launches count hearts, capped at MAX_PER_CALL; counts below 1 launch nothing.
     */
    public void addLove(int count) {
        if (count <= 0) return;
        if (heartSize == 0) init();
        int n = Math.min(count, MAX_PER_CALL);
        for (int i = 0; i < n; i++) {
            Runnable launch = new Runnable() {
                @Override
                public void run() {
                    pendingLaunches.remove(this);
                    launchHeart();
                }
            };
            pendingLaunches.add(launch);
            postDelayed(launch, i * LAUNCH_GAP_MS);
        }
    }

    /**
     * Removes every heart and cancels those not yet launched; the layout stays ready for more.
     */
    public void reSetAni() {
        for (Runnable launch : pendingLaunches) {
            removeCallbacks(launch);
        }
        pendingLaunches.clear();
        // Copy first: cancelling runs the end listener, which edits the running list.
        for (ValueAnimator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
        removeAllViews();
    }

    /**
     * Stops everything when the room goes away: same as reSetAni.
     */
    public void clearAni() {
        reSetAni();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(dp(DEFAULT_WIDTH_DP), widthMeasureSpec);
        int height = resolveSize(dp(DEFAULT_HEIGHT_DP), heightMeasureSpec);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDetachedFromWindow() {
        reSetAni();
        super.onDetachedFromWindow();
    }

    private void launchHeart() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0 || running.size() >= MAX_ON_SCREEN) return;

        ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(new HeartDrawable(HEART_COLORS[random.nextInt(HEART_COLORS.length)]));
        LayoutParams params = new LayoutParams(heartSize, heartSize, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        addView(heart, params);

        // Offsets from the start point (bottom centre): the end is at the top, anywhere across the
        // width; the two control points sit in the lower and upper half, left or right at random.
        float halfRoom = Math.max(0f, (width - heartSize) / 2f);
        PointF start = new PointF(0f, 0f);
        PointF end = new PointF(randomAcross(halfRoom), -(height - heartSize));
        PointF control1 = new PointF(randomAcross(halfRoom), -(height * (0.2f + random.nextFloat() * 0.3f)));
        PointF control2 = new PointF(randomAcross(halfRoom), -(height * (0.5f + random.nextFloat() * 0.3f)));

        ValueAnimator flight = ValueAnimator.ofObject(new BezierEvaluator(control1, control2), start, end);
        flight.setDuration(FLIGHT_MS);
        flight.setInterpolator(new AccelerateDecelerateInterpolator());
        flight.addUpdateListener(animation -> {
            PointF p = (PointF) animation.getAnimatedValue();
            float f = animation.getAnimatedFraction();
            heart.setTranslationX(p.x);
            heart.setTranslationY(p.y);
            // Grows from 40% to full size over the first 15%, fades out over the last 40%.
            float scale = f < 0.15f ? 0.4f + 0.6f * (f / 0.15f) : 1f;
            heart.setScaleX(scale);
            heart.setScaleY(scale);
            heart.setAlpha(f < 0.6f ? 1f : Math.max(0f, (1f - f) / 0.4f));
        });
        flight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                running.remove(flight);
                removeView(heart);
            }
        });
        running.add(flight);
        flight.start();
    }

    private float randomAcross(float halfRoom) {
        return (random.nextFloat() * 2f - 1f) * halfRoom;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Cubic Bezier from the start to the end value through two fixed control points.
     */
    private static final class BezierEvaluator implements TypeEvaluator<PointF> {
        private final PointF c1;
        private final PointF c2;

        BezierEvaluator(PointF c1, PointF c2) {
            this.c1 = c1;
            this.c2 = c2;
        }

        @Override
        public PointF evaluate(float t, PointF p0, PointF p3) {
            float u = 1f - t;
            float a = u * u * u;
            float b = 3f * u * u * t;
            float c = 3f * u * t * t;
            float d = t * t * t;
            return new PointF(a * p0.x + b * c1.x + c * c2.x + d * p3.x,
                    a * p0.y + b * c1.y + c * c2.y + d * p3.y);
        }
    }

    /**
     * A filled heart in one colour with a thin white rim, scaled to the bounds it is given.
     */
    private static final class HeartDrawable extends Drawable {
        private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint rim = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        HeartDrawable(int color) {
            fill.setStyle(Paint.Style.FILL);
            fill.setColor(color);
            rim.setStyle(Paint.Style.STROKE);
            rim.setColor(Color.WHITE);
        }

        @Override
        protected void onBoundsChange(@NonNull Rect bounds) {
            super.onBoundsChange(bounds);
            float w = bounds.width();
            float h = bounds.height();
            float l = bounds.left;
            float t = bounds.top;
            rim.setStrokeWidth(Math.max(1f, w / 16f));
            path.reset();
            path.moveTo(l + w / 2f, t + h * 0.92f);
            path.cubicTo(l - w * 0.05f, t + h * 0.55f, l + w * 0.05f, t + h * 0.05f, l + w / 2f, t + h * 0.28f);
            path.cubicTo(l + w * 0.95f, t + h * 0.05f, l + w * 1.05f, t + h * 0.55f, l + w / 2f, t + h * 0.92f);
            path.close();
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            canvas.drawPath(path, fill);
            canvas.drawPath(path, rim);
        }

        @Override
        public void setAlpha(int alpha) {
            fill.setAlpha(alpha);
            rim.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            fill.setColorFilter(colorFilter);
            rim.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            return -1;
        }

        @Override
        public int getIntrinsicHeight() {
            return -1;
        }
    }
}
