/*
 * Assigns and clears the six view fields of one PubMessageViewHolder, holding the holder in target
 * between the two steps.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;

public class PubMessageViewHolder_ViewBinding implements Unbinder {
  private PubMessageViewHolder target;

  /**
   * Each field comes from Utils.d with the source view, its id, a description naming the field,
   * and its declared class. The class must match, so textTv passes AppCompatTextView, not
   * TextView.
   */
  @UiThread
  public PubMessageViewHolder_ViewBinding(PubMessageViewHolder target, View source) {
    this.target = target;

    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", AppCompatTextView.class);
    target.userPortrait = Utils.findRequiredViewAsType(source, R.id.user_portrait, "field 'userPortrait'", CircleImageView.class);
    target.headwear = Utils.findRequiredViewAsType(source, R.id.headwear, "field 'headwear'", AppCompatImageView.class);
    target.prize = Utils.findRequiredViewAsType(source, R.id.prize, "field 'prize'", AppCompatImageView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.userPortraitLayout = Utils.findRequiredViewAsType(source, R.id.user_portrait_layout, "field 'userPortraitLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after target is set to null.
    PubMessageViewHolder target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTv = null;
    target.userPortrait = null;
    target.headwear = null;
    target.prize = null;
    target.contentLl = null;
    target.userPortraitLayout = null;
  }
}
