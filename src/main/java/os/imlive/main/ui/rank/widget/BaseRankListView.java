/*
 * A scrollable ranking widget that, once init is given a host activity, target id, period and rank
 * type, inflates its layout, builds a RankAdapter around a top-three header and a footer, and
 * loads page 0. Requests go through GiftViewModel and are chosen by rankType, and their LiveData
 * is observed against the host. Successful results go to handleSucceedResponse, which splits the
 * first page into three header entries and a remaining list for the adapter, then sizes the footer
 * in judgeEmpty. With no target the caller's own rank row is filled; otherwise the count is passed
 * to an optional ValueStatisticsListener. Follow taps from the adapter toggle the relation through
 * RelationViewModel.
 */
package os.imlive.main.ui.rank.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

import os.imlive.framework.utils.StatusBarUtils;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.GiftRank;
import os.imlive.main.data.model.GiftRankInfo;
import os.imlive.main.data.model.RankPeriod;
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.rank.adapter.RankAdapter;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.GiftViewModel;
import os.imlive.main.vm.RelationViewModel;

public class BaseRankListView extends LinearLayout {
    //是否加载过
    private boolean isInit;

    private FragmentActivity mHost;

    /**
     * Target user id; 0 means no target, which sends null to the rank requests, keeps the own-rank
     * row visible and changes the footer height formula.
     */
    private long mTid;

    private RankPeriod mPeriod;

    /**
     * Page size; the request offset is page * mLimit, so page 0 starts at 0 and page 1 at 200.
     */
    private int mLimit = 200;

    @BindView(R.id.iv_head)
    AppCompatImageView headImg;

    @BindView(R.id.tv_name)
    AppCompatTextView nameTv;

    @BindView(R.id.tv_rank_content)
    AppCompatTextView rankContentTv;

    private RankTopHeaderView mHeaderView;
    @BindView(R.id.rv_rank)
    RecyclerView mRankRv;

    @BindView(R.id.tv_my_rank_num)
    AppCompatTextView myRankNumTv;
    @BindView(R.id.ll_my_rank)
    LinearLayout myRankLl;

    @BindView(R.id.sl_refresh)
    SmartRefreshLayout mRefreshSl;

    /**
     * First-page entries 0 to 2, shown by the header.
     */
    private List<GiftRank> giftRankTop3 = new ArrayList<>();

    /**
     * Entries after the top three, given to the adapter; may be a subList view of the response
     * list or a separate list.
     */
    private List<GiftRank> giftRankListOther = new ArrayList<>();

    private Resources resources;

    private EmptyView mEmptyView;

    private View footView;

    private LinearLayout foot_ll;

    private AppCompatTextView empty_tv_tips;

    private boolean fromLive;

    /**
     * True when the signed-in user is the target; it picks the empty-tip wording for rankType 4.
     */
    private boolean isSelf;

    private int rankType;

    private int screenHeight;

    private int screenWidth;

    /**
     * Footer height reserved for an empty list and the number of 68dp rows it holds; both are set
     * once in init.
     */
    private int extHeight;

    private int extItemCount;

    private Typeface typeface;

    private RankAdapter mAdapter;

    private GiftViewModel mGiftViewModel;

    private RelationViewModel mRelationViewModel;

    public BaseRankListView(Context context) {
        super(context);
    }

    public BaseRankListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static FragmentActivity getHost(BaseRankListView rankListView) {
        return rankListView.mHost;
    }

    public static void followRank(BaseRankListView rankListView, GiftRank giftRank, int position) {
        rankListView.follow(giftRank, position);
    }

    /**
     * Must run before anything else, since initView, judgeEmpty and the fetches read the state set
     * here; it ends by loading page 0.
     */
    public void init(FragmentActivity host, long tid, RankPeriod period, int rankType, boolean fromLive) {
        if (isInit) {
            return;
        }
        isInit = true;
        mHost = host;
        mTid = tid;
        mPeriod = period;
        this.rankType = rankType;
        this.fromLive = fromLive;
        isSelf = (UserManager.getInstance().getUser() != null) && (UserManager.getInstance().getUser().getUid() == mTid);
        resources = mHost.getResources();
        typeface = Typeface.createFromAsset(mHost.getAssets(), "fonts/DIN-AlternateBold.ttf");
        mGiftViewModel = new ViewModelProvider(mHost).get(GiftViewModel.class);
        mRelationViewModel = new ViewModelProvider(mHost).get(RelationViewModel.class);
        screenHeight = ScreenUtils.getScreenHeight();
        screenWidth = ScreenUtils.getScreenWidth();
        // In a live room the footer is a fixed 117dp and two rows. Elsewhere it is the screen
        // height less a top offset (338dp minus the status bar with no target, else 208dp), split
        // into 68dp rows plus one, e.g. 680px over 170px rows gives 680 / 170 + 1 = 5.
        if (fromLive) {
            extHeight = DensityUtil.dp2px(117);
            extItemCount = 2;
        } else {
            extHeight = screenHeight - (mTid == 0 ? DensityUtil.dp2px(338) - StatusBarUtils.getStatusBarHeight(mHost) : DensityUtil.dp2px(208));
            extItemCount = extHeight / DensityUtil.dp2px(68) + 1;
        }
        // initView must come before refresh because the response handlers use the views and
        // adapter it creates.
        initView();
        refresh();
    }

    /**
     * 拉取榜单数据
     */
    private void fetchGiftRanks(final int page) {
        // A zero tid is sent as null rather than as a user id.
        Long userTid = mTid == 0 ? null : mTid;
        // rankType picks the request: 0 received, 1 sent, 2 family, 3 rank, 4 close; any other
        // value sends nothing.
        if (rankType == 0) {
            mGiftViewModel.fetchReceivedGiftRanks(userTid, mPeriod, page * mLimit,
                    mLimit).observe(mHost, response -> handleResponse(page, response));
        } else if (rankType == 1) {
            mGiftViewModel.fetchSentGiftRanks(userTid, mPeriod, page * mLimit,
                    mLimit).observe(mHost, response -> handleResponse(page, response));
        } else if (rankType == 2) {
            // The family ranking always hides the own-rank row.
            myRankLl.setVisibility(View.GONE);
            mGiftViewModel.fetchFamilyRanks(userTid, mPeriod, page * mLimit,
                    mLimit).observe(mHost, response -> handleResponse(page, response));
        } else if (rankType == 3) {
            mGiftViewModel.rank(userTid, mPeriod, page * mLimit, mLimit).observe(mHost, response -> handleResponse(page, response));
        } else if (rankType == 4) {
            mGiftViewModel.fetchCloseRanks(userTid, mPeriod, page * mLimit,
                    mLimit, 0).observe(mHost, response -> handleResponse(page, response));
        }
    }

    /**
     * 关注
     */
    private void follow(GiftRank giftRank, int position) {
        UserBase userBase = giftRank.getUser();
        // Sends the opposite of the current follow state, so a followed user is unfollowed.
        mRelationViewModel.follow(giftRank.getRelation() == null || !giftRank.getRelation().follow(), userBase.getUid())
                .observe(mHost, response -> {
                    if (response.succeed()) {
                        Relation relation = giftRank.getRelation();
                        if (relation != null) {
                            // On success the local relation flips and the adapter redraws;
                            // position indexes giftRankListOther, the list the adapter was given.
                            if (relation.follow()) {
                                relation.setFollow(false);
                                mAdapter.notifyDataSetChanged();
                                giftRankListOther.get(position).getRelation().setFollow(false);
                            } else {
                                relation.setFollow(true);
                                mAdapter.notifyDataSetChanged();
                                giftRankListOther.get(position).getRelation().setFollow(true);
                            }
                        }
                    }
                    // The response message is shown whether or not the call succeeded.
                    FloatingApplication.getInstance().showToast(response.getMsg());
                });
    }

    private void handleResponse(int page, BaseResponse<GiftRankInfo> response) {
        mRefreshSl.finishRefresh();
        if (response.succeed()) {
            // Only page 0 is treated as first and replaces the lists; any other page appends.
            handleSucceedResponse(page == 0, response);
        } else {
            // On failure the lists and views keep their previous content.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    private void handleSucceedResponse(boolean isFirst, BaseResponse<GiftRankInfo> response) {
        GiftRankInfo giftRankInfo = response.getData();
        List<GiftRank> giftRankList = giftRankInfo.getGiftRankList();
        // A missing list is treated as empty so the rest of the method runs the same way.
        if (giftRankList == null) {
            giftRankList = new ArrayList<>();
        }
        if (giftRankList.size() > 0) {
            mEmptyView.setVisibility(GONE);
        } else {
            mEmptyView.setVisibility(VISIBLE);
        }
        if (isFirst) {
            int size = giftRankList.size();
            // With more than three entries, the first three go to the header and the rest to the
            // adapter, e.g. 10 entries give 3 and 7; with three or fewer, all go to the header and
            // the adapter gets an empty list.
            if (size > 3) {
                giftRankTop3 = giftRankList.subList(0, 3);
                giftRankListOther = giftRankList.subList(3, size);
            } else {
                giftRankTop3 = new ArrayList<>(giftRankList);
                giftRankListOther = new ArrayList<>();
            }
            mHeaderView.setRanks(giftRankTop3);
            mAdapter.setGiftRankListOther(giftRankListOther);
            judgeEmpty(false);
            // With no target the own-rank row is filled; with a target the response count goes to
            // the listener, and any period other than daily or weekly is reported as total.
            if (mTid == 0) {
                setSelfInfo(giftRankInfo.getSelfInfo(), giftRankInfo.getSelfIndex());
            } else {
                if (valueStatisticsListener != null) {
                    if (mPeriod == RankPeriod.DAILY) {
                        valueStatisticsListener.setValueDay(giftRankInfo.getmCount());
                    } else if (mPeriod == RankPeriod.WEEKLY) {
                        valueStatisticsListener.setValueWeek(giftRankInfo.getmCount());
                    } else {
                        valueStatisticsListener.setValueTotal(giftRankInfo.getmCount());
                    }
                }
            }

        } else {
            // Later pages append to the remaining list and hand it back to the adapter.
            if (!giftRankList.isEmpty()) {
                giftRankListOther.addAll(giftRankList);
                mAdapter.setGiftRankListOther(giftRankListOther);
            }
            judgeEmpty(false);
        }
    }

    private void initView() {
        // Inflates into this view and binds the fields, so the bound fields are null before this
        // runs.
        View view = LayoutInflater.from(mHost).inflate(R.layout.fragment_rank_list, this);
        ButterKnife.bind(this, view);
        if (mTid != 0) {
            myRankLl.setVisibility(View.GONE);
        }

        // The header and footer are built first because the adapter takes them in its constructor.
        mHeaderView = new RankTopHeaderView(mHost, rankType, screenWidth);

        footView = LayoutInflater.from(mHost).inflate(R.layout.layout_rank_foot, null);

        foot_ll = footView.findViewById(R.id.fotot_ll);
        empty_tv_tips = footView.findViewById(R.id.empty_tip_tv);
        mAdapter = new RankAdapter(mHost, mHeaderView, footView, typeface, rankType);
        mAdapter.setItemClickListener(new RankAdapter.ItemClickListener() {
            @Override
            public void headClick(int position, GiftRank giftRank) {
                EnterLiveUtils.enterLivePlay(getHost(BaseRankListView.this), giftRank);
            }

            @Override
            public void followClick(int position, GiftRank giftRank) {
                followRank(BaseRankListView.this, giftRank, position);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mHost);
        mRankRv.setLayoutManager(layoutManager);
        initEmptyView();
        mRankRv.setAdapter(mAdapter);
        mRefreshSl.setOnRefreshListener(refreshLayout -> refresh());

        mRankRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Runs while both lists are empty, so the footer starts at its empty size with the empty
        // tip shown.
        judgeEmpty(true);
    }

    /**
     * 判断是否滑到底部
     */
    public boolean isBottom(RecyclerView rv) {
        // True when the visible extent plus scroll offset reaches the full scroll range; a null
        // view gives false.
        if (rv == null)
            return false;
        return rv.computeVerticalScrollExtent() + rv.computeVerticalScrollOffset() >= rv.computeVerticalScrollRange();
    }

    private void initEmptyView() {
        // Built full-size with its refresh control hidden and a rank-specific tip and icon.
        mEmptyView = new EmptyView(mHost);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mEmptyView.setLayoutParams(params);
        mEmptyView.setRefreshVisible(false);
        mEmptyView.setTips(R.string.rank_no_people_tip);
        mEmptyView.setIcon(R.mipmap.ic_empty_rank);
        mEmptyView.setTopMartin(DensityUtil.dp2px(150));
    }

    private void judgeEmpty(boolean isInit) {
        // Sizes the footer so the list fills the area. An empty remaining list gets 300dp in a
        // live room or extHeight elsewhere on the rank background. Otherwise the footer pads the
        // missing rows, e.g. extItemCount 5 with 2 rows gives 3 × 68dp, and at or above
        // extItemCount it shrinks to 6px.
        int itemCount = giftRankListOther.size();
        if (giftRankListOther.size() == 0) {
            foot_ll.getLayoutParams().width = screenWidth;
            foot_ll.getLayoutParams().height = fromLive ?
                    DensityUtil.dp2px(300) : extHeight;
            foot_ll.setBackgroundResource(R.drawable.rank_bg);
            // The tip shows only when the header is also empty.
            if (giftRankTop3.size() == 0) {
                empty_tv_tips.setVisibility(View.VISIBLE);
                if (rankType == 4) {
                    empty_tv_tips.setText(isSelf ? R.string.close_you_list_empty : R.string.close_list_empty);
                } else {
                    empty_tv_tips.setText(R.string.rank_no_people_tip);
                }
            } else {
                empty_tv_tips.setVisibility(View.GONE);
            }
        } else {
            empty_tv_tips.setVisibility(View.GONE);
            if (itemCount >= extItemCount) {
                foot_ll.getLayoutParams().width = screenWidth;
                foot_ll.getLayoutParams().height = 6;
                foot_ll.setBackgroundColor(getResources().getColor(R.color.app_bg));
            } else {
                foot_ll.getLayoutParams().width = screenWidth;
                foot_ll.getLayoutParams().height = (extItemCount - itemCount) * DensityUtil.dp2px(68);
                foot_ll.setBackgroundColor(getResources().getColor(R.color.app_bg));

            }
        }
    }

    private void setSelfInfo(GiftRank giftRank, Integer selfIndex) {

        // A null or negative index shows the no-rank text; otherwise the number is shown as given.
        if (selfIndex == null || selfIndex.intValue() < 0) {
            myRankNumTv.setText(R.string.no_rank_list);
        } else {
            myRankNumTv.setText(selfIndex + "");
        }
        // Without a user only the rank number changes; the avatar, name and count keep their
        // earlier values.
        if (giftRank == null || giftRank.getUser() == null) {
            return;
        }
        ImageLoader.loadCircle(FloatingApplication.getInstance(), giftRank.getUser().getAvatar(), headImg, R.drawable.ic_default_avatar);
        nameTv.setText(giftRank.getUser().getName());
        // The suffix follows rankType: 0 received, 1 sent, 3 rank value, and any other type gets
        // the family label.
        rankContentTv.setText(NumberFormater.format(giftRank.getCount()) + (rankType == 0 ? resources.getString(R.string.Get_Contribution) :
                (rankType == 1 ? resources.getString(R.string.send_contribution) : (rankType == 3 ? resources.getString(R.string.rank_value) :
                        resources.getString(R.string.Family_Contribution)))) + " ");

    }

    public void refresh() {
        fetchGiftRanks(0);
    }

    /**
     * Changes the target for later requests but not isSelf, the own-row visibility or the footer
     * sizes, which init fixed.
     */
    public void refresh(long tid) {
        mTid = tid;
        fetchGiftRanks(0);

    }

    public void setValueStatisticsListener(ValueStatisticsListener valueStatisticsListener) {
        this.valueStatisticsListener = valueStatisticsListener;
    }

    /**
     * Optional; when unset, counts for a targeted ranking are dropped.
     */
    private ValueStatisticsListener valueStatisticsListener;

    /**
     * Receives the first-page count, with one method for each period.
     */
    public interface ValueStatisticsListener {
        void setValueDay(long value);

        void setValueTotal(long value);

        void setValueWeek(long value);
    }


    /**
     * Updates the target without loading; it takes effect on the next refresh().
     */
    public void setTid(long tid) {
        this.mTid = tid;
    }
}
