/*
 * Bottom dialog that lists other live rooms in up to two paged grids, a recommended list and a
 * family list, and opens the room the user taps. The caller passes the anchor id through isFamily
 * and the LiveRecommendInfo through setRecommendInfo before the dialog starts. onCreateDialog
 * inflates and sizes the layout and wires the tabs, and onStart builds one page for each list
 * whose state flag is 1. Each page keeps its own offset, loading flag and more flag, fetches 20
 * items at a time from LiveViewModel, and fills a list that its adapter shows. Tapping a tab
 * switches the pager page and restyles both tab labels through setTabStatus.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.LiveHotData;
import os.imlive.main.data.model.LiveRecommendInfo;
import os.imlive.main.kt.NumberExtKt;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.adapter.CommLiveHotAdapter;
import os.imlive.main.ui.live.adapter.LiveCommListTabAdapter;
import os.imlive.main.ui.show.fragment.BaseLiveFragment;
import os.imlive.main.ui.widget.NoScrollViewPager;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

public class RecommendLiveDialog extends AppCompatDialogFragment {

    private LinearLayout llyClose;
    private ImageView ivClose;
    private boolean isFamily;
    /**
     * Sent with every list request and with the click log. It stays 0 if isFamily is never called.
     */
    private long anchorId;
    /**
     * Decides in initViewPager which pages and tabs exist. When it is null, no page is built and
     * the pager gets no adapter.
     */
    private LiveRecommendInfo recommendInfo;
    private RecyclerView rvRecommendList;
    /**
     * Backing list of the recommend grid. getLiveCommendList fills it in place and the click
     * handler reads it, so grid positions match indices here.
     */
    private ArrayList<Anchor> recommendData = new ArrayList<>();
    private ArrayList<Anchor> familyData = new ArrayList<>();

    private NoScrollViewPager vpList;
    /**
     * Pages for vpList in insertion order. The recommend page, when present, is added first, so
     * with both lists it is index 0 and the family page is index 1; the tab click handler relies
     * on this.
     */
    private final List<View> mLiveFragments = new ArrayList<>();

    private SmartRefreshLayout slRecommendRefresh;
    private SmartRefreshLayout slFamilyRefresh;

    private TextView tvFamily;
    private TextView tvRecommend;

    /**
     * Tracks which tab label is styled as selected. The tab click handler acts only when the
     * tapped tab differs from it.
     */
    private boolean isRecommend = true;
    /**
     * These are page numbers, not item counts: a request starts at offset times 20.
     */
    private int familyOffset = 0;
    private int recommendOffset = 0;
    /**
     * Set when the last successful response held at least 20 items. Scroll paging stops requesting
     * once it is false.
     */
    private boolean familyMore;
    private boolean recommendMore;
    /**
     * True while a request for that list is in flight. It blocks a second request until the
     * observer runs.
     */
    private boolean familyLoading;
    private boolean recommendLoading;

    private RecyclerView rvFamilyList;
    private CommLiveHotAdapter recommendLiveHotAdapter;
    private CommLiveHotAdapter familyLiveHotAdapter;

    private LiveViewModel mLiveViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View v = View.inflate(requireContext(), R.layout.dialog_recommend_live, null);
        LinearLayout lyRoot = v.findViewById(R.id.ly_root);
        llyClose = v.findViewById(R.id.ly_close);
        ivClose = v.findViewById(R.id.iv_close);
        vpList = v.findViewById(R.id.vp_list);

        tvFamily = v.findViewById(R.id.tv_family);
        tvRecommend = v.findViewById(R.id.tv_recommend);

        LinearLayout.LayoutParams lp2 = (LinearLayoutCompat.LayoutParams) lyRoot.getLayoutParams();
        // -1 is MATCH_PARENT, so the content fills the dialog height. The width is chosen below.
        lp2.height = -1;

        // Tablets use a fixed dimension for the width. Phones take the screen width minus
        // DensityUtil.dp2px2(40).
        if (DeviceUtil.isTablet(requireContext())) {
            lp2.width = getResources().getDimensionPixelSize(R.dimen.width_grid_box);
        } else {
            lp2.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(40);
        }
        lyRoot.setLayoutParams(lp2);
        //内容全屏
        Dialog dialog = new Dialog(requireContext(), R.style.Dialog_Bottom);
        dialog.setContentView(v);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //设置全屏
        window.setLayout(-1, -1);
        window.setGravity(Gravity.BOTTOM);
        // initView needs the tab and close views found above. It also creates mLiveViewModel,
        // which the list requests started in onStart depend on.
        initView();
        return dialog;
    }

    /**
     * Loads one recommend page for anchorId, starting at recommendOffset * 20 with a page size of
     * 20; for example, recommendOffset 2 asks for items 40 to 59. setRecommendView must run first,
     * because the observer uses recommendLiveHotAdapter.
     */
    private void getLiveCommendList() {
        // Drops the call while an earlier request is unanswered, so overlapping calls from scroll
        // paging and pull-to-refresh start only one request.
        if (recommendLoading) {
            return;
        }
        recommendLoading = true;
        final int offset = recommendOffset;
        // Observed with this fragment as the lifecycle owner. The loading flag is cleared in the
        // observer whether or not the response succeeded.
        mLiveViewModel.getLiveCommendList(anchorId, offset * 20, 20).observe(this, response -> {
            recommendLoading = false;
            // When a refresh changed the offset while this request was pending, this reply is
            // dropped and the current page is requested instead.
            if (offset != recommendOffset) {
                getLiveCommendList();
                return;
            }
            if (slRecommendRefresh != null) {
                slRecommendRefresh.finishRefresh();
            }
            // On failure, the list and recommendMore keep their previous values, and the offset
            // goes back so the failed page is requested again.
            if (response.succeed()) {
                LiveHotData data = response.getData();
                List<Anchor> list;
                // A missing body or anchor list is treated as an empty page, which also sets
                // recommendMore to false.
                if (data == null || data.getAnchors() == null) {
                    list = new ArrayList<>();
                } else {
                    list = data.getAnchors();
                }
                // A full page means more may follow: 20 items gives true, while 13 or 0 gives
                // false.
                recommendMore = list.size() > 19;
                if (recommendData == null) {
                    recommendData = new ArrayList<>();
                }
                // Offset 0 means a first load or a refresh, so old items are dropped before the
                // new page is added; later pages are appended to the end. The list is refilled in
                // place rather than reassigned, so it stays the same object passed to
                // setNewInstance.
                if (recommendOffset == 0) {
                    recommendData.clear();
                    recommendLiveHotAdapter.notifyDataSetChanged();
                }
                recommendData.addAll(list);
                recommendLiveHotAdapter.notifyDataSetChanged();
            } else if (offset > 0) {
                recommendOffset = offset - 1;
            }
        });
    }

    /**
     * Uses the same paging scheme as getLiveCommendList for the family list, with familyOffset,
     * familyLoading and familyMore. It reads getAnchorList instead of getAnchors.
     */
    private void getLiveFamilyList() {
        if (familyLoading) {
            return;
        }
        familyLoading = true;
        final int offset = familyOffset;
        mLiveViewModel.getLiveFamilyList(anchorId, offset * 20, 20).observe(this, response -> {
            familyLoading = false;
            if (offset != familyOffset) {
                getLiveFamilyList();
                return;
            }
            if (slFamilyRefresh != null) {
                slFamilyRefresh.finishRefresh();
            }
            if (response.succeed()) {
                LiveHotData data = response.getData();
                List<Anchor> list;
                if (data == null || data.getAnchorList() == null) {
                    list = new ArrayList<>();
                } else {
                    list = data.getAnchorList();
                }
                familyMore = list.size() > 19;

                if (familyData == null) {
                    familyData = new ArrayList<>();
                }
                // Offset 0 replaces the family list; any other offset appends to it.
                if (familyOffset == 0) {
                    familyData.clear();
                    familyLiveHotAdapter.notifyDataSetChanged();
                }

                familyData.addAll(list);
                familyLiveHotAdapter.notifyDataSetChanged();
            } else if (offset > 0) {
                familyOffset = offset - 1;
            }
        });
    }

    /**
     * Creates the ViewModel with a NewInstanceFactory scoped to this fragment and wires the close
     * area, close icon and both tab labels. It then styles the recommend tab as selected by
     * default.
     */
    private void initView() {
        mLiveViewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(LiveViewModel.class);

        llyClose.setOnClickListener(v -> RecommendLiveDialog.this.dismiss());
        ivClose.setOnClickListener(v -> RecommendLiveDialog.this.dismiss());
        tvRecommend.setOnClickListener(mOnClickListener);
        tvFamily.setOnClickListener(mOnClickListener);
        isRecommend = true;
        setTabStatus(isRecommend);
    }

    /**
     * Runs on every start of the fragment. While no page exists yet it calls initViewPager, which
     * inflates pages, appends them to mLiveFragments and starts their first requests.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mLiveFragments.isEmpty()) {
            initViewPager();
        }
    }

    /**
     * Builds one page for each list whose state flag in recommendInfo equals 1, sets up its grid
     * and starts its first request. It shows or hides the matching tab, then hands the pages to
     * vpList.
     */
    private void initViewPager() {
        if (recommendInfo != null) {
            if (recommendInfo.getRecommendState() == 1) {
                View mView = View.inflate(requireContext(), R.layout.fragment_dialog_live_hot, null);
                rvRecommendList = mView.findViewById(R.id.rv_recommend_list);
                slRecommendRefresh = mView.findViewById(R.id.sl_recommend_refresh);
                mLiveFragments.add(mView);

                setRecommendView();
                tvRecommend.setVisibility(View.VISIBLE);
                getLiveCommendList();
                setTabStatus(true);
            } else {
                tvRecommend.setVisibility(View.GONE);
}

            if (recommendInfo.getGuildState() == 1) {
                View mView = View.inflate(requireContext(), R.layout.fragment_dialog_live_family, null);
                rvFamilyList = mView.findViewById(R.id.rv_family_list);
                slFamilyRefresh = mView.findViewById(R.id.sl_family_refresh);
                mLiveFragments.add(mView);

                setFamilyView();
                tvFamily.setVisibility(View.VISIBLE);
                getLiveFamilyList();
                // Passes true when the recommend page exists, so the family tab is styled as
                // selected only when it is the sole page.
                setTabStatus(recommendInfo.getRecommendState() == 1);
            } else {
                tvFamily.setVisibility(View.GONE);

            }
        }
        // With no pages, the pager keeps no adapter and no listener is added.
        if (!mLiveFragments.isEmpty()) {
            LiveCommListTabAdapter fragmentPagerAdapter = new LiveCommListTabAdapter(mLiveFragments);
            vpList.setAdapter(fragmentPagerAdapter);
            vpList.setNoScroll(true);
            // The offscreen limit equals the page count, so every page stays attached and keeps
            // its loaded list when tabs switch.
            vpList.setOffscreenPageLimit(mLiveFragments.size());
            // The listener methods are empty. In this code, page changes are made by
            // setCurrentItem in mOnClickListener.
            vpList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private void setFamilyData() {
    }

    /**
     * Sets up the family grid: two columns, padding, an adapter backed by familyData, a tap
     * handler, a refresh callback and bottom-of-list paging. It must run before getLiveFamilyList,
     * whose observer uses familyLiveHotAdapter.
     */
    private void setFamilyView() {
        rvFamilyList.setPadding(DensityUtil.dp2px2(8), DensityUtil.dp2px2(5), DensityUtil.dp2px2(8), DensityUtil.dp2px2(10));
        familyLiveHotAdapter = new CommLiveHotAdapter(requireContext());
        rvFamilyList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        rvFamilyList.setAdapter(familyLiveHotAdapter);
        familyLiveHotAdapter.setNewInstance(familyData);
        familyLiveHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The bounds check ignores taps on positions that no longer exist in familyData.
            if (familyData.size() > position && position >= 0) {
                MultiItemEntity entity = familyData.get(position);
                // Only items whose getItemType() returns 2 are cast to Anchor and handled. Other
                // types are ignored and the dialog stays open.
                if (entity.getItemType() == 2) {
                    Anchor mItem = (Anchor) entity;
                    if (familyData != null && !familyData.isEmpty()) {
                        // The slide list holds every family anchor that has both live and user
                        // data, in list order. slidePosition locates the tapped anchor within this
                        // list rather than using the grid position.
                        ArrayList<AnchorSlide> slides = new ArrayList<>();
                        for (Anchor list : familyData) {
                            if (list != null) {
                                if (list.getLive() == null || list.getUserBase() == null) {
                                    continue;
                                }
                                slides.add(BaseLiveFragment.getAnchorSlide(list.getLive(), list.getUserBase()));
                            }
                        }
                        if (mItem.getLive() != null) {
                            // Live type 2 goes through enterLiveUnion and every other type through
                            // enterLivePlay. When getLive() is null, nothing opens.
                            if (mItem.getLive().getType() == 2) {
                                EnterLiveUtils.enterLiveUnion(requireContext(), mItem, NumberExtKt.slidePosition(slides, mItem), slides);
                            } else {
                                EnterLiveUtils.enterLivePlay(requireContext(), mItem, NumberExtKt.slidePosition(slides, mItem), slides);
                            }
                        }
                    }
                    // Dismisses after any handled tap, even when no room was opened.
                    dismiss();
                }
            }
        });
        // The callback given here resets familyOffset to 0, so the reply replaces familyData
        // instead of appending to it.
        slFamilyRefresh.setOnRefreshListener(refreshLayout -> {
            familyOffset = 0;
            getLiveFamilyList();

        });
        rvFamilyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is checked only when scrolling stops. The offset is advanced before the
                // call so the request asks for the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //是否滑动到底
                    if (isBottom(rvFamilyList)) {
                        if (!familyLoading) {
                            if (familyMore) {
                                familyOffset++;
                                getLiveFamilyList();
                            }
                        }
                    }
                }
            }
        });
    }

    private void setRecommendData() {

    }

    /**
     * Mirrors setFamilyView for the recommend grid, backed by recommendData and
     * recommendLiveHotAdapter. It must run before getLiveCommendList.
     */
    private void setRecommendView() {
        rvRecommendList.setPadding(DensityUtil.dp2px2(8), DensityUtil.dp2px2(5), DensityUtil.dp2px2(8), DensityUtil.dp2px2(10));
        recommendLiveHotAdapter = new CommLiveHotAdapter(requireContext());
        rvRecommendList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        rvRecommendList.setAdapter(recommendLiveHotAdapter);
        recommendLiveHotAdapter.setNewInstance(recommendData);
        recommendLiveHotAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (recommendData.size() > position && position >= 0) {
                MultiItemEntity entity = recommendData.get(position);
                if (entity.getItemType() == 2) {
                    Anchor mItem = (Anchor) entity;
                    // Recommend taps are logged with anchorId before the room opens; family taps
                    // are not logged.
                    userActionLog();
                    if (recommendData != null && !recommendData.isEmpty()) {
                        ArrayList<AnchorSlide> slides = new ArrayList<>();
                        for (Anchor anchor : recommendData) {
                            if (anchor != null) {
                                if (anchor.getLive() == null || anchor.getUserBase() == null) {
                                    continue;
                                }
                                slides.add(BaseLiveFragment.getAnchorSlide(anchor.getLive(), anchor.getUserBase()));
                            }
                        }
                        if (mItem.getLive() != null) {
                            if (mItem.getLive().getType() == 2) {
                                EnterLiveUtils.enterLiveUnion(requireContext(), mItem, NumberExtKt.slidePosition(slides, mItem), slides);
                            } else {
                                EnterLiveUtils.enterLivePlay(requireContext(), mItem, NumberExtKt.slidePosition(slides, mItem), slides);
                            }
                        }
                    }
                    dismiss();

                }
            }
        });
        // Resetting recommendOffset to 0 makes the reply replace recommendData instead of
        // appending to it.
        slRecommendRefresh.setOnRefreshListener(refreshLayout -> {
            recommendOffset = 0;
            getLiveCommendList();
        });
        rvRecommendList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //是否滑动到底
                    if (isBottom(rvRecommendList)) {
                        if (!recommendLoading) {
                            if (recommendMore) {
                                // Moves to the next page only when the last page was full and no
                                // request is pending.
                                recommendOffset++;
                                getLiveCommendList();
                            }
                        }
                    }
                }
            }
        });
    }

    //判断RecycleView是否滑到底部

    public boolean isBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // The bottom is reached when the visible extent plus the scrolled offset covers the whole
        // scroll range; for example, extent 1200 + offset 1800 ≥ range 3000 returns true.
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * true styles the recommend tab white, bold and 19sp, and the family tab gray, normal and
     * 17sp; false does the reverse. Only styling changes here; neither the pager page nor
     * isRecommend is touched.
     */
    private void setTabStatus(boolean isRecommend) {
        tvRecommend.setTextColor(isRecommend ?
                requireContext().getResources().getColor(R.color.white) :
                requireContext().getResources().getColor(R.color.gray_6D6D6D));
        tvFamily.setTextColor(isRecommend ?
                requireContext().getResources().getColor(R.color.gray_6D6D6D) :
                requireContext().getResources().getColor(R.color.white));
        tvRecommend.setTextSize(isRecommend ? 19 : 17);
        tvFamily.setTextSize(isRecommend ? 17 : 19);
        tvRecommend.setTypeface(isRecommend ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        tvFamily.setTypeface(isRecommend ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
    }

    /**
     * Stores the flag and the anchor id used in list requests and in click logging. It must be
     * called before the dialog starts for the requests to carry the id.
     */
    public void isFamily(boolean isFamily, long anchorId) {
        this.isFamily = isFamily;
        this.anchorId = anchorId;
    }

    /**
     * Must be set before onStart, or no page or tab is built.
     */
    public void setRecommendInfo(LiveRecommendInfo recommendInfo) {
        this.recommendInfo = recommendInfo;
    }


    /**
     * Switches tabs by fixed pager index: recommend is page 0 and family is page 1, matching the
     * order in which initViewPager adds pages. A tap on the already selected tab does nothing.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_recommend:
                    if (!isRecommend) {
                        isRecommend = true;
                        setTabStatus(isRecommend);
                        vpList.setCurrentItem(0);
                    }
                    break;
                case R.id.tv_family:
                    if (isRecommend) {
                        isRecommend = false;
                        setTabStatus(isRecommend);
                        vpList.setCurrentItem(1);
                    }
                    break;
            }
        }
    };

    /**
     * Reports a tap on a recommended room for the current anchorId through MobAgent.
     */
    private void userActionLog() {
        MobAgent.pushClickRoomRecommend(requireContext(), anchorId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
