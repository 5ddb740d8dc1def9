/*
 * Connects a BlacklistActivity to its layout. It finds the required list and refresh views and
 * stores them in the activity's fields, and makes the back icon call the activity's no-argument
 * onViewClicked. unbind clears those fields and the back listener, and it may run only once.
 */
package os.imlive.main.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class BlacklistActivity_ViewBinding implements Unbinder {
  private BlacklistActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity keeps no field for this view.
   */
  private View backView;

  @UiThread
  public BlacklistActivity_ViewBinding(BlacklistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlacklistActivity_ViewBinding(final BlacklistActivity target, View source) {
    this.target = target;

    View view;
    target.contactRv = Utils.findRequiredViewAsType(source, R.id.contact_rv, "field 'contactRv'", RecyclerView.class);
    target.contactRefresh = Utils.findRequiredViewAsType(source, R.id.contact_refresh, "field 'contactRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the activity's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlacklistActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactRv = null;
    target.contactRefresh = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
