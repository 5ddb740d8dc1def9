/*
 * Lists audience users with only an avatar and a name, reusing the anchor-row layout and building
 * RxViewHolder rows directly.
 */
package os.imlive.main.ui.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.main.R;
import os.imlive.main.data.model.LiveAudienceUser;

public class SendUserAdapter extends BaseQuickAdapter<LiveAudienceUser, RxViewHolder> {
    /**
     * Holds the same list object passed to super; the constructor discards the initial ArrayList.
     */
    private List<LiveAudienceUser> date = new ArrayList<>();

    public SendUserAdapter(List<LiveAudienceUser> date) {
        super(R.layout.item_live_send_anchor_info, date);
        this.date = date;
    }

    @NonNull
    @Override
    public RxViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        // The int given here is inflated as a layout resource id and wrapped in the holder type
        // convert expects.
        View inflate = LayoutInflater.from(getContext()).inflate(viewType, parent, false);
        return new RxViewHolder(inflate);
    }

    @Override
    public void convert(@NonNull RxViewHolder holder, LiveAudienceUser item) {
        ImageView imageView = holder.getView(R.id.im_audience_avatar);
        TextView textView = holder.getView(R.id.tv_audience_name);
        // Glide.with(View) ties the request to the lifecycle of the view's host. into() replaces
        // any earlier request on this view, so a recycled row does not end up with a previous
        // user's avatar.
        Glide.with(imageView).load(item.getAvatar()).into(imageView);
        textView.setText(item.getName());
    }
}
