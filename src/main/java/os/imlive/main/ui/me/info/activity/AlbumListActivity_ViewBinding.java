/*
 * Connects AlbumListActivity's back_icon to its no-argument onViewClicked through
 * DebouncingOnClickListener and undoes that in unbind. No fields are bound, so unbind only clears
 * target, which makes a second call throw, and removes the one listener.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public final class AlbumListActivity_ViewBinding implements Unbinder {
  private AlbumListActivity target;

  private View view2131296900;

  @UiThread
  public AlbumListActivity_ViewBinding(AlbumListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumListActivity_ViewBinding(final AlbumListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onViewClicked'");
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296900.setOnClickListener(null);
    view2131296900 = null;
  }
}
