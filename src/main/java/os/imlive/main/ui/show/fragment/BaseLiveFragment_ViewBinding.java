/*
 * Binds the three list views of a BaseLiveFragment from an inflated layout and clears them again.
 * The constructor looks up the refresh layout, the anchor RecyclerView and the skeleton
 * RecyclerView by id and writes them straight into the fragment's fields. unbind() then nulls
 * those fields.
 */
package os.imlive.main.ui.show.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class BaseLiveFragment_ViewBinding implements Unbinder {
  private BaseLiveFragment target;

  @UiThread
  public BaseLiveFragment_ViewBinding(BaseLiveFragment target, View source) {
    this.target = target;

    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.sfl_hot_live_list, "field 'mRefreshSl'", SmartRefreshLayout.class);
    target.mAnchorRv = Utils.findRequiredViewAsType(source, R.id.rv_hot_live_list, "field 'mAnchorRv'", RecyclerView.class);
    target.skeletonRV = Utils.findRequiredViewAsType(source, R.id.rv_skeleton_live_list, "field 'skeletonRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLiveFragment target = this.target;
    // The target is cleared before the fields, so a second unbind() always throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshSl = null;
    target.mAnchorRv = null;
    target.skeletonRV = null;
  }
}
