/*
 * Lists recharge packages as selectable cards. Each row shows its price behind a currency sign,
 * the amount split by NumberFormater into a number and a unit, and an optional bonus line.
 * selectIndex is the only shared state: a tap stores the row's position, tells the
 * PaySelectListener, and rebinds every row so exactly one card looks selected.
 * setChargeItemInfoList swaps the data and refreshes all rows, while setSelectIndex only stores a
 * position that appears on the next bind.
 */
package os.imlive.main.ui.me.wallet.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import os.imlive.main.R;

import os.imlive.main.data.model.ChargeItemInfo;
import os.imlive.main.util.NumberFormater;

public class ChargeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ChargeItemInfo> chargeItemInfoList;
    private PaySelectListener paySelectListener;
    private LayoutInflater layoutInflater;
    /**
     * -1 matches no position, so no card is selected until a tap or a call to setSelectIndex.
     */
    private int selectIndex = -1;


    private Typeface mTypeface;
    private String unit;
    private String send;

    public ChargeListAdapter(List<ChargeItemInfo> chargeItemInfoList, Context context, Typeface mTypeface, PaySelectListener paySelectListener) {
        this.chargeItemInfoList = chargeItemInfoList;
        this.paySelectListener = paySelectListener;
        layoutInflater = LayoutInflater.from(context);
        this.mTypeface = mTypeface;

        // Both strings are read once here rather than on every bind. send starts the bonus line
        // and unit follows the bonus amount.
        unit = context.getResources().getString(R.string.charge_list_unit);
        send = context.getResources().getString(R.string.charge_list_send);
    }

    @Override
    public int getItemCount() {
        return chargeItemInfoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates ChargeViewHolder.
        ChargeViewHolder viewHolder = (ChargeViewHolder) holder;
        ChargeItemInfo chargeItemInfo = chargeItemInfoList.get(position);
        // Both branches set all four views, so a recycled holder never keeps another row's
        // selection. With selectIndex 2, only row 2 is drawn selected.
        if (position == selectIndex) {
            viewHolder.bodyRl.setSelected(true);
            viewHolder.diamondTv.setSelected(true);
            viewHolder.moneyTv.setSelected(true);
            viewHolder.unitTv.setSelected(true);
        } else {
            viewHolder.bodyRl.setSelected(false);
            viewHolder.diamondTv.setSelected(false);
            viewHolder.moneyTv.setSelected(false);
            viewHolder.unitTv.setSelected(false);
        }
        // The price is prefixed with the U+FFE5 fullwidth currency sign, so a price of 30 shows as
        // that sign followed by 30.
        viewHolder.moneyTv.setText("\uffe5" + chargeItemInfo.getPrice());
        // NumberFormater writes into diamondTv and unitTv itself, which lets the number and its
        // unit be styled separately.
        NumberFormater.countFormat(chargeItemInfo.getAmount(), viewHolder.diamondTv, viewHolder.unitTv);

        // The bonus line appears only for a positive award amount; zero or less hides it with
        // GONE. An award of 100 shows send, then 100 formatted by countFormat with unit.
        if (chargeItemInfo.getAwardAmount() > 0) {
            viewHolder.sendDiamondTv.setVisibility(View.VISIBLE);
            viewHolder.sendDiamondTv.setText(send + NumberFormater.countFormat(chargeItemInfo.getAwardAmount(), unit));
        } else {
            viewHolder.sendDiamondTv.setVisibility(View.GONE);
        }

        viewHolder.diamondTv.setTypeface(mTypeface);
        viewHolder.unitTv.setTypeface(mTypeface);

        // The listener captures this bind's position and item. Tapping row 3 sets selectIndex to 3
        // and reports row 3 if a listener was given. notifyDataSetChanged then rebinds every row,
        // which clears the old highlight and marks row 3.
        viewHolder.bodyRl.setOnClickListener(view -> {
            selectIndex = position;
            if (paySelectListener != null) {
                paySelectListener.itemSelected(position, chargeItemInfo);
            }
            notifyDataSetChanged();
        });


    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_charge_list, parent, false);
        return new ChargeViewHolder(view);
    }

    /**
     * Static holder whose annotated fields are filled by ButterKnife.bind through the
     * ChargeListAdapter$ChargeViewHolder_ViewBinding class.
     */
    public static class ChargeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.diamond_tv)
        AppCompatTextView diamondTv;
        @BindView(R.id.unit_tv)
        AppCompatTextView unitTv;
        @BindView(R.id.money_tv)
        AppCompatTextView moneyTv;
        @BindView(R.id.send_diamond_tv)
        AppCompatTextView sendDiamondTv;
        @BindView(R.id.body_rl)
        RelativeLayout bodyRl;

        public ChargeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Runs on each tap, before the list refreshes, with the tapped position and its item.
     */
    public interface PaySelectListener {
        void itemSelected(int position, ChargeItemInfo chargeItemInfo);
    }

    /**
     * Replaces the list and refreshes every row. selectIndex is kept, so the same position stays
     * highlighted in the new data.
     */
    public void setChargeItemInfoList(List<ChargeItemInfo> chargeItemInfoList) {
        this.chargeItemInfoList = chargeItemInfoList;
        notifyDataSetChanged();
    }

    /**
     * Triggers no refresh; the new index shows once rows are bound again.
     */
    public void setSelectIndex(int position) {
        this.selectIndex = position;
    }
}
