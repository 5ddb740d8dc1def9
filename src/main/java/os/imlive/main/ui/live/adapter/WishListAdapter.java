/*
 * Renders wish-list items with the gift name, gift icon, repay method and quantity. The isAnchor
 * flag is fixed at construction: anchors see the title hidden and only the target amount, while
 * other users see the title and a sent/target count.
 */
package os.imlive.main.ui.live.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.loader.ImageLoader;

public class WishListAdapter extends BaseQuickAdapter<WishListInfo.WishListItem, BaseViewHolder> {

    private boolean isAnchor;

    public WishListAdapter(boolean isAnchor) {
        super(R.layout.layout_item_current_wishlist);
        this.isAnchor = isAnchor;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WishListInfo.WishListItem item) {
        int position = getData().indexOf(item);
        AppCompatTextView tvNameTitle = helper.getView(R.id.tvNameTitle);
        TextView tvNum = helper.getView(R.id.tvNum);
        TextView tvRepyModelTitle = helper.getView(R.id.tvRepyModelTitle);
        TextView tvNameContent = helper.getView(R.id.tvNameContent);
        AppCompatImageView ivLeft = helper.getView(R.id.ivLeft);

        tvNameTitle.setVisibility(isAnchor?View.GONE:View.VISIBLE);

        // With amount 10 and sendAmount 3, an anchor sees 数量：10 and other users see 数量：3/10.
        tvNum.setText("数量："+(isAnchor?item.getAmount()+"":item.getSendAmount()+"/"+item.getAmount()));
        tvRepyModelTitle.setText("回报方式："+(item.getRepayName()));
        tvNameContent.setText(item.getGiftName());
        ImageLoader.load(getContext(),item.getGiftUrl(),ivLeft);

    }

}
