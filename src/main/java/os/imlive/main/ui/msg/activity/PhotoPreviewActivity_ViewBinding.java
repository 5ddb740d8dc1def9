/*
 * Connects PhotoPreviewActivity to its views: the constructor fills mPhotoPv and makes R.id.back
 * call onBack, and unbind undoes both, after which the binding cannot be reused.
 */
package os.imlive.main.ui.msg.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;

import os.imlive.main.R;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoPreviewActivity target;

  private View backView;

  @UiThread
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    // With no root given, the window's decor view is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mPhotoPv = Utils.findRequiredViewAsType(source, R.id.photo_pv, "field 'mPhotoPv'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoPv = null;

    // Removing the listener drops the back view's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;

  }
}
