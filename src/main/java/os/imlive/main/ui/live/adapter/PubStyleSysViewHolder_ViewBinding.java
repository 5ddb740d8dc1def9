/*
 * Assigns contentLl, tvStyleSys and ivStyleSys of a PubStyleSysViewHolder from the item view and
 * nulls them later in unbind(), which may run only once.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class PubStyleSysViewHolder_ViewBinding implements Unbinder {
  private PubStyleSysViewHolder target;

  @UiThread
  public PubStyleSysViewHolder_ViewBinding(PubStyleSysViewHolder target, View source) {
    this.target = target;

    target.tvStyleSys = Utils.findRequiredViewAsType(source, R.id.tv_style_sys, "field 'tvStyleSys'", AppCompatTextView.class);
    // Here content_ll is requested as LinearLayoutCompat.class, unlike the RelativeLayout.class
    // used by PubStyleIconOutViewHolder_ViewBinding and PubTextViewHolder_ViewBinding.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.ivStyleSys = Utils.findRequiredViewAsType(source, R.id.iv_style_sys, "field 'ivStyleSys'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubStyleSysViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means any later unbind() hits the null check and throws.
    this.target = null;

    target.tvStyleSys = null;
    target.contentLl = null;
    target.ivStyleSys = null;
  }
}
