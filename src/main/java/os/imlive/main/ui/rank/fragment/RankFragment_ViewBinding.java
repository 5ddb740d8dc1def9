/*
 * Fills RankFragment's tab strip, pager and container fields, and forwards clicks on the rule view
 * to its onViewClicked method, which takes no arguments. unbind reverses both and throws if called
 * twice. Every lookup is required, so a layout missing one of these ids fails when the fragment is
 * bound.
 */
package os.imlive.main.ui.rank.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import os.imlive.main.R;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  private View ruleView;

  @UiThread
  public RankFragment_ViewBinding(final RankFragment target, View source) {
    this.target = target;

    View view;
    target.mTabSl = Utils.findRequiredViewAsType(source, R.id.mTabSl, "field 'mTabSl'", SlidingScaleTabLayout.class);
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.mPagerVpr, "field 'mPagerVpr'", ViewPager.class);
    target.rankLl = Utils.findRequiredViewAsType(source, R.id.rank_ll, "field 'rankLl'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, 2131299070, "method 'onViewClicked'");
    ruleView = view;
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
    // The local copy lets the fields be cleared after this.target is nulled, which marks the
    // binding as released.
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSl = null;
    target.mPagerVpr = null;
    target.rankLl = null;

    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
