/*
 * Connects a KickingListActivity to its views. The constructor stores the title, list, empty-view
 * and refresh views on the activity. It attaches a debounced listener to the back view that hands
 * the clicked view to onViewClick. unbind clears all of these again and can run only once.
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

public class KickingListActivity_ViewBinding implements Unbinder {
  private KickingListActivity target;

  private View view7f090284;

  @UiThread
  public KickingListActivity_ViewBinding(KickingListActivity target) {
    // Falls back to the activity window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KickingListActivity_ViewBinding(final KickingListActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rlyEmpty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefresh, "field 'sRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClick'");
    // Stored so unbind can detach the listener from this same view.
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
    KickingListActivity target = this.target;
    // target is nulled just after this check, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rvList = null;
    target.rlyEmpty = null;
    // With sRefresh null, the activity's pending list callback stops early instead of touching
    // views.
    target.sRefresh = null;

    view7f090284.setOnClickListener(null);
    view7f090284 = null;
  }
}
