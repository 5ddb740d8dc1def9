/*
 * Shows a privacy and permission notice as a dialog pinned to the bottom of the screen, which the
 * user cannot dismiss by back press or by touching outside. The constructor inflates the layout,
 * fills in the text and wires the buttons and links. showDialogComm then attaches that view to the
 * window and shows it, so callers must use showDialogComm rather than plain show(). The confirm
 * action, the close icon and the disagree button call the caller's listeners. The dialog never
 * dismisses itself, so those listeners are responsible for closing it.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.ui.SplashActivity;
import os.imlive.main.ui.WebViewActivity;

public class AgreementDialog extends Dialog {

    /**
     * Set by the constructor. It stays null if inflation throws, because that exception is
     * swallowed.
     */
    private ViewGroup mViewGroup = null;
    private Context context;

    private String content = "2. 为保障平台安全和运营安全，我们会申请系统权限收集手机号码、IMEI、MAC地址、androidID和应用列表信息\n" +
            "\n" +
            "3. 为了您在我们平台上注册账户、基于所在位置向您推荐直播内容、在您的个人主页显示位置信息、直播互动、音频信息功能相关服务时，将会提供与使用服务相关的个人信息（可能包括联系方式、位置、交易、设备等相关信息）";

    /**
     * Html.fromHtml renders this text, so the font tag colors the embedded policy title.
     */
    private String dec = "更多详细信息，欢迎您点击查看<font color=\"#1874F2\">示例应用用户隐私声明</font>，感谢您的信任！";

    public AgreementDialog(Context context, View.OnClickListener onClickListener, View.OnClickListener cancelListener) {
        super(context, R.style.MyDialog);
        this.context = context;
        // Any failure while inflating or wiring is ignored. The dialog can then end up partly
        // wired, or with no content view.
        try {
            mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.common_agreement_layout, null);
            View ivClose = mViewGroup.findViewById(R.id.iv_close);

            // The close icon and the disagree button share cancelListener, so both must be handled
            // the same way by the caller.
            ivClose.setOnClickListener(cancelListener);

            TextView tvConfirm = mViewGroup.findViewById(R.id.dialog_bt_confirm);
            // The confirm label is replaced only when the dialog is hosted by SplashActivity.
            if (this.context instanceof SplashActivity) {
                tvConfirm.setText(this.context.getString(R.string.label_continue_check));
            }
            tvConfirm.setOnClickListener(onClickListener);

            TextView content = mViewGroup.findViewById(R.id.tv_content);
            TextView decText = mViewGroup.findViewById(R.id.tv_dec);

            // Both links open WebViewActivity through the stored context, with the privacy policy
            // URL or the user agreement URL.
            mViewGroup.findViewById(R.id.tv_secrecy).setOnClickListener(v -> {

                this.context.startActivity(WebViewActivity.newIntent(this.context, UrlConfig.getPrivacyPolicy()));
            });

            mViewGroup.findViewById(R.id.user_protocol).setOnClickListener(v -> {
                this.context.startActivity(WebViewActivity.newIntent(this.context, UrlConfig.getUserAgreement()));
            });

            mViewGroup.findViewById(R.id.tv_disagree).setOnClickListener(cancelListener);
            content.setText(this.content);
            decText.setText(Html.fromHtml(dec));

            // Both flags are false, so the only ways out are the buttons whose listeners the
            // caller supplied.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } catch (Exception ignored) {

        }
    }


    public void showDialogComm() {
        Window window = getWindow();
        if (null != window) {
            window.setContentView(mViewGroup);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.Anim_CooperateRuleWebView;
            // Bottom gravity together with zero decor padding and a MATCH_PARENT width makes the
            // sheet span the full screen width at the bottom.
            layoutParams.gravity = Gravity.BOTTOM;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);
            show();
        }
    }

}
