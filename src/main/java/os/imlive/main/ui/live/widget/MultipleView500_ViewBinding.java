/*
 * Assigns MultipleView500's light image and multiplier text from views found by id under a source
 * view. unbind clears both fields and the target, and throws IllegalStateException on a repeated
 * call.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class MultipleView500_ViewBinding implements Unbinder {
  private MultipleView500 target;

  @UiThread
  public MultipleView500_ViewBinding(MultipleView500 target) {
    // Uses the view as its own source, so view_multiple_500 must already be inflated into it.
    this(target, target);
  }

  @UiThread
  public MultipleView500_ViewBinding(MultipleView500 target, View source) {
    this.target = target;

    target.multipleLightImg = Utils.findRequiredViewAsType(source, R.id.multiple_light_img, "field 'multipleLightImg'", ImageView.class);
    target.multipleNewTv = Utils.findRequiredViewAsType(source, R.id.multiple_new_tv, "field 'multipleNewTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultipleView500 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleLightImg = null;
    target.multipleNewTv = null;
  }
}
