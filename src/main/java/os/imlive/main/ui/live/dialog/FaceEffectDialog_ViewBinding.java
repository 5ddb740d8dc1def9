/*
 * Fills FaceEffectDialog's rvList from a view and clears it again on unbind. unbind may happen
 * only once per binding, because a second call throws.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class FaceEffectDialog_ViewBinding implements Unbinder {
  private FaceEffectDialog target;

  @UiThread
  public FaceEffectDialog_ViewBinding(FaceEffectDialog target) {
    // Without a source view, the dialog window's decor view is searched, so getWindow must not
    // return null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceEffectDialog_ViewBinding(FaceEffectDialog target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceEffectDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvList = null;
  }
}
