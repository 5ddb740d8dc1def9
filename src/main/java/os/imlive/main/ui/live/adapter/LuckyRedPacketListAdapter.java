/*
 * Lists lucky red packet rewards, one row per winner, with nickname, amount text and avatar. The
 * avatar is loaded as a circle, or replaced by a default image when its URL is empty. A footer
 * text view appears only on the last row, and only when the list holds more than seven rewards.
 */
package os.imlive.main.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.LiveRedPacketRewardInfo;
import os.imlive.main.loader.ImageLoader;

public class LuckyRedPacketListAdapter extends BaseQuickAdapter<LiveRedPacketRewardInfo, BaseViewHolder> {
    public LuckyRedPacketListAdapter() {
        super(R.layout.item_lucky_red_packet_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveRedPacketRewardInfo item) {
        // The position comes from indexOf, which finds the first equal item, so duplicate equal
        // rewards all get the index of the first one.
        int position = getData().indexOf(item);
        AppCompatTextView tvConst = helper.getView(R.id.tv_const);
        // Example: with 8 rewards, the row at position 7 shows the footer; with 7 rewards, no row
        // does.
        if (getData().size() == (position + 1) && getData().size() > 7) {
            tvConst.setVisibility(View.VISIBLE);
        } else {
            tvConst.setVisibility(View.GONE);
        }

        AppCompatTextView tvNumber = helper.getView(R.id.tv_number);
        AppCompatTextView name = helper.getView(R.id.tv_name);
        AppCompatImageView ivAvatar = helper.getView(R.id.image_2);

        name.setText(item.getNickname());
        tvNumber.setText(item.getAmountStr());
        if (TextUtils.isEmpty(item.getAvatar())) {
            ivAvatar.setImageResource(R.mipmap.ic_guard_list_icon_civ);
        } else {
            ImageLoader.loadCircle(getContext(), item.getAvatar(), ivAvatar);
        }

    }
}
