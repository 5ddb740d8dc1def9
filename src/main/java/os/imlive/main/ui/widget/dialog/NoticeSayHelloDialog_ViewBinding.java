/*
 * ButterKnife binding for NoticeSayHelloDialog. It fills the avatar, name and message fields, and
 * sends clicks on the close button, the chat button and the root layout to onViewClicked. The
 * three clickable views are not fields of the dialog, so they are kept here only so that unbind
 * can detach their listeners. unbind clears everything and throws if called twice.
 */
package os.imlive.main.ui.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class NoticeSayHelloDialog_ViewBinding implements Unbinder {
  private NoticeSayHelloDialog target;

  private View closeView;

  private View jumpView;

  private View rootView;

  @UiThread
  public NoticeSayHelloDialog_ViewBinding(final NoticeSayHelloDialog target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", AppCompatTextView.class);
    View view;
    // Each lookup throws when its id is absent, so the layout must contain close_bt, home_chat_tv
    // and lly_all.
    view = Utils.findRequiredView(source, R.id.close_bt, "method 'onViewClicked'");
    closeView = view;
    // The debouncing listener drops a rapid second tap, so a double click does not route or notify
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_chat_tv, "method 'onViewClicked'");
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_all, "method 'onViewClicked'");
    rootView = view;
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
    NoticeSayHelloDialog target = this.target;
    // Rejects a second unbind, which would otherwise call into views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvMsg = null;

    closeView.setOnClickListener(null);
    closeView = null;
    jumpView.setOnClickListener(null);
    jumpView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
