/*
 * Shows a floating overlay that hosts a web page driven by FramePopIM messages. The layout is
 * inflated lazily, and init places it in the overlay with margins and a default position that
 * depends on the room type. update() is the entry point: it hides the layer when show is false,
 * and otherwise loads the URL, sets a listener that pushes the message's JSON body into the page,
 * sends clicks to the jump URL and shows the layer. liveFull and liveMini call show and dismiss
 * with false.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

import os.imlive.framework.ext.quoteJsonString
import os.imlive.framework.view.shape.widget.HWebView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.FramePopIM
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.RouterParam
import os.imlive.main.ui.live.dialog.RoomModule
import os.imlive.main.ui.widget.window.isShowing
import os.imlive.main.util.DensityUtil

import per.goweii.anylayer.overlay.OverlayLayer

class FloatWebView(
    val context: Context,
    var roomType: RoomModule = RoomModule.LIVE
) : OverlayLayer(context) {

    /**
     * Inflated with no parent. init passes it to setOverlayView, so it is first built during
     * construction.
     */
    private val rootView by lazy {
        View.inflate(context, R.layout.f_live_float_web, null)
    }

    /**
     * Both are looked up in initFloatView. They stay null if the layout lacks these ids, which is
     * why every use goes through ?.
     */
    private var wv: HWebView? = null
    private var clickView: View? = null


    init {
        initFloatView(rootView)
    }
    /**
     * Example: LIVE yields (-0.63, -2). The first value goes to setDefPercentY and the second to
     * setDefPercentX. Any room type other than LIVE or ULIVE falls back to (-0.75, -2).
     */
    private fun determineLocation(): Pair<Float, Float> {
        return when(roomType){
            RoomModule.LIVE ->{
                Pair(-0.63f, -2f)
            }
            RoomModule.ULIVE -> {
                Pair(-0.6f, -2f)
            }
            else->{
                Pair(-0.75f, -2f)
            }
        }
    }

    private fun initFloatView(view: View) {
        wv = view.findViewById(R.id.wv)
        clickView = view.findViewById(R.id.clickView)
        val (x,y) = determineLocation()
        // Margins are 9dp left and right and 27dp top and bottom, converted to pixels.
        setOverlayView(view)
            .setSnapEdge(0)
            .setLowProfileAlpha(1f)
            .setDefPercentY(x)
            .setDefPercentX(y)
            .setMarginLeft(DensityUtil.dp2px(9))
            .setMarginTop(DensityUtil.dp2px(27))
            .setMarginRight(DensityUtil.dp2px(9))
            .setMarginBottom(DensityUtil.dp2px(27))

    }


    private fun showFloatView() {
        // Guards against showing the layer again when repeated updates arrive while it is already
        // visible.
        if (isShowing()) return
        show()
    }

    fun destroy(){
        dismiss()
    }

    fun liveFull() {
        show(false)
    }

    fun liveMini() {
        dismiss(false)
    }

    /**
     * A null message is ignored. Only show == false hides the layer, so a null show is treated as
     * showing. The listener and click handler are replaced on every call, so they always capture
     * the latest message.
     */
    fun update(im: FramePopIM?) {
        if (im==null) return

        if (im.show==false){
            liveMini()
            return
        }
        // A null url leaves whatever page is already loaded.
        im.url?.run {
            wv?.openUrl(this)
        }
        // The other callbacks do nothing; only onPageFinished acts, pushing this message's
        // jsonBody into the page.
        wv?.mListener = object : HWebView.HWebViewListener {
            override fun onError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {

            }

            override fun onShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>?) {

            }

            // Hands the message's JSON body to the page once it has loaded
            override fun onPageFinished(){
                im.jsonBody?.run {
                    // The body passes through quoteJsonString before it is put into the
                    // refreshData call. A null body skips the call.
                    wv?.callJs("refreshData(${quoteJsonString(this)})")
                }
            }

            override fun onReceivedTitle(title: String?) {
            }
        }
        clickView?.setOnClickListener {
            // Uses the jumpUrl of the message from the most recent update.
            PageRouter.jump(activity as FragmentActivity, RouterParam.builder(im.jumpUrl).build())
        }
        showFloatView()
    }

}
