/*
 * ButterKnife view binding for `AnchorUserMoreWebLayout`. It finds the web view and its frame in
 * the source view, assigns them to the layout's fields, and routes clicks from one more view to
 * `onViewClicked`. `unbind` clears the fields and that view's listener.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.RoundLolliWebView;

public final class AnchorUserMoreWebLayout_ViewBinding implements Unbinder {
    private AnchorUserMoreWebLayout target;

    private View viewRelMoreLayout;

    @UiThread
    public AnchorUserMoreWebLayout_ViewBinding(AnchorUserMoreWebLayout target) {
        // The layout itself is the root of the view tree, so it serves as both target and source.
        this(target, target);
    }

    @UiThread
    public AnchorUserMoreWebLayout_ViewBinding(AnchorUserMoreWebLayout target, View source) {
        this.target = target;

        target.webView = Utils.findOptionalViewAsType(source, R.id.webView, "field 'webView'", RoundLolliWebView.class);
        target.mFlWebView = Utils.findOptionalViewAsType(source, R.id.fl_web_view, "field 'mFlWebView'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rel_more_layout, "method 'onViewClicked'");
        // The clicked view is kept only so unbind can remove its listener.
        viewRelMoreLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AnchorUserMoreWebLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.mFlWebView = null;

        viewRelMoreLayout.setOnClickListener(null);
        viewRelMoreLayout = null;
    }
}
