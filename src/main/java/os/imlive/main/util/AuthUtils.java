/*
 * Shows confirmation dialogs that send the user to bind a phone number or to complete real-name
 * verification, through a lazily created single instance.
 */
package os.imlive.main.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.ui.me.setting.activity.BindPhoneActivity;
import os.imlive.main.ui.me.setting.activity.RealNameActivity;
import os.imlive.main.ui.widget.dialog.CommDialog;

/**
 * 实名认证，绑定手机号工具类
 */
public class AuthUtils {
    private static AuthUtils instance;

    private AuthUtils() {

    }

    public static AuthUtils getInstance() {
        // Created on the first call and reused afterwards; the class holds no other state, so the
        // instance just gives callers a shared entry point.
        if (instance == null) {
            instance = new AuthUtils();
        }
        return instance;
    }

    public void showAuthPhone(Context context, String msg) {
        String phone = UserInfoSharedPreferences.getAppInfoString(context, UserInfoSharedPreferences.PHONE, "");
        // The prompt appears only when the stored phone is an empty string; if a phone is stored,
        // the method does nothing.
        if (phone.equals("")) {
            CommDialog commDialog = new CommDialog(context);
            commDialog.showDialogComm(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is dismissed before navigation, so it is gone when the user comes
                    // back from the binding page.
                    commDialog.dismiss();
                    Intent intent = new Intent(context, BindPhoneActivity.class);
                    context.startActivity(intent);
                }
            }, msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    commDialog.dismiss();
                }
            }, "取消", "绑定手机号", "绑定手机号");
        }
    }


    /**
     * Unlike showAuthPhone, no stored state is checked: the dialog always appears, and its first
     * click listener opens RealNameActivity.
     */
    public void showAuthRealName(Context context, String msg) {
        CommDialog commDialog = new CommDialog(context);
        commDialog.showDialogComm(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commDialog.dismiss();
                Intent intent = new Intent(context, RealNameActivity.class);
                context.startActivity(intent);
            }
        }, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commDialog.dismiss();
            }
        }, "取消", "实名认证", "实名认证");
    }
}
