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

public class ExchangeListDialog_ViewBinding implements Unbinder {
  private ExchangeListDialog target;

  /**
   * Kept so unbind can later remove the click listener from the same view.
   */
  private View clickView;

  @UiThread
  public ExchangeListDialog_ViewBinding(final ExchangeListDialog target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, 2131299285, "field 'rv'", RecyclerView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, 2131297593, "field 'freshLayout'", SmartRefreshLayout.class);
    target.glamourTv = Utils.findRequiredViewAsType(source, 2131297647, "field 'glamourTv'", TextView.class);
    target.btService = Utils.findRequiredViewAsType(source, 2131297016, "field 'btService'", ImageView.class);
    target.bannerIv = Utils.findRequiredViewAsType(source, 2131296903, "field 'bannerIv'", ImageView.class);
    view = Utils.findRequiredView(source, 2131299693, "method 'onViewClicked'");
    clickView = view;
    // The debouncing listener filters rapid repeated taps before they reach onViewClicked.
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
    // A second unbind finds target already null and fails here instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rv = null;
    target.freshLayout = null;
    target.glamourTv = null;
    target.btService = null;
    target.bannerIv = null;

    // Removing the listener drops the anonymous class's reference to the dialog.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
