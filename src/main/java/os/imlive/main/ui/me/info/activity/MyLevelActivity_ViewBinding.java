/*
 * Binds MyLevelActivity's icon, tab strip and pager fields, and routes back-button clicks to
 * onViewClicked. When only the activity is given, it searches the window's decor view. unbind
 * clears those fields and the listener, and throws if it is called a second time.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.main.R;

public class MyLevelActivity_ViewBinding implements Unbinder {
  private MyLevelActivity target;

  private View backView;

  @UiThread
  public MyLevelActivity_ViewBinding(MyLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLevelActivity_ViewBinding(final MyLevelActivity target, View source) {
    this.target = target;

    View view;
    target.levelTypeImg = Utils.findRequiredViewAsType(source, R.id.level_type_img, "field 'levelTypeImg'", AppCompatImageView.class);
    target.levelSlTab = Utils.findRequiredViewAsType(source, R.id.level_sl_tab, "field 'levelSlTab'", SlidingScaleTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    // The back view has no field in the activity. It is kept here only so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelTypeImg = null;
    target.levelSlTab = null;
    target.viewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
