/*
 * Binds the avatar, sender name, gift name, gift icon, "x" label and count text of a
 * GiftAnimationItemView to its fields, and releases them through Unbinder.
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

public class GiftAnimationItemView_ViewBinding implements Unbinder {
  private GiftAnimationItemView target;

  @UiThread
  public GiftAnimationItemView_ViewBinding(GiftAnimationItemView target) {
    // GiftAnimationItemView.init binds with the view itself as the source after inflating
    // pc_gift_layout into it, so all six ids must exist in that layout.
    this(target, target);
  }

  @UiThread
  public GiftAnimationItemView_ViewBinding(GiftAnimationItemView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another class.
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.toNameTv = Utils.findRequiredViewAsType(source, R.id.to_name_tv, "field 'toNameTv'", TextView.class);
    target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", AppCompatImageView.class);
    target.num_x_Tv = Utils.findRequiredViewAsType(source, R.id.num_x_tv, "field 'num_x_Tv'", TextView.class);
    target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftNumTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftAnimationItemView target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the row's references to its child views.
    target.headImg = null;
    target.nameTv = null;
    target.toNameTv = null;
    target.giftImg = null;
    target.num_x_Tv = null;
    target.giftNumTv = null;
  }
}
