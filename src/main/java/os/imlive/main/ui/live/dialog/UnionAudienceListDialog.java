/*
 * Shows a dialog pinned to the bottom of the screen with three tabbed pages of live-room audience
 * lists, each page an UnionAudienceOnlineFragment held in a NoScrollViewPager. newInstance passes
 * lid and the starting tab as arguments. onCreateView binds the views, builds the pages, selects
 * the tab and calls refresh, which starts three view-model fetches whose responses fill the pages
 * and the count labels beside the tabs. Tab clicks go to selectTab, which restyles the header and
 * moves the pager, while the first page reports paging back through loadMore and refresh. An
 * AudienceInfoDialogDismissEvent on EventBus closes the dialog, and the lifecycle callbacks
 * release the pages, the adapter and the subscription.
 */
package os.imlive.main.ui.live.dialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AudiencesInfo;
import os.imlive.main.data.model.LiveAudienceUser;
import os.imlive.main.data.model.NewAudiencesInfo;
import os.imlive.main.data.model.event.AudienceInfoDialogDismissEvent;
import os.imlive.main.ui.live.fragment.UnionAudienceOnlineFragment;
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.main.ui.widget.NoScrollViewPager;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.UnionLiveViewModel;

/**
 * Implements OnPageListener so the first page can ask for another page or a reload, and both paths
 * run through fetchAudienceInfo.
 */
public class UnionAudienceListDialog extends AppCompatDialogFragment implements OnPageListener {

    @BindView(R.id.vpr_pager)
    NoScrollViewPager vprPager;
    @BindView(R.id.tv_lian_mai_administration)
    AppCompatTextView tvLianMaiAdministration;
    @BindView(R.id.tv_lian_mai_administration_num)
    AppCompatTextView tvLianMaiAdministrationNum;
    @BindView(R.id.tv_shang_mai_application)
    AppCompatTextView tvShangMaiApplication;
    @BindView(R.id.tv_shang_mai_application_num)
    AppCompatTextView tvShangMaiApplicationNum;
    @BindView(R.id.tv_recently_active)
    AppCompatTextView tvRecentlyActive;
    @BindView(R.id.tv_recently_active_num)
    AppCompatTextView tvRecentlyActiveNum;
    @BindView(R.id.tv_left_bottom)
    TextView tvLeftBottom;
    @BindView(R.id.tv_enter_bottom)
    TextView tvEnterBottom;
    @BindView(R.id.tv_right_bottom)
    TextView tvRightBottom;
    @BindView(R.id.rly_close)
    RelativeLayout rlyClose;
    @BindView(R.id.lly_open)
    LinearLayout llyOpen;
    @BindView(R.id.ll_parent)
    LinearLayoutCompat llParent;

    public View view;
    private UnionLiveViewModel mUnionLiveViewModel;
    /**
     * Pages are created once per dialog object and reused if the view is rebuilt, and onDestroy
     * clears their listeners and nulls them.
     */
    private UnionAudienceOnlineFragment mRecentlyActiveFragment, mShangMaiApplicationFragment, mLianMaiAdministrationFragment;
    private List<Fragment> mFragmentList;
    private PropsTabAdapter mAdapter;
    /**
     * lid is passed unchanged to every fetch, and status picks the initial tab, where 0, 1 and 2
     * are the only values that select one.
     */
    private long lid;
    private int status;
    /**
     * Marks the current tab. selectTab sets exactly one of them when a tab is chosen, and
     * onViewClick reads them to skip reselecting it.
     */
    private boolean isLeft, isEnter, isRight;
    /**
     * Pager indexes of the three tabs, matching the order in which initView adds the pages.
     */
    public static final int TAB_LEFT = 0;
    public static final int TAB_ENTER = 1;
    public static final int TAB_RIGHT = 2;

    /**
     * The values go through a Bundle so they survive the fragment being recreated, and onCreate
     * reads them back under the same keys.
     */
    public static UnionAudienceListDialog newInstance(long lid, int status) {
        Bundle bundle = new Bundle();
        bundle.putLong("lid", lid);
        bundle.putInt("status", status);
        UnionAudienceListDialog fragment = new UnionAudienceListDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onDismiss can close the dialog for the
        // fragment's whole life.
        EventBus.getDefault().register(this);
        // The same style resource is reused as the window animation in onActivityCreated.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_GuardList);
        Bundle args = getArguments();
        // Without arguments lid and status stay 0, which opens the first tab.
        if (args != null) {
            lid = args.getLong("lid");
            status = args.getInt("status");
        }
        // Scoped to this dialog fragment, so the view model lives as long as the dialog and not
        // the activity.
        mUnionLiveViewModel = new ViewModelProvider(this).get(UnionLiveViewModel.class);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window dialogWindow = getDialog().getWindow();
        // Without a window the default size and placement are kept.
        if (dialogWindow == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (DeviceUtil.isTablet(getContext())) {
            lp.width = getResources().getDimensionPixelSize(R.dimen.guard_list_width);
            // Height is the width divided by 0.65, about 1.54 times the width, so a width of 650
            // px gives 1000 px.
            lp.height = (int) (lp.width / 0.65);
            int padding = getResources().getDimensionPixelSize(R.dimen.live_follow_guide_padding);
            // On tablets the window is padded on its right and bottom edges only.
            dialogWindow.getDecorView().setPadding(0, 0, padding, padding);
        } else {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // On phones the dialog spans the full width and its height follows the screen width,
            // so a 1080 px wide screen gives (int)(1080 / 0.65) = 1661 px.
            lp.height = (int) (DensityUtil.getScreenWidth() / 0.65);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        }
        // Pinned to the bottom end corner, and with dimAmount 0 the content behind is not
        // darkened.
        lp.gravity = Gravity.BOTTOM | Gravity.END;
        lp.dimAmount = 0;
        lp.windowAnimations = R.style.Dialog_GuardList;
        dialogWindow.setAttributes(lp);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        view = View.inflate(getActivity(), R.layout.dialog_room_audience_list, null);
        // Binding must come before initView, because initView reads the bound pager and labels.
        ButterKnife.bind(this, view);
        setCancelable(true);
        initView();
        return view;
    }

    private void initView() {
        // A fresh list is made on every view creation because onDestroyView clears and drops the
        // previous one.
        mFragmentList = new ArrayList<>();
        if (mRecentlyActiveFragment == null) {
            // Only the first page is handed this dialog as its listener, so loadMore and refresh
            // calls come from that page.
            mRecentlyActiveFragment = UnionAudienceOnlineFragment.newInstance(0, this);
        }
        if (mShangMaiApplicationFragment == null) {
            mShangMaiApplicationFragment = UnionAudienceOnlineFragment.newInstance(1);
        }
        if (mLianMaiAdministrationFragment == null) {
            mLianMaiAdministrationFragment = UnionAudienceOnlineFragment.newInstance(2);
        }

        // This order fixes the pager indexes: 0 is recently active, 1 is filled by the noble fetch
        // and 2 is filled by the admin fetch.
        mFragmentList.add(mRecentlyActiveFragment);
        mFragmentList.add(mShangMaiApplicationFragment);
        mFragmentList.add(mLianMaiAdministrationFragment);

        mAdapter = new PropsTabAdapter(getChildFragmentManager(), mFragmentList);
        // An offscreen limit equal to the page count keeps all three pages alive, so responses can
        // reach a page that is not on screen.
        vprPager.setOffscreenPageLimit(mFragmentList.size());
        vprPager.setAdapter(mAdapter);
        vprPager.setNoScroll(true);

        // Any status other than 0, 1 or 2 selects no tab, so all flags stay false and the pager
        // stays on its first page.
        if (status == 0) {
            selectTab(true, false, false, status);
        } else if (status == 1) {
            selectTab(false, true, false, status);
        } else if (status == 2) {
            selectTab(false, false, true, status);
        }

        // Fetching waits until the pages are in the list, because the response handlers write into
        // them.
        refresh();

        if (DeviceUtil.isTablet(getContext())) {
            // On tablets this replaces the background that the initial selectTab just set, and
            // later tab clicks set the tab background again.
            llParent.setBackgroundResource(R.drawable.ic_audience_list_parent);
        }
    }

    /**
     * Applies a tab in one pass: it stores the flags, picks the header background, colors and
     * bolds the selected title and count, shows only the selected underline and then moves the
     * pager. Callers pass exactly one true flag together with its matching index.
     */
    private void selectTab(boolean isLeft, boolean isEnter, boolean isRight, int index) {
        this.isLeft = isLeft;
        this.isEnter = isEnter;
        this.isRight = isRight;
        // If all three flags are false the background is left unchanged.
        if (isLeft) {
            llParent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_room_audience_list_parent_2));
        } else if (isEnter) {
            llParent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_room_audience_list_parent_3));
        } else if (isRight) {
            llParent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_room_audience_list_parent));
        }

        tvRecentlyActive.setTextColor(isLeft ? ContextCompat.getColor(getContext(), R.color.color_room_audience_list_recently_active) : ContextCompat.getColor(getContext(), R.color.databinding_tab_normal));
        tvRecentlyActive.setTypeface(isLeft ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvRecentlyActiveNum.setTextColor(isLeft ? ContextCompat.getColor(getContext(), R.color.color_room_audience_list_recently_active) : ContextCompat.getColor(getContext(), R.color.databinding_tab_normal));
        tvRecentlyActiveNum.setTypeface(isLeft ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        // The middle and right tabs share one highlight color, which differs from the left tab's.
        tvShangMaiApplication.setTextColor(isEnter ? ContextCompat.getColor(getContext(), R.color.color_base_shang_mai_application) : ContextCompat.getColor(getContext(), R.color.databinding_tab_normal));
        tvShangMaiApplication.setTypeface(isEnter ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvShangMaiApplicationNum.setTextColor(isEnter ? ContextCompat.getColor(getContext(), R.color.color_base_shang_mai_application) : ContextCompat.getColor(getContext(), R.color.databinding_tab_normal));
        tvShangMaiApplicationNum.setTypeface(isEnter ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvLianMaiAdministration.setTextColor(isRight ? ContextCompat.getColor(getContext(), R.color.color_base_shang_mai_application) : ContextCompat.getColor(getContext(), R.color.databinding_tab_normal));
        tvLianMaiAdministration.setTypeface(isRight ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvLianMaiAdministrationNum.setTextColor(isRight ? ContextCompat.getColor(getContext(), R.color.color_base_shang_mai_application) : ContextCompat.getColor(getContext(), R.color.databinding_tab_normal));
        tvLianMaiAdministrationNum.setTypeface(isRight ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvLeftBottom.setVisibility(isLeft ? View.VISIBLE : View.GONE);
        tvEnterBottom.setVisibility(isEnter ? View.VISIBLE : View.GONE);
        tvRightBottom.setVisibility(isRight ? View.VISIBLE : View.GONE);
        // The guard keeps an out-of-range index away from the pager, and with three pages any
        // index from 0 to 2 passes.
        if (mFragmentList.size() > index) {
            vprPager.setCurrentItem(index);
        }
    }

    @OnClick({R.id.rl_tab_left, R.id.rl_tab_enter, R.id.rl_tab_right})
    public void onViewClick(View v) {
        // Clicking the tab that is already current does nothing, so its styling and pager position
        // are not reapplied.
        switch (v.getId()) {
            case R.id.rl_tab_left:
                if (!isLeft) {
                    selectTab(true, false, false, 0);
                }
                break;
            case R.id.rl_tab_enter:
                if (!isEnter) {
                    selectTab(false, true, false, 1);
                }
                break;
            case R.id.rl_tab_right:
                if (!isRight) {
                    selectTab(false, false, true, 2);
                }
                break;
        }
    }

    /**
     * Page size used by all three fetches, and loadMore steps the audience offset by this amount.
     */
    private int mLimit = 50;
    int offset = 0;

    @Override
    public void loadMore() {
        // Each call moves the offset forward by 50 before fetching, so it runs 50, 100, 150 and so
        // on.
        offset += mLimit;
        fetchAudienceInfo(offset);
    }

    @Override
    public void refresh() {
        // Resetting to 0 makes the audience handler replace the page's rows instead of appending
        // them.
        offset = 0;
        fetchAudienceInfo(offset);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked first so that unregister is only called while this dialog is registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // clearListener is called on each page before its reference is dropped, and the null
        // checks cover pages that were never created because no view was made.
        if (mRecentlyActiveFragment != null) {
            mRecentlyActiveFragment.clearListener();
            mRecentlyActiveFragment = null;
        }
        if (mShangMaiApplicationFragment != null) {
            mShangMaiApplicationFragment.clearListener();
            mShangMaiApplicationFragment = null;
        }
        if (mLianMaiAdministrationFragment != null) {
            mLianMaiAdministrationFragment.clearListener();
            mLianMaiAdministrationFragment = null;
        }

        // onDestroyView normally runs first and has already nulled the list, which is why it is
        // checked.
        if (mFragmentList != null) {
            mFragmentList.clear();
            mFragmentList = null;
        }
        mAdapter = null;
        vprPager = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached before the view goes. The page fragments stay in their fields,
        // and initView reuses them if the view is created again.
        if (vprPager != null) {
            vprPager.setAdapter(null);
        }
        if (mFragmentList != null) {
            mFragmentList.clear();
            mFragmentList = null;
        }
        mAdapter = null;
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread, queued behind work already posted, so
     * dismiss never runs inside the poster's call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDismiss(AudienceInfoDialogDismissEvent event) {
        dismiss();
    }

    /**
     * Fills all three pages from one AudiencesInfo, mapping audience to the first page, vip to the
     * middle and admin to the right. Each count label shows its list's size, a null list shows (0)
     * with an empty page, and on failure the server message appears as a toast.
     */
    private void handleResponse(BaseResponse<AudiencesInfo> response) {
        if (response.succeed()) {
            AudiencesInfo audiencesInfo = response.getData();
            List audienceList = audiencesInfo.getAudienceList();
            List vipList = audiencesInfo.getVipList();
            List adminList = audiencesInfo.getAdminList();
            if (audienceList != null) {
                tvRecentlyActiveNum.setText("(" + audienceList.size() + ")");
                if (mRecentlyActiveFragment != null) {
                    mRecentlyActiveFragment.refreshData(audienceList);
                }
            } else {
                tvRecentlyActiveNum.setText("(0)");
                if (mRecentlyActiveFragment != null) {
                    mRecentlyActiveFragment.refreshData(new ArrayList<>());
                }
            }
            if (vipList != null) {
                tvShangMaiApplicationNum.setText("(" + vipList.size() + ")");
                if (mShangMaiApplicationFragment != null) {
                    mShangMaiApplicationFragment.refreshData(vipList);
                }
            } else {
                tvShangMaiApplicationNum.setText("(0)");
                if (mShangMaiApplicationFragment != null) {
                    mShangMaiApplicationFragment.refreshData(new ArrayList<>());
                }
            }
            if (adminList != null) {
                tvLianMaiAdministrationNum.setText("(" + adminList.size() + ")");
                if (mLianMaiAdministrationFragment != null) {
                    mLianMaiAdministrationFragment.refreshData(adminList);
                }
            } else {
                tvLianMaiAdministrationNum.setText("(0)");
                if (mLianMaiAdministrationFragment != null) {
                    mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
                }
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * The audience request uses the given offset and counts as a refresh only when offset is 0.
     * The admin and noble requests always ask for their first page, so each load-more call also
     * reloads and replaces those two lists. Each call observes a new LiveData bound to this
     * fragment's lifecycle.
     */
    private void fetchAudienceInfo(int offset) {
        mUnionLiveViewModel.fetchAudiencesInfo(lid, mLimit, offset).observe(this, response -> handleAudiencesResponse(response, offset == 0));
        mUnionLiveViewModel.fetchAdminInfo(lid, mLimit, 0).observe(this, response -> handleAdminResponse(response));
        mUnionLiveViewModel.fetchNobleInfo(lid, mLimit, 0).observe(this, response -> handleNobleResponse(response));
    }

    private void handleAudiencesResponse(BaseResponse<NewAudiencesInfo> response, boolean isRefresh) {
        // Responses that arrive after the view is gone are dropped, because the labels and pages
        // may no longer be there.
        if (isDetached() || getView() == null) {
            return;
        }
        if (response.succeed()) {
            NewAudiencesInfo audiencesInfo = response.getData();
            List<LiveAudienceUser> audienceList = audiencesInfo.getUserInfoList();
            if (tvRecentlyActiveNum != null) {
                // The label shows the server's total count, not this page's size, so a total of
                // 120 with 50 rows loaded shows (120).
                tvRecentlyActiveNum.setText("(" + audiencesInfo.getCount() + ")");
            }
            // A refresh replaces the page's rows, and a null list then resets the label to (0) and
            // clears the page.
            if (isRefresh) {
                if (audienceList != null) {
                    // isAdded keeps data from being pushed into a page that is not attached.
                    if (mRecentlyActiveFragment != null && mRecentlyActiveFragment.isAdded()) {
                        mRecentlyActiveFragment.refreshData(audienceList);
                    }
                } else {
                    if (tvRecentlyActiveNum != null) {
                        tvRecentlyActiveNum.setText("(0)");
                    }
                    if (mRecentlyActiveFragment != null && mRecentlyActiveFragment.isAdded()) {
                        mRecentlyActiveFragment.refreshData(new ArrayList<LiveAudienceUser>());
                    }
                }
            } else {
                // Load-more appends rows, and a null list leaves the page and the label as they
                // are.
                if (audienceList != null) {
                    if (mRecentlyActiveFragment != null && mRecentlyActiveFragment.isAdded()) {
                        mRecentlyActiveFragment.addData(audienceList);
                    }
                }
            }
        } else {
            // On failure the server's message is shown as a toast and the page keeps its current
            // rows.
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Follows the audience handler's guard and flow without paging: the right tab's label shows
     * how many rows came back, and the list always replaces the admin page.
     */
    private void handleAdminResponse(BaseResponse<NewAudiencesInfo> response) {
        if (isDetached() || getView() == null) {
            return;
        }
        if (response.succeed()) {
            NewAudiencesInfo audiencesInfo = response.getData();
            List<LiveAudienceUser> audienceList = audiencesInfo.getUserInfoList();
            if (audienceList != null) {
                if (tvLianMaiAdministrationNum != null) {
                    tvLianMaiAdministrationNum.setText("(" + audienceList.size() + ")");
                }
                if (mLianMaiAdministrationFragment != null && mLianMaiAdministrationFragment.isAdded()) {
                    mLianMaiAdministrationFragment.refreshData(audienceList);
                }
            } else {
                if (tvLianMaiAdministrationNum != null) {
                    tvLianMaiAdministrationNum.setText("(0)");
                }
                if (mLianMaiAdministrationFragment != null && mLianMaiAdministrationFragment.isAdded()) {
                    mLianMaiAdministrationFragment.refreshData(new ArrayList<LiveAudienceUser>());
                }
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Mirrors handleAdminResponse for the noble request, filling the middle tab's label and page.
     */
    private void handleNobleResponse(BaseResponse<NewAudiencesInfo> response) {
        if (isDetached() || getView() == null) {
            return;
        }
        if (response.succeed()) {
            NewAudiencesInfo audiencesInfo = response.getData();
            List<LiveAudienceUser> audienceList = audiencesInfo.getUserInfoList();
            if (audienceList != null) {
                if (tvShangMaiApplicationNum != null) {
                    tvShangMaiApplicationNum.setText("(" + audienceList.size() + ")");
                }
                if (mShangMaiApplicationFragment != null && mShangMaiApplicationFragment.isAdded()) {
                    mShangMaiApplicationFragment.refreshData(audienceList);
                }
            } else {
                if (tvShangMaiApplicationNum != null) {
                    tvShangMaiApplicationNum.setText("(0)");
                }
                if (mShangMaiApplicationFragment != null && mShangMaiApplicationFragment.isAdded()) {
                    mShangMaiApplicationFragment.refreshData(new ArrayList<LiveAudienceUser>());
                }
            }
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }
}
