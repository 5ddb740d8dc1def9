/*
 * Renders one badge per item inside the nested badge strips of the user rows. An item with a medal
 * color, medal name and medal URL is drawn as a rounded colored pill with icon and name; any other
 * item is drawn as a single image. That image comes either from a mipmap resource named by iconUrl
 * or from a web URL, with the local case sized from the decoded bitmap's aspect ratio.
 */
package os.imlive.main.ui.me.info.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.R;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.DrawableBuild;

public class LabelInfoAdapter extends BaseQuickAdapter<LabelInfo, BaseViewHolder> {
    /**
     * Used for resource lookup, decoding and image loading; set once in the constructor.
     */
    private Context mContext;

    public LabelInfoAdapter(Context context) {
        super(R.layout.item_badge);
        mContext = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LabelInfo data) {
        AppCompatImageView ivLabel = holder.getView(R.id.iv_label);
        ConstraintLayout clMedal = holder.getView(R.id.cl_medal);
        View vBg = holder.getView(R.id.v_bg);
        AppCompatImageView ivMedalIcon = holder.getView(R.id.iv_medal_icon);
        AppCompatTextView tvMedalName = holder.getView(R.id.tv_medal_name);
        // All three medal fields must be present for the pill form; the medal name only needs to
        // be non-null, so an empty name still qualifies.
        if (!TextUtils.isEmpty(data.getMedalColor())&&data.getMedalName()!=null&&!TextUtils.isEmpty(data.getMedalUrl())) {
            clMedal.setVisibility(View.VISIBLE);
            ivLabel.setVisibility(View.GONE);
            // The medal color is parsed with a fixed fallback color string and drawn with 14 dp
            // rounded corners.
            vBg.setBackground(new DrawableBuild()
                    .setColor(ExtKt.parseColor(data.getMedalColor(),"#8CD34CFF",true))
                    .setCornerRadius(DensityUtil.dp2px(14)).build());
            tvMedalName.setText(data.getMedalName());
            GlideLoader.loadCenterCropResized(mContext,data.getMedalUrl(),DensityUtil.dp2px(14),ivMedalIcon);
        } else {
            ivLabel.setVisibility(View.VISIBLE);
            clMedal.setVisibility(View.GONE);
            int height = DensityUtil.dp2px(14);
            // A null icon URL is replaced with an empty string on the item itself, so the prefix
            // checks below never see null.
            if (data.getIconUrl()==null)data.setIconUrl("");
            if (!data.getIconUrl().startsWith("http://") && !data.getIconUrl().startsWith("https://")) {
                // getIdentifier returns 0 when no mipmap has this name, and decoding then yields
                // no bitmap.
                int resId = mContext.getResources().getIdentifier(data.getIconUrl(), "mipmap", mContext.getPackageName());
                Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), resId);
                // Without a bitmap the image view is cleared.
                if (bitmap != null) {
                    ViewGroup.LayoutParams layoutParams = ivLabel.getLayoutParams();
                    // Width follows the bitmap's aspect ratio at a fixed height, in integer math;
                    // e.g. a height of 42 px and a 100 by 30 bitmap give 42 * 100 / 30 = 140 px.
                    layoutParams.width = height * bitmap.getWidth() / bitmap.getHeight();
                    layoutParams.height = height;
                    ivLabel.setLayoutParams(layoutParams);
                    ivLabel.setImageBitmap(bitmap);
                } else {
                    ivLabel.setImageDrawable(null);
                }
            } else {
                int width = DensityUtil.dp2px(32);
                // Remote icons are scaled into a 32 by 14 dp box instead of being measured here.
                GlideLoader.loadBitmapScaledHeight(mContext, data.getIconUrl(), width, height, ivLabel,false);
            }
        }
    }
}
