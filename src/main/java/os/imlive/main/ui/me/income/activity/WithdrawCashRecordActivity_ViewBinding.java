// Generated code from Butter Knife (from WithdrawCashRecordActivity.java)
package os.imlive.main.ui.me.income.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingScaleTabLayout;
import os.imlive.main.R;

public class WithdrawCashRecordActivity_ViewBinding implements Unbinder {
  private WithdrawCashRecordActivity target;

  private View viewTvConfirm;

  @UiThread
  public WithdrawCashRecordActivity_ViewBinding(final WithdrawCashRecordActivity target, View source) {
    this.target = target;

    View view;
    target.withdrawSlTab = Utils.findRequiredViewAsType(source, R.id.sl_tab, "field 'withdrawSlTab'", SlidingScaleTabLayout.class);
    target.totalWithdrawTv = Utils.findRequiredViewAsType(source, R.id.tv_total_withdraw, "field 'totalWithdrawTv'", AppCompatTextView.class);
    target.totalIncomeTv = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'totalIncomeTv'", AppCompatTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawSlTab = null;
    target.totalWithdrawTv = null;
    target.totalIncomeTv = null;
    target.viewPager = null;

    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
