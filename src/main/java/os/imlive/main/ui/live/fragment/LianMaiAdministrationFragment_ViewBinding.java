/*
 * Fills the three view fields of LianMaiAdministrationFragment from the inflated layout and clears
 * them again on unbind.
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

public class LianMaiAdministrationFragment_ViewBinding implements Unbinder {
    private LianMaiAdministrationFragment target;


    @UiThread
    public LianMaiAdministrationFragment_ViewBinding(LianMaiAdministrationFragment target, View source) {
        this.target = target;
        // Each field is filled from the view that has the matching id and the declared type.
        target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        LianMaiAdministrationFragment target = this.target;
        // target is cleared on the first call, so a second unbind throws IllegalStateException
        // instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling these fields is what lets checks such as the refreshView test in voiceConnector
        // see that the views are gone.
        target.rlyEmpty = null;
        target.rvList = null;
        target.refreshView = null;
    }
}
