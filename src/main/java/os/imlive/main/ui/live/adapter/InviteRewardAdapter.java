/*
 * Shows a list of invite-reward records, one row per record. Each row shows the user's avatar,
 * name, gender icon and labels, the glamour earned and the coins recharged, and a live marker when
 * the record has a Live. setInviteRewardRecordInfoList supplies the rows. onCreateViewHolder
 * inflates item_invite_reward into an InviteRewardHolder, whose views ButterKnife fills, and
 * onBindViewHolder writes one record into them. Tapping a row whose record has a Live leaves the
 * current LivePlayActivity and opens that room, but only when EnterLiveUtils.judgeState returns
 * true for the user's uid.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.InviteRewardRecordInfo;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.main.util.NumberFormater;

public class InviteRewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Starts as an empty list, so getItemCount returns 0 until data arrives; the setter then
     * replaces this reference with the caller's own list.
     */
    private List<InviteRewardRecordInfo> inviteRewardRecordInfoList = new ArrayList<>();
    private Typeface typeface;
    private String ten_thousand;
    private String glamour;
    private String coin;

    public InviteRewardAdapter(Context context) {
        this.mContext = context;
        // The font is loaded from assets once per adapter rather than on every bind; each bind
        // applies it to glamourTv.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-AlternateBold.ttf");
        // The three suffix strings are read once here and reused in every bind; ten_thousand is
        // passed to NumberFormater.countFormat along with each count.
        ten_thousand = context.getString(R.string.ten_thousand);
        glamour = context.getString(R.string.glamour);
        coin = context.getString(R.string.coin);
    }

    @Override
    public int getItemCount() {
        return inviteRewardRecordInfoList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final InviteRewardRecordInfo inviteRewardRecordInfo = inviteRewardRecordInfoList.get(position);
        final UserBase user = inviteRewardRecordInfo.getUser();
        InviteRewardHolder inviteRewardHolder = (InviteRewardHolder) holder;
        inviteRewardHolder.glamourTv.setTypeface(typeface);
        // Builds "+", then the formatted glamour count, then the glamour label, in that order.
        inviteRewardHolder.glamourTv.setText("+" + NumberFormater.countFormat(inviteRewardRecordInfo.getGlamour(), ten_thousand) + glamour);
        inviteRewardHolder.rechargeTv.setText("充值了" + NumberFormater.countFormat(inviteRewardRecordInfo.getCoin(), ten_thousand) + coin);
        // The listener is set again on every bind, so a recycled row always captures the record at
        // its current position, not one from an earlier bind.
        inviteRewardHolder.contentLl.setOnClickListener(v -> {
            if (inviteRewardRecordInfo.getLive() != null) {
                boolean isLiveRoom = EnterLiveUtils.judgeState(inviteRewardRecordInfo.getUser().getUid());
                if (isLiveRoom) {
                    ((LivePlayActivity) mContext).exitLiveReal();
                    EnterLiveUtils.enterLivePlay(mContext, inviteRewardRecordInfo);
                }
            }
        });
        Live live = inviteRewardRecordInfo.getLive();
        if (live != null) {
            inviteRewardHolder.livingImg.setVisibility(View.VISIBLE);
        } else {
            inviteRewardHolder.livingImg.setVisibility(View.GONE);
        }
        // Shows the divider on every row but the last; with 3 records, positions 0 and 1 show it
        // (0 < 2, 1 < 2) and position 2 hides it.
        inviteRewardHolder.lineView.setVisibility(position < (inviteRewardRecordInfoList.size() - 1) ? View.VISIBLE : View.GONE);
        if (user != null) {
            ImageLoader.loadCircle(FloatingApplication.getInstance(), user.getAvatar(), inviteRewardHolder.headImg, R.drawable.ic_default_head);
            inviteRewardHolder.nameTv.setText(user.getName());
            // Only a gender string equal to Gender.female's name gets the girl icon; any other
            // value gets the boy icon.
            boolean isFemale = user.getGender().equals(Gender.female.name());
            inviteRewardHolder.genderImg.setImageResource(isFemale ? R.drawable.icon_girl : R.drawable.icon_boy);

            // Only a non-empty label list gets a new horizontal LabelInfoAdapter attached to the
            // row's inner list.
            if (user.getListLabel() != null && user.getListLabel().size() > 0) {
                BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(mContext);
                adapter.addData(user.getListLabel());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                inviteRewardHolder.rvTableList.setLayoutManager(linearLayoutManager);
                inviteRewardHolder.rvTableList.setAdapter(adapter);
            } else {
                inviteRewardHolder.rvTableList.setAdapter(null);
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invite_reward, parent, false);
        return new InviteRewardHolder(view);
    }

    /**
     * Replaces the whole data set and redraws every row, since there is no per-item change
     * tracking.
     */
    public void setInviteRewardRecordInfoList(List<InviteRewardRecordInfo> inviteRewardRecordInfoList) {
        this.inviteRewardRecordInfoList = inviteRewardRecordInfoList;

        notifyDataSetChanged();
    }

    /**
     * Each field is filled by ButterKnife.bind in the constructor, which runs the generated
     * binding for this holder.
     */
    public static class InviteRewardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_img)
        AppCompatImageView headImg;
        @BindView(R.id.living_img)
        AppCompatImageView livingImg;
        @BindView(R.id.name_tv)
        AppCompatTextView nameTv;
        @BindView(R.id.gender_img)
        AppCompatImageView genderImg;
        @BindView(R.id.recharge_tv)
        AppCompatTextView rechargeTv;
        @BindView(R.id.glamour_tv)
        AppCompatTextView glamourTv;
        @BindView(R.id.line_view)
        View lineView;
        @BindView(R.id.content_ll)
        LinearLayout contentLl;

        @BindView(R.id.rv_table_list)
        RecyclerView rvTableList;

        public InviteRewardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
