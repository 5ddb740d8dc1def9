/*
 * Fills seven view fields of a LivePlayActivity from a root view and sets them back to null in
 * unbind; no click listeners are attached. The one-argument constructor takes the root from the
 * window's decor view. Each lookup passes a description naming the field it fills.
 */
package os.imlive.main.ui.live.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.live.widget.LiveSlideView;
import os.imlive.main.ui.live.widget.LiveVideoView;

public class LivePlayActivity_ViewBinding implements Unbinder {
  private LivePlayActivity target;

  @UiThread
  public LivePlayActivity_ViewBinding(LivePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePlayActivity_ViewBinding(LivePlayActivity target, View source) {
    this.target = target;

    target.mLiveCover = Utils.findRequiredViewAsType(source, R.id.live_cover, "field 'mLiveCover'", AppCompatImageView.class);
    target.livePlayFlContainer = Utils.findRequiredViewAsType(source, R.id.live_play_fl_container, "field 'livePlayFlContainer'", RelativeLayout.class);
    target.mLiveBackground = Utils.findRequiredViewAsType(source, R.id.mLiveBackground, "field 'mLiveBackground'", AppCompatImageView.class);
    target.liveVideoView = Utils.findRequiredViewAsType(source, R.id.liveVideoView, "field 'liveVideoView'", LiveVideoView.class);
    target.slideView = Utils.findRequiredViewAsType(source, R.id.slideView, "field 'slideView'", LiveSlideView.class);
    // viewClick and liveVideoViewBackground are plain View fields, so they are assigned straight
    // from findRequiredView with no class argument.
    target.viewClick = Utils.findRequiredView(source, R.id.viewClick, "field 'viewClick'");
    target.liveVideoViewBackground = Utils.findRequiredView(source, R.id.liveVideoViewBackground, "field 'liveVideoViewBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayActivity target = this.target;
    // target is cleared immediately after this check, so a second unbind throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the activity stops holding its views once
    // unbound.
    target.mLiveCover = null;
    target.livePlayFlContainer = null;
    target.mLiveBackground = null;
    target.liveVideoView = null;
    target.slideView = null;
    target.viewClick = null;
    target.liveVideoViewBackground = null;
  }
}
