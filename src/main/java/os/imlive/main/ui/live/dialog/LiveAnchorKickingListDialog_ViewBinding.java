/*
 * Connects a LiveAnchorKickingListDialog to its inflated layout. The constructor assigns the four
 * view fields by id and sends ivClose clicks to onViewClick through a DebouncingOnClickListener.
 * unbind reverses both, so the dialog stops referencing views once it is torn down.
 */
package os.imlive.main.ui.live.dialog;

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

public class LiveAnchorKickingListDialog_ViewBinding implements Unbinder {
  private LiveAnchorKickingListDialog target;

  /**
   * Held so unbind can remove the click listener from the close button.
   */
  private View viewClick;

  @UiThread
  public LiveAnchorKickingListDialog_ViewBinding(final LiveAnchorKickingListDialog target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rlyEmpty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefresh, "field 'sRefresh'", SmartRefreshLayout.class);
    // The close button is looked up with findRequiredView, and its click handler is set just
    // below.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClick'");
    viewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAnchorKickingListDialog target = this.target;
    // Calling unbind twice fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the dialog's sRefresh check skip responses that arrive after
    // teardown.
    target.titleTv = null;
    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;

    viewClick.setOnClickListener(null);
    viewClick = null;
  }
}
