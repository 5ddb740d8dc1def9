package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class UserLianMaiDialog_ViewBinding implements Unbinder {
  private UserLianMaiDialog target;

  private View viewStartLianMaiTv;

  @UiThread
  public UserLianMaiDialog_ViewBinding(final UserLianMaiDialog target, View source) {
    this.target = target;

    View view;
    target.titleLianMai = Utils.findRequiredViewAsType(source, R.id.titleLianMai, "field 'titleLianMai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.startLianMaiTv, "field 'startLianMaiTv' and method 'onClick'");
    target.startLianMaiTv = Utils.castView(view, R.id.startLianMaiTv, "field 'startLianMaiTv'", TextView.class);
    viewStartLianMaiTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLianMaiDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLianMai = null;
    target.startLianMaiTv = null;

    viewStartLianMaiTv.setOnClickListener(null);
    viewStartLianMaiTv = null;
  }
}
