/*
 * Bottom-anchored dialog fragment listing a live room's audience in three paged tabs, each backed
 * by an AudienceOnlineFragment. Arguments select either live mode (anchor id plus lid, via
 * LiveViewModel) or room mode (unRoomId, via RoomViewModel). Every fetch returns the whole
 * AudiencesInfo, and handleResponse spreads it across all three tabs and their count labels. Only
 * the first tab's list pages: refresh() resets the offset to 0, loadMore() advances it by mLimit,
 * and the other two lists are replaced on every response. selectTab keeps the
 * isLeft/isEnter/isRight flags, the header styling and the pager in step.
 */
package os.imlive.main.ui.live.dialog;

import android.content.DialogInterface;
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
import androidx.fragment.app.DialogFragment;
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
import org.jetbrains.annotations.NotNull;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AudiencesInfo;
import os.imlive.main.data.model.LiveAudienceUser;
import os.imlive.main.data.model.event.AudienceInfoDialogDismissEvent;
import os.imlive.main.ui.live.fragment.AudienceOnlineFragment;
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.main.ui.widget.NoScrollViewPager;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.RoomViewModel;

/**
 * Acts as the OnPageListener for the first tab, whose fragment calls refresh() and loadMore() back
 * on this dialog.
 */
public class AudienceListDialog extends AppCompatDialogFragment implements OnPageListener {

    @BindView(R.id.tvRecentlyActive)
    AppCompatTextView tvRecentlyActive;
    @BindView(R.id.tvRecentlyActiveNum)
    AppCompatTextView tvRecentlyActiveNum;
    @BindView(R.id.tvLeftBottom)
    TextView tvLeftBottom;
    @BindView(R.id.tvShangMaiApplication)
    AppCompatTextView tvShangMaiApplication;
    @BindView(R.id.tvShangMaiApplicationNum)
    AppCompatTextView tvShangMaiApplicationNum;
    @BindView(R.id.tvEnterBottom)
    TextView tvEnterBottom;
    @BindView(R.id.tvLianMaiAdministration)
    AppCompatTextView tvLianMaiAdministration;
    @BindView(R.id.tvLianMaiAdministrationNum)
    AppCompatTextView tvLianMaiAdministrationNum;
    @BindView(R.id.tvRightBottom)
    TextView tvRightBottom;
    @BindView(R.id.rlyClose)
    RelativeLayout rlyClose;
    @BindView(R.id.vprPager)
    NoScrollViewPager vprPager;
    @BindView(R.id.llyOpen)
    LinearLayout llyOpen;
    @BindView(R.id.llParent)
    LinearLayoutCompat llParent;
    /**
     * Used only in live mode, together with lid. unRoomId is used only in room mode.
     */
    private long anchorId;
    private long unRoomId;
    private PropsTabAdapter mAdapter;
    private List<Fragment> mFragmentList;
    private boolean isLeft, isEnter, isRight;
    private LiveViewModel mLiveViewModel;
    public static final int TAB_LEFT = 0;
    public static final int TAB_ENTER = 1;
    public static final int TAB_RIGHT = 2;
    /**
     * The initial tab index (TAB_LEFT, TAB_ENTER or TAB_RIGHT), read from the arguments.
     */
    private int status;
    private long lid;
    private AudienceOnlineFragment mRecentlyActiveFragment;
    private AudienceOnlineFragment mShangMaiApplicationFragment;
    private AudienceOnlineFragment mLianMaiAdministrationFragment;
    public View view;
    private RoomViewModel mRoomViewModel;
    /**
     * Start index of the most recent request. It is 0 on refresh and grows by mLimit on each
     * loadMore().
     */
    int offset = 0;
    private int mLimit = 50;
    /**
     * Chooses RoomViewModel (true) or LiveViewModel (false) in fetchAudienceInfo. It is true only
     * when built through the room factory.
     */
    private boolean mIsRoom = false;

    /**
     * Live-mode factory. unRoomId and isRoom are absent, so they read as 0 and false.
     */
    public static AudienceListDialog newInstance(long anchorUuid, long lid, int status) {
        Bundle bundle = new Bundle();
        bundle.putLong("anchorUuid", anchorUuid);
        bundle.putLong("lid", lid);
        bundle.putInt("status", status);
        AudienceListDialog dialog = new AudienceListDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Room-mode factory. anchorUuid and lid are absent, so they read as 0.
     */
    public static AudienceListDialog newInstance(long unRoomId, int status, boolean isRoom) {
        Bundle bundle = new Bundle();
        bundle.putLong("unRoomId", unRoomId);
        bundle.putInt("status", status);
        bundle.putBoolean("isRoom", isRoom);
        AudienceListDialog dialog = new AudienceListDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme_FullScreenDialog_Input1);
        Bundle arguments = getArguments();
        // Keys missing from the bundle read back as 0 or false, which is how each factory's unused
        // fields are filled.
        if (arguments != null) {
            anchorId = arguments.getLong("anchorUuid");
            unRoomId = arguments.getLong("unRoomId");
            lid = arguments.getLong("lid");
            status = arguments.getInt("status");
            mIsRoom = arguments.getBoolean("isRoom");
        }
        // Both view models are scoped to this fragment, not to the activity.
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent. Binding happens before initView(), which needs the bound views.
        View contentView = View.inflate(getActivity(), R.layout.view_audiencelist_info, null);
        ButterKnife.bind(this, contentView);
        setCancelable(true);
        initView();
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window sizing is applied here, after the dialog's window exists.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            if (DeviceUtil.isTablet(getContext())) {
                int w = getResources().getDimensionPixelSize(R.dimen.audienceInfo_dialog_width);
                lp.width = w;
                // The height keeps a 0.65 width-to-height ratio, so a width of 650 px gives a
                // height of 1000 px.
                lp.height = (int) (w / 0.65);
                int padding = getResources().getDimensionPixelSize(R.dimen.audienceInfo_dialog_width_margin);
                dialogWindow.getDecorView().setPadding(0, 0, padding, padding);
            } else {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // On phones the height comes from the screen width. A 1080 px wide screen gives
                // (int)(1080 / 0.65) = 1661 px.
                lp.height = (int) (DensityUtil.getScreenWidth() / 0.65);
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

            }

            // Pinned to the bottom-end corner, with no dimming of the room behind it.
            lp.gravity = Gravity.BOTTOM | Gravity.END;
            lp.dimAmount = 0.0f;
            lp.windowAnimations = R.style.AppTheme_FullScreenDialog_Input1;
            dialogWindow.setAttributes(lp);
        }
    }

    /**
     * Any AudienceInfoDialogDismissEvent closes this dialog on the main thread. This overload is
     * separate from onDismiss(DialogInterface) below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDismiss(AudienceInfoDialogDismissEvent event) {
        dismiss();
    }

    /**
     * Builds the pager and tabs, selects the starting tab, then starts the first fetch.
     */
    private void initView() {
        mFragmentList = new ArrayList<>();
        if (mRecentlyActiveFragment == null) {
            // Only the first tab's fragment receives this dialog as its page listener, so only
            // that list can request refresh or loadMore.
            mRecentlyActiveFragment = AudienceOnlineFragment.newInstance(TAB_LEFT, this);
        }
        if (mShangMaiApplicationFragment == null) {
            mShangMaiApplicationFragment = AudienceOnlineFragment.newInstance(TAB_ENTER);
        }
        if (mLianMaiAdministrationFragment == null) {
            mLianMaiAdministrationFragment = AudienceOnlineFragment.newInstance(TAB_RIGHT);
        }
        mFragmentList.add(mRecentlyActiveFragment);
        mFragmentList.add(mShangMaiApplicationFragment);
        mFragmentList.add(mLianMaiAdministrationFragment);

        mAdapter = new PropsTabAdapter(getChildFragmentManager(), mFragmentList);
        // Keeps all three pages alive, so every tab fragment exists when a response arrives.
        vprPager.setOffscreenPageLimit(mFragmentList.size());
        vprPager.setAdapter(mAdapter);
        // Swiping is disabled; tabs change only through the header clicks.
        vprPager.setNoScroll(true);

        // A status outside 0 to 2 selects no tab. All three flags stay false, and no header is
        // highlighted until the user taps one.
        if (status == TAB_LEFT) {
            selectTab(true, false, false, status);
        } else if (status == TAB_ENTER) {
            selectTab(false, true, false, status);
        } else if (status == TAB_RIGHT) {
            selectTab(false, false, true, status);
        }

        refresh();
        if (DeviceUtil.isTablet(getContext())) {
            // tablet background
            llParent.setBackgroundResource(R.drawable.ic_audience_list_parent);
        }
    }

    /**
     * A tap on the tab that is already selected is ignored, which avoids restyling and resetting
     * the pager.
     */
    @OnClick({R.id.llyRecentlyActive, R.id.llyShangMaiApplication,
            R.id.llyLianMaiAdministration})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llyRecentlyActive:
                if (!isLeft) {
                    selectTab(true, false, false, 0);
                }
                break;
            case R.id.llyShangMaiApplication:
                if (!isEnter) {
                    selectTab(false, true, false, 1);
                }
                break;
            case R.id.llyLianMaiAdministration:
                if (!isRight) {
                    selectTab(false, false, true, 2);
                }
                break;
        }
    }

    /**
     * The three flags are expected to have exactly one true value. The first true flag picks the
     * background, each flag styles its own title, count and underline, and the pager moves to the
     * given tab.
     */
    private void selectTab(boolean isLeft, boolean isEnter, boolean isRight, int tab) {
        this.isLeft = isLeft;
        this.isEnter = isEnter;
        this.isRight = isRight;
        if (isLeft) {
            llParent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_status));
        } else if (isEnter) {
            llParent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_status_2));
        } else if (isRight) {
            llParent.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_details));
        }
        tvRecentlyActive.setTextColor(isLeft ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : ContextCompat.getColor(getContext(), R.color.ff333333));
        tvRecentlyActive.setTypeface(isLeft ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvRecentlyActiveNum.setTextColor(isLeft ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : ContextCompat.getColor(getContext(), R.color.ff333333));
        tvRecentlyActiveNum.setTypeface(isLeft ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvShangMaiApplication.setTextColor(isEnter ? ContextCompat.getColor(getContext(), R.color.color165600) : ContextCompat.getColor(getContext(), R.color.ff333333));
        tvShangMaiApplication.setTypeface(isEnter ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvShangMaiApplicationNum.setTextColor(isEnter ? ContextCompat.getColor(getContext(), R.color.color165600) : ContextCompat.getColor(getContext(), R.color.ff333333));
        tvShangMaiApplicationNum.setTypeface(isEnter ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvLianMaiAdministration.setTextColor(isRight ? ContextCompat.getColor(getContext(), R.color.color165600) : ContextCompat.getColor(getContext(), R.color.ff333333));
        tvLianMaiAdministration.setTypeface(isRight ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvLianMaiAdministrationNum.setTextColor(isRight ? ContextCompat.getColor(getContext(), R.color.color165600) : ContextCompat.getColor(getContext(), R.color.ff333333));
        tvLianMaiAdministrationNum.setTypeface(isRight ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvLeftBottom.setVisibility(isLeft ? View.VISIBLE : View.GONE);
        tvEnterBottom.setVisibility(isEnter ? View.VISIBLE : View.GONE);
        tvRightBottom.setVisibility(isRight ? View.VISIBLE : View.GONE);
        // Guards against a tab index beyond the pages the adapter holds.
        if (mFragmentList.size() > tab) {
            vprPager.setCurrentItem(tab);
        }
    }

    /**
     * Restarts paging from the first page. start == 0 later marks the response as a refresh.
     */
    @Override
    public void refresh() {
        offset = 0;
        fetchAudienceInfo(offset);
    }

    /**
     * With mLimit at 50, successive calls after refresh request offsets 50, 100, 150, and so on.
     */
    @Override
    public void loadMore() {
        offset += mLimit;
        fetchAudienceInfo(offset);
    }

    /**
     * Each call observes a new LiveData. The refresh flag is fixed from start at request time, not
     * read from offset when the response arrives.
     */
    private void fetchAudienceInfo(int start) {
        if (mIsRoom) {
            mRoomViewModel.fetchAudiencesInfo(unRoomId, start, mLimit)
                    .observe(this, response -> handleResponse(response, start == 0));
        } else {
            mLiveViewModel.fetchAudiencesInfo(anchorId, lid, start, mLimit)
                    .observe(this, response -> handleResponse(response, start == 0));
        }
    }

    /**
     * On failure the server message is shown as a toast and no list or count changes.
     */
    private void handleResponse(BaseResponse<AudiencesInfo> response, boolean isRefresh) {
        if (response.succeed()) {
            AudiencesInfo audiencesInfo = response.getData();
            List<LiveAudienceUser> userCurTimeReverseList = audiencesInfo.getAudienceList();
            List<LiveAudienceUser> vipList = audiencesInfo.getVipList();
            List<LiveAudienceUser> adminList = audiencesInfo.getAdminList();
            // The first tab's count comes from the server total, not the list size. A refresh with
            // a null list overwrites it with "(0)" below.
            tvRecentlyActiveNum.setText("(" + audiencesInfo.getAudienceCount() + ")");
            // A refresh replaces the first tab's list. Later pages append to it, and a null page
            // adds nothing.
            if (isRefresh) {
                if (userCurTimeReverseList != null) {
                    if (mRecentlyActiveFragment != null) {
                        mRecentlyActiveFragment.refreshData(userCurTimeReverseList);
                    }
                } else {
                    tvRecentlyActiveNum.setText("(0)");
                    if (mRecentlyActiveFragment != null) {
                        mRecentlyActiveFragment.refreshData(new ArrayList<>());
                    }
                }
            } else {
                if (userCurTimeReverseList != null) {
                    if (mRecentlyActiveFragment != null) {
                        mRecentlyActiveFragment.addData(userCurTimeReverseList);
                    }
                }
            }
            // The second and third tabs are replaced on every response, even a loadMore page.
            // Their counts are list sizes, and a null list shows "(0)" with an empty list.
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
     * Drops the references to the tab fragments, the list and the adapter once the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mRecentlyActiveFragment != null) {
            mRecentlyActiveFragment = null;
        }
        if (mShangMaiApplicationFragment != null) {
            mShangMaiApplicationFragment = null;
        }
        if (mLianMaiAdministrationFragment != null) {
            mLianMaiAdministrationFragment = null;
        }

        if (mFragmentList != null) {
            mFragmentList.clear();
            mFragmentList = null;
        }

        mAdapter = null;
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
