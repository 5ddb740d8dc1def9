/*
 * Shows a full-width dialog reporting that a wish gift was completed, filled from one
 * LiveWishGiftComplete payload. The constructor inflates the layout, binds its views, wires the
 * close icon and fills the avatar, gift image and text fields. Nothing appears until judgeShow()
 * is called. That method installs the inflated view as the window content, sizes and animates the
 * window, then shows it.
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

public class AnchorWishGiftCompleteDialog extends Dialog {

    /**
     * Root of the inflated layout. It is created and bound in the constructor but only becomes the
     * window's content in judgeShow().
     */
    private ViewGroup mViewGroup;
    private FragmentActivity activity;
    private LiveViewModel mLiveViewModel;
    private LiveWishGiftComplete complete;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.ivImg)
    AppCompatImageView ivImg;
    @BindView(R.id.tvGiftName)
    AppCompatTextView tvGiftName;
    @BindView(R.id.tvGiftNumber)
    AppCompatTextView tvGiftNumber;
    @BindView(R.id.tvRepayMode)
    AppCompatTextView tvRepayMode;
    @BindView(R.id.tvUserName)
    TextView tvUserName;

    /**
     * Every view is filled here, so a payload that changes later is not reflected. Callers must
     * still call judgeShow() to display the dialog.
     */
    public AnchorWishGiftCompleteDialog(FragmentActivity activity, LiveWishGiftComplete liveWishGiftComplete) {
        super(activity, R.style.AppTheme_FullScreenDialog);
        this.activity = activity;
        this.complete = liveWishGiftComplete;
        mViewGroup = (ViewGroup) LayoutInflater.from(activity)
                .inflate(R.layout.dialog_anchor_wish_gift_complete, null);
        // Binding runs against the inflated root rather than the window, because the window has no
        // content until judgeShow().
        ButterKnife.bind(this, mViewGroup);

        mLiveViewModel = new ViewModelProvider(this.activity).get(LiveViewModel.class);

        mViewGroup.findViewById(R.id.ivClose)
                .setOnClickListener(view -> dismiss());
        // Taps outside the window do not dismiss the dialog; the ivClose listener above does.
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * A null payload leaves every view exactly as it was inflated.
     */
    private void initView() {
        if (complete != null) {
            // A null or empty avatar URL shows default_avatar as the background; otherwise the URL
            // is loaded cropped to a circle.
            if (TextUtils.isEmpty(complete.getHead())) {
                ivHead.setBackgroundResource(R.drawable.default_avatar);
            } else {
                ImageLoader.loadCircle(FloatingApplication.getInstance(), complete.getHead(), ivHead);
            }
            if (TextUtils.isEmpty(complete.getGiftImg())) {
                // The gift image falls back to the same default_avatar drawable when its URL is
                // empty.
                ivImg.setBackgroundResource(R.drawable.default_avatar);
            } else {
                ImageLoader.load(FloatingApplication.getInstance(), complete.getGiftImg(), ivImg);
            }
            tvGiftName.setText(complete.getGiftName());
            // The count is prefixed with an asterisk, so a num of 5 displays as "*5".
            tvGiftNumber.setText("*" + complete.getNum());
            tvRepayMode.setText(complete.getRepay());
            tvUserName.setText(complete.getUserName());
        }
    }

    /**
     * This does nothing if the dialog has no window. Otherwise the window content is set before
     * show(), so the layout and animation apply from the first frame.
     */
    public void judgeShow() {
        Window win = this.getWindow();
        if (win != null) {
            win.setContentView(mViewGroup);
            // Full screen width; the height follows the content.
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = win.getAttributes();
            params.windowAnimations = R.style.DialogRtoL;
            // Zero decor padding lets the content reach the window edges.
            win.getDecorView().setPadding(0, 0, 0, 0);
            win.setAttributes(params);
            show();
        }
    }

}
