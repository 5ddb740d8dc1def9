/*
 * Renders a compact audience entry from a LiveUser: a circular avatar, a headwear overlay from
 * VipResourceUtils, and a contribution badge for sort positions 1 to 3 that have a positive count.
 * convert first hides the badge. The switch then picks one background and text color per rank and
 * hands them to setTvContribution, which fills the badge and shows it. Every bind resets
 * visibility before the switch, so a recycled row never keeps a badge from an earlier user.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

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

public class RoomSimpleAudienceAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {
    private Context mContext;

    public RoomSimpleAudienceAdapter(Context context) {
        super(R.layout.item_room_simple_audience);
        mContext = context;
    }

    /**
     * Applies a rank's drawable and color resource ids and writes the count as formatted by
     * NumberFormater.formatDouble with the "E" and "W" arguments. It only ever makes the view
     * visible, so a count of 0 or less leaves the GONE state set by convert, even for ranks 1 to
     * 3.
     */
    private void setTvContribution(LiveUser data, AppCompatTextView textView, int background, int textColor) {
        textView.setBackground(ContextCompat.getDrawable(mContext, background));
        textView.setText(NumberFormater.formatDouble(data.getCount(), "E", "W"));
        textView.setTextColor(mContext.getResources().getColor(textColor));
        if (data.getCount() > 0) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveUser item) {
        AppCompatImageView ivHead = helper.getView(R.id.iv_head);
        ImageLoader.loadCircle(FloatingApplication.getInstance(), item.getAvatar(), (ImageView) helper.getView(R.id.iv_portrait),R.drawable.avatar2);
        VipResourceUtils.setHeadwear(getContext(), item.getHeadwearUrl(), ivHead);
        AppCompatTextView tvContribution = helper.getView(R.id.tv_contribution);
        // Must run before the switch, because sort values outside 1 to 3 match no case and rely on
        // this line to hide the badge.
        tvContribution.setVisibility(View.GONE);
        switch (item.getSort()) {
            case 1:
                setTvContribution(item, tvContribution, R.drawable.shape_contribution_first, R.color.color_FFF580);
                break;
            case 2:
                setTvContribution(item, tvContribution, R.drawable.shape_contribution_second, R.color.color_FFF0F0);
                break;
            case 3:
                setTvContribution(item, tvContribution, R.drawable.shape_contribution_third, R.color.color_E8ECFF);
                break;
        }
        // Applied after the switch on every bind, whether or not the badge ended up visible.
        ExtKt.setTypefaceDIN(tvContribution);
    }
}
