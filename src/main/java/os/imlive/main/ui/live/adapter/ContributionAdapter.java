/*
 * Shows a ranked list of PK contributors in a RecyclerView, framed by a caller-supplied header
 * view at position 0 and a footer view at the last position. setGiftRankListOther swaps in the
 * whole list and redraws. getItemCount and getItemViewType both derive from that list's size, so
 * every data row sits one position after its list index. Each row shows a rank, avatar, name and
 * formatted count, and tapping a row opens a user info dialog for that row's user.
 */
package os.imlive.main.ui.live.adapter;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.NumberFormater;

public class ContributionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list. setGiftRankListOther replaces it by reference, so the adapter reads the
     * caller's own list.
     */
    private List<PKContribution> giftRankListOther = new ArrayList<>();
    private FragmentActivity mContext;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder, so the three
     * values must stay distinct.
     */
    private int viewTypeHead = 1;
    private int viewTypeFoot = 2;
    private int viewTypeList = 0;
    private LayoutInflater mInflater;
    private View mHeaderView;
    private View footView;
    private Typeface mTypeface;
    private Resources resources;
    private User self;
    private int rankType;
    /**
     * Resources and the current user are read once here. The header and footer views are kept as
     * given and never inflated.
     */
    public  ContributionAdapter(FragmentActivity context, View headerView,
                                View footView, Typeface typeface, int rankType) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mHeaderView = headerView;
        this.footView = footView;
        mTypeface = typeface;
        resources = mContext.getResources();
        self = UserManager.getInstance().getUser();
        this.rankType = rankType;
    }

    @Override
    public int getItemCount() {
        // Two extra slots hold the header and footer, so an empty list still yields 2 items: the
        // header at 0 and the footer at 1.
        return giftRankListOther.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 entries, position 0 is the header, 6 is the footer, and 1 through 5 are data
        // rows.
        if (position == 0){
            return viewTypeHead;
        }else if (position == giftRankListOther.size() + 1){
            return viewTypeFoot;
        }
        return viewTypeList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders are HeadViewHolder, so they skip this block and their views
        // are left untouched.
        if (holder instanceof RankViewHolder) {
            RankViewHolder rankViewHolder = (RankViewHolder) holder;
            // The background and divider are reset on every bind, so each row starts from the same
            // look whatever it showed before.
            rankViewHolder.contentLl.setBackgroundColor(resources.getColor(R.color.color_transparent));
            rankViewHolder.lineView.setVisibility(View.GONE);
            rankViewHolder.itemRankTvRank.setTypeface(mTypeface);
            // Row positions start at 1 because of the header, hence the minus one.
            PKContribution item = giftRankListOther.get(position - 1);
            if (item != null) {
                // The displayed rank is offset by three, so the first row (position 1) reads 4 and
                // the fifth row reads 8.
                rankViewHolder.itemRankTvRank.setText((position + 3) + "");
                final UserBase user = item.getUser();
                // A zero count hides the whole count block instead of showing 0.
                if (item.getCount() == 0){
                    rankViewHolder.llFire.setVisibility(View.GONE);
                }else {
                    rankViewHolder.llFire.setVisibility(View.VISIBLE);
                    rankViewHolder.tvFire.setText(NumberFormater.format2(item.getCount(),
                            "E","W"));
                }
                // Name, avatar and click handling are set only when the row has a user.
                if (user != null){
                    rankViewHolder.itemRankTvUsername.setText(user.getName());
                    ImageLoader.loadCircle(FloatingApplication.getInstance(),
                            user.getAvatar(), rankViewHolder.itemRankIvAvatar,R.drawable.ic_default_avatar);

                    // The listener captures this row's user through the final local, and each bind
                    // replaces it with the current row's user.
                    rankViewHolder.contentLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ModuleExtKt.showUserInfoDialog(mContext, user);
                        }
                    });
                } else {
                    rankViewHolder.itemRankTvUsername.setText("");
                    rankViewHolder.itemRankIvAvatar.setImageResource(R.drawable.ic_default_avatar);
                    rankViewHolder.contentLl.setOnClickListener(null);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer both use HeadViewHolder, each wrapping the view passed to the
        // constructor.
        if(viewType == viewTypeHead){
            return new HeadViewHolder(mHeaderView);
        }else if (viewType == viewTypeFoot){
            return new HeadViewHolder(footView);
        } else {
            View view = mInflater.inflate(R.layout.item_online_user, parent, false);
            return new RankViewHolder(view);
        }
    }

    public void setGiftRankListOther(List<PKContribution> giftRankListOther) {
        this.giftRankListOther = giftRankListOther;
        // notifyDataSetChanged rebinds every position, including the header and the footer.
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields when the holder is
     * constructed.
     */
    public static class RankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_rank_tv_rank)
        AppCompatTextView itemRankTvRank;
        @BindView(R.id.item_rank_iv_avatar)
        AppCompatImageView itemRankIvAvatar;
        @BindView(R.id.item_rank_tv_username)
        AppCompatTextView itemRankTvUsername;
        @BindView(R.id.tv_fire)
        AppCompatTextView tvFire;
        @BindView(R.id.line_view)
        LinearLayout lineView;
        @BindView(R.id.content_ll)
        LinearLayoutCompat contentLl;
        @BindView(R.id.ll_state)
        LinearLayout llFire;
        public RankViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View view) {
            super(view);
        }
    }
}
