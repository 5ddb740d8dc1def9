/*
 * Binds LiveTaskDialog's task_rv and fresh_view from the inflated layout into its fields, and
 * unbind clears both fields again. Each binding can be unbound only once.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class LiveTaskDialog_ViewBinding implements Unbinder {
  private LiveTaskDialog target;

  @UiThread
  public LiveTaskDialog_ViewBinding(LiveTaskDialog target, View source) {
    this.target = target;

    target.taskRv = Utils.findRequiredViewAsType(source, R.id.task_rv, "field 'taskRv'", RecyclerView.class);
    target.freshView = Utils.findRequiredViewAsType(source, R.id.fresh_view, "field 'freshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTaskDialog target = this.target;
    // The first unbind clears target, so a repeated call fails here instead of nulling the fields
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskRv = null;
    target.freshView = null;
  }
}
