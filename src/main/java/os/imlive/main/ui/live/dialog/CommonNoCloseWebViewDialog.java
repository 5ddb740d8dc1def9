/*
 * Shows an H5 page in a bottom-anchored dialog that the back key cannot close. The constructor
 * binds the views, registers with EventBus, adds room info to the URL and starts loading at once,
 * with a loading indicator running until progress reaches 95 or a main-frame error shows the
 * WebErrorAgent error page. The page talks to the app through the JsAndroid bridge and through
 * popolive-scheme links, and the app pushes data into the page through FullToFloatWebEvent.
 * judgeShow must be called to put the view into the window and show it. dismiss unregisters from
 * EventBus.
 */
package os.imlive.main.ui.live.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.event.FullToFloatWebEvent;
import os.imlive.main.data.model.event.WebLoadTimeOutEvent;
import os.imlive.main.kt.WebErrorAgent;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.mvvm.app.ext.LoadingWebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.widget.RoundWebView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.PKViewModel;

/**
 * Describe: 返回键不关闭的 h5 弹窗
 */

public class CommonNoCloseWebViewDialog extends Dialog {
  private static final String APP_CACHE_DIRNAME = "/webcache";
  private JsAndroid jsAndroid = null;
  private PKViewModel mPKViewModel;
  private String url;
  private long mPkId;
  private long mTid;
  public static final String TAG = "CommonNoCloseWebViewDialog";
  @BindView(R.id.webView)
  RoundWebView webView;
  @BindView(R.id.empty_ll)
  ConstraintLayout empty_ll;

  private FragmentActivity context;
  public View view;
  private String toast;
  private WebErrorAgent agent;//空页面处理器
  /**
   * When true, progress reaching 95 does not cancel the loading indicator, so it stays up until
   * something else cancels it or the timeout event shows the error page.
   */
  private boolean isH5CallbackMatch = false;
  private String glamourUnit;


  /**
   * This constructor leaves toast null, and that null is what the back key and close_btn pass to
   * showToast.
   */
  public CommonNoCloseWebViewDialog(@NonNull FragmentActivity context, String url) {
    super(context, R.style.handsome_dialog_style);
    view = LayoutInflater.from(context).inflate(R.layout.layout_other_webview_dialog, null);
    this.context = context;
    this.url = url;
    // Binding has to come before initView, which uses webView and empty_ll straight away.
    ButterKnife.bind(this, view);
    initView();
  }

  public CommonNoCloseWebViewDialog(@NonNull FragmentActivity context, String url, String toast) {
    super(context, R.style.handsome_dialog_style);
    view = LayoutInflater.from(context).inflate(R.layout.layout_other_webview_dialog, null);
    this.context = context;
    this.url = url;
    this.toast = toast;
    ButterKnife.bind(this, view);
    initView();
  }


  private void initView() {
    // Matched by the unregister in dismiss; until then the dialog receives the two events handled
    // below.
    EventBus.getDefault().register(this);
    initWidget();
    //处理加载成功，但是h5回调错误问题
    url = WebExtKt.appendRoomInfo(context, url);
    // The retry lambda reads the url field when it runs, so after judgeShow switches pages a retry
    // reloads the new URL.
    agent = new WebErrorAgent(empty_ll, getContext(), () -> {
      LoadingWebExtKt.showLoadingAndStartTimer((AppCompatActivity) context);
      webView.loadUrl(url);
    });
    isH5CallbackMatch = agent.matchH5CallbackPath(url);
    LogUtil.logErrorTagged(TAG, "isH5CallbackMatch = " + isH5CallbackMatch);
    int w = DensityUtil.getScreenWidth();
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
    // Height is screen width divided by 0.65, truncated; for example, 1080 px wide gives 1080 /
    // 0.65 = 1661.5, so the height is 1661.
    layoutParams.height = (int) (float) (w / 0.65);
    layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
    webView.setLayoutParams(layoutParams);
    LoadingWebExtKt.showLoadingAndStartTimer((AppCompatActivity) context);
    webView.loadUrl(url);
  }


  private void initWidget() {
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setBuiltInZoomControls(false);
    settings.setSupportZoom(false); //webView不能缩放
    settings.setDisplayZoomControls(false);
    settings.setDomStorageEnabled(true);
    settings.setUseWideViewPort(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    settings.setLoadWithOverviewMode(true);
    settings.setDatabaseEnabled(true);

    //设置WebView缓存策略
    if (NetworkUtils.isConnected()) {
      //有网络时使用默认缓存策略
      settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    } else {
      //无网路情况，优先从本地缓存获取（没有网络也没有缓存，则一样失败）
      settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    settings.setAllowContentAccess(true);

    //允许 https 页面加载 http 资源
    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

    jsAndroid = new JsAndroid(context);
    // The page reaches the bridge under the global name JsAndroid.
    webView.addJavascriptInterface(jsAndroid, "JsAndroid");

    webView.setWebChromeClient(getWebChromeClient());

    webView.setWebViewClient(new WebViewClient() {

      @Override
      public void onPageFinished(WebView webView, String s) {
        LogUtil.logErrorTagged(TAG, "onPageFinished url = " + s);
      }

      @Override
      public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        LogUtil.logErrorTagged(TAG, "onReceivedError error code = " + i + ", error msg = " + s + ", failing url = " + s1);
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url.startsWith("popolive")) {
          HttpUrl httpUrl = HttpUrl.parse(url.replaceAll("popolive","http"));
          if (httpUrl == null){
            return true;
          }
          if ("close".equals(httpUrl.host())){
            dismiss();
          }else if("clearcache".equals(httpUrl.host())){
            if (webView != null){
              webView.clearCache(true);
              webView.reload();
            }
          }else if("reload".equals(httpUrl.host())){
            if (webView != null){
              webView.reload();
            }
          }else {
            // Any other host goes to PageRouter with the unmodified popolive URL.
            PageRouter.jump(context, url);
          }
          return true;
        }

        // Links that are not http(s), or that lead to a host other than the dialog's own URL, are
        // handed to an outside app with ACTION_VIEW. If no app can handle them, the exception is
        // printed and the link is still consumed.
        if (!url.startsWith("http") || !WebExtKt.isSameHost(url, CommonNoCloseWebViewDialog.this.url)) {
          try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
          }
          return true;
        }

        // Same-host http links load inside this WebView, and the method returns true because it
        // has loaded them itself.
        view.loadUrl(url);
        return true;
      }

      @TargetApi(23)
      @Override
      public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        LogUtil.logErrorTagged(TAG, "onReceivedError error code = " + webResourceError.getErrorCode() + ", error msg = " + webResourceError.getDescription() + ", url = " + webResourceRequest.getUrl().getPath());
        // Only a failure of the main page swaps in the error page; failed sub-resources are just
        // logged.
        if (webResourceRequest.isForMainFrame() && agent != null) {
          LoadingWebExtKt.cancelLoading();
          agent.showErrorPage();
        }
      }
    });

    webView.setDownloadListener(new MyWebViewDownLoadListener());
  }

  /**
   * Downloads are not handled in the WebView; the download URL is opened with ACTION_VIEW, and the
   * failure is logged if no app accepts it.
   */
  public class MyWebViewDownLoadListener implements DownloadListener {

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

      try {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
      } catch (Exception e) {
        LogUtil.logErrorTagged(TAG, "onDownloadStart no activity for url = " + url + ", error = " + e);
      }

    }
  }


  private WebChromeClient getWebChromeClient() {
    return new WebChromeClient() {

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        LogUtil.logErrorTagged(TAG, " newProgress =" + newProgress);
        // 95 counts as loaded here, so the indicator can go away before the page reports 100.
        if (newProgress >= 95) {
          LogUtil.logErrorTagged(TAG, "onProgressChanged url = " + url);
          if (!isH5CallbackMatch) {
            LoadingWebExtKt.cancelLoading();
          }
        }
        super.onProgressChanged(view, newProgress);
      }

      @Override
      public void onPermissionRequest(PermissionRequest request) {
        if (request != null) {
          final String[] resources = request.getResources();
          if (resources != null) {
            for (String resource : resources) {
              // Only protected-media requests are granted, and only that one resource. Any other
              // request falls through to the default handler, which denies it.
              if (PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID.equals(resource)) {
                //权限申请回调
                request.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
                if (jsAndroid != null) {
                  jsAndroid.requestPermission("CAMERA", true);
                  jsAndroid.requestPermission("AUDIO", true);
                  jsAndroid.requestPermission("STORAGE", true);
                }
                // Returning here keeps the default handler from acting on a request that has
                // already been granted.
                return;
              }
            }
          }
        }
        super.onPermissionRequest(request);
      }
    };
  }

  /**
   * Only tears down the WebView and swallows any failure; it neither dismisses the dialog nor
   * unregisters it from EventBus.
   */
  public void destroyDialog() {
    try {
      if (webView != null) {
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setVisibility(View.GONE);
        webView.destroy();
      }
    } catch (Exception e) {

    }
  }

  @Override
  public void dismiss() {
    super.dismiss();
    EventBus.getDefault().unregister(this);
  }

  /**
   * The page is reloaded only if the URL, once room info is added, differs from the current one;
   * showing the same URL again keeps the page already loaded.
   */
  public void judgeShow(String url) {
    String newUrl = WebExtKt.appendRoomInfo(context, url);
    if (!TextUtils.equals(newUrl, this.url)) {
      this.url = newUrl;
      isH5CallbackMatch = agent.matchH5CallbackPath(this.url);
      LoadingWebExtKt.showLoadingAndStartTimer((AppCompatActivity) context);
      webView.loadUrl(this.url);
    }
    Window window = getWindow();
    if (window != null) {
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
      window.setContentView(view);

      getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      // Window fills the screen, sits at the bottom with no dimming behind it, and uses pan mode
      // so the keyboard slides the content up rather than resizing it.
      layoutParams.gravity = Gravity.BOTTOM;
      layoutParams.dimAmount = 0.0f; //黑暗度
      layoutParams.windowAnimations = R.style.blackIsAnimation;
      window.getDecorView().setPadding(0, 0, 0, 0);
      window.setAttributes(layoutParams);
      show();
    }
  }

  @OnClick({R.id.btn_refresh, R.id.btn_close, R.id.close_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_refresh:
        if (agent != null) {
          LogUtil.logErrorTagged(TAG, "load error refresh WebView url = " + url);
          agent.refreshWebView();
        }
        break;
      case R.id.btn_close:
        dismiss();
        break;
      // This button does not close the dialog; like the back key, it only shows the toast.
      case R.id.close_btn:
        FloatingApplication.getInstance().showToast(toast);
        break;
    }
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void fullToFloatData(FullToFloatWebEvent event){
    if (webView == null || event == null || !isShowing()){
      return;
    }
    // 数据作为转义后的 JS 字符串字面量传入
    String methodJs = "javascript:getDataFromApp(" + JSONObject.quote(String.valueOf(event.data)) + ")";
    webView.loadUrl(methodJs);
    Log.d("PageRouter", "getDataFromApp:data=" + event.data+" jsMethodUrl="+methodJs);
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void loadTimeOut(WebLoadTimeOutEvent event) {
    if (agent != null) {
      agent.showErrorPage();
    }
  }

  @Override
  public void onBackPressed() {

    FloatingApplication.getInstance().showToast(toast);

  }


  @Override
  public void onStart() {
    super.onStart();
    if (webView != null) {
      webView.loadUrl("javascript:refreshData&&refreshData()");
    }
  }


}
