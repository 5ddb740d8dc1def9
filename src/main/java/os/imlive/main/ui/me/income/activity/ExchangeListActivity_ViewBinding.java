/*
 * Connects ExchangeListActivity's annotated fields and its click handler to the views of its
 * layout, and clears them again on unbind. The constructor finds each required view, casts it into
 * the matching field and keeps the four clickable views so unbind can detach their listeners.
 * Every listener forwards to onViewClicked, which tells the views apart by id.
 */
package os.imlive.main.ui.me.income.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ExchangeListActivity_ViewBinding implements Unbinder {
    private ExchangeListActivity target;

    /**
     * Kept only so unbind can detach the listener; the same holds for the three view fields below.
     */
    private View bannerView;

    private View dialogView;

    private View closeView;

    private View recordView;

    @UiThread
    public ExchangeListActivity_ViewBinding(ExchangeListActivity target) {
        // For an activity, view lookups start at its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeListActivity_ViewBinding(final ExchangeListActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a wrong type makes ButterKnife throw here, with the quoted field name
        // in the message.
        target.charmNumTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'charmNumTv'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_banner, "field 'bannerIv' and method 'onViewClicked'");
        target.bannerIv = Utils.castView(view, R.id.iv_banner, "field 'bannerIv'", ImageView.class);
        bannerView = view;
        // ButterKnife's debouncing listener drops a second click that arrives while one is still
        // being handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ci_close, "field 'dialogCL' and method 'onViewClicked'");
        target.dialogCL = Utils.castView(view, R.id.ci_close, "field 'dialogCL'", ConstraintLayout.class);
        dialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_close and tv_exchange_record have no field; they are bound only for their clicks.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exchange_record, "method 'onViewClicked'");
        recordView = view;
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
        ExchangeListActivity target = this.target;
        // A second unbind fails at once instead of running on fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.charmNumTv = null;

        target.recyclerView = null;

        target.bannerIv = null;

        target.dialogCL = null;

        // Removing the listeners means the views no longer reach the activity through the
        // anonymous listener classes.
        bannerView.setOnClickListener(null);
        bannerView = null;
        dialogView.setOnClickListener(null);
        dialogView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        recordView.setOnClickListener(null);
        recordView = null;
    }
}
