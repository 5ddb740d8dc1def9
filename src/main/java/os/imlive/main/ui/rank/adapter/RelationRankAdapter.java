/*
 * Shows a ranked list of GiftRank entries as RecyclerView rows, one item_rank_top layout per
 * entry, numbered from 1 in list order. A screen supplies data through setGiftRankListOther and
 * reacts to taps through an ItemClickListener, which must be set before any row is tapped because
 * the click lambdas call it directly. onBindViewHolder fills a RankViewHolder from one entry:
 * rank, formatted count, user name, gender icon, avatar, headwear frame and labels. It then picks
 * one of three states for the follow area: a live indicator, a follow button, or the area hidden.
 * Because holders are reused, each bind resets visibilities before choosing the state for the
 * current entry.
 */
package os.imlive.main.ui.rank.adapter;

import android.content.Context;
import android.content.res.Resources;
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
import os.imlive.main.ui.rank.activity.CloseRankActivity;
import os.imlive.main.util.HideConfigUtil;
import os.imlive.main.util.NumberFormater;

public class RelationRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context passed to the constructor, used for drawables, label adapters and the
     * CloseRankActivity check.
     */
    private Context mHost;

    private Resources resources;
    /**
     * Suffix appended to every count; it is fixed in the constructor and never changed by the
     * adapter.
     */
    private String luckyUnit;



    private LayoutInflater mInflater;
    /**
     * Starts empty, so getItemCount is 0 until a list is set.
     */
    private List<GiftRank> giftRankListOther = new ArrayList<>();


    private ItemClickListener itemClickListener;
    private String goldUnit;
    private String vitalityUnit;
    private String glamourUnit;
    /**
     * The logged-in user, read once at construction and compared against each row's uid when
     * deciding whether to show follow state.
     */
    private User self;


    private DraweeController mDraweeController=null;

    /**
     * UserManager must already hold a user here, since self is read at this point.
     */
    public RelationRankAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mHost = context;
        resources=context.getResources();
        luckyUnit="热力值";
        self=UserManager.getInstance().getUser();
        mDraweeController=getDraweeController();


    }

    /**
     * Builds a controller for the bundled asset icon_rank_list_play.webp.
     */
    private DraweeController getDraweeController(){
        Uri uri = Uri.parse("asset:///icon_rank_list_play.webp");
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true);
        return  builder.build();

    }

    @Override
    public int getItemCount() {
        return giftRankListOther.size();
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof RankViewHolder) {
            RankViewHolder rankViewHolder = (RankViewHolder) holder;
            // Background and footer are reset on every bind so a recycled holder does not keep a
            // previous row's footer.
            rankViewHolder.contentLl.setBackgroundColor(resources.getColor(R.color.color_212224));
            rankViewHolder.llyBottom.setVisibility(View.GONE);
            GiftRank giftRank = giftRankListOther.get(i);
            if (giftRank != null) {
                // Rank is the 1-based position: the entry at index 0 shows "1", index 9 shows
                // "10".
                rankViewHolder.itemRankTvRank.setText((i + 1) + "");

                UserBase userBase = giftRank.getUser();
                // For example, a count of 3 becomes NumberFormater.format2's text for 3 followed
                // directly by the unit suffix.
                rankViewHolder.itemRankTvCount.setText(NumberFormater.format2(giftRank.getCount(), "E", "W") + luckyUnit);

                // On CloseRankActivity the count is hidden whenever HideConfigUtil's intimate-list
                // flag is true.
                if(mHost instanceof CloseRankActivity){
                    if(HideConfigUtil.Companion.getInstance().getIntimateListVal()){
                        rankViewHolder.itemRankTvCount.setVisibility(View.GONE);
                    }
                }


                rankViewHolder.contentLl.setOnClickListener(null);
                if (userBase != null) {

                    // The lambda captures position i and this entry at bind time and passes both
                    // to headClick.
                    rankViewHolder.contentLl.setOnClickListener(v -> {
                        itemClickListener.headClick(i, giftRank);
                    });
                    rankViewHolder.itemRankTvUsername.setText(userBase.getName());
                    // Any gender string other than the female enum name shows the male icon.
                    boolean gender = userBase.getGender().equals(Gender.female.name());
                    rankViewHolder.itemRankIvGender.setImageResource(gender ?
                            R.mipmap.ic_female : R.mipmap.ic_male);
                    ImageLoader.loadCircle(FloatingApplication.getInstance(), userBase.getAvatar(),
                            rankViewHolder.itemRankIvAvatar, R.drawable.new_man);
                    // INVISIBLE rather than GONE keeps the frame's space when there is no headwear
                    // URL.
                    if (!TextUtils.isEmpty(userBase.getHeadwearUrl())){
                        rankViewHolder.headBoxImg.setVisibility(View.VISIBLE);
                        GlideLoader.loadWithCrossFade(FloatingApplication.getInstance(),userBase.getHeadwearUrl(),rankViewHolder.headBoxImg);
                    } else {
                        rankViewHolder.headBoxImg.setVisibility(View.INVISIBLE);
                    }
                    // A new horizontal LabelInfoAdapter is built on each bind and holds only this
                    // user's labels. An empty or null label list hides the strip.
                    if (null!=userBase.getListLabel()&&userBase.getListLabel().size()>0){

                        BaseQuickAdapter<LabelInfo, BaseViewHolder> adapter = new LabelInfoAdapter(mHost);
                        adapter.addData(userBase.getListLabel());
                        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mHost);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rankViewHolder.rvTableList.setLayoutManager(linearLayoutManager);
                        rankViewHolder.rvTableList.setAdapter(adapter);
                        rankViewHolder.rvTableList.setVisibility(View.VISIBLE);
                    }else {
                        rankViewHolder.rvTableList.setVisibility(View.GONE);
                    }

                }

                // Reset to a neutral state: follow area shown, follow icon hidden, live icon
                // cleared and hidden.
                rankViewHolder.llFollow.setVisibility(View.VISIBLE);
                rankViewHolder.ivFollow.setVisibility(View.GONE);
                rankViewHolder.fbvLiveIng.clearAnimation();
                rankViewHolder.fbvLiveIng.setVisibility(View.GONE);
                // A non-null live object makes the row show the animated live icon instead of the
                // follow button. No follow click listener is set in this branch.
                if (giftRank.getLive() != null) {
                    rankViewHolder.fbvLiveIng.setVisibility(View.VISIBLE);
                    // Each live row gets its own newly built controller for the same asset.
                    Uri uri = Uri.parse("asset:///icon_rank_list_play.webp");
                    PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true);
                    AbstractDraweeController dc = builder.build();
                    rankViewHolder.fbvLiveIng.setController(dc);
                    rankViewHolder.ivFollow.setVisibility(View.GONE);//直播中不显示
                    rankViewHolder.llFollow.setOnClickListener(null);
                    rankViewHolder.llFollow.setBackground(null);
                    rankViewHolder.tvFollow.setVisibility(View.GONE);
                } else {
                    rankViewHolder.llFollow.setVisibility(View.VISIBLE);
                    rankViewHolder.tvFollow.setVisibility(View.VISIBLE);

                    rankViewHolder.ivFollow.setVisibility(View.GONE);

                    // Follow taps pass the bound position and entry to followClick.
                    rankViewHolder.llFollow.setOnClickListener(v -> {
                        itemClickListener.followClick(i, giftRank);
                    });
                    rankViewHolder.fbvLiveIng.setVisibility(View.GONE);
                    Relation relation = giftRank.getRelation();
                    // Follow state is shown only when there is a relation and a user, and the user
                    // is not the logged-in one; otherwise the follow area is hidden.
                    if (relation != null&&userBase!=null&&userBase.getUid()!=self.getUid()) {


                        // Followed users show the icon and a grey "following" label; others get
                        // the yellow button background and the click-to-follow text.
                        if (relation.follow()) {
                            rankViewHolder.llFollow.setBackground(null);
                            rankViewHolder.ivFollow.setVisibility(View.VISIBLE);
                            rankViewHolder.tvFollow.setText(resources.getString(R.string.live_following));
                            rankViewHolder.tvFollow.setTextColor(resources.getColor(R.color.color_888C92));
                        } else {

                            rankViewHolder.ivFollow.setVisibility(View.GONE);
                            rankViewHolder.llFollow.setBackground(ContextCompat.getDrawable(mHost, R.drawable.shape_yellow18_bg));
                            rankViewHolder.tvFollow.setText(resources.getString(R.string.text_click_follow));
                            rankViewHolder.tvFollow.setTextColor(resources.getColor(R.color.color_rank_follow_2));
                        }

                    }else {
                        rankViewHolder.llFollow.setVisibility(View.GONE);
                    }


                }



                if(userBase!=null){
                    User user = UserManager.getInstance().getUser();
                    if(userBase.getUid()==user.getUid()||userBase.getHideUser()){
                        rankViewHolder.llFollow.setVisibility(View.INVISIBLE);
                    }else if (giftRank.getLive() != null || giftRank.getRelation() != null) {
                        rankViewHolder.llFollow.setVisibility(View.VISIBLE);
                    }
                }

            }
            // The footer appears only on the last row, and only when that row is at index 99 or
            // later. For example, a 100-entry list shows it on index 99, while a 50-entry list
            // never shows it.
            if (i == giftRankListOther.size() - 1&&i>=99) {
                rankViewHolder.llyBottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the view type argument is ignored.
        View view = mInflater.inflate(R.layout.item_rank_top, viewGroup, false);
        return new RankViewHolder(view);

    }


    /**
     * Keeps the caller's list reference rather than a copy and redraws every row.
     */
    public void setGiftRankListOther(List<GiftRank> giftRankListOther) {
        this.giftRankListOther = giftRankListOther;
        this.notifyDataSetChanged();

    }


    public static class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);


        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the generated binding
     * class.
     */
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
        @BindView(R.id.content_ll)
        LinearLayoutCompat contentLl;
        @BindView(R.id.rv_table_list)
        RecyclerView rvTableList;
        @BindView(R.id.head_box_img)
        AppCompatImageView headBoxImg;

        @BindView(R.id.ll_follow)
        LinearLayoutCompat llFollow;
        @BindView(R.id.tv_action)
        AppCompatTextView tvFollow;
        @BindView(R.id.iv_follow)
        AppCompatImageView ivFollow;
        @BindView(R.id.fbv_live_ing)
        SimpleDraweeView fbvLiveIng;
        @BindView(R.id.lly_bottom)
        LinearLayout llyBottom;

        public RankViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both callbacks receive the adapter position captured at bind time along with the entry.
     */
    public interface ItemClickListener {
        void followClick(int position, GiftRank giftRank);
        void headClick(int position, GiftRank giftRank);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
