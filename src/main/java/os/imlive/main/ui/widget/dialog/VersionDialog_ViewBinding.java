/*
 * Assigns VersionDialog's seven view fields from a layout root, with no click wiring;
 * VersionDialog sets its own listeners. Each lookup throws if its id is missing or the view has
 * the wrong type. Unbind nulls all seven fields and throws if it is called a second time.
 */
package os.imlive.main.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class VersionDialog_ViewBinding implements Unbinder {
  private VersionDialog target;

  /**
   * Uses the dialog's decor view as the root, so the window content must already be set.
   * VersionDialog itself calls ButterKnife.bind with its inflated view, which goes through the
   * two-argument constructor.
   */
  @UiThread
  public VersionDialog_ViewBinding(VersionDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionDialog_ViewBinding(VersionDialog target, View source) {
    this.target = target;

    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
    // Bound as a plain View without a type check, since VersionDialog only changes its visibility
    // and width.
    target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.progress_tv, "field 'progressTv'", TextView.class);
    target.progressFl = Utils.findRequiredViewAsType(source, R.id.progress_fl, "field 'progressFl'", FrameLayout.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.close_img, "field 'closeImg'", ImageButton.class);
    target.tvVersionTitle = Utils.findRequiredViewAsType(source, R.id.tv_version_title, "field 'tvVersionTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionDialog target = this.target;
    // A repeated unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionTv = null;
    target.btnUpdate = null;
    target.progressBar = null;
    target.progressTv = null;
    target.progressFl = null;
    target.closeImg = null;
    target.tvVersionTitle = null;
  }
}
