/*
 * Wraps the captcha and one-tap phone login SDKs used by the login flow. CaptchaConfiguration
 * builds a configuration with the app's captcha ID and the caller's listener, initialises the
 * shared Captcha instance and starts validation before returning it. QuickLoginGetPhone asks the
 * shared QuickLogin instance to prefetch the number. QuickLogineGetToken styles the login page,
 * adds an other-login entry and a close button, then requests a token. Results reach the caller
 * only through the listeners passed in, and quitActivity closes the login page from outside.
 */
package os.imlive.main.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.ClickEventListener;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.nis.quicklogin.utils.LoginUiHelper;

import os.imlive.main.R;
import os.imlive.main.config.AppConfig;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.ui.login.activity.LoginActivity;

public class CaptchaConfigurationUtils {
    /**
     * 网易易盾配置
     *
     * @return 已开始验证的Captcha
     */
    public static Captcha CaptchaConfiguration(Activity activity, CaptchaListener listener) {
        // 设置configuration
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId(AppConfig.YI_DUN_APP_ID)
                .listener(listener)
                .timeout(5000)
                .build(activity);

        // 初始化
        Captcha captcha = Captcha.getInstance().init(configuration);
        // 开始验证
        captcha.validate();
        // The returned instance is already validating; its outcome arrives through the listener
        // given to the builder.
        return captcha;
    }

    /**
     * 网易易盾取号
     */
    public static void QuickLoginGetPhone(Activity activity, QuickLoginPreMobileListener preMobileListener) {
        // Success or failure is delivered to preMobileListener; nothing is returned here.
        QuickLogin.getInstance().prefetchMobileNumber(preMobileListener);
    }

    /**
     * 网易易盾获取Token
     */
    public static void QuickLogineGetToken(Activity activity, QuickLoginTokenListener tokenListener, LoginActivity.OnOtherLoginListener loginListener) {
        // The same shared instance is configured, used for onePass, and captured by the close
        // button, so that button quits the page this call opens.
        QuickLogin quickLogin = QuickLogin.getInstance();

        Drawable drawable = activity.getResources().getDrawable(R.mipmap.logo);

        ImageView imageView = new ImageView(activity);
        imageView.setImageResource(R.mipmap.ic_right);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        // LayoutParams take pixels, so the close icon is 50 by 50 px and its margins are raw
        // pixels, regardless of screen density.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.topMargin = 30;
        params.rightMargin = 50;

        imageView.setLayoutParams(params);

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the layout's own root params are dropped, and params2 below
        // supplies size and placement.
        RelativeLayout mOtherLoginLayout = (RelativeLayout) inflater.inflate(R.layout.item_other_login, null);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // A bottom margin of DensityUtil.dp2px2(115) plus the bottom and horizontal-center rules
        // places the other-login entry near the bottom of the page.
        params2.setMargins(0, 0, 0, DensityUtil.dp2px2(115));
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mOtherLoginLayout.setLayoutParams(params2);
        AppCompatTextView textView = mOtherLoginLayout.findViewById(R.id.tv_other_login);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null loginListener, the text is still clickable but has no effect.
                if (loginListener != null) {
                    loginListener.clickOtherLogin();
                }
            }
        });

        // The config is set before the onePass call at the end, so the page that call opens uses
        // this styling, including the 360 by 407 dialog mode.
        quickLogin.setUnifyUiConfig(new UnifyUiConfig.Builder()
                .setDialogMode(true, 360, 407, 0, 0, true)
                .setBackgroundImage("bg_quick_login")
                .setLogoIconDrawable(drawable)
                .setHideNavigation(false)
                .setNavigationTitle(" ")
                .setNavigationTitleColor(activity.getResources().getColor(R.color.black))
                .setHideNavigationBackIcon(true)
                .setLoginBtnText("确定登录")
                .setLoginBtnBackgroundRes("bg_main_color")
                .setLoginBtnHeight(50)
                .setLoginBtnWidth(323)
                .setLoginBtnTextColor(activity.getResources().getColor(R.color.black))
                .setLoginBtnTextSize(16)
                .setMaskNumberTopYOffset(110)
                .setMaskNumberSize(24)
                .setLoginBtnBottomYOffset(155)
                .setNavigationHeight(30)
                .setSloganColor(activity.getResources().getColor(R.color.color_c_999))
                .setSloganSize(1)
                .setSloganTopYOffset(0)
                .setCheckedImageName("ic_checked_corner_checked")
                .setUnCheckedImageName("ic_checked_corner_unchecked")
                .setPrivacyMarginLeft(26)
                .setPrivacyMarginRight(26)
                .setPrivacyTextMarginLeft(2)
                .setPrivacyBottomYOffset(40)
                .setCheckBoxGravity(Gravity.TOP)
                .setPrivacyTextGravityCenter(true)
                .setPrivacyTextColor(activity.getResources().getColor(R.color.color_c_6b6b6b))
                .setPrivacyProtocolColor(activity.getResources().getColor(R.color.main_color))
                .setPrivacyState(false)
                .setLogoHeight(92)
                .setLogoWidth(92)
                .setPrivacyTextStart(activity.getString(R.string.quick_login_privacy_text_start))
                .setProtocolText(activity.getString(R.string.quick_login_protocol_text))
                .setProtocol2Text(activity.getString(R.string.quick_login_protocol2_text))
                .setProtocolLink(UrlConfig.getUserAgreement())
                .setProtocol2Link(UrlConfig.getPrivacyPolicy())
                .setClickEventListener(new ClickEventListener() {
                    @Override
                    public void onClick(int start, int end) {

                    }
                })
                .addCustomView(
                        mOtherLoginLayout,
                        "relative",
                        0, null)
                .addCustomView(
                        imageView,
                        "close_btn"
                        , 1,
                        new LoginUiHelper.CustomViewListener() {
                            @Override
                            public void onClick(Context context, Activity activity, View view) {
                                // Goes through the shared instance's quitActivity, the same call
                                // the public quitActivity helper makes.
                                quickLogin.quitActivity();
                            }
                        })

                .build(activity.getApplicationContext()));
        // Starts the one-tap flow; the token or error is delivered to tokenListener.
        quickLogin.onePass(tokenListener);
    }

    /**
     * 关闭一键登录
     *
     * @param activity
     */
    public static void quitActivity(Activity activity) {
        // Acts on the shared instance, so it closes whichever one-tap page that instance opened.
        QuickLogin quickLogin = QuickLogin.getInstance();
        quickLogin.quitActivity();
    }


}
