/*
 * Connects CommonNoCloseWebViewDialog to its views the ButterKnife way: it stores the WebView and
 * the empty-state container in the dialog's fields and routes clicks on three buttons to
 * onViewClicked. The listeners are debounced. unbind clears the fields and detaches the listeners,
 * and throws if it is called a second time.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.RoundWebView;

public class CommonNoCloseWebViewDialog_ViewBinding implements Unbinder {
  private CommonNoCloseWebViewDialog target;

  /**
   * In order, these hold close_btn, btn_refresh and btn_close, so unbind can detach their
   * listeners.
   */
  private View clickView1;
  private View clickView2;
  private View clickView3;

  @UiThread
  public CommonNoCloseWebViewDialog_ViewBinding(CommonNoCloseWebViewDialog dialog) {
    // Searches from the dialog's decor view, so the window must already hold the layout when this
    // constructor is used.
    this(dialog, dialog.getWindow().getDecorView());
  }

  @UiThread
  public CommonNoCloseWebViewDialog_ViewBinding(final CommonNoCloseWebViewDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of the wrong class throws, naming the field in the
    // message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", RoundWebView.class);
    target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onViewClicked'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    clickView3 = view;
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
    CommonNoCloseWebViewDialog target = this.target;
    // Nulling the target before clearing anything makes a second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.empty_ll = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
  }
}
