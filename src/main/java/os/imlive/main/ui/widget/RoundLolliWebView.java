/*
 * A LollipopFixedWebView clipped to rounded corners, for web pages shown inside rounded panels
 * (the anchor's "more" web layout).
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundLolliWebView extends LollipopFixedWebView {
    private static final float DEFAULT_RADIUS_DP = 12f;

    private float radius;

    public RoundLolliWebView(Context context) {
        super(context);
        init();
    }

    public RoundLolliWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundLolliWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        radius = DEFAULT_RADIUS_DP * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    /** Corner radius in px. */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidateOutline();
    }
}
