/*
 * Shows a bottom dialog with three fragment pages (recently active, ShangMai application and
 * LianMai administration), changed only by tapping tabs, plus a LianMai on/off switch backed by
 * LiveViewModel. onCreate reads anchorId, lid and the starting tab from the arguments built by
 * newInstance and registers on EventBus. onCreateView binds the views and runs initView, which
 * builds the pages, selects the starting tab and loads the switch state. updateSwitch and
 * getSwitch both end in switchStatusByAmount, which picks the open or closed panel. EventBus
 * events either refresh chosen pages or close the dialog.
 */
package os.imlive.main.ui.live.dialog;

import android.content.DialogInterface;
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

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.SwitchInfo;
import os.imlive.main.data.model.VoiceListAmount;
import os.imlive.main.data.model.event.AnchorVoiceListEvent;
import os.imlive.main.data.model.event.LianMaiListRefreshEvent;
import os.imlive.main.ui.live.fragment.LianMaiAdministrationFragment;
import os.imlive.main.ui.live.fragment.RecentlyActiveFragment;
import os.imlive.main.ui.live.fragment.ShangMaiApplicationFragment;
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter;
import os.imlive.main.ui.widget.NoScrollViewPager;
import os.imlive.main.ui.widget.SlideSwitch;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveViewModel;

public class LianMaiListDialog extends AppCompatDialogFragment {

    /**
     * Tab indices, which are also pager positions because initView adds the fragments in this same
     * order.
     */
    public static final int TAB_LEFT = 0;
    public static final int TAB_ENTER = 1;
    public static final int TAB_RIGHT = 2;
    @BindView(R.id.tvLianMaiAdministration)
    AppCompatTextView tvLianMaiAdministration;
    @BindView(R.id.tvLianMaiAdministrationNum)
    AppCompatTextView tvLianMaiAdministrationNum;
    @BindView(R.id.tvShangMaiApplication)
    AppCompatTextView tvShangMaiApplication;
    @BindView(R.id.tvShangMaiApplicationNum)
    AppCompatTextView tvShangMaiApplicationNum;
    @BindView(R.id.tvRecentlyActive)
    AppCompatTextView tvRecentlyActive;
    @BindView(R.id.tvRecentlyActiveNum)
    AppCompatTextView tvRecentlyActiveNum;
    @BindView(R.id.tvLeftBottom)
    TextView tvLeftBottom;
    @BindView(R.id.tvEnterBottom)
    TextView tvEnterBottom;
    @BindView(R.id.tvRightBottom)
    TextView tvRightBottom;

    // viewpager
    @BindView(R.id.vprPager)
    NoScrollViewPager vprPager;
    /**
     * Pager pages in tab order; built in initView and read by selectTab to bound the page index.
     */
    private List<Fragment> mFragmentList;
    private PropsTabAdapter mAdapter;
    /**
     * Each fragment is created at most once per dialog instance; the null checks in initView reuse
     * it if the view is created again.
     */
    private RecentlyActiveFragment mRecentlyActiveFragment;
    private ShangMaiApplicationFragment mShangMaiApplicationFragment;
    private LianMaiAdministrationFragment mLianMaiAdministrationFragment;
    @BindView(R.id.tvLianMaiStatus)
    AppCompatTextView tvLianMaiStatus;
    @BindView(R.id.switchLianMai)
    SlideSwitch switchLianMai;
    @BindView(R.id.rlyClose)
    RelativeLayout rlyClose;
    @BindView(R.id.llyOpen)
    LinearLayout llyOpen;


    /**
     * Set from the arguments in onCreate, then passed to each page fragment and to
     * voiceListAmount.
     */
    private long anchorId;
    private long lid;
    /**
     * Starting tab index from the arguments; stays 0 when no arguments were given.
     */
    private int status;
    private LiveViewModel mLiveViewModel;
    /**
     * Which tab is current; onViewClick reads these to skip reselecting the tab already shown.
     */
    private boolean isLeft;
    private boolean isEnter;
    private boolean isRight;
    public View view;

    // tab click areas: recently active, shangmai application, lianmai administration
    @OnClick({2131299244,
            2131299236,
            2131299254})
    public void onViewClick(View view) {
        // Each id maps to one tab: the first to TAB_LEFT, the second to TAB_ENTER, the third to
        // TAB_RIGHT.
        switch (view.getId()) {
            case 2131299244:
                if (!isLeft) {
                    selectTab(true, false, false, TAB_LEFT);
                }

                break;

            case 2131299236:
                if (!isEnter) {
                    selectTab(false, true, false, TAB_ENTER);
                }
                break;

            case 2131299254:
                if (!isRight) {
                    selectTab(false, false, true, TAB_RIGHT);
                }

                break;
        }
    }


    /**
     * Loads the stored switch state. On success the knob shows on only for status 1, and the panel
     * choice is left to switchStatusByAmount. On failure the knob and panel both show closed and
     * the server message is toasted.
     */
    private void getSwitch() {
        mLiveViewModel.getSwitch().observe(this, response -> {
            if (response.succeed()) {
                SwitchInfo data = response.getData();
                switchStatusByAmount(data.getStatus());
                switchLianMai.setState(data.getStatus() == 1);
            } else {
                switchStatus(false);
                switchLianMai.setState(false);
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void initView() {
        // viewpage初始化
        mFragmentList = new ArrayList<>();
        if (mRecentlyActiveFragment == null) {
            // Each callback writes the page's count into the label above its tab as "(n)", so a
            // count of 3 becomes "(3)".
            mRecentlyActiveFragment = RecentlyActiveFragment.newInstance(anchorId, lid, new OnMsgNUmber() {
                @Override
                public void setMsgNumber(int num) {
                    tvRecentlyActiveNum.setText("(" + num + ")");
                }
            });
        }
        if (mShangMaiApplicationFragment == null) {
            mShangMaiApplicationFragment = ShangMaiApplicationFragment.newInstance(anchorId, lid, new OnMsgNUmber() {
                @Override
                public void setMsgNumber(int num) {
                    tvShangMaiApplicationNum.setText("(" + num + ")");
                }
            });
        }
        if (mLianMaiAdministrationFragment == null) {
            mLianMaiAdministrationFragment = LianMaiAdministrationFragment.newInstance(anchorId, lid, new OnMsgNUmber() {
                @Override
                public void setMsgNumber(int num) {
                    tvLianMaiAdministrationNum.setText("(" + num + ")");
                }
            });
        }
        mFragmentList.add(mRecentlyActiveFragment);
        mFragmentList.add(mShangMaiApplicationFragment);
        mFragmentList.add(mLianMaiAdministrationFragment);
        mAdapter = new PropsTabAdapter(getChildFragmentManager(), mFragmentList);
        // Keeps all three pages alive, so switching tabs never recreates them and their counts
        // stay current.
        vprPager.setOffscreenPageLimit(mFragmentList.size());
        vprPager.setAdapter(mAdapter);
        // Swiping is turned off, so only selectTab changes the page.
        vprPager.setNoScroll(true);
        // A status other than 0, 1 or 2 selects no tab, leaving the pager on its first page with
        // no tab highlighted.
        if (status == TAB_LEFT) {
            selectTab(true, false, false, status);
        } else if (status == TAB_ENTER) {
            selectTab(false, true, false, status);
        } else if (status == TAB_RIGHT) {
            selectTab(false, false, true, status);
        }
        // getSwitch answers asynchronously, so the knob starts off here and is set again when the
        // response arrives.
        getSwitch();
        switchLianMai.setState(false);
        // Sliding open sends 1 and sliding closed sends 2.
        switchLianMai.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                updateSwitch(1);
            }

            @Override
            public void close() {
                updateSwitch(2);
            }
        });
    }


    /**
     * Builds the dialog with its arguments; status is the tab to open on, one of the TAB_
     * constants.
     */
    public static LianMaiListDialog newInstance(long anchorId, long lid, int status) {
        Bundle args = new Bundle();
        args.putLong("anchorUuid", anchorId);
        args.putLong("lid", lid);
        args.putInt("status", status);
        LianMaiListDialog instance = new LianMaiListDialog();
        instance.setArguments(args);
        return instance;
    }

    /**
     * Highlights the chosen tab's title, shows only its underline and moves the pager. status is
     * the page index; it is checked against the list size, so an out-of-range value leaves the
     * page unchanged.
     */
    private void selectTab(boolean left, boolean center, boolean right, int status) {

        this.isLeft = left;
        this.isEnter = center;
        this.isRight = right;
        tvRecentlyActive.setTextColor(left ? requireContext().getResources().getColor(R.color.cl_F5F5F7) : requireContext().getResources().getColor(R.color.cl_848395));
        tvShangMaiApplication.setTextColor(center ? requireContext().getResources().getColor(R.color.cl_F5F5F7) : requireContext().getResources().getColor(R.color.cl_848395));
        tvLianMaiAdministration.setTextColor(right ? requireContext().getResources().getColor(R.color.cl_F5F5F7) : requireContext().getResources().getColor(R.color.cl_848395));
        tvLeftBottom.setVisibility(left ? View.VISIBLE : View.GONE);
        tvEnterBottom.setVisibility(center ? View.VISIBLE : View.GONE);
        tvRightBottom.setVisibility(right ? View.VISIBLE : View.GONE);
        if (mFragmentList.size() > status) {
            vprPager.setCurrentItem(status);
        }
    }

    /**
     * Shows either the open panel or the closed panel, never both, and sets the status text to
     * match.
     */
    private void switchStatus(boolean isOpen) {
        if (isOpen) {
            llyOpen.setVisibility(View.VISIBLE);
            rlyClose.setVisibility(View.GONE);
            tvLianMaiStatus.setText(requireContext().getResources().getString(R.string.str_lianmai_status_open));
        } else {
            llyOpen.setVisibility(View.GONE);
            rlyClose.setVisibility(View.VISIBLE);
            tvLianMaiStatus.setText(requireContext().getResources().getString(R.string.str_lianmai_status_close));
        }
    }

    /**
     * If anyone has applied or is connected, the open panel shows whatever status says. For
     * example, applyCount 2 and connectCount 0 give open even when status is 2. Otherwise the
     * panel is open only for status 1. If the count request fails, the panel is likewise open only
     * for status 1.
     */
    private void switchStatusByAmount(int status) {
        // Skips the request once the fragment is detached or before the views are bound.
        if (!isDetached() && mLiveViewModel != null && llyOpen != null) {
            mLiveViewModel.voiceListAmount(anchorId, lid).observe(this, response -> {
                if (response.succeed()) {
                    VoiceListAmount data = response.getData();
                    if (data.getApplyCount() + data.getConnectCount() > 0) {
                        switchStatus(true);
                        return;
                    }
                    switchStatus(status == 1);
                } else {
                    switchStatus(status == 1);
                }
            });
        }
    }

    /**
     * Sends the new state, 1 to open or 2 to close. On success the knob follows the request and
     * switchStatusByAmount settles the panel. On failure the knob and panel are set opposite to
     * the request, which puts them back where the user slid from.
     */
    private void updateSwitch(int status) {
        mLiveViewModel.updateSwitch(status).observe(this, response -> {
            if (response.succeed()) {
                switchStatusByAmount(status);
                switchLianMai.setState(status == 1);
            } else {
                switchStatus(status != 1);
                switchLianMai.setState(status != 1);
            }
        });

    }


    /**
     * Sizes the window: full width, bottom-aligned, no dimming, and a height of screen width
     * divided by 0.65, so a 1080-pixel-wide screen gives 1661 pixels.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Window win = this.getDialog().getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.0f;
        lp.windowAnimations = R.style.BandDialogStyle;
        win.setAttributes(lp);
    }

    /**
     * Any AnchorVoiceListEvent closes this dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onAnchorVoiceListEvent(AnchorVoiceListEvent event) {
        this.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive for the whole life of
        // the fragment, even while it has no view.
        EventBus.getDefault().register(this);
        this.setStyle(STYLE_NO_TITLE, R.style.BandDialogStyle);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            anchorId = bundle.getLong("anchorUuid");
            lid = bundle.getLong("lid");
            status = bundle.getInt("status");
        }
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {

        // Inflated without a parent; the window size is set later in onActivityCreated.
        View rootView = View.inflate(getActivity(), R.layout.dialog_lianmai_list, null);
        ButterKnife.bind(this, rootView);
        this.setCancelable(true);
        // initView uses the bound views, so it must run after ButterKnife.bind.
        initView();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Stops the administration page's countdown timers whenever the dialog is dismissed.
        if (mLianMaiAdministrationFragment != null) {
            mLianMaiAdministrationFragment.cancleAllCountdownTimer();
        }
    }

    /**
     * Refreshes only the pages whose flags are set in the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onLianMaiListRefreshEvent(LianMaiListRefreshEvent event) {
        updateFragment(event.isLeft(), event.isEntry(), event.isRight());
    }

    /**
     * Callback each page uses to report its item count to the dialog.
     */
    public interface OnMsgNUmber {
        void setMsgNumber(int num);
    }

    /**
     * Pages not yet created are skipped, so an event that arrives before initView does nothing.
     */
    public void updateFragment(boolean left, boolean entry, boolean right) {
        if (mRecentlyActiveFragment != null && left) {
            mRecentlyActiveFragment.refreshData();
        }
        if (mShangMaiApplicationFragment != null && entry) {
            mShangMaiApplicationFragment.refreshData();
        }
        if (mLianMaiAdministrationFragment != null && right) {
            mLianMaiAdministrationFragment.refreshData();
        }

    }
}
