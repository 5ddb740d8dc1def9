/*
 * Assigns the rlTitle, state, titleTv and rv fields of SecretaryFragmentBase from the inflated
 * layout by id, and routes clicks on the button view to onViewClicked. unbind reverses all of this
 * and may run only once, because a second call throws IllegalStateException.
 */
package os.imlive.main.ui.msg.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drake.statelayout.StateLayout;

import os.imlive.main.R;

public class SecretaryFragmentBase_ViewBinding implements Unbinder {
  private SecretaryFragmentBase target;

  private View clickView;

  @UiThread
  public SecretaryFragmentBase_ViewBinding(final SecretaryFragmentBase target, View source) {
    this.target = target;

    View view;
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", StateLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleTv'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The button view is required; clicks pass through a debouncing listener before reaching
    // onViewClicked, and the view is kept so unbind can detach that listener.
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
    SecretaryFragmentBase target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails fast instead of nulling the fields
    // again.
    this.target = null;

    target.rlTitle = null;
    target.state = null;
    target.titleTv = null;
    target.rv = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
