/*
 * Fills and clears the three view fields of one PubCollectGuideViewHolder, keeping the holder in
 * target until unbind.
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

public class PubCollectGuideViewHolder_ViewBinding implements Unbinder {
  private PubCollectGuideViewHolder target;

  /**
   * Each field gets the result of Utils.d for the source view, its layout id, a text naming the
   * field, and the field's declared class. That class argument must change whenever the field's
   * type does.
   */
  @UiThread
  public PubCollectGuideViewHolder_ViewBinding(PubCollectGuideViewHolder target, View source) {
    this.target = target;

    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AppCompatImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubCollectGuideViewHolder target = this.target;
    // unbind is single-use: the first call nulls target and then every field, and a second call
    // finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLl = null;
    target.ivIcon = null;
    target.tvContent = null;
  }
}
