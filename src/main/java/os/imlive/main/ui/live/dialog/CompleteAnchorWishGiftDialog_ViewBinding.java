/*
 * Binds the four views of CompleteAnchorWishGiftDialog (image, gift name, count and repay text)
 * from a source view, and clears them all on unbind.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class CompleteAnchorWishGiftDialog_ViewBinding implements Unbinder {
  private CompleteAnchorWishGiftDialog target;

  @UiThread
  public CompleteAnchorWishGiftDialog_ViewBinding(CompleteAnchorWishGiftDialog target) {
    // Without an explicit source, lookups run against the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteAnchorWishGiftDialog_ViewBinding(CompleteAnchorWishGiftDialog target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or of the wrong type, so the layout must
    // contain all four ids.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv, "field 'ivImg'", AppCompatImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", AppCompatTextView.class);
    target.tvGiftNumber = Utils.findRequiredViewAsType(source, R.id.tv_gift_number, "field 'tvGiftNumber'", AppCompatTextView.class);
    target.tvRepayMode = Utils.findRequiredViewAsType(source, R.id.tv_repay_mode, "field 'tvRepayMode'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteAnchorWishGiftDialog target = this.target;
    // Unbind can succeed only once; calling it again throws, since the target reference was
    // cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvGiftName = null;
    target.tvGiftNumber = null;
    target.tvRepayMode = null;
  }
}
