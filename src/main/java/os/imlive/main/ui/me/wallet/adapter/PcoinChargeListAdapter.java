/*
 * Builds the selectable recharge cards for the Pcoin screen in the same way as ChargeListAdapter,
 * but with its own row layout. The main amount goes through
 * NumberFormater.countFormatOneHundredThousand, while the bonus still uses countFormat.
 * selectIndex is the shared state: a tap records the position, notifies the PaySelectListener, and
 * a full refresh leaves exactly one card highlighted. The typeface and the two strings are loaded
 * once and reused on every bind.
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

public class PcoinChargeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ChargeItemInfo> chargeItemInfoList;
    private PaySelectListener paySelectListener;
    private LayoutInflater layoutInflater;
    /**
     * Starts at -1, which no position matches, so nothing is highlighted at first.
     */
    private int selectIndex = -1;


    private Typeface mTypeface;
    private String unit;
    private String send;

    public PcoinChargeListAdapter(List<ChargeItemInfo> chargeItemInfoList, Context context, Typeface mTypeface, PaySelectListener paySelectListener) {
        this.chargeItemInfoList = chargeItemInfoList;
        this.paySelectListener = paySelectListener;
        layoutInflater = LayoutInflater.from(context);
        this.mTypeface = mTypeface;

        // Read once in the constructor. send begins the bonus line and unit ends its amount.
        unit = context.getResources().getString(R.string.charge_list_unit);
        send = context.getResources().getString(R.string.charge_list_send);
    }

    @Override
    public int getItemCount() {
        return chargeItemInfoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast is valid because onCreateViewHolder only creates ChargeViewHolder.
        ChargeViewHolder viewHolder = (ChargeViewHolder) holder;
        ChargeItemInfo chargeItemInfo = chargeItemInfoList.get(position);
        // All four views are set in both branches, so recycled holders lose stale selection. With
        // selectIndex 0, only the first card is selected.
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
        // A price of 12 is shown as the U+FFE5 fullwidth currency sign followed by 12.
        viewHolder.moneyTv.setText("\uffe5" + chargeItemInfo.getPrice());
        // This formatter differs from the one ChargeListAdapter uses for the main amount, and it
        // fills both the number view and the unit view.
        NumberFormater.countFormatOneHundredThousand(chargeItemInfo.getAmount(), viewHolder.diamondTv, viewHolder.unitTv);

        // A bonus greater than zero shows the send text plus the countFormat result with unit.
        // Zero hides the line with GONE.
        if (chargeItemInfo.getAwardAmount() > 0) {
            viewHolder.sendDiamondTv.setVisibility(View.VISIBLE);
            viewHolder.sendDiamondTv.setText(send + NumberFormater.countFormat(chargeItemInfo.getAwardAmount(), unit));
        } else {
            viewHolder.sendDiamondTv.setVisibility(View.GONE);
        }

        viewHolder.diamondTv.setTypeface(mTypeface);
        viewHolder.unitTv.setTypeface(mTypeface);

        // Captures this bind's position and item. A tap on row 1 stores 1, reports row 1 when a
        // listener exists, and notifyDataSetChanged redraws every card so only row 1 stays
        // selected.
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
        View view = layoutInflater.inflate(R.layout.item_pcoin_charge_list, parent, false);
        return new ChargeViewHolder(view);
    }

    /**
     * The annotated fields are assigned by ButterKnife.bind through the
     * PcoinChargeListAdapter$ChargeViewHolder_ViewBinding class.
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
     * Receives the tapped position and item before the list is redrawn.
     */
    public interface PaySelectListener {
        void itemSelected(int position, ChargeItemInfo chargeItemInfo);
    }

    /**
     * Swaps the list and redraws everything; the stored selection index is kept.
     */
    public void setChargeItemInfoList(List<ChargeItemInfo> chargeItemInfoList) {
        this.chargeItemInfoList = chargeItemInfoList;
        notifyDataSetChanged();
    }

    /**
     * Only stores the index; rows reflect it the next time they are bound.
     */
    public void setSelectIndex(int position) {
        this.selectIndex = position;
    }
}
