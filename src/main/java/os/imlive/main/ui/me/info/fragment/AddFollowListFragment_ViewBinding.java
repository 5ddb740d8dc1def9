/*
 * Finds the follow fragment's list, placeholder, refresh layout and header text view in the
 * inflated view and stores them in its fields. unbind sets all four back to null. Each lookup
 * fails if its id is missing or has a different view type, so the layout must keep these four ids
 * with matching types.
 */
package os.imlive.main.ui.me.info.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class AddFollowListFragment_ViewBinding implements Unbinder {
  private AddFollowListFragment target;

  @UiThread
  public AddFollowListFragment_ViewBinding(AddFollowListFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFollowListFragment target = this.target;
    // Throws on a second unbind because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;
    // The header text view is cleared as well, so nothing may use it after unbind.
    target.tvContent = null;
  }
}
