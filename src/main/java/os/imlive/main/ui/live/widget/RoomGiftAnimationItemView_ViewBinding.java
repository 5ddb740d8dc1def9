/*
 * Connects the item view's fields to the children of its inflated layout and later disconnects
 * them. The constructor looks up each child by resource id and assigns it to the matching field on
 * the target; unbind nulls every field and drops the target.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class RoomGiftAnimationItemView_ViewBinding implements Unbinder {
  private RoomGiftAnimationItemView target;

  @UiThread
  public RoomGiftAnimationItemView_ViewBinding(RoomGiftAnimationItemView target) {
    this(target, target);
  }

  @UiThread
  public RoomGiftAnimationItemView_ViewBinding(RoomGiftAnimationItemView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.toNameTv = Utils.findRequiredViewAsType(source, R.id.to_name_tv, "field 'toNameTv'", TextView.class);
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'giftImg'", AppCompatImageView.class);
    target.num_x_Tv = Utils.findRequiredViewAsType(source, R.id.num_x_tv, "field 'num_x_Tv'", TextView.class);
    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftNumTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomGiftAnimationItemView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    this.target = null;

    target.headImg = null;
    target.nameTv = null;
    target.toNameTv = null;
    target.giftImg = null;
    target.num_x_Tv = null;
    target.giftNumTv = null;
  }
}
