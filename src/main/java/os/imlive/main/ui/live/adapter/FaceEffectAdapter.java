/*
 * Renders face effect tiles, each with a cover image and a name, sized to a square of the
 * caller-given width. The selected tile is marked by a background. setSelectPosition only stores
 * the index, so the caller must refresh the list for the change to show. Each item's download and
 * loading flags drive a download icon and a spinning loader, whose rotation is started or cleared
 * on every bind.
 */
package os.imlive.main.ui.live.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;
import os.imlive.main.data.model.FaceEffectListInfo;
import os.imlive.main.loader.ImageLoader;

/**
 * 美颜adapter
 */
public class FaceEffectAdapter extends BaseQuickAdapter<FaceEffectListInfo.FaceEffectInfo, BaseViewHolder> {

    private int width;
    /**
     * -1 means no tile is selected; indexOf never returns it for an item that is in the list.
     */
    private int selectPosition = -1;
    private FragmentActivity context;

    public FaceEffectAdapter(FragmentActivity context, int width) {
        super(R.layout.item_face);
        this.width = width;
        this.context = context;
    }

    /**
     * Starting the animation when open and clearing it otherwise keeps a reused view from spinning
     * for an item that is not loading.
     */
    private void setLoadingStatus(AppCompatImageView loadIv, boolean open) {
        if (open) {
            Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotating);
            // A linear interpolator gives a steady rotation speed instead of the default easing in
            // and out.
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            loadIv.startAnimation(operatingAnim);
        } else {
            loadIv.clearAnimation();
        }
    }

    public void setSelectPosition(int position) {
        selectPosition = position;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FaceEffectListInfo.FaceEffectInfo item) {
        AppCompatImageView imageView = helper.getView(R.id.iv_cover);
        AppCompatImageView download = helper.getView(R.id.item_ness_download);
        AppCompatImageView loadIv = helper.getView(R.id.item_ness_load);
        AppCompatTextView nameTv = helper.getView(R.id.nameTv);

        ImageLoader.loadRect(getContext(), item.getImgUrl(), imageView);

        LinearLayout linearLayout = helper.getView(R.id.item_ness_root);
        // Selection is compared against the item's index in the data list, found with indexOf.
        if (selectPosition == getData().indexOf(item)) {
            linearLayout.setBackgroundResource(R.drawable.bg_white_10_6);
        } else {
            linearLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        nameTv.setText(item.getName());
        LinearLayout.LayoutParams groupSelParam = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
        // Width and height both take the given width, making each tile square; a width of 200
        // gives a 200 by 200 pixel tile.
        groupSelParam.width = groupSelParam.height = width;
        linearLayout.setLayoutParams(groupSelParam);

        // Downloaded items hide the download icon, and only loading items show the spinner.
        download.setVisibility(item.isDown() ? View.GONE : View.VISIBLE);
        loadIv.setVisibility(item.isLoad() ? View.VISIBLE : View.GONE);
        setLoadingStatus(loadIv, item.isLoad());
    }
}
