/*
 * Connects the tab layout, the pager, the two count headers and the back-button click of
 * InviteDetailActivity to the inflated layout. The constructor assigns the four fields from source
 * by resource id and class, then sets a debouncing listener on back_iv that calls onViewClicked.
 * unbind reverses this. It must be called once only, because the stored target is cleared on the
 * first call.
 */
package os.imlive.main.ui.me.income.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.main.R;

public class InviteDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; null afterwards.
     */
    private InviteDetailActivity target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View backView;

    @UiThread
    public InviteDetailActivity_ViewBinding(InviteDetailActivity target) {
        // Looks views up under the window's decor view, so the activity's content must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteDetailActivity_ViewBinding(final InviteDetailActivity target, View source) {
        this.target = target;

        View view;
        target.inviteSlTab = Utils.findRequiredViewAsType(source, R.id.invite_sl_tab, "field 'inviteSlTab'", SlidingScaleTabLayout.class);
        target.todayInviteTv = Utils.findRequiredViewAsType(source, R.id.today_invite_tv, "field 'todayInviteTv'", AppCompatTextView.class);
        target.totalInviteTv = Utils.findRequiredViewAsType(source, R.id.total_invite_tv, "field 'totalInviteTv'", AppCompatTextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);

        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteDetailActivity target = this.target;
        // A repeated unbind fails loudly instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.inviteSlTab = null;
        target.todayInviteTv = null;
        target.totalInviteTv = null;
        target.viewPager = null;

        // Removing the listener drops the listener's reference to the activity before the view
        // reference is cleared.
        backView.setOnClickListener(null);
        backView = null;
    }
}
