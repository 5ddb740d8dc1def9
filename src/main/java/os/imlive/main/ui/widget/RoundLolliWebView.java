/*
 * A RoundWebView with 12dp corners, for web pages shown inside rounded panels (the anchor's "more"
 * web layout).
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RoundLolliWebView extends RoundWebView {
    private static final float RADIUS_DP = 12f;

    public RoundLolliWebView(Context context) {
        this(context, null);
    }

    public RoundLolliWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRadius(RADIUS_DP * getResources().getDisplayMetrics().density);
    }
}
