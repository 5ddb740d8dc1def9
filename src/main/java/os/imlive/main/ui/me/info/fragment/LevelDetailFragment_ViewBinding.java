/*
 * Wires LevelDetailFragment's view fields to views found under a given root using Butter Knife's
 * Utils lookups, then clears them again on unbind. The constructor must run after the fragment's
 * layout is inflated, because every lookup is required. unbind may be called once, and the
 * fragment's fields are null after it.
 */
package os.imlive.main.ui.me.info.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class LevelDetailFragment_ViewBinding implements Unbinder {
  private LevelDetailFragment target;

  @UiThread
  public LevelDetailFragment_ViewBinding(LevelDetailFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the requested class.
    // The quoted text names the field in that error.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.levelImg = Utils.findRequiredViewAsType(source, R.id.level_img, "field 'levelImg'", AppCompatImageView.class);
    target.levelValueTv = Utils.findRequiredViewAsType(source, R.id.level_value_tv, "field 'levelValueTv'", TextView.class);
    target.progressValueView = Utils.findRequiredView(source, R.id.progress_value_view, "field 'progressValueView'");
    target.progressBg = Utils.findRequiredViewAsType(source, R.id.progress_bg, "field 'progressBg'", FrameLayout.class);
    target.levelDetailImg = Utils.findRequiredViewAsType(source, R.id.level_detail_img, "field 'levelDetailImg'", AppCompatImageView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelDetailFragment target = this.target;
    // A second unbind throws instead of passing silently, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.levelImg = null;
    target.levelValueTv = null;
    target.progressValueView = null;
    target.progressBg = null;
    target.levelDetailImg = null;
    target.headImg = null;
  }
}
