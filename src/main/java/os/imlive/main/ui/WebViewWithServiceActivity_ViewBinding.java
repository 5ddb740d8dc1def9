/*
 * Connects the activity's annotated fields and click handlers to the views of its layout, in the
 * ButterKnife style. The constructor looks up each required view in the source view, assigns the
 * fields, and attaches debouncing click listeners that forward to the activity's two onViewClicked
 * overloads. unbind reverses this by clearing the fields and listeners, and may run only once.
 */
package os.imlive.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.ui.widget.LollipopFixedWebView;

public class WebViewWithServiceActivity_ViewBinding implements Unbinder {
  private WebViewWithServiceActivity target;

  private View backView;

  private View refreshView;

  private View tvCloseView;

  @UiThread
  public WebViewWithServiceActivity_ViewBinding(WebViewWithServiceActivity target) {
    // With no source view given, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewWithServiceActivity_ViewBinding(final WebViewWithServiceActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so a layout
    // change shows up here at bind time.
    target.titleTv = Utils.findRequiredViewAsType(source,os.imlive.main.R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    target.webView = Utils.findRequiredViewAsType(source,os.imlive.main.R.id.web_view, "field 'webView'", LollipopFixedWebView.class);
    target.title = Utils.findRequiredViewAsType(source,os.imlive.main.R.id.title, "field 'title'", RelativeLayout.class);
    target.btService = Utils.findRequiredViewAsType(source,os.imlive.main.R.id.btService, "field 'btService'", ImageView.class);
    target.empty_ll = Utils.findRequiredViewAsType(source,os.imlive.main.R.id.empty_ll, "field 'empty_ll'", ConstraintLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source,os.imlive.main.R.id.ivClose, "field 'ivClose'", ImageView.class);
    // tvClose is both a field and a click target, so the plain view is looked up once and then
    // cast.
    view = Utils.findRequiredView(source,os.imlive.main.R.id.tvClose, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, os.imlive.main.R.id.tvClose, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivRefresh and ivBack have no fields; their views are kept only so unbind can detach the
    // listeners.
    view = Utils.findRequiredView(source,os.imlive.main.R.id.ivRefresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source,os.imlive.main.R.id.ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back icon calls the no-argument overload, which routes to onBackPressed.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewWithServiceActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.webView = null;
    target.title = null;
    target.btService = null;
    target.empty_ll = null;
    target.ivClose = null;
    target.tvClose = null;

    // Listeners are removed so the views no longer hold the activity through their captured
    // target.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
