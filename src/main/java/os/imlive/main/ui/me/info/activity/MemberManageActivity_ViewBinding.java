/*
 * Binds MemberManageActivity to its views. The constructor sets its title field and attaches a
 * debounced listener to each of the back, admin, black, kicking and forbidTalk views. Every
 * listener passes the clicked view to onViewClick, which branches on the view id. Each clicked
 * view is kept in its own field so unbind can detach its listener and drop the reference.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class MemberManageActivity_ViewBinding implements Unbinder {
  private MemberManageActivity target;

  private View view7f090284;

  private View view7f090ba0;

  private View view7f090ba1;

  private View view7f090baa;

  private View view7f090ba6;

  @UiThread
  public MemberManageActivity_ViewBinding(MemberManageActivity target) {
    // The decor view of the activity's window is the root searched for the title and all five
    // click targets.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberManageActivity_ViewBinding(final MemberManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.backView, "method 'onViewClick'");
    view7f090284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This follows the same pattern as the back view; one handler serves every entry because
    // onViewClick switches on the view id.
    view = Utils.findRequiredView(source, R.id.admin, "method 'onViewClick'");
    view7f090ba0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black, "method 'onViewClick'");
    view7f090ba1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kicking, "method 'onViewClick'");
    view7f090baa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forbidTalk, "method 'onViewClick'");
    view7f090ba6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberManageActivity target = this.target;
    // Since target is nulled straight after this check, calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    // Every listener is removed, so these views no longer call into the released activity.
    view7f090284.setOnClickListener(null);
    view7f090284 = null;
    view7f090ba0.setOnClickListener(null);
    view7f090ba0 = null;
    view7f090ba1.setOnClickListener(null);
    view7f090ba1 = null;
    view7f090baa.setOnClickListener(null);
    view7f090baa = null;
    view7f090ba6.setOnClickListener(null);
    view7f090ba6 = null;
  }
}
