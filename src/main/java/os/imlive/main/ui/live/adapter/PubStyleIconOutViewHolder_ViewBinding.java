/*
 * Assigns the eight view fields of a PubStyleIconOutViewHolder from ids under the item view and
 * clears them in unbind(). The holder stays referenced through target until unbind(), and a second
 * unbind() throws IllegalStateException.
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

import os.imlive.main.R;

public class PubStyleIconOutViewHolder_ViewBinding implements Unbinder {
  private PubStyleIconOutViewHolder target;

  @UiThread
  public PubStyleIconOutViewHolder_ViewBinding(PubStyleIconOutViewHolder target, View source) {
    this.target = target;

    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", AppCompatTextView.class);
    // content_ll is requested as RelativeLayout.class here to match this holder's field, while
    // PubStyleSysViewHolder_ViewBinding passes LinearLayoutCompat.class for the same id.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", RelativeLayout.class);
    // The description string repeats the field name, so a rename of liveMeassageLayout has to
    // change the field, this string and the line in unbind() together.
    target.liveMeassageLayout = Utils.findRequiredViewAsType(source, R.id.live_meassage_layout, "field 'liveMeassageLayout'", LinearLayoutCompat.class);
    target.ivVipTop = Utils.findRequiredViewAsType(source, R.id.iv_vip_top, "field 'ivVipTop'", AppCompatImageView.class);
    target.ivVipBottom = Utils.findRequiredViewAsType(source, R.id.iv_vip_bottom, "field 'ivVipBottom'", AppCompatImageView.class);
    target.ivTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'ivTopLeft'", AppCompatImageView.class);
    target.ivBottomRight = Utils.findRequiredViewAsType(source, R.id.iv_bottom_right, "field 'ivBottomRight'", AppCompatImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubStyleIconOutViewHolder target = this.target;
    // target becomes null below, so this check is what stops a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTv = null;
    target.contentLl = null;
    target.liveMeassageLayout = null;
    target.ivVipTop = null;
    target.ivVipBottom = null;
    target.ivTopLeft = null;
    target.ivBottomRight = null;
    target.ivIcon = null;
  }
}
