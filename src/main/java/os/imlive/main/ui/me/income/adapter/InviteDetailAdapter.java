/*
 * Binds invite-detail records to rows showing name, short id, time and a circular avatar.
 * default_album is passed to the image loader as the default image.
 */
package os.imlive.main.ui.me.income.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.InviteDetailRecordInfo;
import os.imlive.main.loader.ImageLoader;

/**
 * 邀请明细
 */
public class InviteDetailAdapter extends BaseQuickAdapter<InviteDetailRecordInfo, BaseViewHolder> {

    public InviteDetailAdapter() {
        super(R.layout.item_invite_detail);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, InviteDetailRecordInfo detailRecordInfo) {
        AppCompatImageView ivAvatar = holder.getView(R.id.iv_head);
        holder.setText(R.id.tv_name, detailRecordInfo.getName());
        // A short id of 12345 displays as "ID:12345".
        holder.setText(R.id.tv_shortId, "ID:" + detailRecordInfo.getShortId());
        holder.setText(R.id.tv_time_2, detailRecordInfo.getTime());
        // Uses the adapter's context and the row's iv_head view for the circular avatar load.
        ImageLoader.loadCircle(getContext(), detailRecordInfo.getHead(), ivAvatar, R.drawable.default_album);
    }
}
