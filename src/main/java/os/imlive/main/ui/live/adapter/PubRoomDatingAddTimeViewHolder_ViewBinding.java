/*
 * Fills the tv, content and icon fields of a PubRoomDatingAddTimeViewHolder from an item view when
 * constructed, and clears them again in unbind(). The binding keeps the holder in target until
 * unbind(), which may run only once.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class PubRoomDatingAddTimeViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); null afterwards marks the binding as
   * spent.
   */
  private PubRoomDatingAddTimeViewHolder target;

  @UiThread
  public PubRoomDatingAddTimeViewHolder_ViewBinding(PubRoomDatingAddTimeViewHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubRoomDatingAddTimeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.tv = null;
    target.content = null;
    target.icon = null;
  }
}
