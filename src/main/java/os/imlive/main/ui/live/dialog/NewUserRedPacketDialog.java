/*
 * Shows a dialog whose content is inflated once in the constructor. Two views in it dismiss the
 * dialog, and one of them first notifies an optional OnGiftGivingListener. Callers set the
 * listener and then call judgeShow, which attaches the content, sizes the window from the screen
 * width and shows it.
 */
package os.imlive.main.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.Unbinder;

import com.blankj.utilcode.util.ScreenUtils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.util.DensityUtil;

public class NewUserRedPacketDialog extends Dialog {

    private LoadingDialog mDialog;
    private Context context;
    private Window mWindow;
    private View view;
    private Unbinder mUnbinder;

    private OnGiftGivingListener onGiftGivingListener;

    public NewUserRedPacketDialog(@NonNull Context context) {
        super(context, R.style.Theme_Dialog_NO_Background_Fullscreen);
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(R.layout.dialog_new_user_red_packet, null);
        this.view.findViewById(2131298217).setOnClickListener(v -> {
            dismiss();
        });
        // The listener is read at click time, so one set after construction still takes effect.
        // With none set, the click only dismisses.
        this.view.findViewById(2131300108).setOnClickListener(v -> {
            if(onGiftGivingListener != null){
                onGiftGivingListener.clickGiftGiving();
            }
            dismiss();
        });
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public void judgeShow() {
        Window window = getWindow();
        // Without a window nothing is attached and the dialog is not shown.
        if (window == null)
            return;
        window.setContentView(view);
        mWindow = getWindow();
        // Width is the screen width less 25dp, and height is 1.2 times that. For example, on a
        // 1080px screen where 25dp is 75px, the window is 1005 by 1206; the double product is
        // truncated.
        int width =ScreenUtils.getScreenWidth() - DensityUtil.dp2px(25);
        mWindow.setLayout(width, (int) (width * 1.2));
        WindowManager.LayoutParams params = window.getAttributes();
        params.windowAnimations = R.style.ProductFragmentAnim;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
        show();
    }

    public void setOnGiftGivingListener(OnGiftGivingListener onGiftGivingListener) {
        this.onGiftGivingListener = onGiftGivingListener;
    }

    public interface OnGiftGivingListener{
        void clickGiftGiving();
    }
}
