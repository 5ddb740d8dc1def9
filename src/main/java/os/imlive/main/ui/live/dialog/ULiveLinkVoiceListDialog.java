/*
 * Shows the current voice-call user list of a live room as a bottom sheet, where a row's mike
 * state can be toggled, a user's profile opened, or the call left. loadData fetches the list
 * through UnionLiveViewModel into ULiveLinkVoiceListAdapter, and a one-second CountDownTimer keeps
 * asking the adapter to refresh its time display while the dialog is up. The @Subscribe handlers
 * either patch the shown rows in place (mike status, speaking state) or trigger a full reload.
 * Views are bound in onCreateView before initView touches them. The timer is cancelled in both
 * onDestroyView and onDismiss, and the listener set through setOnCloseCallListener is told when
 * the call is closed.
 */
package os.imlive.main.ui.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.model.ULiveVoiceCallUserInfo;
import os.imlive.main.data.model.ULiveVoiceCallUserList;
import os.imlive.main.data.model.event.VoiceActionEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.ui.live.LiveVoiceUtils;
import os.imlive.main.ui.live.adapter.ULiveLinkVoiceListAdapter;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.UnionLiveViewModel;

/**
 * 连麦列表弹窗
 */
public class ULiveLinkVoiceListDialog extends BaseDialog {

    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.lian_mai_rank_rv)
    RecyclerView lianMaiRankRv;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    private Unbinder mUnbinder;
    private LiveViewModel mLiveViewModel;
    private UnionLiveViewModel mUnionLiveViewModel = null;
    /**
     * Only one instance runs at a time: createTime cancels the previous one before replacing it,
     * and both teardown callbacks cancel it and set it to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Confirmation dialog for leaving the call, created on first use by showHintDialog and reused
     * afterwards.
     */
    private CommDialog dialog;

    /**
     * Read from the arguments in onCreate; anchorUuid is the value sent with every mike-status
     * request.
     */
    private long anchorUuid, lid;
    private static final String ANCHOR_UUID = "anchorUuid";
    private static final String LID = "lid";
    private static final int HANDLE_VOICE_STATUS = 100;

    private static final String IS_VOICE = "is_voice";

    private boolean isVoice;
    private ULiveLinkVoiceListAdapter mAdapter;

    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case HANDLE_VOICE_STATUS:

                default:
                    break;
            }
        }
    };

    //每秒刷新列表中的计时
    private void createTime() {
        // Cancelling first keeps a single timer alive; otherwise each reload would add another
        // timer and refreshTime would run several times per second.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Views are unbound once the dialog's view is destroyed; no timer is started then.
        if (refreshView == null) {
            return;
        }
        // The duration passed is the current epoch time in milliseconds, so the timer never
        // finishes on its own within the dialog's life and ticks every 1000 ms until cancel() is
        // called; onFinish is left empty for that reason.
        countDownTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // mAdapter stays null until initView runs, so the tick checks it before
                // refreshing.
                if (getAdapter(ULiveLinkVoiceListDialog.this) != null) {
                    getAdapter(ULiveLinkVoiceListDialog.this).refreshTime();
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }


    /**
     * Shows the server's message as a toast for any failed mike-status response, whatever its
     * code.
     */
    private void handleUserSilenceErrorCode(BaseResponse<Boolean> response) {
        switch (response.getCode()) {
            case F_NOT_POWER:
            case F_NOT_EXIST:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
        }
    }

    //连麦状态改变
    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> audioVolumeInfoList) {
        // When LiveVoiceUtils.isLocalVoice returns true, the adapter's status is reset before the
        // volumes below are applied.
        if (LiveVoiceUtils.isLocalVoice(audioVolumeInfoList)) {
            mAdapter.initStatus();
        }

        if (EmptyUtil.isNotEmpty(audioVolumeInfoList)) {
            for (int j = 0; j < audioVolumeInfoList.size(); j++) {
                IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo = audioVolumeInfoList.get(j);
                // Agora reports the local user with uid 0, so that entry is mapped to the
                // logged-in user's uid from UserManager before the adapter looks up the row.
                if (audioVolumeInfo.uid == 0) {
                    // A volume above 20 counts as speaking: volume 35 gives status 1, while volume
                    // 20 or lower gives 0.
                    mAdapter.statusChange(UserManager.getInstance().getMyUid(), audioVolumeInfo.volume > 20 ? 1 : 0);
                } else {
                    mAdapter.statusChange(audioVolumeInfo.uid, audioVolumeInfo.volume > 20 ? 1 : 0);
                }
            }
        }
        // A full notifyDataSetChanged runs unless the report is local and non-empty; in that one
        // case the method returns with only the per-row statusChange calls applied.
        if (LiveVoiceUtils.isLocalVoice(audioVolumeInfoList) && !EmptyUtil.isEmpty(audioVolumeInfoList)) {
            return;
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        mAdapter = new ULiveLinkVoiceListAdapter();
        lianMaiRankRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyItemDecoration itemDecoration = new MyItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_u_live_link_voice_list_item_decoration));
        lianMaiRankRv.addItemDecoration(itemDecoration);
        lianMaiRankRv.setAdapter(mAdapter);
        // The lambda given to refreshView.R reloads the list, and loadData's callback calls
        // refreshView.b() when the reply arrives.
        refreshView.setOnRefreshListener(refreshLayout -> loadData());

        // Only these three child views forward clicks to the listener below.
        mAdapter.addChildClickViewIds(R.id.imvUserAvatar, R.id.tvMikeStatus, R.id.imvClose);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            int viewId = view.getId();
            ULiveVoiceCallUserInfo info = mAdapter.getItem(position);
            // The profile dialog is opened from the activity, and this list is dismissed right
            // after it.
            if (viewId == R.id.imvUserAvatar) {
                ModuleExtKt.showUserInfoDialog(getActivity(), info.getUserInfo());
                dismiss();
            } else if (viewId == R.id.tvMikeStatus) {
                if (info != null) {
                    int type = info.getMikeStatus();
                    // Mike status 0 sends action 2 to voiceUserSilence and posts VoiceActionEvent
                    // type 1; status 1 or 2 sends action 1 and posts type 2; any other status does
                    // nothing. Both requests carry anchorUuid, so the row only decides which
                    // action is sent and whose uid goes into the event.
                    if (type == 0) {
                        // The observer is tied to the activity, so the reply can arrive after this
                        // dialog is gone; loadData checks the activity and the views before
                        // touching them.
                        mUnionLiveViewModel.voiceUserSilence(anchorUuid, 2).observe(getActivity(), response -> {
                            if (response.succeed() && response.getData()) {
                                FloatingApplication.getInstance().showToast(getString(R.string.u_live_link_voice_list_toast_view));
                                if (info.getUserInfo() != null) {
                                    EventBus.getDefault().post(new VoiceActionEvent((int) info.getUserInfo().getUid(), 1));
                                }
                                loadData();
                            } else {
                                handleUserSilenceErrorCode(response);
                            }
                        });
                    } else if (type == 1 || type == 2) {
                        mUnionLiveViewModel.voiceUserSilence(anchorUuid, 1).observe(getActivity(), response -> {
                            if (response.succeed() && response.getData()) {
                                if (info.getUserInfo() != null) {
                                    EventBus.getDefault().post(new VoiceActionEvent((int) info.getUserInfo().getUid(), 2));
                                }
                                loadData();
                                FloatingApplication.getInstance().showToast(getString(R.string.u_live_link_voice_list_toast_view_2));
                            } else {
                                handleUserSilenceErrorCode(response);
                            }
                        });
                    }
                }
            } else if (viewId == R.id.imvClose) {
                showHintDialog();
            }

        });

        // The first load runs as soon as the views and the adapter are ready.
        loadData();
    }

    /**
     * Static accessor used by the timer's onTick; it returns null until initView has created the
     * adapter.
     */
    public static ULiveLinkVoiceListAdapter getAdapter(ULiveLinkVoiceListDialog share) {
        return share.mAdapter;
    }

    /**
     * Implemented by the caller to learn that the user left the call from this list; see
     * showHintDialog.
     */
    public interface OnCloseCallListener {
        void closeCall();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height follows the screen width, not its height: a 1080 px wide screen gives 1080 / 0.65
        // ≈ 1661 px, truncated to int.
        lp.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        lp.gravity = Gravity.BOTTOM;
        // A dim amount of 0 leaves the content behind the sheet undarkened.
        lp.dimAmount = 0f;
        lp.windowAnimations = R.style.Dialog_GuardList;
        window.setAttributes(lp);
    }

    private void loadData() {
        FragmentActivity activity = getActivity();
        // Replies and events can arrive after the host activity starts finishing; no request or
        // timer is started then.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The timer starts before the request so rows already shown keep ticking while the list
        // loads, and it is restarted once fresh data is set.
        createTime();

        mUnionLiveViewModel.voiceCallUserList().observe(activity, response -> {
            if (refreshView != null) {
                // refreshView.b() is called for every reply, success or failure, before the data
                // is checked.
                refreshView.finishRefresh();
            }
            if (response.succeed() && response.getData() != null) {
                createTime();
                ULiveVoiceCallUserList callUserList = response.getData();
                List<ULiveVoiceCallUserInfo> list = callUserList.getCallUserInfoList();
                // A null list is replaced by an empty one so setList clears the old rows instead
                // of keeping them.
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (numTv != null) {
                    // callNum comes from the server separately from the list size; a count of 3
                    // shows as "(3)".
                    numTv.setText(String.format("(%d)", callUserList.getCallNum()));
                }
                if (mAdapter != null) {
                    mAdapter.setList(list);

                    // initStatus is called after setList so it applies to the new rows.
                    mAdapter.initStatus();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }

        });
    }


    /**
     * Values travel in the arguments bundle so they survive the fragment being recreated; onCreate
     * reads them back, with isVoice defaulting to false.
     */
    public static ULiveLinkVoiceListDialog newInstance(long anchorUuid, long lid, boolean isVoice) {
        Bundle bundle = new Bundle();
        bundle.putLong(ANCHOR_UUID, anchorUuid);
        bundle.putLong(LID, lid);
        bundle.putBoolean(IS_VOICE, isVoice);
        ULiveLinkVoiceListDialog dialog = new ULiveLinkVoiceListDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void showHintDialog() {
        // Created lazily and kept, so repeated close taps reuse one CommDialog.
        if (dialog == null) {
            dialog = new CommDialog(getActivity());
        }
        dialog.showDialogCommClose(v -> {
            dialog.dismiss();

            mUnionLiveViewModel.voiceUserCloseCall().observe(getActivity(), response -> {
                // The call counts as closed when the request succeeds, the data is TRUE, or the
                // server answers F_NOT_EXIST; in those cases local audio is muted,
                // VoiceHeartbeatEvent(2) is posted and the close listener runs.
                if (response.succeed() || Boolean.TRUE.equals(response.getData()) || response.getCode() == ResponseCode.F_NOT_EXIST) {
                    LiveUnionLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
                    EventBus.getDefault().post(new VoiceHeartbeatEvent(2));

                    if (onCloseCallListener != null) {
                        onCloseCallListener.closeCall();
                    }
                }
                // The server message is shown and this list is dismissed whatever the outcome.
                FloatingApplication.getInstance().showToast(response.getMsg());
                dismiss();
            });
        }, R.string.u_live_link_voice_list_hint_dialog_4, v -> {
            dialog.dismiss();
        }, R.string.u_live_link_voice_list_hint_dialog_2, R.string.u_live_link_voice_list_hint_dialog_3, R.string.u_live_link_voice_list_hint_dialog);
    }


    //取消计时
    public void cancleAllCountdownTimer() {
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same style id as the window animation set in onActivityCreated.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_GuardList);
        if (getArguments() != null) {
            anchorUuid = getArguments().getLong(ANCHOR_UUID);
            lid = getArguments().getLong(LID);
            isVoice = getArguments().getBoolean(IS_VOICE, false);
        }
        // Both ViewModels come from the activity's ViewModelProvider, so they are shared with
        // other fragments of that activity rather than owned by this dialog.
        mLiveViewModel = new ViewModelProvider(getActivity()).get(LiveViewModel.class);
        mUnionLiveViewModel = new ViewModelProvider(getActivity()).get(UnionLiveViewModel.class);

        // The @Subscribe methods below are delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_u_live_link_voice_list, null);
        // Binding must happen before initView, which reads lianMaiRankRv and refreshView.
        mUnbinder = ButterKnife.bind(this, view);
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
        // With the view gone, the ticking timer must stop before it reaches the adapter again;
        // onDismiss does the same, and setting it to null makes whichever runs second a no-op.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
        super.onDismiss(dialog);

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Paired with the p(this) call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Set by the caller; if it stays null, closing the call only mutes audio and posts the
     * heartbeat event.
     */
    private OnCloseCallListener onCloseCallListener;

    public void setOnCloseCallListener(OnCloseCallListener onCloseCallListener) {
        this.onCloseCallListener = onCloseCallListener;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceMikeRefresh(VoiceMikeRefreshEvent voiceMikeRefreshEvent) {
        LiveVoiceMike liveVoiceMike = voiceMikeRefreshEvent.getLiveVoiceMike();
        if (liveVoiceMike != null) {
            // Only the first row whose user uid equals the update's uuid is changed, and only that
            // row is redrawn; if no row matches, nothing changes and no reload is made.
            List<ULiveVoiceCallUserInfo> list = mAdapter.getData();
            if (EmptyUtil.isNotEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    ULiveVoiceCallUserInfo info = list.get(i);
                    if (info != null && info.getUserInfo() != null && liveVoiceMike.getUuid() == info.getUserInfo().getUid()) {
                        info.setMikeStatus(liveVoiceMike.getType());
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceRefresh(VoiceRefreshEvent voiceRefreshEvent) {
        int type = voiceRefreshEvent.getType();
        // Only type 1 triggers a reload; every other type is ignored.
        if (type != 1) {
            return;
        }
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent voiceSpeakingEvent) {
        // Forwards the Agora volume list for per-row speaking state; see handleVoiceSpeaking.
        if (voiceSpeakingEvent != null) {
            handleVoiceSpeaking(voiceSpeakingEvent.audioVolumeInfoList);
        }
    }
}
