/*
 * Shows the result of an opened blind box: the gift image, the gift name and a value, with a
 * receive button that logs the click and closes the dialog. The constructor inflates and fills the
 * layout. judgeShow then places it in a full-width, wrap-height window and shows it. The result
 * may be null, in which case the views are left unfilled.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.im.payload.live.LiveBlindBoxResult;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.MobAgent;

public class UserOpenBlindBoxDialog extends Dialog {

    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private final ViewGroup mViewGroup;
    private final LiveBlindBoxResult blindBoxResult;

    public UserOpenBlindBoxDialog(Activity activity, LiveBlindBoxResult blindBoxResult) {
        super(activity, R.style.dialog);
        this.blindBoxResult = blindBoxResult;
        // Inflated with no parent from the dialog's own context. It becomes the window content
        // only in judgeShow.
        mViewGroup = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.send_blind_box_get_result, null);
        // Must run before initView, because it fills ivImg, tvGiftName and tvTime.
        ButterKnife.bind(this, mViewGroup);

        mViewGroup.findViewById(R.id.tv_receive)
                .setOnClickListener(v -> {
                    MobAgent.pushClickBlindBoxGet(getContext());
                    dismiss();
                });
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        if (blindBoxResult != null) {
            // A null or empty gift URL gives the image a transparent background instead of
            // starting a load.
            if (TextUtils.isEmpty(blindBoxResult.getGiftUrl())) {
                ivImg.setBackgroundColor(getContext().getResources().getColor(R.color.colorTransparent));
            } else {
                ImageLoader.load(FloatingApplication.getInstance(), blindBoxResult.getGiftUrl(), ivImg);
            }
            tvGiftName.setText(blindBoxResult.getGiftName());
            // The value is shown as given; it is not formatted as a time.
            tvTime.setText(blindBoxResult.getValue());
        }
    }

    public void judgeShow() {
        Window window = getWindow();
        // Without a window the dialog is never shown.
        if (window != null) {
            window.setContentView(mViewGroup);
            getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams windowLayoutParams = window.getAttributes();


            windowLayoutParams.windowAnimations = R.style.styleAlpha;
            // 还能设置Window的透明度、是否变暗、是否全屏等
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(windowLayoutParams);
            this.show();
        }
    }
}
