/*
 * Single-line text of the floating gift / notice banners. The banners slide in with ellipsize off
 * and focus off, then switch ellipsize to MARQUEE and focusable on; from then on this view reports
 * itself focused, so the marquee keeps running although the banner never takes real focus.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A marquee only runs on one line; -1 repeats it until the banner is removed.
        setSingleLine(true);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * Focused as far as the marquee is concerned once the banner has made the text focusable with
     * MARQUEE ellipsizing; before that, the real focus state.
     */
    @Override
    public boolean isFocused() {
        if (getEllipsize() == TextUtils.TruncateAt.MARQUEE && isFocusable()) {
            return true;
        }
        return super.isFocused();
    }
}
