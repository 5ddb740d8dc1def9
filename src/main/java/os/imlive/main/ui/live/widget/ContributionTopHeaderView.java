/*
 * Builds the header of a contribution ranking: three podium slots over a stage image chosen by
 * rank type. The constructor reads the current user's uid, inflates the layout, binds the fields
 * and initialises each slot with its position. setRanks then spreads the first three entries of a
 * list across the slots and keeps them, so a later tap on a slot can open that user's info dialog.
 * The context must be a FragmentActivity, because it is cast and used as the view-model scope.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.vm.RelationViewModel;

public class ContributionTopHeaderView extends LinearLayoutCompat {
    @BindView(R.id.rank_stage_img)
    AppCompatImageView rankStageImg;
    @BindView(R.id.rank_top_item_view2)
    ContributionTop3ItemView rankTopItemView2;
    @BindView(R.id.rank_top_item_view1)
    ContributionTop3ItemView rankTopItemView1;
    @BindView(R.id.rank_top_item_view3)
    ContributionTop3ItemView rankTopItemView3;
    @BindView(R.id.content_fl)
    FrameLayout contentFl;

    private FragmentActivity mHost;
    private List<PKContribution> mRanks;
    private PKContribution mFirstRank, mSecondRank, mThirdRank;
    private int rankType;
    private long myUid;

    RelationViewModel mRelationViewModel;


    /**
     * screenWidth is written straight into the content frame's layout width, so the header spans
     * that width whatever its parent measures.
     */
    public ContributionTopHeaderView(Context context, int rankType, int screenWidth) {
        super(context);
        this.rankType = rankType;
        initVariables(context);
        initViews(screenWidth);

    }

    private void initVariables(Context context) {
        // The cast throws ClassCastException for any context that is not a FragmentActivity, such
        // as an application context.
        this.mHost = (FragmentActivity) context;
        mRelationViewModel = new ViewModelProvider(mHost).get(RelationViewModel.class);
        // With no logged-in user, myUid stays 0 and is passed to each slot as it is.
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            myUid = user.getUid();
        }
    }


    private void initViews(int screenWidth) {
        View view = LayoutInflater.from(mHost).inflate(R.layout.contribution_top_header_view_layout, this);
        // Binding must come before the lines below, which dereference the bound fields.
        ButterKnife.bind(this, view);
        contentFl.getLayoutParams().width = screenWidth;
        rankTopItemView1.init(mHost, 1, myUid);
        rankTopItemView2.init(mHost, 2, myUid);
        rankTopItemView3.init(mHost, 3, myUid);
        // Rank types 0 and 3 share the plain stage and 1 gets the gold stage. Any other value, for
        // example 2, gets the diamond stage.
        switch (rankType) {
            case 0:
            case 3:
                rankStageImg.setImageResource(R.drawable.bg_rank_contribution_header_stage);
                break;
            case 1:
                rankStageImg.setImageResource(R.drawable.bg_rank_contribution_header_stage_gold);
                break;
            default:
                rankStageImg.setImageResource(R.drawable.bg_rank_contribution_header_stage_diamond);

                break;
        }
    }

    private void jumpToUserInfoActivity(UserBase user) {
        ModuleExtKt.showUserInfoDialog(mHost, user);
    }

    /**
     * Taps arrive through the click listeners set on the three slot views. A slot whose rank or
     * user is null does nothing, so the empty slots left by a short list open no dialog.
     */
    @OnClick({R.id.rank_top_item_view1, R.id.rank_top_item_view2, R.id.rank_top_item_view3})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.rank_top_item_view1:
                if (mFirstRank != null && mFirstRank.getUser() != null) {
                    jumpToUserInfoActivity(mFirstRank.getUser());
                }
                break;
            case R.id.rank_top_item_view2:
                if (mSecondRank != null && mSecondRank.getUser() != null) {
                    jumpToUserInfoActivity(mSecondRank.getUser());
                }
                break;
            case R.id.rank_top_item_view3:
                if (mThirdRank != null && mThirdRank.getUser() != null) {
                    jumpToUserInfoActivity(mThirdRank.getUser());
                }

                break;
            default:
                break;

        }
    }


    /**
     * For example, a list of two entries fills slots one and two and sets the third rank to null,
     * which the third slot renders as an empty placeholder. Null or empty data clears all three.
     * Entries beyond the third stay in mRanks but are not shown here.
     */
    public void setRanks(List<PKContribution> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        this.mRanks = data;
        int len = this.mRanks.size();
        if (len >= 3) {
            mFirstRank = this.mRanks.get(0);
            mSecondRank = this.mRanks.get(1);
            mThirdRank = this.mRanks.get(2);
        } else if (len == 2) {
            mFirstRank = this.mRanks.get(0);
            mSecondRank = this.mRanks.get(1);
            mThirdRank = null;
        } else if (len == 1) {
            mFirstRank = this.mRanks.get(0);
            mSecondRank = null;
            mThirdRank = null;
        } else {
            mFirstRank = null;
            mSecondRank = null;
            mThirdRank = null;
        }

        // The slots are updated only after all three ranks are assigned above, so what each slot
        // shows matches the rank that a tap on it will open.
        rankTopItemView1.setRankType(rankType);
        rankTopItemView1.setUserInfo(mFirstRank);

        rankTopItemView2.setRankType(rankType);
        rankTopItemView2.setUserInfo(mSecondRank);


        rankTopItemView3.setRankType(rankType);
        rankTopItemView3.setUserInfo(mThirdRank);

    }


}
