/*
 * Binds a ReturnPackageShowDialog to its inflated layout. It assigns ivImg and adds debounced
 * click listeners to two views, found by numeric ids, that forward to onViewClicked; that method's
 * switch matches the same ids. Unbind removes both listeners and clears the field, and it can run
 * only once.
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

public class ReturnPackageShowDialog_ViewBinding implements Unbinder {
  private ReturnPackageShowDialog target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  private View enterView;

  private View closeView;

  @UiThread
  public ReturnPackageShowDialog_ViewBinding(final ReturnPackageShowDialog target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", AppCompatImageView.class);
    // Throws if the layout lacks this id, so the layout and the ids in onViewClicked must stay in
    // step.
    view = Utils.findRequiredView(source, 2131297041, "method 'onViewClicked'");
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298600, "method 'onViewClicked'");
    closeView = view;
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
    ReturnPackageShowDialog target = this.target;
    // Guards against a second unbind after the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;

    enterView.setOnClickListener(null);
    enterView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
