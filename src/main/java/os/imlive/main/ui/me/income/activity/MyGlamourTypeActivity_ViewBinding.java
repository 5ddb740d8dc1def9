/*
 * Binds the views of MyGlamourTypeActivity's layout to its fields and routes every clickable view
 * to its single onViewClicked handler. The constructor fills the activity's fields, attaches a
 * listener to each clickable view and keeps its own reference to that view. unbind reverses this
 * by clearing the fields and detaching the listeners, and it can run only once.
 */
package os.imlive.main.ui.me.income.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class MyGlamourTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyGlamourTypeActivity target;

  /**
   * Each view that gets a listener is kept here so unbind can detach it, including the four views
   * the activity has no field for.
   */
  private View withdrawBtnView;

  private View inviteDetailTvView;

  private View backView;

  private View glamourScoreClickView;

  private View canWithdrawClickView;

  private View canWithdrawTodayClickView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public MyGlamourTypeActivity_ViewBinding(MyGlamourTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGlamourTypeActivity_ViewBinding(final MyGlamourTypeActivity target, View source) {
    this.target = target;

    View view;
    target.glamourTypeTv = Utils.findRequiredViewAsType(source, R.id.glamour_type_tv, "field 'glamourTypeTv'", AppCompatTextView.class);
    target.glamourTypeRemainTv = Utils.findRequiredViewAsType(source, R.id.glamour_type_remain_tv, "field 'glamourTypeRemainTv'", AppCompatTextView.class);
    target.glamourTypeRemainValueTv = Utils.findRequiredViewAsType(source, R.id.glamour_type_remain_value_tv, "field 'glamourTypeRemainValueTv'", AppCompatTextView.class);
    // The withdraw button is both a field and a click target, so a single required lookup supplies
    // both the activity's field and withdrawBtnView.
    view = Utils.findRequiredView(source, R.id.withdraw_btn, "field 'withdrawBtn' and method 'onViewClicked'");
    target.withdrawBtn = Utils.castView(view, R.id.withdraw_btn, "field 'withdrawBtn'", TextView.class);
    withdrawBtnView = view;
    // Every listener forwards to the same onViewClicked, which must tell the source apart by the
    // view passed in; the debouncing base class drops repeat taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.glamourTypeLl = Utils.findRequiredViewAsType(source, R.id.glamour_type_ll, "field 'glamourTypeLl'", LinearLayout.class);
    target.canWithdrawTv = Utils.findRequiredViewAsType(source, R.id.can_withdraw_tv, "field 'canWithdrawTv'", TextView.class);
    target.canWithdrawTodayTv = Utils.findRequiredViewAsType(source, R.id.can_withdraw_today_tv, "field 'canWithdrawTodayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invite_detail_tv, "field 'inviteDetailTv' and method 'onViewClicked'");
    target.inviteDetailTv = Utils.castView(view, R.id.invite_detail_tv, "field 'inviteDetailTv'", TextView.class);
    inviteDetailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    // The back view and the three click areas after it are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.glamour_score_click_view, "method 'onViewClicked'");
    glamourScoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.can_withdraw_click_view, "method 'onViewClicked'");
    canWithdrawClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.can_withdraw_today_click_view, "method 'onViewClicked'");
    canWithdrawTodayClickView = view;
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
    MyGlamourTypeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these means the activity no longer holds the layout's views after unbinding.
    target.glamourTypeTv = null;
    target.glamourTypeRemainTv = null;
    target.glamourTypeRemainValueTv = null;
    target.withdrawBtn = null;
    target.glamourTypeLl = null;
    target.canWithdrawTv = null;
    target.canWithdrawTodayTv = null;
    target.inviteDetailTv = null;
    target.tvWechat = null;

    // Listeners are detached before the references are dropped, so no later tap can reach an
    // activity whose fields are already null.
    withdrawBtnView.setOnClickListener(null);
    withdrawBtnView = null;
    inviteDetailTvView.setOnClickListener(null);
    inviteDetailTvView = null;
    backView.setOnClickListener(null);
    backView = null;
    glamourScoreClickView.setOnClickListener(null);
    glamourScoreClickView = null;
    canWithdrawClickView.setOnClickListener(null);
    canWithdrawClickView = null;
    canWithdrawTodayClickView.setOnClickListener(null);
    canWithdrawTodayClickView = null;
  }
}
