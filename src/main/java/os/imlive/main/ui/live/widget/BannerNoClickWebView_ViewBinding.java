/*
 * Assigns and clears the webView field of a BannerNoClickWebView for ButterKnife. The constructor
 * stores the result of Utils.d for id webView under source, and unbind nulls the field. The
 * one-argument form uses the target itself as the source.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.LollipopFixedNoClickWebView;

public class BannerNoClickWebView_ViewBinding implements Unbinder {
  private BannerNoClickWebView target;

  @UiThread
  public BannerNoClickWebView_ViewBinding(BannerNoClickWebView target) {
    this(target, target);
  }

  @UiThread
  public BannerNoClickWebView_ViewBinding(BannerNoClickWebView target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LollipopFixedNoClickWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerNoClickWebView target = this.target;
    // unbind works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
