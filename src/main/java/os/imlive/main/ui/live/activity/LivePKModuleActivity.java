/*
 * Shows a paged, pull-to-refresh list of PK live groups fetched through AnchorViewModel, and opens
 * the room of the anchor the user taps. requestPKModuleData is the single entry for loading.
 * onResume and pull-to-refresh request page 0, and an idle scroll at the bottom requests the next
 * page; the loading flag keeps at most one request in flight. handlePKModuleResponse records the
 * page, clears the flag and passes successful data on: page 0 replaces the list, later pages
 * append. Beside the adapter data it keeps mAnchors, a flat list of slide entries that the click
 * listener hands to EnterLiveUtils together with the tapped anchor's index in it.
 */
package os.imlive.main.ui.live.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.LiveHotPK;
import os.imlive.main.kt.NumberExtKt;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.adapter.LivePKModuleAdapter;
import os.imlive.main.ui.show.fragment.BaseLiveFragment;
import os.imlive.main.ui.widget.EmptyView;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.StatusBarUtil;
import os.imlive.main.vm.AnchorViewModel;

public class LivePKModuleActivity extends BaseActivity {

    @BindView(R.id.back_img)
    AppCompatImageView back_img;
    @BindView(R.id.title_tv)
    AppCompatTextView title_tv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * True from the moment a request starts until its response is handled; requestPKModuleData and
     * the scroll listener both check it, so the same page is never requested twice at once.
     */
    private boolean loading;
    private EmptyView mEmptyView;
    private AnchorViewModel mAnchorViewModel = null;
    private LivePKModuleAdapter mLivePKModuleAdapter = null;
    /**
     * Page of the last successful response; the next request uses mPage + 1, and the offset sent is
     * page * mLimit, so page 2 with mLimit 30 starts at item 60.
     */
    private int mPage;
    private int mLimit = 30;
    /**
     * Recomputed from each response's size; while false, reaching the bottom starts no further
     * request.
     */
    private boolean hasMore;
    /**
     * Slide entries for every anchor that has both live and user data, in list order across all
     * loaded pages; a page-0 response clears and rebuilds it.
     */
    private ArrayList<AnchorSlide> mAnchors = new ArrayList<>();
    /**
     * Backing list given to the adapter when it is constructed.
     */
    private ArrayList<MultiItemEntity> mData = new ArrayList<>();

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        mAnchorViewModel = new ViewModelProvider(this)
                .get(AnchorViewModel.class);
        mLivePKModuleAdapter = new LivePKModuleAdapter(mData);
        // Taps on a null anchor or an anchor with no live info are ignored.
        // NumberExtKt.slidePosition receives mAnchors and the anchor, and its result is passed
        // along with the whole mAnchors list.
        mLivePKModuleAdapter.setPKModuleClickListener((anchor, position, isAnchor) -> {
            if (anchor != null && anchor.getLive() != null) {
                // live type 2 is opened as a union live room
                if (anchor.getLive().getType() == 2) {
                    EnterLiveUtils.enterLiveUnion(LivePKModuleActivity.this, anchor, NumberExtKt.slidePosition(mAnchors, anchor),  mAnchors);
                } else {
                    EnterLiveUtils.enterLivePlay(LivePKModuleActivity.this, anchor, NumberExtKt.slidePosition(mAnchors, anchor), mAnchors);
                }
            }
        });
    }

    @Override
    public void setStatusBar(int color, boolean isDark) {
        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_live_pk_module;
    }

    @Override
    public void initViews() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new LinearItemDecoration(this, LinearLayout.VERTICAL, DensityUtil.dp2px(8), getResources().getColor(R.color.color_dynamic_topic_web)));

        rv.setAdapter(mLivePKModuleAdapter);

        // Pulling to refresh reloads from page 0, which replaces the list and mAnchors instead of
        // appending to them.
        srl.setOnRefreshListener((refreshLayout) -> requestPKModuleData(0));

        // Built once here; it is attached to the adapter only when a page-0 response comes back
        // empty.
        mEmptyView = new EmptyView(this);
        mEmptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mEmptyView.setTopMartin(DensityUtil.dp2px(140));
        mEmptyView.setTips(R.string.live_pk_module_empty);
        mEmptyView.setRefreshVisible(false);

        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bottom check runs only once scrolling has stopped, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(rv)
                            && !loading
                            && hasMore) {
                        requestPKModuleData(mPage + 1);
                    }
                }
            }
        });
    }

    /**
     * Counts as the bottom when the visible extent plus the scroll offset reaches the total range:
     * extent 800 and offset 1200 against range 2000 gives 2000 >= 2000, so true. A list shorter
     * than the screen also counts, because offset 0 plus extent already covers the range. A null
     * view gives false.
     */
    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        } else {
            return recyclerView.computeVerticalScrollExtent()
                    + recyclerView.computeVerticalScrollOffset()
                    >= recyclerView.computeVerticalScrollRange();
        }
    }

    /**
     * Left empty; the first load starts from onResume instead.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 0, which resets mAnchors and the list; if a request is still
        // pending, the loading check drops this call.
        requestPKModuleData(0);
    }

    /**
     * The view binding class attaches this to the back image; it closes the screen.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    private void requestPKModuleData(final int page) {
        if (loading) {
            return;
        }
        loading = true;
        // The offset is page * mLimit items, so page 0 asks for items 0 to 29. Observing with this
        // activity as owner ties delivery of the response to the activity's lifecycle.
        mAnchorViewModel.fetchPKModuleAnchors(page * mLimit, mLimit)
                .observe(this, (it) -> handlePKModuleResponse(page, it));
    }

    /**
     * refresh is true only for page 0. A null data list is treated as an empty one, so both
     * branches below can call size and isEmpty safely.
     */
    private void handlePKModuleSucceedResponse(boolean refresh, BaseResponse<List<LiveHotPK>> it) {
        List<LiveHotPK> lives = it.getData();
        if (lives == null) {
            lives = new ArrayList<>();
        }
        // More pages are expected only when more than 15 groups came back: 30 keeps paging, 12
        // stops it.
        hasMore = lives.size() > 15;
        if (refresh) {
            mAnchors.clear();
            for (int i = 0; i < lives.size(); i++) {
                LiveHotPK livePK = lives.get(i);
                if (livePK != null
                        && EmptyUtil.isNotEmpty(livePK.getPkLiveList())) {
                    mData.add(livePK);
                    ArrayList<Anchor> pkLiveList = livePK.getPkLiveList();
                    for (Anchor anchor : pkLiveList) {
                        if (anchor != null
                                && anchor.getLive() != null && anchor.getUserBase() != null) {
                            mAnchors.add(BaseLiveFragment.getAnchorSlide(anchor.getLive(), anchor.getUserBase()));
                        }
                    }
                }
            }
            // The adapter receives the whole response list, including any groups that were skipped
            // above.
            mLivePKModuleAdapter.setList(lives);
            // An empty first page shows the empty view inside the adapter; otherwise the empty
            // view is hidden.
            if (lives.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
                mLivePKModuleAdapter.setEmptyView(mEmptyView);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            // An empty later page changes nothing here, and hasMore has already been set to false,
            // which stops further paging.
            if (!lives.isEmpty()) {
                for (int i = 0; i < lives.size(); i++) {
                    LiveHotPK livePK = lives.get(i);
                    if (livePK != null
                            && EmptyUtil.isNotEmpty(livePK.getPkLiveList())) {
                        ArrayList<Anchor> pkLiveList = livePK.getPkLiveList();
                        for (Anchor anchor : pkLiveList) {
                            if (anchor != null
                                    && anchor.getLive() != null && anchor.getUserBase() != null) {
                                mAnchors.add(BaseLiveFragment.getAnchorSlide(anchor.getLive(), anchor.getUserBase()));
                            }
                        }
                    }
                }
                // Slide entries are appended in the same order as the groups added to the adapter,
                // keeping both lists aligned across pages.
                mLivePKModuleAdapter.addData(lives);
                mLivePKModuleAdapter.notifyDataSetChanged();
            }
        }
    }

    private void handlePKModuleResponse(int page, BaseResponse<List<LiveHotPK>> it) {
        srl.finishRefresh();
        // mPage only advances when a response succeeds, so a failed page is asked for again with the
        // same number; loading is cleared before the success check, so a failed response allows
        // later loads.
        if (it.succeed()) mPage = page;
        loading = false;
        if (it.succeed()) {
            handlePKModuleSucceedResponse(page == 0, it);
        } else {
            // On failure the server message is shown as a toast and the current list is left
            // untouched.
            FloatingApplication.getInstance().showToast(it.getMsg());
        }
    }
}
