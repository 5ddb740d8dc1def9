/*
 * Connects LianMaiRankDialog's annotated fields to views in its inflated layout, and routes clicks
 * on the cancel button and privilege icon to its onClick. The dialog keeps the returned Unbinder
 * and calls unbind in onDestroyView, which nulls every field and removes both click listeners.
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

public class LianMaiRankDialog_ViewBinding implements Unbinder {
  private LianMaiRankDialog target;

  /**
   * Views that got click listeners are kept, so unbind can remove those listeners later.
   */
  private View cancelLianMaiView;

  private View ivPrivilegeView;

  /**
   * Must run on the UI thread with the inflated root. A required id missing from the layout fails
   * here, not later.
   */
  @UiThread
  public LianMaiRankDialog_ViewBinding(LianMaiRankDialog target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rankCurrent = Utils.findRequiredViewAsType(source, R.id.rank_current, "field 'rankCurrent'", TextView.class);
    target.rankTotal = Utils.findRequiredViewAsType(source, R.id.rank_total, "field 'rankTotal'", TextView.class);
    target.llRankNum = Utils.findRequiredViewAsType(source, R.id.ll_rank_num, "field 'llRankNum'", LinearLayout.class);
    View view;
    // Views with click handlers are looked up once, then cast to the field type. The same view
    // object keeps the listener.
    view = Utils.findRequiredView(source, R.id.cancel_lian_mai, "field 'cancelLianMai' and method 'onClick'");
    target.cancelLianMai = Utils.castView(view, R.id.cancel_lian_mai, "field 'cancelLianMai'", TextView.class);
    cancelLianMaiView = view;
    // Both clickable views share the target's single onClick, which switches on the view id. The
    // debouncing base class drops repeated taps in quick succession.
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
    target.tvRankVip = Utils.findRequiredViewAsType(source, R.id.rank_tv, "field 'tvRankVip'", TextView.class);
    target.rlPrivilegeRankGuard = Utils.findRequiredViewAsType(source, R.id.rl_privilege_rank_guard, "field 'rlPrivilegeRankGuard'", RelativeLayout.class);
    target.tvRankGuard = Utils.findRequiredViewAsType(source, R.id.rank_guard, "field 'tvRankGuard'", TextView.class);
  }

  /**
   * Can run only once: a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LianMaiRankDialog target = this.target;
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

    // Removing the listeners stops clicks on the detached views from reaching the dialog after
    // unbinding.
    cancelLianMaiView.setOnClickListener(null);
    cancelLianMaiView = null;
    ivPrivilegeView.setOnClickListener(null);
    ivPrivilegeView = null;
  }
}
