/*
 * Assigns textTv and contentLl of a PubTitleViewMVPHolder from the item view, and in unbind()
 * drops the holder and nulls both fields.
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

public class PubTitleViewMVPHolder_ViewBinding implements Unbinder {
  private PubTitleViewMVPHolder target;

  @UiThread
  public PubTitleViewMVPHolder_ViewBinding(PubTitleViewMVPHolder target, View source) {
    this.target = target;

    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", TextView.class);
    // content_ll is requested as LinearLayoutCompat.class here, whereas
    // PubTitleViewHolder_ViewBinding uses RelativeLayout.class for the same id.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubTitleViewMVPHolder target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTv = null;
    target.contentLl = null;
  }
}
