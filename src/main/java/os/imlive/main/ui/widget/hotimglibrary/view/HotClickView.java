/*
 * An image with clickable areas (the home page's PK module pictures). setImageBitmap reads the
 * area description and the picture from two streams; a tap inside an area reports that area to
 * the view's OnClickListener (null when the tap hits no area). The picture is drawn scaled into
 * the view: fitType 1 keeps its aspect ratio and centres it, 0 stretches it to the view. Panning
 * and pinch-zoom are available when setCanMove / setCanScale allow them. Without an exact height
 * the view is as high as the picture drawn at the view's width.
 *
 * Area description (XML): any element with an areaId and a pts attribute is an area, e.g.
 *   <area areaId="leftTopArea" areaTitle="" desc="" pts="0,0,100,0,100,80,0,80"/>
 * with pts in picture pixels.
 */
package os.imlive.main.ui.widget.hotimglibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Xml;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import os.imlive.main.ui.widget.hotimglibrary.entity.HotArea;

/**
 * Three matrices work together. baseMatrix fits the picture into the view, userMatrix holds pan
 * and zoom in view coordinates, and drawMatrix is base followed by user. Drawing uses drawMatrix,
 * and taps are mapped back through its inverse into picture pixels, the coordinates the area
 * outlines use.
 */
public class HotClickView extends View {
    private static final String TAG = "HotClickView";
    public static final short FIT_XY = 0;
    public static final short FIT_CENTER = 1;

    public interface OnClickListener {
        /**
         * ha is null when the tap hits no area or cannot be mapped back onto the picture.
         */
        void OnClick(View v, @Nullable HotArea ha);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /**
     * Kept in document order; where outlines overlap, the first area containing the tap wins.
     */
    private final List<HotArea> areas = new ArrayList<>();
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    @Nullable
    private Bitmap bitmap;
    private short fitType = FIT_CENTER;
    private boolean canMove = true;
    private boolean canScale = true;
    @Nullable
    private OnClickListener hotClickListener;

    public HotClickView(Context context) {
        this(context, null);
    }

    public HotClickView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture, including
                // the tap-up.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                dispatchHotClick(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!canMove) {
                    return false;
                }
                // dx and dy are the old position minus the new, so they are negated to move the
                // picture with the finger. Posting the translation applies it after the base fit,
                // in screen pixels.
                userMatrix.postTranslate(-dx, -dy);
                invalidate();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!canScale) {
                    return false;
                }
                // Scaling about the focus point keeps the spot between the fingers in place.
                userMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
    }

    /** Clears the picture, the areas and any pan or zoom. */
    public void init() {
        // baseMatrix is left as it is; with no bitmap nothing is drawn and no tap can hit an area.
        areas.clear();
        bitmap = null;
        userMatrix.reset();
        invalidate();
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public void setCanScale(boolean canScale) {
        this.canScale = canScale;
    }

    /**
     * An overload taking this class's own listener type; a View.OnClickListener set through the
     * inherited method is kept separately.
     */
    public void setOnClickListener(@Nullable OnClickListener listener) {
        hotClickListener = listener;
    }

    /**
     * Returns the live list, so changes to it change which areas taps can hit.
     */
    public List<HotArea> getAreas() {
        return areas;
    }

    /**
     * Reads the areas from areaStream (XML, see the class comment) and the picture from
     * imageStream. The caller closes both streams.
     */
    public void setImageBitmap(InputStream areaStream, InputStream imageStream, short fitType) {
        this.fitType = fitType;
        areas.clear();
        if (areaStream != null) {
            // A null areaStream leaves no areas, and a null imageStream leaves no picture.
            areas.addAll(parseAreas(areaStream));
        }
        bitmap = imageStream == null ? null : BitmapFactory.decodeStream(imageStream);
        // A new picture starts unpanned and unzoomed. updateBaseMatrix fits it only if the view
        // already has a size; otherwise onSizeChanged does so after layout. requestLayout lets
        // onMeasure size the view to the new picture's shape.
        userMatrix.reset();
        updateBaseMatrix();
        requestLayout();
        invalidate();
    }

    private static List<HotArea> parseAreas(InputStream in) {
        List<HotArea> result = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser work it out from the stream.
            parser.setInput(in, null);
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String id = parser.getAttributeValue(null, "areaId");
                    String pts = parser.getAttributeValue(null, "pts");
                    // Elements lacking either attribute are skipped, but their children are still
                    // visited.
                    if (id != null && pts != null) {
                        HotArea area = new HotArea();
                        area.setAreaId(id);
                        area.setAreaTitle(parser.getAttributeValue(null, "areaTitle"));
                        area.setDesc(parser.getAttributeValue(null, "desc"));
                        area.setPts(parsePoints(pts));
                        result.add(area);
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // A read error ends parsing but keeps the areas read before it.
            Log.w(TAG, "cannot read the areas: " + e);
        }
        return result;
    }

    private static float[] parsePoints(String text) {
        String[] parts = text.trim().split("[,\\s]+");
        // An odd count drops the last value, and a value that is not a number becomes 0. For " 10,
        // 20 30 " the result is {10, 20}.
        float[] pts = new float[parts.length - parts.length % 2];
        for (int i = 0; i < pts.length; i++) {
            try {
                pts[i] = Float.parseFloat(parts[i]);
            } catch (NumberFormatException e) {
                pts[i] = 0f;
            }
        }
        return pts;
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float sx = getWidth() / (float) bitmap.getWidth();
        float sy = getHeight() / (float) bitmap.getHeight();
        // A 540x400 picture in a 1080x600 view gives sx = 2 and sy = 1.5, so s = 1.5. The picture
        // is drawn 810x600 and shifted 135 px right. Any other fitType stretches by sx and sy.
        if (fitType == FIT_CENTER) {
            float s = Math.min(sx, sy);
            baseMatrix.setScale(s, s);
            baseMatrix.postTranslate((getWidth() - bitmap.getWidth() * s) / 2f,
                    (getHeight() - bitmap.getHeight() * s) / 2f);
        } else {
            baseMatrix.setScale(sx, sy);
        }
    }

    /** Without an exact height the view takes its picture's shape at the width it gets. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (bitmap != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int w = getMeasuredWidth();
            // The width decides the height: a 1080 px width and a 540x400 picture ask for 1080 *
            // 400 / 540 = 800 px, capped by an at-most spec.
            setMeasuredDimension(w, resolveSize(w * bitmap.getHeight() / bitmap.getWidth(), heightMeasureSpec));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        canvas.drawBitmap(bitmap, drawMatrix, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, the pinch detector first. Either one handling the event
        // skips View's default handling.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    private void dispatchHotClick(float x, float y) {
        if (hotClickListener == null) {
            return;
        }
        // Rebuilt here because userMatrix may have changed since the last draw.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(userMatrix);
        HotArea hit = null;
        // With the FIT_CENTER example above and no pan or zoom, a tap at (285, 300) maps to
        // picture point (100, 200). If the matrix has no inverse, hit stays null.
        if (drawMatrix.invert(inverse)) {
            float[] pt = {x, y};
            inverse.mapPoints(pt);
            for (HotArea area : areas) {
                if (area.contains(pt[0], pt[1])) {
                    hit = area;
                    break;
                }
            }
        }
        hotClickListener.OnClick(this, hit);
    }
}
