/*
 * Lets a broadcaster prepare a live session by editing the title, uploading and auditing a cover
 * image, picking a share target and a background frame, and then going live. initVariables reads
 * the LivePrepare argument, wires the view models and checks the current cover audit status. The
 * start button runs identity and agreement checks, then updateLiveAudit(true, true). When the
 * audit allows it, shareAndStartLive either calls startLive at once (shareType 0) or opens the
 * share screen and sets goToShare, and onResume calls startLive on return. handleResponse stores
 * barrage settings and posts a LiveOnData to the LiveViewModel shared with the host activity.
 */
package os.imlive.main.ui.live.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.view.RoundImageView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.http.adapter.RequestExtKt;
import os.imlive.main.data.http.param.FileUploadType;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.http.response.ResponseCode;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.model.IdentityInfo;
import os.imlive.main.data.model.InviteShareLinkInfo;
import os.imlive.main.data.model.LiveCoverAuditInfo;
import os.imlive.main.data.model.LiveCoverAuditParams;
import os.imlive.main.data.model.LiveEntryData;
import os.imlive.main.data.model.LiveOnData;
import os.imlive.main.data.model.LivePrepare;
import os.imlive.main.data.model.PreloadResource;
import os.imlive.main.data.model.ShareInfo;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.UserInfoEdit;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.CustomerInfoSharedPreferences;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.ModuleExtKt;
import os.imlive.main.kt.PermissionExtKt;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.pusher.agora.Texture;
import os.imlive.main.ui.CommShareActivity;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.activity.LiveVoicePrepareActivity;
import os.imlive.main.ui.live.dialog.LiveFramesDialog;
import os.imlive.main.ui.live.view.FansTipView;
import os.imlive.main.ui.me.setting.activity.BindPhoneActivity;
import os.imlive.main.ui.me.setting.activity.RealNameActivity;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.ui.widget.dialog.CommListDialog;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.PhotoSelector;
import os.imlive.main.util.SoftInputUtil;
import os.imlive.main.vm.AuthModel;
import os.imlive.main.vm.FileUploadViewModel;
import os.imlive.main.vm.LiveViewModel;
import os.imlive.main.vm.UserViewModel;

/**
 * 主播设置
 */
public class LiveSettingFragment extends BaseFragment {

    /**
     * Injected by ButterKnife's view binding, so each id must exist in the layout that getLayoutID
     * returns.
     */
    @BindView(R.id.tv_choose_frames)
    TextView tvChooseFrames;
    @BindView(R.id.cameraImg)
    AppCompatImageView cameraImg;
    @BindView(R.id.beautyTv)
    AppCompatTextView beautyTv;
    @BindView(R.id.rl_live_prompt)
    RelativeLayout rlLivePrompt;
    @BindView(R.id.tv_live_prompt)
    AppCompatTextView tvLivePrompt;
    @BindView(R.id.shareWxImg)
    AppCompatImageView shareWxImg;
    @BindView(R.id.sharePyqImg)
    AppCompatImageView sharePyqImg;
    @BindView(R.id.shareQqImg)
    AppCompatImageView shareQqImg;
    @BindView(R.id.shareQzImg)
    AppCompatImageView shareQzImg;
    @BindView(R.id.startLiveTv)
    AppCompatTextView startLiveTv;
    @BindView(R.id.liveTitleEt)
    AppCompatEditText liveTitleEt;
    @BindView(R.id.liveCoverImg)
    RoundImageView liveCoverImg;
    @BindView(R.id.flPhoto)
    FrameLayout flPhoto;
    @BindView(R.id.tvStatus)
    AppCompatTextView tvStatus;
    @BindView(R.id.prepareLl)
    LinearLayoutCompat prepareLl;
    @BindView(R.id.closePrepareImg)
    AppCompatImageView closePrepareImg;
    @BindView(R.id.ll_rule)
    LinearLayoutCompat llRule;
    @BindView(R.id.llcVideoVoice)
    LinearLayoutCompat llcVideoVoice;
    @BindView(R.id.uploading)
    AppCompatTextView uploading;
    /**
     * Keeps in step with the title field: initFansTipView feeds it the text after every edit.
     */
    @BindView(R.id.tv_fans_tip_view)
    FansTipView mFansTipView;
    //封面地址
    private String mCover;
    /**
     * Holds the last successful identity response. It stays null until fetchIdentityInfo succeeds,
     * and judgeIdentity blocks every share or start action while it is null.
     */
    private IdentityInfo identityInfo;
    private UserViewModel userViewModel;
    /**
     * Created on first need and reused for every identity prompt, so repeated taps don't stack new
     * dialog instances.
     */
    private CommDialog commDialog;
    /**
     * Starts at 2, so that option is preselected. shareClick sets it back to 0 when the selected
     * option is tapped again, and any value below 1 makes shareAndStartLive skip sharing.
     */
    private int shareType = 2; // 0: 不分享 1:微信 2: 朋友圈 4: qq 5: qq 空间
    private CommDialog coverEmptyDialog;
    /**
     * Both this field and liveViewModel come from the same activity-owned ViewModelProvider with
     * the same class, so they refer to one shared instance.
     */
    private LiveViewModel mLiveViewModel;
    /**
     * The activity captured in initVariables; dialogs, preferences and the destroyed/finishing
     * checks all use it.
     */
    private FragmentActivity mHost;
    private CommDialog liveCoverAuditFailDialog;
    private LiveViewModel liveViewModel;
    private AuthModel authModel;
    private CommDialog photoQualityDialog;
    private CommListDialog commListDialog;
    private List<String> operationList = new ArrayList<>();
    /**
     * Read from the arguments. It supplies the prefilled title, cover, prompt copy, stream name
     * and both publish URLs, and startLive does nothing while it is null.
     */
    private LivePrepare mLivePrepare;
    private FileUploadViewModel mFileUploadViewModel;
    /**
     * Hides the prompt banner after 20 seconds; onDestroyView cancels it so it can't fire against
     * an unbound view.
     */
    private CountDownTimer mTimer;
    private PhotoSelector mPhotoSelector;
    /**
     * Set once the share screen has been launched. onResume checks it together with the button
     * text to start the live after the user returns.
     */
    private boolean goToShare;
    /**
     * Stores the LivePrepare under the key "livePrepare", which initVariables reads back with the
     * same key.
     */
    public static LiveSettingFragment newInstance(LivePrepare livePrepare) {
        LiveSettingFragment liveSettingFragment = new LiveSettingFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("livePrepare", livePrepare);
        liveSettingFragment.setArguments(bundle);

        return liveSettingFragment;
    }

    /**
     * Looked up from the host activity's layout on first use and then cached.
     */
    SimpleDraweeView mFramesView;

    /**
     * True while a background frame URL is applied. The camera-switch click is ignored while it is
     * set.
     */
    private boolean mIsBackground = false;

    /**
     * When the host is a LivePushActivity that is not on the front camera, switches the camera
     * first. This happens before the destroyed/finishing check. A non-empty URL is shown as webp
     * through CommonUtils; an empty one hides the frame view and clears mIsBackground.
     */
    private void setBackgroundUrl(String url) {
        if (getActivity() instanceof LivePushActivity) {
            if (!((LivePushActivity) getActivity()).isFront) {
                ((LivePushActivity) getActivity()).switchCamera();
            }
        }
        if (mHost.isDestroyed() || mHost.isFinishing()){
            return;
        }
        if(mFramesView == null) {
            mFramesView = mHost.findViewById(R.id.frames_view);
        }
        if (!TextUtils.isEmpty(url)) {
            mIsBackground = true;
            CommonUtils.setWebp(url,mFramesView);
        } else {
            mIsBackground = false;
            mFramesView.setVisibility(View.GONE);
        }
    }


    /**
     * Trimmed title sent by startLive, so a title made only of spaces is sent as empty.
     */
    private String getTitle() {
        return liveTitleEt.getText().toString().trim();
    }

    /**
     * Seeds the tip view with the current text, then refreshes it after each edit. It runs after
     * fillContent, so a prefilled title is already in place when it is seeded.
     */
    private void initFansTipView() {
        String title = liveTitleEt.getText().toString();
        mFansTipView.updateList(title);
        liveTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String title = s.toString();
                mFansTipView.updateList(title);
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_live_setting;
    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {
        // mHost must be set first, because the activity-scoped ViewModelProviders below use it as
        // their owner.
        mHost = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLivePrepare = bundle.getParcelable("livePrepare");
        }
        mPhotoSelector = new PhotoSelector(this);
        // Each photo chosen in the gallery goes straight to uploadPhoto, which checks its size
        // before uploading.
        mPhotoSelector.setListener(photos -> {
            uploadPhoto(photos);
        });
        // The user and file-upload models belong to this fragment, while the live and auth models
        // belong to the activity and are shared with it.
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        mLiveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        authModel = new ViewModelProvider(mHost).get(AuthModel.class);
        liveViewModel = new ViewModelProvider(mHost).get(LiveViewModel.class);
        mFileUploadViewModel = new ViewModelProvider(this).get(FileUploadViewModel.class);
        // Upload result. On success the returned URL becomes mCover, a toast confirms it, and the
        // cover with its height and width is sent for audit. On failure the previous mCover is
        // reloaded to replace the local preview that uploadPhoto showed, and the server message is
        // toasted, or a fallback string when that message is empty.
        mFileUploadViewModel.getUploadParamsState().observe(this, liveCoverAuditParamsResponse -> {
            uploading.setVisibility(View.GONE);
            if (liveCoverAuditParamsResponse.succeed()) {
                cancelDialog();
                mCover = liveCoverAuditParamsResponse.getData().getCoverUrl();
                ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4, R.drawable.ic_voice_room_collect_variables);
                FloatingApplication.getInstance().showToast(R.string.live_setting_toast_variables_2);
                mLiveViewModel.liveCoverAudit(liveCoverAuditParamsResponse.getData().getCoverUrl(), liveCoverAuditParamsResponse.getData().getHeight(), liveCoverAuditParamsResponse.getData().getWidth()).observe(this, liveCoverAuditParamsResponse1 -> {
                    if (liveCoverAuditParamsResponse1.succeed()) {
                        // Refreshes the status badge only: needUpdate false never starts the live,
                        // and needAlert false suppresses the rejection dialog.
                        updateLiveAudit(false, false);
                    } else {
                        FloatingApplication.getInstance().showToast(liveCoverAuditParamsResponse1.getMsg());
                    }
                });
            } else {
                ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4, R.drawable.ic_voice_room_collect_variables);
                cancelDialog();
                ExtKt.toast(TextUtils.isEmpty(liveCoverAuditParamsResponse.getMsg()) ? getString(R.string.live_setting_toast_variables) : liveCoverAuditParamsResponse.getMsg());
            }
        });
        // Shows the current audit status on entry and may pop the rejection dialog, but never
        // starts the live, because needUpdate is false.
        updateLiveAudit(false, true);
    }

    @Override
    public void initViews(View view) {
        // Runs in this order so that the share icons reflect shareType, the fields are filled, and
        // the tip view is seeded with the filled title.
        showShareView();
        fillContent();
        initFansTipView();
    }

    private void fillContent() {
        // Without arguments the view keeps its layout defaults.
        if (mLivePrepare == null) {
            return;
        }
        String title = mLivePrepare.getTitle();
        if (!TextUtils.isEmpty(title)) {
            liveTitleEt.setText(title);
            // Puts the cursor after the prefilled title so typing appends to it.
            liveTitleEt.setSelection(title.length());
            mFansTipView.setName(title);
        }
        mCover = mLivePrepare.getCoverUrl();
        ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4, R.drawable.ic_voice_room_collect_variables);
        // The prompt banner appears only when the copy text is non-empty. An older timer is
        // cancelled first so that only one countdown can hide it.
        if (mLivePrepare.getCopyWriting() != null && !TextUtils.isEmpty(mLivePrepare.getCopyWriting())) {
            rlLivePrompt.setVisibility(View.VISIBLE);
            tvLivePrompt.setText(mLivePrepare.getCopyWriting());
            if (mTimer != null) {
                mTimer.cancel();
            }
            // 20 seconds in total; the 1-second ticks do nothing, and only onFinish matters.
            mTimer = new CountDownTimer(20_000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // The null check covers the case where the timer outlives the view binding.
                    if (rlLivePrompt != null && rlLivePrompt.getVisibility() == View.VISIBLE) {
                        rlLivePrompt.setVisibility(View.GONE);
                    }
                }
            };
            mTimer.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the selector and dropping pending handler messages keep background switches or
        // picks from reaching a destroyed view.
        if (mPhotoSelector != null) {
            mPhotoSelector.release();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Refreshes identity on every resume, so that a return from the bind-phone or real-name
        // screens is picked up.
        getAuthData();
        // The button shows this text only after shareAndStartLive or goToShare has locked it.
        // Together with goToShare, this means the user is returning from the share screen, so the
        // flag is cleared before starting, to prevent a second start on the next resume.
        if (startLiveTv.getText().toString().trim().equals(getString(R.string.live_setting_resume)) && goToShare) {
            goToShare = false;
            startLive();
        } else {
            getLiveAuthInfo();
        }
    }

    private void getLiveAuthInfo() {
    }

    /**
     * Asynchronous: identityInfo changes only on success, so a failed fetch leaves the earlier
     * value, or null.
     */
    private void getAuthData() {
        authModel.fetchIdentityInfo().observe(this, response -> {
            if (response.succeed()) {
                identityInfo = response.getData();
            }
        });
    }

    /**
     * Sends only the avatar field in the edit; the reply is handled by handleUpdateHeadResponse.
     */
    private void updateHead(String url) {
        UserInfoEdit user = new UserInfoEdit();
        user.setmAvatar(url);
        userViewModel.modifyUserInfo(user).observe(this, response -> handleUpdateHeadResponse(response, url));
    }

    /**
     * On success the URL becomes mCover and the cached user avatar; on failure the server message
     * is toasted.
     */
    private void handleUpdateHeadResponse(BaseResponse<UserInfo> response, String url) {
        cancelDialog();
        if (response.succeed()) {
            mCover = url;
            ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4);
            UserManager.getInstance().updateAvatar(mCover);
        } else {
            FloatingApplication.getInstance().showToast(response.getMsg());
        }
    }

    /**
     * Returns true only when authStatus is 1. When no info has arrived yet, it toasts, starts a
     * new fetch and returns false, so the user must tap again. Any other status shows a dialog
     * that leads to binding a phone or to real-name verification.
     */
    private boolean judgeIdentity() {
        if (identityInfo == null) {
            FloatingApplication.getInstance().showToast("未获取到认证信息");
            getAuthData();
            return false;
        }
        if (identityInfo.getAuthStatus() == 1) {
            return true;
        } else {
            if (commDialog == null) {
                commDialog = new CommDialog(mHost);
            }
            commDialog.showDialogComm(v -> {
                commDialog.dismiss();
                Intent intent;
                // An empty stored phone means none is bound, so the user goes to
                // BindPhoneActivity, flagged to continue, before verification.
                if (UserInfoSharedPreferences.getAppInfoString(getContext(), UserInfoSharedPreferences.PHONE, "").equals("")) {
                    intent = new Intent(mHost, BindPhoneActivity.class);
                    intent.putExtra("isContinue", true);
                } else {
                    intent = new Intent(mHost, RealNameActivity.class);
                }
                startActivity(intent);
            }, R.string.live_setting_judge_identity_2, null, R.string.live_setting_judge_identity, R.string.live_setting_auth_status, R.string.live_push_reconnect_fail_dialog_2);
            return false;
        }
    }

    @OnClick({R.id.tv_live_rule, R.id.beauty_tv, R.id.camera_img, R.id.tvChooseFrames, R.id.close_prepare_img, R.id.tv_cover_rule, R.id.htv_voice, R.id.iv_live_cover, R.id.prepare_ll, R.id.iv_share_pyq, R.id.iv_share_qq, R.id.iv_share_qz, R.id.iv_share_wx, R.id.start_live_tv, R.id.tv_stay_tuned})
    public void onViewClicked(View view) {
        // Dispatches by view id. Two ids only toast; the others switch camera, change mode, close,
        // pick a share target, choose a cover, start the live, open rule pages or hide the
        // keyboard.
        switch (view.getId()) {
            case R.id.beauty_tv:
                ExtKt.toast("敬请期待");
                break;
            case R.id.tv_stay_tuned:
                ExtKt.toast("敬请期待");
                break;
            case R.id.camera_img:
                // setBackgroundUrl already forces the front camera, so switching is blocked while
                // a background frame is showing.
                if (mIsBackground) {
                    return;
                }
                if (getActivity() != null && getActivity() instanceof LivePushActivity) {
                    ((LivePushActivity) getActivity()).switchCamera();
                }
                break;
            case R.id.htv_voice:
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Replaces this screen with the voice preparation screen by finishing the
                    // current activity.
                    activity.startActivity(LiveVoicePrepareActivity.Companion.newIntent(activity));
                    activity.finish();
                }
                break;
            case R.id.close_prepare_img:
                getActivity().finish();
                break;
            // The four share icons map to shareType 2, 4, 5 and 1; shareClick toggles each one.
            case R.id.iv_share_pyq:
                shareClick(2);
                break;
            case R.id.iv_share_qq:
                shareClick(4);
                break;
            case R.id.iv_share_qz:
                shareClick(5);
                break;
            case R.id.iv_share_wx:
                shareClick(1);
                break;
            // Both the cover image and its frame open the same photo chooser.
            case R.id.tvChooseFrames:
            case R.id.iv_live_cover:
                showChoosePhotoDialog();
                break;
            case R.id.start_live_tv:
                // The identity check comes first. Only when the agreement is accepted does the
                // callback re-read the audit status with both flags set, which may start or share.
                // The callback returns null to satisfy the Kotlin function type.
                if (!judgeIdentity()) {
                    return;
                }
                ModuleExtKt.liveAgreementVerify(mHost, () -> {
                    updateLiveAudit(true, true);
                    return null;
                });
                break;
            case R.id.tv_live_rule:
                startActivity(WebViewActivity.newIntent(getActivity(), UrlConfig.getLiveRule()));
                break;
            case R.id.tv_cover_rule:
                startActivity(WebViewActivity.newIntent(getActivity(), UrlConfig.getCoverRule()));
                break;
            case R.id.prepare_ll:
                SoftInputUtil.hide(getActivity(), liveTitleEt);
                break;
        }
    }

    @SuppressLint("RtlHardcoded")
    private void updateLiveAudit(boolean needUpdate, boolean needAlert) {
        mLiveViewModel.liveCoverAuditInfo().observe(this, liveCoverAuditInfoResponse -> {
            if (liveCoverAuditInfoResponse.succeed()) {
                LiveCoverAuditInfo liveCoverAuditInfo = liveCoverAuditInfoResponse.getData();
                // The server cover always overwrites mCover here, so a later share image uses the
                // audited URL.
                mCover = liveCoverAuditInfoResponse.getData().getCoverUrl();
                ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4, R.drawable.ic_voice_room_collect_variables);
                switch (liveCoverAuditInfo.getAuditStatus()) {
                    case 1:
                        tvStatus.setVisibility(View.GONE);
                        shareAndStartLive(needUpdate);
                        break;
                    case 2:
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mHost, R.drawable.ic_live_setting_status_2));
                        tvStatus.setText(R.string.live_setting_status_2);
                        shareAndStartLive(needUpdate);
                        break;
                    case 3:
                        tvStatus.setVisibility(View.VISIBLE);
                        tvStatus.setBackgroundDrawable(ContextCompat.getDrawable(mHost, R.drawable.ic_live_setting_status));
                        tvStatus.setText(R.string.live_setting_status);
                        if (needAlert) {
                            if (liveCoverAuditFailDialog == null) {
                                liveCoverAuditFailDialog = new CommDialog(mHost);
                            }
                            // The listeners passed reopen the photo chooser, share and start
                            // anyway through shareAndStartLive(true), or open the cover rules
                            // page. The button text that goes with starting anyway is passed only
                            // when isOpen is true, and is empty otherwise.
                            liveCoverAuditFailDialog.showDialogComm(v -> showChoosePhotoDialog(), liveCoverAuditInfo.getRemark(), 3, v -> shareAndStartLive(true), liveCoverAuditInfo.isOpen() ? getString(R.string.live_setting_live_audit_2) : "", getString(R.string.live_setting_live_audit_3), getString(R.string.live_setting_live_audit_4), getString(R.string.live_setting_live_audit), v -> startActivity(WebViewActivity.newIntent(getActivity(), UrlConfig.getCoverRule())));
                        }
                        break;
                    case -1:
                        tvStatus.setVisibility(View.GONE);
                        // With needUpdate set and isOpen true, status -1 shows no dialog and goes
                        // on to share or start the live.
                        if (needUpdate) {
                            if (!liveCoverAuditInfo.isOpen()) {
                                showCoverEmptyDialog();
                            } else {
                                shareAndStartLive(true);
                            }
                        }
                        break;
                    default:
                        break;

                }
            } else {
                tvStatus.setVisibility(View.GONE);
                FloatingApplication.getInstance().showToast(liveCoverAuditInfoResponse.getMsg());
                // On a failed audit query, the cover falls back to the one in LivePrepare.
                mCover = mLivePrepare.getCoverUrl();
                ImageLoader.loadRect(getActivity(), mCover, liveCoverImg, 4, R.drawable.ic_voice_room_collect_variables);
                tvStatus.setVisibility(View.GONE);
            }

        });

    }


    /**
     * Does nothing unless called with needUpdate. With no share target it hides the settings,
     * locks the button and starts at once. Otherwise it opens the share screen and leaves the
     * start to onResume.
     */
    private void shareAndStartLive(boolean needUpdate) {
        if (!needUpdate) {
            return;
        }
        if (shareType < 1) {
            setSettingViewVisiable(false);
            startLiveTv.setText(R.string.live_setting_resume);
            startLiveTv.setEnabled(false);
            startLive();
        } else {
            goToShare();
        }
    }

    private void shareLive() {
        // The share request's result is observed but not used.
        liveViewModel.shareLive().observe(this, shareInfoResponse -> {

        });
    }

    /**
     * Builds the ShareInfo from the invite link info held by a LivePushActivity host, or else from
     * defaults. It then locks the UI and sets goToShare, so that onResume starts the live when the
     * user comes back.
     */
    private void goToShare() {
        shareLive();
        Intent intent = new Intent(getActivity(), CommShareActivity.class);
        intent.putExtra("share_type", shareType);
        InviteShareLinkInfo inviteShareLinkInfo = null;
        if (getActivity() != null && getActivity() instanceof LivePushActivity) {
            inviteShareLinkInfo = ((LivePushActivity) getActivity()).inviteShareLinkInfo;
        }
        String share_image = "https://img.example/logo/40.png";
        if (inviteShareLinkInfo != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareTitle(inviteShareLinkInfo.getShareTitle());
            String shareLink = inviteShareLinkInfo.getShareLink();
            // Adds the user's uid as both uid and anchorUid. A link that already holds a query
            // gets "&uid=7&anchorUid=7"; one without a query gets "?uid=7&anchorUid=7".
            if (shareLink.contains("?")) {
                shareLink = shareLink + "&uid=" + getMyUid() + "&anchorUid=" + getMyUid();
            } else {
                shareLink = shareLink + "?uid=" + getMyUid() + "&anchorUid=" + getMyUid();
            }
            shareInfo.setShareLink(shareLink);
            shareInfo.setShareContent(inviteShareLinkInfo.getShareContent());
            // Uses the built-in image whenever the invite info carries no image.
            shareInfo.setShareImage(!TextUtils.isEmpty(inviteShareLinkInfo.getShareImg()) ? inviteShareLinkInfo.getShareImg() :  share_image);
            intent.putExtra("shareInfo", shareInfo);
            startActivity(intent);
        } else {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareTitle("这个主播太秀了，大家一起看~");
            // The default link always gets a fresh "?" query. The image prefers the current mCover
            // and falls back to the built-in one.
            shareInfo.setShareLink(UrlConfig.getShareLinkLive() + "?uid=" + getMyUid() + "&anchorUid=" + getMyUid());
            shareInfo.setShareContent(buildShareContent());
            shareInfo.setShareImage(!TextUtils.isEmpty(mCover) ? mCover : share_image);
            intent.putExtra("shareInfo", shareInfo);
            startActivity(intent);
        }

        // Set only after startActivity, and paired with the same button text that onResume checks.
        goToShare = true;
        setSettingViewVisiable(false);
        startLiveTv.setText(R.string.live_setting_resume);
        startLiveTv.setEnabled(false);
    }

    /**
     * Returns 0 when no user is signed in, so the share links then carry uid=0.
     */
    public long getMyUid() {
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            return user.getUid();
        }
        return 0L;
    }

    /**
     * Fills the template by replacing the word content with "name  ID：shortId". For example, name
     * Ann with short id 42 gives "【Ann  ID：42】…". A null name becomes empty, and with no user a
     * fixed line is returned.
     */
    private String buildShareContent() {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            return "分享一个好福利，精彩不容错过";
        }
        StringBuffer fullName = new StringBuffer()
                .append(user.getName() == null ? "" : user.getName())
                .append("  ID：")
                .append(user.getShortId());
        String user_id_text = "【content】性感主播在等你，一起来YoYo偶遇吧>";
        user_id_text = user_id_text.replace("content", fullName.toString());
        return user_id_text;
    }

    /**
     * Sends the LivePrepare cover URL, the stream name and the trimmed title. The reply is handled
     * with both publish URLs from LivePrepare.
     */
    private void startLive() {
        if (mLivePrepare == null) {
            return;
        }
        mLiveViewModel.liveOn(mLivePrepare.getCoverUrl(), mLivePrepare.getStreamName(), getTitle()).observe(this,liveEntryDataBaseResponse -> {
            handleResponse(liveEntryDataBaseResponse, mLivePrepare.getPublishStreamUrl(), mLivePrepare.getAgoraPublishStreamUrl());
        });
    }

    private void handleResponse(BaseResponse<LiveEntryData> response, String publishStreamUrl, String agoraPublishStreamUrl) {

        // On success, the barrage price, original price and free count are stored before the
        // background texture interception is cleared. The LiveOnData is then posted to the shared
        // LiveViewModel for the activity to act on.
        if (response.succeed()) {
            final LiveEntryData data = response.getData();

            AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.BARRAGE_PRICE, data.getChatWorldPrice());
            AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.BARRAGE_ORIGINAL_PRICE, data.getChatWorldOriginalPrice());
            setFreeBarrageNum(data.getChatWorldNum());

            final LiveOnData liveOnData = new LiveOnData(agoraPublishStreamUrl, publishStreamUrl, data);
            Texture.refresh(null, null, Texture.InterceptType.LIVE_BG);
            mLiveViewModel.setLiveOnResponse(liveOnData);
        } else {
            // Every failure restores the settings views and re-enables the button. Illegal
            // parameters show a one-button dialog; other errors are toasted only when canToast
            // allows that code.
            if (response.getCode() == ResponseCode.F_ILLEGAL_PARAMS) {
                new CommDialog(mHost).showOneButtonDialog(response.getMsg(),
                        getString(R.string.live_push_live_off_confirm_dialog_2), getString(R.string.live_setting_response), null);
                setSettingViewVisiable(true);
                startLiveTv.setEnabled(true);
                startLiveTv.setText(R.string.live_setting_start_live);
            } else {
                setSettingViewVisiable(true);
                startLiveTv.setEnabled(true);
                startLiveTv.setText(R.string.live_setting_start_live);
                if (RequestExtKt.canToast(response.getCode())) {
                    FloatingApplication.getInstance().showToast(response.getMsg());
                }
            }
        }
    }

    /**
     * Always stores the new count, but sets the show flag only on a change from 0 to a positive
     * value. Old 0 and new 3 sets it; old 2 and new 5 leaves it. Nothing here ever clears it.
     */
    public void setFreeBarrageNum(int freeBarrageNum) {
        int oldFreeBarrageNum = AppConfigSharedPreferences.getAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM, 0);
        AppConfigSharedPreferences.setAppInfoInt(mHost, AppConfigSharedPreferences.FREE_BARRAGE_NUM, freeBarrageNum);
        if (oldFreeBarrageNum == 0 && freeBarrageNum > 0) {
            AppConfigSharedPreferences.setAppInfoBoolean(mHost, AppConfigSharedPreferences.SHOW_FREE_BARRAGE_NUM, true);
        }
    }

    private void setSettingViewVisiable(boolean isShow) {
        if (isShow) {
            beautyTv.setVisibility(View.VISIBLE);
            cameraImg.setVisibility(View.VISIBLE);
            liveTitleEt.setVisibility(View.VISIBLE);
            llRule.setVisibility(View.VISIBLE);
            flPhoto.setVisibility(View.VISIBLE);
            llcVideoVoice.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the layout from shifting while the live is
            // starting.
            beautyTv.setVisibility(View.INVISIBLE);
            cameraImg.setVisibility(View.INVISIBLE);
            liveTitleEt.setVisibility(View.INVISIBLE);
            llRule.setVisibility(View.INVISIBLE);
            flPhoto.setVisibility(View.INVISIBLE);
            llcVideoVoice.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Changes the choice only when the identity check passes. Tapping the selected target clears
     * it to 0, and any other target replaces it: with 2 selected, tapping 2 gives 0 and tapping 4
     * gives 4. The icons are redrawn either way.
     */
    private void shareClick(int shareType) {
        if (judgeIdentity()) {
            switch (shareType) {
                case 1:
                    if (this.shareType == 1) {
                        this.shareType = 0;
                    } else {
                        this.shareType = 1;
                    }
                    break;
                case 2:
                    if (this.shareType == 2) {
                        this.shareType = 0;
                    } else {
                        this.shareType = 2;
                    }
                    break;
                case 4:
                    if (this.shareType == 4) {
                        this.shareType = 0;
                    } else {
                        this.shareType = 4;
                    }
                    break;
                case 5:
                    if (this.shareType == 5) {
                        this.shareType = 0;
                    } else {
                        this.shareType = 5;
                    }

                    break;
            }
        }

        showShareView();
    }

    /**
     * Clears every icon and then selects the one matching shareType; 0 or any other value leaves
     * all of them unselected.
     */
    private void showShareView() {
        sharePyqImg.setSelected(false);
        shareQqImg.setSelected(false);
        shareQzImg.setSelected(false);
        shareWxImg.setSelected(false);
        if (shareType == 2) {
            sharePyqImg.setSelected(true);
        } else if (shareType == 4) {
            shareQqImg.setSelected(true);
        } else if (shareType == 5) {
            shareQzImg.setSelected(true);
        } else if (shareType == 1) {
            shareWxImg.setSelected(true);
        }
    }

    /**
     * Built once and reused. Its listeners reopen the photo chooser or open the cover rules page;
     * the middle action has no listener.
     */
    private void showCoverEmptyDialog() {
        if (coverEmptyDialog == null) {
            coverEmptyDialog = new CommDialog(mHost);
        }
        coverEmptyDialog.showDialogComm(v -> showChoosePhotoDialog(), getString(R.string.live_setting_cover_empty_dialog), 3, null, getString(R.string.live_push_live_off_confirm_dialog), getString(R.string.live_setting_live_audit_3), getString(R.string.live_setting_cover_empty_dialog_2), getString(R.string.live_setting_live_audit), v -> startActivity(WebViewActivity.newIntent(getActivity(), UrlConfig.getCoverRule())));
    }

    private void showBeautyDialog() {
    }

    /**
     * Shows the frames dialog only when preloaded resources exist and hold a non-empty background
     * list. A choice is routed to the two-argument setBackgroundUrl.
     */
    private void showLiveFramesDialog() {
        //从预加载资源中取直播背景列表
        PreloadResource preloadResource = FloatingApplication.getInstance().preloadResource;
        if (preloadResource != null) {
            ArrayList<CuteFaceResourceList> dressList = (ArrayList<CuteFaceResourceList>) preloadResource.getLiveBackgroundResourceList();
            if (dressList != null && dressList.size() > 0) {
                LiveFramesDialog liveFramesDialog = LiveFramesDialog.newInstance(dressList);
                liveFramesDialog.setListener((url, urls) -> setBackgroundUrl(url, urls));
                liveFramesDialog.show(getChildFragmentManager(), "liveFramesDialog");
            }
        }
    }



    /**
     * Static bridge that lets the handler apply a background URL to this fragment.
     */
    public static void applyBackgroundUrl(LiveSettingFragment fragment, String url) {
        fragment.setBackgroundUrl(url);
    }

    /**
     * The URL list from the latest frame choice; the handler indexes into it.
     */
    List<String> urls;
    int index;
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment. Each message carries an Integer index in obj: with a non-empty list that URL
     * is applied, otherwise the background is cleared.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (urls != null && urls.size() > 0) {
                applyBackgroundUrl(LiveSettingFragment.this, urls.get((Integer) msg.obj));
            } else {
                applyBackgroundUrl(LiveSettingFragment.this, "");
            }
        }
    };

    /**
     * Stops if the host is going away. Otherwise it stores the list, logs the choice and hands the
     * list and the handler to Texture.refresh. When the list is null or empty, the single URL is
     * applied directly instead.
     */
    private void setBackgroundUrl(String url, List<String> urls) {
        if (mHost.isDestroyed() || mHost.isFinishing()){
            return;
        }
        this.urls = urls;
        index = 0;
        MobAgent.pushStarLiveChoiceScreen(getContext());
        Texture.refresh(urls, handler, Texture.InterceptType.LIVE_BG);
        if (urls == null || urls.size() <= 0) {
            setBackgroundUrl(url);
        }
    }

    /**
     * Puts the text on the clipboard as plain text. Any exception is printed and swallowed, so the
     * caller's toast still shows.
     */
    public void copy(String num) {
        try {
            ClipboardManager cmb = (ClipboardManager) mHost.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", num);
            if (cmb != null) {
                cmb.setPrimaryClip(mClipData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the named package's launcher activity explicitly in a new task. When that package
     * is not installed, ActivityNotFoundException leads to a toast instead.
     */
    private void toToWx() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FloatingApplication.getInstance().showToast(R.string.live_setting_toast_to_to_wx);
        }
    }

    /**
     * Builds the chooser once, with a single option. Picking it requests storage write permission,
     * and the gallery opens only if that permission is granted.
     */
    private void showChoosePhotoDialog() {
        if (commListDialog == null) {
            commListDialog = new CommListDialog(getActivity(), (position, s) -> {
                commListDialog.dismiss();
                PermissionExtKt.requestPermission((AppCompatActivity) mHost, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        b -> {
                            if (b) {
                                mPhotoSelector.openGallery(true, true);
                            }
                            return null;
                        });

            });
            operationList = new ArrayList<>();
            operationList.add(getString(R.string.live_setting_choose_photo_dialog));
        }
        commListDialog.showDialogList(operationList);
    }

    /**
     * 图片上传
     */
    private void uploadPhoto(LocalMedia images) {
        // A small photo stops here and shows the quality dialog. Otherwise the local file is
        // previewed at once, the status badge is hidden, and the upload begins with an empty cover
        // URL and the photo's size; its result arrives in the observer set up in initVariables.
        if (!checkPhotoQuality(images)) {
            return;
        }
        ImageLoader.loadRect(getActivity(), mPhotoSelector.getPath(images), liveCoverImg, 4);
        uploading.setVisibility(View.VISIBLE);
        tvStatus.setVisibility(View.GONE);
        showDialogWith(R.string.live_setting_upload_photo);
        mFileUploadViewModel.upload(this, mPhotoSelector.getFile(images),
                new LiveCoverAuditParams("", images.getHeight(), images.getWidth()), "cover", FileUploadType.IMG);
    }

    /**
     * 检查是否满足图片质量
     * 宽和高均需>=640
     */
    private boolean checkPhotoQuality(LocalMedia images) {
        // For example, 720 by 480 fails because the height is under 640, while 640 by 640 passes.
        boolean ok = images.getWidth() >= 640 && images.getHeight() >= 640;
        if (!ok) {
            // The dialog shows the stored support contact, or a fixed fallback. One action reopens
            // the chooser; the other copies the contact, toasts and opens the messaging app.
            String wechat = CustomerInfoSharedPreferences.getCustomerInfoWechat(mHost);
            if (photoQualityDialog == null) {
                photoQualityDialog = new CommDialog(mHost);
            }
            photoQualityDialog.showDialogCommClose((view) -> {
                if (photoQualityDialog != null) {
                    photoQualityDialog.dismiss();
                }
                showChoosePhotoDialog();
            }, String.format(getString(R.string.live_setting_check_photo_quality_4), TextUtils.isEmpty(wechat) ? "support_account_01" : wechat), view -> {
                if (photoQualityDialog != null) {
                    photoQualityDialog.dismiss();
                }
                MobAgent.pushClickMineFunction(getActivity(), getString(R.string.live_setting_check_photo_quality_2));
                copy(TextUtils.isEmpty(wechat) ? "support_account_01" : wechat);
                FloatingApplication.getInstance().showToast(R.string.live_setting_toast_check_photo_quality);
                toToWx();
            }, getString(R.string.live_setting_check_photo_quality), getString(R.string.live_setting_check_photo_quality_5), getString(R.string.live_setting_check_photo_quality_3));
            return false;
        }
        return true;
    }
}
