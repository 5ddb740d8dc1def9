/*
 * Binds Anchor items into fixed-size cover cards that show audience count, name, city with a
 * rounded distance, and an animated red packet badge loaded from assets. The card size comes from
 * one width computed from the screen when the adapter is created. Every bind applies that size and
 * then fills the fields from the anchor and its Live.
 */
package os.imlive.main.ui.show.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.DensityUtil;

public class LiveHotRedPacketAdapter extends BaseQuickAdapter<Anchor, BaseViewHolder> {

    /**
     * Computed once per adapter: a third of the screen width after 24 dp is removed, minus 8 dp;
     * it does not follow later changes in screen width.
     */
    private int itemWidth = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(24)) / 3 - DensityUtil.dp2px(8);

    public LiveHotRedPacketAdapter() {
        super(R.layout.layout_item_hot_subject3);
    }

    /**
     * Makes the view visible and gives it a new controller built from the uri on each call.
     */
    private void setWebpTab(Uri uri, SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.setVisibility(View.VISIBLE);
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder().setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        simpleDraweeView.setController(mDraweeController);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Anchor item) {
        RelativeLayout cvCover = helper.getView(R.id.rlRoot);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cvCover.getLayoutParams();
        layoutParams.width = itemWidth;
        // Height is the width times 132/110, so a 330 px card is 396 px tall.
        layoutParams.height = itemWidth * 132 / 110;
        cvCover.setLayoutParams(layoutParams);
        Live live = item.getLive();
        // Without a Live the cover and the audience count are not touched.
        if (null != live) {
            ImageLoader.load(FloatingApplication.getInstance(), live.getRectangleCoverAbbrevUrl(), (ImageView) helper.getView(R.id.ivCover), R.drawable.cover_default2);
            helper.setText(R.id.tvAudienceCount, live.getAudienceCount() + "人");
        }
        if (item.getUserBase() != null && item.getUserBase().getName() != null) {
            helper.setText(R.id.tvName, item.getUserBase().getName());
        }
        AppCompatTextView tvCity = helper.getView(R.id.tvCity);
        // An empty city and a city equal to the no_contact_info string both show that string and
        // hide the distance and the location icon.
        if (TextUtils.isEmpty(item.getCity())) {
            tvCity.setText(getContext().getString(R.string.no_contact_info));
            helper.setVisible(R.id.tvMile, false);
            helper.setVisible(R.id.ivLocation, false);
        } else {
            if (getContext().getString(R.string.no_contact_info).equals(item.getCity())) {
                tvCity.setText(getContext().getString(R.string.no_contact_info));
                helper.setVisible(R.id.tvMile, false);
                helper.setVisible(R.id.ivLocation, false);
            } else {
                tvCity.setText(item.getCity());
                helper.setVisible(R.id.tvMile, true);
                helper.setVisible(R.id.ivLocation, true);
                // Divides by 100, rounds with Math.rint, then divides by 10 to keep one decimal:
                // 2345 becomes 23.45, rounds to 23 and shows "2.3km"; rint rounds halves to even,
                // so 2350 gives 24 and "2.4km".
                double distance = Math.rint(item.getDistance() / 100.0) / 10.0;
                // When the integer part of the rounded value is 12401, the distance and the
                // location icon are hidden instead of shown.
                if ((int) distance != 12401) {
                    helper.setText(R.id.tvMile, distance + "km");
                } else {
                    helper.setVisible(R.id.ivLocation, false);
                    helper.setVisible(R.id.tvMile, false);
                }
            }
        }
        RelativeLayout rlLiveData = helper.getView(R.id.rlLiveData);
        rlLiveData.setVisibility(View.VISIBLE);
        SimpleDraweeView gifQzly = helper.getView(R.id.gifQzly);
        // The same asset badge is attached again on every bind.
        Uri uri = Uri.parse("asset:///red_packet_home.webp");
        setWebpTab(uri, gifQzly);
    }
}
