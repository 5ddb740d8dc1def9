/*
 * Shows a live room's guard list: a rank marker, avatar, nickname, guard medal and a formatted
 * amount labelled 亲密度. The rank comes from the item's index in the adapter data. The top three are
 * drawn as badge images over their own backgrounds, and the rest as a plain number. A flag from
 * HideConfigUtil can hide the amount and its label.
 */
package os.imlive.main.ui.live.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.LiveGuardList;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.NumberFormater;

public class GuardListAdapter extends BaseQuickAdapter<LiveGuardList.LiveGuardInfo, BaseViewHolder> {


    public GuardListAdapter() {
        super(R.layout.item_guard_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveGuardList.LiveGuardInfo item) {
        // The rank is the item's index in the data list, found with indexOf.
        int position = getData().indexOf(item);
        TextView textViewRank = helper.getView(R.id.tv_rank);
        AppCompatImageView ivRankBg = helper.getView(R.id.iv_rank_bg);
        TextView textViewNickName = helper.getView(R.id.tv_nick_name);
        AppCompatImageView rankIv = helper.getView(R.id.iv_rank);
        AppCompatImageView guardImg = helper.getView(R.id.iv_guard_img);
        CircleImageView iconCiv = helper.getView(R.id.civ_icon);
        AppCompatTextView textViewAsset = helper.getView(R.id.tv_asset);
        AppCompatTextView textViewLabel = helper.getView(R.id.tv_label);
        // All rank views are reset to hidden or empty before the branches below, so a reused row
        // never keeps a badge or number from another position.
        textViewRank.setBackgroundColor(Color.TRANSPARENT);
        rankIv.setVisibility(View.GONE);
        textViewRank.setVisibility(View.INVISIBLE);
        ivRankBg.setVisibility(View.INVISIBLE);
        textViewRank.setText("");
        textViewNickName.setText(item.getUserName());
        if (position == 0) {
            ivRankBg.setVisibility(View.VISIBLE);
            rankIv.setVisibility(View.VISIBLE);
            rankIv.setImageResource(R.drawable.icon_number_rank1);
            ivRankBg.setImageResource(R.drawable.shape_rect_circle_top1);
        } else if (position == 1) {
            ivRankBg.setVisibility(View.VISIBLE);
            rankIv.setVisibility(View.VISIBLE);
            rankIv.setImageResource(R.drawable.icon_number_rank2);
            ivRankBg.setImageResource(R.drawable.shape_rect_circle_top2);
        } else if (position == 2) {
            ivRankBg.setVisibility(View.VISIBLE);
            rankIv.setVisibility(View.VISIBLE);
            rankIv.setImageResource(R.drawable.icon_number_rank3);
            ivRankBg.setImageResource(R.drawable.shape_rect_circle_top3);
        } else {
            // From the fourth row on, a one-based number is shown, so index 3 reads 4.
            textViewRank.setVisibility(View.VISIBLE);
            textViewRank.setText((position + 1) + "");
        }
        if (!TextUtils.isEmpty(item.getHeadUrl())) {
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), item.getHeadUrl(), iconCiv);
        } else {
            // With no head URL, a fixed drawable replaces the avatar so a reused row does not show
            // an earlier one.
            iconCiv.setImageResource(R.mipmap.ic_guard_list_icon_civ);
        }
        // Any exception while formatting the gold is ignored, leaving the asset text as it was.
        try {
            textViewAsset.setText(NumberFormater.format2(item.getConsumeGold(),
                    "E","W"));
        }catch (Exception e){}
        textViewLabel.setText("亲密度");
        // When the hide flag is set, both the amount and its label are hidden.
        if(HideConfigUtil.Companion.getInstance().getLiveGuardVal()){
            textViewAsset.setVisibility(View.GONE);
            textViewLabel.setVisibility(View.GONE);
        }
        // The medal is loaded scaled to a 47 by 14 dp box, converted to pixels first.
        int w = DensityUtil.dp2px(47);
        int h = DensityUtil.dp2px(14);
        GlideLoader.loadBitmapScaledHeight(FloatingApplication.getInstance(), item.getGuardMedal(), w, h, guardImg, true);
    }
}
