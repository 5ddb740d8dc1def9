/*
 * ButterKnife view binding for ShareDialog. It finds the four share buttons and gives each one a
 * debounced click listener that calls ShareDialog.onClick. unbind detaches those listeners and
 * drops its references to the views.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View shareType1View;

  private View shareType2View;

  private View shareType4View;

  private View shareType5View;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so the layout must contain all four share_type ids or binding
    // fails.
    view = Utils.findRequiredView(source, R.id.share_type_1, "method 'onClick'");
    shareType1View = view;
    // All four listeners go to the same onClick, which picks the share type from the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_type_2, "method 'onClick'");
    shareType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_type_4, "method 'onClick'");
    shareType4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_type_5, "method 'onClick'");
    shareType5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Clearing the listeners stops the buttons from reaching the dialog once its view is
    // destroyed.
    shareType1View.setOnClickListener(null);
    shareType1View = null;
    shareType2View.setOnClickListener(null);
    shareType2View = null;
    shareType4View.setOnClickListener(null);
    shareType4View = null;
    shareType5View.setOnClickListener(null);
    shareType5View = null;
  }
}
