/*
 * Connects the view fields and the back-button click of ExchangeRecordActivity to the inflated
 * layout, and undoes this on unbind. The constructor assigns glamourAccountTv, rv and freshLayout
 * from source by resource id and class, then registers a debouncing click listener on back_iv that
 * calls onViewClicked. unbind nulls these fields again and removes the listener.
 */
package os.imlive.main.ui.me.income.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class ExchangeRecordActivity_ViewBinding implements Unbinder {
    private ExchangeRecordActivity target;

    /**
     * Kept so that unbind can remove the listener.
     */
    private View backView;

    @UiThread
    public ExchangeRecordActivity_ViewBinding(ExchangeRecordActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeRecordActivity_ViewBinding(final ExchangeRecordActivity target, View source) {
        this.target = target;

        View view;
        target.glamourAccountTv = Utils.findRequiredViewAsType(source, R.id.glamour_account_tv, "field 'glamourAccountTv'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.freshLayout = Utils.findRequiredViewAsType(source, R.id.fresh_layout, "field 'freshLayout'", SmartRefreshLayout.class);

        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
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
        ExchangeRecordActivity target = this.target;
        // A second unbind throws, because target was nulled by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.glamourAccountTv = null;
        target.rv = null;
        target.freshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
