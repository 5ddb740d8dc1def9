// Generated code from Butter Knife (from MyGlamourTypeActivity.java)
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
  private MyGlamourTypeActivity target;

  private View viewWithdrawBtn;

  private View viewInviteDetailTv;

  private View viewBackIv;

  private View viewWithdrawCashRecordTv;

  private View viewContactServiceUsTv;

  private View viewCualicationBtn;

  @UiThread
  public MyGlamourTypeActivity_ViewBinding(final MyGlamourTypeActivity target, View source) {
    this.target = target;

    View view;
    target.canWithdrawTodayTv = Utils.findRequiredViewAsType(source, R.id.can_withdraw_today_tv, "field 'canWithdrawTodayTv'", TextView.class);
    target.canWithdrawTv = Utils.findRequiredViewAsType(source, R.id.can_withdraw_tv, "field 'canWithdrawTv'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdraw_btn, "field 'withdrawBtn' and method 'onViewClicked'");
    target.withdrawBtn = Utils.castView(view, R.id.withdraw_btn, "field 'withdrawBtn'", TextView.class);
    viewWithdrawBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_detail_tv, "field 'inviteDetailTv' and method 'onViewClicked'");
    target.inviteDetailTv = Utils.castView(view, R.id.invite_detail_tv, "field 'inviteDetailTv'", TextView.class);
    viewInviteDetailTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.glamourTypeLl = Utils.findRequiredViewAsType(source, R.id.glamour_type_ll, "field 'glamourTypeLl'", LinearLayout.class);
    target.glamourTypeRemainValueTv = Utils.findRequiredViewAsType(source, R.id.glamour_type_remain_value_tv, "field 'glamourTypeRemainValueTv'", AppCompatTextView.class);
    target.glamourTypeTv = Utils.findRequiredViewAsType(source, R.id.glamour_type_tv, "field 'glamourTypeTv'", AppCompatTextView.class);
    target.glamourTypeRemainTv = Utils.findRequiredViewAsType(source, R.id.glamour_type_remain_tv, "field 'glamourTypeRemainTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_cash_record_tv, "method 'onViewClicked'");
    viewWithdrawCashRecordTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_service_us_tv, "method 'onViewClicked'");
    viewContactServiceUsTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cualication_btn, "method 'onViewClicked'");
    viewCualicationBtn = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.canWithdrawTodayTv = null;
    target.canWithdrawTv = null;
    target.tvWechat = null;
    target.withdrawBtn = null;
    target.inviteDetailTv = null;
    target.glamourTypeLl = null;
    target.glamourTypeRemainValueTv = null;
    target.glamourTypeTv = null;
    target.glamourTypeRemainTv = null;

    viewWithdrawBtn.setOnClickListener(null);
    viewWithdrawBtn = null;
    viewInviteDetailTv.setOnClickListener(null);
    viewInviteDetailTv = null;
    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
    viewWithdrawCashRecordTv.setOnClickListener(null);
    viewWithdrawCashRecordTv = null;
    viewContactServiceUsTv.setOnClickListener(null);
    viewContactServiceUsTv = null;
    viewCualicationBtn.setOnClickListener(null);
    viewCualicationBtn = null;
  }
}
