/*
 * Builds audience entries from LiveUser: a round portrait with avatar2 as the placeholder, a
 * headwear image set through VipResourceUtils, and a ranked contribution badge. The badge is
 * hidden at the start of every bind. Only sort 1, 2 or 3 reaches setTvContribution, which styles
 * the badge with that rank's drawable and color and shows it when the count is positive.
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

public class SimpleAudienceAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {
    private Context mContext;

    public SimpleAudienceAdapter(Context context) {
        super(R.layout.item_simple_audience);
        mContext = context;
    }

    /**
     * Shows the badge only for a count above 0, so rank 2 with a count of 0 stays hidden by
     * convert. The text comes from NumberFormater.formatDouble with the arguments "E" and "W", and
     * both resource ids are resolved through mContext.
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
        // Reset before the switch because convert runs on reused rows and any sort outside 1 to 3
        // matches no case.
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
        // Runs on every bind after the badge is styled, whatever its visibility.
        ExtKt.setTypefaceDIN(tvContribution);
    }
}
