/*
 * Offers to open a guard for the current anchor, showing the anchor's avatar with cancel and open
 * buttons. On open, it asks LiveViewModel for the guard page URL, routes there and closes. The
 * constructor inflates and binds the view and takes the activity-scoped LiveViewModel.
 * showOpeningGuardDialog must then be called to set the avatar, attach the view and show the
 * window.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.CommonInfo;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.LiveViewModel;

/**
 * 开通守护dialog
 */

public class OpeningGuardDialog extends Dialog {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    private View view;
    private LiveViewModel mLiveViewModel;
    private FragmentActivity context;

    public OpeningGuardDialog(@NonNull FragmentActivity context) {
        super(context, R.style.dip_dialog);
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_opening_guard, null);
        // No Unbinder is kept, so the binding to ivHead lasts as long as the dialog.
        ButterKnife.bind(this, view);
        // Scoped to the activity, so the same LiveViewModel instance is shared with the rest of
        // that activity.
        mLiveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);
        setCanceledOnTouchOutside(true);
    }

    public void guardInfo() {
        // The observer is tied to the activity. On failure nothing happens and the dialog stays
        // open, so the user can tap open again or cancel.
        mLiveViewModel.guardUrl().observe(context, response -> {
            if (response.succeed()) {
                CommonInfo info = response.getData();
                PageRouter.jump(context, info.getUrl());
                dismiss();
            }
        });
    }

    @OnClick({R.id.cancel_bt, R.id.opening_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_bt:
                dismiss();
                break;
            case R.id.opening_bt:
                guardInfo();
                break;
        }
    }

    public void showOpeningGuardDialog(Anchor anchor) {
        // Falls back to the bundled avatar when the anchor, its user base or its avatar URL is
        // missing.
        if (anchor != null && anchor.getUserBase() != null && !TextUtils.isEmpty(anchor.getUserBase().getAvatar())) {
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), anchor.getUserBase().getAvatar(), ivHead);
        } else {
            ivHead.setImageResource(R.mipmap.avatar);
        }
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            // Fixed 275 dp width. The decor view padding is removed so the layout uses that whole
            // width.
            getWindow().setLayout(DensityUtil.dp2px2(275), ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.windowAnimations = R.style.AnimationBottomFade;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(wl);
            show();
        }
    }
}
