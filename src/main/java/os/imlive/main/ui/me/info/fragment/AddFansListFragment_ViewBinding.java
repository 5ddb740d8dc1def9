/*
 * Finds the fans fragment's list, empty placeholder and refresh layout in the inflated view and
 * assigns them to its fields. unbind sets those fields back to null. findRequiredViewAsType fails
 * when an id is missing or has the wrong type, so the layout and the field types must match.
 */
package os.imlive.main.ui.me.info.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class AddFansListFragment_ViewBinding implements Unbinder {
  private AddFansListFragment target;

  @UiThread
  public AddFansListFragment_ViewBinding(AddFansListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFansListFragment target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, response observers in the fragment see a null refresh layout and stop
    // early.
    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;
  }
}
