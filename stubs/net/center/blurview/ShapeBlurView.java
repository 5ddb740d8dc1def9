// Stand-in for net.center.blurview ShapeBlurView (not served here): only the members this app calls.
// A working blur view: before each frame it draws the window behind it into a small bitmap, blurs that
// on the CPU (three box-blur passes) and draws the result clipped to its shape, with an overlay colour.
// Attributes read by name from the app namespace: blur_radius (dimension), blur_down_sample (float),
// blur_overlay_color (color), blur_corner_radius (dimension), blur_mode (0 rectangle, 1 circle, 2 oval).
package net.center.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

public class ShapeBlurView extends View {

    public static final int MODE_RECTANGLE = 0;
    public static final int MODE_CIRCLE = 1;
    public static final int MODE_OVAL = 2;

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private static int sRenderingCount;
    private static final RuntimeException STOP = new RuntimeException("ShapeBlurView: stop drawing");

    private float mBlurRadius;
    private float mDownSample = 4f;
    private int mOverlayColor = Color.TRANSPARENT;
    private float mCornerRadius;
    private int mBlurMode = MODE_RECTANGLE;

    private Bitmap mBitmapToBlur;
    private Bitmap mBlurredBitmap;
    private Canvas mBlurringCanvas;
    private int[] mPixels;
    private int[] mScratch;
    private boolean mIsRendering;
    private boolean mDirty = true;
    private View mDecorView;
    private boolean mDifferentRoot;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mOverlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final Matrix mMatrix = new Matrix();
    private final int[] mLocation = new int[2];

    private final ViewTreeObserver.OnPreDrawListener mPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            Bitmap old = mBlurredBitmap;
            View decor = mDecorView;
            if (decor != null && isShown() && prepare()) {
                boolean newBitmap = mBlurredBitmap != old;
                decor.getLocationOnScreen(mLocation);
                int x = -mLocation[0];
                int y = -mLocation[1];
                getLocationOnScreen(mLocation);
                x += mLocation[0];
                y += mLocation[1];
                mBitmapToBlur.eraseColor(mOverlayColor & 0x00ffffff);
                int saved = mBlurringCanvas.save();
                mIsRendering = true;
                sRenderingCount++;
                try {
                    mBlurringCanvas.scale(1f * mBitmapToBlur.getWidth() / getWidth(), 1f * mBitmapToBlur.getHeight() / getHeight());
                    mBlurringCanvas.translate(-x, -y);
                    if (decor.getBackground() != null) decor.getBackground().draw(mBlurringCanvas);
                    decor.draw(mBlurringCanvas);
                } catch (RuntimeException e) {
                    if (e != STOP) throw e;
                } finally {
                    mIsRendering = false;
                    sRenderingCount--;
                    mBlurringCanvas.restoreToCount(saved);
                }
                blur(mBitmapToBlur, mBlurredBitmap);
                if (newBitmap || mDifferentRoot) invalidate();
            }
            return true;
        }
    };

    public ShapeBlurView(Context context) {
        this(context, null);
    }

    public ShapeBlurView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeBlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mBlurRadius = 10 * density;
        // Attributes are read by name straight from the layout's AttributeSet, and defStyleAttr is
        // only passed to the superclass, so values that come from a style or theme are not seen in
        // this stub, unlike the library, which reads them through its styleable with
        // obtainStyledAttributes.
        if (attrs != null) {
            mBlurRadius = readDimension(attrs, "blur_radius", mBlurRadius);
            mCornerRadius = readDimension(attrs, "blur_corner_radius", 0f);
            mBlurMode = attrs.getAttributeIntValue(APP_NS, "blur_mode", MODE_RECTANGLE);
            String sample = attrs.getAttributeValue(APP_NS, "blur_down_sample");
            if (sample != null) {
                try {
                    mDownSample = Math.max(1f, Float.parseFloat(sample));
                } catch (NumberFormatException ignored) {
                }
            }
            int colorRes = attrs.getAttributeResourceValue(APP_NS, "blur_overlay_color", 0);
            if (colorRes != 0) {
                mOverlayColor = context.getResources().getColor(colorRes, context.getTheme());
            } else {
                String color = attrs.getAttributeValue(APP_NS, "blur_overlay_color");
                if (color != null) {
                    try {
                        mOverlayColor = Color.parseColor(color);
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            }
        }
    }

    private float readDimension(AttributeSet attrs, String name, float fallback) {
        int res = attrs.getAttributeResourceValue(APP_NS, name, 0);
        if (res != 0) return getResources().getDimension(res);
        String value = attrs.getAttributeValue(APP_NS, name);
        if (value == null) return fallback;
        String v = value.trim();
        int unit = TypedValue.COMPLEX_UNIT_PX;
        if (v.endsWith("dip")) { unit = TypedValue.COMPLEX_UNIT_DIP; v = v.substring(0, v.length() - 3); }
        else if (v.endsWith("dp")) { unit = TypedValue.COMPLEX_UNIT_DIP; v = v.substring(0, v.length() - 2); }
        else if (v.endsWith("sp")) { unit = TypedValue.COMPLEX_UNIT_SP; v = v.substring(0, v.length() - 2); }
        else if (v.endsWith("px")) { v = v.substring(0, v.length() - 2); }
        try {
            return TypedValue.applyDimension(unit, Float.parseFloat(v.trim()), getResources().getDisplayMetrics());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public void setBlurRadius(float radiusPx) {
        if (mBlurRadius != radiusPx) {
            mBlurRadius = radiusPx;
            mDirty = true;
            invalidate();
        }
    }

    public void setDownSampleFactor(float factor) {
        if (factor <= 0) throw new IllegalArgumentException("Downsample factor must be greater than 0.");
        if (mDownSample != factor) {
            mDownSample = factor;
            mDirty = true;
            invalidate();
        }
    }

    public void setOverlayColor(int color) {
        if (mOverlayColor != color) {
            mOverlayColor = color;
            invalidate();
        }
    }

    public void setCornerRadius(float radiusPx) {
        mCornerRadius = radiusPx;
        invalidate();
    }

    public void setBlurMode(int mode) {
        mBlurMode = mode;
        invalidate();
    }

    /** Sizes the bitmaps for the current view size; false when there is nothing to draw. */
    private boolean prepare() {
        if (mBlurRadius <= 0 || getWidth() <= 0 || getHeight() <= 0) {
            release();
            return false;
        }
        float downSample = mDownSample;
        float radius = mBlurRadius / downSample;
        if (radius > 25) {
            downSample = downSample * radius / 25;
        }
        int w = Math.max(1, (int) (getWidth() / downSample));
        int h = Math.max(1, (int) (getHeight() / downSample));
        if (mBlurringCanvas == null || mBlurredBitmap == null || mBlurredBitmap.getWidth() != w || mBlurredBitmap.getHeight() != h || mDirty) {
            release();
            try {
                mBitmapToBlur = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                mBlurredBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError e) {
                release();
                return false;
            }
            mBlurringCanvas = new Canvas(mBitmapToBlur);
            mPixels = new int[w * h];
            mScratch = new int[w * h];
            mDirty = false;
        }
        return true;
    }

    private void release() {
        if (mBitmapToBlur != null) {
            mBitmapToBlur.recycle();
            mBitmapToBlur = null;
        }
        if (mBlurredBitmap != null) {
            mBlurredBitmap.recycle();
            mBlurredBitmap = null;
        }
        mBlurringCanvas = null;
        mPixels = null;
        mScratch = null;
    }

    /** Three box-blur passes each way, which comes close to a gaussian blur. */
    private void blur(Bitmap input, Bitmap output) {
        int w = input.getWidth();
        int h = input.getHeight();
        int r = Math.max(1, Math.min(25, Math.round(mBlurRadius / Math.max(1f, mDownSample) / 2f)));
        input.getPixels(mPixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(mPixels, mScratch, w, h, r, true);
            boxBlur(mScratch, mPixels, w, h, r, false);
        }
        output.setPixels(mPixels, 0, w, 0, 0, w, h);
    }

    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int window = r * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[index(line, clampIndex(i, length), w, horizontal)];
                sa += p >>> 24; sr += (p >> 16) & 0xff; sg += (p >> 8) & 0xff; sb += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, w, horizontal)] = ((sa / window) << 24) | ((sr / window) << 16) | ((sg / window) << 8) | (sb / window);
                int out = src[index(line, clampIndex(i - r, length), w, horizontal)];
                int in = src[index(line, clampIndex(i + r + 1, length), w, horizontal)];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sb += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clampIndex(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The stub captures its own window's root view, so the root of that view is itself and
        // mDifferentRoot is always false; a blur view in a dialog or popup window therefore blurs
        // only that window's content, unlike the library, which takes the hosting activity's decor
        // view and blurs the activity shown behind.
        mDecorView = getRootView();
        if (mDecorView != null) {
            mDecorView.getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
            mDifferentRoot = mDecorView.getRootView() != getRootView();
            if (mDifferentRoot) mDecorView.postInvalidate();
        } else {
            mDifferentRoot = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mDecorView != null) mDecorView.getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
        release();
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        if (mIsRendering) {
            // Reached while this view draws the window into its own bitmap: stop there.
            throw STOP;
        } else if (sRenderingCount > 0) {
            // Another blur view is capturing the window; blur views are left out of each other.
            return;
        }
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRect.set(0, 0, getWidth(), getHeight());
        Bitmap bitmap = mBlurredBitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mMatrix.setScale(mRect.width() / bitmap.getWidth(), mRect.height() / bitmap.getHeight());
            shader.setLocalMatrix(mMatrix);
            mPaint.setShader(shader);
            drawShape(canvas, mPaint);
        }
        mOverlayPaint.setColor(mOverlayColor);
        drawShape(canvas, mOverlayPaint);
    }

    private void drawShape(Canvas canvas, Paint paint) {
        switch (mBlurMode) {
            case MODE_CIRCLE:
                canvas.drawCircle(mRect.centerX(), mRect.centerY(), Math.min(mRect.width(), mRect.height()) / 2f, paint);
                break;
            case MODE_OVAL:
                canvas.drawOval(mRect, paint);
                break;
            default:
                if (mCornerRadius > 0) canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, paint);
                else canvas.drawRect(mRect, paint);
        }
    }
}
