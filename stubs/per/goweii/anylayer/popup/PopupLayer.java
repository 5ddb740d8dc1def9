// Stand-in for AnyLayer (per.goweii.anylayer, not served here): only the members this app calls.
// A dialog whose content sits next to a target view, placed by the Align rules each time it is
// laid out; no dimmed background by default.
package per.goweii.anylayer.popup;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import per.goweii.anylayer.dialog.DialogLayer;

public class PopupLayer extends DialogLayer {

    public static final class Align {
        private Align() {
        }

        public enum Direction {
            HORIZONTAL,
            VERTICAL
        }

        public enum Horizontal {
            CENTER,
            TO_LEFT,
            TO_RIGHT,
            ALIGN_LEFT,
            ALIGN_RIGHT
        }

        public enum Vertical {
            CENTER,
            ABOVE,
            BELOW,
            ALIGN_TOP,
            ALIGN_BOTTOM
        }
    }

    @NonNull
    private final View mTarget;
    private Align.Direction mDirection = Align.Direction.VERTICAL;
    private Align.Horizontal mHorizontal = Align.Horizontal.CENTER;
    private Align.Vertical mVertical = Align.Vertical.BELOW;
    private boolean mInside = true;
    @Nullable
    private ViewTreeObserver.OnPreDrawListener mPlacer;

    public PopupLayer(@NonNull View target) {
        super(target.getContext());
        mTarget = target;
    }

    @NonNull
    public View getTarget() {
        return mTarget;
    }

    /**
     * Places the content relative to the target: horizontal and vertical rules pick the side or
     * edge; with inside true the content is kept within the window.
     */
    @NonNull
    public PopupLayer align(@NonNull Align.Direction direction, @NonNull Align.Horizontal horizontal,
                            @NonNull Align.Vertical vertical, boolean inside) {
        mDirection = direction;
        mHorizontal = horizontal;
        mVertical = vertical;
        mInside = inside;
        return this;
    }

    @NonNull
    public PopupLayer b0(@NonNull Align.Direction direction, @NonNull Align.Horizontal horizontal,
                         @NonNull Align.Vertical vertical, boolean inside) {
        return align(direction, horizontal, vertical, inside);
    }

    @Override
    protected int contentGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        final View content = getContentView();
        if (content == null) {
            return;
        }
        if (mPlacer == null) {
            mPlacer = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // a moved content is laid out again before it is drawn
                    return !place(content);
                }
            };
        }
        content.getViewTreeObserver().removeOnPreDrawListener(mPlacer);
        content.getViewTreeObserver().addOnPreDrawListener(mPlacer);
    }

    @Override
    protected void onDestroy() {
        View content = getContentView();
        if (content != null && mPlacer != null) {
            content.getViewTreeObserver().removeOnPreDrawListener(mPlacer);
        }
        super.onDestroy();
    }

    /** Moves the content through its margins (translation stays free for animators). */
    private boolean place(@NonNull View content) {
        View root = getView();
        if (root == null || !mTarget.isAttachedToWindow()) {
            return false;
        }
        int[] rootLoc = new int[2];
        int[] targetLoc = new int[2];
        root.getLocationInWindow(rootLoc);
        mTarget.getLocationInWindow(targetLoc);
        Rect t = new Rect(targetLoc[0] - rootLoc[0], targetLoc[1] - rootLoc[1], 0, 0);
        t.right = t.left + mTarget.getWidth();
        t.bottom = t.top + mTarget.getHeight();
        int w = content.getWidth();
        int h = content.getHeight();
        float x;
        switch (mHorizontal) {
            case TO_LEFT:
                x = t.left - w;
                break;
            case TO_RIGHT:
                x = t.right;
                break;
            case ALIGN_LEFT:
                x = t.left;
                break;
            case ALIGN_RIGHT:
                x = t.right - w;
                break;
            default:
                x = t.centerX() - w / 2f;
                break;
        }
        float y;
        switch (mVertical) {
            case ABOVE:
                y = t.top - h;
                break;
            case BELOW:
                y = t.bottom;
                break;
            case ALIGN_TOP:
                y = t.top;
                break;
            case ALIGN_BOTTOM:
                y = t.bottom - h;
                break;
            default:
                y = t.centerY() - h / 2f;
                break;
        }
        if (mInside) {
            x = Math.max(0, Math.min(x, root.getWidth() - w));
            y = Math.max(0, Math.min(y, root.getHeight() - h));
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        int left = Math.round(x);
        int top = Math.round(y);
        if (lp.leftMargin == left && lp.topMargin == top) {
            return false;
        }
        lp.leftMargin = left;
        lp.topMargin = top;
        lp.rightMargin = 0;
        lp.bottomMargin = 0;
        content.setLayoutParams(lp);
        return true;
    }
}
