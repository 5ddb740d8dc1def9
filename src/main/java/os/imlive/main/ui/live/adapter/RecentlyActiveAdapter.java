/*
 * Binds each VoiceUserList entry into a recently-active row: an invite button whose text, color
 * and background follow the item's status, the nickname, a circular avatar, a gender icon and,
 * when present, a horizontal strip of labels. BaseQuickAdapter inflates every row from one layout
 * and calls convert on each bind. Because rows are reused, each field is set again on every call.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.VoiceUserList;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;

public class RecentlyActiveAdapter extends BaseQuickAdapter<VoiceUserList, BaseViewHolder> {
    /**
     * Kept from the constructor and used only for the label adapter and its layout manager; the
     * other resources come from getContext().
     */
    private Context mContext;

    public RecentlyActiveAdapter(Context context) {
        super(R.layout.fragment_listitem_recently_active);
        mContext = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VoiceUserList item) {
        TextView textView = helper.getView(R.id.videoInviteTv);
        // 判断邀请状态
        if (item.getStatus() == 1) {
            textView.setText("已邀请");
            textView.setTextColor(getContext().getResources().getColor(R.color.color_9FA3A5));
            textView.setBackgroundColor(0);
        } else {
            textView.setText("邀请");
            textView.setTextColor(getContext().getResources().getColor(R.color.color_FF89EF));
            textView.setBackgroundResource(R.drawable.bg_get_id_rand);
        }

        helper.setText(R.id.tv_name, item.getNickname());
        // Loads with the application context rather than the row's, and falls back to the avatar2
        // drawable.
        ImageLoader.loadCircle(FloatingApplication.getInstance(), item.getAvatarUrl(), (ImageView) helper.getView(R.id.anchor_avatar),R.drawable.avatar2);
        // Gender 2 picks the gender_gril icon; any other value, 0 included, shows gender_boy.
        helper.setImageResource(R.id.anchor_sex, item.getGender() == 2 ? R.mipmap.gender_gril : R.mipmap.gender_boy);
        // A null or empty label list clears the strip's adapter, so no adapter or layout manager is
        // built for that row.
        if (item.getLabelList() != null && item.getLabelList().size() > 0) {
            RecyclerView recyclerView = helper.getView(R.id.label_recycler_view);
            LabelInfoAdapter labelInfoAdapter = new LabelInfoAdapter(mContext);
            labelInfoAdapter.addData(item.getLabelList());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(labelInfoAdapter);
        } else {
            RecyclerView recyclerView = helper.getView(R.id.label_recycler_view);
            recyclerView.setAdapter(null);
        }
    }
}
