// Stand-in for Pager2Banner (not served here): only the members this app calls.
package com.to.aboomy.pager2banner;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/** Shrinks pages that are off centre, down to {@code minScale} one page away. */
public class ScaleInTransformer implements ViewPager2.PageTransformer {

    private static final float DEFAULT_MIN_SCALE = 0.85f;
    private final float minScale;

    public ScaleInTransformer() {
        this(DEFAULT_MIN_SCALE);
    }

    public ScaleInTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        int width = page.getWidth();
        page.setPivotY(page.getHeight() / 2f);
        float scale;
        if (position < -1f) {
            scale = minScale;
            page.setPivotX(width);
        } else if (position <= 1f) {
            scale = minScale + (1f - minScale) * (1f - Math.abs(position));
            // Pivot on the edge that faces the centre page, so neighbours shrink towards it.
            page.setPivotX(width * (0.5f - 0.5f * position));
        } else {
            scale = minScale;
            page.setPivotX(0f);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
