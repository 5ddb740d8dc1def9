/*
 * Binds SystemMatchFragment's views from its inflated layout and routes clicks on the match
 * button, both avatars and the cancel button to onViewClicked. The constructor fills the
 * fragment's fields and keeps each clickable view in a private field. unbind later nulls the
 * fragment's fields and detaches those listeners, so it must be called exactly once, after the
 * constructor, when the view is torn down.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.main.R;

public class SystemMatchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SystemMatchFragment target;

  /**
   * These click targets are kept only so that unbind can remove the listeners attached to them.
   */
  private View tvMatchClickTarget;

  private View ivHeadBlueClickTarget;

  private View ivHeadRedClickTarget;

  private View tvCancleClickTarget;

  @UiThread
  public SystemMatchFragment_ViewBinding(final SystemMatchFragment target, View source) {
    this.target = target;

    View view;
    target.ivMacthPk = Utils.findRequiredViewAsType(source, R.id.iv_marcth_pk, "field 'ivMacthPk'", AppCompatImageView.class);
    target.tvMatchTips1 = Utils.findRequiredViewAsType(source, R.id.tv_match_tips1, "field 'tvMatchTips1'", AppCompatTextView.class);
    target.tvMatchTips2 = Utils.findRequiredViewAsType(source, R.id.tv_match_tips2, "field 'tvMatchTips2'", AppCompatTextView.class);
    // findRequiredView throws if the layout lacks this id. The message names both the field and
    // the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_match, "field 'tvMatch' and method 'onViewClicked'");
    target.tvMatch = Utils.castView(view, R.id.tv_match, "field 'tvMatch'", AppCompatTextView.class);
    tvMatchClickTarget = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished
    // dispatching the current one, so a quick double tap leads to a single onViewClicked call and
    // a single match request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMatchDefault = Utils.findRequiredViewAsType(source, R.id.rl_match_default, "field 'rlMatchDefault'", RelativeLayout.class);
    // Both avatars share the same handler as the buttons; onViewClicked tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.iv_head_blue, "field 'ivHeadBlue' and method 'onViewClicked'");
    target.ivHeadBlue = Utils.castView(view, R.id.iv_head_blue, "field 'ivHeadBlue'", AppCompatImageView.class);
    ivHeadBlueClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rankHeadImg = Utils.findRequiredViewAsType(source, R.id.rank_head_img, "field 'rankHeadImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_red, "field 'ivHeadRed' and method 'onViewClicked'");
    target.ivHeadRed = Utils.castView(view, R.id.iv_head_red, "field 'ivHeadRed'", AppCompatImageView.class);
    ivHeadRedClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPkIcon = Utils.findRequiredViewAsType(source, R.id.ll_pk_icon, "field 'llPkIcon'", LinearLayout.class);
    target.tvMatchTips3 = Utils.findRequiredViewAsType(source, R.id.tv_match_tips3, "field 'tvMatchTips3'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", AppCompatTextView.class);
    tvCancleClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMatchCancle = Utils.findRequiredViewAsType(source, R.id.rl_match_cancle, "field 'rlMatchCancle'", RelativeLayout.class);
    target.fbvPkMatchIng = Utils.findRequiredViewAsType(source, R.id.fbv_pk_match_ing, "field 'fbvPkMatchIng'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMatchFragment target = this.target;
    // Guards against a repeated call, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding the destroyed view tree, so fragment code
    // that runs afterwards sees null here.
    target.ivMacthPk = null;
    target.tvMatchTips1 = null;
    target.tvMatchTips2 = null;
    target.tvMatch = null;
    target.rlMatchDefault = null;
    target.ivHeadBlue = null;
    target.rankHeadImg = null;
    target.ivHeadRed = null;
    target.llPkIcon = null;
    target.tvMatchTips3 = null;
    target.tvCancle = null;
    target.rlMatchCancle = null;
    target.fbvPkMatchIng = null;

    // Listeners are removed through the saved views because the fragment's own fields are already
    // null by this point.
    tvMatchClickTarget.setOnClickListener(null);
    tvMatchClickTarget = null;
    ivHeadBlueClickTarget.setOnClickListener(null);
    ivHeadBlueClickTarget = null;
    ivHeadRedClickTarget.setOnClickListener(null);
    ivHeadRedClickTarget = null;
    tvCancleClickTarget.setOnClickListener(null);
    tvCancleClickTarget = null;
  }
}
