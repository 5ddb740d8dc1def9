/*
 * Binds the fragment's two RecyclerView fields to the views with ids rv_entertain_sub and
 * skeleton_room_item in the source view; unbind clears them again.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class EntertainSubSelectedFragment_ViewBinding implements Unbinder {
  private EntertainSubSelectedFragment target;

  @UiThread
  public EntertainSubSelectedFragment_ViewBinding(EntertainSubSelectedFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout must
    // contain both ids.
    target.rvEntertainSub = Utils.findRequiredViewAsType(source, R.id.rv_entertain_sub, "field 'rvEntertainSub'", RecyclerView.class);
    target.skeletonRV = Utils.findRequiredViewAsType(source, R.id.skeleton_room_item, "field 'skeletonRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainSubSelectedFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEntertainSub = null;
    target.skeletonRV = null;
  }
}
