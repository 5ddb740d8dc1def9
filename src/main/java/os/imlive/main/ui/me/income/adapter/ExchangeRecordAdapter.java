/*
 * Binds each gold-exchange record to a row showing its remark, amount and time.
 */
package os.imlive.main.ui.me.income.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.ExchangeRecordItemInfo;

/**
 * 兑换金币记录
 */
public class ExchangeRecordAdapter extends BaseQuickAdapter<ExchangeRecordItemInfo, BaseViewHolder> {

  private String glamour;
  private String unit;

  public ExchangeRecordAdapter(Context context) {
    super(R.layout.item_exchange_record);
    glamour = context.getResources().getString(R.string.text_header_glamor);
    unit = context.getResources().getString(R.string.text_unit);
  }

  @Override
  public void convert(@NonNull BaseViewHolder holder, ExchangeRecordItemInfo itemInfo) {
    // A null remark becomes empty text, so a recycled row never keeps the previous record's title.
    holder.setText(R.id.tv_title, itemInfo.getRemark() == null ? "" : itemInfo.getRemark());
    // Prefixing "" makes the amount a string, so the CharSequence overload of setText is chosen
    // and the number is never read as a resource id.
    holder.setText(R.id.btn_exchange, "" + itemInfo.getAmount());
    // A null time is shown as empty text, for the same recycling reason as the title.
    holder.setText(R.id.tv_time, itemInfo.getTime() != null ? itemInfo.getTime() : "");
  }
}
