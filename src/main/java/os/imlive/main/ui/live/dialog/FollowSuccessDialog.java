/*
 * Shows a dialog with an avatar loaded from a url after a follow. One button reports onOk and
 * another reports onClose, and both then dismiss the dialog. The constructor inflates the layout,
 * wires the buttons and loads the image. judgeShow then attaches the content, sizes one inner view
 * to the screen and shows the window.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.R;
import os.imlive.main.util.DensityUtil;

public class FollowSuccessDialog extends Dialog {

    private ViewGroup mViewGroup;

    private Activity activity;

    private OnFollowOkListener mOnFollowOkListener;

    public FollowSuccessDialog(Activity activity, String url) {
        super(activity, R.style.Dialog_FollowSuccess);
        this.activity = activity;
        mViewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.dialog_follow_success, null);
        // The listener is checked at click time, so it may be set after construction.
        mViewGroup.findViewById(2131297656).setOnClickListener(view -> {
            if (mOnFollowOkListener != null) mOnFollowOkListener.onOk();
            dismiss();
        });
        mViewGroup.findViewById(2131296385).setOnClickListener(view -> {
            if (mOnFollowOkListener != null) mOnFollowOkListener.onClose();
            dismiss();
        });
        CircleImageView image = mViewGroup.findViewById(R.id.image_2);
        GlideLoader.loadCircleAvatar(activity, url, image);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
    }

    public void judgeShow() {
        Window w = getWindow();
        if (w != null) {
            w.setContentView(mViewGroup);
            View videoView = mViewGroup.findViewById(R.id.video_view);
            ViewGroup.LayoutParams videoLP = videoView.getLayoutParams();
            // Width is the screen minus 40 dp. Height keeps a 335:516 ratio with integer division;
            // for example, 1000 px wide gives 1000*516/335 = 1540 px.
            videoLP.width = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(40);
            videoLP.height = videoLP.width * 516 / 335;
            videoView.setLayoutParams(videoLP);

            // The window wraps its content, so the resized inner view sets the dialog's size.
            getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.windowAnimations = R.style.Anim_FollowSuccess;
            w.getDecorView().setPadding(0, 0, 0, 0);
            w.setAttributes(lp);
            show();
        }
    }

    public void setOnFollowOkListener(OnFollowOkListener onFollowOkListener) {
        mOnFollowOkListener = onFollowOkListener;
    }

    public interface OnFollowOkListener {
        void onClose();

        void onOk();
    }
}
