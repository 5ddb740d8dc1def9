/*
 * Connects a FanFollowListActivity to its views. The constructor stores the title, list and
 * refresh views from the source view into the activity's fields. It also gives the back view a
 * debounced listener that calls onViewClicked. unbind reverses all of this and may run only once.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class FanFollowListActivity_ViewBinding implements Unbinder {
  private FanFollowListActivity target;

  private View view7f090284;

  @UiThread
  public FanFollowListActivity_ViewBinding(FanFollowListActivity target) {
    // With only the activity given, its window's decor view is the root searched for every bound
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FanFollowListActivity_ViewBinding(final FanFollowListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
    target.contactRv = Utils.findRequiredViewAsType(source, 2131297255, "field 'contactRv'", RecyclerView.class);
    target.contactRefresh = Utils.findRequiredViewAsType(source, 2131297254, "field 'contactRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClicked'");
    // Kept in a field so unbind can remove this listener later.
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FanFollowListActivity target = this.target;
    // target is set to null right after this check, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.contactRv = null;
    target.contactRefresh = null;

    view7f090284.setOnClickListener(null);
    view7f090284 = null;
  }
}
