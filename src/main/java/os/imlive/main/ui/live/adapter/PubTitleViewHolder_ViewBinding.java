/*
 * Assigns textTv, textIv and contentLl of a PubTitleViewHolder from the item view and nulls them
 * in unbind(), which may run only once.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class PubTitleViewHolder_ViewBinding implements Unbinder {
  private PubTitleViewHolder target;

  @UiThread
  public PubTitleViewHolder_ViewBinding(PubTitleViewHolder target, View source) {
    this.target = target;

    // PubTitleViewHolder's constructor dereferences textTv and casts its layout params to
    // RelativeLayout.LayoutParams with no null check.
    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", TextView.class);
    target.textIv = Utils.findRequiredViewAsType(source, R.id.text_iv, "field 'textIv'", AppCompatImageView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubTitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that a repeated call throws at the check above.
    this.target = null;

    target.textTv = null;
    target.textIv = null;
    target.contentLl = null;
  }
}
