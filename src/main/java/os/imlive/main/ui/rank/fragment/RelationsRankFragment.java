/*
 * Shows a ranked list of GiftRank entries fetched through GiftViewModel and lets the user follow
 * or unfollow a listed user through RelationViewModel. A host first calls refresh(context, tid,
 * period, type) to store the query. The lazy load hook then builds the adapter and requests the
 * first page, and refresh(tid) can later swap the target and reload. Each response goes through
 * handleResponse into giftRankListOther and then either fills the viewer's own rank row (tid 0) or
 * reports a count to ValueStatisticsListener. The follow callback indexes the same list by adapter
 * position, so loading and following share one ordering.
 */
package os.imlive.main.ui.rank.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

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
import os.imlive.main.ui.base.LazyFragment;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.rank.adapter.RelationRankAdapter;
import os.imlive.main.util.NumberFormater;
import os.imlive.main.vm.GiftViewModel;
import os.imlive.main.vm.RelationViewModel;

public class RelationsRankFragment extends LazyFragment {

    @BindView(R.id.rank_rv_rank)
    RecyclerView rankRvRank;
    @BindView(R.id.rank_refresh_sl)
    SmartRefreshLayout mRefreshSl;
    @BindView(R.id.my_rank_num_tv)
    AppCompatTextView myRankNumTv;
    @BindView(R.id.head_img)
    AppCompatImageView headImg;
    @BindView(R.id.name_tv)
    AppCompatTextView nameTv;
    @BindView(R.id.rank_content_tv)
    AppCompatTextView rankContentTv;
    @BindView(R.id.my_rank_ll)
    LinearLayout myRankLl;
    @BindView(R.id.lly_empty)
    LinearLayout llyEmpty;
    @BindView(R.id.empty_tv_tips)
    AppCompatTextView emptyTvTips;

    /**
     * Page size; fetchGiftRanks multiplies it by the page index, so page 0 starts at 0 and page 1
     * would start at 100.
     */
    private int mLimit = 100;

    /**
     * Count stored from the last page-0 response when a non-zero tid is set; read through
     * getGetmCount.
     */
    private long getmCount;
    private RelationRankAdapter mAdapter;
    /**
     * Backing list handed to the adapter: cleared and refilled on page 0, appended on later pages,
     * and indexed by clicked position in follow.
     */
    private List<GiftRank> giftRankListOther = new ArrayList<>();
    private GiftViewModel mGiftViewModel;
    private RelationViewModel mRelationViewModel;

    /**
     * Zero means no specific target: the request then sends null, and the response fills the
     * own-rank row instead of the listener counts.
     */
    private long mTid;
    private RankPeriod mPeriod;
    private int mType;
    /**
     * True only when a user is logged in and their uid equals mTid; it picks which empty-state
     * text is shown.
     */
    private boolean isSelf;
    private FragmentActivity mContext;


    @Override
    public void initVariables(@Nullable Bundle bundle) {
    }

    @Override
    public void initViews(View v) {
        // Both view models are obtained with this fragment as owner, so they share its lifetime.
        mGiftViewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        mRelationViewModel = new ViewModelProvider(this).get(RelationViewModel.class);
    }

    @Override
    public void lazyLoad() {
        // The adapter exists only after this hook runs, and handleSucceedResponse uses it, so
        // responses must arrive after the lazy load.
        mAdapter = new RelationRankAdapter(mActivity);
        mAdapter.setItemClickListener(new RelationRankAdapter.ItemClickListener() {
            @Override
            public void headClick(int position, GiftRank data) {
                // Tapping an entry's head opens that entry's live room.
                EnterLiveUtils.enterLivePlay(mActivity, data);
            }

            @Override
            public void followClick(int position, GiftRank data) {
                follow(data, position);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        rankRvRank.setLayoutManager(layoutManager);
        rankRvRank.setAdapter(mAdapter);
        // The lambda given to R always reloads page 0, so the list is replaced rather than
        // extended.
        mRefreshSl.setOnRefreshListener(refreshLayout -> {
            fetchGiftRanks(0);
        });
        // Depends on isSelf, which refresh(context, tid, period, type) must set before this hook
        // runs.
        emptyTvTips.setText(isSelf ? R.string.relations_rank_empty_tv_tips_2 : R.string.relations_rank_empty_tv_tips);
        fetchGiftRanks(0);
    }

    private void fetchGiftRanks(final int offset) {
        // A tid of 0 is sent as null, and the start index is offset times mLimit; for example,
        // offset 0 sends start 0 and count 100. Every call observes a new result with this
        // fragment as lifecycle owner.
        mGiftViewModel.fetchNewCloseRanks(mTid == 0 ? null : mTid, mPeriod, offset * mLimit, mLimit, mType)
                .observe(this, mRankListResponse -> {
                    handleResponse(offset, mRankListResponse);
                });
    }

    private void follow(GiftRank info, int position) {
        UserBase user = info.getUser();
        // Sends the opposite of the entry's current follow state, so a followed user is unfollowed
        // and an unfollowed one is followed.
        mRelationViewModel.follow(info.getRelation() == null || !info.getRelation().follow(), user.getUid())
                .observe(mActivity, response -> {
                    // Local state flips only on success. The toast below always shows the server
                    // message, whether or not the request succeeded.
                    if (response.succeed()) {
                        Relation relation = info.getRelation();
                        if (relation != null) {
                            if (relation.follow()) {
                                relation.setFollow(false);
                                mAdapter.notifyDataSetChanged();
                                // The entry at the clicked position in giftRankListOther gets the
                                // same flip, so the stored list matches the request that was sent.
                                giftRankListOther.get(position).getRelation().setFollow(false);
                            } else {
                                relation.setFollow(true);
                                mAdapter.notifyDataSetChanged();
                                giftRankListOther.get(position).getRelation().setFollow(true);
                            }
                        }
                    }
                    FloatingApplication.getInstance().showToast(response.getMsg());
                });
    }

    /**
     * 处理接口的返回数据
     */
    private void handleResponse(int offset,
                                BaseResponse<GiftRankInfo> response) {
        // b() is called on the refresh layout before the result is checked, so it runs for failed
        // responses too.
        mRefreshSl.finishRefresh();

        if (response.succeed()) {
            // Only offset 0 counts as a refresh; any other offset appends.
            handleSucceedResponse(offset == 0, response);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }


    private void handleSucceedResponse(boolean refresh,
                                       BaseResponse<GiftRankInfo> response) {
        GiftRankInfo info = response.getData();
        List<GiftRank> ranks = info.getGiftRankList();
        // A missing list is treated as empty, so the visibility and append steps below need no
        // null checks.
        if (ranks == null) {
            ranks = new ArrayList<>();
        }
        // Visibility follows only this response's size: an empty result shows the empty layout and
        // hides the list.
        if (ranks.size() > 0) {
            llyEmpty.setVisibility(View.GONE);
            rankRvRank.setVisibility(View.VISIBLE);
        } else {
            llyEmpty.setVisibility(View.VISIBLE);
            rankRvRank.setVisibility(View.GONE);
        }
        if (refresh) {
            giftRankListOther.clear();
            giftRankListOther.addAll(ranks);
            mAdapter.setGiftRankListOther(giftRankListOther);
            // With no target, the response's self info and index fill the own-rank row. With a
            // target, the count is stored and routed by period.
            if (mTid == 0) {
                setSelfInfo(info.getSelfInfo(), info.getSelfIndex());
            } else {
                getmCount = info.getmCount();
                if (valueStatisticsListener != null) {
                    // DAILY goes to setValueDay and WEEKLY to setValueWeek; every other period
                    // value, null included, goes to setValueTotal.
                    if (mPeriod == RankPeriod.DAILY) {
                        valueStatisticsListener.setValueDay(info.getmCount());
                    } else if (mPeriod == RankPeriod.WEEKLY) {
                        valueStatisticsListener.setValueWeek(info.getmCount());
                    } else {
                        valueStatisticsListener.setValueTotal(info.getmCount());
                    }
                }
            }
        } else {
            // Later pages append only non-empty results and hand the same list instance to the
            // adapter again.
            if (!ranks.isEmpty()) {
                giftRankListOther.addAll(ranks);
                mAdapter.setGiftRankListOther(giftRankListOther);
            }
        }
    }

    private void setSelfInfo(GiftRank info, Integer selfIndex) {
        // A null or negative index shows the fixed string resource; otherwise the index is printed
        // as it is, so 3 becomes "3".
        if (selfIndex == null || selfIndex < 0) {
            myRankNumTv.setText(R.string.relations_rank_my_rank_num);
        } else {
            myRankNumTv.setText("" + selfIndex);
        }

        // Avatar, name and count are set only when both the entry and its user exist; otherwise
        // the earlier values stay on screen.
        if (info != null && info.getUser() != null) {
            ImageLoader.loadCircle(FloatingApplication.getInstance(), info.getUser().getAvatar(),
                headImg, R.drawable.ic_image_loader_load_circle_black_white);
            nameTv.setText(info.getUser().getName());
            // The count is formatted by NumberFormater, followed by a string resource and a
            // trailing space.
            rankContentTv.setText(NumberFormater.format(info.getCount()) + getResources().getString(R.string.relations_rank_rank_content) + " ");
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_relations_rank;
    }

    public long getGetmCount() {
        return getmCount;
    }

    private ValueStatisticsListener valueStatisticsListener;

    /**
     * Receives the count of a targeted ranking, with one method per period bucket as chosen in
     * handleSucceedResponse.
     */
    public interface ValueStatisticsListener {
        void setValueTotal(long value);

        void setValueDay(long value);

        void setValueWeek(long value);
    }

    /**
     * Stores the query and starts no request; the first load happens in lazyLoad.
     */
    public void refresh(FragmentActivity context, long tid, RankPeriod period, int type) {
        mTid = tid;
        this.mContext = context;
        mPeriod = period;
        mType = type;
        isSelf = UserManager.getInstance().getUser() != null &&
            UserManager.getInstance().getUser().getUid() == mTid;
    }

    public void setValueStatisticsListener(ValueStatisticsListener listener) {
        valueStatisticsListener = listener;
    }

    /**
     * Changes only the target, keeps period and type, and reloads page 0. It needs initViews and
     * lazyLoad to have run, because the view model and the adapter are created there.
     */
    public void refresh(long tid) {
        mTid = tid;
        isSelf = UserManager.getInstance().getUser() != null &&
            UserManager.getInstance().getUser().getUid() == mTid;
        emptyTvTips.setText(isSelf ? R.string.relations_rank_empty_tv_tips_2 : R.string.relations_rank_empty_tv_tips);
        fetchGiftRanks(0);
    }
}
