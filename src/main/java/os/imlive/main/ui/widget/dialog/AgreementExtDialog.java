/*
 * Shows a shorter follow-up privacy notice in a bottom-anchored dialog that the user cannot
 * cancel. It uses the same pattern as the other agreement dialog: the constructor inflates and
 * wires the layout, and showDialogComm attaches it and shows it. The confirm button and the close
 * icon call the caller's listeners. The description text opens the privacy policy page.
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
import os.imlive.main.ui.WebViewActivity;

public class AgreementExtDialog extends Dialog {

    /**
     * Stays null if the constructor's inflation throws. In that case showDialogComm would set a
     * null content view.
     */
    private ViewGroup mViewGroup = null;
    private Context context;

    private String content ="1.尊敬的用户，您的信息仅用于为您提供服务,示例应用会坚决保障您的隐私信息安全，具体细节也可以查看协议详情。\n\n" +
            " 2.如果您仍不同意本隐私协议，很遗憾我们将无法继续为您提供服务。";

    private String dec ="您可以阅读完整版<font color=\"#1874F2\">用户隐私声明</font>";

    public AgreementExtDialog(Context context, View.OnClickListener onClickListener, View.OnClickListener cancelListener) {
        super(context, R.style.MyDialog);
        this.context = context;

        // Exceptions during setup are ignored, so missing views leave the dialog partly wired.
        try {
            mViewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.common_privacy_policy_layout, null);
            View ivClose = mViewGroup.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(cancelListener);

            View tvConfirm = mViewGroup.findViewById(R.id.dialog_bt_confirm);
            tvConfirm.setOnClickListener(onClickListener);

            TextView content = mViewGroup.findViewById(R.id.tv_content);
            TextView decText = mViewGroup.findViewById(R.id.tv_dec);


            // The whole description view responds to clicks, not only the colored span, and opens
            // the privacy policy in WebViewActivity.
            decText.setOnClickListener(v -> {
               this.context.startActivity(WebViewActivity.newIntent(this.context, UrlConfig.getPrivacyPolicy()));
            });

            content.setText(this.content);

            decText.setText(Html.fromHtml(dec));

            // With both flags false, the dialog closes only when a listener supplied by the caller
            // closes it.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }catch (Exception ignored){

        }
    }


    public void showDialogComm() {
        Window window = getWindow();
        if (null != window) {
            // The content view is attached here and not in the constructor, so calling show()
            // directly would display an empty dialog.
            window.setContentView(mViewGroup);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.Anim_CooperateRuleWebView;
            layoutParams.gravity = Gravity.BOTTOM;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(layoutParams);
            show();
        }
    }

}
