/*
 * Binds WebViewFragment's web view from the layout BaseFragment inflates (ButterKnife.bind(this, view)).
 * unbind() clears the field.
 */
package os.imlive.main.ui.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.LollipopFixedWebView;

/**
 * Holds the fragment only until unbind, so a second unbind throws instead of touching a cleared
 * fragment.
 */
public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout lacks R.id.webView or that view is not a
    // LollipopFixedWebView, so a mismatched layout fails at bind time rather than on first use.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LollipopFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, which makes any later unbind hit the exception
    // above.
    this.target = null;

    target.webView = null;
  }
}
