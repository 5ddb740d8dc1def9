/*
 * Binds RecommendFollowActivity's RecyclerView field and sends taps on the follow and skip views
 * to onViewClicked through debouncing listeners. The binding keeps its own references to both
 * views so unbind can remove their listeners. unbind also sets rv to null and may be called only
 * once.
 */
package os.imlive.main.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class RecommendFollowActivity_ViewBinding implements Unbinder {
  private RecommendFollowActivity target;

  private View followView;

  private View skipView;

  @UiThread
  public RecommendFollowActivity_ViewBinding(RecommendFollowActivity target) {
    // The decor view is the root, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendFollowActivity_ViewBinding(final RecommendFollowActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "method 'onViewClicked'");
    followView = view;
    // A repeat tap that arrives before the first is handled is ignored, so a double tap does not
    // send two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onViewClicked'");
    skipView = view;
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
    RecommendFollowActivity target = this.target;
    // target is cleared by the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    followView.setOnClickListener(null);
    followView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
