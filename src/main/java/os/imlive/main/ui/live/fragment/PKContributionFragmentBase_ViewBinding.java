/*
 * Binds PKContributionFragmentBase's close image, tab layout and pager from the root view, and
 * routes the close image's clicks to onViewClicked. unbind reverses both steps, nulling the fields
 * and removing the click listener, and throws if called again.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.main.R;

public class PKContributionFragmentBase_ViewBinding implements Unbinder {
  private PKContributionFragmentBase target;

  private View mCloseView;

  @UiThread
  public PKContributionFragmentBase_ViewBinding(PKContributionFragmentBase target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.mCloseIv, "field 'mCloseIv' and method 'onViewClicked'");
    target.mCloseIv = Utils.castView(view, R.id.mCloseIv, "field 'mCloseIv'", AppCompatImageView.class);
    // Kept so that unbind can remove the listener from the same view.
    mCloseView = view;
    // A DebouncingOnClickListener passes clicks on to onViewClicked with the clicked view, so its
    // id can be checked there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTabSl = Utils.findRequiredViewAsType(source, R.id.mTabSl, "field 'mTabSl'", SlidingScaleTabLayout.class);
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.mPagerVpr, "field 'mPagerVpr'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PKContributionFragmentBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCloseIv = null;
    target.mTabSl = null;
    target.mPagerVpr = null;

    // Removing the listener drops its reference to target, which the field nulling alone does not
    // do.
    mCloseView.setOnClickListener(null);
    mCloseView = null;
  }
}
