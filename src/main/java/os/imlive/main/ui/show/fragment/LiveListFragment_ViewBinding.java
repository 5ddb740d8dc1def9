/*
 * Binds LiveListFragment's background, pager, rank button and tab strip from its inflated layout,
 * and routes clicks on the content, rank and search buttons to onClick. unbind() clears the
 * fields and detaches the listeners.
 */
package os.imlive.main.ui.show.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import os.imlive.main.R;

public class LiveListFragment_ViewBinding implements Unbinder {
  private LiveListFragment target;

  private View viewContent;
  private View viewRank;
  private View viewSearch;

  @UiThread
  public LiveListFragment_ViewBinding(final LiveListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given type; the quoted text names the field in that error.
    target.imvBg = Utils.findRequiredViewAsType(source, R.id.imv_bg, "field 'imvBg'", ImageView.class);
    target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.vpr_hot_live, "field 'mPagerVpr'", ViewPager.class);
    // The rank button is looked up once as a plain View and serves twice: cast into the target's
    // field and kept in viewRank so its click listener can be detached later.
    view = Utils.findRequiredView(source, R.id.aciv_rank, "field 'acivRank' and method 'onClick'");
    target.acivRank = Utils.castView(view, R.id.aciv_rank, "field 'acivRank'", AppCompatImageView.class);
    viewRank = view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // The content and search buttons only route clicks to onClick; they get no field on the
    // target, so they are held here alone.
    viewContent = Utils.findRequiredView(source, R.id.aciv_content, "method 'onClick'");
    viewSearch = Utils.findRequiredView(source, R.id.acivSearch, "method 'onClick'");
    // One debouncing listener serves all three buttons, so quick repeated taps across them lead to
    // one onClick rather than several.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    };
    viewContent.setOnClickListener(click);
    viewRank.setOnClickListener(click);
    viewSearch.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBg = null;
    target.mPagerVpr = null;
    target.acivRank = null;
    target.magicIndicator = null;

    // The three views are non-null here because the constructor would have thrown before finishing
    // otherwise; each listener is removed before the reference is dropped.
    viewContent.setOnClickListener(null);
    viewContent = null;
    viewRank.setOnClickListener(null);
    viewRank = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
