/*
 * Assigns the ten view fields of a PubTextViewHolder from ids under the item view and clears them
 * in unbind(). target links the two calls and is the only state, so a second unbind() throws.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;

public class PubTextViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by the first unbind().
   */
  private PubTextViewHolder target;

  @UiThread
  public PubTextViewHolder_ViewBinding(PubTextViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the id, a description naming the field and the class of that field; all
    // ten fields are filled in one pass.
    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", AppCompatTextView.class);
    target.userPortrait = Utils.findRequiredViewAsType(source, R.id.user_portrait, "field 'userPortrait'", CircleImageView.class);
    target.headwear = Utils.findRequiredViewAsType(source, R.id.headwear, "field 'headwear'", AppCompatImageView.class);
    // content_ll and user_portrait_layout are both requested as RelativeLayout.class to match this
    // holder's field types.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", RelativeLayout.class);
    target.liveMeassageLayout = Utils.findRequiredViewAsType(source, R.id.live_meassage_layout, "field 'liveMeassageLayout'", LinearLayoutCompat.class);
    target.userPortraitLayout = Utils.findRequiredViewAsType(source, R.id.user_portrait_layout, "field 'userPortraitLayout'", RelativeLayout.class);
    target.ivVipTop = Utils.findRequiredViewAsType(source, R.id.iv_vip_top, "field 'ivVipTop'", AppCompatImageView.class);
    target.ivVipBottom = Utils.findRequiredViewAsType(source, R.id.iv_vip_bottom, "field 'ivVipBottom'", AppCompatImageView.class);
    target.ivTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'ivTopLeft'", AppCompatImageView.class);
    target.ivBottomRight = Utils.findRequiredViewAsType(source, R.id.iv_bottom_right, "field 'ivBottomRight'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubTextViewHolder target = this.target;
    // Checked before anything is cleared, so a repeated call changes nothing and only throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.textTv = null;
    target.userPortrait = null;
    target.headwear = null;
    target.contentLl = null;
    target.liveMeassageLayout = null;
    target.userPortraitLayout = null;
    target.ivVipTop = null;
    target.ivVipBottom = null;
    target.ivTopLeft = null;
    target.ivBottomRight = null;
  }
}
