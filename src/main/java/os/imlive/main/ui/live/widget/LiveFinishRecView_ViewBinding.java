/*
 * Connects a LiveFinishRecView to the child views of its layout by assigning thirteen of its
 * fields from views looked up by id under a source view, and later disconnects them. The
 * constructor must run after the layout has been inflated into source, because every field is read
 * from that hierarchy. unbind nulls each field it set and also the target reference, so a second
 * unbind fails.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.R;

public class LiveFinishRecView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind relies on the null value to detect a
   * repeated call.
   */
  private LiveFinishRecView target;

  @UiThread
  public LiveFinishRecView_ViewBinding(LiveFinishRecView target) {
    // Uses the target itself as the source, so lookups search the view's own children and its
    // layout must already be inflated into it.
    this(target, target);
  }

  @UiThread
  public LiveFinishRecView_ViewBinding(LiveFinishRecView target, View source) {
    this.target = target;

    target.contentFl = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'contentFl'", RelativeLayout.class);
    target.rivCoverFinish = Utils.findRequiredViewAsType(source, R.id.riv_cover_finish, "field 'rivCoverFinish'", RoundImageView.class);
    target.mTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTag'", AppCompatTextView.class);
    target.mTagImg = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mTagImg'", AppCompatImageView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mCity'", AppCompatTextView.class);
    // viewLine is found with findRequiredView and kept as a plain View, with no cast to a narrower
    // widget class.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", AppCompatTextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mLabel'", AppCompatTextView.class);
    target.itemLiveTvName = Utils.findRequiredViewAsType(source, R.id.item_live_tv_name, "field 'itemLiveTvName'", AppCompatTextView.class);
    target.itemLiveTvNumber = Utils.findRequiredViewAsType(source, R.id.item_live_tv_number, "field 'itemLiveTvNumber'", AppCompatTextView.class);
    target.tvLiveing = Utils.findRequiredViewAsType(source, R.id.tv_liveing, "field 'tvLiveing'", AppCompatTextView.class);
    target.mPK = Utils.findRequiredViewAsType(source, R.id.iv_call_pk, "field 'mPK'", AppCompatImageView.class);
    target.rlyRedPacket = Utils.findRequiredViewAsType(source, R.id.rly_red_packet, "field 'rlyRedPacket'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFinishRecView target = this.target;
    // A second unbind finds target already null and throws IllegalStateException rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields set in the constructor, so the target no longer holds its child
    // views once unbound.
    target.contentFl = null;
    target.rivCoverFinish = null;
    target.mTag = null;
    target.mTagImg = null;
    target.mCity = null;
    target.viewLine = null;
    target.tvDistance = null;
    target.mLabel = null;
    target.itemLiveTvName = null;
    target.itemLiveTvNumber = null;
    target.tvLiveing = null;
    target.mPK = null;
    target.rlyRedPacket = null;
  }
}
