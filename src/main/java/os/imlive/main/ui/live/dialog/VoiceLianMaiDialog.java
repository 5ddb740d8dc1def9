/*
 * Shows the bottom sheet for an active voice co-host call and lets either side mute, unmute or
 * hang up. newInstance packs the role and ids into arguments, and onCreate reads them back.
 * onCreateView then fetches the call details through LiveViewModel, choosing the anchor or the
 * user request by role, and setCallData draws them and starts a one-second CountDownTimer over the
 * remaining call time. Mic taps and hang-up go back through LiveViewModel and are broadcast on
 * EventBus. The dialog is registered on EventBus from onCreate until onDismiss, so incoming events
 * can change the mic icon or close it.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Activity;
import android.content.DialogInterface;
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
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.im.payload.live.LiveVoiceMike;
import os.imlive.main.data.model.CallingUser;
import os.imlive.main.data.model.SilenceStatus;
import os.imlive.main.data.model.event.VoiceActionEvent;
import os.imlive.main.data.model.event.VoiceHeartbeatEvent;
import os.imlive.main.data.model.event.VoiceMikeRefreshEvent;
import os.imlive.main.data.model.event.VoiceRefreshEvent;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.live.manager.LiveLinkerManager;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DateUtil;
import os.imlive.main.vm.LiveViewModel;

/**
 * 语音连麦弹窗
 */
public class VoiceLianMaiDialog extends AppCompatDialogFragment {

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

    /**
     * Chooses every server call in this dialog: when true the anchor endpoints are used with
     * userId, otherwise the user endpoints with anchorUuid.
     */
    private boolean isAnchor;
    private long anchorUuid;
    private long userId;
    private long lid;
    private LiveViewModel mLiveViewModel;
    /**
     * Last call details loaded by the initial fetch; EventBus mic updates are matched against its
     * uuid, so they are ignored until the fetch succeeds.
     */
    private CallingUser mCallingUser;
    private CountDownTimer mTimer;
    /**
     * Elapsed and remaining call time in milliseconds, as CountDownTimer counts; elapsed is seeded
     * from the server and then grows by 1000 on every tick.
     */
    private long mCallTime;
    private long mSurplusCallTime;
    private int mikeStatus; //当前麦状态

    private CommDialog dialog;
    private OnCloseCallListener onCloseCallListener;

    private boolean isConversation;
    private boolean isForbiddenSpeech;


    /**
     * Arguments go into the Bundle so they survive fragment re-creation; onCreate reads them back
     * under the same keys.
     */
    public static VoiceLianMaiDialog newInstance(boolean isAnchor, long anchorUuid, long userId, long lid) {
        Bundle args = new Bundle();
        args.putBoolean("isAnchor", isAnchor);
        args.putLong("anchorUuid", anchorUuid);
        args.putLong("userId", userId);
        args.putLong("lid", lid);
        VoiceLianMaiDialog fragment = new VoiceLianMaiDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes the dialog window full width, sized to its content, pinned to the bottom and with no
     * dim behind it; the window exists only once the dialog is created, hence this callback.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowLayoutParams.gravity = Gravity.BOTTOM;
        windowLayoutParams.dimAmount = 0.0f;
        windowLayoutParams.windowAnimations = R.style.LiveDialogAnimator;
        window.setAttributes(windowLayoutParams);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.LiveDialogAnimator);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isAnchor = arguments.getBoolean("isAnchor", false);
            anchorUuid = arguments.getLong("anchorUuid");
            userId = arguments.getLong("userId");
            lid = arguments.getLong("lid");
        }
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        // Registered here and unregistered in onDismiss, so the subscriber methods below receive
        // events only while the dialog is shown.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding here fills the @BindView fields before initView, which needs them once the fetch
        // returns.
        View view = View.inflate(getActivity(), R.layout.dialog_voice_lian_mai, null);
        ButterKnife.bind(this, view);
        setCancelable(true);
        initView();
        return view;
    }

    /**
     * Only the initial fetch passes isHasTime true to setCallData, so the countdown is started
     * from server durations exactly once per load.
     */
    private void initView() {
        if (!isAnchor) {
            getCallInfo();
        } else {
            getAnchorCallInfo();
        }
    }

    /**
     * The timer is cancelled with the view so onTick never writes to unbound text views after
     * destruction.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @OnClick({R.id.tv_hang_up, R.id.iv_lian_mai_status})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_lian_mai_status:
                // The tag is the CallingUser stored by setCallData, so a tap before call details
                // have loaded does nothing.
                Object tag = ivLianMaiStatus.getTag();
                if (tag != null && tag instanceof CallingUser) {
                    CallingUser mCallingUser = (CallingUser) tag;
                    onClickLianMaiStatus(mCallingUser);
                }
                break;
            case R.id.tv_hang_up:
                Activity activity = getActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // One confirm dialog is created lazily and reused on later hang-up taps.
                if (dialog == null) {
                    dialog = new CommDialog(activity);
                }
                dialog.showDialogCommClose(v -> {
                    dialog.dismiss();
                    if (!isAnchor) {
                        mLiveViewModel.userCloseCall(anchorUuid, lid).observe(this, response -> {
                            // A closed call and a "not exist" reply are treated alike as ended:
                            // the local mic is muted, VoiceHeartbeatEvent(2) is posted and the
                            // listener is told; on any reply the message is shown and the dialog
                            // closes.
                            if (response.succeed() || response.getCode() == ResponseCode.F_NOT_EXIST) {
                                LiveLinkerManager.Companion.getInstance().muteLocalAudioStream(true);
                                EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                                if (onCloseCallListener != null) {
                                    onCloseCallListener.closeCall();
                                }

                            }
                            FloatingApplication.getInstance().showToast(response.getMsg());
                            dismiss();
                        });
                    } else {
                        // The anchor path ends the call by userId and posts the same heartbeat
                        // event, but neither mutes local audio nor calls onCloseCallListener.
                        mLiveViewModel.anchorCloseCall(userId, lid).observe(this, response -> {
                            if (response.succeed() || response.getCode() == ResponseCode.F_NOT_EXIST) {
                                EventBus.getDefault().post(new VoiceHeartbeatEvent(2));
                            }
                            FloatingApplication.getInstance().showToast(response.getMsg());
                            dismiss();
                        });
                    }
                }, R.string.voice_mic_dialog_cancel_Cancel,
                        v -> {
                            dialog.dismiss();
                            dismiss();
                        }, R.string.yes, R.string.voice_mic_dialog_cancel, R.string.hang_up);
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取连麦信息
     */
    private void getCallInfo() {
        // A failed response leaves the sheet with no name, avatar or timer.
        mLiveViewModel.getCallInfo(anchorUuid, lid).observe(this, response -> {
            if (response.succeed()) {
                mCallingUser = response.getData();
                setCallData(mCallingUser, true);
            }
        });
    }

    /**
     * 主播获取连麦信息
     */
    private void getAnchorCallInfo() {
        mLiveViewModel.getAnchorCallInfo(userId, lid).observe(this, response -> {
            if (response.succeed()) {
                mCallingUser = response.getData();
                setCallData(mCallingUser, true);
            }
        });
    }

    /**
     * Redraw-only form: refreshes avatar, name and mic icon without resetting the durations or
     * restarting the countdown.
     */
    private void setCallData(CallingUser user) {
        setCallData(user, false);
    }

    /**
     * Skips work when the fragment is detached or the user is null, since the async replies can
     * arrive after dismissal.
     */
    private void setCallData(CallingUser user, boolean isHasTime) {
        if (!isAdded() || getContext() == null || user == null) {
            return;
        }
        // Storing the user on the mic button is what lets onViewClick find it later.
        ivLianMaiStatus.setTag(user);
        if (TextUtils.isEmpty(user.getAvatarUrl())) {
            profileIvAvatar.setImageResource(R.drawable.ic_default_avatar);
        } else {
            ImageLoader.loadCircle(getContext(), user.getAvatarUrl(), profileIvAvatar,
                    Integer.valueOf(R.drawable.ic_default_avatar));
        }
        tvName.setText(user.getNickname());
        if (isHasTime) {
            mCallTime = user.getCallDuration();
            mSurplusCallTime = user.getLeftDuration();
            createTime(mSurplusCallTime);
        }
        // Mic status picks the icon: 0 shows the open image, 1 the muting image, 2 the close
        // image; any other value leaves the current image.
        mikeStatus = user.getMikeStatus();
        if (mikeStatus == 0) {
            ivLianMaiStatus.setImageResource(R.drawable.ic_voice_lian_mai_status_open);
        } else if (mikeStatus == 1) {
            ivLianMaiStatus.setImageResource(R.drawable.ic_voice_lian_mai_status_muting);
        } else if (mikeStatus == 2) {
            ivLianMaiStatus.setImageResource(R.drawable.ic_voice_lian_mai_status_close);
        }

    }

    /**
     * 点击连麦时的麦克风状态操作
     */
    private void onClickLianMaiStatus(CallingUser user) {
        if (!isAdded() || getContext() == null) {
            return;
        }
        // Reads the status from the tapped user, not from the field, and branches on it; for
        // example a non-anchor tapping at 0 sends userSilence(anchorUuid, 2), and if the reply
        // status is true posts VoiceActionEvent(uuid, 1), sets 1 and redraws the muting icon.
        int mikeStatus = user.getMikeStatus();
        if (mikeStatus == 0) {
            // 打开麦克风 变为禁麦 禁止自己说话
            if (!isAnchor) {
                mLiveViewModel.userSilence(anchorUuid, 2).observe(this, response -> {
                    if (response.succeed()) {
                        // The action event is posted only when data.isStatus() says the status
                        // changed, together with the local status and icon.
                        SilenceStatus data = response.getData();
                        if (data.isStatus()) {
                            EventBus.getDefault().post(new VoiceActionEvent((int) user.getUuid(), 1));
                            user.setMikeStatus(1);
                            setCallData(user);
                            FloatingApplication.getInstance().showToast(getString(R.string.user_mike_mute_success));
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                });
            } else {
                // For the anchor the same tap sends anchorSilence(userId, 2), posts action 3 and
                // sets status 2, so the close icon shows instead of the muting one.
                mLiveViewModel.anchorSilence(userId, 2).observe(this, response -> {
                    if (response.succeed()) {
                        EventBus.getDefault().post(new VoiceActionEvent((int) user.getUuid(), 3));
                        SilenceStatus data = response.getData();
                        if (data.isStatus()) {
                            user.setMikeStatus(2);
                            setCallData(user);
                            FloatingApplication.getInstance().showToast(getString(R.string.voice_mike_close_success));
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                });

            }
        } else if (mikeStatus == 1 || mikeStatus == 2) {
            // 打开麦克风 变为开麦状态 取消禁止自己说话
            if (!isAnchor) {
                mLiveViewModel.userSilence(anchorUuid, 1).observe(this, response -> {
                    if (response.succeed()) {
                        SilenceStatus data = response.getData();
                        if (data.isStatus()) {
                            EventBus.getDefault().post(new VoiceActionEvent((int) user.getUuid(), 2));
                            user.setMikeStatus(0);
                            setCallData(user);
                            FloatingApplication.getInstance().showToast(getString(R.string.user_mike_open_success));
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                });
            } else {
                mLiveViewModel.anchorSilence(userId, 1).observe(this, response -> {
                    if (response.succeed()) {
                        EventBus.getDefault().post(new VoiceActionEvent((int) user.getUuid(), 4));
                        SilenceStatus data = response.getData();
                        if (data.isStatus()) {
                            user.setMikeStatus(0);
                            setCallData(user);
                            FloatingApplication.getInstance().showToast(getString(R.string.voice_mike_open_success));
                        }
                    } else {
                        FloatingApplication.getInstance().showToast(response.getMsg());
                    }
                });
            }
        }
    }

    public void setOnCloseCallListener(OnCloseCallListener onCloseCallListener) {
        this.onCloseCallListener = onCloseCallListener;
    }

    /**
     * 关闭连麦回调
     */
    public interface OnCloseCallListener {
        void closeCall();
    }

    /**
     * Remaining time, 30 000 ms, at which setTime shows the warning toast.
     */
    private final long mSurplusCallTimeTip = 30 * 1000;

    /**
     * 创建计时器
     */
    private void createTime(long time) {
        // Any running timer is cancelled first so two countdowns never update the same fields.
        if (mTimer != null) {
            mTimer.cancel();
        }
        // Ticks every 1000 ms; for example 90 000 ms remaining gives about ninety ticks, each
        // adding 1000 to elapsed time, and onFinish closes the sheet.
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mSurplusCallTime = millisUntilFinished;
                mCallTime += 1000;
                setTime();
            }

            @Override
            public void onFinish() {
                mTimer.cancel();
                dismissAllowingStateLoss();
            }
        }.start();
    }

    /**
     * Called on every tick; formats both durations as minutes and seconds and writes them to the
     * two labels.
     */
    private void setTime() {
        LogUtil.d("setTime", "剩余时间:" + mSurplusCallTime + "限制时间:" + mSurplusCallTimeTip);

        // The warning shows on the one tick whose remaining value falls within the last tick
        // interval up to 30 000 ms.
        if (mSurplusCallTime <= mSurplusCallTimeTip && mSurplusCallTime > mSurplusCallTimeTip - 1000) {
            FloatingApplication.getInstance().showToast("连麦时长剩余30S");
        }
        String formatDate = DateUtil.getFormatDate(mCallTime, "mm分ss秒");
        String formatDate1 = DateUtil.getFormatDate(mSurplusCallTime, "mm分ss秒");
        tvCallTime.setText(String.format("连麦中，通话%s", formatDate));
        tvSurplusCallTime.setText(String.format("剩余：%s", formatDate1));
    }

    /**
     * 麦克风状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceMikeRefresh(VoiceMikeRefreshEvent event) {
        LiveVoiceMike liveVoiceMike = event.getLiveVoiceMike();
        if (liveVoiceMike != null) {
            // Only events for the user shown here apply; the redraw uses the no-time form so the
            // countdown keeps running.
            if (mCallingUser != null && liveVoiceMike.getUuid() == mCallingUser.getUuid()) {
                mCallingUser.setMikeStatus(liveVoiceMike.getType());
                setCallData(mCallingUser);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void voiceRefresh(VoiceRefreshEvent voiceRefreshEvent) {
        int type = voiceRefreshEvent.getType();
        // Only type 1 ends the sheet; the timer is stopped first so no tick runs after dismissal.
        if (type != 1) {
            return;
        }
        //关闭计时器
        if (mTimer != null) {
            mTimer.cancel();
        }
        //隐藏弹窗
        dismissAllowingStateLoss();
    }

}
