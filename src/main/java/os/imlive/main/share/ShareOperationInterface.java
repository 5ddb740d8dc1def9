/*
 * Results of a QQ or WeChat share or login, reported by the share helpers (TencentQq, the WeChat
 * entry activity) to the screen that started it. For shares, msg is the SDK's response or the
 * text to show; type is the share type. Logins report the token data or an error text.
 */
package os.imlive.main.share;

import os.imlive.main.data.model.AuthInfo;

public interface ShareOperationInterface {

    void onShareSuccess(Object msg, int type);

    void onShareError(Object msg, int type);

    void onShareCancel(Object msg, int type);

    void onAuthBackActivity(AuthInfo authInfo, int type);

    void onAuthError(String msg, int type);
}
