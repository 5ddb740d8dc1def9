/*
 * Shows a contribution ranking: the first three entries go to a ContributionTopHeaderView and the
 * rest to a ContributionAdapter in a RecyclerView, with a footer that pads the list or shows an
 * empty message. init must run once before setData, because it inflates the layout, builds the
 * header, footer and adapter, and sizes the padding; later init calls return at once. Each setData
 * call sends a new list through handleSucceedResponse, which splits it and then resizes the footer
 * through judgeEmpty.
 */
package os.imlive.main.ui.live.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.PKContribution;
import os.imlive.main.data.model.RankPeriod;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.adapter.ContributionAdapter;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.PKViewModel;
import os.imlive.main.vm.RelationViewModel;

public class ContributionListView extends LinearLayout {

    private FragmentActivity mHost;
    @BindView(R.id.refresh_sl)
    SmartRefreshLayout mRefreshSl;
    @BindView(R.id.rank_rv)
    RecyclerView mRankRv;
    private ContributionAdapter mAdapter;
    private ContributionTopHeaderView mHeaderView;

    private int screenHeight;
    private int screenWidth;
    /**
     * Footer height used when there are no rest entries outside the live room.
     */
    private int extHeight;

    private boolean isInit;
    private boolean isSelf; // 是否查看自己的礼物数据
    private Resources resources;
    private Typeface typeface;
    private PKViewModel mPKViewModel;
    private RelationViewModel mRelationViewModel;

    private int mLimit = 20;
    private long mTid;        // 主播id
    private List<PKContribution> mContributionListTop3 = new ArrayList<>();
    private List<PKContribution> mContributionListOther = new ArrayList<>();
    private List<PKContribution> ranks = new ArrayList<>();

    private AppCompatTextView empty_tv_tips;
    private View footView;
    /**
     * Number of 68dp rows that fit the reserved space; fewer rest entries than this are padded by
     * the footer.
     */
    private int extItemCount;

    private boolean fromLive;
    private LinearLayout foot_ll;
    private RankPeriod mPeriod;
    private int rankType;

    @BindView(R.id.my_rank_ll)
    LinearLayout myRankLl;
    @BindView(R.id.my_rank_num_tv)
    AppCompatTextView myRankNumTv;
    @BindView(R.id.head_img)
    AppCompatImageView headImg;
    @BindView(R.id.name_tv)
    AppCompatTextView nameTv;
    @BindView(R.id.rank_content_tv)
    AppCompatTextView rankContentTv;

    /**
     * A null list is treated as empty. More than three entries are split with subList, so both
     * parts are views backed by the given list; three or fewer are copied into
     * mContributionListTop3 and the rest list becomes empty.
     */
    private void handleSucceedResponse(List<PKContribution> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        int size = list.size();
        if (size > 3) {
            mContributionListTop3 = list.subList(0, 3);
            mContributionListOther = list.subList(3, size);
            mHeaderView.setRanks(mContributionListTop3);
            mAdapter.setGiftRankListOther(mContributionListOther);
        } else {
            mContributionListTop3 = new ArrayList<>(list);
            mContributionListOther = new ArrayList<>();
            mHeaderView.setRanks(mContributionListTop3);
            mAdapter.setGiftRankListOther(mContributionListOther);
        }
        judgeEmpty(false);
    }

    /**
     * Inflates layout_rank with this view as parent and binds the annotated fields; must run
     * before handleSucceedResponse, which uses mHeaderView and mAdapter.
     */
    private void initView() {
        View rankContainer = LayoutInflater.from(mHost).inflate(R.layout.layout_rank, this);
        ButterKnife.bind(this, rankContainer);
        myRankLl.setVisibility(View.GONE);
        mHeaderView = new ContributionTopHeaderView(mHost, rankType, screenWidth);
        footView = LayoutInflater.from(mHost).inflate(R.layout.layout_foot_view, null);
        foot_ll = footView.findViewById(R.id.foot_ll);
        empty_tv_tips = footView.findViewById(R.id.empty_tv_tips);
        mAdapter = new ContributionAdapter(mHost, mHeaderView, footView, typeface, rankType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mHost);
        mRankRv.setLayoutManager(layoutManager);
        mRankRv.setAdapter(mAdapter);
        mRankRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // Called with true so the empty tip stays hidden before any data arrives.
        judgeEmpty(true);
    }

    /**
     * With no rest entries the footer fills the remaining space (300dp in the live room, extHeight
     * elsewhere), and the empty tip appears only for a nonzero mTid after init when the top three
     * is empty too. With rest entries the footer is a 6 px line once they fill the space, or pads
     * the gap: e.g. extItemCount 5 and 2 entries give 3 × 68dp.
     */
    private void judgeEmpty(boolean isInit) {
        int size = mContributionListOther.size();
        if (mContributionListOther.size() == 0) {
            foot_ll.getLayoutParams().width = screenWidth;
            foot_ll.getLayoutParams().height = fromLive ? DensityUtil.dp2px(300) : extHeight;
            if (isInit || mTid == 0) {
                empty_tv_tips.setVisibility(View.GONE);
            } else {
                if (mContributionListTop3.size() == 0) {
                    empty_tv_tips.setVisibility(View.VISIBLE);
                    empty_tv_tips.setText(R.string.no_contribution);
                } else {
                    empty_tv_tips.setVisibility(View.GONE);
                }
            }
        } else {
            empty_tv_tips.setVisibility(View.GONE);
            if (size >= extItemCount) {
                foot_ll.getLayoutParams().width = screenWidth;
                foot_ll.getLayoutParams().height = 6;
                foot_ll.setBackgroundColor(getResources().getColor(R.color.color_CCCCCC));
            } else {
                foot_ll.getLayoutParams().width = screenWidth;
                foot_ll.getLayoutParams().height = (extItemCount - size) * DensityUtil.dp2px(68);
                foot_ll.setBackgroundColor(getResources().getColor(R.color.color_CCCCCC));
            }
        }
        empty_tv_tips.setTextColor(getResources().getColor(R.color.color_6F6E7F));
    }

    public ContributionListView(Context context) {
        super(context);
    }

    public ContributionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the first call takes effect. isSelf is true when the signed-in user's uid equals tid;
     * both ViewModels are scoped to the activity, so they are the same instances other callers get
     * from it.
     */
    public void init(FragmentActivity fragmentActivity, long tid, int rankType, boolean fromLive) {
        if (isInit) {
            return;
        }
        isInit = true;
        this.mHost = fragmentActivity;
        this.mTid = tid;
        this.rankType = rankType;
        this.fromLive = fromLive;
        isSelf = UserManager.getInstance().getUser() != null
                && UserManager.getInstance().getUser().getUid() == mTid;
        resources = mHost.getResources();

        typeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-AlternateBold.ttf");
        mPKViewModel = new ViewModelProvider(mHost).get(PKViewModel.class);
        mRelationViewModel = new ViewModelProvider(mHost).get(RelationViewModel.class);

        screenHeight = ScreenUtils.getScreenHeight();
        screenWidth = ScreenUtils.getScreenWidth();
        // In the live room two rows fit in 117dp; otherwise the space is screenHeight less 466dp
        // (tid 0) or 336dp, e.g. 1000 px with 68dp = 204 px gives 1000 / 204 + 1 = 5 rows.
        if (fromLive) {
            extHeight = DensityUtil.dp2px(117);
            extItemCount = 2;
        } else {
            extHeight = screenHeight - DensityUtil.dp2px(mTid == 0 ? 466 : 336);
            extItemCount = extHeight / DensityUtil.dp2px(68) + 1;
        }
        initView();
        // Passing the still-empty ranks list lays out the empty state straight away.
        handleSucceedResponse(ranks);
    }

    public void setData(List<PKContribution> mRanks) {
        handleSucceedResponse(mRanks);
    }
}
