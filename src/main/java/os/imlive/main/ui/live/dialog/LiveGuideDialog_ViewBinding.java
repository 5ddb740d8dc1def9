/*
 * Connects LiveGuideDialog's fields to its layout views and routes clicks on right_up_down_rl,
 * next_tv, end_tv and close_iv to onViewClicked, each through ButterKnife's debouncing listener.
 * Every view with a click listener is also kept here, so unbind can remove the listeners as well
 * as clear the dialog's fields.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class LiveGuideDialog_ViewBinding implements Unbinder {
  private LiveGuideDialog target;

  private View viewCloseIv;

  private View viewEndTv;

  private View viewNextTv;

  private View viewRightUpDownRl;

  @UiThread
  public LiveGuideDialog_ViewBinding(final LiveGuideDialog target, View source) {
    this.target = target;

    View view;
    target.guideFl1 = Utils.findRequiredViewAsType(source, R.id.guide_fl_1, "field 'guideFl1'", FrameLayout.class);
    target.guideFl2 = Utils.findRequiredViewAsType(source, R.id.guide_fl_2, "field 'guideFl2'", FrameLayout.class);
    target.guideImg1 = Utils.findRequiredViewAsType(source, R.id.guide_img_1, "field 'guideImg1'", AppCompatImageView.class);
    target.guideImg2 = Utils.findRequiredViewAsType(source, R.id.guide_img_2, "field 'guideImg2'", AppCompatImageView.class);
    // right_up_down_rl is both a dialog field and a click target, so one lookup gives the view
    // that is stored in the field and in viewRightUpDownRl.
    view = Utils.findRequiredView(source, R.id.right_up_down_rl, "field 'rightUpDownRl' and method 'onViewClicked'");
    target.rightUpDownRl = Utils.castView(view, R.id.right_up_down_rl, "field 'rightUpDownRl'", RelativeLayout.class);
    viewRightUpDownRl = view;
    // Debouncing filters out rapid repeat taps, so the count step in onViewClicked is not run
    // twice by one fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.upDownImg = Utils.findRequiredViewAsType(source, R.id.up_down_img, "field 'upDownImg'", AppCompatImageView.class);
    // next_tv, end_tv and close_iv have no dialog fields. They are only kept here so that their
    // listeners can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.next_tv, "method 'onViewClicked'");
    viewNextTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_tv, "method 'onViewClicked'");
    viewEndTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
    viewCloseIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGuideDialog target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    // The fields are cleared so the dialog no longer holds views from a destroyed layout.
    target.guideFl1 = null;
    target.guideFl2 = null;
    target.guideImg1 = null;
    target.guideImg2 = null;
    target.rightUpDownRl = null;
    target.upDownImg = null;

    // Each listener holds the dialog, so removing the listeners and dropping the views breaks both
    // links.
    viewRightUpDownRl.setOnClickListener(null);
    viewRightUpDownRl = null;
    viewNextTv.setOnClickListener(null);
    viewNextTv = null;
    viewEndTv.setOnClickListener(null);
    viewEndTv = null;
    viewCloseIv.setOnClickListener(null);
    viewCloseIv = null;
  }
}
