/*
 * Binds MyGuardFragment's list and empty-state views by id with Butter Knife. It routes clicks on
 * tv_to_guard to the fragment's onViewClick through a debouncing listener. The clicked view is
 * kept so unbind can detach its listener. unbind then nulls the fragment's fields and may run only
 * once.
 */
package os.imlive.main.ui.me.info.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class MyGuardFragment_ViewBinding implements Unbinder {
  private MyGuardFragment target;

  private View onViewClickView1;

  @UiThread
  public MyGuardFragment_ViewBinding(final MyGuardFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_guard, "method 'onViewClick'");
    onViewClickView1 = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so rapid
    // taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlyEmpty = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer holds it after unbind.
    onViewClickView1.setOnClickListener(null);
    onViewClickView1 = null;
  }
}
