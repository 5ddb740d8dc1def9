/*
 * Binds RankActivity's tab strip, pager and rank container fields to layout views, and routes taps
 * on the rule area and the back image to their handlers. The rule area and back image are kept
 * only in this binding, not in the activity, so unbind can detach their listeners before clearing
 * everything.
 */
package os.imlive.main.ui.rank.activity;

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

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  private View ruleLlView;

  private View backImgView;

  @UiThread
  public RankActivity_ViewBinding(RankActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    target.mTabSl = Utils.findRequiredViewAsType(source, R.id.tab_sl, "field 'mTabSl'", SlidingScaleTabLayout.class);
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.pager_vpr, "field 'mPagerVpr'", ViewPager.class);
    target.rankLl = Utils.findRequiredViewAsType(source, R.id.rank_ll, "field 'rankLl'", LinearLayoutCompat.class);
    // A missing rule_ll or back_img throws at once, even though the activity holds no field for
    // either view.
    view = Utils.findRequiredView(source, R.id.rule_ll, "method 'onViewClicked'");
    ruleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on, and onViewClick checks its id before finishing.
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSl = null;
    target.mPagerVpr = null;
    target.rankLl = null;

    ruleLlView.setOnClickListener(null);
    ruleLlView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
