/*
 * Shows a ranked list in a RecyclerView. Position 0 is the header view and the last position is
 * the footer view, both passed in. Every position between them binds one GiftRank from
 * giftRankListOther. rankType decides the count text and which badge a row shows. Row taps and
 * follow taps go to ItemClickListener with the list index. setGiftRankListOther swaps in new data
 * and redraws the whole list.
 */
package os.imlive.main.ui.rank.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.GiftRank;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.main.util.NumberFormater;


public class RankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * View-type codes: list rows are 0, the header is 1 and the footer is 2. getItemViewType and
     * onCreateViewHolder must agree on these values.
     */
    private int viewTypeHead = 1, viewTypeFoot = 2, viewTypeList = 0;
    private View mHeaderView, footView;
    private Typeface mTypeface;
    private Context mHost;
    private Resources resources;
    private String glamourUnit;
    private String vitalityUnit;
    private String goldUnit;
    private String luckyUnit;

    private User self;
    private int rankType;

    /**
     * Starts empty, so a new adapter still reports two items: the header and the footer.
     */
    private List<GiftRank> giftRankListOther = new ArrayList<>();

    /**
     * The row click lambdas call this with no null check, so set it before any row can be tapped.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Unit strings and resources are read once here. The current user is read once into self.
     */
    public RankAdapter(Context context, View headerView, View footView, Typeface mTypeface, int rankType) {
        this.mInflater = LayoutInflater.from(context);
        this.mHeaderView = headerView;
        this.footView = footView;
        this.mTypeface = mTypeface;
        this.mHost = context;
        this.resources = mHost.getResources();
        this.glamourUnit = resources.getString(R.string.rank_rank_adapter_2);
        this.vitalityUnit = resources.getString(R.string.rank_rank_adapter_3);
        this.goldUnit = resources.getString(R.string.rank_rank_adapter);
        this.luckyUnit = resources.getString(R.string.rank_rank_adapter);
        // This snapshot of the current user is what the follow-relation check in onBindViewHolder
        // compares against.
        this.self = UserManager.getInstance().getUser();
        this.rankType = rankType;
        mDraweeController = getDraweeController();
    }

    private DraweeController mDraweeController = null;

    private DraweeController getDraweeController() {
        Uri uri = Uri.parse("asset:///icon_rank_list_play.webp");
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true);
        return controllerBuilder.build();
    }


    @Override
    public int getItemCount() {
        // One slot for the header and one for the footer around the entries. For example, 5
        // entries give 7 items.
        return 2 + giftRankListOther.size();
    }

    /**
     * With 5 entries, position 0 is the header, 6 is the footer and 1 to 5 are rows.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return viewTypeHead;
        if (position == giftRankListOther.size() + 1)
            return viewTypeFoot;
        return viewTypeList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header and footer holders have nothing to bind, so only RankViewHolder is filled in.
        if (holder instanceof RankViewHolder) {
            RankViewHolder cHolder = (RankViewHolder) holder;
            // The first row gets its own background resource and every other row gets a plain
            // color. Both branches are needed because recycled holders keep their last background.
            if (position == 1) {
                cHolder.contentLl.setBackgroundResource(R.drawable.ic_rank_content_ll);
            } else {
                cHolder.contentLl.setBackgroundColor(resources.getColor(R.color.color_base_shang_mai_application));
            }

            // Position equal to the list size is the last row, so it hides its divider. For
            // example, with 5 entries, row 5 has no line.
            if (position == giftRankListOther.size()) {
                cHolder.lineView.setVisibility(View.GONE);
            } else {
                cHolder.lineView.setVisibility(View.VISIBLE);
            }

            cHolder.itemRankTvRank.setTypeface(mTypeface);
            // Converts the adapter position to a list index, skipping the header. Position 1
            // becomes index 0.
            int p = position - 1;
            GiftRank giftRank = giftRankListOther.get(p);

            // A null entry stops binding here, after only the background and divider have been
            // set.
            if (giftRank == null) return;


            // The shown rank is the position plus 3. Position 1 displays "4" and position 5
            // displays "8".
            cHolder.itemRankTvRank.setText(position + 3 + "");

            UserBase userBase = giftRank.getUser();

            // For rankType 1 the count is shown as a gap, prefixed with 落后 and suffixed with
            // goldUnit. A zero count leaves the text empty.
            if (rankType == 1) {
                if (giftRank.getCount() == 0) {
                    cHolder.itemRankTvCount.setText("");
                } else {
                    cHolder.itemRankTvCount.setText(
                            "落后" + NumberFormater.format(giftRank.getCount()) + goldUnit
                    );
                }
            } else {
                // For other types the unit is chosen by rankType: 0 uses glamourUnit, 3 uses
                // vitalityUnit and any other value uses luckyUnit.
                cHolder.itemRankTvCount.setText(
                        NumberFormater.format(giftRank.getCount())
                                + (rankType == 0 ? glamourUnit : rankType == 3 ? vitalityUnit : luckyUnit)
                );
            }

            // All three badges are hidden first, then one is shown: type 0 shows ivLevel, type 1
            // shows ivLevelRich, and any other type shows the gender icon. The reset matters
            // because holders are recycled.
            cHolder.ivLevel.setVisibility(View.GONE);
            cHolder.ivLevelRich.setVisibility(View.GONE);
            cHolder.itemRankIvGender.setVisibility(View.GONE);

            switch (rankType) {
                case 0:
                    cHolder.ivLevel.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    cHolder.ivLevelRich.setVisibility(View.VISIBLE);
                    break;
                default:
                    cHolder.itemRankIvGender.setVisibility(View.VISIBLE);
            }


            cHolder.contentLl.setOnClickListener(null);
            if (userBase != null) {

                // The callback receives the list index p, not the adapter position.
                cHolder.contentLl.setOnClickListener(v -> {
                    itemClickListener.headClick(p, giftRank);
                });

                cHolder.itemRankTvUsername.setText(userBase.getName());
                // The gender string is compared with Gender.female.name(). Any other value gets
                // the second icon.
                boolean woman = userBase.getGender().equals(Gender.female.name());
                cHolder.itemRankIvGender.setImageResource(woman ? R.mipmap.ic_black_list_gender : R.mipmap.ic_black_list_gender_2);

                ImageLoader.loadCircle(FloatingApplication.getInstance(),
                        userBase.getAvatar(), cHolder.itemRankIvAvatar, Integer.valueOf(R.drawable.ic_image_loader_load_circle_black_white));
                // The headwear frame shows only for a non-empty URL. INVISIBLE keeps its space in
                // the layout so the avatar does not shift.
                if (!TextUtils.isEmpty(userBase.getHeadwearUrl())) {
                    cHolder.headBoxImg.setVisibility(View.VISIBLE);
                    GlideLoader.loadWithCrossFade(FloatingApplication.getInstance(), userBase.getHeadwearUrl(), cHolder.headBoxImg);
                } else {
                    cHolder.headBoxImg.setVisibility(View.INVISIBLE);
                }

                // At most the first two labels are shown. A new LabelInfoAdapter and a new
                // horizontal layout manager are attached on every bind.
                cHolder.rvTableList.setAdapter(null);
                if (userBase.getListLabel() != null && userBase.getListLabel().size() > 0) {
                    BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(mHost);
                    List<LabelInfo> bList = new ArrayList<>();
                    if (userBase.getListLabel().size() > 2) {
                        bList.addAll(userBase.getListLabel().subList(0, 2));
                    } else {
                        bList.addAll(userBase.getListLabel());
                    }
                    adapter.addData(bList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mHost);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    cHolder.rvTableList.setLayoutManager(linearLayoutManager);
                    cHolder.rvTableList.setAdapter(adapter);
                }
                if (userBase.getGlamourLabel() != null) {
                    ImageLoader.load(FloatingApplication.getInstance(),
                            userBase.getGlamourLabel().getIconUrl(), cHolder.ivLevel);
                }
                if (userBase.getRichLabel() != null) {
                    ImageLoader.load(FloatingApplication.getInstance(),
                            userBase.getRichLabel().getIconUrl(), cHolder.ivLevelRich);
                }
            }


            // Resets the follow area and the live indicator before one of the two branches below
            // decides their state.
            cHolder.llFollow.setVisibility(View.VISIBLE);
            cHolder.ivFollow.setVisibility(View.GONE);
            cHolder.fbvLiveIng.clearAnimation();
            cHolder.fbvLiveIng.setVisibility(View.GONE);

            // A non-null live entry shows the animated asset in fbvLiveIng and hides the follow
            // text and icon. The follow click listener is cleared in this branch.
            if (giftRank.getLive() != null) {
                cHolder.llFollow.setOnClickListener(null);
                cHolder.fbvLiveIng.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse("asset:///icon_rank_list_play.webp");
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true);
                AbstractDraweeController controller = controllerBuilder.build();
                cHolder.fbvLiveIng.setController(controller);
                cHolder.llFollow.setBackground(null);
                cHolder.ivFollow.setVisibility(View.GONE);
                cHolder.tvFollow.setVisibility(View.GONE);
            } else {
                cHolder.llFollow.setVisibility(View.VISIBLE);
                cHolder.tvFollow.setVisibility(View.VISIBLE);
                cHolder.ivFollow.setVisibility(View.GONE);
                cHolder.llFollow.setOnClickListener(v -> {
                    itemClickListener.followClick(p, giftRank);
                });
                cHolder.fbvLiveIng.setVisibility(View.GONE);

                // The follow state is drawn only when the relation and user are known and the row
                // is not self. follow() true gives the followed style with its icon; false gives
                // the unfollowed style with a background drawable.
                Relation relation = giftRank.getRelation();
                if (relation != null && userBase != null && userBase.getUid() != self.getUid()) {
                    if (relation.follow()) {
                        cHolder.llFollow.setBackground(null);
                        cHolder.ivFollow.setVisibility(View.VISIBLE);
                        cHolder.tvFollow.setText(resources.getString(R.string.rank_follow));
                        cHolder.tvFollow.setTextColor(resources.getColor(R.color.color_rank_follow));
                    } else {
                        cHolder.ivFollow.setVisibility(View.GONE);
                        cHolder.llFollow.setBackground(ContextCompat.getDrawable(mHost, R.drawable.ic_rank_follow));
                        cHolder.tvFollow.setText(resources.getString(R.string.contacts_follow));
                        cHolder.tvFollow.setTextColor(resources.getColor(R.color.color_rank_follow_2));
                    }
                } else {
                    cHolder.llFollow.setVisibility(View.GONE);
                }
            }
            // This runs last, so when userBase exists it overrides the llFollow visibility set
            // above. The user's own row becomes INVISIBLE, and any other live row or row with a
            // relation becomes VISIBLE. It reads the current user from UserManager, not the self
            // snapshot.
            if (userBase != null) {
                User user = UserManager.getInstance().getUser();
                if (userBase.getUid() == user.getUid()) {
                    cHolder.llFollow.setVisibility(View.INVISIBLE);
                } else if (giftRank.getLive() != null || giftRank.getRelation() != null) {
                    cHolder.llFollow.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header and footer reuse the single views given to the constructor, each wrapped in a
        // HeadViewHolder with no bound fields.
        if (viewType == viewTypeHead) {
            return new HeadViewHolder(mHeaderView);
        }
        if (viewType == viewTypeFoot) {
            return new HeadViewHolder(footView);
        }
        // List rows are inflated into the parent without attaching, as RecyclerView requires.
        View view = mInflater.inflate(R.layout.item_rank, parent, false);
        return new RankViewHolder(view);
    }


    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class RankViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_rank_tv_rank)
        AppCompatTextView itemRankTvRank;
        @BindView(R.id.item_rank_iv_avatar)
        AppCompatImageView itemRankIvAvatar;
        @BindView(R.id.item_rank_tv_username)
        AppCompatTextView itemRankTvUsername;
        @BindView(R.id.item_rank_iv_gender)
        AppCompatImageView itemRankIvGender;
        @BindView(R.id.item_rank_tv_count)
        AppCompatTextView itemRankTvCount;
        @BindView(R.id.line_view)
        LinearLayout lineView;
        @BindView(R.id.content_ll)
        LinearLayoutCompat contentLl;
        @BindView(R.id.rv_table_list)
        RecyclerView rvTableList;
        @BindView(R.id.head_box_img)
        AppCompatImageView headBoxImg;
        @BindView(R.id.ll_follow)
        LinearLayoutCompat llFollow;
        @BindView(R.id.tv_follow)
        AppCompatTextView tvFollow;
        @BindView(R.id.iv_follow)
        AppCompatImageView ivFollow;
        @BindView(R.id.iv_level)
        AppCompatImageView ivLevel;
        @BindView(R.id.iv_level_rich)
        AppCompatImageView ivLevelRich;
        @BindView(R.id.fbv_live_ing)
        SimpleDraweeView fbvLiveIng;


        public RankViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView through the matching generated binding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The list is kept by reference and must not be null, because getItemCount reads its size.
     * Changes made to it later show only after another notify call.
     */
    public void setGiftRankListOther(List<GiftRank> giftRankListOther) {
        this.giftRankListOther = giftRankListOther;
        notifyDataSetChanged();
    }

    /**
     * Both callbacks receive the index into giftRankListOther and the entry at that index.
     */
    public interface ItemClickListener {
        void headClick(int position, GiftRank giftRank);

        void followClick(int position, GiftRank giftRank);

    }
}
