// Generated code from Butter Knife (from AdminListActivity.java)
package os.imlive.main.ui.me.info.activity;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import os.imlive.main.R;

public class AdminListActivity_ViewBinding implements Unbinder {
  private AdminListActivity target;

  private View viewBackIcon;

  private View viewAddBtn;

  @UiThread
  public AdminListActivity_ViewBinding(final AdminListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", AppCompatTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rly_empty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.s_refresh, "field 'sRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onViewClick'");
    viewBackIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onViewClick'");
    viewAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;

    viewBackIcon.setOnClickListener(null);
    viewBackIcon = null;
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
  }
}
