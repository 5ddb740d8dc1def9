/*
 * Wires a LowWealthRatingDialog to its layout. Each of the three clickable images is found once
 * and stored both in the dialog's field and in a field here. Each one gets a debounced listener
 * that forwards to the dialog's onClick, while the text views and the container are only stored.
 * unbind clears the dialog's fields, removes the three listeners, and can run only once because it
 * nulls target first.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class LowWealthRatingDialog_ViewBinding implements Unbinder {
  private LowWealthRatingDialog target;

  /**
   * These views are kept apart from the dialog's fields so unbind can still detach the listeners
   * after those fields are nulled.
   */
  private View ivCloseView;

  private View ivGuardView;

  private View ivVipView;

  @UiThread
  public LowWealthRatingDialog_ViewBinding(final LowWealthRatingDialog target, View source) {
    this.target = target;

    View view;
    // The same view serves both the ivClose field and the onClick handler, so it is looked up once
    // and reused for both.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The listener passes along the clicked view, so the dialog's single onClick tells the three
    // images apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContentLevelLimit = Utils.findRequiredViewAsType(source, R.id.tv_content_level_limit, "field 'tvContentLevelLimit'", TextView.class);
    target.tvContentVipOpen = Utils.findRequiredViewAsType(source, R.id.tv_content_vip_open, "field 'tvContentVipOpen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_guard, "field 'ivGuard' and method 'onClick'");
    target.ivGuard = Utils.castView(view, R.id.iv_guard, "field 'ivGuard'", ImageView.class);
    ivGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onClick'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llGuardAndVip = Utils.findRequiredViewAsType(source, R.id.ll_guard_and_vip, "field 'llGuardAndVip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LowWealthRatingDialog target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvContentLevelLimit = null;
    target.tvContentVipOpen = null;
    target.ivGuard = null;
    target.ivVip = null;
    target.llGuardAndVip = null;

    // Listeners are removed through the views held here, after the dialog's fields have already
    // been cleared.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivGuardView.setOnClickListener(null);
    ivGuardView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
  }
}
