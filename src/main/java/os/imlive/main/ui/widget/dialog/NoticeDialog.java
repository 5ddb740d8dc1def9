/*
 * Asks the user to turn on notifications. The constructor inflates the layout and greys it when
 * the gray switch is on. It also wires the close button and the open button, which opens the
 * notification settings and then dismisses. judgeShow sizes the background image to fit the screen
 * at a 335:516 ratio, makes the window as wide as that image, and shows it centered with a fade
 * animation.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import os.imlive.main.R;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.GrayManager;
import os.imlive.main.util.NotificationUtils;

public class NoticeDialog extends Dialog {

    private ViewGroup mViewGroup;
    private Activity activity;

    public NoticeDialog(Activity context) {
        super(context, R.style.dip_dialog);
        activity = context;
        LayoutInflater layoutInflater = LayoutInflater
                .from(context);
        mViewGroup = (ViewGroup) layoutInflater.inflate(R.layout.dialog_notice, null);
        //控制灰度
        if (SwitchConfig.Companion.get().getIndexGray() == 1) {
            GrayManager.getInstance().setLayerGrayType(mViewGroup);
        }
        mViewGroup.findViewById(R.id.close_dialog_bt).setOnClickListener(v -> {
            dismiss();
        });
        mViewGroup.findViewById(R.id.open_bt).setOnClickListener(v -> {
            NotificationUtils.gotoNotificationSetting(context);
            dismiss();
        });
        setCanceledOnTouchOutside(true);
    }

    public void judgeShow() {
        Window window = getWindow();
        if (window != null) {
            getWindow().setContentView(mViewGroup);
            //按 335:516 的比例动态设置宽高，超出屏幕时按可用高度缩放
            int itemWidth = 0;
            int itemHeight = 0;
            View imShowIdentify = mViewGroup.findViewById(R.id.bg_iv);
            ViewGroup.LayoutParams viewLayoutParams = imShowIdentify.getLayoutParams();
            // For example, on a 1080 px wide screen where 40 dp is 120 px, itemWidth is 960 and
            // itemHeight is 960 * 516 / 335 = 1478 after integer division.
            itemWidth = DensityUtil.getScreenWidth() - DensityUtil.dp2px2(40);
            itemHeight = itemWidth * 516 / 335;
            int topMargin = DensityUtil.dp2px2(46);
            int WindowHeight = DensityUtil.getScreenHeight() - DensityUtil.dp2px2(20);
            int bottomMargin = DensityUtil.dp2px2(40);
            // Example: with 46 dp = 138 px, 20 dp = 60 px and a 1600 px tall screen, WindowHeight
            // is 1540. Since 1478 + 138 exceeds 1540 - 120, imgHeight becomes 1540 - 138 - 120 =
            // 1282 and the width becomes 1282 * 335 / 516 = 832.
            if (itemHeight + topMargin > WindowHeight - Math.abs(bottomMargin)) {
                int imgHeight = WindowHeight - topMargin - Math.abs(bottomMargin);
                // On screens too short for even the margins, the ratio is dropped and the image
                // gets the full item width and a fixed 100 dp height.
                if (imgHeight>0){
                    viewLayoutParams.height = imgHeight;
                    viewLayoutParams.width = imgHeight * 335 / 516;
                }else {
                    viewLayoutParams.width = itemWidth;
                    viewLayoutParams.height = DensityUtil.dp2px2(100);
                }
            } else {
                viewLayoutParams.width = itemWidth;
                viewLayoutParams.height = itemHeight;
            }
            imShowIdentify.setLayoutParams(viewLayoutParams);
            // The window width follows the image width chosen above, so the dialog is exactly as
            // wide as the image.
            window.setLayout(viewLayoutParams.width,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.windowAnimations = R.style.AnimationBottomFade;
            wl.gravity = Gravity.CENTER;
            window.setAttributes(wl);
            show();
        }
    }
}
