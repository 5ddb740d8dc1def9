/*
 * Draws live-room cards whose size comes from the screen width, or on tablets from a fixed panel
 * width. Each card shows a cover, anchor name, audience count, an optional icon and labels. Only
 * items of item type 2 are bound; other items keep whatever the reused row last showed. The tab
 * field selects a styling branch, and live rooms of type 2 switch the card into a union style that
 * shows the room's short id and title.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.ui.widget.CoverLabelView;
import os.imlive.main.util.DensityUtil;

public class CommLiveHotAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {
    private Context mContext;
    private final int tab; // 0 直播中  1 禁播 2 自由主播
    /**
     * Card width in pixels, computed once in the constructor and reused on every bind.
     */
    private final int itemWidth;

    public CommLiveHotAdapter(Context context) {
        super(R.layout.item_live_list_hot);
        mContext = context;
        tab = 0;
        // Tablets start from the x335_px dimension minus dp2px2(16), phones from the screen width
        // minus dp2px2(56), and in both cases the remainder is halved.
        if (DeviceUtil.isTablet(context)) {
            int width = context.getResources().getDimensionPixelSize(R.dimen.x335_px);
            itemWidth = (width - DensityUtil.dp2px2(16)) / 2;
        } else {
            itemWidth = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(56)) / 2;
        }

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Anchor item) {
        if (item.getItemType() == 2){
            RelativeLayout layoutItem = helper.getView(R.id.layoutItem);
            // The cast assumes layoutItem's parent in item_live_list_hot is a FrameLayout; any
            // other parent type throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layoutItem.getLayoutParams();
            layoutParams.width = itemWidth;
            // Height keeps a 175:192 width-to-height ratio, and the multiplication happens before
            // the integer division. For example, width 456 gives 456 * 192 / 175 = 500 (500.3
            // truncated).
            layoutParams.height = itemWidth * 192 / 175;
            layoutItem.setLayoutParams(layoutParams);

            CoverLabelView anchorCover = helper.getView(R.id.anchorCover);
            Live live = item.getLive();
            AppCompatTextView tv_name = helper.getView(R.id.tv_name);
            SimpleDraweeView mIconUrl = helper.getView(R.id.small_icon);
            RelativeLayout red_pck_badge_checked_container = helper.getView(R.id.red_pck_badge_checked_container);
            AppCompatImageView live_pic_sv_gift = helper.getView(R.id.live_pic_sv_gift);
            // The play animation view is hidden at the start of every bind and made visible again
            // only in the tab 0 branch.
            live_pic_sv_gift.setVisibility(View.GONE);

            GlideLoader.loadLiveImage(getContext(), live.getRectangleCoverUrl(), (ImageView) helper.getView(R.id.iv_cover));
            // A user without a name gets an empty name, so a reused row drops the previous text.
            if (item.getUserBase() != null&&item.getUserBase().getName() != null) {
                helper.setText(R.id.tv_anchor_name, item.getUserBase().getName());
            } else {
                helper.setText(R.id.tv_anchor_name, "");
            }
            if (live.getIconUrl() == null || live.getLiveId() <= 0) {
                mIconUrl.setVisibility(View.GONE);
            } else {
                mIconUrl.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse(live.getIconUrl());
                // 图标加载完成后按原图宽高比把高度固定为 18dp
                DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, @Nullable final ImageInfo imageInfo, @Nullable Animatable animatable) {
                                // A null ImageInfo leaves the icon's layout params unchanged.
                                if (imageInfo == null) {
                                    return;
                                }
                                int height = imageInfo.getHeight();
                                int width = imageInfo.getWidth();
                                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mIconUrl.getLayoutParams();
                                layoutParams1.height = DensityUtil.dp2px(18);
                                // Width follows the image's aspect ratio. For a 60x20 image it
                                // becomes dp2px(18) * 60 / 20, three times the height.
                                layoutParams1.width = (int) ((float) (DensityUtil.dp2px(18) * width) / height);
                                mIconUrl.setLayoutParams(layoutParams1);
                            }
                        })
                        .setUri(uri)
                        .build();
                mIconUrl.setController(mDraweeController);
            }
            helper.setText(R.id.peopleCountTv, live.getAudienceCount() + "");
            // The red packet badge is hidden on every bind, whatever the tab.
            red_pck_badge_checked_container.setVisibility(View.INVISIBLE);
            // Union styling is reset before the switch so a reused card from a union room does not
            // keep it.
            anchorCover.setUnionRLVisible(false);
            switch (tab) {
                case 0://0 直播中

                    item.getLive().isRedpack();
                    red_pck_badge_checked_container.setVisibility(View.INVISIBLE);
                    anchorCover.setLabel(live.getLiveLabelUrl() ,live.getTag(),live.getBaseTag());
                    //设置联合直播样式
                    if (live.getType() == 2) {
                        anchorCover.setUnionRLVisible(true);
                        anchorCover.setUnionText(live.getLShortId()+"", live.getTitle());

                        if (live.getOfficial() == 1){
                            anchorCover.setUnionImageResource(R.drawable.icon_offical_avatar_border);
                        }else {
                            anchorCover.setUnionImageResource(R.drawable.icon_live_union_border);
                        }
                        anchorCover.setVisible(false);
                        helper.setVisible(R.id.tv_need_type,false);
                        helper.setVisible(R.id.tv_tag,false);
                        helper.setText(R.id.tv_anchor_name, item.getLive().getTitle());

                        if(item.getUserBase() != null) {
                            helper.setText(R.id.tv_name, item.getUserBase().getName());
                        }

                    } else {
                        anchorCover.setUnionRLVisible(false);
                        helper.setVisible(R.id.tv_need_type,true);
                        helper.setVisible(R.id.tv_tag,true);
                    }
                    live_pic_sv_gift.setVisibility(View.VISIBLE);
                    // The play animation is loaded as WebP from the app's assets.
                    GlideLoader.loadWebp(mContext, "file:///android_asset/icon_play.webp", live_pic_sv_gift);
                    break;
                case 1://1 禁播
                    AppCompatTextView tv_offline = helper.getView(R.id.tv_offline);
                    tv_offline.setVisibility(View.VISIBLE);
                    // A live id of 0 or less counts as offline: the offline text is shown and the
                    // audience count hidden. A positive id does the reverse.
                    if (live.getLiveId() <= 0) {
                        tv_offline.setVisibility(View.VISIBLE);
                        tv_offline.setText(getContext().getString(R.string.friend_anchor_off));
                        helper.setVisible(R.id.peopleCountTv, false);
                    } else {
                        tv_offline.setVisibility(View.GONE);
                        helper.setVisible(R.id.peopleCountTv, true);
                    }

                    mIconUrl.setVisibility(View.GONE);
                    break;
                case 2://2 自由主播
                    mIconUrl.setVisibility(View.GONE);
                    break;
            }
        }

    }
}
