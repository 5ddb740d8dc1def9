/*
 * Connects UnionAudienceListDialog to its inflated layout. The constructor looks up each annotated
 * view by id, stores it in the dialog's fields and routes clicks on the three tab headers to
 * onViewClick. unbind reverses this by nulling the fields and removing the click listeners, and it
 * may run only once. Because every lookup is required, a missing view or one of the wrong type
 * fails at bind time with the quoted field or method name in the message.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.NoScrollViewPager;

public class UnionAudienceListDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here marks the binding as already released.
   */
  private UnionAudienceListDialog target;

  /**
   * Each tab header is kept only so unbind can remove the listener set on it.
   */
  private View tabLeftView;

  private View tabEnterView;

  private View tabRightView;

  /**
   * Runs on the UI thread with source as the inflated root, and every view is looked up under
   * source.
   */
  @UiThread
  public UnionAudienceListDialog_ViewBinding(final UnionAudienceListDialog target, View source) {
    this.target = target;

    View view;
    target.vprPager = Utils.findRequiredViewAsType(source, R.id.vpr_pager, "field 'vprPager'", NoScrollViewPager.class);
    target.tvLianMaiAdministration = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_administration, "field 'tvLianMaiAdministration'", AppCompatTextView.class);
    target.tvLianMaiAdministrationNum = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_administration_num, "field 'tvLianMaiAdministrationNum'", AppCompatTextView.class);
    target.tvShangMaiApplication = Utils.findRequiredViewAsType(source, R.id.tv_shang_mai_application, "field 'tvShangMaiApplication'", AppCompatTextView.class);
    target.tvShangMaiApplicationNum = Utils.findRequiredViewAsType(source, R.id.tv_shang_mai_application_num, "field 'tvShangMaiApplicationNum'", AppCompatTextView.class);
    target.tvRecentlyActive = Utils.findRequiredViewAsType(source, R.id.tv_recently_active, "field 'tvRecentlyActive'", AppCompatTextView.class);
    target.tvRecentlyActiveNum = Utils.findRequiredViewAsType(source, R.id.tv_recently_active_num, "field 'tvRecentlyActiveNum'", AppCompatTextView.class);
    target.tvLeftBottom = Utils.findRequiredViewAsType(source, R.id.tv_left_bottom, "field 'tvLeftBottom'", TextView.class);
    target.tvEnterBottom = Utils.findRequiredViewAsType(source, R.id.tv_enter_bottom, "field 'tvEnterBottom'", TextView.class);
    target.tvRightBottom = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
    target.rlyClose = Utils.findRequiredViewAsType(source, R.id.rly_close, "field 'rlyClose'", RelativeLayout.class);
    target.llyOpen = Utils.findRequiredViewAsType(source, R.id.lly_open, "field 'llyOpen'", LinearLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayoutCompat.class);
    // The local view is reused for each tab header before being stored in that header's own field.
    view = Utils.findRequiredView(source, R.id.rl_tab_left, "method 'onViewClick'");
    tabLeftView = view;
    // DebouncingOnClickListener collapses clicks that arrive in quick succession, so a rapid
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab_enter, "method 'onViewClick'");
    tabEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab_right, "method 'onViewClick'");
    tabRightView = view;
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
    // A second call finds target null and throws, so callers must unbind exactly once.
    UnionAudienceListDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields lets the old views be released while the dialog object lives on, and the
    // dialog's handlers check the labels for null before using them.
    target.vprPager = null;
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
    target.llParent = null;

    // Listeners are removed so the header views no longer refer to the dialog.
    tabLeftView.setOnClickListener(null);
    tabLeftView = null;
    tabEnterView.setOnClickListener(null);
    tabEnterView = null;
    tabRightView.setOnClickListener(null);
    tabRightView = null;
  }
}
