/*
 * Connects eight views of the login layout to LoginActivity's single onClick method. No views are
 * stored in the activity's fields. The constructor finds each required view by id, keeps it in a
 * private field and attaches a debouncing listener that passes the tapped view to onClick. unbind
 * must be called at most once: it removes all eight listeners and clears the stored views.
 */
package os.imlive.main.ui.login.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is also how a repeated unbind is caught.
   */
  private LoginActivity target;

  /**
   * Each private View field holds one click target, only so that unbind can remove its listener.
   */
  private View view7f0900da;

  private View view7f09010a;

  private View view7f0901a0;

  private View view7f09065d;

  private View view7f090131;

  private View view7f090133;

  private View view7f091075;

  private View view7f0905ee;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the content view must already be set or the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so if any of the eight ids is missing from the layout,
    // construction fails.
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'onClick'");
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight targets share onClick, which must switch on v.getId() to tell them apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login, "method 'onClick'");
    view7f09010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_login, "method 'onClick'");
    view7f0901a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_check, "method 'onClick'");
    view7f09065d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'onClick'");
    view7f090131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onClick'");
    view7f090133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agree_area, "method 'onClick'");
    view7f091075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_click_login, "method 'onClick'");
    view7f0905ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Throws on a second call instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // No field assignments are cleared here because this binding sets none. Only the listeners and
    // stored views are released.
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f09010a.setOnClickListener(null);
    view7f09010a = null;
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
    view7f09065d.setOnClickListener(null);
    view7f09065d = null;
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
    view7f090133.setOnClickListener(null);
    view7f090133 = null;
    view7f091075.setOnClickListener(null);
    view7f091075 = null;
    view7f0905ee.setOnClickListener(null);
    view7f0905ee = null;
  }
}
