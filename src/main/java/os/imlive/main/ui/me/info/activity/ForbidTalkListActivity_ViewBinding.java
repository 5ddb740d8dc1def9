/*
 * Connects a ForbidTalkListActivity to its views. The constructor stores the title, list,
 * empty-view and refresh views in the activity's fields. It gives the back view a debounced
 * listener that passes the clicked view on to onViewClick. unbind reverses all of this exactly
 * once.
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

import os.imlive.main.R;

public class ForbidTalkListActivity_ViewBinding implements Unbinder {
  private ForbidTalkListActivity target;

  private View view7f090284;

  @UiThread
  public ForbidTalkListActivity_ViewBinding(ForbidTalkListActivity target) {
    // The activity window's decor view is the root for every view this binding reads.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForbidTalkListActivity_ViewBinding(final ForbidTalkListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rlyEmpty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefresh, "field 'sRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClick'");
    // Kept so unbind can later detach the listener from this same view.
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForbidTalkListActivity target = this.target;
    // this.target is set to null just below, so any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rvList = null;
    target.rlyEmpty = null;
    // Once this is null, the activity's getListKick callback stops early instead of updating
    // views.
    target.sRefresh = null;

    view7f090284.setOnClickListener(null);
    view7f090284 = null;
  }
}
