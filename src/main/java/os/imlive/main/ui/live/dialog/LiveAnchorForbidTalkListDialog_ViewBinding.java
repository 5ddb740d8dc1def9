/*
 * Connects a LiveAnchorForbidTalkListDialog to its inflated layout. The constructor fills the
 * dialog's four view fields by id and routes ivClose clicks to onViewClick through a
 * DebouncingOnClickListener. unbind undoes both so the dialog no longer holds views after it is
 * torn down.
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

public class LiveAnchorForbidTalkListDialog_ViewBinding implements Unbinder {
  private LiveAnchorForbidTalkListDialog target;

  /**
   * Kept so that unbind can detach the click listener from the close button.
   */
  private View viewClick;

  @UiThread
  public LiveAnchorForbidTalkListDialog_ViewBinding(final LiveAnchorForbidTalkListDialog target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.rlyEmpty = Utils.findRequiredViewAsType(source, R.id.rlyEmpty, "field 'rlyEmpty'", RelativeLayout.class);
    target.sRefresh = Utils.findRequiredViewAsType(source, R.id.sRefresh, "field 'sRefresh'", SmartRefreshLayout.class);
    // findRequiredView is the lookup for the close button, whose click handler is set just below.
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
    LiveAnchorForbidTalkListDialog target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the dialog's sRefresh null check detects after its view is destroyed.
    target.titleTv = null;
    target.rvList = null;
    target.rlyEmpty = null;
    target.sRefresh = null;

    viewClick.setOnClickListener(null);
    viewClick = null;
  }
}
