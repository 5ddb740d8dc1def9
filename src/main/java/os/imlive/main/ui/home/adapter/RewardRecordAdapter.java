/*
 * Binds reward records into rows showing sender name, a two-part message and a gift icon, using
 * the same layout and text split as RewardAdapterDeprecated but on BaseQuickAdapter and with no
 * cap on the row count.
 */
package os.imlive.main.ui.home.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.framework.utils.RxTextUtils;
import os.imlive.main.R;
import os.imlive.main.data.model.WonderfulDynamicModel;

public class RewardRecordAdapter extends BaseQuickAdapter<WonderfulDynamicModel.RewardRecordListBean, RxViewHolder> {

    public RewardRecordAdapter(@Nullable List<WonderfulDynamicModel.RewardRecordListBean> data) {
        super(R.layout.item_wonderful_stream, data);
    }

    @Override
    public void convert(@NonNull RxViewHolder helper, WonderfulDynamicModel.RewardRecordListBean item) {
        if (item != null) {
            helper.setVisible(R.id.ll_main_bg, true);
            helper.bindText(R.id.tv_sendUserName, item.getSendUserName());

            AppCompatTextView mRewardMessage = helper.getView(R.id.tv_reward_message);
            // The first four characters and the remainder are joined through the builder before
            // the colour is applied; a shorter text goes whole into the builder.
            String textX = item.getTextX();
            int split = Math.min(4, textX.length());
            RxTextUtils.getBuilder(textX.substring(0, split))
                    .append(textX.substring(split))
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_ff4c4c))
                    .into(mRewardMessage);

            // The gift icon is loaded through the holder with the adapter's context, and only when
            // the record has a URL.
            if (!TextUtils.isEmpty(item.getIconUrl())) {
                helper.loadImage(getContext(), R.id.iv_gift, item.getIconUrl());
            }
        } else {
            helper.setGone(R.id.ll_main_bg, false);
        }
    }
}
