/*
 * Shows one of the top-three ranking entries: avatar with a rank frame, name, up to two labels, a
 * level or gender badge, a score line and a follow toggle. init must run once before anything
 * else, because it inflates the layout, looks up every child view, reads the unit strings and
 * sizes the avatar by rank. After that, setRankType and then setUserInfo fill the view for one
 * GiftRank or reset it to a placeholder. The follow control calls relationOperation, which asks
 * RelationViewModel to change the relation and updates the shared info object and the button when
 * the call succeeds.
 */
package os.imlive.main.ui.rank.widget;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.GiftRank;
import os.imlive.main.data.model.LabelInfo;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.RelationViewModel;

public class RankTop3ItemView extends LinearLayout {

    /**
     * Host activity stored by init. It is the owner for ViewModel lookups and LiveData observers,
     * and the context for drawables.
     */
    private FragmentActivity context;

    RelationViewModel mRelationViewModel;

    private FrameLayout head_fl;
    private AppCompatImageView head_img;
    private AppCompatImageView rank_head_img;
    private TextView name_tv;
    private TextView value_tv;
    private RecyclerView rv_table_list;
    private LinearLayoutCompat llFollow;
    private AppCompatTextView tvFollow;
    private AppCompatImageView ivFollow;
    private AppCompatImageView gender_img;
    private AppCompatImageView leveImg;
    private AppCompatImageView ivLevelRich;

    private SimpleDraweeView fbvLiveIng;

    /**
     * Viewer's own id. When it matches the shown user, the follow control is hidden.
     */
    private long myUid;
    /**
     * Chooses the score suffix and the badge in setUserInfo, so it must be set before that call.
     */
    private int rankType;

    /**
     * Entry currently shown, or null. The click listeners read it when they fire, not when they
     * are attached.
     */
    private GiftRank info;

    public RankTop3ItemView(Context context) {
        super(context);
    }

    public RankTop3ItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unit suffixes read once in init. goldUnit and luckyUnit come from the same string resource.
     */
    private String glamourUnit;
    private String goldUnit;
    private String vitalityUnit;
    private String luckyUnit;

    /**
     * Observes the follow or unfollow result with the activity as lifecycle owner. On success it
     * writes the new state into info, so the next tap sends the opposite request. The toast with
     * the response message appears on both success and failure.
     */
    private void relationOperation(boolean follow) {
        mRelationViewModel.follow(follow, info.getUser().getUid()).observe(context, response -> {
                    if (response.succeed()) {
                        if (follow) {
                            // Followed look: no gradient background, check icon visible, rank5
                            // text, the same as the followed branch in setUserInfo.
                            info.getRelation().setFollow(true);
                            llFollow.setBackground(null);
                            ivFollow.setVisibility(VISIBLE);
                            tvFollow.setText(R.string.rank5);
                        } else {
                            info.getRelation().setFollow(false);
                            ivFollow.setVisibility(GONE);
                            llFollow.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_gradient_gold_corners_27));
                            tvFollow.setText(R.string.rank3);
                        }
                    }
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
        );


    }

    /**
     * rank 1 gets the larger avatar, 85 dp frame and 72 dp image. Any other value gets 76/60 dp; 2
     * uses the second frame and every other value, not only 3, uses the third.
     */
    public void init(FragmentActivity context, int rank, long myUid) {
        this.context = context;

        Resources resources = context.getResources();

        glamourUnit = resources.getString(R.string.mine_fendou);
        goldUnit = resources.getString(R.string.cj);
        vitalityUnit = resources.getString(R.string.online_vitality);
        luckyUnit = resources.getString(R.string.cj);
        this.myUid = myUid;

        // The ViewModel is scoped to the activity, so all three item views and the header share
        // one RelationViewModel instance.
        mRelationViewModel = new ViewModelProvider(this.context).get(RelationViewModel.class);

        // Inflates into this view itself, so the findViewById calls below search the new children.
        // Calling them before this line would return null.
        LayoutInflater.from(this.context).inflate(R.layout.rank_top3_item_view, this);

        head_fl = findViewById(R.id.fl_head_fl);
        head_img = findViewById(R.id.iv_head);

        rank_head_img = findViewById(R.id.iv_rank_head);
        name_tv = findViewById(R.id.tv_name);
        value_tv = findViewById(R.id.tv_value);
        rv_table_list = findViewById(R.id.rv_table_list);
        llFollow = findViewById(R.id.ll_follow);
        tvFollow = findViewById(R.id.tv_follow);
        ivFollow = findViewById(R.id.iv_follow);
        leveImg = findViewById(R.id.iv_level);
        ivLevelRich = findViewById(R.id.iv_level_rich);
        fbvLiveIng = findViewById(R.id.svga_live_ing);
        gender_img = findViewById(R.id.gender_img);

        if (rank == 1) {
            head_fl.getLayoutParams().width = DensityUtil.dp2px(85);
            head_fl.getLayoutParams().height = DensityUtil.dp2px(85);
            head_img.getLayoutParams().height = DensityUtil.dp2px(72);
            head_img.getLayoutParams().width = DensityUtil.dp2px(72);
            rank_head_img.setImageResource(R.mipmap.rank_left_1);
        } else {
            head_fl.getLayoutParams().width = DensityUtil.dp2px(76);
            head_fl.getLayoutParams().height = DensityUtil.dp2px(76);
            head_img.getLayoutParams().height = DensityUtil.dp2px(60);
            head_img.getLayoutParams().width = DensityUtil.dp2px(60);
            rank_head_img.setImageResource(rank == 2 ? R.mipmap.rank_left_2 : R.mipmap.rank_left_3);
        }


        // Checks info when tapped, so an avatar showing the placeholder does nothing.
        head_img.setOnClickListener(v -> {
            if (info != null) {
                ModuleExtKt.jumpUserInfoActivity(context, info.getUser());
            }
        });


    }


    /**
     * 播放用户 正在直播的logo
     */
    public void initLiveIngAnim() {
        // Makes the indicator visible and builds a Fresco controller from the bundled webp asset,
        // then attaches it to the drawee view.
        fbvLiveIng.setVisibility(VISIBLE);
        Uri uri = Uri.parse("asset:///icon_list_play2.webp");
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true);
        AbstractDraweeController build = controller.build();
        fbvLiveIng.setController(build);
    }

    public void setRankType(int type) {
        rankType = type;
    }

    /**
     * Null rank, user or relation all lead to the same placeholder state and an early return.
     * Every optional widget is hidden, so a slot that earlier showed a user is fully reset.
     */
    public void setUserInfo(final GiftRank rank) {
        info = rank;
        if (info == null || info.getUser() == null || info.getRelation() == null) {
            head_img.setImageResource(R.drawable.ic_default_avatar_rect);
            name_tv.setText(R.string.idbuy);
            value_tv.setText(R.string.str_null);
            fbvLiveIng.clearAnimation();
            fbvLiveIng.setVisibility(GONE);
            llFollow.setVisibility(GONE);
            leveImg.setVisibility(GONE);
            gender_img.setVisibility(GONE);
            ivLevelRich.setVisibility(GONE);
            rv_table_list.setAdapter(null);
            return;
        }

        boolean isFemale = rank.getUser().getGender().equals(Gender.female.name());
        // 设置性别
        gender_img.setImageResource(isFemale ? R.mipmap.ic_female_nomal : R.mipmap.ic_male_nomal);

        // Loads through the application context, using the default avatar as placeholder.
        ImageLoader.loadCircle(FloatingApplication.getInstance(), rank.getUser().getAvatar(), head_img, R.drawable.ic_default_avatar_rect);

        name_tv.setText(rank.getUser().getName() == null ? "" : rank.getUser().getName());
        name_tv.setTextColor(FloatingApplication.getInstance().getResources().getColor(R.color.color_FFE98A1A));

        // Shows at most two labels: a list of five is trimmed with subList(0, 2) to its first two.
        // An empty or null list clears the recycler.
        if (rank.getUser().getListLabel() != null && rank.getUser().getListLabel().size() > 0) {

            BaseQuickAdapter<LabelInfo, BaseViewHolder> mLabelInfoAdapter = new LabelInfoAdapter(context);
            mLabelInfoAdapter.addData(rank.getUser().getListLabel().size() > 2 ? rank.getUser().getListLabel().subList(0, 2) : rank.getUser().getListLabel());

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_table_list.setLayoutManager(manager);
            rv_table_list.setAdapter(mLabelInfoAdapter);
        } else {
            rv_table_list.setAdapter(null);
        }

        // Both level icons are loaded whenever present, but the switch below shows at most one of
        // them.
        if (rank.getUser().getGlamourLabel() != null) {
            ImageLoader.loadNoPlace(FloatingApplication.getInstance(), rank.getUser().getGlamourLabel().getIconUrl(), leveImg, null);
        }
        if (rank.getUser().getRichLabel() != null) {
            ImageLoader.loadNoPlace(FloatingApplication.getInstance(), rank.getUser().getRichLabel().getIconUrl(), ivLevelRich, null);
        }

        // rankType 1 shows "落后" plus the formatted count plus goldUnit, or empty text when the
        // count is 0. Other types append glamourUnit for 0, vitalityUnit for 3, and luckyUnit for
        // anything else.
        if (rankType == 1) {
            if (rank.getCount() == 0) {
                value_tv.setText("");
            } else {
                value_tv.setText("落后" + NumberFormater.format(rank.getCount()) + goldUnit);
            }
        } else {
            value_tv.setText(NumberFormater.format(rank.getCount()) + (rankType == 0 ? glamourUnit : rankType == 3 ? vitalityUnit : luckyUnit));
        }

        // All three badges are hidden first, so exactly one is shown: glamour level for type 0,
        // rich level for type 1, gender for any other type.
        leveImg.setVisibility(GONE);
        ivLevelRich.setVisibility(GONE);
        gender_img.setVisibility(GONE);

        switch (rankType) {
            case 0:
                leveImg.setVisibility(VISIBLE);
                break;
            case 1:
                ivLevelRich.setVisibility(VISIBLE);
                break;
            default:
                gender_img.setVisibility(VISIBLE);
                break;
        }

        llFollow.setVisibility(VISIBLE);
        // A live entry shows the animated indicator. Otherwise the indicator is cleared. The
        // follow control shows the stored relation unless the user is the viewer.
        if (info.getLive() != null) {
            initLiveIngAnim();
        } else {
            fbvLiveIng.clearAnimation();
            fbvLiveIng.setVisibility(GONE);
        }
        if (rank.getUser().getUid() == myUid) {
            llFollow.setVisibility(GONE);
        } else {
            llFollow.setVisibility(VISIBLE);
            if (info.getRelation().follow()) {
                llFollow.setBackground(null);
                ivFollow.setVisibility(VISIBLE);
                tvFollow.setText(R.string.rank5);
            } else {
                ivFollow.setVisibility(GONE);
                llFollow.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_gradient_gold_corners_27));
                tvFollow.setText(R.string.rank3);
            }
        }

        // Reads the relation at tap time. A followed user sends follow(false), and the result
        // callback then flips the stored state.
        llFollow.setOnClickListener(v -> relationOperation(!info.getRelation().follow()));
    }
}
