/*
 * Binds the queue of users applying to join the voice link. Each row shows its 1-based position,
 * the user's name, gender badge, avatar and labels, plus an optional arrow. The current user's
 * position number is drawn in the theme colour and everyone else's in grey. Rows without user info
 * only get their index and arrow set.
 */
package os.imlive.main.ui.live.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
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
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.ULiveVoiceApplyUserInfo;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;

public class ULiveLinkVoiceApplyListAdapter extends BaseQuickAdapter<ULiveVoiceApplyUserInfo, BaseViewHolder> {

    public ULiveLinkVoiceApplyListAdapter() {
        super(R.layout.layout_link_voice_apply_item);
    }

    /**
     * A new horizontal LabelInfoAdapter is built on every bind and replaces whatever adapter the
     * recycled row's RecyclerView held, so labels from another user never remain.
     */
    private void initLabelView(RecyclerView rvLabel, List<LabelInfo> labels) {
        BaseQuickAdapter<LabelInfo, BaseViewHolder> labelAdapter = new LabelInfoAdapter(getContext());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvLabel.setLayoutManager(linearLayoutManager);
        rvLabel.setAdapter(labelAdapter);
        labelAdapter.setList(labels);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(@NotNull BaseViewHolder helper, ULiveVoiceApplyUserInfo item) {
        TextView tvIndex = helper.getView(R.id.tv_index);
        CircleImageView civHead = helper.getView(R.id.civ_header);
        TextView tvName = helper.getView(R.id.tv_name);
        AppCompatImageView ivSex = helper.getView(R.id.iv_sex);
        RecyclerView rvLabel = helper.getView(R.id.rv_label);
        AppCompatImageView ivArrow = helper.getView(R.id.iv_arrow);
        // Taken from the holder's adapter position, so the first row shows 1 and the numbers
        // follow list order.
        tvIndex.setText(String.valueOf(helper.getAdapterPosition() + 1));

        UserBase userBase = item.getUserInfo();
        if (userBase != null) {
            int colorRes;
            if (userBase.getUid() == UserManager.getInstance().getMyUid()) {
                colorRes = R.color.text_color_theme;
            } else {
                colorRes = R.color.dim_grey;
            }
            tvIndex.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            tvName.setText(userBase.getName());
            // Any gender string other than female, including null, gets the male badge.
            ivSex.setBackgroundResource(!Gender.female.name().equals(userBase.getGender()) ?
                    R.mipmap.ic_gender_male_label : R.mipmap.ic_gender_female_label);
            GlideLoader.loadCircleAvatar(getContext(), userBase.getAvatar(), civHead);
            initLabelView(rvLabel, userBase.getListLabel());
        }
        //为 1 时显示箭头，其他值隐藏
        ivArrow.setVisibility(item.getShowArrow() == 1 ? View.VISIBLE : View.GONE);
    }
}
