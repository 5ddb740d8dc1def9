// Stand-in for AnyLayer (per.goweii.anylayer, not served here): only the members this app calls.
// A layer shown over the whole window of one activity: its view is added to the decor view.
package per.goweii.anylayer;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FrameLayer extends Layer {

    @Nullable
    private final Activity mActivity;
    private boolean mCancelableOnClickKeyBack = false;

    protected FrameLayer(@Nullable Context context) {
        mActivity = ActivityHolder.resolve(context);
    }

    @Nullable
    public Activity getActivity() {
        return mActivity;
    }

    /** With true, the back key dismisses the layer while it is shown. */
    public void setCancelableOnClickKeyBack(boolean cancelable) {
        mCancelableOnClickKeyBack = cancelable;
    }

    public boolean isCancelableOnClickKeyBack() {
        return mCancelableOnClickKeyBack;
    }

    @Nullable
    @Override
    protected ViewGroup onGetParent() {
        Activity activity = mActivity;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return null;
        }
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    /**
     * Root view for subclasses: a full-window frame that, while back-key cancelling is on, takes
     * focus when attached and dismisses the layer on a back-key release.
     */
    protected class RootFrame extends FrameLayout {

        public RootFrame(@NonNull Context context) {
            super(context);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (mCancelableOnClickKeyBack) {
                setFocusableInTouchMode(true);
                requestFocus();
            }
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (mCancelableOnClickKeyBack && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                    dismiss();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
