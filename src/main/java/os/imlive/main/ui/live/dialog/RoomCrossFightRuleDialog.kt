/*
 * Shows the cross-room PK rules in a bottom-anchored dialog 523dp tall that holds a transparent
 * WebView. initView configures the WebView and installs a client that keeps navigation inside it.
 * It then loads the rules page URL taken from UrlConfig, and the back icon dismisses the dialog.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.databinding.DialogRoomCrossFightRuleBinding
import os.imlive.main.kt.dp
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.vm.RoomCrossFightVM

/**
 * 跨房PK-规则说明
 */
class RoomCrossFightRuleDialog : BaseDialog2<RoomCrossFightVM, DialogRoomCrossFightRuleBinding>() {
    companion object {
        fun show(context: Context) {
            // An empty arguments bundle is attached because this dialog takes no parameters.
            RoomCrossFightRuleDialog()
                .apply {
                    arguments = Bundle()
                }
                .show(context, RoomCrossFightRuleDialog::class.java.simpleName)
        }
    }

    private lateinit var fragmentActivity: FragmentActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = requireActivity()
    }


    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getImplLayoutId(): Int = R.layout.dialog_room_cross_fight_rule
    override fun getHeight(): Int = 523.dp
    override fun initGravity(): Int = Gravity.BOTTOM
    override fun initView() {
        // Both the view color and the background drawable's alpha are cleared so the dialog's own
        // layout shows behind the page.
        mViewBind.lFWebView.apply {
            setBackgroundColor(Color.TRANSPARENT)
            background?.alpha = 0
            // A wide viewport with overview mode fits the page to the view width, and all zoom
            // options are off so the rules cannot be scaled. JavaScript is enabled and mixed
            // HTTP/HTTPS content follows the WebView's compatibility mode.
            settings?.run {
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                setJavaScriptEnabled(true)   //允许js脚本
                useWideViewPort = true
                loadWithOverviewMode = true
                setSupportZoom(false)
                setBuiltInZoomControls(false)
                setDisplayZoomControls(false)
            }

            webViewClient = RoomCrossFightRuleWebViewClient()
        }

        val url = UrlConfig.getRoomCrossFightRuleHappy()
        LogUtil.logInfo("RoomCrossFightRuleDialog", "url=$url")
        mViewBind.lFWebView.loadUrl(url)
        mViewBind.acivBack.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Returning false from shouldOverrideUrlLoading lets the WebView load every link itself rather
     * than handing it to another app. onPageStarted only delegates to the base class.
     */
    private inner class RoomCrossFightRuleWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }
    }
}
