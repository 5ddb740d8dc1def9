/*
 * Handles WeChat callbacks and builds WeChat login and share requests. onCreate sets up the IWXAPI
 * and passes the launching intent to it, and onNewIntent passes later intents, so responses reach
 * onResp. onResp reads the application-wide wechat_login flag to tell a login result from a share
 * result, reports it as a MessageEvent through EventBus.c().l, then finishes. ShareTask and
 * WechatShareTaskImage run off the main thread: they turn a remote or local image into thumbnail
 * bytes with bmpToByteArray and send a SendMessageToWX request. Errors that must reach the UI
 * travel through WxHandler to handleMessageInfoNew.
 */
package os.imlive.miyu.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;

import org.greenrobot.eventbus.EventBus;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.data.model.MessageEvent;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.ui.base.BaseActivity;
import os.imlive.miyu.R;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; wxlogin and both share tasks call it, so none of them may run before
     * onCreate.
     */
    public IWXAPI api;

    @Override
    public int getLayoutID() {
        return R.layout.activity_wxentry;
    }

    /**
     * Minimum value of getWXAppSupportAPI() that ShareTask requires before it sends to the
     * timeline scene.
     */
    public static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;
    /**
     * Side length in pixels of the thumbnail box for web-page and image shares; the mini-program
     * thumbnail uses a fixed 300 instead.
     */
    public static final int THUMB_SIZE = 120;

    @Override
    public void initVariables(Bundle extras) {
    }

    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {

    }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
            api.registerApp("YOUR_WECHAT_APP_ID");
            // The launching intent goes to handleIntent before the login flag is reset on the next
            // line.
            api.handleIntent(getIntent(), this);
            // After this reset, any response handled later on this instance counts as a share
            // unless wxlogin sets the flag again.
            FloatingApplication.getInstance().wechat_login = false;
            // Created on the main thread during onCreate, so messages posted from the tasks'
            // background threads are handled there.
            wxHandler = new WxHandler(this);
        }

        @Override
        public void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            // Replacing the stored intent keeps getIntent() in step with the intent just handed to
            // the API.
            setIntent(intent);
            api.handleIntent(intent, this);
        }

        @Override
        public void onReq(BaseReq req) {

        }

        public void wxlogin() {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "my_login";
            // Set before sendReq so the later onResp takes the login branch; the flag lives on the
            // application, so it survives this activity being started again for the callback.
            FloatingApplication.getInstance().wechat_login = true;
            api.sendReq(req);

        }

    @Override
    public void onResp(BaseResp resp) {
        // Login branch: on ERR_OK the response is cast to SendAuth.Resp and a non-empty code is
        // sent as event code 2 carrying the code. An empty code sends nothing and shows no toast.
        // It returns after finish so the share branch never runs for a login.
        if (FloatingApplication.getInstance().wechat_login) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                    if (!TextUtils.isEmpty(sendResp.code)){
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setMessageEventCode(2);
                        messageEvent.setMessageEventObject(sendResp.code);
                        EventBus.getDefault().post(messageEvent);
                    }
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    FloatingApplication.getInstance().showToast(R.string.wx_login_cancel);
                    break;
                // Every error other than a user cancel, including auth denial, shows the same
                // reject toast.
                default:
                    FloatingApplication.getInstance().showToast(R.string.wx_login_reject);
                    break;
            }
            finish();
            return;
        }

            // Share branch: success sends event code 1 with index 0; cancel, denial and any other
            // code show a toast and call postErrorEvent, so listeners see index 1 for every
            // non-success share.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    String msg = getResources().getString(R.string.result_share_success);
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setMessageEventCode(1);
                    messageEvent.setIndex(0);
                    EventBus.getDefault().post(messageEvent);

                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    msg = getResources().getString(R.string.result_share_canceled);
                    FloatingApplication.getInstance().showToast(msg);
                    postErrorEvent();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    msg = getResources().getString(R.string.result_share_reject);
                    FloatingApplication.getInstance().showToast(msg);
                    postErrorEvent();
                    break;
                default:
                    msg = getResources().getString(os.imlive.main.R.string.wx_entry_msg);
                    FloatingApplication.getInstance().showToast(msg);
                    postErrorEvent();
                    break;
            }
            finish();

    }

    /**
     * Counterpart of the success event in onResp: same event code 1, but index 1 marks failure.
     */
    public final void postErrorEvent() {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setMessageEventCode(1);
        messageEvent.setIndex(1);
        EventBus.getDefault().post(messageEvent);

    }

    /**
     * Appends the current millisecond count to the type, e.g. "img" at 1234 ms gives "img1234"; a
     * null type gives just "1234". Two calls in the same millisecond give the same string.
     */
    public final String makeTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Runs with exactly one non-null Boolean argument: true sends to the timeline, false to a chat
     * session.
     */
    public class ShareTask extends AsyncTask<Boolean, Void, Void> {

        public String url;
        public String title;
        public String description;
        public String imageUrl;
        public boolean miniProgram;
        public boolean localImage;
        public long lid;

        public ShareTask(String title, String url, String description, String imageUrl, boolean miniProgram, long lid, boolean localImage) {
            this.title = title;
            this.url = url;
            this.description = description;
            this.imageUrl = imageUrl;
            this.miniProgram = miniProgram;
            this.lid = lid;
            this.localImage = localImage;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Boolean... params) {
            // Checked first; the what-300 message makes the handler show the toast and finish the
            // activity on the main thread.
            if (!api.isWXAppInstalled()) {
                Message message = new Message();
                message.what = 300;
                message.obj = getResources().getString(R.string.please_install);
                wxHandler.sendMessage(message);
                return null;
            }

            boolean isTimelineCb = params[0];

            // A timeline share stops here when the installed WeChat reports a supported API below
            // the constant.
            if (isTimelineCb && api.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION) {
                Message message = new Message();
                message.what = 300;
                message.obj = getResources().getString(R.string.not_support_version);
                wxHandler.sendMessage(message);
                return null;
            }

            WXMediaMessage msg;

            // A mini-program card is built only for a chat share; with miniProgram set but a
            // timeline target, it falls back to a web page.
            if (miniProgram && !isTimelineCb) {
                WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
                wxMiniProgramObject.webpageUrl = url;
                // 正式版:0，测试版:1，体验版:2
                wxMiniProgramObject.miniprogramType = 0;
                wxMiniProgramObject.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
                // The lid value goes into the page query, e.g. lid 42 gives
                // "pages/index/index?lid=42".
                wxMiniProgramObject.path = "pages/index/index?lid=" + lid;//小程序页面路径；
                msg = new WXMediaMessage(wxMiniProgramObject);
                msg.title = title;
                msg.description = description;

            } else {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                msg = new WXMediaMessage(webpage);
                if (isTimelineCb) {
                    // For the timeline the description fills both title and description, so the
                    // title argument is ignored there.
                    msg.title = msg.description = description;
                } else {
                    msg.title = title;
                    msg.description = description;
                }
            }

            // With a null imageUrl no thumbData is set and the share is still sent.
            if (imageUrl != null) {
                if (miniProgram && !isTimelineCb) {
                    try {
                        URL aURL = new URL(imageUrl);
                        Bitmap bmp = decodeUrl(aURL);
                        // Scaled to a fixed 300 by 300 whatever the aspect ratio; any failure is
                        // swallowed and the card goes out without a thumbnail.
                        Bitmap thumbBmp = scaleThumb(bmp, 300, 300);
                        msg.thumbData = bmpToByteArray(thumbBmp, true, imageUrl);
                    } catch (Exception e) {
                        // 没有缩略图也继续分享
                    }
                } else {
                    try {
                        if (!localImage) {
                            // This local URL shadows the task's url field inside this block only.
                            URL url = new URL(imageUrl);
                            Bitmap bmp = decodeUrl(url);
                            Bitmap thumbBmp = scaleThumb(bmp, THUMB_SIZE, THUMB_SIZE);
                            msg.thumbData = bmpToByteArray(thumbBmp, true, imageUrl); // 压缩thumbBmp，并返回压缩后的字节数据
                        } else {
                            File file = new File(imageUrl);
                            if (file.exists()) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inPreferredConfig = Bitmap.Config.RGB_565;
                                //根据图片大小设置压缩比例
                                if (file.length() < 10 * 320) {
                                    // 10 * 320 is 3200 bytes: a 3000-byte file decodes at full
                                    // size, and a 5000-byte file at half width and half height.
                                    options.inSampleSize = 1;
                                } else {
                                    options.inSampleSize = 2;
                                }
                                Bitmap bmp = BitmapFactory.decodeFile(imageUrl, options);
                                int width = bmp.getWidth();
                                int height = bmp.getHeight();
                                int tempWidth = THUMB_SIZE;
                                int tempHeight = THUMB_SIZE;
                                // Fits the image into the 120-pixel box keeping its ratio: 800x400
                                // gives a height of 120*400/800 = 60, so 120x60; 400x800 gives
                                // 60x120; a square stays 120x120.
                                if (width > height) {
                                    tempHeight = (tempHeight * height) / width;
                                } else if (width == height) {

                                } else {
                                    tempWidth = (tempWidth * width) / height;
                                }
                                Bitmap thumbBmp = scaleThumb(bmp, tempWidth, tempHeight);
                                msg.thumbData = bmpToByteArray(thumbBmp, true, imageUrl); // 压缩thumbBmp，并返回压缩后的字节数据
                            }
                        }
                    } catch (Exception e) {
                        // A missing local file and any decode error both leave thumbData unset,
                        // and the request below is still sent.
                        LogUtil.logErrorTagged("Share", e.getMessage());
                        e.printStackTrace();
                    }
                }
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            if (miniProgram && !isTimelineCb) {
                // The prefix matches the message type chosen above.
                req.transaction = makeTransaction("miniProgram");
            } else {
                req.transaction = makeTransaction("webpage");
            }
            req.message = msg;

            req.scene = isTimelineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

    }

    public WxHandler wxHandler;
    /**
     * Holds the activity only weakly, so queued messages do not keep a destroyed activity alive;
     * messages are dropped once it is gone or finishing.
     */
    public static class WxHandler extends Handler {

        public WeakReference activityRef;

        public WxHandler(WXEntryActivity activity) {
            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WXEntryActivity mainActivity = (WXEntryActivity) activityRef.get();
            if (mainActivity != null && !mainActivity.isFinishing()) {
                mainActivity.handleMessageInfoNew(msg);
            }
        }
    }

    /**
     * Only what 300 is acted on: it shows msg.obj as a toast and finishes the activity; other
     * codes are ignored.
     */
    public void handleMessageInfoNew( Message msg) {
        switch (msg.what) {
            case 300:
                FloatingApplication.getInstance().showToast(String.valueOf(msg.obj));
                finish();
                break;


        }
    }



    /**
     * Chooses the format from the path's ending: "a.png" gives PNG, while "a.PNG" or "a.jpg" gives
     * JPEG, both at quality 100. With needRecycle true the bitmap is recycled, so callers must not
     * touch it afterwards. The bytes are copied out before the stream is closed.
     */
    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle, String url) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        if (url.endsWith("png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        } else {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        }

        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /** Scales bmp for a thumbnail and recycles bmp, unless it was already that size and came back as is. */
    private static Bitmap scaleThumb(Bitmap bmp, int width, int height) {
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, width, height, true);
        if (thumbBmp != bmp) {
            bmp.recycle();
        }
        return thumbBmp;
    }

    private static Bitmap decodeUrl(URL url) throws IOException {
        InputStream in = url.openStream();
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    /* 纯大图 */
    public class WechatShareTaskImage extends AsyncTask<Boolean, Void, String> {

        /**
         * A local file path when localFile is true, otherwise a URL that is downloaded.
         */
        public String imagePath ;

        public boolean localFile;

        public WechatShareTaskImage(String imagePath,boolean localFile) {
            this.imagePath = imagePath;
            this.localFile = localFile;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns a failure message, or null once a request has been sent; it takes the same
         * single Boolean timeline argument as ShareTask.
         */
        @Override
        public String doInBackground(Boolean... params) {
            Boolean to_timeline = params[0];
            int type = to_timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            if (localFile){
                WXImageObject imageObject;
                imageObject = new WXImageObject();
                // A local image is shared by path; the thumbnail below is decoded again from the
                // same file.
                imageObject.setImagePath(imagePath);
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                try {
                    File file = new File(imagePath);
                    if (!file.exists()) {
                        // A missing file returns before any request is built or sent.
                        return "图片路径不存在";
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    //根据图片大小设置压缩比例
                    if (file.length() < 10 * 320) {
                        options.inSampleSize = 1;
                    } else {
                        options.inSampleSize = 2;
                    }
                    Bitmap bmp = BitmapFactory.decodeFile(imagePath, options);
                    int width = bmp.getWidth();
                    int height = bmp.getHeight();
                    int tempWidth = THUMB_SIZE;
                    int tempHeight = THUMB_SIZE;
                    //根据图片宽高比设置显示大小
                    if (width > height) {
                        // Same ratio fit as in ShareTask, e.g. 1000x250 gives a height of
                        // 120*250/1000 = 30, so 120x30.
                        tempHeight = (tempHeight * height) / width;
                    } else if (width == height) {

                    } else {
                        tempWidth = (tempWidth * width) / height;
                    }
                    Bitmap thumbBmp = scaleThumb(bmp, tempWidth, tempHeight);
                    msg.thumbData = bmpToByteArray(thumbBmp, true, imagePath); // 压缩thumbBmp，并返回压缩后的字节数据
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = makeTransaction("img");
                    req.message = msg;
                    req.scene = type;
                    api.sendReq(req);
                }catch (Exception e){
                    return "分享失败--图片处理出错";
                }
            }else {
                try {
                    WXImageObject imageObject;
                    imageObject = new WXImageObject();
                    URL url = new URL(imagePath);
                    Bitmap bmp=decodeUrl(url);
                    // The downloaded bitmap is saved to storage so the image object can point at a
                    // local file; if saving returns null, the URL string itself is used as the
                    // path.
                    File file = ResourceLoader.saveBitmapToSdCard(bmp);
                    if (file!=null){
                        imageObject.imagePath = file.getAbsolutePath();
                    }else {
                        imageObject.imagePath = imagePath;
                    }
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = imageObject;
                    // Unlike the local branch, this thumbnail is stretched to 120x120 whatever the
                    // aspect ratio.
                    Bitmap thumbBmp = scaleThumb(bmp, THUMB_SIZE, THUMB_SIZE);
                    msg.thumbData = bmpToByteArray(thumbBmp, true, imagePath); // 压缩thumbBmp，并返回压缩后的字节数据
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = makeTransaction("img");
                    req.message = msg;
                    req.scene = type;
                    api.sendReq(req);
                }catch (Exception e){
                    // Adds the exception message to the failure text when one exists, otherwise
                    // returns the bare prefix.
                    return  "分享失败"+(e.getMessage() != null ? e.getMessage() : "")  ;
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(String response) {
            super.onPostExecute(response);
        }

    }
}
