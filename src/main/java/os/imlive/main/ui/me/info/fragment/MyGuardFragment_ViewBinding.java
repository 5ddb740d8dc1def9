// Generated code from Butter Knife (from MyGuardFragment.java)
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

  private View viewTvToGuard;

  @UiThread
  public MyGuardFragment_ViewBinding(final MyGuardFragment target, View source) {
    this.target = target;

    View view;
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_guard, "method 'onViewClick'");
    viewTvToGuard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlyEmpty = null;
    target.rvList = null;

    viewTvToGuard.setOnClickListener(null);
    viewTvToGuard = null;
  }
}
