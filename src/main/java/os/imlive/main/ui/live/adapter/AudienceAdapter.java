/*
 * Renders one audience member per row of item_rv_audience: a pretty-number id, a nickname with
 * gradient and rainbow effect, a gender icon, a circular avatar, optional headwear and a
 * horizontal strip of labels. Each optional view is set visible or hidden on every bind, because
 * BaseQuickAdapter reuses view holders and must overwrite what the previous user left behind. Only
 * the last row of the data also reveals the contribution block. The constructor argument picks one
 * nickname colour for the whole list.
 */
package os.imlive.main.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.LiveAudienceUser;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.main.ui.widget.NobleColorTextView;
import os.imlive.main.ui.widget.PrettyNumberView;

public class AudienceAdapter extends BaseQuickAdapter<LiveAudienceUser, BaseViewHolder> {
    /**
     * Colour selector fixed at construction and 0 by default: 0 maps to one colour, and 1 and 2
     * both map to a second colour in convert. Any other value keeps the layout's own text colour.
     */
    private int position=0;
    public AudienceAdapter() {
        super(R.layout.item_rv_audience);
    }

    public AudienceAdapter(int i) {
        super(R.layout.item_rv_audience);
        position=i;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveAudienceUser item) {
        AppCompatImageView img_gender = helper.getView(R.id.img_gender);
        AppCompatImageView img_avatar = (AppCompatImageView) helper.getView(R.id.img_avatar);
        LinearLayout ll_contribution = helper.getView(R.id.ll_contribution);
        // Hidden at the start of each bind so a reused row that was once last does not keep the
        // block. Further down it is shown again only for the final item.
        ll_contribution.setVisibility(View.GONE);
        PrettyNumberView tv_userId = helper.getView(R.id.tv_userId);
        //设置用户id信息
        tv_userId.setIdInfo(item.getUidSkin(), item.getLiangNum(), item.getLiangConfig());
        tv_userId.setCanCopy(false);
        NobleColorTextView tv_username = helper.getView(R.id.tv_username);
        tv_username.setText(item.getName());
        
        // 按 key 设置昵称渐变色
        tv_username.setGradientColorsByKey(item.getNameEffectKey());
        
        tv_username.startRainbowAnimation();
        // Only an exact match with the female enum name picks the female icon. Any other value,
        // including the same word in a different case, shows the male icon.
        img_gender.setImageResource(item.getGender().equals(Gender.female.name()) ? R.drawable.female : R.drawable.male);
        // Hidden users get neither a gender icon nor a label strip.
        if (item.isHideUser()) img_gender.setVisibility(View.GONE);
        else img_gender.setVisibility(View.VISIBLE);
        ImageLoader.loadCircle(getContext(), item.getAvatar(), img_avatar, R.drawable.avatar_place_holder);

        AppCompatImageView headwearIv = helper.getView(R.id.headwearIv);
        if (!TextUtils.isEmpty(item.getHeadwearUrl())) {
            headwearIv.setVisibility(View.VISIBLE);
            GlideLoader.loadWebpFrames(FloatingApplication.getInstance(), item.getHeadwearUrl(), headwearIv);
        } else {
            // INVISIBLE rather than GONE keeps the space the headwear view takes up in the layout.
            headwearIv.setVisibility(View.INVISIBLE);
        }

        RecyclerView recyclerLabel = helper.getView(R.id.recyclerLabel);
        if (!item.isHideUser() && item.getListLabel() != null && item.getListLabel().size() > 0) {
            // A new LabelInfoAdapter and a horizontal layout manager are created on every bind, so
            // the strip shows only this user's labels.
            BaseQuickAdapter<LabelInfo, BaseViewHolder> labelAdapter = new LabelInfoAdapter(getContext());
            labelAdapter.addData(item.getListLabel());
            LinearLayoutManager linearLayoutManagerlabel = new LinearLayoutManager(getContext());
            linearLayoutManagerlabel.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerLabel.setLayoutManager(linearLayoutManagerlabel);
            recyclerLabel.setAdapter(labelAdapter);
            recyclerLabel.setVisibility(View.VISIBLE);
        } else {
            recyclerLabel.setVisibility(View.GONE);
        }
        // indexOf compares with equals and returns the first match. For example, with five users
        // only the element at index 4 shows the block, and an element equal to an earlier one
        // would not count as last.
        if (getData().indexOf(item) == getData().size() - 1)
            ll_contribution.setVisibility(View.VISIBLE);

        if (position==0){
            helper.setTextColor(R.id.tv_username,getContext().getResources().getColor(R.color.live_text_color_56eb95_100));
        }else if (position==1){
            helper.setTextColor(R.id.tv_username,getContext().getResources().getColor(R.color.live_text_color_90a9ff_100));
        }else if (position==2){
            helper.setTextColor(R.id.tv_username,getContext().getResources().getColor(R.color.live_text_color_90a9ff_100));
        }


    }
}
