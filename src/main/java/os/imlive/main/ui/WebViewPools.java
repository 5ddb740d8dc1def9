/*
 * Keeps a few web views ready for the in-room web dialogs, so opening one does not pay for
 * starting a WebView. Each pooled view is built on a MutableContextWrapper around the application;
 * acquireWebView hands one out re-based on the caller's context (creating it if the pool is empty)
 * and remembers which URL it was given for. The dialogs destroy a view when they close and then
 * recycle it: recycle forgets it, never reuses it, and prepares a fresh view for the pool once the
 * main thread is idle. destroy throws away every pooled and handed-out view.
 */
package os.imlive.main.ui;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;

import os.imlive.main.FloatingApplication;
import os.imlive.main.ui.widget.RoundWebView;

public class WebViewPools {

    private static final String TAG = "WebViewPools";
    private static final int MAX_IDLE = 2;

    private static volatile WebViewPools sInstance;

    private final Deque<RoundWebView> mIdle = new ArrayDeque<>();
    private final Map<RoundWebView, String> mInUse = new IdentityHashMap<>();

    private WebViewPools() {
    }

    public static WebViewPools getInstance() {
        if (sInstance == null) {
            synchronized (WebViewPools.class) {
                if (sInstance == null) {
                    sInstance = new WebViewPools();
                }
            }
        }
        return sInstance;
    }

    /** A web view bound to context for loading url; null only if no WebView can be created. */
    public RoundWebView acquireWebView(Context context, String url) {
        RoundWebView webView = mIdle.pollFirst();
        try {
            if (webView == null) {
                webView = create();
            }
        } catch (Throwable e) {
            Log.e(TAG, "cannot create a WebView", e);
            return null;
        }
        if (context != null && webView.getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) webView.getContext()).setBaseContext(context);
        }
        mInUse.put(webView, url == null ? "" : url);
        return webView;
    }

    /** Takes back a view from acquireWebView after its user is done (and has destroyed it). */
    public void recycle(RoundWebView webView, String url) {
        if (webView == null) {
            return;
        }
        mInUse.remove(webView);
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        if (webView.getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) webView.getContext()).setBaseContext(FloatingApplication.getInstance());
        }
        refillWhenIdle();
    }

    /** Destroys every view of the pool, including those still handed out. */
    public void destroy() {
        for (RoundWebView webView : mIdle) {
            safeDestroy(webView);
        }
        mIdle.clear();
        for (RoundWebView webView : mInUse.keySet()) {
            safeDestroy(webView);
        }
        mInUse.clear();
    }

    private void refillWhenIdle() {
        if (Looper.myLooper() != Looper.getMainLooper() || mIdle.size() >= MAX_IDLE) {
            return;
        }
        Looper.myQueue().addIdleHandler(() -> {
            if (mIdle.size() < MAX_IDLE) {
                try {
                    mIdle.addLast(create());
                } catch (Throwable e) {
                    Log.e(TAG, "cannot prepare a WebView", e);
                }
            }
            return false;
        });
    }

    private RoundWebView create() {
        return new RoundWebView(new MutableContextWrapper(FloatingApplication.getInstance()));
    }

    private static void safeDestroy(RoundWebView webView) {
        try {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        } catch (Throwable e) {
            Log.w(TAG, "destroy failed: " + e);
        }
    }
}
