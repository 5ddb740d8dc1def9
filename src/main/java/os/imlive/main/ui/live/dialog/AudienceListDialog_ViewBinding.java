package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.NoScrollViewPager;

public class AudienceListDialog_ViewBinding implements Unbinder {
  private AudienceListDialog target;

  private View clickView1;
  private View clickView2;
  private View clickView3;

  @UiThread
  public AudienceListDialog_ViewBinding(final AudienceListDialog target, View source) {
    this.target = target;

    View view;
    target.vprPager = Utils.findRequiredViewAsType(source, R.id.vpr_pager, "field 'vprPager'", NoScrollViewPager.class);
    target.tvLianMaiAdministration = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_administration, "field 'tvLianMaiAdministration'", AppCompatTextView.class);
    target.tvLianMaiAdministrationNum = Utils.findRequiredViewAsType(source, R.id.tv_lian_mai_administration_num, "field 'tvLianMaiAdministrationNum'", AppCompatTextView.class);
    target.tvShangMaiApplication = Utils.findRequiredViewAsType(source, R.id.tv_shang_mai_application, "field 'tvShangMaiApplication'", AppCompatTextView.class);
    target.tvShangMaiApplicationNum = Utils.findRequiredViewAsType(source, R.id.tv_shang_mai_application_num, "field 'tvShangMaiApplicationNum'", AppCompatTextView.class);
    target.tvRecentlyActive = Utils.findRequiredViewAsType(source, R.id.tv_recently_active, "field 'tvRecentlyActive'", AppCompatTextView.class);
    target.tvRecentlyActiveNum = Utils.findRequiredViewAsType(source, R.id.tv_recently_active_num, "field 'tvRecentlyActiveNum'", AppCompatTextView.class);
    target.tvLeftBottom = Utils.findRequiredViewAsType(source, R.id.tv_left_bottom, "field 'tvLeftBottom'", TextView.class);
    target.tvEnterBottom = Utils.findRequiredViewAsType(source, R.id.tv_enter_bottom, "field 'tvEnterBottom'", TextView.class);
    target.tvRightBottom = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
    target.rlyClose = Utils.findRequiredViewAsType(source, R.id.rly_close, "field 'rlyClose'", RelativeLayout.class);
    target.llyOpen = Utils.findRequiredViewAsType(source, R.id.lly_open, "field 'llyOpen'", LinearLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_administration_bottom, "method 'onViewClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_application_bottom, "method 'onViewClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recent_bottom, "method 'onViewClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudienceListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vprPager = null;
    target.tvLianMaiAdministration = null;
    target.tvLianMaiAdministrationNum = null;
    target.tvShangMaiApplication = null;
    target.tvShangMaiApplicationNum = null;
    target.tvRecentlyActive = null;
    target.tvRecentlyActiveNum = null;
    target.tvLeftBottom = null;
    target.tvEnterBottom = null;
    target.tvRightBottom = null;
    target.rlyClose = null;
    target.llyOpen = null;
    target.llParent = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
  }
}
