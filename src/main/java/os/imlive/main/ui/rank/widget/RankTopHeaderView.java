/*
 * Header above a ranking list that holds the three RankTop3ItemView slots on a stage background
 * picked by rank type. The constructor stores the type, finds the host activity and viewer id,
 * inflates and binds the layout, then calls init on each slot with its rank. setRanks spreads the
 * first three list entries over the slots, leaving empty slots as placeholders. A tap on a filled
 * slot opens that entry's live room.
 */
package os.imlive.main.ui.rank.widget;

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
import os.imlive.main.data.model.GiftRank;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.vm.RelationViewModel;

public class RankTopHeaderView extends LinearLayoutCompat {

    /**
     * The constructor's context cast to FragmentActivity. A context of any other type throws
     * ClassCastException in initVariables.
     */
    private FragmentActivity mHost;
    RelationViewModel mRelationViewModel;

    @BindView(R.id.rank_stage)
    AppCompatImageView rankStageImg;
    @BindView(R.id.rank_top_item_view1)
    RankTop3ItemView rankTopItemView1;
    @BindView(R.id.rank_top_item_view2)
    RankTop3ItemView rankTopItemView2;
    @BindView(R.id.rank_top_item_view3)
    RankTop3ItemView rankTopItemView3;
    @BindView(R.id.content_fl)
    FrameLayout contentFl;

    /**
     * Stays 0 when UserManager has no user, so no shown user is treated as the viewer.
     */
    private long myUid;
    private int rankType;

    /**
     * Kept by reference; a null argument is replaced by an empty list.
     */
    private List<GiftRank> mRanks;

    private GiftRank mFirstRank;
    private GiftRank mSecondRank;
    private GiftRank mThirdRank;

    /**
     * Order matters: rankType must be set before initViews reads it, and initVariables must run
     * first so that mHost and myUid exist when the slots are initialised.
     */
    public RankTopHeaderView(Context context, int rankType, int w) {
        super(context);
        this.rankType = rankType;
        initVariables(context);
        initViews(w);
    }

    private void initVariables(Context context) {
        mHost = (FragmentActivity) context;
        mRelationViewModel = new ViewModelProvider(mHost).get(RelationViewModel.class);
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            this.myUid = user.getUid();
        }
    }

    private void initViews(int w) {
        View view = LayoutInflater.from(mHost).inflate(R.layout.rank_header_view, this);
        // inflate with this as root returns this, so the binding receives the header itself as the
        // source view.
        ButterKnife.bind(this, view);

        // w sets the width of the content frame.
        contentFl.getLayoutParams().width = w;

        rankTopItemView1.init(mHost, 1, myUid);
        rankTopItemView2.init(mHost, 2, myUid);
        rankTopItemView3.init(mHost, 3, myUid);

        // rank_bg_fendou is the fallback: type 1 uses caifu, 3 uses jiankang, and 0 or any
        // unmatched type keeps fendou.
        int rankStage = R.mipmap.rank_bg_fendou;
        switch (rankType) {
            case 1:
                rankStage = R.mipmap.rank_bg_caifu;
                break;
            case 0:
            case 3:
                rankStage = rankType == 3 ? R.mipmap.rank_bg_jiankang : R.mipmap.rank_bg_fendou;
                break;
        }

        rankStageImg.setBackgroundResource(rankStage);
    }

    @OnClick
    public void onclick(View view) {
        // Slots are matched by view id. Slots without an entry ignore the tap.
        switch (view.getId()) {
            case R.id.rank_top_item_view2:
                if (mSecondRank != null) {
                    EnterLiveUtils.enterLivePlay(mHost, mSecondRank);
                }
                break;
            case R.id.rank_top_item_view1:
                if (mFirstRank != null) {
                    EnterLiveUtils.enterLivePlay(mHost, mFirstRank);
                }
                break;
            case R.id.rank_top_item_view3:
                if (mThirdRank != null) {
                    EnterLiveUtils.enterLivePlay(mHost, mThirdRank);
                }
                break;
        }
    }

    /**
     * For example, two entries fill slots 1 and 2 and set mThirdRank to null, so slot 3 shows the
     * placeholder. Every call overwrites all three fields, so no old entry survives a shorter
     * list.
     */
    public void setRanks(List<GiftRank> ranks) {
        this.mRanks = ranks == null ? new ArrayList<>() : ranks;
        int rankSize = this.mRanks.size();
        if (rankSize >= 3) {
            mFirstRank = this.mRanks.get(0);
            mSecondRank = this.mRanks.get(1);
            mThirdRank = this.mRanks.get(2);
        } else if (rankSize == 2) {
            mFirstRank = this.mRanks.get(0);
            mSecondRank = this.mRanks.get(1);
            mThirdRank = null;
        } else if (rankSize == 1) {
            mFirstRank = this.mRanks.get(0);
            mSecondRank = null;
            mThirdRank = null;
        } else {
            mFirstRank = null;
            mSecondRank = null;
            mThirdRank = null;
        }

        // The type is pushed to each slot before setUserInfo because the slot's score text and
        // badge depend on it.
        rankTopItemView1.setRankType(rankType);
        rankTopItemView1.setUserInfo(mFirstRank);

        rankTopItemView2.setRankType(rankType);
        rankTopItemView2.setUserInfo(mSecondRank);

        rankTopItemView3.setRankType(rankType);
        rankTopItemView3.setUserInfo(mThirdRank);

    }
}
