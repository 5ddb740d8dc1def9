/*
 * Binds RedPacketResultListDialog's views. The constructor assigns rvList and ivBack and attaches
 * debounced click listeners to iv_back and iv_close, both of which forward to onViewClicked. It
 * keeps those two views so unbind can detach their listeners. unbind clears the target's view
 * fields and may run only once.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class RedPacketResultListDialog_ViewBinding implements Unbinder {
    private RedPacketResultListDialog target;

    /**
     * These keep the clickable views so unbind can remove their listeners. The names stay as they
     * are.
     */
    private View view7f0907a2;
    private View view7f0907a8;

    @UiThread
    public RedPacketResultListDialog_ViewBinding(RedPacketResultListDialog target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        view7f0907a2 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap reaches
        // onViewClicked, and so dismiss, only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // iv_close is bound only for its click and has no field on the dialog.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view7f0907a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketResultListDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.ivBack = null;

        // Detaching the listeners drops the anonymous instances that capture target, so the views
        // no longer reference the dialog.
        view7f0907a2.setOnClickListener(null);
        view7f0907a2 = null;
        view7f0907a8.setOnClickListener(null);
        view7f0907a8 = null;
    }
}
