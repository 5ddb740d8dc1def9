/*
 * Assigns the two view fields of a PubGiftTipViewHolder and later clears them once through unbind.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class PubGiftTipViewHolder_ViewBinding implements Unbinder {
  private PubGiftTipViewHolder target;

  @UiThread
  public PubGiftTipViewHolder_ViewBinding(PubGiftTipViewHolder target, View source) {
    this.target = target;

    // The class argument must match the field's declared type, TextView here.
    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", TextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubGiftTipViewHolder target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTv = null;
    target.contentLl = null;
  }
}
