/*
 * Assigns the tv, content and icon fields of a PubRoomInfoChangeViewHolder from ids under the
 * given item view, and holds the holder until unbind() clears those fields.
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

public class PubRoomInfoChangeViewHolder_ViewBinding implements Unbinder {
  private PubRoomInfoChangeViewHolder target;

  @UiThread
  public PubRoomInfoChangeViewHolder_ViewBinding(PubRoomInfoChangeViewHolder target, View source) {
    this.target = target;

    // Each lookup passes the id, a description naming the field and the field's class; the same
    // three ids and classes appear in PubRoomDatingAddTimeViewHolder_ViewBinding.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PubRoomInfoChangeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.content = null;
    target.icon = null;
  }
}
