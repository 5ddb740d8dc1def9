/*
 * Ties AddAdminActivity's annotated fields to views in the given layout and sends taps on tv_fans,
 * tv_follow, back_icon and iv_search to its onViewClick through DebouncingOnClickListener. The
 * one-argument constructor binds against the window's decor view, so the content view must already
 * be set. Each clickable view is kept in its own field so that unbind can detach its listener
 * later. unbind also nulls the activity's fields, and a second call throws IllegalStateException.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.NoScrollViewPager;

public class AddAdminActivity_ViewBinding implements Unbinder {
  private AddAdminActivity target;

  private View view2131300086;

  private View view2131300094;

  private View view2131296900;

  private View view2131298314;

  @UiThread
  public AddAdminActivity_ViewBinding(AddAdminActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAdminActivity_ViewBinding(final AddAdminActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", AppCompatTextView.class);
    // tv_fans is both a bound field and a click source, so it is looked up once and the same view
    // is cast into tvFans and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onViewClick'");
    target.tvFans = Utils.castView(view, R.id.tv_fans, "field 'tvFans'", AppCompatTextView.class);
    view2131300086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", AppCompatTextView.class);
    view2131300094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.propsVprPager = Utils.findRequiredViewAsType(source, R.id.props_vpr_pager, "field 'propsVprPager'", NoScrollViewPager.class);
    target.tvRightBottom = Utils.findRequiredViewAsType(source, R.id.tv_right_bottom, "field 'tvRightBottom'", TextView.class);
    target.tvLeftBottom = Utils.findRequiredViewAsType(source, R.id.tv_left_bottom, "field 'tvLeftBottom'", TextView.class);
    // back_icon and iv_search only receive clicks, so no activity field is set from them.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onViewClick'");
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClick'");
    view2131298314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAdminActivity target = this.target;
    // Clearing target first marks this binding as used, so a second unbind fails here instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tvFans = null;
    target.tvFollow = null;
    target.propsVprPager = null;
    target.tvRightBottom = null;
    target.tvLeftBottom = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    view2131300086.setOnClickListener(null);
    view2131300086 = null;
    view2131300094.setOnClickListener(null);
    view2131300094 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131298314.setOnClickListener(null);
    view2131298314 = null;
  }
}
