/*
 * Renders one blocked-user row per LiveUser into a BaseQuickAdapter item layout. convert rebuilds
 * every part of the row from the item alone: bio, name, gender icon, circular avatar, a fixed
 * badge, an optional horizontal label strip, the play icon and the subscribe marker. Nothing
 * carries over between rows, so a recycled view is reset by the next convert call.
 */
package os.imlive.main.ui.me.setting.adapter;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.framework.view.shape.widget.HLinearLayout;
import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.LiveUser;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;

public class BlackListAdapter extends BaseQuickAdapter<LiveUser, BaseViewHolder> {
    public BlackListAdapter() {
        // The layout resource given to the base class is inflated for every row.
        super(R.layout.item_black_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveUser item) {
        AppCompatImageView avatarIv = helper.getView(R.id.avatar_iv);
        AppCompatImageView genderIv = helper.getView(R.id.gender_iv);
        AppCompatImageView badgeIv = helper.getView(R.id.badge_iv);
        SimpleDraweeView playView = helper.getView(R.id.sdv_follow_into);
        HLinearLayout subscribeLayout = helper.getView(R.id.ll_follow_into);

        // Only the bio is null-guarded, so the user and its gender must be present. The gender
        // icon compares the gender string with the female constant's name; any other value,
        // including unknown ones, gets the second icon.
        UserBase user = item.getUser();
        // A null bio becomes an empty string, so a recycled row never shows the previous user's
        // text.
        helper.setText(R.id.tv_bio, item.getBio() == null ? "" : item.getBio());
        helper.setText(R.id.tv_name, user.getName());
        //Set gender
        genderIv.setImageResource(user.getGender().equals(Gender.female.name()) ? R.mipmap.ic_black_list_gender : R.mipmap.ic_black_list_gender_2);
        //Set avatar
        ImageLoader.loadCircle(getContext(), user.getAvatar(), avatarIv, R.drawable.ic_image_loader_load_circle_black_white);
        //Set badge
        badgeIv.setImageResource(R.drawable.ic_black_list_badge);

        //Set label
        if (user.getListLabel() != null && user.getListLabel().size() > 0) {
            // The label strip is filled only when the user has at least one label. Each bind
            // attaches a new LabelInfoAdapter and a horizontal LinearLayoutManager built from this
            // row's labels.
            RecyclerView labelRv = helper.getView(R.id.rv_table_list);
            BaseQuickAdapter<LabelInfo, BaseViewHolder> labelAdapter = new LabelInfoAdapter(getContext());
            labelAdapter.addData(user.getListLabel());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            labelRv.setLayoutManager(layoutManager);
            labelRv.setAdapter(labelAdapter);
        } else {
            RecyclerView emptyLabelRv = helper.getView(R.id.rv_table_list);
            emptyLabelRv.setAdapter(null);
        }
        //Set play
        Uri uri = Uri.parse("asset:///icon_play.webp");
        // The play icon comes from the bundled asset icon_play.webp, shown through a Fresco
        // controller built for that uri.
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true);
        playView.setController(builder.build());
        //Set subscribe info
        if (user.isSubscribe()) {
            // Subscribed users show the subscribe layout. Otherwise it is set to GONE so it takes
            // no space, and a recycled row never keeps the marker.
            subscribeLayout.setVisibility(View.VISIBLE);
        } else {
            subscribeLayout.setVisibility(View.GONE);
        }
    }
}
