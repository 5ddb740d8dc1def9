/*
 * ImageView drawn as a circle (TYPE_CIRCLE, the default) or as a rectangle with rounded corners
 * (TYPE_ROUND, radius from setBorderRadius in dp or riv_borderRadius). The view is clipped through
 * its outline, so whatever drawable is set (Glide, resource, placeholder) takes the shape.
 */
package os.imlive.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import os.imlive.framework.R;

public class RoundImageView extends AppCompatImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;

    private int type = TYPE_CIRCLE;
    private float borderRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderRadius = dp(10);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
            type = a.getInt(R.styleable.RoundImageView_riv_type, TYPE_CIRCLE);
            borderRadius = a.getDimension(R.styleable.RoundImageView_riv_borderRadius, borderRadius);
            a.recycle();
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int w = view.getWidth();
                int h = view.getHeight();
                if (type == TYPE_CIRCLE) {
                    int size = Math.min(w, h);
                    int left = (w - size) / 2;
                    int top = (h - size) / 2;
                    outline.setOval(left, top, left + size, top + size);
                } else {
                    outline.setRoundRect(0, 0, w, h, borderRadius);
                }
            }
        });
        setClipToOutline(true);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** TYPE_CIRCLE or TYPE_ROUND; other values are ignored. */
    public void setType(int type) {
        if ((type == TYPE_CIRCLE || type == TYPE_ROUND) && type != this.type) {
            this.type = type;
            invalidateOutline();
        }
    }

    /** Corner radius of TYPE_ROUND, in dp. */
    public void setBorderRadius(int radiusDp) {
        float px = dp(radiusDp);
        if (px != borderRadius) {
            borderRadius = px;
            invalidateOutline();
        }
    }
}
