/*
 * Connects the fragment's two @BindView RecyclerView fields to views in its inflated layout, and
 * clears them on unbind.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class EntertainSubFragment_ViewBinding implements Unbinder {
    private EntertainSubFragment target;

    @UiThread
    public EntertainSubFragment_ViewBinding(EntertainSubFragment target, View source) {
        this.target = target;

        // Finds each view by id in source and casts it to RecyclerView; the text names the field
        // for error messages.
        target.rvEntertainSub = Utils.findRequiredViewAsType(source, R.id.rv_entertain_sub, "field 'rvEntertainSub'", RecyclerView.class);
        target.skeletonRV = Utils.findRequiredViewAsType(source, R.id.skeletonRV, "field 'skeletonRV'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EntertainSubFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvEntertainSub = null;
        target.skeletonRV = null;
    }
}
