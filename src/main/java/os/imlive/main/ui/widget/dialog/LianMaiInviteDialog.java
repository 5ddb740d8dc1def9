/*
 * Shows a top-anchored, non-dimming invitation for the viewer to join a voice link with the
 * anchor, with accept and reject buttons. newInstance stores the anchor uuid and lid as arguments.
 * onCreate reads them back and takes LiveViewModel and UnionLiveViewModel from the host activity.
 * onClick sends the answer through UnionLiveViewModel when the host is a LiveUnionActivity, and
 * through LiveViewModel otherwise. A successful accept hands the returned AgoraChannelToken to the
 * IInviteListener, and every server answer ends by dismissing the dialog. The dismiss flag and
 * LIVE_LIAN_MAIN_INVITE events keep instances from being dismissed twice.
 */
package os.imlive.main.ui.widget.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.AgoraChannelToken;
import os.imlive.main.data.model.event.DialogDismissEvent;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.UnionLiveViewModel;

public class LianMaiInviteDialog extends BaseDialog {
    @BindView(R.id.tv_lian_mai_invite)
    AppCompatTextView tvLianMaiInvite;
    @BindView(R.id.tv_lian_mai_accept_invite)
    AppCompatTextView tvLianMaiAcceptInvite;
    @BindView(R.id.lly_all)
    RelativeLayout llyAll;
    @BindView(R.id.lly_lian_mai_invite)
    LinearLayout llyLianMaiInvite;
    @BindView(R.id.btn_invite_reject)
    AppCompatImageView btnInviteReject;
    @BindView(R.id.btn_invite_accept)
    AppCompatImageView btnInviteAccept;

    private final static String ANCHOR_UUID = "anchorUuid";
    private final static String LID = "lid";
    /**
     * Read from the arguments in onCreate and left at 0 when no arguments were set. Only the
     * LiveViewModel path sends them.
     */
    private long anchorUuid;
    private long lid;
    private CommDialog commDialog;
    /**
     * The host activity, cast in onCreate. Its type decides which ViewModel handles the answer,
     * and it owns the reject observer in the union case.
     */
    private AppCompatActivity context;
    private LiveViewModel mLiveViewModel;
    private UnionLiveViewModel mUnionLiveViewModel = null;
    private IInviteListener iInviteListener = null;
    private Unbinder mUnbinder;
    /**
     * Becomes true in onDismiss and is never reset, so dialogDismiss can skip an instance that is
     * already gone.
     */
    private boolean dismiss = false;

    public LianMaiInviteDialog() {
    }

    /**
     * Every code, including F_NOT_POWER, F_NOT_EXIST and F_EXPIRE, falls through to default, so
     * the result is always a toast of the server message.
     */
    private void handleErrorCode(BaseResponse response) {
        switch (response.getCode()) {
            case F_NOT_POWER:
            case F_NOT_EXIST:
            case F_EXPIRE:
            default:
                FloatingApplication.getInstance().showToast(response.getMsg());
                break;
        }
    }

    /**
     * Fragment arguments are restored when the fragment is re-created, unlike constructor fields,
     * so both ids travel in the Bundle under ANCHOR_UUID and LID.
     */
    public static LianMaiInviteDialog newInstance(long anchorUuid, long lid) {
        Bundle args = new Bundle();
        args.putLong(ANCHOR_UUID, anchorUuid);
        args.putLong(LID, lid);
        LianMaiInviteDialog fragment = new LianMaiInviteDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on the main thread because it calls dismiss(). Only LIVE_LIAN_MAIN_INVITE events count,
     * and the dismiss flag stops a second dismiss of an instance whose onDismiss has already run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dialogDismiss(DialogDismissEvent event) {
        if (DialogDismissEvent.DialogType.LIVE_LIAN_MAIN_INVITE == event.getDialogType()) {
            if (!dismiss)
                dismiss();
        }
    }

    @OnClick({R.id.btn_invite_reject, R.id.btn_invite_accept})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_invite_accept:
                // Accepting needs RECORD_AUDIO. If the permission is denied, nothing is sent and
                // the dialog stays open.
                PermissionExtKt.requestPermission(context, new String[]{Manifest.permission.RECORD_AUDIO}, granted -> {
                    if (granted) {
                        LiveData<BaseResponse<AgoraChannelToken>> data;
                        // Union hosts accept through acceptVoiceCallInvite with no ids. Other
                        // hosts pass anchorUuid and lid to userAgreeInvite.
                        if (context instanceof LiveUnionActivity) {
                            data = mUnionLiveViewModel.acceptVoiceCallInvite();
                        } else {
                            data = mLiveViewModel.userAgreeInvite(anchorUuid, lid);
                        }
                        data.observe(getActivity(), response -> {
                            if (response.succeed()) {
                                if (iInviteListener != null) {
                                    iInviteListener.onAccept(response.getData());
                                }
                            } else {
                                handleErrorCode(response);
                            }
                            // Runs for success and failure alike, so the dialog never stays open
                            // after the server answers.
                            dismiss();
                        });
                    }
                    // The permission callback must return a value, so null is returned in both the
                    // granted and denied cases.
                    return null;
                });

                break;
            case R.id.btn_invite_reject:
                if (context instanceof LiveUnionActivity) {
                    mUnionLiveViewModel.rejectVoiceCallInvite().observe(context, response -> {
                        if (response.succeed()) {
                            // In the union path, a successful call whose data is false still goes
                            // to handleErrorCode, which also toasts the message.
                            if (response.getData()) {
                                FloatingApplication.getInstance().showToast(response.getMsg());
                            } else {
                                handleErrorCode(response);
                            }
                        } else {
                            handleErrorCode(response);
                        }
                        dismiss();
                    });
                } else {
                    // Only anchorUuid is sent when refusing; lid is used only when accepting.
                    mLiveViewModel.userRefuseInvite(anchorUuid).observe(getActivity(), response -> {
                        if (response.succeed()) {
                            FloatingApplication.getInstance().showToast(response.getMsg());
                        } else {
                            handleErrorCode(response);
                        }
                        dismiss();
                    });
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Throws ClassCastException if the host is not an AppCompatActivity, so this dialog must
        // be shown from one.
        context = (AppCompatActivity) getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorUuid = bundle.getLong(ANCHOR_UUID);
            lid = bundle.getLong(LID);
        }
        // Both ViewModels are scoped to the activity, so they are shared with anything else that
        // asks that activity's ViewModelProvider. Both are fetched even though onClick uses only
        // one.
        mLiveViewModel = new ViewModelProvider(getActivity()).get(LiveViewModel.class);
        mUnionLiveViewModel = new ViewModelProvider(context).get(UnionLiveViewModel.class);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.layout_dialog_lian_mai_invite, null);
        mUnbinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getContext(), R.style.theme_dialog_background_transparent);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Full width, wrap height and pinned to the top. With zero dim and FLAG_NOT_TOUCH_MODAL,
        // the screen below stays visible and touches outside the dialog reach the windows behind
        // it.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);
        // Outside touches do not cancel the dialog. They pass through instead, so it closes
        // through an answer or a LIVE_LIAN_MAIN_INVITE event.
        dialog.setCanceledOnTouchOutside(false);
        window.setDimAmount(0f);
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        initData();
        return dialog;
    }


    private void initData() {
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Set before the event object is built, so a LIVE_LIAN_MAIN_INVITE event that reaches this
        // same instance afterwards finds dismiss true and does nothing.
        dismiss = true;
        EventBus.getDefault().post(new DialogDismissEvent(DialogDismissEvent.DialogType.LIVE_LIAN_MAIN_INVITE));
    }

    public void setIInviteListener(IInviteListener iInviteListener) {
        this.iInviteListener = iInviteListener;
    }

    /**
     * Implemented by the caller to receive the token from a successful accept. It is not called on
     * failure or rejection.
     */
    public interface IInviteListener {
        void onAccept(AgoraChannelToken token);
    }
}
