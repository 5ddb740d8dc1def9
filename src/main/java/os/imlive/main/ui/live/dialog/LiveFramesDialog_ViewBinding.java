/*
 * Connects LiveFramesDialog's RecyclerView field to rv_list in the inflated layout. unbind clears
 * it again.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class LiveFramesDialog_ViewBinding implements Unbinder {
  private LiveFramesDialog target;

  @UiThread
  public LiveFramesDialog_ViewBinding(LiveFramesDialog target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", androidx.recyclerview.widget.RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFramesDialog target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.mRvList = null;
  }
}
