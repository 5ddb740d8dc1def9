/*
 * Connects the blacklist dialog's annotated view fields and its close handler to views in the
 * inflated layout, and reverses this when the dialog's view is destroyed. The constructor fills
 * titleTv, rvList, rlyEmpty and sRefresh by id and routes iv_close clicks to onViewClick.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class LiveAnchorBlackListDialog_ViewBinding implements Unbinder {
    private LiveAnchorBlackListDialog target;

    private View closeView;

    @UiThread
    public LiveAnchorBlackListDialog_ViewBinding(LiveAnchorBlackListDialog target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
        target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
        closeView = view;
        // Clicks go through ButterKnife's debouncing listener, so rapid repeat taps do not call
        // onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveAnchorBlackListDialog target = this.target;
        // Unbinding twice throws, since target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The null sRefresh left here is what the dialog's load callback checks before updating
        // views.
        target.titleTv = null;
        target.rvList = null;
        target.rlyEmpty = null;
        target.sRefresh = null;

        // Removing the listener releases the anonymous class's hold on target.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
