/*
 * Connects a ShareLiveDialog to its inflated view. The constructor looks up the rv list and six
 * clickable views in source, keeps each clickable view in its own field, and sends every click to
 * the dialog's single onClick(View). unbind() undoes this exactly once: it clears the dialog's rv
 * reference and removes each listener, so the lifecycle is construct first, then unbind no more
 * than once.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ShareLiveDialog_ViewBinding implements Unbinder {
  private ShareLiveDialog target;

  /**
   * Each clickable view is held here only so that unbind() can remove its listener later.
   */
  private View view7f090cd0;

  private View view7f090cc7;

  private View view7f090cc9;

  private View view7f090ccb;

  private View view7f0906ec;

  private View view7f090cc4;

  @UiThread
  public ShareLiveDialog_ViewBinding(ShareLiveDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if R.id.rv is missing from source or is not a RecyclerView;
    // the string only names this binding in that error message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_wb, "method 'onClick'");
    view7f090cd0 = view;
    // All six views share one handler, so the view passed to onClick is the only way it can tell
    // which button fired; the debouncing listener filters rapid repeat taps before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_qq, "method 'onClick'");
    view7f090cc7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onClick'");
    view7f090cc9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_timeline, "method 'onClick'");
    view7f090ccb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view7f0906ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_link_tv, "method 'onClick'");
    view7f090cc4 = view;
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
    ShareLiveDialog target = this.target;
    // A second unbind() finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field and then each listener drops the references between the views and the
    // dialog once the dialog's view is gone.
    target.rv = null;

    view7f090cd0.setOnClickListener(null);
    view7f090cd0 = null;
    view7f090cc7.setOnClickListener(null);
    view7f090cc7 = null;
    view7f090cc9.setOnClickListener(null);
    view7f090cc9 = null;
    view7f090ccb.setOnClickListener(null);
    view7f090ccb = null;
    view7f0906ec.setOnClickListener(null);
    view7f0906ec = null;
    view7f090cc4.setOnClickListener(null);
    view7f090cc4 = null;
  }
}
