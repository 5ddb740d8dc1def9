/*
 * Connects seven views of AboutActivity to its single onViewClicked handler with Butter Knife:
 * back plus six text entries, each through a debouncing click listener. The one-argument
 * constructor binds against the window's decor view, so it must be called after the content view
 * is set. Every lookup is required and throws if an id is missing from the layout. The seven
 * stored views exist so unbind can detach their listeners, and a second unbind throws.
 */
package os.imlive.main.ui.me.setting.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

/**
 * 关于我们
 */
public final class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * onViewClickedView1 to 7 hold, in order, back, tv_pay, tv_agreement, tv_refund, tv_protect,
   * tv_protocol and tv_cope, matching the lookups in the two-argument constructor.
   */
  private View onViewClickedView1;

  private View onViewClickedView2;

  private View onViewClickedView3;

  private View onViewClickedView4;

  private View onViewClickedView5;

  private View onViewClickedView6;

  private View onViewClickedView7;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The decor view is the root of the whole window, so lookups from it reach every view of the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the listeners are detached, so the binding counts as cleared even
    // if a step below fails.
    target = null;

    // Each listener is an anonymous class holding the activity. Setting it to null breaks that
    // link from the view.
    onViewClickedView1.setOnClickListener(null);
    onViewClickedView1 = null;
    onViewClickedView2.setOnClickListener(null);
    onViewClickedView2 = null;
    onViewClickedView3.setOnClickListener(null);
    onViewClickedView3 = null;
    onViewClickedView4.setOnClickListener(null);
    onViewClickedView4 = null;
    onViewClickedView5.setOnClickListener(null);
    onViewClickedView5 = null;
    onViewClickedView6.setOnClickListener(null);
    onViewClickedView6 = null;
    onViewClickedView7.setOnClickListener(null);
    onViewClickedView7 = null;
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // All seven views share one handler, and onViewClicked tells them apart by id. The clicked
    // view arrives as p0 and is forwarded unchanged.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    onViewClickedView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onViewClicked'");
    onViewClickedView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    onViewClickedView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "method 'onViewClicked'");
    onViewClickedView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protect, "method 'onViewClicked'");
    onViewClickedView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    onViewClickedView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cope, "method 'onViewClicked'");
    onViewClickedView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
