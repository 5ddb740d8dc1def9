/*
 * Connects a LivePKModuleActivity to its layout. The constructor fills the activity's four view
 * fields from a root view and makes the back image call onViewClicked; unbind undoes both. The
 * one-argument constructor uses the window's decor view as the root. unbind works once; a second
 * call throws IllegalStateException because target has already been cleared.
 */
package os.imlive.main.ui.live.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class LivePKModuleActivity_ViewBinding implements Unbinder {
  private LivePKModuleActivity target;

  /**
   * Held only so unbind can remove the click listener from the back image.
   */
  private View viewBackImg;

  @UiThread
  public LivePKModuleActivity_ViewBinding(LivePKModuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePKModuleActivity_ViewBinding(final LivePKModuleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout without
    // back_img fails here at bind time.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", AppCompatImageView.class);
    viewBackImg = view;
    // A debouncing listener, so rapid repeat taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePKModuleActivity target = this.target;
    // Clearing target right after this check makes every later unbind call fail instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.title_tv = null;
    target.rv = null;
    target.srl = null;

    // The listener holds the activity, so removing it drops the view's reference back to the
    // screen.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
