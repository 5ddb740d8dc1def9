/*
 * Assigns titleTv and rv of UnFollowFragmentBase from the inflated layout by id and routes
 * debounced clicks on the button view to onViewClicked. unbind nulls those fields, detaches the
 * listener and clears target, so a second call throws IllegalStateException.
 */
package os.imlive.main.ui.msg.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.SlideRecyclerView;

public class UnFollowFragmentBase_ViewBinding implements Unbinder {
  private UnFollowFragmentBase target;

  private View clickView;

  @UiThread
  public UnFollowFragmentBase_ViewBinding(final UnFollowFragmentBase target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleTv'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnFollowFragmentBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rv = null;

    // Detaching the listener means the button no longer holds the anonymous class that references
    // the fragment.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
