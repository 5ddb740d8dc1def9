/*
 * Shows the anchors a gift can go to, each with an avatar, a name and an optional role tag. The
 * list given to the constructor is handed to BaseQuickAdapter and also kept in date, so both refer
 * to one list. createBaseViewHolder is overridden so every row is built as an RxViewHolder, the
 * holder type convert works with.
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
import os.imlive.main.data.http.param.LiveAnchorInfoList;

public class SendAnchorGiftAdapter extends BaseQuickAdapter<LiveAnchorInfoList, RxViewHolder> {
    /**
     * The constructor replaces this empty ArrayList with the caller's list.
     */
    private List<LiveAnchorInfoList> date = new ArrayList<>();

    public SendAnchorGiftAdapter(List<LiveAnchorInfoList> date) {
        super(R.layout.item_live_send_anchor_info, date);
        this.date = date;
    }

    @NonNull
    @Override
    public RxViewHolder createBaseViewHolder(ViewGroup parent, int viewType) {
        // The int received here is inflated as a layout resource, so it has to be a layout id such
        // as item_live_send_anchor_info.
        View inflate = LayoutInflater.from(getContext()).inflate(viewType, parent, false);
        return new RxViewHolder(inflate);
    }

    @Override
    public void convert(@NonNull RxViewHolder helper, LiveAnchorInfoList item) {
        ImageView imageAvatar = helper.getView(R.id.im_audience_avatar);
        TextView audienceName = helper.getView(R.id.tv_audience_name);
        HTextView hTextView = helper.getView(R.id.tv_audience_user_type);
        GlideLoader.loadLiveImage(getContext(), item.getHead(), imageAvatar);
        audienceName.setText(item.getName());
        // Type 1 shows the mic index with the suffix 麦, so an anchorIndex of 3 becomes "3麦". Type
        // 2 shows 主持, and every other value hides the tag. Listing the default case first does not
        // change which case matches.
        switch (item.getUserType()) {
            default:
                hTextView.setVisibility(View.GONE);
                break;
            case 1:
                hTextView.setVisibility(View.VISIBLE);
                hTextView.setText(item.getAnchorIndex() + "麦");
                break;
            case 2:
                hTextView.setVisibility(View.VISIBLE);
                hTextView.setText("主持");
                break;
        }
    }
}
