/*
 * Connects an ExchangeListDialog to its views. The constructor fills five of the dialog's view
 * fields from the source view and sends taps on one more view to onViewClicked. unbind undoes both
 * steps. It may run only once per binding, because it clears the stored target and throws on a
 * second call.
 */

package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import os.imlive.main.R;

public class ExchangeListDialog_ViewBinding implements Unbinder {
  private ExchangeListDialog target;

  private View view2131298147;

  @UiThread
  public ExchangeListDialog_ViewBinding(final ExchangeListDialog target, View source) {
    this.target = target;

    View view;
    target.btService = Utils.findRequiredViewAsType(source, R.id.bt_service, "field 'btService'", ImageView.class);
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'bannerIv'", ImageView.class);
    target.glamourTv = Utils.findRequiredViewAsType(source, R.id.glamour_tv_2, "field 'glamourTv'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_2, "field 'rv'", RecyclerView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_layout, "field 'freshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, 2131298147, "method 'onViewClicked'");
    view2131298147 = view;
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
    ExchangeListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btService = null;
    target.bannerIv = null;
    target.glamourTv = null;
    target.rv = null;
    target.freshLayout = null;

    view2131298147.setOnClickListener(null);
    view2131298147 = null;
  }
}
