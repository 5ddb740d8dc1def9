// Generated code from Butter Knife (from GuardMeFragment.java)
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

public class GuardMeFragment_ViewBinding implements Unbinder {
  private GuardMeFragment target;

  private View viewRlTop;

  @UiThread
  public GuardMeFragment_ViewBinding(final GuardMeFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'onViewClick'");
    viewRlTop = view;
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
    GuardMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rlyEmpty = null;

    viewRlTop.setOnClickListener(null);
    viewRlTop = null;
  }
}
