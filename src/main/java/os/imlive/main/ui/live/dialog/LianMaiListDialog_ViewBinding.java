/*
 * Wires LianMaiListDialog's bound view fields and its three tab click handlers to the inflated
 * layout, and undoes that wiring on unbind. The constructor looks up each required view, stores it
 * in the dialog's fields, and attaches debouncing click listeners that forward to onViewClick. The
 * three tab views are kept so unbind can detach those listeners. unbind may run only once: it
 * nulls the dialog's view fields and its own references, and a second call throws.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.NoScrollViewPager;
import os.imlive.main.ui.widget.SlideSwitch;

public class LianMaiListDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already released.
   */
  private LianMaiListDialog target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View recentlyActiveTabView;

  private View shangMaiApplicationTabView;

  private View lianMaiAdministrationTabView;

  @UiThread
  public LianMaiListDialog_ViewBinding(LianMaiListDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, so a
    // layout change shows up here at bind time rather than later.
    target.switchLianMai = Utils.findRequiredViewAsType(source, R.id.switchLianMai, "field 'switchLianMai'", SlideSwitch.class);
    target.vprPager = Utils.findRequiredViewAsType(source, R.id.vprPager, "field 'vprPager'", NoScrollViewPager.class);
    target.tvLianMaiStatus = Utils.findRequiredViewAsType(source, R.id.tvLianMaiStatus, "field 'tvLianMaiStatus'", AppCompatTextView.class);
    target.tvLianMaiAdministration = Utils.findRequiredViewAsType(source, R.id.tvLianMaiAdministration, "field 'tvLianMaiAdministration'", AppCompatTextView.class);
    target.tvLianMaiAdministrationNum = Utils.findRequiredViewAsType(source, R.id.tvLianMaiAdministrationNum, "field 'tvLianMaiAdministrationNum'", AppCompatTextView.class);
    target.tvShangMaiApplication = Utils.findRequiredViewAsType(source, R.id.tvShangMaiApplication, "field 'tvShangMaiApplication'", AppCompatTextView.class);
    target.tvShangMaiApplicationNum = Utils.findRequiredViewAsType(source, R.id.tvShangMaiApplicationNum, "field 'tvShangMaiApplicationNum'", AppCompatTextView.class);
    target.tvRecentlyActive = Utils.findRequiredViewAsType(source, R.id.tvRecentlyActive, "field 'tvRecentlyActive'", AppCompatTextView.class);
    target.tvRecentlyActiveNum = Utils.findRequiredViewAsType(source, R.id.tvRecentlyActiveNum, "field 'tvRecentlyActiveNum'", AppCompatTextView.class);
    target.tvLeftBottom = Utils.findRequiredViewAsType(source, R.id.tvLeftBottom, "field 'tvLeftBottom'", TextView.class);
    target.tvEnterBottom = Utils.findRequiredViewAsType(source, R.id.tvEnterBottom, "field 'tvEnterBottom'", TextView.class);
    target.tvRightBottom = Utils.findRequiredViewAsType(source, R.id.tvRightBottom, "field 'tvRightBottom'", TextView.class);
    target.rlyClose = Utils.findRequiredViewAsType(source, R.id.rlyClose, "field 'rlyClose'", RelativeLayout.class);
    target.llyOpen = Utils.findRequiredViewAsType(source, R.id.llyOpen, "field 'llyOpen'", LinearLayout.class);
    // Each tab view gets a DebouncingOnClickListener, which drops clicks that come too close
    // together, then calls onViewClick with the clicked view so its id picks the tab.
    view = Utils.findRequiredView(source, 2131299244, "method 'onViewClick'");
    recentlyActiveTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131299236, "method 'onViewClick'");
    shangMaiApplicationTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131299254, "method 'onViewClick'");
    lianMaiAdministrationTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LianMaiListDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the dialog's references to the view tree so it can be released
    // after the view is destroyed.
    target.switchLianMai = null;
    target.vprPager = null;
    target.tvLianMaiStatus = null;
    target.tvLianMaiAdministration = null;
    target.tvLianMaiAdministrationNum = null;
    target.tvShangMaiApplication = null;
    target.tvShangMaiApplicationNum = null;
    target.tvRecentlyActive = null;
    target.tvRecentlyActiveNum = null;
    target.tvLeftBottom = null;
    target.tvEnterBottom = null;
    target.tvRightBottom = null;
    target.rlyClose = null;
    target.llyOpen = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the dialog.
    recentlyActiveTabView.setOnClickListener(null);
    recentlyActiveTabView = null;
    shangMaiApplicationTabView.setOnClickListener(null);
    shangMaiApplicationTabView = null;
    lianMaiAdministrationTabView.setOnClickListener(null);
    lianMaiAdministrationTabView = null;
  }
}
