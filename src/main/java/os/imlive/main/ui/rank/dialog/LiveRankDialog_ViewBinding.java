/*
 * Connects LiveRankDialog's five clickable views to its onViewClicked method when the dialog calls
 * ButterKnife.bind, and detaches them in unbind. It sets no fields on the dialog, which finds its
 * own views. It keeps the clickable views only so unbind can clear their listeners.
 */
package os.imlive.main.ui.rank.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LiveRankDialog_ViewBinding implements Unbinder {
  private LiveRankDialog target;

  private View dismissView;

  private View dayView;

  private View weekView;

  private View clickableView;

  private View ruleView;

  @UiThread
  public LiveRankDialog_ViewBinding(final LiveRankDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so all five views
    // must exist. Each DebouncingOnClickListener drops a repeat click that arrives before it
    // re-enables itself on the main thread. It passes the clicked view through so onViewClicked
    // can switch on its id.
    view = Utils.findRequiredView(source, 2131298652, "method 'onViewClicked'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298608, "method 'onViewClicked'");
    dayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298654, "method 'onViewClicked'");
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131298599, "method 'onViewClicked'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131300269, "method 'onViewClicked'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Clearing the listeners and references stops the views from holding
    // on to the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
    dayView.setOnClickListener(null);
    dayView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    clickableView.setOnClickListener(null);
    clickableView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
  }
}
