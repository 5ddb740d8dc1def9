/*
 * Shows the queue of users waiting to join an anchor's voice call, plus the viewer's own place in
 * it, and lets the viewer leave the queue. newInstance stores the anchor uuid and lid in the
 * arguments, and onCreate reads them back. onCreateView binds the views and runs initView, which
 * creates the ViewModel and adapter. onActivityCreated runs later, so by then both exist; it sizes
 * the window and loads page 0. fetchVoiceWaitUser is the single loader for refresh,
 * scroll-to-bottom and the first load, kept to one request at a time by the shared loading flag.
 */
package os.imlive.main.ui.live.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.VoiceUserList;
import os.imlive.main.data.model.VoiceWaitUser;
import os.imlive.main.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.main.ui.live.adapter.LianMaiRankAdapter;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

/**
 * Bottom-end sheet built on AppCompatDialogFragment. Callers get item picks through
 * OnLianMaiRankClickListener and dismissal through an optional OnDismissListener.
 */
public class LianMaiRankDialog extends AppCompatDialogFragment {

    private LiveViewModel mLiveViewModel;

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rank_current)
    TextView rankCurrent;
    @BindView(R.id.rank_total)
    TextView rankTotal;
    @BindView(R.id.ll_rank_num)
    LinearLayout llRankNum;
    @BindView(R.id.cancel_lian_mai)
    TextView cancelLianMai;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.lian_mai_rank_rv)
    RecyclerView lianMaiRankRv;
    private LianMaiRankAdapter mAdapter;

    /**
     * True when the last page came back full, so another page may exist; the scroll listener reads
     * it before loading more.
     */
    private boolean hasMore;
    /**
     * Set while a request is in flight; fetchVoiceWaitUser returns early when it is set, so
     * refresh and scroll cannot overlap.
     */
    private boolean loading;
    /**
     * Page size, and the multiplier for the request offset.
     */
    private final int mLimit = 15;
    /**
     * Index of the last page whose request succeeded; load-more asks for mPage + 1.
     */
    private int mPage;

    /**
     * Argument keys shared by newInstance and onCreate.
     */
    private static final String ANCHOR_UUID = "anchorUuid";
    private static final String LID = "lid";
    private long anchorUuid;
    private long lid;

    @BindView(R.id.rank_tv)
    TextView tvRankVip;
    @BindView(R.id.rank_guard)
    TextView tvRankGuard;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.iv_privilege)
    ImageView ivPrivilege;
    @BindView(R.id.rl_privilege_rank_guard)//护卫
    RelativeLayout rlPrivilegeRankGuard;
    @BindView(R.id.rl_privilege_rank_vip)//VIP
    RelativeLayout rlPrivilegeRankVip;

    private View parentContainer;
    private Unbinder mUnbinder;

    private OnLianMaiRankClickListener onLianMaiRankClickListener;
    private DialogInterface.OnDismissListener onDismissListener;

    /**
     * Use this factory instead of the constructor: the ids travel in the arguments bundle, so they
     * survive the fragment being recreated.
     */
    public static LianMaiRankDialog newInstance(long anchorUuid, long lid) {
        Bundle bundle = new Bundle();
        bundle.putLong(ANCHOR_UUID, anchorUuid);
        bundle.putLong(LID, lid);
        LianMaiRankDialog fragment = new LianMaiRankDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Window sizing is done here because the dialog's window exists by now. The first fetch also
     * lives here because initView has already created mLiveViewModel during onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if(DeviceUtil.isTablet(requireContext())){
            attributes.width = getResources().getDimensionPixelSize(R.dimen.dimen_840);
            // Height keeps a fixed ratio to width. A width of 650 px gives (int)(650 / 0.65) =
            // 1000 px.
            attributes.height = (int) (attributes.width / 0.65);
        }else {
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // On phones the height comes from screen width. A 1080 px wide screen gives (int)(1080
            // / 0.65) = 1661 px, and the cast drops the fraction.
            attributes.height = (int) ((DensityUtil.getScreenWidth() / 0.65));
        }
        // Anchored to the bottom-end corner with no dimming, so the screen behind stays fully
        // visible.
        attributes.gravity = Gravity.END | Gravity.BOTTOM;
        attributes.dimAmount = 0f;
        attributes.windowAnimations = R.style.SettingDialog;
        if(DeviceUtil.isTablet(requireContext())){
            // On tablets the decor view is padded on the end and bottom, so the sheet floats off
            // the corner instead of touching the edges.
            int paddingInt = getResources().getDimensionPixelSize(R.dimen.dimen_35);
            window.getDecorView().setPadding(0,0,paddingInt,paddingInt);
        }else {
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        window.setAttributes(attributes);
        fetchVoiceWaitUser(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.SettingDialog);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the arguments are missing, both ids stay 0, and 0 is then sent to the requests.
            anchorUuid = arguments.getLong(ANCHOR_UUID, 0);
            lid = arguments.getLong(LID, 0);
        }
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent and bound by ButterKnife before initView runs,
        // because initView dereferences the bound fields.
        parentContainer = View.inflate(getActivity(), R.layout.dialog_lian_mai_rank, null);
        mUnbinder = ButterKnife.bind(this, parentContainer);
        setCancelable(true);
        initView();
        return parentContainer;
    }

    /**
     * Unbinding nulls the view fields. Dropping both callbacks means a destroyed dialog no longer
     * reaches its caller, so callers must set them again for each instance they show.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        onLianMaiRankClickListener = null;
        onDismissListener = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if(onDismissListener!=null){
            onDismissListener.onDismiss(dialog);
        }
    }

    private void initView() {
        if(DeviceUtil.isTablet(requireContext())) {
            parentContainer.setBackgroundResource(R.drawable.dialog_rescue_bg_ipad);
        }

        // The ViewModel is scoped to this fragment, so it lives and dies with the dialog, not the
        // hosting activity.
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mAdapter = new LianMaiRankAdapter();
        mAdapter.addChildClickViewIds(R.id.iv_lian_mai_up);
        lianMaiRankRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        MyItemDecoration itemDecoration = new MyItemDecoration(requireContext(), RecyclerView.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.bg_item_divider_1px));
        lianMaiRankRv.addItemDecoration(itemDecoration);
        mAdapter.addChildClickViewIds(R.id.iv_lian_mai_up);
        // Only taps on the up icon react. The dialog dismisses itself only when a listener
        // received the chosen entry and its position.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.iv_lian_mai_up){
                if(onLianMaiRankClickListener != null){
                    onLianMaiRankClickListener.onRankClick(mAdapter.getItem(position),position);
                    dismiss();
                }
            }
        });
        lianMaiRankRv.setAdapter(mAdapter);
        // Pull-to-refresh always reloads from page 0, which replaces the whole list.
        refreshView.setOnRefreshListener(refreshLayout -> fetchVoiceWaitUser(0));
        lianMaiRankRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more fires only when scrolling has stopped at the bottom, no request is
                // pending and the last page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isBottom(lianMaiRankRv) && !loading && hasMore) {
                    fetchVoiceWaitUser(mPage + 1);
                }
            }
        });
    }

    /**
     * Extent 800 plus offset 1200 against range 2000 counts as the bottom. A null view counts as
     * not at the bottom.
     */
    private boolean isBottom(RecyclerView recyclerView) {
        if(recyclerView == null){
            return false;
        }
        // 滚动到底部：可见高度 + 已滚动距离 >= 内容总高度
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }

    /**
     * Requests one page at offset page * mLimit. Page 2 asks for offset 30, limit 15. Each call
     * observes a fresh LiveData tied to this fragment's lifecycle.
     */
    private void fetchVoiceWaitUser(int page) {
        if(loading){
            return;
        }
        loading = true;
        LiveData<BaseResponse<VoiceWaitUser>> voiceWaitUserLiveData = mLiveViewModel.voiceUserWaitUser(anchorUuid, page * mLimit, mLimit);
        voiceWaitUserLiveData.observe(this, response -> {
            refreshView.finishRefresh();
            // loading is cleared on every response, failed or not, so later scrolls or refreshes can
            // request again; mPage takes the requested page only when the request succeeded.
            if (response.succeed()) mPage = page;
            loading = false;
            VoiceWaitUser data = response.getData();
            if (response.succeed() && data != null) {
                rankCurrent.setText(String.valueOf(data.getCurRank()));
                rankTotal.setText(String.valueOf(data.getCount()));

                // Privilege 1 and 2 each show their own rank row with the current rank. Privilege
                // 3 shows only the privilege icon. Any other value leaves visibility as it was.
                if(data.getPrivilege() == 1){//VIP
                    ivPrivilege.setVisibility(View.GONE);
                    rlPrivilegeRankVip.setVisibility(View.VISIBLE);
                    rlPrivilegeRankGuard.setVisibility(View.GONE);

                    tvRankVip.setText("第" + data.getCurRank() + "名");
                }else if (data.getPrivilege() == 2){
                    ivPrivilege.setVisibility(View.GONE);
                    rlPrivilegeRankVip.setVisibility(View.GONE);
                    rlPrivilegeRankGuard.setVisibility(View.VISIBLE);

                    tvRankGuard.setText("第" + data.getCurRank() + "名");

                }else if (data.getPrivilege() == 3){
                    ivPrivilege.setVisibility(View.VISIBLE);
                    rlPrivilegeRankVip.setVisibility(View.GONE);
                    rlPrivilegeRankGuard.setVisibility(View.GONE);
                }

                List<VoiceUserList> voiceUserLists = data.getVoiceUserList();
                // A null list is treated as empty, so hasMore becomes false and the code below
                // never sees null.
                if (voiceUserLists == null) {
                    voiceUserLists = new ArrayList<>();
                }
                // 15 items gives true and 9 gives false. If the last page is exactly full, one
                // more request follows, returns nothing and adds nothing.
                hasMore = voiceUserLists.size() >= mLimit;
                // Page 0 replaces the adapter contents. Later pages are appended, and empty pages
                // are skipped.
                if (page == 0) {
                    mAdapter.setList(voiceUserLists);
                } else {
                    if (!voiceUserLists.isEmpty()) {
                        mAdapter.addData(voiceUserLists);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    /**
     * Handles the two clickable views bound with listeners: the cancel button and the privilege
     * icon.
     */
    @OnClick({R.id.cancel_lian_mai, R.id.iv_privilege})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_lian_mai:
                cancelLianMai();
                break;
            case R.id.iv_privilege:
                startActivity(new Intent(requireContext(), VipActivity.class));
                // A click event is logged after the activity is launched.
                MobAgent.pushClickConversationQueueVip(requireContext());
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation first. On yes it sends the cancel request and closes the confirm
     * dialog at once, while the request is still in flight. The response is observed with the view
     * lifecycle owner, so a reply that comes after the view is destroyed is not delivered.
     */
    private void cancelLianMai() {
        CommDialog commDialog = new CommDialog(getActivity());
        commDialog.showDialogCommClose(v -> {
            LiveData<BaseResponse> cancelVoiceCall = mLiveViewModel.voiceCancelApplyCall(anchorUuid, lid);
            cancelVoiceCall.observe(getViewLifecycleOwner(), response -> {
                if(response.succeed()){
                    // The refresh event is posted on both success and failure. Failure also shows
                    // the server message.
                    EventBus.getDefault().post(new VoiceEntranceRefreshEvent());
                }else {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                    EventBus.getDefault().post(new VoiceEntranceRefreshEvent());
                }
                // The sheet closes whatever the outcome.
                dismiss();
            });
            commDialog.dismiss();
        }, R.string.yes, v -> commDialog.dismiss(),R.string.no, R.string.dialog_cancel_lian_mai_btn, R.string.lian_mai_rank_cancel_lian_mai);
    }

    public void setOnLianMaiRankClickListener(OnLianMaiRankClickListener onLianMaiRankClickListener) {
        this.onLianMaiRankClickListener = onLianMaiRankClickListener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Receives the queue entry whose up icon was tapped, with its adapter position.
     */
    public interface OnLianMaiRankClickListener{
        void onRankClick(VoiceUserList voiceUserList, int position);
    }
}
