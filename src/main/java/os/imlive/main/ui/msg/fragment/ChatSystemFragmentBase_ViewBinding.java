/*
 * Looks up ChatSystemFragmentBase's five view fields and wires the back view's click to
 * onViewClicked. The fragment creates it through ButterKnife.bind in onCreateView and calls unbind
 * in onDestroyView.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class ChatSystemFragmentBase_ViewBinding implements Unbinder {
  private ChatSystemFragmentBase target;

  private View view2131296900;

  @UiThread
  public ChatSystemFragmentBase_ViewBinding(final ChatSystemFragmentBase target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.freshView = Utils.findRequiredViewAsType(source, R.id.freshView, "field 'freshView'", SmartRefreshLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", StateLayout.class);
    target.actvTitle = Utils.findRequiredViewAsType(source, R.id.actv_title, "field 'actvTitle'", AppCompatTextView.class);
    // The view is required, and its listener is debounced; it is kept so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSystemFragmentBase target = this.target;
    // A second unbind throws; target is cleared before the fields so the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.freshView = null;
    target.rlTitle = null;
    target.state = null;
    target.actvTitle = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
  }
}
