/*
 * Watches a window's root view and reports when the soft keyboard opens (with its height in px)
 * or closes, by comparing the visible frame with the root view's height on each layout pass.
 */
package os.imlive.main.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardClosed();
    }

    private final int mThreshold;
    private View mRootView;
    private OnKeyboardToggleListener mListener;
    private boolean mShown;
    private int mLastHeight;

    public KeyboardWatcher(Context context) {
        // Anything under ~100dp of covered height is a system bar change, not a keyboard.
        float density = context != null ? context.getResources().getDisplayMetrics().density : 2f;
        mThreshold = (int) (100 * density);
    }

    public void init(View rootView, OnKeyboardToggleListener listener) {
        destroy();
        mRootView = rootView;
        mListener = listener;
        if (rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public void onGlobalLayout() {
        if (mRootView == null || mListener == null) {
            return;
        }
        Rect visible = new Rect();
        mRootView.getWindowVisibleDisplayFrame(visible);
        int covered = mRootView.getRootView().getHeight() - visible.bottom;
        if (covered > mThreshold) {
            if (!mShown || covered != mLastHeight) {
                mShown = true;
                mLastHeight = covered;
                mListener.onKeyboardShown(covered);
            }
        } else if (mShown) {
            mShown = false;
            mLastHeight = 0;
            mListener.onKeyboardClosed();
        }
    }

    public boolean isKeyboardShown() {
        return mShown;
    }

    public void destroy() {
        if (mRootView != null) {
            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        mRootView = null;
        mListener = null;
        mShown = false;
    }
}
