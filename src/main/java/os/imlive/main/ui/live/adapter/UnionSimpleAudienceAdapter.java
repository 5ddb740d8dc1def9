/*
 * Binds a compact union audience strip: each row gets an avatar, headwear and, for sort ranks 1 to
 * 3, a contribution badge with a rank-specific background and text colour. Every bind hides the
 * badge first, and only setTvContribution shows it, and only when the count is positive. Other
 * ranks and zero counts therefore show no badge.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveUser;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.util.VipResourceUtils;

public class UnionSimpleAudienceAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {

    /**
     * Context used for the badge drawables and colours; the avatar uses the application instance
     * and the headwear uses getContext.
     */
    private Context mContext;

    public UnionSimpleAudienceAdapter(Context mContext) {
        super(R.layout.item_audience_union_list);
        this.mContext = mContext;

    }

    /**
     * The count is formatted by NumberFormater with "E" and "W" as unit arguments. This method
     * only shows the badge and never hides it, so it relies on convert resetting it first.
     */
    private void setTvContribution(LiveUser item, AppCompatTextView tvContribution, int bgRes, int textColor) {
        tvContribution.setBackground(ContextCompat.getDrawable(mContext, bgRes));
        tvContribution.setText(NumberFormater.formatDouble(item.getCount(), "E", "W"));
        tvContribution.setTextColor(mContext.getResources().getColor(textColor));
        if (item.getCount() > 0) {
            tvContribution.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveUser item) {
        AppCompatImageView ivHeadwear = helper.getView(R.id.iv_headwear);
        ImageLoader.loadCircle(FloatingApplication.getInstance(), item.getAvatar(), helper.getView(R.id.iv_avatar), R.drawable.icon_default_avatar_v2);
        VipResourceUtils.setHeadwear(getContext(), item.getHeadwearUrl(), ivHeadwear);

        AppCompatTextView tvContribution = helper.getView(R.id.tv_contribution);
        // The reset is needed because a recycled row may still show a previous user's badge.
        tvContribution.setVisibility(View.GONE);
        switch (item.getSort()) {
            case 1:
                setTvContribution(item, tvContribution, R.drawable.union_fans_rank_1, R.color.friend_19B518);
                break;
            case 2:
                setTvContribution(item, tvContribution, R.drawable.union_fans_rank_2, R.color.friend_348BED);
                break;
            case 3:
                setTvContribution(item, tvContribution, R.drawable.union_fans_rank_3, R.color.colorF4C706);
                break;
        }

        // The DIN typeface is applied whether or not the badge is visible.
        ExtKt.setTypefaceDIN(tvContribution);
    }
}
