/*
 * Fills the activity's tab layout, its two total text views and its pager from the inflated
 * layout. It makes tv_confirm call the activity's no-argument onViewClicked. With only the
 * activity given, lookups start from the window's decor view. unbind nulls every bound field and
 * detaches the listener, and a second call throws.
 */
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

  /**
   * Only tv_confirm is kept, since it is the only bound view that gets a listener.
   */
  private View viewClicked;

  @UiThread
  public WithdrawCashRecordActivity_ViewBinding(WithdrawCashRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawCashRecordActivity_ViewBinding(final WithdrawCashRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.withdrawSlTab = Utils.findRequiredViewAsType(source, R.id.sl_tab, "field 'withdrawSlTab'", SlidingScaleTabLayout.class);
    target.totalWithdrawTv = Utils.findRequiredViewAsType(source, R.id.tv_total_withdraw, "field 'totalWithdrawTv'", AppCompatTextView.class);
    target.totalIncomeTv = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'totalIncomeTv'", AppCompatTextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // findRequiredView fails when tv_confirm is missing, so the layout must keep that id.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is dropped because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawCashRecordActivity target = this.target;
    // The target is cleared first, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.withdrawSlTab = null;
    target.totalWithdrawTv = null;
    target.totalIncomeTv = null;
    target.viewPager = null;

    // Removing the listener stops a late click from reaching the released activity.
    viewClicked.setOnClickListener(null);
    viewClicked = null;
  }
}
