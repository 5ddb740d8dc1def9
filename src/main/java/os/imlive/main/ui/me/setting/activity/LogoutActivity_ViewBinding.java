/*
 * Connects LogoutActivity's annotated fields and its single click handler to the inflated views.
 * The constructor looks up each id under the root view and assigns the fields. Every clickable
 * view gets a debounced listener that forwards the tapped view to onViewClicked. unbind reverses
 * this exactly once by nulling the fields and detaching the listeners, and a second call throws.
 */
package os.imlive.main.ui.me.setting.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the bound/unbound marker: unbind nulls it, and a later call fails on the check.
   */
  private LogoutActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener later.
   */
  private View viewIvBack;

  private View viewIvBack2;

  private View viewBtAgree;

  private View viewBtLogout;

  private View viewBtBack;

  private View viewTvCopyWx;

  @UiThread
  public LogoutActivity_ViewBinding(LogoutActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    target.contentLl1 = Utils.findRequiredViewAsType(source, R.id.content_ll1, "field 'contentLl1'", LinearLayout.class);
    target.contentLl2 = Utils.findRequiredViewAsType(source, R.id.content_ll2, "field 'contentLl2'", LinearLayout.class);
    target.contentLl3 = Utils.findRequiredViewAsType(source, R.id.content_ll3, "field 'contentLl3'", LinearLayout.class);
    target.contentLl4 = Utils.findRequiredViewAsType(source, R.id.content_ll4, "field 'contentLl4'", LinearLayout.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvEndMsg = Utils.findRequiredViewAsType(source, R.id.tv_end_msg, "field 'tvEndMsg'", TextView.class);
    target.ckView = Utils.findRequiredViewAsType(source, R.id.ck_view, "field 'ckView'", CheckBox.class);
    // bt_agree is both a field and a click target, which is why its description names both; the
    // view it finds is reused for the field assignment.
    view = Utils.findRequiredView(source, R.id.bt_agree, "field 'btAgree' and method 'onViewClicked'");
    target.btAgree = Utils.castView(view, R.id.bt_agree, "field 'btAgree'", TextView.class);
    viewBtAgree = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click's
    // re-enable post has run, which filters out fast double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_logout, "field 'btLogout' and method 'onViewClicked'");
    target.btLogout = Utils.castView(view, R.id.bt_logout, "field 'btLogout'", TextView.class);
    viewBtLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvProperty = Utils.findRequiredViewAsType(source, R.id.rv_property, "field 'rvProperty'", RecyclerView.class);
    target.ckViewNew = Utils.findRequiredViewAsType(source, R.id.ck_view_new, "field 'ckViewNew'", CheckBox.class);
    // iv_back, iv_back2, bt_back and tv_copy_wx have no field on the activity. They are looked up
    // only to receive the shared click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back2, "method 'onViewClicked'");
    viewIvBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    viewBtBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_wx, "method 'onViewClicked'");
    viewTvCopyWx = view;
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
    LogoutActivity target = this.target;
    // this.target is cleared before the views are, so a repeated unbind fails fast instead of
    // touching fields it has already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLl1 = null;
    target.contentLl2 = null;
    target.contentLl3 = null;
    target.contentLl4 = null;
    target.tvMsg = null;
    target.tvEndMsg = null;
    target.ckView = null;
    target.btAgree = null;
    target.btLogout = null;
    target.rvProperty = null;
    target.ckViewNew = null;

    // The anonymous listeners capture target. Detaching them stops the views from keeping the
    // activity reachable after unbinding.
    viewBtAgree.setOnClickListener(null);
    viewBtAgree = null;
    viewBtLogout.setOnClickListener(null);
    viewBtLogout = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvBack2.setOnClickListener(null);
    viewIvBack2 = null;
    viewBtBack.setOnClickListener(null);
    viewBtBack = null;
    viewTvCopyWx.setOnClickListener(null);
    viewTvCopyWx = null;
  }
}
