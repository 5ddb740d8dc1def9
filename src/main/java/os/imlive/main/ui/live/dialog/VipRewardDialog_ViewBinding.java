/*
 * Links VipRewardDialog's package-private view fields to the inflated layout. ButterKnife.bind in
 * onCreateDialog creates it, and unbind is called from onDestroyView. The constructor looks up
 * each view by id, assigns it to the dialog and routes the confirm and close views to
 * onViewClicked. unbind reverses all of this.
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

import com.facebook.drawee.view.SimpleDraweeView;
import os.imlive.main.R;

public class VipRewardDialog_ViewBinding implements Unbinder {
    private VipRewardDialog target;

    /**
     * The clickable views are kept so unbind can still detach their listeners after the dialog's
     * fields are nulled.
     */
    private View tvSureView;
    private View ivCloseView;

    @UiThread
    public VipRewardDialog_ViewBinding(final VipRewardDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted field name appears in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvContent'", AppCompatTextView.class);
        // A single lookup serves both the field and the click wiring.
        View sureView = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = Utils.castView(sureView, R.id.tv_sure, "field 'tvSure'", AppCompatTextView.class);
        tvSureView = sureView;
        // DebouncingOnClickListener filters rapid repeat taps before calling onViewClicked.
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent_2, "field 'rlParent'", RelativeLayout.class);
        View closeView = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(closeView, R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
        ivCloseView = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
        target.rlyImg = Utils.findRequiredViewAsType(source, R.id.rly_img, "field 'rlyImg'", RelativeLayout.class);
        target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", AppCompatImageView.class);
    }

    @CallSuper
    @Override public void unbind() {
        VipRewardDialog target = this.target;
        // A nulled target marks the bindings as cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvSure = null;
        target.rlParent = null;
        target.ivClose = null;
        target.sdvImg = null;
        target.rlyImg = null;
        target.ivImg2 = null;

        // Removing the listeners stops the views from keeping the dialog reachable after teardown.
        tvSureView.setOnClickListener(null);
        tvSureView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
