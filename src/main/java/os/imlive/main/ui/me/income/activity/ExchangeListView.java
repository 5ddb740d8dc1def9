/*
 * A LinearLayout that inflates a glamour balance label and a divided list of exchange items into
 * itself. Nothing works until init is called with the owning ExchangeListActivity, which binds the
 * views and creates the adapter. Taps on an item's exchange button are handed back to that
 * activity's showExchangeDialog.
 */
package os.imlive.main.ui.me.income.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.ExchangeItemInfo;
import os.imlive.main.ui.me.income.adapter.ExchangeAdapter;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.util.NumberFormater;

public class ExchangeListView extends LinearLayout {
    @BindView(R.id.tv_exchange_account)
    TextView glamourAccountTv;
    @BindView(R.id.rv)
    RecyclerView rv;
    private ExchangeAdapter exchangeAdapter;
    /**
     * Receives the confirmation request for each tapped item; set only in init.
     */
    private ExchangeListActivity exchangeListActivity;

    public ExchangeListView(Context context) {
        super(context);
    }


    public ExchangeListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(ExchangeListActivity context, Typeface typeface) {
        exchangeListActivity = context;
        // Passing this as root attaches the layout to this view, so the returned view is this view
        // and the binding below targets it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_exchange_list, this);
        ButterKnife.bind(view);
        glamourAccountTv.setTypeface(typeface);
        exchangeAdapter = new ExchangeAdapter(context);
        exchangeAdapter.addChildClickViewIds(R.id.tv_exchange);
        exchangeAdapter.setOnItemChildClickListener((a, view1, p) -> {
            // The item is looked up by position at tap time, so it matches the adapter's current
            // list.
            ExchangeItemInfo exchangeItemInfo = exchangeAdapter.getItem(p);
            exchangeListActivity.showExchangeDialog(exchangeItemInfo);
        });
        MyItemDecoration myItemDecoration = new MyItemDecoration(context, 1);
        myItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.bg_grey_gradient_divider));
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.addItemDecoration(myItemDecoration);
        rv.setAdapter(exchangeAdapter);
    }

    /**
     * This setter and the two below rely on fields that exist only after init.
     */
    public void setGlamour(long glamour) {
        glamourAccountTv.setText(NumberFormater.format(glamour));
    }

    public void setGlamourFloat(float glamour) {
        // The int cast truncates toward zero, so 12.9 shows as 12, and values outside int range
        // clamp to the int limits.
        glamourAccountTv.setText(NumberFormater.format((int) glamour) + "");
    }

    public void setNewData(List<ExchangeItemInfo> exchangeItemInfoList) {
        exchangeAdapter.setList(exchangeItemInfoList);
    }
}
