/*
 * Assigns the recently-active fragment's three bound views from its inflated layout in the
 * constructor and clears them in unbind. unbind may run only once; a second call throws
 * IllegalStateException. No click listeners are set here, because the fragment wires its adapter
 * and scroll callbacks itself.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class RecentlyActiveFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also uses it to detect a repeated call.
     */
    private RecentlyActiveFragment target;

    @UiThread
    public RecentlyActiveFragment_ViewBinding(RecentlyActiveFragment target, View source) {
        this.target = target;

        target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentlyActiveFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlyEmpty = null;
        target.rvList = null;
        target.refreshView = null;
    }
}
