/*
 * Shows a pop-up that confirms a completed wish gift, with the gift image, name, count and repay
 * text taken from a LiveWishGiftComplete payload. The constructor inflates and binds the layout,
 * attaches a tap-to-close handler and fills the views. judgeShow then installs the layout full
 * width with a toast-style animation and shows it.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveWishGiftComplete;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.vm.LiveViewModel;

public class CompleteAnchorWishGiftDialog extends Dialog {
    @BindView(R.id.iv)
    AppCompatImageView ivImg;
    @BindView(R.id.tv_gift_name)
    AppCompatTextView tvGiftName;
    @BindView(R.id.tv_gift_number)
    AppCompatTextView tvGiftNumber;
    @BindView(R.id.tv_repay_mode)
    AppCompatTextView tvRepayMode;
    private FragmentActivity activity;
    private ViewGroup mViewGroup;  // 根布局
    private LiveViewModel mLiveViewModel;
    /**
     * Payload shown by the dialog; if it is null, the views keep their layout defaults.
     */
    private LiveWishGiftComplete complete;

    public CompleteAnchorWishGiftDialog(FragmentActivity fragment, LiveWishGiftComplete completeWishGift) {
        super(fragment, R.style.Dialog_FullScreen_NoDim);
        this.activity = fragment;
        this.complete = completeWishGift;
        mViewGroup = (ViewGroup) LayoutInflater.from(fragment).inflate(R.layout.complete_anchor_wish_gift_layout, null);
        ButterKnife.bind(this, mViewGroup);
        mLiveViewModel = new ViewModelProvider(activity).get(LiveViewModel.class);
        mViewGroup.findViewById(R.id.layout).setOnClickListener(v -> {
            this.dismiss();
        });
        // Touching outside the window does not close the dialog; only a tap on the layout view
        // does.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        if (complete != null) {
            // With no image URL, a bundled icon is set as the background; otherwise the image is
            // loaded from the URL.
            if (TextUtils.isEmpty(complete.getGiftImg())) {
                ivImg.setBackgroundResource(R.drawable.icon_wish_complete);
            } else {
                ImageLoader.load(FloatingApplication.getInstance(), complete.getGiftImg(), ivImg);
            }
            tvGiftName.setText(complete.getGiftName());
            // The count is shown with a leading star; for example, a count of 3 is displayed as
            // "*3".
            tvGiftNumber.setText("*" + complete.getNum());
            tvRepayMode.setText(complete.getRepay());
        }
    }

    /**
     * Installs the content view, applies the full-width layout and animation, removes the decor
     * padding and shows the dialog. Nothing happens if there is no window.
     */
    public void judgeShow() {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(mViewGroup);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.DialogToastAnimation;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(lp);
            show();
        }
    }
}
