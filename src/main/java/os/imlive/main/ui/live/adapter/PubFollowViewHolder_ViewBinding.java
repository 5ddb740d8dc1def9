package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;

/**
 * Assigns and clears the eleven view fields of one PubFollowViewHolder, keeping the holder in
 * target so unbind knows what to clear.
 */
public class PubFollowViewHolder_ViewBinding implements Unbinder {
  private PubFollowViewHolder target;

  /**
   * Every assignment passes the source view, a layout id, a description naming the field, and a
   * class that must equal the field's declared type. contentLl therefore passes RelativeLayout,
   * and pubTextView reads text_tv.
   */
  @UiThread
  public PubFollowViewHolder_ViewBinding(PubFollowViewHolder target, View source) {
    this.target = target;

    target.followTv = Utils.findRequiredViewAsType(source, R.id.follow_tv, "field 'followTv'", AppCompatTextView.class);
    target.userPortrait = Utils.findRequiredViewAsType(source, R.id.user_portrait, "field 'userPortrait'", CircleImageView.class);
    target.headwear = Utils.findRequiredViewAsType(source, R.id.headwear, "field 'headwear'", AppCompatImageView.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", RelativeLayout.class);
    target.userPortraitLayout = Utils.findRequiredViewAsType(source, R.id.user_portrait_layout, "field 'userPortraitLayout'", FrameLayout.class);
    // The description names the field pubTextView, not the id.
    target.pubTextView = Utils.findRequiredViewAsType(source, R.id.text_tv, "field 'pubTextView'", TextView.class);
    target.ivVipTop = Utils.findRequiredViewAsType(source, R.id.iv_vip_top, "field 'ivVipTop'", AppCompatImageView.class);
    target.ivVipBottom = Utils.findRequiredViewAsType(source, R.id.iv_vip_bottom, "field 'ivVipBottom'", AppCompatImageView.class);
    target.ivTopLeft = Utils.findRequiredViewAsType(source, R.id.iv_top_left, "field 'ivTopLeft'", AppCompatImageView.class);
    target.ivBottomRight = Utils.findRequiredViewAsType(source, R.id.iv_bottom_right, "field 'ivBottomRight'", AppCompatImageView.class);
    target.followLl = Utils.findRequiredViewAsType(source, R.id.follow_ll, "field 'followLl'", LinearLayoutCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubFollowViewHolder target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, using a local copy, so unbind can never run twice on
    // the same holder.
    this.target = null;

    target.followTv = null;
    target.userPortrait = null;
    target.headwear = null;
    target.contentLl = null;
    target.userPortraitLayout = null;
    target.pubTextView = null;
    target.ivVipTop = null;
    target.ivVipBottom = null;
    target.ivTopLeft = null;
    target.ivBottomRight = null;
    target.followLl = null;
  }
}
