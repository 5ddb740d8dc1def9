/*
 * Shows a centered card dialog whose three buttons all report through one close callback and then
 * dismiss it. Only tv_look reports true and also opens YouthModeMainActivity. Nothing is displayed
 * until judgeShow sizes the card, attaches the view and shows the window.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import os.imlive.main.R;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.ui.me.setting.activity.YouthModeMainActivity;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GrayManager;

public class YouthModeDialog extends Dialog {
    private View view;
    /**
     * Optional: each button checks it for null, so the dialog works without a listener.
     */
    private OnClickViewListener mOnClickViewListener;

    public YouthModeDialog(@NonNull Context context) {
        super(context, R.style.toast_dialog_style);
        view = LayoutInflater.from(context).inflate(R.layout.dialog_youth_mode, null);
        view.findViewById(R.id.tv_look).setOnClickListener(v -> {
            if (mOnClickViewListener != null) {
                mOnClickViewListener.onClose(true);
            }
            dismiss();
            context.startActivity(new Intent(context, YouthModeMainActivity.class));
        });
        view.findViewById(R.id.tv_know).setOnClickListener(v -> {
            if (mOnClickViewListener != null) {
                mOnClickViewListener.onClose(false);
            }
            dismiss();
        });
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (mOnClickViewListener != null) {
                mOnClickViewListener.onClose(false);
            }
            dismiss();
        });
        // A gray-mode switch value of 1 turns the decor view gray before anything is shown.
        if (SwitchConfig.Companion.get().getIndexGray() == 1) {
            GrayManager.getInstance().setLayerGrayType(getWindow().getDecorView());
        }
    }

    /**
     * Does nothing when the dialog has no window, so callers should use this instead of show.
     */
    public void judgeShow() {
        Window window = getWindow();
        if (window != null) {
            window.setContentView(view);
            View ivCard = view.findViewById(R.id.iv_card);
            ViewGroup.LayoutParams layoutParams = ivCard.getLayoutParams();
            int widthDef = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(40);//水平方向的内边距
            // Keeps the card at a 335:516 width-to-height ratio; a 670 px width gives 516 * 670 /
            // 335 = 1032 px.
            int endHeightDef = 516 * widthDef / 335;//默认高度
            int maxHeight = DensityUtil.getScreenHeight();
            int toastHeight = DensityUtil.dp2px2(46);//半透明上边距
            int endTop = DensityUtil.dp2px2(40);//底边距
            int bottomScale = DensityUtil.dp2px2(20);//底部的安全空间
            // Shrinks the card when its default height plus the top margin does not fit above the
            // bottom margins.
            if (endHeightDef + toastHeight > maxHeight - bottomScale - Math.abs(endTop)) { //需要压缩图片
                // Height takes all space left after the three margins and width keeps the ratio,
                // e.g. 1032 px gives 1032 * 335 / 516 = 670 px.
                int scaleHeight = maxHeight - toastHeight - Math.abs(endTop) - bottomScale;
                if (scaleHeight > 0) {
                    layoutParams.height = scaleHeight;
                    layoutParams.width = scaleHeight * 335 / 516;
                } else {
                    layoutParams.width = widthDef;
                    layoutParams.height = DensityUtil.dp2px2(100);
                }
            } else {
                layoutParams.width = widthDef;
                layoutParams.height = endHeightDef;
            }
            ivCard.setLayoutParams(layoutParams);
            // The window takes the card width so the card fills it horizontally, while its height
            // wraps the content.
            window.setLayout(layoutParams.width, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.windowAnimations = R.style.toast_dialog_anim;
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
            this.show();
        }
    }

    public void setOnClickViewListener(OnClickViewListener onClickViewListener) {
        this.mOnClickViewListener = onClickViewListener;
    }

    public interface OnClickViewListener {
        void onClose(boolean isEnter);
    }
}
