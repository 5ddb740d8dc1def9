/*
 * Lists the gift quantity choices from GiftAmountInfo. Each row shows its amount and name, and a
 * check mark appears only on the row whose amount equals selectNumber.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.GiftAmountInfo;

public class SelectGiftNumberAdapter extends BaseQuickAdapter<GiftAmountInfo, BaseViewHolder> {
    private FragmentActivity context;
    /**
     * Starts at 0, so no row is checked unless some amount is 0. A new value shows only after the
     * caller refreshes the rows.
     */
    private int selectNumber;

    public SelectGiftNumberAdapter(FragmentActivity context) {
        super(R.layout.item_select_gift_number);
        this.context = context;
    }

    public void setSelectNumber(int selectNumber) {
        this.selectNumber = selectNumber;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GiftAmountInfo item) {
        AppCompatTextView textView2 = helper.getView(R.id.tv_amount_name);
        AppCompatTextView textView3 = helper.getView(R.id.tv_name);
        AppCompatImageView imageView = helper.getView(R.id.iv_select);
        // Both branches set visibility, so a reused row drops a stale check mark.
        if (selectNumber == item.getAmount()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Prefixing an empty string turns the amount into a String, so setText receives text
        // rather than a number.
        textView3.setText("" + item.getAmount());
        textView2.setText(item.getName());
    }
}
