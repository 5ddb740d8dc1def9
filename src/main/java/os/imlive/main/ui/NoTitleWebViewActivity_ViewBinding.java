/*
 * Binds NoTitleWebViewActivity's view fields and click handlers to views found under a source
 * view, and undoes this in unbind. The constructor looks up each view by id, stores it in the
 * activity's field, and attaches debouncing click listeners for tv_close, error_retry and iv_back.
 * It keeps those three clickable views so unbind can detach their listeners; unbind also clears
 * the activity's view fields and works only once.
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

import os.imlive.main.R;
import os.imlive.main.ui.widget.LollipopFixedWebView;

public class NoTitleWebViewActivity_ViewBinding implements Unbinder {
    private NoTitleWebViewActivity target;

    private View tvCloseView;

    private View refreshView;

    private View backView;

    @UiThread
    public NoTitleWebViewActivity_ViewBinding(NoTitleWebViewActivity target) {
        // Uses the window's decor view as the source, so all ids are searched in the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoTitleWebViewActivity_ViewBinding(final NoTitleWebViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", LollipopFixedWebView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        target.empty_ll = Utils.findRequiredViewAsType(source, R.id.empty_ll, "field 'empty_ll'", ConstraintLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
        target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
        tvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // tv_close and error_retry both call onViewClicked(View), which switches on the
                // view id.
                target.onViewClicked(v);
            }
        });
        // retry button of the error page
        view = Utils.findRequiredView(source, R.id.error_retry, "method 'onViewClicked'");
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // iv_back calls the no-argument onViewClicked overload instead.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NoTitleWebViewActivity target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        // After this, webView is null in the activity, which its null checks on webView allow for.
        target.webView = null;
        target.title = null;
        target.empty_ll = null;
        target.ivClose = null;
        target.tvClose = null;

        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
