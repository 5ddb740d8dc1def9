/*
 * Lists gift recipients as avatar-and-name rows. It uses the same anchor-row layout as the anchor
 * list but never shows that layout's role tag. The overridden createBaseViewHolder builds rows as
 * RxViewHolder, and the list passed in is shared with BaseQuickAdapter and kept in date.
 */
package os.imlive.main.ui.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.data.http.param.GiftUser;

public class SendUserGiftAdapter extends BaseQuickAdapter<GiftUser, RxViewHolder> {
    private List<GiftUser> date = new ArrayList<>();

    public SendUserGiftAdapter(List<GiftUser> date) {
        super(R.layout.item_live_send_anchor_info, date);
        this.date = date;
    }

    @NonNull
    @Override
    public RxViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        // Inflates the int parameter as a layout resource and wraps the resulting view in an
        // RxViewHolder.
        View inflate = LayoutInflater.from(getContext()).inflate(viewType, parent, false);
        return new RxViewHolder(inflate);
    }

    @Override
    public void convert(@NonNull RxViewHolder holder, GiftUser item) {
        ImageView imageAvatar = holder.getView(R.id.im_audience_avatar);
        TextView audienceName = holder.getView(R.id.tv_audience_name);
        HTextView hTextView = holder.getView(R.id.tv_audience_user_type);
        // Hidden on every bind, since no role is read from GiftUser for this row.
        hTextView.setVisibility(View.GONE);
        GlideLoader.loadLiveImage(getContext(), item.getHead(), imageAvatar);
        audienceName.setText(item.getName());
    }
}
