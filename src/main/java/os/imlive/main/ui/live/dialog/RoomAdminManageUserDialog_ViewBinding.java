/*
 * Binds RoomAdminManageUserDialog's views. The constructor assigns seven view fields and wires six
 * debounced click listeners, all forwarding to onViewClick. It keeps each clickable view in its
 * own field so unbind can detach it later. The divider views get fields but no listeners. unbind
 * nulls the target's view fields, removes every listener and may run only once.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class RoomAdminManageUserDialog_ViewBinding implements Unbinder {
    private RoomAdminManageUserDialog target;

    private View view7f090fbf;
    private View view7f090f01;
    private View view7f090f30;
    private View view7f090ea7;
    private View view7f090ec0;
    private View view7f090f93;

    @UiThread
    public RoomAdminManageUserDialog_ViewBinding(RoomAdminManageUserDialog target, View source) {
        this.target = target;

        View view;
        // tv_set_admin both fills a dialog field and receives a click listener, so the same view
        // is stored twice: on the target and here.
        view = Utils.findRequiredView(source, R.id.tv_set_admin, "field 'tvSetAdmin' and method 'onViewClick'");
        target.tvSetAdmin = Utils.castView(view, R.id.tv_set_admin, "field 'tvSetAdmin'", AppCompatTextView.class);
        view7f090fbf = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap delivers one
        // onItemClick to the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // Divider views are bound as plain View, only so initView can toggle their visibility.
        target.liveSetAdmin = Utils.findRequiredView(source, R.id.live_set_admin, "field 'liveSetAdmin'");
        view = Utils.findRequiredView(source, R.id.tv_forbid_talk, "field 'tvForbidTalk' and method 'onViewClick'");
        target.tvForbidTalk = Utils.castView(view, R.id.tv_forbid_talk, "field 'tvForbidTalk'", AppCompatTextView.class);
        view7f090f01 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.lineForbidTalk = Utils.findRequiredView(source, R.id.line_forbid_talk, "field 'lineForbidTalk'");
        view = Utils.findRequiredView(source, R.id.tv_kick_out, "field 'tvKickedOut' and method 'onViewClick'");
        target.tvKickedOut = Utils.castView(view, R.id.tv_kick_out, "field 'tvKickedOut'", AppCompatTextView.class);
        view7f090f30 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_black, "field 'tvAddBlack' and method 'onViewClick'");
        target.tvAddBlack = Utils.castView(view, R.id.tv_add_black, "field 'tvAddBlack'", AppCompatTextView.class);
        view7f090ea7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.lineKickedOut = Utils.findRequiredView(source, R.id.line_kick_out, "field 'lineKickedOut'");
        // tv_cancel and tv_report are bound only for clicks. The dialog has no fields for them, so
        // their order here does not matter.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
        view7f090ec0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClick'");
        view7f090f93 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomAdminManageUserDialog target = this.target;
        // A second unbind throws IllegalStateException. target is nulled before any field is
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields after the view is destroyed stops the dialog fragment from keeping
        // the old view tree alive.
        target.tvSetAdmin = null;
        target.liveSetAdmin = null;
        target.tvForbidTalk = null;
        target.lineForbidTalk = null;
        target.tvKickedOut = null;
        target.tvAddBlack = null;
        target.lineKickedOut = null;

        // Removing each listener drops the anonymous instances that capture target. Each saved
        // view field is then nulled as well.
        view7f090fbf.setOnClickListener(null);
        view7f090fbf = null;
        view7f090f01.setOnClickListener(null);
        view7f090f01 = null;
        view7f090f30.setOnClickListener(null);
        view7f090f30 = null;
        view7f090ea7.setOnClickListener(null);
        view7f090ea7 = null;
        view7f090ec0.setOnClickListener(null);
        view7f090ec0 = null;
        view7f090f93.setOnClickListener(null);
        view7f090f93 = null;
    }
}
