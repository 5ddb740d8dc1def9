/*
 * Shows a web page in a WebView with an optional title bar and a configurable background. start()
 * packs the URL and appearance options into intent extras. createObserver reads them back into
 * fields and then calls initWebView, which applies them and loads the URL. Links the page follows
 * stay inside the WebView unless they contain a particular marker string, in which case PageRouter
 * handles them.
 */
package os.imlive.main.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.kt.getResColor
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.databinding.ActivityWebviewConventionBinding
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BaseVM

@SuppressLint("SetJavaScriptEnabled")
class WebViewConventionActivity :
    BaseActivity1<BaseVM, ActivityWebviewConventionBinding>() {
    /**
     * These fields mirror the extras from start(). A value of 0 for a colour or resource means the
     * default is used.
     */
    private var url: String? = ""
    private var titleBarShow: Boolean = false
    @ColorInt
    private var bgColorInt: Int = 0
    @DrawableRes
    private var bgDrawableRes: Int = 0
    @DrawableRes
    private var icLeft: Int = 0
    private var title: String? = ""
    @ColorInt
    private var titleColorInt: Int = 0

    companion object {
        /**
         * Each option is stored under an extra key equal to its parameter name, and createObserver
         * reads the same keys.
         */
        fun start(
            context: Context, url: String? = "", titleBarShow: Boolean = false, @ColorInt bgColorInt: Int = 0,
            @DrawableRes bgDrawableRes: Int = 0, @DrawableRes icLeft: Int = 0, title: String? = "",
            @ColorInt titleColorInt: Int = 0,
        ) {
            context.startActivity(Intent(context, WebViewConventionActivity::class.java).apply {
                putExtra("url", url)
                putExtra("titleBarShow", titleBarShow)
                putExtra("bgColorInt", bgColorInt)
                putExtra("bgDrawableRes", bgDrawableRes)
                putExtra("icLeft", icLeft)
                putExtra("title", title)
                putExtra("titleColorInt", titleColorInt)
            })
        }
    }

    /**
     * Setup happens in createObserver instead, after the extras are read.
     */
    override fun initView(savedInstanceState: Bundle?) {
    }

    private fun initWebView() {
        mViewBind.apply {
            // The background uses the drawable resource first, then the colour, then the default
            // dark colour. For example, bgDrawableRes 0 with bgColorInt 0xFFFF0000 paints the
            // background red.
            if (bgDrawableRes != 0) {
                acivBg.setImageResource(bgDrawableRes)
            } else if (bgColorInt != 0){
                acivBg.setBackgroundColor(bgColorInt)
            }else{
                acivBg.setBackgroundColor(getResColor(R.color.color_2B2B2B))
            }
            groupTitleBar.visibility = if (titleBarShow) View.VISIBLE else View.GONE
            // The back icon and title colour also fall back to defaults when passed as 0, and
            // tapping the back icon calls onBackPressed.
            if (titleBarShow) {
                acivLeft.setImageResource(if (icLeft == 0) R.mipmap.ic_left_back_red_32 else icLeft)
                acivLeft.setOnClickListener { onBackPressed() }
                actvTitle.text = title
                actvTitle.setTextColor(if (titleColorInt == 0) getResColor(R.color.color_white) else titleColorInt)
            }
            lfWebView.settings?.apply {
                //设置支持js
                javaScriptEnabled = true
                //将图片调整到合适webView的大小
                useWideViewPort = true
                //设置屏幕大小自适应
                loadWithOverviewMode = true
                //设置是否支持缩放
                setSupportZoom(false)

                //设置是否显示缩放按钮
                builtInZoomControls = false
                displayZoomControls = false

                //混合内容按兼容模式处理
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }

            lfWebView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // The title is not touched once the activity is finishing or destroyed. The
                    // page's own title replaces the one from the extras only when it is non-empty.
                    if (!isFinishing&&!isDestroyed){
                        val title = view?.title.orEmpty()
                        LogUtil.logInfoTagged("WebViewConventionActivity-onPageFinished", "title=${title}")
                        if (!view?.title.isNullOrEmpty()) {
                            actvTitle.text = view?.title
                        }
                    }
                    super.onPageFinished(view, url)
                }

                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    if (!url.isNullOrEmpty()) {
                        if (url.contains("popolive")) {
                            PageRouter.jump(this@WebViewConventionActivity, url)
                        } else {
                            view?.loadUrl(url)
                        }
                    } else {
                        view?.loadUrl("")
                    }
                    return true
                }

            }
            LogUtil.logInfoTagged("WebViewConventionActivity-initWebView", "url=${url}")
            // A null url loads an empty string.
            lfWebView.loadUrl(url ?: "")
        }

    }

    override fun createObserver() {
        super.createObserver()
        // Missing extras keep the current field values as defaults, except url and title, which
        // become null when absent.
        intent?.let {
            url = it.getStringExtra("url")
            titleBarShow = it.getBooleanExtra("titleBarShow", titleBarShow)
            bgColorInt = it.getIntExtra("bgColorInt", bgColorInt)
            bgDrawableRes = it.getIntExtra("bgDrawableRes", bgDrawableRes)
            icLeft = it.getIntExtra("icLeft", icLeft)
            title = it.getStringExtra("title")
            titleColorInt = it.getIntExtra("titleColorInt", titleColorInt)
        }
        // initWebView must run after the fields are read, or it would apply the initial defaults
        // instead of the passed options.
        initWebView()
    }

    /**
     * The style and light arguments are ignored, and the immersive status bar is always applied.
     */
    override fun setStatusBar(style: Int, light: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }
}
