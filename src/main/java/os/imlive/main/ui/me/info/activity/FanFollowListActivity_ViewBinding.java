// Generated code from Butter Knife (from FanFollowListActivity.java)
package os.imlive.main.ui.me.info.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import os.imlive.main.R;

public class FanFollowListActivity_ViewBinding implements Unbinder {
  private FanFollowListActivity target;

  private View viewBackIv;

  @UiThread
  public FanFollowListActivity_ViewBinding(final FanFollowListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.contactRv = Utils.findRequiredViewAsType(source, R.id.contact_rv, "field 'contactRv'", RecyclerView.class);
    target.contactRefresh = Utils.findRequiredViewAsType(source, R.id.contact_refresh, "field 'contactRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
    viewBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FanFollowListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contactRv = null;
    target.contactRefresh = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
