/*
 * Binds the leave button of LiveClearFragment: the view with id leave_iv becomes mLeaveIv, and its
 * clicks reach the fragment's onClick through a DebouncingOnClickListener. unbind may be called
 * only once, and it clears both the field and the listener.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class LiveClearFragment_ViewBinding implements Unbinder {
    private LiveClearFragment target;

    private View leaveIvView;

    @UiThread
    public LiveClearFragment_ViewBinding(final LiveClearFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.leave_iv, "field 'mLeaveIv' and method 'onClick'");
        target.mLeaveIv = Utils.castView(view, R.id.leave_iv, "field 'mLeaveIv'", AppCompatImageView.class);
        // The view is kept here as well, so unbind can still remove its listener after the
        // target's field has been cleared.
        leaveIvView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that follows another too quickly,
        // then hands the accepted click to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveClearFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLeaveIv = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        leaveIvView.setOnClickListener(null);
        leaveIvView = null;
    }


}
