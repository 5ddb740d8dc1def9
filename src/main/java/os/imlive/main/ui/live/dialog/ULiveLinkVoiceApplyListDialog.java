/*
 * Bottom sheet listing users queued to join the voice link, with the current user's rank and the
 * total queue size, loaded page by page from UnionLiveViewModel. The view model and adapter are
 * created in initView during onCreateView, and the first page is requested from onActivityCreated,
 * so the fetch relies on that lifecycle order. Pull-to-refresh reloads page 0; stopping the scroll
 * at the bottom loads the next page when the last page came back full. Tapping a row's ivMsg
 * reports that user's uid through OnLianMaiRankClickListener and closes the sheet, while the
 * cancel button asks for confirmation before withdrawing the current request.
 */
package os.imlive.main.ui.live.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import androidx.fragment.app.DialogFragment;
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

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.ULiveVoiceApplyUserInfo;
import os.imlive.main.data.model.ULiveVoiceApplyUserList;
import os.imlive.main.data.model.event.VoiceEntranceRefreshEvent;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceApplyListAdapter;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.me.info.activity.VipActivity;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.UnionLiveViewModel;

public class ULiveLinkVoiceApplyListDialog extends AppCompatDialogFragment {
    @BindView(R.id.cancelLianMai)
    TextView cancelLianMai;
    @BindView(R.id.lianMaiRankRv)
    RecyclerView lianMaiRankRv;
    @BindView(R.id.rankCurrent)
    TextView rankCurrent;
    @BindView(R.id.rankTotal)
    TextView rankTotal;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.llRankNum)
    LinearLayout llRankNum;
    @BindView(R.id.ivPrivilege)
    ImageView ivPrivilege;
    @BindView(R.id.tvRankVip)
    TextView tvRankVip;
    @BindView(R.id.tvRankGuard)
    TextView tvRankGuard;
    @BindView(R.id.rlPrivilegeRankVip)
    RelativeLayout rlPrivilegeRankVip;
    @BindView(R.id.rlPrivilegeRankGuard)
    RelativeLayout rlPrivilegeRankGuard;

    private final static String ANCHOR_UUID = "anchorUuid";
    private final static String LID = "lid";

    private Unbinder mUnbinder;
    private ULiveLinkVoiceApplyListAdapter mAdapter;
    /**
     * Set while a page request is pending and cleared when a response is observed;
     * fetchVoiceWaitUser returns early while it is true, so only one request runs at a time.
     */
    private boolean loading;
    /**
     * Page index of the last response, updated only when a successful response arrives,
     * so the scroll listener asks for mPage + 1.
     */
    private int mPage = 0;
    /**
     * Page size and offset step: page 2 requests 15 items at offset 30.
     */
    private final int mLimit = 15;
    private long anchorUuid;
    /**
     * True when the last page held at least mLimit items; a shorter page stops scroll loading
     * until a refresh.
     */
    private boolean hasMore;
    private OnLianMaiRankClickListener onLianMaiRankClickListener;
    private UnionLiveViewModel mUnionLiveViewModel = null;
    private long lid;



    /**
     * Confirmation dialog, created on the first cancel and reused after that.
     */
    private CommDialog dialog;

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    private DialogInterface.OnDismissListener onDismissListener;

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
    }

    /**
     * 取消
     */
    private void cancelLianMai() {
        if (dialog == null) {
            dialog = new CommDialog(getActivity());
        }
        // The confirm handler starts voiceCallCancel and observes it on the view lifecycle, so a
        // result that arrives after the view is destroyed is not delivered.
        dialog.showDialogCommClose(view -> {
            LiveData<BaseResponse<Boolean>> voiceApplyCancel = mUnionLiveViewModel.voiceCallCancel();
            voiceApplyCancel.observe(getViewLifecycleOwner(), booleanBaseResponse -> {
                // Success needs both a succeeded response and a true data value; otherwise the
                // server message is toasted when it is non-empty.
                if (booleanBaseResponse.succeed() && booleanBaseResponse.getData()) {
                    // Resets the linker manager's current-user state to 0 only after the server
                    // confirms the cancel.
                    LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(0);

                    // Both outcomes hand a VoiceEntranceRefreshEvent to EventBus and then close
                    // this sheet.
                    EventBus.getDefault().post(new VoiceEntranceRefreshEvent());
                } else {
                    if (!TextUtils.isEmpty(booleanBaseResponse.getMsg())) {
                        FloatingApplication.getInstance().showToast(booleanBaseResponse.getMsg());
                    }
                    EventBus.getDefault().post(new VoiceEntranceRefreshEvent());

                }

                dismiss();
            });
            // The confirmation closes right after the request starts, not when its result comes
            // back.
            dialog.dismiss();


        }, R.string.confirm_cancel_lianmai, (view) -> {
            dialog.dismiss();
        }, R.string.confirm, R.string.cancel, R.string.confirm_cancel_lianmai_tip);

    }

    /**
     * Values travel in the arguments bundle so they survive fragment re-creation; onCreate reads
     * them back.
     */
    public static ULiveLinkVoiceApplyListDialog newInstance(long anchorUuid, long lid) {
        Bundle args = new Bundle();
        args.putLong(ANCHOR_UUID, anchorUuid);
        args.putLong(LID, lid);
        ULiveLinkVoiceApplyListDialog fragment = new ULiveLinkVoiceApplyListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnLianMaiRankClickListener {
        void onRankClick(long uid);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is derived from screen width: a 1080 px wide screen gives 1080 / 0.65 = 1661.5,
        // truncated to 1661 px.
        params.height = (int) (((double)DensityUtil.getScreenWidth() / 0.65));
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0f;
        params.windowAnimations = R.style.BottomDialog;
        window.setAttributes(params);
        // First load happens here, after onCreateView has run initView and created the view model
        // this call uses.
        fetchVoiceWaitUser(0);

    }

    @OnClick({R.id.cancelLianMai, R.id.ivPrivilege})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelLianMai:
                cancelLianMai();
                break;
            case R.id.ivPrivilege:
                // Opens the VIP screen and records an analytics event; the sheet stays open.
                startActivity(new Intent(getActivity(), VipActivity.class));
                MobAgent.pushClickConversationQueueVip(getActivity());
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置Dialog的样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorUuid = bundle.getLong(ANCHOR_UUID);
            lid = bundle.getLong(LID);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_union_link_voice_apply_user_list,
                null);
        mUnbinder = ButterKnife.bind(this, view);
        // Unlike the cancel flow, back or an outside touch may close this sheet.
        setCancelable(true);
        initView();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Listeners are cleared along with the view, so a re-created view needs them set again.
        onLianMaiRankClickListener = null;
        onDismissListener = null;
    }

    /**
     * Requests mLimit users at offset mLimit * page and observes with the fragment itself as
     * lifecycle owner; the reply updates the rank fields, the privilege panels, hasMore and the
     * adapter.
     */
    private void fetchVoiceWaitUser(int page) {
        if (loading) {
            return;
        }
        loading = true;
        LiveData<BaseResponse<ULiveVoiceApplyUserList>> response = mUnionLiveViewModel.voiceApplyUserList(mLimit,
                mLimit * page);
        response.observe(this,
                memberBaseResult -> {
                    refreshView.finishRefresh();

                    if (memberBaseResult.succeed()) {
                        mPage = page;
                    }
                    loading = false;

                    ULiveVoiceApplyUserList model = memberBaseResult.getData();
                    if (memberBaseResult.succeed() && model != null) {

                        rankCurrent.setText(String.valueOf(model.getRank()));
                        rankTotal.setText(String.valueOf(model.getApplyNum()));
                        // Priority 1 shows the VIP rank panel, 2 the guard rank panel, 3 only the
                        // privilege button; any other value leaves visibility as it was. Rank 4
                        // shows "第4名".
                        if(model.getMaxPriority()==1){
                            ivPrivilege.setVisibility(View.GONE);
                            rlPrivilegeRankVip.setVisibility(View.VISIBLE);
                            rlPrivilegeRankGuard.setVisibility(View.GONE);
                            tvRankVip.setText("第"+model.getRank()+"名");
                        }else if(model.getMaxPriority()==2){
                            ivPrivilege.setVisibility(View.GONE);
                            rlPrivilegeRankVip.setVisibility(View.GONE);
                            rlPrivilegeRankGuard.setVisibility(View.VISIBLE);
                            tvRankGuard.setText("第"+model.getRank()+"名");
                        }else if(model.getMaxPriority()==3){
                            ivPrivilege.setVisibility(View.VISIBLE);
                            rlPrivilegeRankVip.setVisibility(View.GONE);
                            rlPrivilegeRankGuard.setVisibility(View.GONE);
                        }
                        List<ULiveVoiceApplyUserInfo> list = model.getApplyUserInfoList();
                        // A null list counts as empty, so a page-0 reply with no list clears the
                        // adapter and sets hasMore false.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // 15 items gives true and 9 gives false; an exactly full final page leads
                        // to one more request that comes back empty.
                        hasMore = list.size() >= mLimit;
                        // Page 0 replaces the whole list, and the return skips the append path
                        // below.
                        if (page == 0) {
                            mAdapter.setList(list);
                            return;
                        }
                        // Later pages append; an empty page leaves the list untouched.
                        if (!list.isEmpty()) {
                            mAdapter.addData(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(memberBaseResult.getMsg());
                    }
                });
    }

    /**
     * 设置排队用户点击监听
     *
     * @param onLianMaiRankClickListener 监听
     */
    public void setOnLianMaiRankClickListener(OnLianMaiRankClickListener onLianMaiRankClickListener) {

        this.onLianMaiRankClickListener = onLianMaiRankClickListener;
    }

    private void initView() {
        mUnionLiveViewModel = new ViewModelProvider(this).get(UnionLiveViewModel.class);
        mAdapter = new ULiveLinkVoiceApplyListAdapter();
        mAdapter.addChildClickViewIds(R.id.ivMsg);
        lianMaiRankRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyItemDecoration itemDecoration = new MyItemDecoration(getActivity(),
                1);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(),
                R.drawable.recycleview_divider_line));

        lianMaiRankRv.addItemDecoration(itemDecoration);
        mAdapter.addChildClickViewIds(R.id.ivMsg);
        // Only ivMsg taps count; a listener and a row with user info are both required before the
        // uid is reported and the sheet closes.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ivMsg) {
                if (onLianMaiRankClickListener != null) {
                    if (mAdapter.getItem(position) != null && mAdapter.getItem(position).getUserInfo() !=
                            null) {
                        onLianMaiRankClickListener.onRankClick(mAdapter.getItem(position).getUserInfo().getUid());
                        dismiss();
                    }
                }
            }
        });
        lianMaiRankRv.setAdapter(mAdapter);
        // The callback given to refreshView reloads from page 0, replacing the list.
        refreshView.setOnRefreshListener(refreshLayout -> fetchVoiceWaitUser(0));

        lianMaiRankRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling stops, at the bottom, with no request pending and more
                // data expected; then it asks for the page after mPage.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isListAtBottom(ULiveLinkVoiceApplyListDialog.this,lianMaiRankRv)
                            && !isLoading(ULiveLinkVoiceApplyListDialog.this)
                            && isHasMore(ULiveLinkVoiceApplyListDialog.this)) {
                        loadVoiceWaitUser(ULiveLinkVoiceApplyListDialog.this, getPage(ULiveLinkVoiceApplyListDialog.this) + 1);
                    }
                }
            }
        });
    }

    /**
     * These static helpers each forward to the given instance's private member, giving the
     * anonymous scroll listener its bottom check, page, loading and hasMore state.
     */
    public static boolean isListAtBottom(ULiveLinkVoiceApplyListDialog ULiveLinkVoiceApplyListDialog, RecyclerView realRecylerView) {
        return ULiveLinkVoiceApplyListDialog.isBottom(realRecylerView);
    }

    public static int getPage(ULiveLinkVoiceApplyListDialog ULiveLinkVoiceApplyListDialog) {
        return ULiveLinkVoiceApplyListDialog.mPage;
    }

    public static void loadVoiceWaitUser(ULiveLinkVoiceApplyListDialog ULiveLinkVoiceApplyListDialog, int page) {
        ULiveLinkVoiceApplyListDialog.fetchVoiceWaitUser(page);
    }

    public static boolean isLoading(ULiveLinkVoiceApplyListDialog ULiveLinkVoiceApplyListDialog) {
        return ULiveLinkVoiceApplyListDialog.loading;
    }

    public static boolean isHasMore(ULiveLinkVoiceApplyListDialog ULiveLinkVoiceApplyListDialog) {
        return ULiveLinkVoiceApplyListDialog.hasMore;
    }

    /**
     * Bottom means extent + offset reaches range: with range 3000, extent 1200 and offset 1800 it
     * returns true. A list shorter than the view has extent ≥ range, so it counts as bottom at
     * once; a null view returns false.
     */
    private boolean isBottom(RecyclerView recylerView) {
        if (recylerView == null) {
            return false;
        }
        return (recylerView.computeVerticalScrollExtent()
                + recylerView.computeVerticalScrollOffset()
                >= recylerView.computeVerticalScrollRange());
    }

}
