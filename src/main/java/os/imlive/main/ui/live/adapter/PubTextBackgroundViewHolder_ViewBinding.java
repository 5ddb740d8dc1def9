/*
 * Assigns all fifteen view fields of a PubTextBackgroundViewHolder from ids under the item view,
 * then clears them in unbind(). The constructor fills the fields in the order the holder declares
 * them, and unbind() nulls them in that same order. The only state is target, which is non-null
 * until the first unbind().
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

public class PubTextBackgroundViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds no views of its own and reaches them only through this holder; nulling it in unbind()
   * lets a second call be detected.
   */
  private PubTextBackgroundViewHolder target;

  @UiThread
  public PubTextBackgroundViewHolder_ViewBinding(PubTextBackgroundViewHolder target, View source) {
    this.target = target;

    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'textTv'", AppCompatTextView.class);
    target.prizeImage = Utils.findRequiredViewAsType(source, R.id.prize_image, "field 'prizeImage'", AppCompatImageView.class);
    // content_ll is requested as LinearLayoutCompat.class here to match the field, while
    // PubTextViewHolder_ViewBinding uses RelativeLayout.class for the same id.
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
    target.userPortrait = Utils.findRequiredViewAsType(source, R.id.user_portrait, "field 'userPortrait'", CircleImageView.class);
    target.headwear = Utils.findRequiredViewAsType(source, R.id.headwear, "field 'headwear'", AppCompatImageView.class);
    // user_portrait_layout is requested as FrameLayout.class here but as RelativeLayout.class in
    // PubTextViewHolder_ViewBinding, so the class argument follows each holder's own field type.
    target.userPortraitLayout = Utils.findRequiredViewAsType(source, R.id.user_portrait_layout, "field 'userPortraitLayout'", FrameLayout.class);
    target.textBackgroundLayout = Utils.findRequiredViewAsType(source, R.id.text_background_layout, "field 'textBackgroundLayout'", LinearLayoutCompat.class);
    target.ivRedPacketTop = Utils.findRequiredViewAsType(source, R.id.iv_red_packet_top, "field 'ivRedPacketTop'", AppCompatImageView.class);
    target.ivVipTop = Utils.findRequiredViewAsType(source, R.id.iv_vip_top, "field 'ivVipTop'", AppCompatImageView.class);
    target.ivVipBottom = Utils.findRequiredViewAsType(source, R.id.iv_vip_bottom, "field 'ivVipBottom'", AppCompatImageView.class);
    target.ivIcTrueLove = Utils.findRequiredViewAsType(source, R.id.iv_ic_true_love, "field 'ivIcTrueLove'", AppCompatImageView.class);
    target.ivTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'ivTopLeft'", AppCompatImageView.class);
    target.ivBottomRight = Utils.findRequiredViewAsType(source, R.id.iv_bottom_right, "field 'ivBottomRight'", AppCompatImageView.class);
    target.ivVipTopContent = Utils.findRequiredViewAsType(source, R.id.iv_vip_top_content, "field 'ivVipTopContent'", AppCompatImageView.class);
    target.ivVipBottomContent = Utils.findRequiredViewAsType(source, R.id.iv_vip_bottom_content, "field 'ivVipBottomContent'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubTextBackgroundViewHolder target = this.target;
    // A second call finds target null and throws IllegalStateException instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here, so a field added to one list must also be
    // added to the other.
    target.textTv = null;
    target.prizeImage = null;
    target.contentLl = null;
    target.userPortrait = null;
    target.headwear = null;
    target.userPortraitLayout = null;
    target.textBackgroundLayout = null;
    target.ivRedPacketTop = null;
    target.ivVipTop = null;
    target.ivVipBottom = null;
    target.ivIcTrueLove = null;
    target.ivTopLeft = null;
    target.ivBottomRight = null;
    target.ivVipTopContent = null;
    target.ivVipBottomContent = null;
  }
}
