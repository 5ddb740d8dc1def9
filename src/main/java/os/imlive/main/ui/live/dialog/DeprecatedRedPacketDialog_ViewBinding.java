/*
 * Connects a DeprecatedRedPacketDialog to its inflated layout. The constructor looks up each
 * required view under source by id, casts it to the type of the field it fills, and stores it in
 * the dialog. It also attaches debounced click listeners that all forward to the single
 * target.onViewClicked(View). Every view that gets a listener is also kept here, so unbind can
 * detach it later. The constructor must run once, on the UI thread, after the layout exists;
 * unbind may then be called once, after which the dialog's view fields are null and no listener
 * refers back to it.
 */

package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import os.imlive.main.R;
import os.imlive.main.ui.widget.ProgressView;

public class DeprecatedRedPacketDialog_ViewBinding implements Unbinder {
  private DeprecatedRedPacketDialog target;

  private View viewRly_01;
  private View viewRly_02;
  private View viewRly_03;
  private View viewRly_04;
  private View viewRly_05;
  private View viewTv_see_everyone_red_fail;
  private View viewTv_see_everyone_red_success;
  private View viewTv_cancel;
  private View viewLl_cancel;
  private View viewTv_follow;
  private View viewTv_follow_rob;
  private View viewTv_gift_giving;
  private View viewTv_giving_gift_rob;

  @UiThread
  public DeprecatedRedPacketDialog_ViewBinding(final DeprecatedRedPacketDialog target, View source) {
    this.target = target;

    View view;
    target.sdvView01 = Utils.findRequiredViewAsType(source, R.id.imgv_01, "field 'sdvView01'", SimpleDraweeView.class);
    target.sdvView02 = Utils.findRequiredViewAsType(source, R.id.imgv_02, "field 'sdvView02'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.rly_01, "field 'rly01' and method 'onViewClicked'");
    target.rly01 = Utils.castView(view, R.id.rly_01, "field 'rly01'", RelativeLayout.class);
    viewRly_01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_02, "field 'rly02' and method 'onViewClicked'");
    target.rly02 = Utils.castView(view, R.id.rly_02, "field 'rly02'", RelativeLayout.class);
    viewRly_02 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_03, "field 'rly03' and method 'onViewClicked'");
    target.rly03 = Utils.castView(view, R.id.rly_03, "field 'rly03'", RelativeLayout.class);
    viewRly_03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_04, "field 'rly04' and method 'onViewClicked'");
    target.rly04 = Utils.castView(view, R.id.rly_04, "field 'rly04'", RelativeLayout.class);
    viewRly_04 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_05, "field 'rly05' and method 'onViewClicked'");
    target.rly05 = Utils.castView(view, R.id.rly_05, "field 'rly05'", RelativeLayout.class);
    viewRly_05 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlyTop = Utils.findRequiredViewAsType(source, R.id.rly_top, "field 'rlyTop'", RelativeLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRewardHint = Utils.findRequiredViewAsType(source, R.id.tv_reward_hint, "field 'tvRewardHint'", AppCompatTextView.class);
    target.tvRewardHint02 = Utils.findRequiredViewAsType(source, R.id.tv_reward_hint_02, "field 'tvRewardHint02'", AppCompatTextView.class);
    target.tvRewardHint05 = Utils.findRequiredViewAsType(source, R.id.tv_reward_hint_05, "field 'tvRewardHint05'", AppCompatTextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.llyAmount = Utils.findRequiredViewAsType(source, R.id.ll_amount, "field 'llyAmount'", LinearLayout.class);
    target.llyFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llyFail'", LinearLayout.class);
    target.llyFailResult = Utils.findRequiredViewAsType(source, R.id.ll_fail_result, "field 'llyFailResult'", LinearLayout.class);
    target.llyResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llyResult'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_see_everyone_red_fail, "field 'ivSeeEveryoneRedFail' and method 'onViewClicked'");
    target.ivSeeEveryoneRedFail = Utils.castView(view, R.id.tv_see_everyone_red_fail, "field 'ivSeeEveryoneRedFail'", AppCompatTextView.class);
    viewTv_see_everyone_red_fail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_everyone_red_success, "field 'ivSeeEveryoneRedSuccess' and method 'onViewClicked'");
    target.ivSeeEveryoneRedSuccess = Utils.castView(view, R.id.tv_see_everyone_red_success, "field 'ivSeeEveryoneRedSuccess'", AppCompatTextView.class);
    viewTv_see_everyone_red_success = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyGiftGiving01 = Utils.findRequiredViewAsType(source, R.id.ll_gift_giving_01, "field 'llyGiftGiving01'", LinearLayout.class);
    target.llyGiftGiving02 = Utils.findRequiredViewAsType(source, R.id.ll_gift_giving_02, "field 'llyGiftGiving02'", LinearLayout.class);
    target.tvGiftGiving02 = Utils.findRequiredViewAsType(source, R.id.tv_gift_giving_02, "field 'tvGiftGiving02'", TextView.class);
    target.sdvOpenCenter = Utils.findRequiredViewAsType(source, R.id.sdv_open_center, "field 'sdvOpenCenter'", SimpleDraweeView.class);
    target.llyRob = Utils.findRequiredViewAsType(source, R.id.rly_rob, "field 'llyRob'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvRobHint = Utils.findRequiredViewAsType(source, R.id.tv_rob_hint, "field 'tvRobHint'", TextView.class);
    target.pvBar = Utils.findRequiredViewAsType(source, R.id.pv_bar, "field 'pvBar'", ProgressView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onViewClicked'");
    viewLl_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onViewClicked'");
    viewTv_follow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_rob, "method 'onViewClicked'");
    viewTv_follow_rob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift_giving, "method 'onViewClicked'");
    viewTv_gift_giving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_giving_gift_rob, "method 'onViewClicked'");
    viewTv_giving_gift_rob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeprecatedRedPacketDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvView01 = null;
    target.sdvView02 = null;
    target.rly01 = null;
    target.rly02 = null;
    target.rly03 = null;
    target.rly04 = null;
    target.rly05 = null;
    target.rlyTop = null;
    target.tvAmount = null;
    target.tvRewardHint = null;
    target.tvRewardHint02 = null;
    target.tvRewardHint05 = null;
    target.tvEnd = null;
    target.llyAmount = null;
    target.llyFail = null;
    target.llyFailResult = null;
    target.llyResult = null;
    target.ivSeeEveryoneRedFail = null;
    target.ivSeeEveryoneRedSuccess = null;
    target.llyGiftGiving01 = null;
    target.llyGiftGiving02 = null;
    target.tvGiftGiving02 = null;
    target.sdvOpenCenter = null;
    target.llyRob = null;
    target.tvHint = null;
    target.tvRobHint = null;
    target.pvBar = null;
    target.tvProgress = null;

    viewRly_01.setOnClickListener(null);
    viewRly_01 = null;
    viewRly_02.setOnClickListener(null);
    viewRly_02 = null;
    viewRly_03.setOnClickListener(null);
    viewRly_03 = null;
    viewRly_04.setOnClickListener(null);
    viewRly_04 = null;
    viewRly_05.setOnClickListener(null);
    viewRly_05 = null;
    viewTv_see_everyone_red_fail.setOnClickListener(null);
    viewTv_see_everyone_red_fail = null;
    viewTv_see_everyone_red_success.setOnClickListener(null);
    viewTv_see_everyone_red_success = null;
    viewTv_cancel.setOnClickListener(null);
    viewTv_cancel = null;
    viewLl_cancel.setOnClickListener(null);
    viewLl_cancel = null;
    viewTv_follow.setOnClickListener(null);
    viewTv_follow = null;
    viewTv_follow_rob.setOnClickListener(null);
    viewTv_follow_rob = null;
    viewTv_gift_giving.setOnClickListener(null);
    viewTv_gift_giving = null;
    viewTv_giving_gift_rob.setOnClickListener(null);
    viewTv_giving_gift_rob = null;
  }
}
