/*
 * ButterKnife binding for ForbidDialog. The constructor looks up each annotated view id in the
 * source view, stores the result in the dialog's package-visible fields, and attaches debounced
 * click listeners to the close and contact views that call onViewClicked. unbind reverses this,
 * clearing the fields and listeners so the dialog no longer holds those views. ForbidDialog
 * reaches the two-argument constructor through ButterKnife.bind with its inflated layout.
 */
package os.imlive.main.ui.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ForbidDialog_ViewBinding implements Unbinder {

    private ForbidDialog target;
    /**
     * Kept so unbind can detach the listeners it set.
     */
    private View viewIvClose;
    private View viewContactTv;

    @UiThread
    public ForbidDialog_ViewBinding(ForbidDialog target) {
        // Uses the dialog's decor view as the lookup root, so the dialog needs a window whose
        // content already contains these ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForbidDialog_ViewBinding(final ForbidDialog target, View source) {
        this.target = target;

        target.uidTv = Utils.findRequiredViewAsType(source, R.id.uid_tv, "field 'uidTv'", TextView.class);
        target.forbidIdTv = Utils.findRequiredViewAsType(source, R.id.forbid_id_tv, "field 'forbidIdTv'", TextView.class);
        target.forbidReasonTv = Utils.findRequiredViewAsType(source, R.id.forbid_reason_tv, "field 'forbidReasonTv'", TextView.class);
        target.reasonLl = Utils.findRequiredViewAsType(source, R.id.reason_ll, "field 'reasonLl'", LinearLayout.class);
        target.removeTv = Utils.findRequiredViewAsType(source, R.id.remove_tv, "field 'removeTv'", TextView.class);
        target.forbidRemoveTv = Utils.findRequiredViewAsType(source, R.id.forbid_remove_tv, "field 'forbidRemoveTv'", TextView.class);
        target.appealTv = Utils.findRequiredViewAsType(source, R.id.appeal_tv, "field 'appealTv'", TextView.class);
        target.forbidAppealTv = Utils.findRequiredViewAsType(source, R.id.forbid_appeal_tv, "field 'forbidAppealTv'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.forbid_ts, "field 'tvContent'", TextView.class);
        // Both debounced listeners forward to the same onViewClicked, which branches on the view
        // id.
        viewIvClose = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewIvClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewContactTv = Utils.findRequiredView(source, R.id.contact_tv, "method 'onViewClicked'");
        viewContactTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second unbind hits the null check and throws instead of
        // clearing again.
        ForbidDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.uidTv = null;
        target.forbidIdTv = null;
        target.forbidReasonTv = null;
        target.reasonLl = null;
        target.removeTv = null;
        target.forbidRemoveTv = null;
        target.appealTv = null;
        target.forbidAppealTv = null;
        target.tvContent = null;
        // Listeners are removed before the references are dropped, so a later click on the
        // detached view no longer reaches the dialog.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewContactTv.setOnClickListener(null);
        viewContactTv = null;
    }
}
