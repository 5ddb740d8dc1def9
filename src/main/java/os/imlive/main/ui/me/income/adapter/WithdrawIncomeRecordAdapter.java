/*
 * One adapter serves both record tabs. tabIndex 0 renders withdrawal rows as the withdrawal label,
 * the money and the yuan unit. Any other index renders received rows with a glamour amount, taken
 * from the guild score once setFamily(true) has been called. All labels are resolved once in the
 * constructor.
 */
package os.imlive.main.ui.me.income.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.WithdrawIncomeRecordInfo;

/**
 * 收入和提现记录
 */
public class WithdrawIncomeRecordAdapter extends BaseQuickAdapter<WithdrawIncomeRecordInfo, BaseViewHolder> {

    /**
     * tabIndex 0 提现记录
     */
    private int tabIndex;
    private String glamour;
    private String unit;
    private String withdraw;
    private String receive;
    /**
     * Defaults to false. Changing it does not redraw rows that are already bound; they update only
     * when rebound.
     */
    private boolean isFamily;
    public WithdrawIncomeRecordAdapter(Context context,int tabIndex) {
        super(R.layout.item_withdraw_income_record);
        this.tabIndex = tabIndex;
        glamour = context.getResources().getString(R.string.text_header_glamor);
        unit = context.getResources().getString(R.string.text_yuan);
        withdraw = context.getResources().getString(R.string.text_withdrawal);
        receive = context.getResources().getString(R.string.text_received_tip);
    }

    public void setFamily(boolean family) {
        isFamily = family;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, WithdrawIncomeRecordInfo recordInfo) {
        // The early return keeps withdrawal rows away from the family branch. Those rows also use
        // getTime, while received rows use getTimeString.
        if (tabIndex == 0){
            // A money value of 50 gives the withdrawal label, then "50", then the yuan unit.
            holder.setText(R.id.tv_desc,withdraw + recordInfo.getMoney() + unit);
            holder.setText(R.id.tv_time, recordInfo.getTime());
            return;
        }
        // Family rows show the guild score. For example, a guild score of 300 gives the received
        // label, then "300", then the glamour unit.
        if (isFamily){
            holder.setText(R.id.tv_desc,receive + recordInfo.getGuildScore() + glamour);
        }else {
            holder.setText(R.id.tv_desc,receive + recordInfo.getGlamour() + glamour);
        }
        holder.setText(R.id.tv_time,recordInfo.getTimeString());
    }
}
