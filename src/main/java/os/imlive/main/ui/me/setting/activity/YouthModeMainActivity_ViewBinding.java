// Generated code from Butter Knife (from YouthModeMainActivity.kt)
package os.imlive.main.ui.me.setting.activity;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

/**
 * Wires three views of the youth-mode main screen to the activity's one onViewClicked handler, and
 * undoes that wiring in unbind. The constructor finds each view by id in the source view and keeps
 * it in a field so unbind can later detach its listener. unbind may run once; a second call finds
 * the target already cleared and throws.
 */
public class YouthModeMainActivity_ViewBinding implements Unbinder {
  private YouthModeMainActivity target;

  private View viewActvBack;

  private View viewActvSure;

  private View viewActvService;

  @UiThread
  public YouthModeMainActivity_ViewBinding(final YouthModeMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the binding in that error.
    view = Utils.findRequiredView(source, R.id.actv_back, "method 'onViewClicked'");
    viewActvBack = view;
    // DebouncingOnClickListener ignores a second click that arrives too soon after the first, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.actv_sure, "method 'onViewClicked'");
    viewActvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.actv_service, "method 'onViewClicked'");
    viewActvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    YouthModeMainActivity target = this.target;
    // Because target is nulled right after this check, the check is what makes a repeat unbind
    // call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so these
    // views no longer keep it reachable.
    viewActvBack.setOnClickListener(null);
    viewActvBack = null;
    viewActvSure.setOnClickListener(null);
    viewActvSure = null;
    viewActvService.setOnClickListener(null);
    viewActvService = null;
  }
}
