/*
 * Shows a viewer an offered blind box: the anchor's avatar, the anchor's name, a text and the box
 * image, with a button to open it. The constructor inflates the layout, binds and fills the views
 * and wires the button. judgeShow must then be called to put the layout in the window and show it.
 * Opening calls LiveViewModel.openBlindBox. If the result carries a URL, it is saved to app
 * preferences and the app routes to that URL. Otherwise a UserOpenBlindBoxDialog shows the result.
 * Every response, success or failure, ends by dismissing this dialog.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveBlindBox;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.GrayManager;
import os.imlive.main.util.GsonTools;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

public class UserObtainBlindBoxDialog extends Dialog {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_anchor_name)
    TextView tvAnchorName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_img)
    ImageView ivImg;

    private FragmentActivity activity;
    /**
     * Inflated once with no parent and attached to the window only in judgeShow, so the bound
     * views can be filled before the dialog is shown.
     */
    private final ViewGroup mViewGroup;
    private LiveViewModel mLiveViewModel;
    /**
     * May be null; in that case initView leaves the views empty and the open button sends no
     * request.
     */
    private LiveBlindBox liveBlindBox;

    public UserObtainBlindBoxDialog(FragmentActivity activity, LiveBlindBox liveBlindBox) {
        super(activity, R.style.dialog);
        this.liveBlindBox = liveBlindBox;
        this.activity = activity;
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.send_blind_box_user_result, null);
        // Must run before initView, because binding is what fills the @BindView fields that
        // initView writes to.
        ButterKnife.bind(this, mViewGroup);
        // The ViewModel is obtained from the activity's provider, so it is shared with other users
        // of LiveViewModel in the same activity.
        mLiveViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
        mViewGroup.findViewById(R.id.tv_open_blind_box)
                .setOnClickListener(v -> {
                    MobAgent.pushClickBlindBoxOpen(activity);
                    openBlindBox();
                });
        setCanceledOnTouchOutside(true);
        initView();

        SwitchConfig switchConfig = SwitchConfig.Companion.get();
        // When the switch config's index gray flag is 1, GrayManager is applied to this dialog's
        // decor view as well.
        if (switchConfig.getIndexGray() == 1) {
            GrayManager.getInstance().setLayerGrayType(getWindow().getDecorView());
        }
    }

    private void initView() {
        if (liveBlindBox != null) {
            // A null or empty anchor URL falls back to the default head drawable instead of
            // starting an image load.
            if (TextUtils.isEmpty(liveBlindBox.getAnchorUrl())) {
                ivHead.setBackgroundResource(R.drawable.ic_icon_head_default);
            } else {
                ImageLoader.loadCircle(FloatingApplication.getInstance(), liveBlindBox.getAnchorUrl(), ivHead);
            }

            if (TextUtils.isEmpty(liveBlindBox.getUrl())) {
                ivImg.setBackgroundColor(activity.getResources().getColor(R.color.colorTransparent));
            } else {
                ImageLoader.load(FloatingApplication.getInstance(), liveBlindBox.getUrl(), ivImg);
            }
            tvAnchorName.setText(liveBlindBox.getAnthorName());
            tvContent.setText(liveBlindBox.getText());
        }
    }

    private void openBlindBox() {
        // Returns without sending a request when CommonUtils.isMultipleClicks() is true, so rapid
        // taps do not open the box several times.
        if (CommonUtils.isMultipleClicks()) return;
        if (liveBlindBox != null) {
            // The anchor id is read once and captured, so the request and the id saved in
            // preferences are the same value.
            long anchorId = liveBlindBox.getAnchorId();
            mLiveViewModel.openBlindBox(liveBlindBox.getJoinId(), anchorId).observe(activity, response -> {
                if (response.succeed()) {
                    LiveBlindBoxResult blindBoxResult = response.getData();
                    // Only a non-null result with a non-empty URL takes the routing path. A null
                    // result or an empty URL goes to the result dialog instead.
                    if (blindBoxResult != null && !TextUtils.isEmpty(blindBoxResult.getUrl())) {

                        // The flag, the anchor id and the result as JSON are all written before
                        // PageRouter.jump runs.
                        AppConfigSharedPreferences.setAppInfoBoolean(activity, AppConfigSharedPreferences.SHOW_BLIND_BOX_RESULT, true);
                        AppConfigSharedPreferences.setAppInfoLong(activity, AppConfigSharedPreferences.BLIND_BOX_ANCHOR_ID, anchorId);
                        AppConfigSharedPreferences.setAppInfoString(activity, AppConfigSharedPreferences.BLIND_BOX_RESULT, GsonTools.toJson(blindBoxResult));
                        // Falls back to UserRepo.load() when the manager has no user and puts the
                        // loaded user back into the manager. If both sources are null, no user id
                        // is stored.
                        User user = UserManager.getInstance().getUser();
                        if (user == null) {
                            UserRepo userRepo = new UserRepo();
                            user = userRepo.load();
                        }
                        if (user != null) {
                            UserManager.getInstance().setUser(user);
                            AppConfigSharedPreferences.setAppInfoLong(activity, AppConfigSharedPreferences.BLIND_BOX_USER_ID, user.getUid());
                        }

                        // Records BLIND_BOX as the entry origin, with 0L and an empty string,
                        // before routing.
                        EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.BLIND_BOX, 0L, ""));

                        PageRouter.jump(activity, blindBoxResult.getUrl());
                    } else {
                        // blindBoxResult can be null here; UserOpenBlindBoxDialog then leaves its
                        // views unfilled.
                        UserOpenBlindBoxDialog openBlindBoxDialog = new UserOpenBlindBoxDialog(activity, blindBoxResult);
                        openBlindBoxDialog.judgeShow();
                    }
                    dismiss();
                } else {
                    // The server message is shown as a toast, and the dialog closes anyway.
                    FloatingApplication.getInstance().showToast(response.getMsg());
                    dismiss();
                }
            });
        }
    }

    public void judgeShow() {
        Window window = getWindow();
        // Without a window nothing is set up and the dialog is not shown.
        if (window != null) {
            window.setContentView(mViewGroup);
            getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();


            // The attributes object is changed here, and the change takes effect only through the
            // setAttributes call below.
            windowLayoutParams.windowAnimations = R.style.styleAlpha;
            // 还能设置Window的透明度、是否变暗、是否全屏等
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(windowLayoutParams);
            this.show();
        }
    }
}
