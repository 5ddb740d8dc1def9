/*
 * Assigns LiveSlideView's upImg and downImg from views found by id under a source view. unbind
 * nulls both fields and the target, so a second unbind throws IllegalStateException.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class LiveSlideView_ViewBinding implements Unbinder {
  private LiveSlideView target;

  @UiThread
  public LiveSlideView_ViewBinding(LiveSlideView target) {
    // The view acts as its own source, so both images must already be its children.
    this(target, target);
  }

  @UiThread
  public LiveSlideView_ViewBinding(LiveSlideView target, View source) {
    this.target = target;

    target.upImg = Utils.findRequiredViewAsType(source, R.id.up_img, "field 'upImg'", AppCompatImageView.class);
    target.downImg = Utils.findRequiredViewAsType(source, R.id.down_img, "field 'downImg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveSlideView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upImg = null;
    target.downImg = null;
  }
}
