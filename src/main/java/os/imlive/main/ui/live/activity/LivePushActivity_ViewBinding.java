/*
 * Binds the push screen's layout containers onto a LivePushActivity on top of
 * LiveBaseActivity_ViewBinding. The parent binding runs first with the same target and root, and
 * then this class fills seven FrameLayout and LinearLayout fields. unbind reverses the order: it
 * clears this class's fields first and then calls super.unbind. The one-argument constructor uses
 * the window's decor view as the root.
 */
package os.imlive.main.ui.live.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import os.imlive.main.R;

public class LivePushActivity_ViewBinding extends LiveBaseActivity_ViewBinding {
  /**
   * A reference of the subclass type, kept apart from the parent's, so this class can check and
   * clear its own bindings.
   */
  private LivePushActivity target;

  @UiThread
  public LivePushActivity_ViewBinding(LivePushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePushActivity_ViewBinding(LivePushActivity target, View source) {
    // The parent binds with the same target and root before any of this class's fields are set.
    super(target, source);
    this.target = target;

    target.flLocalView = Utils.findRequiredViewAsType(source, R.id.fl_local_view, "field 'flLocalView'", FrameLayout.class);
    target.mLivePushFlContainer = Utils.findRequiredViewAsType(source, R.id.live_push_fl_container, "field 'mLivePushFlContainer'", FrameLayout.class);
    target.mFlPkContainer = Utils.findRequiredViewAsType(source, R.id.fl_pk_container, "field 'mFlPkContainer'", FrameLayout.class);
    target.mFlPk = Utils.findRequiredViewAsType(source, R.id.fl_pk, "field 'mFlPk'", FrameLayout.class);
    target.flLocalViewLeft = Utils.findRequiredViewAsType(source, R.id.fl_local_view_left, "field 'flLocalViewLeft'", FrameLayout.class);
    target.flRemoteViewRight = Utils.findRequiredViewAsType(source, R.id.fl_remote_view_right, "field 'flRemoteViewRight'", FrameLayout.class);
    target.llLocalRemoteViewLeftRight = Utils.findRequiredViewAsType(source, R.id.ll_local_remote_view_left_right, "field 'llLocalRemoteViewLeftRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LivePushActivity target = this.target;
    // A repeated unbind fails on this class's own target here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLocalView = null;
    target.mLivePushFlContainer = null;
    target.mFlPkContainer = null;
    target.mFlPk = null;
    target.flLocalViewLeft = null;
    target.flRemoteViewRight = null;
    target.llLocalRemoteViewLeftRight = null;

    // Parent cleanup runs last, after this class's fields are already null.
    super.unbind();
  }
}
