/*
 * A FrameLayout that caps the size offered to it during measurement at a maximum width and height.
 * The limits are read from android:maxWidth and android:maxHeight or set in code. It also hands
 * every dispatched touch event to an optional listener before normal dispatch. A negative maximum,
 * which is the default of -1, means no cap.
 */
package per.goweii.anylayer.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import per.goweii.anylayer.R;

public class MaxSizeFrameLayout extends FrameLayout {

    public int maxWidth = -1;
    public int maxHeight = -1;

    public interface OnDispatchTouchListener {
        void onDispatchTouch(MotionEvent event);
    }

    public OnDispatchTouchListener onDispatchTouchListener = null;

    public MaxSizeFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public MaxSizeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxSizeFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MaxSizeFrameLayout);
        // getDimension returns a float in pixels that is truncated here; when the attribute is
        // absent, the default of -1 passes through.
        maxWidth = (int) ta.getDimension(R.styleable.MaxSizeFrameLayout_android_maxWidth, maxWidth);
        maxHeight = (int) ta.getDimension(R.styleable.MaxSizeFrameLayout_android_maxHeight, maxHeight);
        ta.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees every event, including ones that a child consumes later, and it cannot
        // stop the dispatch.
        if (onDispatchTouchListener != null) {
            onDispatchTouchListener.onDispatchTouch(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Only the size is capped and the mode is kept. Example: a parent offering AT_MOST 1080 with
     * maxWidth 800 lets children measure against AT_MOST 800.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (maxWidth >= 0) {
            widthSize = Math.min(maxWidth, widthSize);
        }

        if (maxHeight >= 0) {
            heightSize = Math.min(maxHeight, heightSize);
        }

        int newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, widthMode);
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);

        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }

    /**
     * requestLayout makes the new cap take effect on the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        requestLayout();
    }

    public void setOnDispatchTouchListener(@Nullable OnDispatchTouchListener onDispatchTouchListener) {
        this.onDispatchTouchListener = onDispatchTouchListener;
    }

}
