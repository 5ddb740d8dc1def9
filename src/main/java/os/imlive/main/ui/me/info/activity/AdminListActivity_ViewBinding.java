/*
 * Binds AdminListActivity's title, list, empty-state and refresh views from the given layout, and
 * sends back_icon and add_btn taps to its onViewClick through DebouncingOnClickListener. unbind
 * nulls those fields, which is what the activity's sRefresh null check in its list callback relies
 * on, and it detaches both click listeners. A second unbind throws IllegalStateException.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class AdminListActivity_ViewBinding implements Unbinder {
  private AdminListActivity target;

  private View view2131296900;

  private View view2131300006;

  @UiThread
  public AdminListActivity_ViewBinding(AdminListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdminListActivity_ViewBinding(final AdminListActivity target, View source) {
    this.target = target;

    View view;
    // Only fields are looked up here; the two click sources are separate views, kept in their own
    // fields so that unbind can reach them.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", AppCompatTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onViewClick'");
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClick'");
    view2131300006 = view;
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
    AdminListActivity target = this.target;
    // Clearing target before anything else makes this binding usable for exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;

    // These two views were kept only so their listeners could be removed here, which releases the
    // references to target.
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131300006.setOnClickListener(null);
    view2131300006 = null;
  }
}
