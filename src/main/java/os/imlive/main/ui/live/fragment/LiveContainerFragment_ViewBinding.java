/*
 * Connects a LiveContainerFragment to views under a root view: it stores a pager and a text view
 * in the fragment's fields and sends debounced clicks on that text view to the fragment's onClick.
 * unbind later clears these references and removes the listener.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.ScrollableViewPager;

public class LiveContainerFragment_ViewBinding implements Unbinder {
  private LiveContainerFragment target;

  /**
   * Keeps its own reference to the clickable view, so unbind can remove the listener after the
   * fragment field is nulled.
   */
  private View viewTextView;

  @UiThread
  public LiveContainerFragment_ViewBinding(final LiveContainerFragment target, View source) {
    this.target = target;

    View view;
    target.mContainerVp = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mContainerVp'", ScrollableViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_live_over, "field 'mTextView' and method 'onClick'");
    target.mTextView = Utils.castView(view, R.id.tv_live_over, "field 'mTextView'", TextView.class);
    viewTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveContainerFragment target = this.target;
    // unbind is allowed only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerVp = null;
    target.mTextView = null;

    viewTextView.setOnClickListener(null);
    viewTextView = null;
  }
}
