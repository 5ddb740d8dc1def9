/*
 * Fills ExchangeListView's balance label and list fields from its inflated layout and clears them
 * on unbind; it sets no click listeners.
 */
package os.imlive.main.ui.me.income.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class ExchangeListView_ViewBinding implements Unbinder {
    private ExchangeListView target;

    @UiThread
    public ExchangeListView_ViewBinding(ExchangeListView target) {
        // A view binds to itself, so it is both target and source, which matches
        // ButterKnife.bind(view) in init.
        this(target, target);
    }

    @UiThread
    public ExchangeListView_ViewBinding(ExchangeListView target, View source) {
        this.target = target;

        target.glamourAccountTv = Utils.findRequiredViewAsType(source, R.id.tv_exchange_account, "field 'glamourAccountTv'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeListView target = this.target;
        // Calling unbind twice throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.glamourAccountTv = null;
        target.rv = null;
    }
}
