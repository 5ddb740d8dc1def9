/*
 * Sets SharePosterView's pager and content layout fields from Utils.d results for their ids within
 * a source view, and nulls them on unbind. The one-argument constructor uses the target as its own
 * source, which matches a view that inflates its layout into itself.
 */
package os.imlive.main.ui.widget;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class SharePosterView_ViewBinding implements Unbinder {
  private SharePosterView target;

  @UiThread
  public SharePosterView_ViewBinding(SharePosterView target) {
    this(target, target);
  }

  @UiThread
  public SharePosterView_ViewBinding(SharePosterView target, View source) {
    this.target = target;

    target.vpGalleryVp = Utils.findRequiredViewAsType(source, R.id.vp_gallery_vp, "field 'vpGalleryVp'", ViewPager.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePosterView target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpGalleryVp = null;
    target.contentLl = null;
  }
}
