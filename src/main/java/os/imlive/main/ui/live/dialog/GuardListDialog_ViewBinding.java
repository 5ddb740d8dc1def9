/*
 * Connects GuardListDialog's annotated fields and its click handler to the inflated dialog layout.
 * The constructor, reached through ButterKnife.bind, looks up each required id and writes the view
 * into the dialog's fields. It also routes taps on the rules icon, open and renew views to
 * onViewClicked through debouncing listeners. unbind reverses this: it clears the target, nulls
 * every field and detaches the three listeners, and a second call throws.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;

public class GuardListDialog_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
     */
    private GuardListDialog target;

    /**
     * The three clickable views are kept so unbind can remove their listeners after the target's
     * fields are gone.
     */
    private View imvHintView;

    private View goOpenView;
    private View renewView;

    @UiThread
    public GuardListDialog_ViewBinding(GuardListDialog target, View source) {
        this.target = target;

        // Required lookups fail at bind time if the id is missing from the layout or the view has
        // another type, instead of leaving a null field.
        target.guardRv = Utils.findRequiredViewAsType(source, R.id.guardRv, "field 'guardRv'", RecyclerView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", AppCompatImageView.class);
        target.llyImmediatelyOpen = Utils.findRequiredViewAsType(source, R.id.lly_immediatelyOpen, "field 'llyImmediatelyOpen'", LinearLayout.class);
        target.llyRenew = Utils.findRequiredViewAsType(source, R.id.lly_renew, "field 'llyRenew'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivAnchorHead = Utils.findRequiredViewAsType(source, R.id.iv_anchorHead, "field 'ivAnchorHead'", CircleImageView.class);
        target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_userHead, "field 'ivUserHead'", CircleImageView.class);
        target.ivGuard = Utils.findRequiredViewAsType(source, R.id.iv_guard, "field 'ivGuard'", AppCompatImageView.class);
        target.tvGuardDay = Utils.findRequiredViewAsType(source, R.id.tv_guard_day, "field 'tvGuardDay'", TextView.class);
        target.tvSurplusGuardDay = Utils.findRequiredViewAsType(source, R.id.tv_surplus_guard_day, "field 'tvSurplusGuardDay'", TextView.class);
        target.ivHeadWear = Utils.findRequiredViewAsType(source, R.id.iv_head_wear, "field 'ivHeadWear'", AppCompatImageView.class);
        target.civHeadPhoto = Utils.findRequiredViewAsType(source, R.id.civ_head_photo, "field 'civHeadPhoto'", CircleImageView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", AppCompatTextView.class);
        target.tvGuardNum = Utils.findRequiredViewAsType(source, R.id.tv_guard_num, "field 'tvGuardNum'", TextView.class);
        View view;
        // The rules icon is both a field and a click source, so it is looked up once, then cast,
        // and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.imv_hint, "field 'imvHint' and method 'onViewClicked'");
        target.imvHint = Utils.castView(view, R.id.imv_hint, "field 'imvHint'", ImageView.class);
        imvHintView = view;
        // ButterKnife's debouncing listener drops a second click posted before the first is
        // handled, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
        // Open and renew have no field in the dialog; they are looked up only to attach the click
        // handler.
        view = Utils.findRequiredView(source, R.id.tv_go_open, "method 'onViewClicked'");
        goOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_renew, "method 'onViewClicked'");
        renewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuardListDialog target = this.target;
        // Guards against a double unbind; target is cleared right after, so the check trips on any
        // later call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.guardRv = null;
        target.ivEmpty = null;
        target.llyImmediatelyOpen = null;
        target.llyRenew = null;
        target.tvName = null;
        target.ivAnchorHead = null;
        target.ivUserHead = null;
        target.ivGuard = null;
        target.tvGuardDay = null;
        target.tvSurplusGuardDay = null;
        target.ivHeadWear = null;
        target.civHeadPhoto = null;
        target.tvHint = null;
        target.tvGuardNum = null;
        target.imvHint = null;
        target.llyBottom = null;

        // Listeners are removed so the views, which may outlive this binding, no longer call back
        // into the dialog.
        imvHintView.setOnClickListener(null);
        imvHintView = null;
        goOpenView.setOnClickListener(null);
        goOpenView = null;
        renewView.setOnClickListener(null);
        renewView = null;
    }
}
