/*
 * Fills rows of item_rv_anchor_set_wish from WishListInfo.WishListItem entries. The
 * BaseQuickAdapter base inflates the layout and calls convert for each visible item, which writes
 * the repay text, gift name, gift image and amount.
 */
package os.imlive.main.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.WishListInfo;
import os.imlive.main.loader.ImageLoader;

public class AnchorSetWishListAdapter extends BaseQuickAdapter<WishListInfo.WishListItem, BaseViewHolder> {
    /**
     * The row layout is fixed here; the items are supplied later through the base class's data
     * methods.
     */
    public AnchorSetWishListAdapter() {
        super(R.layout.item_rv_anchor_set_wish);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, WishListInfo.WishListItem diamondGoods) {
        getData().indexOf(diamondGoods);
        AppCompatImageView img_avatar = (AppCompatImageView) holder.getView(R.id.img_wish_avatar);
        AppCompatTextView tv_num = (AppCompatTextView) holder.getView(R.id.tv_num);
        AppCompatTextView tv_repay = (AppCompatTextView) holder.getView(R.id.tv_repay);
        AppCompatTextView tv_gift_name = (AppCompatTextView) holder.getView(R.id.tv_gift_name);
        AppCompatImageView ic_gift = (AppCompatImageView) holder.getView(R.id.ic_gift);


        // The labels are fixed text joined to the item's values by string concatenation, so a null
        // repay name or gift name appears as the word null after the prefix.
        tv_repay.setText("报答方式："+diamondGoods.getRepayName());
        tv_gift_name.setText(diamondGoods.getGiftName());
        ImageLoader.load(getContext(),diamondGoods.getGiftUrl(),ic_gift);
        tv_num.setText("数量："+diamondGoods.getAmount());

    }
}
