/*
 * Binds the ll container of CommonWebViewDialog from a source view and clears it again on unbind.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class CommonWebViewDialog_ViewBinding implements Unbinder {
  private CommonWebViewDialog target;

  @UiThread
  public CommonWebViewDialog_ViewBinding(CommonWebViewDialog target) {
    // Without an explicit source, views are looked up in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewDialog_ViewBinding(CommonWebViewDialog target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewDialog target = this.target;
    // Unbinding works once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
