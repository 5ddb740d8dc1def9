/*
 * Binds the follow-list fragment's list, empty view, refresh layout and a text view by id in the
 * constructor, then nulls all four in unbind. unbind works only once, because the cleared target
 * makes a second call throw IllegalStateException.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public final class RoomAddFollowListFragment_ViewBinding implements Unbinder {
  private RoomAddFollowListFragment target;

  @UiThread
  public RoomAddFollowListFragment_ViewBinding(RoomAddFollowListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh_layout, "field 'sRefresh'", SmartRefreshLayout.class);
    // tvContent is the only field beyond the three shared with the fans-list binding. unbind below
    // must clear it as well.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RoomAddFollowListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;
    target.tvContent = null;
  }
}
