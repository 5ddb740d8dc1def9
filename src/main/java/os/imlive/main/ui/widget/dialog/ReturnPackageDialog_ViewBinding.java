package os.imlive.main.ui.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReturnPackageDialog_ViewBinding implements Unbinder {
  private ReturnPackageDialog target;

  private View returnView;

  private View closeView;

  @UiThread
  public ReturnPackageDialog_ViewBinding(final ReturnPackageDialog target, View source) {
    this.target = target;

    View view;
    target.ivImg = Utils.findRequiredViewAsType(source, 2131298265, "field 'ivImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, 2131297030, "method 'onViewClicked'");
    returnView = view;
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
    ReturnPackageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;

    returnView.setOnClickListener(null);
    returnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
