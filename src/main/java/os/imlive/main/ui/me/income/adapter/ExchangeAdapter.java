/*
 * Renders each gold-exchange option as a row. The row shows the glamour cost with the glamour unit
 * appended, the gold amount on the exchange button, and a tv_bg view only for offers of at least
 * 10000 gold.
 */
package os.imlive.main.ui.me.income.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.ExchangeItemInfo;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.util.NumberFormater;

/**
 * 兑换金币的适配器
 */
public class ExchangeAdapter extends BaseQuickAdapter<ExchangeItemInfo, BaseViewHolder> {

    private String glamour;

    public ExchangeAdapter(Context context) {
        super(R.layout.item_exchange);
        // The unit is resolved once here rather than on every row bind.
        glamour = context.getResources().getString(R.string.text_header_glamor);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ExchangeItemInfo itemInfo) {
        TextView btnExchange = holder.getView(R.id.btn_exchange);
        TextView tvBg = holder.getView(R.id.tv_bg);
        // The typeface is set on every bind, because recycled rows may come from any position.
        ExtKt.setTypefaceDIN(btnExchange);
        ExtKt.setTypefaceDIN(tvBg);

        holder.setText(R.id.tv_pay, NumberFormater.countFormat(itemInfo.getGlamour(),false,true) + glamour);
        holder.setText(R.id.btn_exchange, NumberFormater.countFormat(itemInfo.getGold(),true,false));
        // The threshold is inclusive: 10000 gold shows tv_bg, and 9999 hides it.
        holder.setVisible(R.id.tv_bg,itemInfo.getGold() >= 10000L);
    }
}
