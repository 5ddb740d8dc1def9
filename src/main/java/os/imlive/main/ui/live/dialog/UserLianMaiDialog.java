/*
 * Shows a small dialog at the bottom edge from which a viewer applies to join the anchor's voice
 * link. Tapping the start button reports an interaction to the server. Once microphone permission
 * is granted, it also sends the link request through a view model chosen by the host activity: the
 * union view model inside LiveUnionActivity, otherwise the live view model with the anchor uuid
 * and lid from the arguments. A successful reply hands the channel token to the registered
 * listener and closes the dialog. A failed one is routed by response code to a toast or to
 * LowWealthRatingDialog.
 */
package os.imlive.main.ui.live.dialog;

import android.Manifest;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import os.imlive.framework.utils.DeviceUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.pusher.listener.OnVoiceAgoraTokenListener;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.manager.LiveUnionLinkerManager;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.UnionLiveViewModel;

/**
 * 看主播连麦弹窗
 */
public class UserLianMaiDialog extends AppCompatDialogFragment {

    /**
     * Set when the views are bound in onCreateDialog and released in onDestroyView.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.titleLianMai)
    TextView titleLianMai;
    @BindView(R.id.startLianMaiTv)
    TextView startLianMaiTv;

    private LiveViewModel mLiveViewModel;
    private UnionLiveViewModel mUnionLiveViewModel = null;

    private static final String LID = "lid";
    private static final String ANCHOR_UUID = "anchorUuid";
    private long anchorUuid;
    private long lid;

    private OnVoiceAgoraTokenListener onVoiceAgoraTokenListener;
    private View parentContainer;

    /**
     * The ids travel in a Bundle so they survive fragment recreation; onCreate reads them back.
     */
    public static UserLianMaiDialog newInstance(long anchorUuid, long lid) {
        Bundle args = new Bundle();
        args.putLong(ANCHOR_UUID, anchorUuid);
        args.putLong(LID, lid);
        UserLianMaiDialog fragment = new UserLianMaiDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives the channel token after a successful apply. It is cleared in onDestroyView, so a
     * recreated dialog needs it set again.
     */
    public void setOnVoiceAgoraTokenListener(OnVoiceAgoraTokenListener onVoiceAgoraTokenListener) {
        this.onVoiceAgoraTokenListener = onVoiceAgoraTokenListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments both ids keep their default of 0, and voiceApplyCall is sent with
        // those zeros.
        if (args != null) {
            anchorUuid = args.getLong(ANCHOR_UUID);
            lid = args.getLong(LID);
        }
        // Both view models are scoped to this dialog through ViewModelProvider(this), so each
        // dialog instance gets its own rather than the activity's.
        mLiveViewModel = new ViewModelProvider(this).get(LiveViewModel.class);
        mUnionLiveViewModel = new ViewModelProvider(this).get(UnionLiveViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent because the Dialog hosts it directly; the views
        // are bound against this same root.
        parentContainer = View.inflate(getActivity(), R.layout.dialog_user_lianmai, null);

        mUnbinder = ButterKnife.bind(this, parentContainer);

        Dialog dialog = new Dialog(requireContext(), R.style.dialog);
        dialog.setContentView(parentContainer);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();

        // On tablets the window is a fixed-width card inset from the right and bottom by
        // pad_margin_20. On phones it spans the full width with no padding. Gravity keeps it at
        // the bottom end in both cases.
        if (DeviceUtil.isTablet(requireContext())) {
            window.setLayout(getResources().getDimensionPixelSize(R.dimen.pad_w_320), ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = getResources().getDimensionPixelSize(R.dimen.pad_margin_20);
            window.getDecorView().setPadding(0, 0, margin, margin);
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        window.setGravity(Gravity.BOTTOM | Gravity.END);
        // A zero dim amount leaves the live content behind the dialog undarkened.
        window.setDimAmount(0f);

        initView();
        return dialog;
    }

    /**
     * Only tablets get the rounded bordered background, matching the card-sized window set in
     * onCreateDialog.
     */
    private void initView() {
        if (DeviceUtil.isTablet(requireContext())) {
            parentContainer.setBackgroundResource(R.drawable.bg_rect_round_border_10);
        }
    }

    /**
     * The binding class wires this handler to startLianMaiTv only, with click debouncing.
     */
    @OnClick(R.id.startLianMaiTv)
    public void onClick(View view) {
        if (view.getId() == R.id.startLianMaiTv) {
            startLianMai();
            // The interaction report is sent right after startLianMai returns, before the
            // permission result is known, so it goes out even if permission is later denied.
            LiveData<BaseResponse> data;
            if (requireActivity() instanceof LiveUnionActivity) {
                MobAgent.pushClickULiveUserConversationApply(requireContext());
                data = mLiveViewModel.interaction("ULiveLianMai");
            } else {
                MobAgent.pushClickUserConversationApply(requireContext());
                data = mLiveViewModel.interaction("LianMai");
            }
            // The response is ignored; the no-op observer only attaches the LiveData to this
            // dialog's lifecycle.
            if (data != null) {
                data.observe(this, response -> {
                });
            }
        }
    }

    private void startLianMai() {
        // The callback runs after the permission prompt. When permission is denied, nothing is
        // sent and the dialog stays open.
        PermissionExtKt.requestPermission((AppCompatActivity) requireActivity(), new String[]{Manifest.permission.RECORD_AUDIO}, (granted) -> {
            if (granted) {
                // The union path passes no anchor uuid or lid; the plain path sends both from the
                // arguments and skips null replies.
                if (requireActivity() instanceof LiveUnionActivity) {
                    mUnionLiveViewModel.voiceCall().observe(UserLianMaiDialog.this, response -> {
                        handleVoiceApplyCall(response);
                    });
                } else {
                    LiveData<BaseResponse<AgoraChannelToken>> liveData = mLiveViewModel.voiceApplyCall(anchorUuid, lid);
                    liveData.observe(UserLianMaiDialog.this, agoraChannelTokenBaseResponse -> {
                        if (agoraChannelTokenBaseResponse != null) {
                            handleVoiceApplyCall(agoraChannelTokenBaseResponse);
                        }
                    });
                }
            }

            // Returning null satisfies the Unit result of the Kotlin function type that
            // requestPermission expects.
            return null;
        });
    }

    /**
     * 处理申请连麦结果
     */
    private void handleVoiceApplyCall(BaseResponse<AgoraChannelToken> response) {
        // On success the token is passed on first. Then the union linker state is set and any
        // non-empty server message is toasted before the dialog closes.
        if (response.succeed()) {
            if (onVoiceAgoraTokenListener != null) {
                onVoiceAgoraTokenListener.onAgoraChannelToken(response.getData());
            }
            if (requireActivity() instanceof LiveUnionActivity) {
                // Only inside the union activity is the current user's state recorded in the
                // shared linker manager, here as 1.
                LiveUnionLinkerManager.Companion.getInstance().setCurrUserState(1);
            }
            if (!TextUtils.isEmpty(response.getMsg())) {
                ExtKt.toast(response.getMsg());
            }
            dismiss();
        } else {
            handleVoiceApplyErrorCode(response);
        }
    }

    /**
     * 申请连麦处理结果
     */
    private void handleVoiceApplyErrorCode(BaseResponse response) {
        // Codes other than F_GRADE_SHORTAGE only toast a message and leave this dialog open.
        switch (response.getCode()) {
            case F_NOT_EXIST:
                FloatingApplication.getInstance().showToast(getString(R.string.f_n_j));
                break;
            case F_GRADE_SHORTAGE:
                // A grade shortage opens LowWealthRatingDialog with the anchor uuid and the server
                // message, and this dialog closes so only one of them is shown.
                LowWealthRatingDialog.newInstance(anchorUuid, response.getMsg()).show(requireActivity().getSupportFragmentManager(), "lowWealthRatingDialog");
                dismiss();
                break;

            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

        // Observers are tied to the fragment, not its view, so a late reply can still arrive;
        // clearing the listener keeps that reply from reaching the host.
        onVoiceAgoraTokenListener = null;
    }
}
