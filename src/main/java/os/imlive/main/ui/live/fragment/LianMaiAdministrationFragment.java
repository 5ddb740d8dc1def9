/*
 * Lists the users connected to an anchor's voice mikes for one live room and lets the anchor mute,
 * unmute, move or kick each of them. loadData fetches the list through
 * LiveViewModel.voiceConnector, and setData fills LianMaiAdministrationAdapter and switches
 * between the list and the empty view. A one-second CountDownTimer asks the adapter to redraw its
 * displayed times. Row buttons call LiveViewModel and reload the list on success, while the
 * @Subscribe methods patch a single row on a mike-status change or update speaking indicators from
 * volume reports. initVariables must run before initViews and loadData, because those use lid,
 * anchorUuid and mLiveViewModel.
 */
package os.imlive.main.ui.live.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.agora.rtc2.IRtcEngineEventHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.model.SilenceStatus;
import os.imlive.main.data.model.VoiceConnectorListInfo;
import os.imlive.main.data.model.VoiceUserList;
import os.imlive.main.data.model.event.AnchorVoiceListEvent;
import os.imlive.main.data.model.event.VoiceActionEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.main.data.model.event.VoiceSpeakingEvent;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.LiveVoiceUtils;
import os.imlive.main.ui.live.adapter.LianMaiAdministrationAdapter;
import os.imlive.main.ui.live.dialog.LianMaiListDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.vm.LiveViewModel;

/**
 * 连麦管理
 */
public class LianMaiAdministrationFragment extends BaseFragment {

    /**
     * Bundle keys that newInstance writes and initVariables reads, so both sides must use these
     * constants.
     */
    private static final String ANCHOR_UUID = "anchorUuid";
    private static final String LID = "lid";

    @BindView(R.id.rly_empty)
    RelativeLayout rlyEmpty;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshView)
    SmartRefreshLayout refreshView;
    /**
     * Both stay null until initVariables runs. The LiveViewModel is scoped to the host activity,
     * so other fragments of that activity share the same instance.
     */
    private FragmentActivity mHost = null;
    private LiveViewModel mLiveViewModel = null;
    private long lid;
    private long anchorUuid;
    /**
     * Receives the total count from each successful list load. It is set in newInstance, not
     * stored in the arguments, so a fragment rebuilt from its arguments alone has none; that is
     * why setData checks it for null.
     */
    private LianMaiListDialog.OnMsgNUmber onMsgNUmber;
    /**
     * Only one timer runs at a time: createTime cancels the previous timer before starting a new
     * one, and onDestroy cancels and clears it.
     */
    private CountDownTimer countDownTimer;

    private LianMaiAdministrationAdapter mAdapter;
    private static final int HANDLE_VOICE_STATUS = 100;
    /**
     * Created on the first kick request and reused for every later one.
     */
    private CommDialog dialog;

    /**
     * Stops the adapter's own per-row timers; the fragment's countDownTimer is left running.
     */
    public void cancleAllCountdownTimer() {
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

    public static LianMaiAdministrationFragment newInstance(long anchorUuid, long lid, LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        Bundle args = new Bundle();
        args.putLong(ANCHOR_UUID, anchorUuid);
        args.putLong(LID, lid);
        LianMaiAdministrationFragment fragment = new LianMaiAdministrationFragment();
        fragment.setArguments(args);
        fragment.setOnMsgNUmber(onMsgNUmber);
        return fragment;
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_lianmai_administration;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (null != arguments) {
            anchorUuid = arguments.getLong(ANCHOR_UUID);
            lid = arguments.getLong(LID);
        }
        mHost = getActivity();
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
    }

    @Override
    public void initViews(View view) {
        mAdapter = new LianMaiAdministrationAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(mAdapter);


        // Pull-to-refresh reruns loadData, which fetches the list again and restarts the tick
        // timer.
        refreshView.setOnRefreshListener(refreshLayout -> loadData());


        // Only these three child views reach the listener below, which maps the clicked position
        // back to that row's VoiceUserList.
        mAdapter.addChildClickViewIds(R.id.tv_led_air, R.id.tv_mute, R.id.tv_kickout);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The mute branch checks this item for null; the other two branches pass it on as
                // it is.
                VoiceUserList voiceUserList = getAdapter(LianMaiAdministrationFragment.this).getItem(position);
                int id = view.getId();
                if (id == R.id.tv_mute) {  // 闭麦 开麦
                    if (voiceUserList != null) {
                        int type = voiceUserList.getMikeStatus();
                        // For status 0 the request sends silence type 2 and, on success, builds a
                        // VoiceActionEvent with action 3. Statuses 1 and 2 send type 1 with action
                        // 4. Any other status does nothing.
                        if (type == 0) { //闭麦
                            getLiveViewModel(LianMaiAdministrationFragment.this).anchorSilence(voiceUserList.getUuid(), 2).observe(getHost(LianMaiAdministrationFragment.this), response -> {
                                if (response.succeed()) {
                                    EventBus.getDefault().post(new VoiceActionEvent((int) voiceUserList.getUuid(), 3));
                                    // Reloading after success makes the row show the mike status
                                    // the server now holds.
                                    loadData();
                                    FloatingApplication.getInstance().showToast(FloatingApplication.getInstance().getString(R.string.mute_set_success));
                                } else {
                                    // Every failure ends in a toast of the server's message.
                                    handleUserSilenceError(LianMaiAdministrationFragment.this, response);
                                }
                            });

                        } else if (type == 1 || type == 2) { //开麦
                            getLiveViewModel(LianMaiAdministrationFragment.this).anchorSilence(voiceUserList.getUuid(), 1).observe(getHost(LianMaiAdministrationFragment.this), response -> {
                                if (response.succeed()) {
                                    EventBus.getDefault().post(new VoiceActionEvent((int) voiceUserList.getUuid(), 4));
                                    loadData();
                                    FloatingApplication.getInstance().showToast(FloatingApplication.getInstance().getString(R.string.mute_set_cancel_success));
                                } else {
                                    handleUserSilenceError(LianMaiAdministrationFragment.this, response);
                                }
                            });

                        }
                    }
                } else if (id == R.id.tv_led_air) { //排麦 上麦  下麦
                    // This fragment makes no request for this button; the row is wrapped in an
                    // AnchorVoiceListEvent for EventBus, and the subscriber of that event acts on
                    // it.
                    EventBus.getDefault().post(new AnchorVoiceListEvent(voiceUserList));

                } else if (id == R.id.tv_kickout) { //踢下麦
                    // Kicking a user always goes through the confirmation dialog in showHintDialog
                    // first.
                    forwardShowHintDialog(LianMaiAdministrationFragment.this, voiceUserList);
                }
            }
        });
    }

    private void createTime() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        // The total duration is the current epoch time in milliseconds, so the timer does not
        // reach onFinish during a session. It simply ticks every 1000 ms.
        countDownTimer = new CountDownTimer(System.currentTimeMillis(), 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The adapter is null until initViews runs, so a tick before then is skipped.
                if (null != getAdapter(LianMaiAdministrationFragment.this)) {
                    getAdapter(LianMaiAdministrationFragment.this).refreshTime();
                }

            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();

    }

    @Override
    public void loadData() {
        // The fetch is asynchronous, and setData calls createTime again when the result arrives.
        // Because createTime cancels the old timer first, only one timer is left running.
        voiceConnector();
        createTime();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the EventBus call in onDestroy; the @Subscribe methods below receive events
        // only between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick from reaching the adapter after the fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }


    private void handleUserSilenceErrorCode(BaseResponse<SilenceStatus> response) {

        // Every code, including F_NOT_POWER and F_NOT_EXIST, ends in a toast of the response
        // message.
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

    private void handleVoiceSpeaking(List<IRtcEngineEventHandler.AudioVolumeInfo> speakers) {

        // For a report about the local voice, all rows are reset with initStatus before the
        // per-user updates are applied.
        if (LiveVoiceUtils.isLocalVoice(speakers)) {
            mAdapter.initStatus();
        }
        if (EmptyUtil.isNotEmpty(speakers)) {
            for (int i = 0; i < speakers.size(); i++) {
                IRtcEngineEventHandler.AudioVolumeInfo info = speakers.get(i);
                // Entries with uid 0 are skipped. Any other uid is marked 1 when its volume is
                // above 20, so a volume of 35 gives 1 and a volume of exactly 20 gives 0.
                if (info.uid != 0) {
                    mAdapter.statusChange(info.uid, info.volume > 20 ? 1 : 0);
                }
            }
        }

        // A full redraw happens only for non-local or empty reports; a non-empty local report
        // changes the rows without this call.
        if (!LiveVoiceUtils.isLocalVoice(speakers) || EmptyUtil.isEmpty(speakers)) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * These static accessors let the anonymous listeners and timers reach private fields through
     * an explicit fragment reference.
     */
    public static LiveViewModel getLiveViewModel(LianMaiAdministrationFragment fragment) {
        return fragment.mLiveViewModel;
    }

    public static FragmentActivity getHost(LianMaiAdministrationFragment fragment) {
        return fragment.mHost;
    }

    public static LianMaiAdministrationAdapter getAdapter(LianMaiAdministrationFragment fragment) {
        return fragment.mAdapter;
    }

    private void showHintDialog(VoiceUserList voiceUserList) {

        if (null == dialog) {
            dialog = new CommDialog(getActivity());
        }
        // The confirm listener dismisses the dialog and asks anchorCloseCall to remove the user
        // from room lid. F_NOT_EXIST is handled like success: a VoiceHeartbeatEvent(2) is built
        // for EventBus and the list is reloaded. The server's message is shown in every case.
        dialog.showDialogCommClose(view -> {
            dialog.dismiss();
            //踢下麦
            mLiveViewModel.anchorCloseCall(voiceUserList.getUuid(), lid).observe(mHost, response -> {
                if (response.succeed() || response.getCode() == ResponseCode.F_NOT_EXIST) {
                    //完成语音踢下麦
                    EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                    loadData();
                }
                FloatingApplication.getInstance().showToast(response.getMsg());
            });

        }, R.string.comm_confirm, view -> {
            dialog.dismiss();
        }, R.string.comm_cancel, R.string.down_mike_tips, R.string.voice_kick_off);

    }


    /**
     * get voiceConnector
     */
    private void voiceConnector() {
        // No request is made once the fragment is detached.
        if (isDetached()) {
            return;
        }
        // The fragment is the lifecycle owner, so the callback stops with the fragment; a failed
        // response ends the refresh and shows the server's message.
        mLiveViewModel.voiceConnector(anchorUuid).observe(this, response -> {
            if (response.succeed()) {
                // refreshView is null after the views are unbound, so a response that arrives late
                // is dropped without calling setData.
                if (null != refreshView) {
                    refreshView.finishRefresh();
                    setData(response.getData());
                }
            } else if (null != refreshView) {
                refreshView.finishRefresh();
                FloatingApplication.getInstance().showToast(response.getMsg());
            }
        });
    }

    private void setData(VoiceConnectorListInfo model) {

        // A null body shows the empty view and skips both the count callback and the timer
        // restart.
        if (model == null) {
            rlyEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            return;
        }

        // The count is passed on even when the list is empty, so the callback can receive a number
        // while the empty view is shown.
        int count = model.getCount();
        if(onMsgNUmber != null){
            onMsgNUmber.setMsgNumber(count);
        }
        if (model.getVoiceUserList() != null && model.getVoiceUserList().size() != 0) {
            // initStatus follows setList, so the speaking indicators of the new rows start from
            // the reset state.
            mAdapter.setList(model.getVoiceUserList());
            mAdapter.initStatus();
            rlyEmpty.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        } else {
            rlyEmpty.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }

        // Restarts the tick timer so the row times keep updating for the new data.
        createTime();
    }


    /**
     * true shows the list and hides the empty view; false does the reverse.
     */
    public void changeStatus(boolean isVisibility) {
        rlyEmpty.setVisibility(isVisibility ? View.GONE : View.VISIBLE);
        rvList.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    public static void forwardShowHintDialog(LianMaiAdministrationFragment fragment, VoiceUserList voiceUserList) {
        fragment.showHintDialog(voiceUserList);
    }

    public static void handleUserSilenceError(LianMaiAdministrationFragment fragment, BaseResponse<SilenceStatus> response) {
        fragment.handleUserSilenceErrorCode(response);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceMikeRefresh(VoiceMikeRefreshEvent event) {
        // Only the first row whose uuid matches takes the event's type as its mike status and is
        // redrawn on its own. Events for users who are not in the list are ignored.
        LiveVoiceMike liveVoiceMike = event.getLiveVoiceMike();
        if (liveVoiceMike != null) {
            List<VoiceUserList> lists = mAdapter.getData();
            if (EmptyUtil.isNotEmpty(lists)) {
                for (int i = 0; i < lists.size(); i++) {
                    VoiceUserList voiceUserList = lists.get(i);
                    if (liveVoiceMike.getUuid() == voiceUserList.getUuid()) {
                        voiceUserList.setMikeStatus(liveVoiceMike.getType());
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }

            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceSpeaking(VoiceSpeakingEvent voiceSpeakingEvent) {
        // A null event is ignored.
        if (voiceSpeakingEvent != null) {
            handleVoiceSpeaking(voiceSpeakingEvent.audioVolumeInfoList);
        }
    }

    /**
     * Public alias of loadData for callers outside the fragment.
     */
    public void refreshData() {
        loadData();
    }

    public void setOnMsgNUmber(LianMaiListDialog.OnMsgNUmber onMsgNUmber) {
        this.onMsgNUmber = onMsgNUmber;
    }
}
