/*
 * Shows a bottom-anchored dialog with three paged lists from one response: the audience list, the
 * VIP list and the admin list, switched only by tapping tab headers. onCreate reads the ids and
 * starting tab from the arguments and creates both view models, and onCreateView binds the views
 * and calls initView, which builds the pages, selects the starting tab and fetches the first page.
 * fetchAudienceInfo picks the room or live view model by mIsRoom, and handleResponse pushes each
 * list into its page and writes the counts in brackets. Paging state is the shared offset field,
 * reset by refresh and advanced by loadMore, and an EventBus event closes the dialog.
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
import androidx.lifecycle.Observer;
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
import os.imlive.main.ui.live.fragment.RoomAudienceOnlineFragment;
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.main.ui.widget.NoScrollViewPager;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.RoomViewModel;

/**
 * Implements OnPageListener so a page can call refresh or loadMore; after selectTab the three
 * flags and the pager's current item always name the same tab.
 */
public class RoomAudienceListDialog extends AppCompatDialogFragment implements OnPageListener {

    /**
     * Page at index TAB_RIGHT; it receives the admin list, replaced in full on every response.
     */
    private RoomAudienceOnlineFragment mLianMaiAdministrationFragment;
    /**
     * Page at index TAB_LEFT; it is the only page given this dialog as its listener and the only
     * one whose list is appended to when paging.
     */
    private RoomAudienceOnlineFragment mRecentlyActiveFragment;
    /**
     * Page at index TAB_ENTER; it receives the VIP list, replaced in full on every response.
     */
    private RoomAudienceOnlineFragment mShangMaiApplicationFragment;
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
    private List<Fragment> mFragmentList;
    public View view;
    private PropsTabAdapter mAdapter;
    /**
     * Start index of the audience page last requested: 0 after refresh, then 50, 100 and so on
     * after each loadMore.
     */
    int offset = 0;
    /**
     * Which tab header is highlighted; selectTab sets exactly one of them, and onViewClick uses
     * them to ignore taps on the current tab.
     */
    private boolean isLeft, isEnter, isRight;
    /**
     * Starting tab read from the arguments: 0, 1 or 2 selects the tab with that index, and any
     * other value leaves no tab highlighted.
     */
    private int status;
    private LiveViewModel mLiveViewModel;
    private RoomViewModel mRoomViewModel;
    private long anchorId;
    private long lid;
    private long unRoomId;
    /**
     * Page size sent with each fetch and the step loadMore adds to offset.
     */
    private int mLimit = 50;
    /**
     * True selects the room endpoint with unRoomId; false selects the live endpoint with anchorId
     * and lid.
     */
    private boolean mIsRoom = false;

    public static final int TAB_LEFT = 0;
    public static final int TAB_ENTER = 1;
    public static final int TAB_RIGHT = 2;


    /**
     * Builds the dialog for a live stream; isRoom is not put, so onCreate reads it as false and
     * fetches through LiveViewModel.
     */
    public static RoomAudienceListDialog newInstance(long anchorId, long lid, int status) {
        Bundle args = new Bundle();
        args.putLong("anchorUuid", anchorId);
        args.putLong("lid", lid);
        args.putInt("status", status);
        RoomAudienceListDialog fragment = new RoomAudienceListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the dialog for a room; anchorId and lid are absent and read back as 0, and unRoomId
     * is used by fetchAudienceInfo only when isRoom is true.
     */
    public static RoomAudienceListDialog newInstance(long unRoomId, int status, boolean isRoom) {
        Bundle args = new Bundle();
        args.putLong("unRoomId", unRoomId);
        args.putInt("status", status);
        args.putBoolean("isRoom", isRoom);
        RoomAudienceListDialog fragment = new RoomAudienceListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after ButterKnife.bind because it uses the bound pager and text views.
     */
    private void initView() {
        mFragmentList = new ArrayList<>();

        // The null checks keep existing page fragments if initView runs again on this instance,
        // while the list and adapter are rebuilt each time.
        if (mRecentlyActiveFragment == null) {
            mRecentlyActiveFragment = RoomAudienceOnlineFragment.newInstance(TAB_LEFT, this);
        }
        if (mShangMaiApplicationFragment == null) {
            mShangMaiApplicationFragment = RoomAudienceOnlineFragment.newInstance(TAB_ENTER);
        }
        if (mLianMaiAdministrationFragment == null) {
            mLianMaiAdministrationFragment = RoomAudienceOnlineFragment.newInstance(TAB_RIGHT);
        }
        // The order added fixes the pager indices: audience 0, VIP 1, admin 2, matching TAB_LEFT,
        // TAB_ENTER and TAB_RIGHT.
        mFragmentList.add(mRecentlyActiveFragment);
        mFragmentList.add(mShangMaiApplicationFragment);
        mFragmentList.add(mLianMaiAdministrationFragment);

        mAdapter = new PropsTabAdapter(getChildFragmentManager(), mFragmentList);
        // A limit equal to the page count keeps all three pages attached, so data pushed to a page
        // not on screen still reaches its fragment.
        vprPager.setOffscreenPageLimit(mFragmentList.size());
        vprPager.setAdapter(mAdapter);
        // Swiping is turned off, so the page changes only through selectTab.
        vprPager.setNoScroll(true);

        // With a status outside 0 to 2 no header is highlighted and the pager stays on its first
        // page.
        if (status == 0) {
            selectTab(true, false, false, status);
        } else if (status == 1) {
            selectTab(false, true, false, status);
        } else if (status == 2) {
            selectTab(false, false, true, status);
        }

        // Loads the first page of all three lists at once, whichever tab is showing.
        refresh();

        // Runs after selectTab, so on tablets this background replaces the tab-specific one until
        // the next tab change.
        if (DeviceUtil.isTablet(requireContext())) {
            llParent.setBackgroundResource(R.drawable.ic_audience_list_parent);
        }

    }

    /**
     * Highlights one tab: sets the flags, swaps the container background, makes the chosen title
     * and count bold and coloured and the others normal, shows only the chosen underline view, and
     * moves the pager to the index given as status.
     */
    private void selectTab(boolean isLeft, boolean isEnter, boolean isRight, int status) {
        this.isLeft = isLeft;
        this.isEnter = isEnter;
        this.isRight = isRight;

        // The background is picked in left, enter, right order; if all flags are false the
        // previous background stays.
        if (isLeft) {
            llParent.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.ic_room_audience_list_parent_2));
        } else if (isEnter) {
            llParent.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.ic_room_audience_list_parent_3));
        } else if (isRight) {
            llParent.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.ic_room_audience_list_parent));
        }

        // The first tab uses a different highlight colour from the other two, while all unselected
        // text shares one colour.
        this.tvRecentlyActive.setTextColor(isLeft ? ContextCompat.getColor(requireContext(), R.color.color_room_audience_list_recently_active) : ContextCompat.getColor(requireContext(), R.color.databinding_tab_normal));
        this.tvRecentlyActive.setTypeface(isLeft ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvRecentlyActiveNum.setTextColor(isLeft ? ContextCompat.getColor(requireContext(), R.color.color_room_audience_list_recently_active) : ContextCompat.getColor(requireContext(), R.color.databinding_tab_normal));
        tvRecentlyActiveNum.setTypeface(isLeft ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        this.tvShangMaiApplication.setTextColor(isEnter ? ContextCompat.getColor(requireContext(), R.color.color_base_shang_mai_application) : ContextCompat.getColor(requireContext(), R.color.databinding_tab_normal));
        this.tvShangMaiApplication.setTypeface(isEnter ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvShangMaiApplicationNum.setTextColor(isEnter ? ContextCompat.getColor(requireContext(), R.color.color_base_shang_mai_application) : ContextCompat.getColor(requireContext(), R.color.databinding_tab_normal));
        tvShangMaiApplicationNum.setTypeface(isEnter ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        this.tvLianMaiAdministration.setTextColor(isRight ? ContextCompat.getColor(requireContext(), R.color.color_base_shang_mai_application) : ContextCompat.getColor(requireContext(), R.color.databinding_tab_normal));
        this.tvLianMaiAdministration.setTypeface(isRight ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        tvLianMaiAdministrationNum.setTextColor(isRight ? ContextCompat.getColor(requireContext(), R.color.color_base_shang_mai_application) : ContextCompat.getColor(requireContext(), R.color.databinding_tab_normal));
        tvLianMaiAdministrationNum.setTypeface(isRight ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));

        tvLeftBottom.setVisibility(isLeft ? View.VISIBLE : View.GONE);
        tvEnterBottom.setVisibility(isEnter ? View.VISIBLE : View.GONE);
        tvRightBottom.setVisibility(isRight ? View.VISIBLE : View.GONE);

        // Guards against an index past the page list; with three pages, indices 0 to 2 pass.
        if (mFragmentList.size() > status) {
            vprPager.setCurrentItem(status);
        }
    }

    /**
     * Each call registers a new observer with this dialog as lifecycle owner, and the lambda
     * captures offset so the response counts as a refresh only when it is 0.
     */
    private void fetchAudienceInfo(int offset) {

        Observer<BaseResponse<AudiencesInfo>> observer = audiencesInfoBaseResponse -> {
            if (!audiencesInfoBaseResponse.succeed() && offset != 0 && this.offset == offset) {
                this.offset = offset - mLimit;
            }
            handleResponse(audiencesInfoBaseResponse, offset == 0);
        };
        if (mIsRoom) {
            mRoomViewModel.fetchAudiencesInfo(unRoomId, offset, mLimit).observe(this, observer);
        } else {
            mLiveViewModel.fetchAudiencesInfo(anchorId, lid, offset, mLimit).observe(this, observer);
        }
    }

    /**
     * A failed response only shows the server message and leaves every page and count unchanged.
     */
    private void handleResponse(BaseResponse<AudiencesInfo> response, boolean refresh) {
        if (!response.succeed()) {
            FloatingApplication.getInstance().showToast(response.getMsg());
            return;
        }

        AudiencesInfo info = response.getData();
        // The first tab's count is taken from getAudienceCount rather than from the list, which
        // carries one page of results.
        List<LiveAudienceUser> recentlyActiveList = info.getAudienceList();

        // Raw List types: the VIP and admin elements go to refreshData as the response holds them.
        List shangmaiList = info.getVipList();
        List lianmaiList = info.getAdminList();
        //活跃数
        tvRecentlyActiveNum.setText("(" + info.getAudienceCount() + ")");

        // At offset 0 the page list is replaced, and a null list clears it and overrides the count
        // with (0); at later offsets the list is appended and a null list changes nothing.
        // Example: refresh gets 50 entries, loadMore at offset 50 appends 20 more, giving 70 rows.
        if (refresh) {
            if (recentlyActiveList != null) {
                if (mRecentlyActiveFragment != null) {
                    mRecentlyActiveFragment.refreshData(recentlyActiveList);
                }
            } else {
                tvRecentlyActiveNum.setText("(0)");
                if (mRecentlyActiveFragment != null) {
                    mRecentlyActiveFragment.refreshData(new ArrayList<>());
                }
            }
        } else {
            if (recentlyActiveList != null) {
                if (mRecentlyActiveFragment != null) {
                    mRecentlyActiveFragment.addData(recentlyActiveList);
                }
            }
        }

        //上麦申请
        if (shangmaiList != null) {
            // The VIP and admin counts are their list sizes, and both lists are replaced on every
            // response, loadMore pages included, so they show whatever the latest response
            // returned.
            tvShangMaiApplicationNum.setText("(" + shangmaiList.size() + ")");
            if (mShangMaiApplicationFragment != null) {
                mShangMaiApplicationFragment.refreshData(shangmaiList);
            }
        } else {
            tvShangMaiApplicationNum.setText("(0)");
            if (mShangMaiApplicationFragment != null) {
                mShangMaiApplicationFragment.refreshData(new ArrayList<>());
            }
        }
        //连麦主播
        if (lianmaiList != null) {
            tvLianMaiAdministrationNum.setText("(" + lianmaiList.size() + ")");
            if (mLianMaiAdministrationFragment != null) {
                mLianMaiAdministrationFragment.refreshData(lianmaiList);
            }
        } else {
            tvLianMaiAdministrationNum.setText("(0)");
            if (mLianMaiAdministrationFragment != null) {
                mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
            }
        }
    }

    /**
     * Sizes and places the window once the dialog exists; both branches keep a 0.65
     * width-to-height ratio. Example: on a 1080-pixel-wide phone the height is (int) (1080 / 0.65)
     * = 1661.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams mParams = window.getAttributes();

            if (DeviceUtil.isTablet(requireContext())) {
                // Tablet width comes from a dimension, so a width of 650 px gives a height of
                // 1000, and the right and bottom padding hold the dialog off the corner.
                int width = getResources().getDimensionPixelSize(R.dimen.guard_list_width);
                mParams.width = width;
                mParams.height = (int) (width / 0.65);
                int pading = getResources().getDimensionPixelSize(R.dimen.live_follow_guide_padding);
                window.getDecorView().setPadding(0, 0, pading, pading);
            } else {
                mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                mParams.height = (int) (DensityUtil.getScreenWidth() / 0.65);
                window.getDecorView().setPadding(0, 0, 0, 0);
            }

            // Anchored to the bottom end corner, with no dimming of the content behind.
            mParams.gravity = Gravity.END | Gravity.BOTTOM;
            mParams.dimAmount = 0.0f;
            mParams.windowAnimations = R.style.Dialog_GuardList;
            window.setAttributes(mParams);
        }

    }

    /**
     * Registering here and unregistering in onDestroy lets the dismiss event reach the dialog
     * between those two calls.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_GuardList);
        // Keys missing from the arguments read as 0 or false, so only the fields of the factory
        // that was used carry real values.
        Bundle arguments = getArguments();
        if (arguments != null) {
            anchorId = arguments.getLong("anchorUuid");
            unRoomId = arguments.getLong("unRoomId");
            lid = arguments.getLong("lid");
            status = arguments.getInt("status");
            mIsRoom = arguments.getBoolean("isRoom");
        }
        // Both view models are created with this dialog as owner, though any one instance fetches
        // through only one of them, chosen by mIsRoom.
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mRoomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound before initView because it reads them.
        View view = View.inflate(getActivity(), R.layout.dialog_room_audience_list, null);
        ButterKnife.bind(this, view);
        setCancelable(true);
        initView();
        return view;
    }


    /**
     * Advances offset by mLimit and fetches the next audience page, which the first tab appends.
     * Example: 0, then 50, then 100.
     */
    @Override
    public void loadMore() {
        offset += mLimit;
        fetchAudienceInfo(offset);
    }

    /**
     * Unregisters from EventBus to match onCreate, then drops this dialog's references to the
     * pages, the page list and the adapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
     * Tapping the current tab returns early, so selectTab never re-runs for it; each tab passes
     * its own index as the pager position.
     */
    @OnClick({R.id.rly_left_tab, R.id.rly_enter_tab, R.id.rly_right_tab})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rly_left_tab: {
                if (isLeft) {
                    return;
                }
                selectTab(true, false, false, TAB_LEFT);
                break;
            }
            case R.id.rly_enter_tab: {
                if (isEnter) {
                    return;
                }
                selectTab(false, true, false, TAB_ENTER);
                break;
            }
            case R.id.rly_right_tab: {
                if (isRight) {
                    return;
                }
                selectTab(false, false, true, TAB_RIGHT);
                break;
            }

            default:
                break;
        }
    }

    /**
     * Resets paging to the start; the response replaces all three lists.
     */
    @Override
    public void refresh() {
        offset = 0;
        fetchAudienceInfo(offset);
    }

    /**
     * Empties the chosen pages with empty lists, without fetching or changing the counts; null
     * pages are skipped.
     */
    public void updateFragment(boolean recentlyRefresh, boolean upWheatRefresh, boolean linkWheatRefresh) {
        if (mRecentlyActiveFragment != null && recentlyRefresh) {
            mRecentlyActiveFragment.refreshData(new ArrayList<>());
        }
        if (mShangMaiApplicationFragment != null && upWheatRefresh) {
            mShangMaiApplicationFragment.refreshData(new ArrayList<>());
        }
        if (mLianMaiAdministrationFragment != null && linkWheatRefresh) {
            mLianMaiAdministrationFragment.refreshData(new ArrayList<>());
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so dismiss runs there even when the event
     * is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onDismiss(AudienceInfoDialogDismissEvent event) {
        dismiss();
    }

    /**
     * Adds nothing to the default dismissal handling.
     */
    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }
}
