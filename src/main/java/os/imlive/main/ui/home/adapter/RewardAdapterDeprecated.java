/*
 * Shows up to five reward records as rows with sender name, gift icon and a two-part message text.
 * Built on the framework's DeprecatedBaseQuickAdapter, whose convert receives the item, the holder
 * and the parent and item positions. A null item hides the row background instead of filling it.
 */
package os.imlive.main.ui.home.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.List;

import os.imlive.framework.adapter.DeprecatedBaseQuickAdapter;
import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.framework.utils.RxTextUtils;
import os.imlive.main.R;
import os.imlive.main.data.model.WonderfulDynamicModel;

public class RewardAdapterDeprecated extends DeprecatedBaseQuickAdapter<WonderfulDynamicModel.RewardRecordListBean> {
    /**
     * Holds the message view of the row bound last; it is reassigned on every convert.
     */
    private AppCompatTextView mRewardMessage;

    public RewardAdapterDeprecated(@Nullable List<WonderfulDynamicModel.RewardRecordListBean> data) {
        super(data);
    }

    @Override
    public int getItemCount() {
        // Caps the count at five, so records after the fifth in mDatas are never bound.
        if (mDatas.size() > 5) {
            return 5;
        } else return mDatas.size();
    }

    @Override
    public Object getLayoutId(int viewType) {
        return R.layout.item_wonderful_stream;
    }

    @Override
    public void convert(WonderfulDynamicModel.RewardRecordListBean item, RxViewHolder holder, int parentPos, int position) {

        if (item != null) {
            holder.setVisible(R.id.ll_main_bg, true);
            holder.bindText(R.id.tv_sendUserName, item.getSendUserName());
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                holder.loadImage(mContext, R.id.iv_gift, item.getIconUrl());
            }
            mRewardMessage = holder.getView(R.id.tv_reward_message);
            // Splits the text after its fourth character: the first four characters start the
            // builder, the rest is appended, then the colour is set. Text shorter than four
            // characters goes whole into the builder and nothing is appended.
            String textX = item.getTextX();
            int split = Math.min(4, textX.length());
            RxTextUtils.getBuilder(textX.substring(0, split)).append(textX.substring(split)).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_ff4c4c)).into(mRewardMessage);

        } else {
            holder.setGone(R.id.ll_main_bg, false);
        }

    }
}
