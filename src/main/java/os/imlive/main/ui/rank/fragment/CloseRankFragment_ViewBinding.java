/*
 * Fills CloseRankFragment's five view fields and sends clicks on three views to its onClick
 * method; unbind undoes both. The required lookups throw when an id is missing. The typed lookups
 * also throw when a view is not of the expected class. So the fragment's layout must contain all
 * eight ids with matching view types.
 */
package os.imlive.main.ui.rank.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

import os.imlive.main.ui.widget.NoScrollViewPager;

public class CloseRankFragment_ViewBinding implements Unbinder {
  private CloseRankFragment target;

  private View dayView;

  private View weekView;

  private View clickableView;

  @UiThread
  public CloseRankFragment_ViewBinding(final CloseRankFragment target, View source) {
    this.target = target;

    View view;
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", NoScrollViewPager.class);
    target.totalCountTv = Utils.findRequiredViewAsType(source, R.id.total_count_tv, "field 'totalCountTv'", TextView.class);
    target.rbDay = Utils.findRequiredViewAsType(source, R.id.rb_day, "field 'rbDay'", RadioButton.class);
    target.rbWeek = Utils.findRequiredViewAsType(source, R.id.rb_week, "field 'rbWeek'", RadioButton.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    view = Utils.findRequiredView(source, 2131298608, "method 'onClick'");
    dayView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself on the
    // main thread. It forwards the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298654, "method 'onClick'");
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298599, "method 'onClick'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is
    // nulled. A second unbind throws.
    CloseRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners stops the fragment and its views from referencing each
    // other after the view is torn down.
    target.viewPage = null;
    target.totalCountTv = null;
    target.rbDay = null;
    target.rbWeek = null;
    target.rbAll = null;

    dayView.setOnClickListener(null);
    dayView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
