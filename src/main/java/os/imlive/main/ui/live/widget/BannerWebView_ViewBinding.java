/*
 * Assigns and clears the webView field of a BannerWebView for ButterKnife. The constructor stores
 * the result of Utils.d for id webView under source, and unbind nulls the field. The one-argument
 * form uses the target itself as the source.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.LollipopFixedWebView;

public class BannerWebView_ViewBinding implements Unbinder {
  private BannerWebView target;

  @UiThread
  public BannerWebView_ViewBinding(BannerWebView target) {
    this(target, target);
  }

  @UiThread
  public BannerWebView_ViewBinding(BannerWebView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LollipopFixedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerWebView target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
