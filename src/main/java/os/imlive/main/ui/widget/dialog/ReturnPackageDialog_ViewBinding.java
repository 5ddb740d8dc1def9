/*
 * Binds a ReturnPackageDialog to its inflated layout. The constructor puts the ivImg view into the
 * target's field and sends clicks on two other views to the target's onViewClicked. It keeps those
 * two views so that unbind can detach their listeners. Unbind then clears the field, and it can
 * run only once.
 */
package os.imlive.main.ui.widget.dialog;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class ReturnPackageDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings have already been
   * cleared.
   */
  private ReturnPackageDialog target;

  private View viewTv_receive;
  private View viewIv_close;

  @UiThread
  public ReturnPackageDialog_ViewBinding(final ReturnPackageDialog target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView fails with an exception naming the field or method if the id is
    // absent from the source layout. So a layout change that drops one of these ids breaks binding
    // at once instead of leaving a null field.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_receive, "method 'onViewClicked'");
    viewTv_receive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIv_close = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnPackageDialog target = this.target;
    // A second unbind stops here rather than calling into the view fields that were already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;

    viewTv_receive.setOnClickListener(null);
    viewTv_receive = null;
    viewIv_close.setOnClickListener(null);
    viewIv_close = null;
  }
}
