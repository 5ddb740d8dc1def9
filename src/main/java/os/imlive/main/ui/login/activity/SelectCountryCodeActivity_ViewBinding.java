/*
 * Binds the activity's list and letter bar fields and routes taps on the back arrow to
 * onViewClicked. The constructor looks up each required view from the given source and fails when
 * one is missing. unbind clears those fields and the click listener, and may run only once.
 */
package os.imlive.main.ui.login.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.MyLetterListView;

public class SelectCountryCodeActivity_ViewBinding implements Unbinder {
  private SelectCountryCodeActivity target;

  private View viewClicked;

  @UiThread
  public SelectCountryCodeActivity_ViewBinding(SelectCountryCodeActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCountryCodeActivity_ViewBinding(final SelectCountryCodeActivity target,
      View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.countryLetter = Utils.findRequiredViewAsType(source, R.id.country_letter, "field 'countryLetter'", MyLetterListView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewClicked = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCountryCodeActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.countryLetter = null;

    viewClicked.setOnClickListener(null);
    viewClicked = null;
  }
}
