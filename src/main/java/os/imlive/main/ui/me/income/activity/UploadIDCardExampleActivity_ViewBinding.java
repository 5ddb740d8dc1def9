/*
 * Binds the activity's WeChat text view and sends clicks on both the confirm and cancel views to
 * the activity's single onViewClicked handler. The clicked view is passed through, so that one
 * handler can branch on its id. The one-argument constructor searches the window's decor view.
 * unbind clears everything once, and a second call throws.
 */
package os.imlive.main.ui.me.income.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class UploadIDCardExampleActivity_ViewBinding implements Unbinder {
  private UploadIDCardExampleActivity target;

  /**
   * Kept only so unbind can detach the confirm view's listener.
   */
  private View viewClicked;

  private View viewClickedOther;

  @UiThread
  public UploadIDCardExampleActivity_ViewBinding(UploadIDCardExampleActivity target) {
    // The decor view is the search root, so the activity's content view must already be set, or
    // the required views are not found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadIDCardExampleActivity_ViewBinding(final UploadIDCardExampleActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is forwarded because tv_confirm and tv_cancel share this handler.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewClickedOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadIDCardExampleActivity target = this.target;
    // The target is nulled before the fields, so a repeated unbind fails here instead of clearing
    // an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWechat = null;

    viewClicked.setOnClickListener(null);
    viewClicked = null;
    viewClickedOther.setOnClickListener(null);
    viewClickedOther = null;
  }
}
