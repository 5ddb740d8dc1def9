/*
 * Connects the admin dialog's annotated view fields and its close handler to views in the inflated
 * layout, and undoes all of it when the dialog's view is destroyed. The constructor fills titleTv,
 * rvList, rlyEmpty and sRefresh from the source view by id, and routes iv_close clicks to
 * onViewClick.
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

public class LiveAnchorAdminListDialog_ViewBinding implements Unbinder {
    private LiveAnchorAdminListDialog target;

    private View closeView;

    @UiThread
    public LiveAnchorAdminListDialog_ViewBinding(LiveAnchorAdminListDialog target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
        target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
        closeView = view;
        // Clicks reach onViewClick through ButterKnife's debouncing listener, which ignores rapid
        // repeat clicks.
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
        LiveAnchorAdminListDialog target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what lets the dialog's response callbacks notice that the view
        // is gone.
        target.titleTv = null;
        target.rvList = null;
        target.rlyEmpty = null;
        target.sRefresh = null;

        // Detaching the listener drops the anonymous class's reference to target.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
