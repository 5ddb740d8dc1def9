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

  private View viewCancelLianMai;
  private View viewIvPrivilege;

  @UiThread
  public ULiveLinkVoiceApplyListDialog_ViewBinding(final ULiveLinkVoiceApplyListDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancelLianMai, "field 'cancelLianMai' and method 'onClick'");
    target.cancelLianMai = Utils.castView(view, R.id.cancelLianMai, "field 'cancelLianMai'", TextView.class);
    viewCancelLianMai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lianMaiRankRv = Utils.findRequiredViewAsType(source, R.id.lianMaiRankRv, "field 'lianMaiRankRv'", RecyclerView.class);
    target.rankCurrent = Utils.findRequiredViewAsType(source, R.id.rankCurrent, "field 'rankCurrent'", TextView.class);
    target.rankTotal = Utils.findRequiredViewAsType(source, R.id.rankTotal, "field 'rankTotal'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.llRankNum = Utils.findRequiredViewAsType(source, R.id.llRankNum, "field 'llRankNum'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPrivilege, "field 'ivPrivilege' and method 'onClick'");
    target.ivPrivilege = Utils.castView(view, R.id.ivPrivilege, "field 'ivPrivilege'", ImageView.class);
    viewIvPrivilege = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRankVip = Utils.findRequiredViewAsType(source, R.id.tvRankVip, "field 'tvRankVip'", TextView.class);
    target.tvRankGuard = Utils.findRequiredViewAsType(source, R.id.tvRankGuard, "field 'tvRankGuard'", TextView.class);
    target.rlPrivilegeRankVip = Utils.findRequiredViewAsType(source, R.id.rlPrivilegeRankVip, "field 'rlPrivilegeRankVip'", RelativeLayout.class);
    target.rlPrivilegeRankGuard = Utils.findRequiredViewAsType(source, R.id.rlPrivilegeRankGuard, "field 'rlPrivilegeRankGuard'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ULiveLinkVoiceApplyListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelLianMai = null;
    target.lianMaiRankRv = null;
    target.rankCurrent = null;
    target.rankTotal = null;
    target.refreshView = null;
    target.rlTop = null;
    target.titleTv = null;
    target.llRankNum = null;
    target.ivPrivilege = null;
    target.tvRankVip = null;
    target.tvRankGuard = null;
    target.rlPrivilegeRankVip = null;
    target.rlPrivilegeRankGuard = null;

    viewCancelLianMai.setOnClickListener(null);
    viewCancelLianMai = null;
    viewIvPrivilege.setOnClickListener(null);
    viewIvPrivilege = null;
  }
}
