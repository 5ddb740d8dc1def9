/*
 * Binds the dialog's ll and empty_ll fields to views found by id and sends clicks on the refresh
 * and close views to onViewClicked through debounced listeners. unbind clears the fields and both
 * listeners and can run only once.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class CooperateRuleWebViewDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CooperateRuleWebViewDialog target;

    private View view7f090489;

    private View view7f090732;

    @UiThread
    public CooperateRuleWebViewDialog_ViewBinding(CooperateRuleWebViewDialog target) {
        // Searches the window's decor view; the dialog binds with its inflated layout view, which
        // goes through the two-argument constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CooperateRuleWebViewDialog_ViewBinding(final CooperateRuleWebViewDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the source view or has a
        // different type.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.empty_refresh_tv, "method 'onViewClicked'");
        view7f090489 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a double tap does not refresh or dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViews) {
                target.onViewClicked(clickedViews);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view7f090732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedViews) {
                target.onViewClicked(clickedViews);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CooperateRuleWebViewDialog target = this.target;
        // A second unbind call throws here because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll = null;
        target.empty_ll = null;

        view7f090489.setOnClickListener(null);
        view7f090489 = null;
        view7f090732.setOnClickListener(null);
        view7f090732 = null;
    }
}
