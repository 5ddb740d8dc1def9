/*
 * Wires MyGuardActivity's annotated fields and its click handler to views in the layout, and
 * undoes that wiring on unbind. The one-argument constructor searches the window's decor view.
 * Each clickable view gets a listener that forwards to onViewClick, and the view is also kept in a
 * field so unbind can detach it. unbind may run only once; after it, the activity's view fields
 * are null.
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

public class MyGuardActivity_ViewBinding implements Unbinder {
  private MyGuardActivity target;

  private View tvMyGuardView;

  private View tvGuardMeView;

  private View backView;

  private View customerView;

  @UiThread
  public MyGuardActivity_ViewBinding(MyGuardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGuardActivity_ViewBinding(final MyGuardActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.header_title_txt, "field 'titleTv'",
        AppCompatTextView.class);
    // tvMyGuard is bound to the same view that receives the click listener, so the label itself is
    // the tap target whose id onViewClick matches against vMyGuard.
    view = Utils.findRequiredView(source, R.id.vMyGuard, "field 'tvMyGuard' and method 'onViewClick'");
    target.tvMyGuard = Utils.castView(view, R.id.vMyGuard, "field 'tvMyGuard'", AppCompatTextView.class);
    tvMyGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vGuardMe, "field 'tvGuardMe' and method 'onViewClick'");
    target.tvGuardMe = Utils.castView(view, R.id.vGuardMe, "field 'tvGuardMe'", AppCompatTextView.class);
    tvGuardMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.propsVprPager = Utils.findRequiredViewAsType(source, R.id.propsVpr_pager, "field 'propsVprPager'", NoScrollViewPager.class);
    target.tvRightBottom = Utils.findRequiredViewAsType(source, R.id.tvRightBottom, "field 'tvRightBottom'", TextView.class);
    target.tvLeftBottom = Utils.findRequiredViewAsType(source, R.id.tvLeftBottom, "field 'tvLeftBottom'", TextView.class);
    // The back view and the header image view have no field in the activity. Only this binding
    // holds them, so that their listeners can be cleared later.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.header_img, "method 'onViewClick'");
    customerView = view;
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
    MyGuardActivity target = this.target;
    // The target reference doubles as the bound flag. A second unbind finds it null and throws
    // rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tvMyGuard = null;
    target.tvGuardMe = null;
    target.propsVprPager = null;
    target.tvRightBottom = null;
    target.tvLeftBottom = null;

    // Removing each listener drops the anonymous class that captured the final target, so these
    // views no longer refer back to the activity.
    tvMyGuardView.setOnClickListener(null);
    tvMyGuardView = null;
    tvGuardMeView.setOnClickListener(null);
    tvGuardMeView = null;
    backView.setOnClickListener(null);
    backView = null;
    customerView.setOnClickListener(null);
    customerView = null;
  }
}
