/*
 * Assigns the two view fields of a PubPKTipViewHolder and clears them once through unbind.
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

public class PubPKTipViewHolder_ViewBinding implements Unbinder {
  private PubPKTipViewHolder target;

  @UiThread
  public PubPKTipViewHolder_ViewBinding(PubPKTipViewHolder target, View source) {
    this.target = target;

    // The class argument must equal the field's declared type.
    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", TextView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubPKTipViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTv = null;
    target.contentLl = null;
  }
}
