/*
 * Starts Alipay and WeChat payments. aliPayData stores the listener in static fields and runs the
 * blocking Alipay call on a new thread. The result map is then posted to a static Handler, which
 * turns the status into toasts and onPaySuccess or onPayError callbacks. weiChatPayData only
 * builds and sends the request, and its result arrives elsewhere. Only one Alipay payment can be
 * tracked at a time, because a second call replaces the stored listener.
 */
package os.imlive.main.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import os.imlive.main.FloatingApplication;
import os.imlive.main.data.model.PayResult;
import os.imlive.main.data.model.WeChatPayBean;

public class PayUtils {

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Holds the activity of the pending Alipay call; it is cleared once that call's result has
     * been handled.
     */
    @SuppressLint("StaticFieldLeak")
    private static Activity mActivity;
    /**
     * This static listener is replaced by each aliPayData call and is not cleared after a result,
     * so it keeps the listener from the last call.
     */
    private static OnPaySuccessListener mOnPaySuccessListener;

    /**
     * The no-argument Handler binds to the looper of the thread that first initializes this class,
     * so PayUtils must first be used on the main thread for toasts and callbacks to run there.
     */
    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (getOnPaySuccessListener() != null) {
                            getOnPaySuccessListener().onPaySuccess();
                        }
                    } else {
                        // "6001"表示用户取消支付
                        if ("6001".equals(resultStatus)) {
                            FloatingApplication.getInstance().showToast("您取消了支付");
                            if (getOnPaySuccessListener() != null)
                                getOnPaySuccessListener().onPayError();
                        } else {
                            FloatingApplication.getInstance().showToast("支付失败");
                            if (getOnPaySuccessListener() != null) {
                                getOnPaySuccessListener().onPayError();
                            }
                        }
                    }
                    // Runs after every result, success or failure, so no activity stays referenced
                    // once a payment has finished.
                    setActivity(null);
                    break;
                }
                default:
                    break;
            }
        };
    };

    public static Handler getHandler() {
        return mHandler;
    }

    public static void aliPayData(Activity activity, String orderInfo, OnPaySuccessListener onPaySuccessListener) {
        mActivity = activity;
        mOnPaySuccessListener = onPaySuccessListener;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The PayTask is built from the lambda parameter, not from mActivity, so a later
                // call cannot swap the activity of a payment already running.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                getHandler().sendMessage(msg);
            }
        };
        // 在子线程中发起支付，结果通过Handler回到主线程
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static OnPaySuccessListener getOnPaySuccessListener() {
        return mOnPaySuccessListener;
    }

    public static void setActivity(Activity activity) {
        PayUtils.mActivity = activity;
    }

    public static void weiChatPayData(IWXAPI iwxapi, WeChatPayBean weChatPayBean) {
        PayReq request = new PayReq();
        request.appId = weChatPayBean.getAppid();
        request.partnerId = weChatPayBean.getPartnerid();
        request.prepayId = weChatPayBean.getPrepayid();
        // Fixed package value that the WeChat SDK expects for app payments; the other fields must
        // match the server-signed order in the bean.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = weChatPayBean.getNoncestr();
        request.timeStamp = weChatPayBean.getTimestamp();
        request.sign = weChatPayBean.getSign();
        // The app is registered again before each request, so sendReq works even if nothing
        // registered the IWXAPI earlier.
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        iwxapi.sendReq(request);
    }


    /**
     * onPaySuccess fires only for the success status; cancellation and every other status both
     * call onPayError after showing their own toast.
     */
    public interface OnPaySuccessListener {

        void onPaySuccess();

        void onPayError();
    }
}
