/*
 * Binds one row per user in a list for picking room admins. Each row shows an avatar, a shortened
 * nickname, an add or added button, and a horizontal strip of the user's labels. Each bind creates
 * a fresh LabelInfoAdapter and layout manager for the row's nested RecyclerView, so a recycled row
 * never keeps the previous user's labels.
 */
package os.imlive.main.ui.me.info.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.RoomFollowFansInfo;

public class RoomAddAdminAdapter extends BaseQuickAdapter<RoomFollowFansInfo, BaseViewHolder> {

    public RoomAddAdminAdapter() {
        super(R.layout.layout_room_followfans_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RoomFollowFansInfo info) {
        CircleImageView ivAvatar = helper.getView(R.id.ivAvatar);
        TextView tvNickName = (AppCompatTextView) helper.getView(R.id.tvNickName);
        AppCompatTextView add_fl = helper.getView(R.id.add_fl);
        RecyclerView label_rv = helper.getView(R.id.label_rv);

        // A missing avatar url falls back to the default head image instead of calling the loader.
        if (!TextUtils.isEmpty(info.getAvatarUrl())) {
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), info.getAvatarUrl(), ivAvatar);
        } else {
            ivAvatar.setImageResource(R.mipmap.ic_head_default);
        }

        // Nicknames longer than 8 characters are cut to their first 8 plus "...", so a
        // 10-character name shows 8 characters and the ellipsis. A null or empty name shows "".
        tvNickName.setText(
                TextUtils.isEmpty(info.getNickname()) ?
                        "" : info.getNickname().length() > 8
                        ? info.getNickname().substring(0, 8) + "..."
                        : info.getNickname()
        );

        List<LabelInfo> labelInfos = info.getLabelList();

        // A null label list becomes an empty one, so addData gets a list and the strip renders
        // nothing.
        if (labelInfos == null) {
            labelInfos = new ArrayList<>();
        }

        // addSign 1 shows the green "已添加" (added) state; any other value shows the yellow "添加"
        // (add) button.
        if (info.getAddSign() == 1) {
            add_fl.setText("已添加");
            add_fl.setBackgroundResource(R.drawable.bg_green_btn);
        } else {
            add_fl.setText("添加");
            add_fl.setBackgroundResource(R.drawable.bg_yellow_btn);
        }

        BaseQuickAdapter<LabelInfo, BaseViewHolder> infoAdapter = new LabelInfoAdapter(getContext());
        infoAdapter.addData(labelInfos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        label_rv.setLayoutManager(linearLayoutManager);
        label_rv.setAdapter(infoAdapter);

    }
}
