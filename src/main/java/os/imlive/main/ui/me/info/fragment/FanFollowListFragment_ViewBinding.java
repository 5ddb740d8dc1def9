/*
 * Assigns FanFollowListFragment's RecyclerView and SmartRefreshLayout fields from the inflated
 * source view by their ids. unbind nulls them again. Because target is cleared on the first call,
 * a second unbind throws IllegalStateException instead of touching a fragment that is already
 * detached.
 */
package os.imlive.main.ui.me.info.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class FanFollowListFragment_ViewBinding implements Unbinder {
    private FanFollowListFragment target;

    @UiThread
    public FanFollowListFragment_ViewBinding(FanFollowListFragment target, View source) {
        this.target = target;

        target.contactRv = Utils.findRequiredViewAsType(source, R.id.contact_rv, "field 'contactRv'", RecyclerView.class);
        target.contactRefresh = Utils.findRequiredViewAsType(source, R.id.contact_refresh, "field 'contactRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FanFollowListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactRv = null;
        target.contactRefresh = null;
    }
}
