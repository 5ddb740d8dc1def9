/*
 * Assigns OnlineInviteFragment's tab layout and pager fields through Utils.d from the root view.
 * unbind nulls them again and throws if called a second time.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.main.R;

public class OnlineInviteFragment_ViewBinding implements Unbinder {
  private OnlineInviteFragment target;

  @UiThread
  public OnlineInviteFragment_ViewBinding(OnlineInviteFragment target, View source) {
    this.target = target;

    target.mTabSl = Utils.findRequiredViewAsType(source, R.id.mTabSl, "field 'mTabSl'", SlidingScaleTabLayout.class);
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.mPagerVpr, "field 'mPagerVpr'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineInviteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same two fields the constructor set, so the fragment keeps no views.
    target.mTabSl = null;
    target.mPagerVpr = null;
  }
}
