// Stand-in for ufreedom FloatingText (not served here): only the members this app calls; minified names kept:
// FloatingTextBuilder l = textColor, n = textSize, m = text, j = offsetX, k = offsetY, a = build;
// FloatingText a = attach2Window, b = startFloating(view).
package com.ufreedom.uikit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows a short text over a view that floats upwards and fades out. a() adds a transparent layer
 * to the activity's content; each b(view) starts one text over the centre of {@code view}, moved
 * by the builder's offsets.
 */
public class FloatingText {

    private static final long DURATION_MS = 1000L;

    private final Activity activity;
    private final int textColor;
    private final int textSizePx;
    private final String text;
    private final int offsetX;
    private final int offsetY;
    private FrameLayout layer;

    private FloatingText(FloatingTextBuilder b) {
        this.activity = b.activity;
        this.textColor = b.textColor;
        this.textSizePx = b.textSize;
        this.text = b.text;
        this.offsetX = b.offsetX;
        this.offsetY = b.offsetY;
    }

    /** Adds the floating layer to the activity (once). */
    public void a() {
        if (layer != null && layer.getParent() != null) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) return;
        layer = new FrameLayout(activity);
        layer.setClickable(false);
        layer.setFocusable(false);
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Floats the text up from the centre of {@code anchor}. */
    public void b(View anchor) {
        if (anchor == null) return;
        if (layer == null || layer.getParent() == null) a();
        final FrameLayout host = layer;
        if (host == null) return;
        final TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(textColor);
        if (textSizePx > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] anchorLoc = new int[2];
        int[] hostLoc = new int[2];
        anchor.getLocationInWindow(anchorLoc);
        host.getLocationInWindow(hostLoc);
        float x = anchorLoc[0] - hostLoc[0] + anchor.getWidth() / 2f - tv.getMeasuredWidth() / 2f + offsetX;
        float y = anchorLoc[1] - hostLoc[1] + anchor.getHeight() / 2f - tv.getMeasuredHeight() / 2f + offsetY;
        host.addView(tv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setX(x);
        tv.setY(y);
        float rise = Math.max(tv.getMeasuredHeight() * 2f, 60f);
        tv.animate()
                .translationYBy(-rise)
                .alpha(0f)
                .setDuration(DURATION_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        host.removeView(tv);
                    }
                })
                .start();
    }

    public static class FloatingTextBuilder {
        private final Activity activity;
        private int textColor = Color.RED;
        private int textSize;
        private String text = "";
        private int offsetX;
        private int offsetY;

        public FloatingTextBuilder(Activity activity) {
            if (activity == null) throw new NullPointerException("activity should not be null");
            this.activity = activity;
        }

        public FloatingTextBuilder l(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** Text size in px. */
        public FloatingTextBuilder n(int textSizePx) {
            this.textSize = textSizePx;
            return this;
        }

        public FloatingTextBuilder m(String text) {
            this.text = text == null ? "" : text;
            return this;
        }

        public FloatingTextBuilder j(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public FloatingTextBuilder k(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public FloatingText a() {
            return new FloatingText(this);
        }
    }
}
