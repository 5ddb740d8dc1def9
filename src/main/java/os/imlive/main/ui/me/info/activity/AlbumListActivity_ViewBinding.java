// Generated code from Butter Knife (from AlbumListActivity.kt)
package os.imlive.main.ui.me.info.activity;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class AlbumListActivity_ViewBinding implements Unbinder {
  private AlbumListActivity target;

  private View viewRlBack;

  @UiThread
  public AlbumListActivity_ViewBinding(final AlbumListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
  }
}
