/*
 * A WebView that only displays content: onTouchEvent drops every touch, so taps, scrolls and link
 * clicks never reach the page. All four constructors route the context through getFixedContext,
 * which returns it unchanged.
 */
package os.imlive.main.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 用于只展示内容，不需要点击事件的webView
 */
public class LollipopFixedNoClickWebView extends WebView {

    @SuppressWarnings("unused")
    public LollipopFixedNoClickWebView(Context context) {
        super(getFixedContext(context));
    }
    public LollipopFixedNoClickWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    @SuppressWarnings("unused")
    public LollipopFixedNoClickWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressWarnings("unused")
    public LollipopFixedNoClickWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns its argument as is, so WebView always receives the caller's context.
     */
    private static Context getFixedContext(Context context) {
        return context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
