/*
 * Runs QQ login through a Tencent SDK instance and shares links or images to QQ and Qzone. Every
 * SDK callback becomes a call on the ShareOperationInterface passed to the constructor. The
 * constructor creates the SDK instance and reads the localized cancel text, error text and app
 * name once. Each share method builds a Bundle and hands it to the SDK together with the shared
 * `listener`. Login results go through the separate `iUiListener` instead and come back as
 * onAuthBackActivity or onAuthError, always with 4 as the second argument.
 */
package os.imlive.main.share;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

import org.json.JSONObject;

import os.imlive.main.R;
import os.imlive.main.data.model.AuthInfo;

public class TencentQq {
    ShareOperationInterface shareOperationInterface;
    public Activity activity;
    private Tencent mTencent;
    private String shareCancelString;
    private String shareErrorString;
    private String authCancelString;
    private String authFailedString;
    private String appName;

    /**
     * These static accessors return the texts the constructor loaded.
     */
    public static String getShareCancelString(TencentQq tencentQq) {
        return tencentQq.shareCancelString;
    }

    public static String getShareErrorString(TencentQq tencentQq) {
        return tencentQq.shareErrorString;
    }

    public static String getAuthCancelString(TencentQq tencentQq) {
        return tencentQq.authCancelString;
    }

    public static String getAuthFailedString(TencentQq tencentQq) {
        return tencentQq.authFailedString;
    }


    /**
     * Requests all of the comma-separated scopes below in a single login call; the result arrives
     * at iUiListener, not at the share listener.
     */
    private void onClickLogin() {
        mTencent.login(activity,
          "get_user_info,get_simple_userinfo,get_user_profile,get_app_friends,add_share,add_topic,list_album,upload_pic,add_album,set_user_face,get_vip_info,get_vip_rich_info"
            + ",get_intimate_friends_weibo,match_nick_tips_weibo,add_pic_t",
          iUiListener);
    }


    public TencentQq(Activity activity, ShareOperationInterface shareOperationInterface) {
        this.activity = activity;
        this.shareOperationInterface = shareOperationInterface;

        this.mTencent =  Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());

        // Texts are resolved once here, and the listeners later build their messages from these
        // fields.
        Resources resources = activity.getResources();
        this.shareCancelString = resources.getString(R.string.string_share_cancel);
        this.shareErrorString = resources.getString(R.string.share_error);

        this.authCancelString = resources.getString(R.string.auth_cancel);
        this.authFailedString = resources.getString(R.string.auth_failed);
        this.appName=resources.getString(R.string.app_name);

    }

    public Tencent getTencent() {
        return mTencent;
    }

    /**
     * Returns false instead of failing when setTencent has set the instance to null.
     */
    public boolean isSessionValid() {
        if (mTencent != null) {
            return mTencent.isSessionValid();
        } else {
            return false;
        }
    }

    public void setTencent(Tencent tencent) {
        mTencent = tencent;
    }

    public void logout(Context context) {
        mTencent.logout(context);
    }

    /**
     * Shared by all three share methods. Success and cancel are forwarded with 0 as the second
     * argument, errors with 4, and warnings are ignored.
     */
    private IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object object) {

            shareOperationInterface.onShareSuccess(object, 0);
        }

        @Override
        public void onError(UiError uiError) {
            // The text joins the share error string, the SDK message (empty when null) and the
            // code; for example, message "net" with code -6 gives the error text followed by
            // ":net,errorCode:-6".
            shareOperationInterface
                    .onShareError(shareErrorString + ":" + (uiError.errorMessage == null ? "" : uiError.errorMessage) + ",errorCode:" + uiError.errorCode, 4);

        }

        @Override
        public void onCancel() {
            shareOperationInterface.onShareCancel(shareCancelString, 0);
        }

        @Override
        public void onWarning(int code) {

        }

    };

    /**
     * Receives the results of onClickLogin.
     */
    public IUiListener iUiListener = new IUiListener() {
        @Override
        public void onWarning(int code) {

        }

        @Override
        public void onComplete(Object object) {
            JSONObject jsonObject = null;
            AuthInfo authInfo = null;

            // Any failure here, such as a non-JSON object, a missing key or a non-numeric
            // expires_in, is reported through onAuthError and authInfo is not forwarded.
            try {
                jsonObject = (JSONObject) object;
                authInfo = new AuthInfo();
                authInfo.setToken(jsonObject.getString("access_token"));

                authInfo.setOpenid(jsonObject.getString("openid"));
                // Stores an absolute expiry in epoch milliseconds as a string; an expires_in of
                // "7200" seconds read at time T gives T + 7,200,000.
                authInfo.setExpires_in(String.valueOf(System.currentTimeMillis() + Long.parseLong(jsonObject.getString("expires_in")) * 1000));
            } catch (Exception e) {
                shareOperationInterface.onAuthError(authFailedString, 4);
                return;
            }

            shareOperationInterface.onAuthBackActivity(authInfo, 4);
        }

        @Override
        public void onError(UiError uiError) {

            // Failure and cancel both go to onAuthError and differ only in their text.
            shareOperationInterface.onAuthError(authFailedString + ":" + (uiError.errorMessage == null ? "" : uiError.errorMessage) + ",errorCode:" + uiError.errorCode,
                    4);
        }

        @Override
        public void onCancel() {
            shareOperationInterface.onAuthError(authCancelString, 4);
        }
    };

    /**
     * Link share: title, summary, image and target URL pass through unchanged, the app name is
     * added, and req_type is 1.
     */
    public void onClickShareToQQ(String content, String image_url, String shareTitle, String shareLink) {
        final Bundle params = new Bundle();
        params.putString("title", shareTitle);
        // 图片链接，可以是网络图片的url，也可以是本地图片的路径
        params.putString("imageUrl", image_url);
        // 分享消息被点击后的跳转URL
        params.putString("targetUrl", shareLink);
        params.putString("summary", content);
        params.putString("appName", appName);
        params.putInt("req_type", 1);
        mTencent.shareToQQ(activity, params, listener);
    }


    /**
     * Single-image share. cflag is 1 when isInQzone is true and 2 otherwise, and the app name
     * fills both appName and site.
     */
    public void onClickShareToQQImage(String shareImage, boolean isInQzone) {
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", shareImage);
        params.putString("appName", appName);
        params.putInt("req_type", 5);
        params.putInt("cflag", isInQzone ? 1 : 2);
        params.putString("site", appName);
        mTencent.shareToQQ(activity, params, listener);
    }


    public void onClickAddShareImage(String shareTitle, String shareContent, String shareImage, String shareLink) {
        Bundle params = new Bundle();
        // 设置请求type
        params.putInt("req_type", 1);
        // A title over 36 characters is cut to its first 35, so 40 characters become 35 while
        // exactly 36 are kept. The summary is cut the same way, at over 80 to 79.
        params.putString("title", shareTitle.length() > 36 ? shareTitle.substring(0, 35) : shareTitle);
        params.putString("summary", shareContent.length() > 80 ? shareContent.substring(0, 79) : shareContent);
        // 分享消息被点击后的跳转URL
        params.putString("targetUrl", shareLink);
        // The imageUrl key is left out when no image is given; otherwise it carries a one-element
        // list rather than a single string.
        if (!TextUtils.isEmpty(shareImage)) {
            ArrayList<String> imageUrls = new ArrayList<>();
            imageUrls.add(shareImage);
            params.putStringArrayList("imageUrl", imageUrls);
        }
        // The Qzone call runs on a new thread, so this method returns before the SDK is invoked
        // and results reach listener later.
        new Thread(() -> mTencent.shareToQzone(activity, params, listener)).start();
    }


    /**
     * Public entry point for login; it only delegates to onClickLogin.
     */
    public void start() {
        onClickLogin();
    }

}
