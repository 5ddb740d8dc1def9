/*
 * Assigns and clears the sixteen view fields of one PubNobilityViewHolder, holding the holder in
 * target until unbind.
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

import os.imlive.framework.view.NiceImageView;
import os.imlive.main.R;

public class PubNobilityViewHolder_ViewBinding implements Unbinder {
  private PubNobilityViewHolder target;

  /**
   * Each assignment passes the source view, a layout id, a description naming the field, and the
   * field's declared class. Both avatar images pass NiceImageView and the containers pass
   * RelativeLayout, except llParent, which passes LinearLayoutCompat. Adding a field to the holder
   * needs a matching line here and in unbind.
   */
  @UiThread
  public PubNobilityViewHolder_ViewBinding(PubNobilityViewHolder target, View source) {
    this.target = target;

    target.tvPubText = Utils.findRequiredViewAsType(source, R.id.tv_pub_text, "field 'tvPubText'", AppCompatTextView.class);
    target.rlUserHead = Utils.findRequiredViewAsType(source, R.id.rl_user_head, "field 'rlUserHead'", RelativeLayout.class);
    target.civUserHead = Utils.findRequiredViewAsType(source, R.id.civ_user_head, "field 'civUserHead'", NiceImageView.class);
    target.ivUserHeadwear = Utils.findRequiredViewAsType(source, R.id.iv_user_headwear, "field 'ivUserHeadwear'", AppCompatImageView.class);
    target.rlUserHeadInner = Utils.findRequiredViewAsType(source, R.id.rl_user_head_inner, "field 'rlUserHeadInner'", RelativeLayout.class);
    target.civUserHeadInner = Utils.findRequiredViewAsType(source, R.id.civ_user_head_inner, "field 'civUserHeadInner'", NiceImageView.class);
    target.ivUserHeadwearInner = Utils.findRequiredViewAsType(source, R.id.iv_user_headwear_inner, "field 'ivUserHeadwearInner'", AppCompatImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayoutCompat.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", AppCompatImageView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", AppCompatImageView.class);
    target.ivLeftTop = Utils.findRequiredViewAsType(source, R.id.iv_left_top, "field 'ivLeftTop'", AppCompatImageView.class);
    target.ivLeftBottom = Utils.findRequiredViewAsType(source, R.id.iv_left_bottom, "field 'ivLeftBottom'", AppCompatImageView.class);
    target.ivRightTop = Utils.findRequiredViewAsType(source, R.id.iv_right_top, "field 'ivRightTop'", AppCompatImageView.class);
    target.ivRightBottom = Utils.findRequiredViewAsType(source, R.id.iv_right_bottom, "field 'ivRightBottom'", AppCompatImageView.class);
    target.ivRightTopOut = Utils.findRequiredViewAsType(source, R.id.iv_right_top_out, "field 'ivRightTopOut'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubNobilityViewHolder target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, both avatar groups and all seven
    // decoration images included.
    target.tvPubText = null;
    target.rlUserHead = null;
    target.civUserHead = null;
    target.ivUserHeadwear = null;
    target.rlUserHeadInner = null;
    target.civUserHeadInner = null;
    target.ivUserHeadwearInner = null;
    target.rlContent = null;
    target.llParent = null;
    target.ivTop = null;
    target.ivBottom = null;
    target.ivLeftTop = null;
    target.ivLeftBottom = null;
    target.ivRightTop = null;
    target.ivRightBottom = null;
    target.ivRightTopOut = null;
  }
}
