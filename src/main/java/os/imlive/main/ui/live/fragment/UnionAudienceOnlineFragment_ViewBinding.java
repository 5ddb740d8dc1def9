/*
 * Binds the audience RecyclerView and the VIP image into UnionAudienceOnlineFragment from its
 * inflated layout, and unbind nulls both fields again. The fragment sets up its own click
 * handling, so no listeners are attached here.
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

public class UnionAudienceOnlineFragment_ViewBinding implements Unbinder {
  private UnionAudienceOnlineFragment target;

  @UiThread
  public UnionAudienceOnlineFragment_ViewBinding(UnionAudienceOnlineFragment target, View source) {
    this.target = target;

    target.audienceRvAudience = Utils.findRequiredViewAsType(source, R.id.audience_rv_audience, "field 'audienceRvAudience'", RecyclerView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionAudienceOnlineFragment target = this.target;
    // target is cleared right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audienceRvAudience = null;
    target.ivVip = null;
  }
}
