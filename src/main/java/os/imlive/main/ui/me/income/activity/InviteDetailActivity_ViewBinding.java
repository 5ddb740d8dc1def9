// Generated code from Butter Knife (from InviteDetailActivity.java)
package os.imlive.main.ui.me.income.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flyco.tablayout.SlidingScaleTabLayout;
import os.imlive.main.R;

public class InviteDetailActivity_ViewBinding implements Unbinder {
  private InviteDetailActivity target;

  private View viewBackIv;

  @UiThread
  public InviteDetailActivity_ViewBinding(final InviteDetailActivity target, View source) {
    this.target = target;

    View view;
    target.inviteSlTab = Utils.findRequiredViewAsType(source, R.id.invite_sl_tab, "field 'inviteSlTab'", SlidingScaleTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.todayInviteTv = Utils.findRequiredViewAsType(source, R.id.today_invite_tv, "field 'todayInviteTv'", AppCompatTextView.class);
    target.totalInviteTv = Utils.findRequiredViewAsType(source, R.id.total_invite_tv, "field 'totalInviteTv'", AppCompatTextView.class);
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
    InviteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteSlTab = null;
    target.viewPager = null;
    target.todayInviteTv = null;
    target.totalInviteTv = null;

    viewBackIv.setOnClickListener(null);
    viewBackIv = null;
  }
}
