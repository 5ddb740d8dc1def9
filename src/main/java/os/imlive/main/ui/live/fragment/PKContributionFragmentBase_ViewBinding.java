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

  private View view2131298216;

  @UiThread
  public PKContributionFragmentBase_ViewBinding(final PKContributionFragmentBase target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mCloseIv' and method 'onViewClicked'");
    target.mCloseIv = Utils.castView(view, R.id.iv_close, "field 'mCloseIv'", AppCompatImageView.class);
    view2131298216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabSl = Utils.findRequiredViewAsType(source, R.id.tab_sl, "field 'mTabSl'", SlidingScaleTabLayout.class);
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.pager_vpr, "field 'mPagerVpr'", ViewPager.class);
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

    view2131298216.setOnClickListener(null);
    view2131298216 = null;
  }
}
