/*
 * Puts the views with ids rv and freshLayout from the source view into a
 * BaseInviteDetailFragment's fields, and sets those fields back to null on unbind. Each binding
 * can be unbound only once.
 */
package os.imlive.main.ui.me.income.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class BaseInviteDetailFragment_ViewBinding implements Unbinder {
  private BaseInviteDetailFragment target;

  @UiThread
  public BaseInviteDetailFragment_ViewBinding(BaseInviteDetailFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.freshLayout, "field 'freshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseInviteDetailFragment target = this.target;
    // Because target is dropped on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.freshLayout = null;
  }
}
