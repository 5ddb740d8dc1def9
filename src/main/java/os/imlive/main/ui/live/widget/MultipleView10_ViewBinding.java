/*
 * Assigns MultipleView10's multipleTv from the view with id multiple_tv under a source view.
 * unbind nulls it again and throws IllegalStateException if it is called twice.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class MultipleView10_ViewBinding implements Unbinder {
  private MultipleView10 target;

  @UiThread
  public MultipleView10_ViewBinding(MultipleView10 target) {
    // Passes the view as its own source, so its layout must be inflated into it first.
    this(target, target);
  }

  @UiThread
  public MultipleView10_ViewBinding(MultipleView10 target, View source) {
    this.target = target;

    target.multipleTv = Utils.findRequiredViewAsType(source, R.id.multiple_tv, "field 'multipleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleView10 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleTv = null;
  }
}
