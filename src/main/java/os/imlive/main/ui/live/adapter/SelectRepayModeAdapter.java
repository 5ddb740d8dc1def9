/*
 * Lists the repayment options from RepayInfo, showing each name and marking the one whose id
 * equals selectRepayModeId.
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
import os.imlive.main.data.model.RepayInfo;

public class SelectRepayModeAdapter extends BaseQuickAdapter<RepayInfo, BaseViewHolder> {
    private FragmentActivity context;
    /**
     * Defaults to 0, so any item with id 0 is checked until a selection is set.
     * setSelectRepayModeId only stores the id, and rows update when the caller next rebinds them.
     */
    private int selectRepayModeId;

    public SelectRepayModeAdapter(FragmentActivity context) {
        super(R.layout.item_select_repay_mode);
        this.context = context;
    }

    public void setSelectRepayModeId(int selectRepayModeId) {
        this.selectRepayModeId = selectRepayModeId;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RepayInfo item) {
        AppCompatTextView textView2 = helper.getView(R.id.tv_repay_name);
        AppCompatImageView imageView = helper.getView(R.id.iv_select);
        // Visibility is set in both branches so recycled rows never keep a mark from another
        // option.
        if (selectRepayModeId == item.getId()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        textView2.setText(item.getRepayName());
    }
}
