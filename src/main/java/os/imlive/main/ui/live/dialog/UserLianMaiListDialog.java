/*
 * Lists the users returned by callingUser for the anchor and lets the viewer invite one, toggle
 * mute, or close their own call. The list reloads on pull-to-refresh, after a mute change and on
 * refresh events. A one-second CountDownTimer keeps the adapter's time display moving. EventBus is
 * registered in onCreate and unregistered in onDismiss; in between, mic-status, refresh and
 * speaking-volume events update rows on the main thread. Closing the call notifies
 * OnCloseCallListener, and the window is sized in onActivityCreated once the dialog exists.
 */
package os.imlive.main.ui.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.agora.rtc2.IRtcEngineEventHandler;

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
import os.imlive.main.data.model.CallingUser;
import os.imlive.main.data.model.SilenceStatus;
import os.imlive.main.data.model.event.AnchorVoiceListEvent;
import os.imlive.main.data.model.event.VoiceActionEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.live.LiveVoiceUtils;
import os.imlive.main.ui.live.adapter.UserLianMaiListAdapter;
import os.imlive.main.ui.widget.MyItemDecoration;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.vm.LiveViewModel;

/**
 * 看主播连麦列表
 */
public class UserLianMaiListDialog extends AppCompatDialogFragment {
    private Unbinder mUnbinder;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.numTv)
    TextView numTv;

    @BindView(R.id.lianMaiRankRv)
    RecyclerView lianMaiRankRv;

    @BindView(R.id.rlTop)
    RelativeLayout rlTop;

    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;

    /**
     * Holds the calling-user rows; the event handlers edit its items and notify it directly.
     */
    private UserLianMaiListAdapter mAdapter;

    private LiveViewModel mLiveViewModel;
    private static final String LID = "lid";
    private static final String ANCHOR_UUID = "anchorUuid";
    private static final String IS_VOICE = "is_voice";

    private long anchorUuid;
    private long lid;
    private boolean isVoice;

    /**
     * Created on the first kick tap and reused afterwards.
     */
    private CommDialog dialog;

    /**
     * The third argument is stored under IS_VOICE and read back into isVoice.
     */
    public static UserLianMaiListDialog newInstance(long anchorUuid, long lid, boolean anchor) {
        Bundle args = new Bundle();
        args.putLong(ANCHOR_UUID, anchorUuid);
        args.putLong(LID, lid);
        args.putBoolean(IS_VOICE, anchor);
        UserLianMaiListDialog fragment = new UserLianMaiListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fired after the viewer's call is closed from the kick prompt; nulled in onDestroyView.
     */
    private OnCloseCallListener onCloseCallListener;

    public void setOnCloseCallListener(OnCloseCallListener onCloseCallListener) {
        this.onCloseCallListener = onCloseCallListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        Bundle args = getArguments();
        if (args != null) {
            anchorUuid = args.getLong(ANCHOR_UUID);
            lid = args.getLong(LID);
            isVoice = args.getBoolean(IS_VOICE, false);
        }
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);

        // This registration is paired with the unregister in onDismiss, not with onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_user_lianmai_list, null);
        mUnbinder = ButterKnife.bind(this, view);
        setCancelable(true);

        initView();
        return view;
    }

    private void initView() {
        mAdapter = new UserLianMaiListAdapter();
        lianMaiRankRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        MyItemDecoration decoration = new MyItemDecoration(getActivity(), 1);
        decoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shape_split_1dp));
        lianMaiRankRv.addItemDecoration(decoration);
        lianMaiRankRv.setAdapter(mAdapter);

        // Pull-to-refresh reloads the whole list; loadData ends the refresh animation when the
        // reply arrives.
        refreshView.setOnRefreshListener(refreshLayout -> loadData());

        // Only these three child ids raise item-child clicks, and the listener branches on which
        // one was tapped.
        mAdapter.addChildClickViewIds(R.id.tvInvite, R.id.tvMute, R.id.tvKick);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            CallingUser user = mAdapter.getItem(position);
            if (id == R.id.tvInvite) {
                // Inviting is handed to whoever listens for AnchorVoiceListEvent, and the list
                // closes at once without waiting.
                EventBus.getDefault().post(new AnchorVoiceListEvent(user));
                dismiss();
            } else if (id == R.id.tvMute) {
                if (user != null) {
                    // Mike status 0 sends userSilence with 2 and, on success, posts
                    // VoiceActionEvent type 1. Status 1 or 2 sends 1 and posts type 2. Any other
                    // status does nothing. For example, a row with status 2 leads to
                    // userSilence(anchorUuid, 1).
                    switch (user.getMikeStatus()) {
                        case 0:
                            mLiveViewModel.userSilence(anchorUuid, 2).observe(this, response -> {
                                if (response.succeed()) {
                                    FloatingApplication.getInstance().showToast(getString(R.string.mute));
                                    EventBus.getDefault().post(new VoiceActionEvent((int) user.getUuid(), 1));
                                    // The list is reloaded from the server instead of editing the
                                    // row locally.
                                    loadData();
                                } else {
                                    handleUserSilenceErrorCode(response);
                                }
                            });
                            break;
                        case 1:
                        case 2:
                            mLiveViewModel.userSilence(anchorUuid, 1).observe(this, response -> {
                                if (response.succeed()) {
                                    EventBus.getDefault().post(new VoiceActionEvent((int) user.getUuid(), 2));
                                    loadData();
                                    FloatingApplication.getInstance().showToast(getString(R.string.nomute));
                                } else {
                                    handleUserSilenceErrorCode(response);
                                }
                            });
                            break;
                    }
                }
            } else if (id == R.id.tvKick) {
                // Closing the call always goes through a confirmation prompt first.
                showHintDialog();
            }
        });
        loadData();
    }

    /**
     * Any running timer is cancelled first, so repeated loadData calls leave at most one timer
     * ticking.
     */
    private void createTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 1000 ms, each tick telling the adapter to refresh its time display; onFinish
        // does nothing.
        countDownTimer = new CountDownTimer(System.currentTimeMillis(), 1000) {
            @Override
            public void onTick(long l) {
                if (mAdapter != null) {
                    mAdapter.refreshTime();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
    }

    /**
     * Every code, listed or not, ends in a toast of the server message.
     */
    private void handleUserSilenceErrorCode(BaseResponse<SilenceStatus> response) {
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

    private CountDownTimer countDownTimer;

    private void loadData() {
        // The timer starts before the request and restarts on a successful reply, so displayed
        // times restart from the fresh data.
        createTime();
        mLiveViewModel.callingUser(anchorUuid).observe(this, response -> {
            // Views and the adapter are null-checked because the reply may arrive after unbind has
            // cleared the bound fields.
            if (refreshView != null) {
                refreshView.finishRefresh();
            }
            if (response.succeed()) {//请求成功
                createTime();
                List<CallingUser> callingUsers = response.getData();
                if (numTv != null) {
                    // The count is shown in parentheses; for example, three users give "(3)".
                    numTv.setText(String.format("(%d)", callingUsers.size()));
                }
                if (mAdapter != null) {
                    mAdapter.setList(callingUsers);
                    // initStatus runs after setList so statuses are computed on the new rows.
                    mAdapter.initStatus();
                }
            } else {
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void showHintDialog() {
        if (dialog == null) {
            dialog = new CommDialog(getActivity());
        }
        // The confirm button closes the prompt, then asks the server to close the call for this
        // anchor uuid and lid.
        dialog.showDialogCommClose(v -> {
            dialog.dismiss();
            mLiveViewModel.userCloseCall(anchorUuid, lid).observe(this, closeCallResponse -> {
                // An F_NOT_EXIST reply is handled the same as success. Both post
                // VoiceHeartbeatEvent 2, notify the listener and dismiss.
                if (closeCallResponse.succeed() || closeCallResponse.getCode() == ResponseCode.F_NOT_EXIST) {
                    EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                    FloatingApplication.getInstance().showToast(closeCallResponse.getMsg());
                    if (onCloseCallListener != null) {
                        onCloseCallListener.closeCall();
                    }
                    dismiss();
                } else {
                    FloatingApplication.getInstance().showToast(closeCallResponse.getMsg());
                }
            });
        }, R.string.close_call, (v) -> {
            dialog.dismiss();
        }, R.string.cancel, R.string.close_call_not_tip, R.string.close_call_msg);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getDialog() exists by this point, so the window can be sized here rather than in
        // onCreateView.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The height below is the screen width divided by 0.65; a 1080 px wide screen gives (int)
        // 1661.5 = 1661 px.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        //0.65为宽高比（宽/高）
        layoutParams.height = (int) (DensityUtil.getScreenWidth() / 0.65);
        layoutParams.gravity = Gravity.BOTTOM;
        // The window sits on the bottom edge with no dimming of the live view.
        layoutParams.dimAmount = 0f;
        layoutParams.windowAnimations = R.style.dialog;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        // The timer is cancelled both here and in onDismiss; whichever runs first nulls it, so the
        // other skips.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        onCloseCallListener = null;
    }

    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
        super.onDismiss(dialog);

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Once unregistered, no event reaches this dialog after it closes.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cancels the adapter's own timers, which are separate from countDownTimer; it does nothing
     * before initView has created the adapter.
     */
    public void cancleAllCountdownTimer() {
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

    /**
     * 麦位状态更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceMikeRefresh(VoiceMikeRefreshEvent voiceMikeRefreshEvent) {
        LiveVoiceMike liveVoiceMike = voiceMikeRefreshEvent.getLiveVoiceMike();
        if (liveVoiceMike != null) {
            // Only the first row whose uuid matches gets the new status, and only that row is
            // redrawn.
            List<CallingUser> callingUserList = mAdapter.getData();
            if (EmptyUtil.isNotEmpty(callingUserList)) {
                for (int i = 0; i < callingUserList.size(); i++) {
                    CallingUser callingUser = callingUserList.get(i);
                    if (liveVoiceMike.getUuid() == callingUser.getUuid()) {
                        callingUser.setMikeStatus(liveVoiceMike.getType());
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceRefresh(VoiceRefreshEvent voiceRefreshEvent) {
        // Only type 1 triggers a reload; other types are ignored.
        switch (voiceRefreshEvent.getType()) {
            case 1:
                loadData();
                break;
        }
    }

    /**
     * 正在说话事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent event) {
        if (event != null) {
            handleVoiceSpeaking(event.audioVolumeInfoList);
        }
    }

    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> audioVolumeInfoList) {
        // When the report contains the local speaker, initStatus refreshes the viewer's own slot.
        if (LiveVoiceUtils.isLocalVoice(audioVolumeInfoList)) {
            //自己麦位中自己说话状态刷新
            mAdapter.initStatus();
        }
        //更改麦上用户状态
        if (EmptyUtil.isNotEmpty(audioVolumeInfoList)) {
            for (int i = 0; i < audioVolumeInfoList.size(); i++) {
                IRtcEngineEventHandler.AudioVolumeInfo audioVolumeInfo = audioVolumeInfoList.get(i);
                // A uid of 0 is mapped to the logged-in user's uid. Volume above 20 marks a row as
                // speaking (1), otherwise 0; for example, 35 gives 1 and 20 gives 0.
                if (audioVolumeInfo.uid == 0) {
                    mAdapter.statusChange(UserManager.getInstance().getMyUid(), audioVolumeInfo.volume > 20 ? 1 : 0);
                } else {
                    mAdapter.statusChange(audioVolumeInfo.uid, audioVolumeInfo.volume > 20 ? 1 : 0);
                }
            }
        }

        // A full redraw happens when the report is not local or is empty. A non-empty local report
        // relies on the initStatus call above instead.
        if (!LiveVoiceUtils.isLocalVoice(audioVolumeInfoList) || EmptyUtil.isEmpty(audioVolumeInfoList)) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Implemented by the host to react after the viewer's call is closed from the kick
     * confirmation.
     */
    public interface OnCloseCallListener {
        void closeCall();
    }

}
