/*
 * Bottom-anchored dialog that shows the user currently on a voice link with the host: avatar,
 * name, elapsed and remaining call time, and a mike-status icon that toggles silence when tapped.
 * When the view is created it asks the view model for the call info of anchorUuid; the result is
 * cached in mCallingUser, drawn by setCallData, and starts a one-second countdown. The status
 * icon's tag always holds the last drawn info, so icon clicks and mike events from the event bus
 * both redraw through setCallData without restarting the timer. Hang-up asks for confirmation,
 * then calls the close-call endpoint, mutes the local audio and notifies OnCloseCallListener.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.model.ULiveVoiceCallInfo;
import os.imlive.main.data.model.event.VoiceActionEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DateUtil;
import os.imlive.main.vm.UnionLiveViewModel;

public class ULiveLinkVoiceInfoDialog extends BaseDialog {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so each dialog instance gets its
     * own view model.
     */
    private UnionLiveViewModel mUnionLiveViewModel = null;
    private boolean isAnchor;
    /**
     * The only argument sent with the requests in this dialog: the call-info and silence requests
     * both use it.
     */
    private long anchorUuid;
    private long userId;
    private long lid;
    /**
     * At most one countdown runs at a time; createTime cancels any earlier timer before replacing
     * it.
     */
    private CountDownTimer mTimer;
    /**
     * Set only by getCallInfo; voiceMikeRefresh matches incoming mike events against this user's
     * uid and mutates this same object.
     */
    private ULiveVoiceCallInfo mCallingUser;
    @BindView(R.id.iv_lian_mai_status)
    AppCompatImageView ivLianMaiStatus;
    @BindView(R.id.profile_iv_avatar)
    AppCompatImageView profileIvAvatar;
    @BindView(R.id.tv_hang_up)
    AppCompatTextView tvHangUp;
    @BindView(R.id.tv_name)
    AppCompatTextView tvName;
    @BindView(R.id.tv_call_time)
    AppCompatTextView tvCallTime;
    @BindView(R.id.tv_surplus_call_time)
    AppCompatTextView tvSurplusCallTime;
    private long mCallTime; //已通话时长(毫秒)
    /**
     * Remaining call time in milliseconds, overwritten on each tick with the value the countdown
     * reports.
     */
    private long mSurplusCallTime;
    //剩余通话时长提示30s
    private final long mSurplusCallTimeTip = 30 * 1000;
    /**
     * Last drawn status: 0 open, 1 muted with nobody on the mike, 2 linked user silenced.
     */
    private int mikeStatus;
    private boolean isConversation;
    private boolean isForbiddenSpeech;
    private OnCloseCallListener onCloseCallListener;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window layout is set here because the dialog window already exists at this point:
        // full width, wrapped height, anchored to the bottom, with no dimming behind it.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0f;
        params.windowAnimations = R.style.ProRightStyle;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so that it is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.ProRightStyle);
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default, so the requests go out with anchorUuid
        // 0.
        if (bundle != null) {
            isAnchor = bundle.getBoolean("isAnchor", false);
            anchorUuid = bundle.getLong("anchorUuid");
            userId = bundle.getLong("userId");
            lid = bundle.getLong("lid");
        }
        mUnionLiveViewModel = new ViewModelProvider(this).get(UnionLiveViewModel.class);
        // The event-bus call here is paired with the check and call in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the size comes from the window parameters set in
        // onActivityCreated rather than from the root layout params.
        View view = View.inflate(getActivity(), R.layout.dialog_live_link_voice, null);
        // Binding must come before initView, because the call-info callback writes to the bound
        // views.
        ButterKnife.bind(this, view);
        setCancelable(true);
        initView();
        return view;
    }

    private void initView() {
        getCallInfo();
    }

    private void getCallInfo() {
        // The observer follows this fragment's lifecycle. Failed responses are ignored, which
        // leaves the views unfilled and no timer running. Only this path passes needCall true.
        mUnionLiveViewModel.voiceCallInfo(anchorUuid).observe(this, baseResponse -> {
            if (baseResponse.succeed()) {
                ULiveVoiceCallInfo bean = baseResponse.getData();
                ULiveLinkVoiceInfoDialog.this.mCallingUser = bean;
                ULiveLinkVoiceInfoDialog.this.setCallData(mCallingUser, true);
            }
        });
    }

    private void getAnchorCallInfo() {
    }

    /**
     * Maps the current status to a silence request. A status of 0 sends code 2 and, when the data
     * is true, becomes 1. A status of 1 or 2 sends code 1 and becomes 0. For example, with the
     * open icon showing, a tap sends voiceUserSilence(anchorUuid, 2); a true reply posts
     * VoiceActionEvent(uid, 1), sets the status to 1 and redraws the muted icon.
     */
    private void onClickLianMaiStatus(@NonNull ULiveVoiceCallInfo bean) {
        if (!isAdded() || getContext() == null) return;
        int mikeStatus = bean.getMikeStatus();
        // The lambdas capture this alias, so setMikeStatus changes the same object stored in the
        // icon tag, which is mCallingUser when it came from getCallInfo.
        ULiveVoiceCallInfo info = bean;
        switch (mikeStatus) {
            //麦上无人禁言
            case 0: //点击禁言/黄色 变成1
                mUnionLiveViewModel.voiceUserSilence(anchorUuid, 2).observe(this, baseResponse -> {
                    if (baseResponse.succeed()) {
                        if (baseResponse.getData()) {
                            if (info.getUserInfo() != null) {
                                EventBus.getDefault().post(new VoiceActionEvent((int) info.getUserInfo().getUid(), 1));
                            }
                            info.setMikeStatus(1);
                            setCallData(info);
                            FloatingApplication.getInstance().showToast(getString(R.string.str_voice_open_sound));
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(baseResponse.getMsg());
                    }
                });
                break;
            //连麦者禁言
            case 2:
            //麦上无人禁麦
            case 1: //点击开麦/绿色 变成0
                mUnionLiveViewModel.voiceUserSilence(anchorUuid, 1).observe(this, baseResponse -> {
                    if (baseResponse.succeed()) {
                        // As in case 0, the event with action 2 is posted only when the data is
                        // true.
                        if (baseResponse.getData()) {
                            if (info.getUserInfo() != null) {
                                EventBus.getDefault().post(new VoiceActionEvent((int) info.getUserInfo().getUid(), 2));
                            }
                            info.setMikeStatus(0);
                            setCallData(info);
                            FloatingApplication.getInstance().showToast(getString(R.string.str_voice_close_sound));
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(baseResponse.getMsg());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Redraws without touching the counters or the timer.
     */
    private void setCallData(ULiveVoiceCallInfo bean) {
        setCallData(bean, false);
    }

    private void setCallData(ULiveVoiceCallInfo bean, boolean needCall) {
        // Drawing is skipped once the fragment is detached or when there is no bean, so late
        // network replies don't touch the views.
        if (!isAdded() || getContext() == null || bean == null) return;
        // The tag always holds the last drawn bean, and onViewClick reads it back from here.
        ivLianMaiStatus.setTag(bean);
        if (bean.getUserInfo() != null) {
            if (TextUtils.isEmpty(bean.getUserInfo().getAvatar())) {
                profileIvAvatar.setImageResource(R.drawable.shape_voice_avatar_default);
            } else {
                ImageLoader.loadCircle(getContext(), bean.getUserInfo().getAvatar(), profileIvAvatar, R.drawable.shape_voice_avatar_default);
            }
            tvName.setText(bean.getUserInfo().getName());
        } else {
            profileIvAvatar.setImageResource(R.drawable.shape_voice_avatar_default);
        }
        if (needCall) {
            // Durations arrive in seconds and are turned into milliseconds; for example, a surplus
            // of 120 becomes 120000, and the countdown starts from 120000.
            mCallTime = bean.getCallDuration() * 1000L;
            mSurplusCallTime = bean.getSurplusDuration() * 1000L;
            createTime(mSurplusCallTime);
        }
        mikeStatus = bean.getMikeStatus();
        // Status values other than 0, 1 and 2 leave the icon as it was.
        if (mikeStatus == 0) { //无人-绿色
            ivLianMaiStatus.setImageResource(R.drawable.icon_kaimai);
        } else if (mikeStatus == 1) { //麦上无人禁麦
            ivLianMaiStatus.setImageResource(R.drawable.icon_jinmai);
        } else if (mikeStatus == 2) { //连麦者禁言
            ivLianMaiStatus.setImageResource(R.drawable.icon_guanbi);
        }
    }

    private void setTime() {
        LogUtil.d("setTime", "剩余时间:" + mSurplusCallTime + "限制时间:" + mSurplusCallTimeTip);

        // The warning shows on the one tick whose remaining value falls within the last tick
        // interval up to 30000 ms.
        if (mSurplusCallTime <= mSurplusCallTimeTip && mSurplusCallTime > mSurplusCallTimeTip - 1000) {
            FloatingApplication.getInstance().showToast("连麦时长剩余30S");
        }
        String callTime = DateUtil.getFormatDate(mCallTime, "mm分ss秒");
        String surplusCallTime = DateUtil.getFormatDate(mSurplusCallTime, "mm分ss秒");
        tvCallTime.setText("连麦中，通话" + callTime);
        tvSurplusCallTime.setText("剩余：" + surplusCallTime);
    }

    private void createTime(long time) {
        if (mTimer != null)
            mTimer.cancel();
        // Ticks come every 1000 ms. Each tick takes the reported remaining time and adds 1000 to
        // the elapsed time, so the elapsed time counts ticks rather than reading a clock. For
        // example, starting at 65000 elapsed, the first tick gives 66000.
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                mSurplusCallTime = l;
                mCallTime += 1000;
                setTime();
            }

            @Override
            public void onFinish() {
                mTimer.cancel();
                dismiss();
            }
        };
        mTimer.start();
    }

    /**
     * The values travel in the arguments Bundle so that they survive recreation of the fragment;
     * the keys must match the ones read in onCreate.
     */
    public static ULiveLinkVoiceInfoDialog newInstance(boolean isAnchor, long anchorUuid, long userId, long lid) {
        Bundle args = new Bundle();
        args.putBoolean("isAnchor", isAnchor);
        args.putLong("anchorUuid", anchorUuid);
        args.putLong("userId", userId);
        args.putLong("lid", lid);
        ULiveLinkVoiceInfoDialog fragment = new ULiveLinkVoiceInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is cancelled and nulled here so that no tick writes to text views after the
        // view is destroyed, and the listener is dropped with the view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        onCloseCallListener = null;
        if (mTimer != null)
            mTimer.cancel();
        mTimer = null;
    }

    @OnClick({R.id.iv_lian_mai_status, R.id.tv_hang_up})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_lian_mai_status: {
                // The tag is null until the first setCallData, so taps before the call info
                // arrives do nothing.
                Object obj = ivLianMaiStatus.getTag();
                if (obj instanceof ULiveVoiceCallInfo) {
                    ULiveVoiceCallInfo info = (ULiveVoiceCallInfo) obj;
                    onClickLianMaiStatus(info);
                }
            }
            break;
            case R.id.tv_hang_up: {
                // requireActivity throws if the fragment is detached; a finishing activity skips
                // the confirmation entirely.
                Activity activity = requireActivity();
                if (activity.isFinishing()) return;
                CommDialog commDialog = new CommDialog(activity);
                // The first lambda is the confirm action and the second is cancel. Both close the
                // confirmation and this dialog; only confirm calls the close-call endpoint.
                commDialog.showDialogCommClose((v) -> {
                            commDialog.dismiss();
                            mUnionLiveViewModel.voiceUserCloseCall().observe(this, baseResponse -> {
                                // Success here means either a succeeded response or data equal to
                                // TRUE. The message toast and the dismiss happen on every reply,
                                // failure included.
                                if (baseResponse.succeed() || Boolean.TRUE.equals(baseResponse.getData())) {
                                    // Local audio is muted and heartbeat event 2 is posted before
                                    // the host listener is told.
                                    LiveUnionLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
                                    EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                                    if (this.onCloseCallListener != null) {
                                        this.onCloseCallListener.closeCall();
                                    }
                                }
                                FloatingApplication.getInstance().showToast(baseResponse.getMsg());
                                dismiss();
                            });
                        }, R.string.comm_api_close_call_confirm_title, (v) -> {
                            commDialog.dismiss();
                            dismiss();
                        }, R.string.comm_api_close_call_cancel, R.string.comm_api_close_call_confirm,
                        R.color.common_alen);
            }
            break;
        }
    }

    /**
     * onDestroyView clears the listener, so it has to be set again for each new view.
     */
    public void setOnCloseCallListener(OnCloseCallListener onCloseCallListener) {
        this.onCloseCallListener = onCloseCallListener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceRefresh(VoiceRefreshEvent event) {
        // Only type 3 closes the dialog; any other type is ignored here.
        if (event.getType() == 3) {
            if (mTimer != null)
                mTimer.cancel();
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceMikeRefresh(VoiceMikeRefreshEvent event) {
        LiveVoiceMike liveVoiceMike = event.getLiveVoiceMike();
        if (liveVoiceMike == null) return;
        // The update applies only when the event's uuid matches the cached calling user. The mike
        // type becomes the new status and the dialog redraws with the timer left running.
        if (mCallingUser != null && mCallingUser.getUserInfo() != null && liveVoiceMike.getUuid() == mCallingUser.getUserInfo().getUid()) {
            mCallingUser.setMikeStatus(liveVoiceMike.getType());
            setCallData(mCallingUser);
        }
    }

    /**
     * Called after a confirmed hang-up whose response counts as success.
     */
    public interface OnCloseCallListener {
        public void closeCall();
    }
}
