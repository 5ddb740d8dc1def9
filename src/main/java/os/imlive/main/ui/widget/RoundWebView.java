/*
 * The WebView of the in-room web dialogs and the pooled web views (WebViewPools): a
 * LollipopFixedWebView whose drawing is clipped to rounded corners, so the page follows the
 * rounded dialog it sits in.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundWebView extends LollipopFixedWebView {
    private static final float DEFAULT_RADIUS_DP = 10f;

    private float radius;

    public RoundWebView(Context context) {
        super(context);
        init();
    }

    public RoundWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundWebView(Context context, AttributeSet attrs, int defStyleAttr) {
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

    /** Corner radius in px; 0 draws square corners. */
    public void setRadius(float radius) {
        this.radius = radius;
        invalidateOutline();
    }

    public float getRadius() {
        return radius;
    }
}
