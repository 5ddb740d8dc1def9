/*
 * Connects CloseRankActivity's annotated fields and click handlers to views in its layout, and
 * later releases them. The constructor looks up each view by id and stores it in the activity. It
 * hooks the back image to onViewClicked and the explanation text to onClick. unbind reverses every
 * step and may run only once.
 */
package os.imlive.main.ui.rank.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.main.R;

public class CloseRankActivity_ViewBinding implements Unbinder {
  private CloseRankActivity target;

  private View backImgView;

  private View tvExplainView;

  @UiThread
  public CloseRankActivity_ViewBinding(CloseRankActivity target) {
    // With no root view given, lookups start from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloseRankActivity_ViewBinding(final CloseRankActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type, so a layout
    // change fails here rather than later.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", AppCompatImageView.class);
    // Clickable views are also kept in this binding so unbind can remove their listeners.
    backImgView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.slRelationTab = Utils.findRequiredViewAsType(source, R.id.slRelationTab, "field 'slRelationTab'", SlidingScaleTabLayout.class);
    view = Utils.findRequiredView(source, R.id.tvExplain, "field 'tvExplain' and method 'onClick'");
    target.tvExplain = Utils.castView(view, R.id.tvExplain, "field 'tvExplain'", AppCompatTextView.class);
    tvExplainView = view;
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
    CloseRankActivity target = this.target;
    // A second unbind fails fast because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.backImg = null;
    target.slRelationTab = null;
    target.tvExplain = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    tvExplainView.setOnClickListener(null);
    tvExplainView = null;
  }
}
