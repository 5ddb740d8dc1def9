/*
 * Puts the views with ids rv and freshLayout from the source view into the fragment's fields, and
 * sets those fields back to null on unbind. Each binding can be unbound only once.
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

public class BaseIncomeRecordFragment_ViewBinding implements Unbinder {
  private BaseIncomeRecordFragment target;

  @UiThread
  public BaseIncomeRecordFragment_ViewBinding(BaseIncomeRecordFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.freshLayout, "field 'freshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseIncomeRecordFragment target = this.target;
    // Because target is dropped on the first call, a second unbind throws instead of clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.freshLayout = null;
  }
}
