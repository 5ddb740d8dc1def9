/*
 * Binds a ranking list of VoiceUserList rows. Each row shows a 1-based rank, the nickname, a
 * gender icon, a circular avatar, a horizontal list of labels and an optional arrow. The rank
 * number is coloured differently when the row's uuid matches the current user's uid.
 */
package os.imlive.main.ui.live.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.R;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.VoiceUserList;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;

/**
 * 连麦排行
 */
public class LianMaiRankAdapter extends BaseQuickAdapter<VoiceUserList, BaseViewHolder> {
    public LianMaiRankAdapter() {
        super(R.layout.item_voice_rank);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(@NotNull BaseViewHolder holder, VoiceUserList item) {
        AppCompatTextView tvRank = holder.getView(R.id.tv_rank);
        CircleImageView ivPic = holder.getView(R.id.iv_pic);
        AppCompatTextView tvName = holder.getView(R.id.tv_name);
        AppCompatImageView ivGender = holder.getView(R.id.iv_gender);
        RecyclerView rvTableList = holder.getView(R.id.rv_table_list);
        View view = holder.getView(R.id.iv_arrow);
        // The rank comes from the adapter position, not from the item, so position 0 shows "1";
        // the data must already be in rank order.
        tvRank.setText(String.valueOf(holder.getAdapterPosition() + 1));
        // The color_18ff98 colour applies only when the row's uuid equals UserManager's current
        // uid; every other row gets color_000000.
        tvRank.setTextColor(ContextCompat.getColor(getContext(), item.getUuid() == UserManager.getInstance().getMyUid() ? R.color.color_18ff98 : R.color.color_000000));
        tvName.setText(item.getNickname());
        // Only gender 1 gets the boy icon, and every other value gets the girl icon; the icon is
        // set as the background, not the image.
        ivGender.setBackgroundResource(item.getGender() == 1 ? R.drawable.icon_boy : R.drawable.icon_girl);
        GlideLoader.loadCircleAvatar(getContext(), item.getAvatarUrl(), ivPic);
        initLabelView(rvTableList, item.getLabelList());
        // The arrow shows only when showArrow is exactly 1.
        view.setVisibility(item.getShowArrow() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Each bind builds a new horizontal LabelInfoAdapter for this row's labels.
     */
    private void initLabelView(RecyclerView rvTableList, List<LabelInfo> labelList) {
        BaseQuickAdapter<LabelInfo, BaseViewHolder> tableListAdapter = new LabelInfoAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTableList.setLayoutManager(linearLayoutManager);
        rvTableList.setAdapter(tableListAdapter);
        tableListAdapter.setList(labelList);
    }
}
