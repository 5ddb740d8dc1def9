/*
 * Binds the six views of a VipOpenedDialog and routes clicks on the confirm button to its
 * onViewClicked. The dialog binds these views while building itself and calls unbind from
 * onDestroyView. unbind clears the fields, removes the click listener and drops the held button
 * reference.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;

public class VipOpenedDialog_ViewBinding implements Unbinder {
    private VipOpenedDialog target;

    /**
     * Kept so unbind can remove the listener from the same button view.
     */
    private View tvSureView;

    @UiThread
    public VipOpenedDialog_ViewBinding(VipOpenedDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
        // The button is looked up once as a plain View, so the same instance is cast to the field
        // and given the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", AppCompatTextView.class);
        tvSureView = view;
        // DebouncingOnClickListener forwards taps to target.onViewClicked, which matches the id
        // and dismisses the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
        target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
        target.ivHeadWear = Utils.findRequiredViewAsType(source, R.id.iv_head_wear, "field 'ivHeadWear'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipOpenedDialog target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvSure = null;
        target.rlParent = null;
        target.civHead = null;
        target.ivHeadWear = null;

        // The listener is removed before the reference is dropped, so the button no longer reaches
        // the dialog after unbind.
        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
