/*
 * Binds the fans-list fragment's list, empty view and refresh layout by id when constructed, and
 * clears those three fields on unbind. The first unbind drops the target reference. Any later call
 * throws, so unbind must run at most once per binding.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public final class RoomAddFansListFragment_ViewBinding implements Unbinder {
  private RoomAddFansListFragment target;

  @UiThread
  public RoomAddFansListFragment_ViewBinding(RoomAddFansListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    // This refresh layout uses the id srl_refresh_layout, not refresh_view, so the fragment's
    // layout must declare that id.
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'sRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RoomAddFansListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;
  }
}
