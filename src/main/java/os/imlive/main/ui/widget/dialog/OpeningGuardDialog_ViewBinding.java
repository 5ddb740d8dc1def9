/*
 * Wires an OpeningGuardDialog to its views. The constructor looks up the head image and both
 * buttons, keeps the buttons in fields and routes their clicks to the dialog's onViewClicked, and
 * unbind undoes all of it. The one-argument constructor binds against the dialog window's decor
 * view, so the dialog's content must already be set.
 */
package os.imlive.main.ui.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;

public class OpeningGuardDialog_ViewBinding implements Unbinder {
  private OpeningGuardDialog target;

  private View view7f090f35;

  private View view7f090f29;

  @UiThread
  public OpeningGuardDialog_ViewBinding(OpeningGuardDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpeningGuardDialog_ViewBinding(final OpeningGuardDialog target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.opening_bt, "method 'onViewClicked'");
    view7f090f35 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_bt, "method 'onViewClicked'");
    view7f090f29 = view;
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
    OpeningGuardDialog target = this.target;
    // unbind may run only once; a second call finds target already nulled and throws instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the dialog.
    view7f090f35.setOnClickListener(null);
    view7f090f35 = null;
    view7f090f29.setOnClickListener(null);
    view7f090f29 = null;
  }
}
