/*
 * Fills the apply-list dialog's view fields from an inflated layout and routes clicks on the
 * cancel text and the privilege icon to the dialog's onClick through debouncing listeners. The
 * constructor needs the dialog and the root view of its inflated layout, and runs on the UI
 * thread. unbind undoes the work by nulling every field it set and detaching both listeners. It
 * may run only once, since a second call finds target already null and throws.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class ULiveLinkVoiceApplyListDialog_ViewBinding implements Unbinder {
  private ULiveLinkVoiceApplyListDialog target;

  /**
   * Kept only so unbind can detach the click listener from the same view instance it was attached
   * to.
   */
  private View cancelLianMaiView;

  private View ivPrivilegeView;

  @UiThread
  public ULiveLinkVoiceApplyListDialog_ViewBinding(ULiveLinkVoiceApplyListDialog target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rankCurrent = Utils.findRequiredViewAsType(source, R.id.rank_current, "field 'rankCurrent'", TextView.class);
    target.rankTotal = Utils.findRequiredViewAsType(source, R.id.rank_total, "field 'rankTotal'", TextView.class);
    target.llRankNum = Utils.findRequiredViewAsType(source, R.id.ll_rank_num, "field 'llRankNum'", LinearLayout.class);
    // The required-view lookup and the typed field assignment both use the same view, so the field
    // and the clicked view are one object; the message string names both the field and the handler
    // method.
    view = Utils.findRequiredView(source, R.id.cancel_lian_mai, "field 'cancelLianMai' and method 'onClick'");
    target.cancelLianMai = Utils.castView(view, R.id.cancel_lian_mai, "field 'cancelLianMai'", TextView.class);
    cancelLianMaiView = view;
    // Both clickable views share one debounced handler; the dialog's onClick has to tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    target.lianMaiRankRv = Utils.findRequiredViewAsType(source, R.id.lian_mai_rank_rv, "field 'lianMaiRankRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_privilege, "field 'ivPrivilege' and method 'onClick'");
    target.ivPrivilege = Utils.castView(view, R.id.iv_privilege, "field 'ivPrivilege'", ImageView.class);
    ivPrivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlPrivilegeRankVip = Utils.findRequiredViewAsType(source, R.id.rl_privilege_rank_vip, "field 'rlPrivilegeRankVip'", RelativeLayout.class);
    target.tvRankVip = Utils.findRequiredViewAsType(source, R.id.tv_rank_vip, "field 'tvRankVip'", TextView.class);
    target.rlPrivilegeRankGuard = Utils.findRequiredViewAsType(source, R.id.rl_privilege_rank_guard, "field 'rlPrivilegeRankGuard'", RelativeLayout.class);
    target.tvRankGuard = Utils.findRequiredViewAsType(source, R.id.tv_rank_guard, "field 'tvRankGuard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ULiveLinkVoiceApplyListDialog target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rankCurrent = null;
    target.rankTotal = null;
    target.llRankNum = null;
    target.cancelLianMai = null;
    target.rlTop = null;
    target.refreshView = null;
    target.lianMaiRankRv = null;
    target.ivPrivilege = null;
    target.rlPrivilegeRankVip = null;
    target.tvRankVip = null;
    target.rlPrivilegeRankGuard = null;
    target.tvRankGuard = null;

    // Detaching listeners here stops the anonymous listeners, which capture target, from keeping
    // the dialog reachable through the views.
    cancelLianMaiView.setOnClickListener(null);
    cancelLianMaiView = null;
    ivPrivilegeView.setOnClickListener(null);
    ivPrivilegeView = null;
  }
}
