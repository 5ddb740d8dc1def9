/*
 * Shows a centered dialog whose body is a web page of red-packet rules, with the layout, window
 * size and page query all chosen by an integer dialogType taken from the fragment arguments.
 * newInstance stores that type in a Bundle. onCreate captures the host activity, which the lazy
 * rootView needs in order to inflate, so onCreateDialog has to run after onCreate. onCreateDialog
 * builds the window, then wires the close button and loads the page, and every dismissal posts an
 * event on the default EventBus before the base dismiss logic runs.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.model.event.DialogRedPacketResumeEvent
import os.imlive.main.kt.getDp2px
import os.imlive.main.ui.widget.LollipopFixedWebView
import os.imlive.main.ui.widget.dialog.BaseDialog

class RedPacketRuleDialog : BaseDialog() {

    private var fragmentActivity: FragmentActivity? = null

    /**
     * Inflated on first access with fragmentActivity, so nothing may touch it before onCreate sets
     * that field; type 1 picks the rule1 layout and any other value picks the default one.
     */
    private val rootView: View by lazy {
        View.inflate(
            fragmentActivity,
            if (dialogType == 1) R.layout.dia_red_packet_rule1 else R.layout.dia_red_packet_rule,
            null
        )
    }

    private val lfWebView: LollipopFixedWebView? by lazy {
        rootView.findViewById(R.id.lfWebView)
    }

    private val acivClose: AppCompatImageView? by lazy {
        rootView.findViewById(R.id.acivClose)
    }

    /**
     * A missing argument or key gives 0, so only an explicit 1 selects the larger variant.
     */
    private val dialogType by lazy { arguments?.getInt("dialogType") ?: 0 }

    private fun initViewData() {
        acivClose?.setOnClickListener { dismiss() }
        initWebView()
    }

    private fun initWebView() {
        //WebView背景透明
        lfWebView?.setBackgroundColor(Color.TRANSPARENT)
        // Together with the transparent color above, this keeps the page area see-through over the
        // dialog layout.
        lfWebView?.background?.alpha = 0
        lfWebView?.settings?.run {
            javaScriptEnabled = true
            useWideViewPort = true
            // Wide viewport plus overview mode fits the page width to the view, and the zoom lines
            // that follow turn every form of zoom off.
            loadWithOverviewMode = true
            setSupportZoom(false)
            builtInZoomControls = false
            displayZoomControls = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        lfWebView?.webViewClient = object : WebViewClient() {}
        // For example, type 1 appends "?dialogType=1" to the base rule URL, so the page can match
        // the chosen layout.
        val url = UrlConfig.getRedPacketRule() + "?dialogType=$dialogType"
        LogUtil.logInfoTagged("RedPacketRuleDialog", "url=$url")
        lfWebView?.loadUrl(url)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(fragmentActivity!!, R.style.custom_dialog_style)
        dialog.setContentView(rootView)
        // Type 1 gives 340×540 dp and any other type gives 295×501 dp, each converted to pixels.
        val width = if (dialogType == 1) getDp2px(340f).toInt() else getDp2px(295f).toInt()
        val height = if (dialogType == 1) getDp2px(540f).toInt() else getDp2px(501f).toInt()
        dialog.window?.setLayout(width, height)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setDimAmount(0.5f)
        // Runs after setContentView, so the lazy views resolve from the rootView already set as
        // content.
        initViewData()
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Every dismissal that reaches onDismiss posts the event with 0, whichever way the dialog
        // was closed.
        EventBus.getDefault()
            .post(DialogRedPacketResumeEvent(0))
        super.onDismiss(dialog)
    }

    companion object {
        fun newInstance(dialogType: Int): RedPacketRuleDialog {
            val bundle = Bundle()
            bundle.putInt("dialogType", dialogType)

            val fragment = RedPacketRuleDialog()
            fragment.arguments = bundle
            return fragment
        }
    }

}
