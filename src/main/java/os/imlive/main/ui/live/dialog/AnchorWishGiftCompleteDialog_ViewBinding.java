/*
 * Assigns the dialog's six @BindView fields by looking each id up under a source view, and clears
 * them again on unbind. The two-argument constructor serves ButterKnife.bind(target, view), which
 * the dialog calls with its inflated root. The one-argument form searches the window's decor view
 * instead. unbind() may succeed once; a second call throws.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class AnchorWishGiftCompleteDialog_ViewBinding implements Unbinder {
  private AnchorWishGiftCompleteDialog target;

  @UiThread
  public AnchorWishGiftCompleteDialog_ViewBinding(AnchorWishGiftCompleteDialog target) {
    // Uses the window's decor view as the lookup root, so the content must already be attached to
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorWishGiftCompleteDialog_ViewBinding(AnchorWishGiftCompleteDialog target,
      View source) {
    this.target = target;

    // Each lookup gives the id, a field description and the class the view must have.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", AppCompatImageView.class);
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tvGiftName, "field 'tvGiftName'", AppCompatTextView.class);
    target.tvGiftNumber = Utils.findRequiredViewAsType(source, R.id.tvGiftNumber, "field 'tvGiftNumber'", AppCompatTextView.class);
    target.tvRepayMode = Utils.findRequiredViewAsType(source, R.id.tvRepayMode, "field 'tvRepayMode'", AppCompatTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled first, so any later unbind() call hits the IllegalStateException.
    AnchorWishGiftCompleteDialog target = this.target;
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;

    target.ivHead = null;
    target.ivImg = null;
    target.tvGiftName = null;
    target.tvGiftNumber = null;
    target.tvRepayMode = null;
    target.tvUserName = null;
  }
}
