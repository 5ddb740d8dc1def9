package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

/**
 * Connects UserLianMaiDialog's annotated fields and its click handler to views inside the given
 * root, and undoes that on unbind. A missing required view id fails at lookup time. Clicks on the
 * start button pass through a debouncing listener before reaching onClick.
 */
public class UserLianMaiDialog_ViewBinding implements Unbinder {
  private UserLianMaiDialog target;

  private View view7f090d26;

  @UiThread
  public UserLianMaiDialog_ViewBinding(UserLianMaiDialog target, View source) {
    this.target = target;

    View view;
    target.titleLianMai = Utils.findRequiredViewAsType(source, R.id.titleLianMai, "field 'titleLianMai'", TextView.class);
    view = Utils.findRequiredView(source, R.id.startLianMaiTv, "field 'startLianMaiTv' and method 'onClick'");
    target.startLianMaiTv = Utils.castView(view, R.id.startLianMaiTv, "field 'startLianMaiTv'", TextView.class);
    view7f090d26 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLianMaiDialog target = this.target;
    // unbind may run only once; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLianMai = null;
    target.startLianMaiTv = null;

    // Removing the listener stops the button from reaching the dialog after unbinding.
    view7f090d26.setOnClickListener(null);
    view7f090d26 = null;
  }
}
