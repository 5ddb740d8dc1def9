/*
 * Links BaseOnlineFocusAnchorFragment's rv and freshLayout fields to the views with ids rv and
 * fresh_layout, found under the given root view through Utils.d. unbind sets both fields back to
 * null.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class BaseOnlineFocusAnchorFragment_ViewBinding implements Unbinder {

    private BaseOnlineFocusAnchorFragment target;

    @UiThread
    public BaseOnlineFocusAnchorFragment_ViewBinding(BaseOnlineFocusAnchorFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.freshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_layout, "field 'freshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseOnlineFocusAnchorFragment target = this.target;
        // The first unbind nulls target, so calling unbind again on the same object throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.freshLayout = null;
    }
}
