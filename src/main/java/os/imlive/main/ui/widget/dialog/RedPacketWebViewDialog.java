/*
 * Shows a web page inside a dialog fragment. newInstance packs url, name and head into arguments;
 * onCreate reads them and URL-encodes the name. onCreateDialog inflates and configures the
 * WebView, appends name and head to the URL through appendRoomInfo, and loads it. The
 * WebViewClient keeps http links in the view, routes popolive links to PageRouter or closes the
 * dialog, and hands other schemes to the system. onDestroyView destroys the WebView.
 */
package os.imlive.main.ui.widget.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.HttpUrl;

import os.imlive.main.R;
import os.imlive.main.kt.WebExtKt;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.widget.LollipopFixedWebView;

public class RedPacketWebViewDialog extends BaseDialog {
  private LollipopFixedWebView webView;
  private String url;
  private String name;
  private String head;
  private String uuid;
  private FragmentActivity fragmentActivity;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // onCreateDialog and the link handlers use this activity, so onCreate must run first.
    this.fragmentActivity = this.getActivity();
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Missing keys fall back to the given defaults, so name is never null when it is encoded
      // below.
      this.url = bundle.getString("url", "");
      this.head = bundle.getString("head", "");
      this.name = bundle.getString("name", "");
      try {
        // URLEncoder form-encodes the name, so a space becomes "+". head is encoded later with
        // Uri.encode, which writes a space as "%20".
        name = new String(name.getBytes("UTF-8"));
        name = URLEncoder.encode(name, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    View view = View.inflate(fragmentActivity, R.layout.dialog_red_pacekt_web_veiw, null);
    webView = view.findViewById(R.id.webView);
    Dialog mDialog = new Dialog(fragmentActivity, R.style.dialogRedPacket);
    mDialog.setContentView(view);
    mDialog.setCancelable(true);
    mDialog.setCanceledOnTouchOutside(true);
    Window mWindow = mDialog.getWindow();
    mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT);
    initWidget();
    // With name "a b" and head "x y" this gives "&name=a+b&head=x%20y", which is passed to
    // appendRoomInfo together with the page URL.
    String noParamsLink =
        "&name=" + name + "&head=" + Uri.encode(head);
    url = WebExtKt.appendRoomInfo(fragmentActivity, url, noParamsLink);
    webView.loadUrl(url);
    return mDialog;
  }

  private void initWidget() {
    try {
      // Software layering and background color 0 (fully transparent) are set inside a try, so a
      // failure here does not stop the rest of the setup.
      webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
      webView.setBackgroundColor(0);
    } catch (Exception ignored) {
    }
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setSupportZoom(false);
    webSettings.setDisplayZoomControls(false);
    webSettings.setDomStorageEnabled(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webSettings.setLoadWithOverviewMode(true);
    // LOAD_NO_CACHE fetches every page from the network and ignores cached copies.
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView webView, String s) {
      }

      @Override
      public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // the default handling cancels the load; the dialog is closed as well
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        if (RedPacketWebViewDialog.this.webView != null) {
          dismiss();
        }
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("popolive")) {
          HttpUrl httpUrl = HttpUrl.parse(url.replaceAll("popolive", "http"));
          if (httpUrl == null) {
            return true;
          }
          String host = httpUrl.host();
          if ("close".equals(host)) {
            dismiss();
          } else {
            PageRouter.jump(fragmentActivity, url);
            if ("carnival".equals(host)) {
              dismiss();
            }
          }
          return true;
        } else if (url.startsWith("http")) {
          view.loadUrl(url);
        } else {
          // Any other scheme is offered to the system as a VIEW intent. If starting the activity
          // fails, the exception is printed and the link is dropped.
          try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            fragmentActivity.startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        return true;
      }
    });

    webView.setDownloadListener(new MyWebViewDownLoadListener());
  }

  /**
   * 退出后清理资源
   */
  private void destroyDialog() {
    // Called from onDestroyView; the WebView is hidden and destroyed, and any error during
    // teardown is swallowed.
    try {
      if (webView != null) {
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setVisibility(View.GONE);
        webView.destroy();
      }
    } catch (Exception ignored) {
    }
  }

  public static RedPacketWebViewDialog newInstance(String url, String name, String head) {
    RedPacketWebViewDialog dialog = new RedPacketWebViewDialog();
    Bundle bundle = new Bundle();
    bundle.putString("url", url);
    bundle.putString("name", name);
    bundle.putString("head", head);
    dialog.setArguments(bundle);
    return dialog;
  }

  /**
   * Downloads are not handled in the WebView. The URL is passed to whatever activity views it, and
   * failures are ignored.
   */
  public class MyWebViewDownLoadListener implements DownloadListener {
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
      try {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragmentActivity.startActivity(intent);
      } catch (Exception ignored) {
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    destroyDialog();
  }
}
