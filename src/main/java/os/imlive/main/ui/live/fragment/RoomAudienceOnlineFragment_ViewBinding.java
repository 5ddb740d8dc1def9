/*
 * Links RoomAudienceOnlineFragment's two bound view fields to views found by id in the given root,
 * and fails at once if either is missing or has the wrong type. unbind clears both fields and the
 * stored target. A second unbind throws IllegalStateException, so it must be called once per
 * binding.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class RoomAudienceOnlineFragment_ViewBinding implements Unbinder {
  private RoomAudienceOnlineFragment target;

  @UiThread
  public RoomAudienceOnlineFragment_ViewBinding(RoomAudienceOnlineFragment target, View source) {
    this.target = target;

    target.audienceRvAudience = Utils.findRequiredViewAsType(source, R.id.audience_rv_audience, "field 'audienceRvAudience'", RecyclerView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomAudienceOnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.audienceRvAudience = null;
    target.ivVip = null;
  }
}
