/*
 * A ScrollView capped at maxHeight: onMeasure swaps the incoming height spec for an AT_MOST spec
 * of that value, and taller content scrolls.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import os.imlive.main.util.DensityUtil;

public class MaxHeightScrollView extends ScrollView {

    public MaxHeightScrollView(Context context) {
        super(context);
    }


    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int maxHeight = DensityUtil.dp2px(80);

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is discarded, so the cap holds even when the parent offers more
        // room or an exact height.
        int heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
