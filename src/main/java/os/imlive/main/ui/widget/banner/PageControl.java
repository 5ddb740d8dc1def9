/*
 * The dot indicator under the banners and paged panels: one dot per page, the current page's dot
 * drawn wider and solid, the others translucent. moveToPosition selects a dot; tapping a dot
 * tells OnPageControlListener the tapped position. color is the dot colour (0 = white); style
 * picks the dot size: 1 small, 2 medium, 3 banner, 6 large.
 */
package os.imlive.main.ui.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class PageControl extends LinearLayout {

    public interface OnPageControlListener {
        void onPageControl(Object object);
    }

    private final int count;
    private final int color;
    private final int dotSize;
    private int current = -1;
    @Nullable
    private OnPageControlListener listener;

    public PageControl(Context context, int count, int color, int style) {
        super(context);
        this.count = Math.max(0, count);
        this.color = color == 0 ? Color.WHITE : color;
        this.dotSize = dp(dotSizeDp(style));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < this.count; i++) {
            final int position = i;
            View dot = new View(context);
            dot.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPageControl(position);
                }
            });
            addView(dot);
        }
        moveToPosition(0);
    }

    private static int dotSizeDp(int style) {
        switch (style) {
            case 1:
                return 5;
            case 2:
                return 6;
            case 6:
                return 7;
            case 3:
            default:
                return 5;
        }
    }

    public void setOnPageControlListener(@Nullable OnPageControlListener listener) {
        this.listener = listener;
    }

    public int getCount() {
        return count;
    }

    /** Marks the dot of position as current (wrapped into the dot count). */
    public void moveToPosition(int position) {
        if (count == 0) {
            return;
        }
        int target = ((position % count) + count) % count;
        if (target == current) {
            return;
        }
        current = target;
        for (int i = 0; i < count; i++) {
            View dot = getChildAt(i);
            boolean selected = i == current;
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dotSize / 2f);
            bg.setColor(selected ? color : (color & 0x00FFFFFF) | 0x66000000);
            dot.setBackground(bg);
            LayoutParams lp = new LayoutParams(selected ? dotSize * 2 : dotSize, dotSize);
            lp.leftMargin = dotSize / 2;
            lp.rightMargin = dotSize / 2;
            dot.setLayoutParams(lp);
        }
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
