/*
 * Connects the pkAnimView field of a LiveBaseActivity to the view with id pkAnimView. When no
 * source view is given, that view is looked up under the window's decor view. unbind clears the
 * field and the stored target, and calling it a second time throws IllegalStateException because
 * the target is already null.
 */
package os.imlive.main.ui.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.live.widget.PKAnimView;

public class LiveBaseActivity_ViewBinding implements Unbinder {
  private LiveBaseActivity target;

  @UiThread
  public LiveBaseActivity_ViewBinding(LiveBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveBaseActivity_ViewBinding(LiveBaseActivity target, View source) {
    this.target = target;

    target.pkAnimView = Utils.findRequiredViewAsType(source, R.id.pkAnimView, "field 'pkAnimView'", PKAnimView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pkAnimView = null;
  }
}
