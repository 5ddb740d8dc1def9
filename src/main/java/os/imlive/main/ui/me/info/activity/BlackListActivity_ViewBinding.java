/*
 * Connects a BlackListActivity's title, list, empty-state and refresh fields to views under a root
 * view, and routes clicks on the back view to the activity's onViewClick. The constructor fills
 * the fields and keeps the clicked view. unbind clears the fields and detaches that view's
 * listener. Each binding can be unbound only once.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BlackListActivity_ViewBinding implements Unbinder {
  private BlackListActivity target;

  /**
   * Kept only so that unbind can remove the click listener installed in the constructor.
   */
  private View viewBack;

  @UiThread
  public BlackListActivity_ViewBinding(BlackListActivity target) {
    // This form uses the window's decor view as the root, so it must be called after the
    // activity's content view is set, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, 2131299800, "field 'titleTv'", AppCompatTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, 2131299372, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, 2131299235, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, 2131299392, "field 'sRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, 2131296900, "method 'onViewClick'");
    viewBack = view;
    // DebouncingOnClickListener drops a tap that arrives while the previous one is still being
    // handled, so quick double taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListActivity target = this.target;
    // Clearing target first makes the binding single-use: a second unbind finds null and throws
    // instead of nulling fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;

    // Removing the listener breaks the reference from the view back to the activity through the
    // anonymous listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
