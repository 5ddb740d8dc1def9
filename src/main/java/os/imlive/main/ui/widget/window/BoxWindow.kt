/*
 * Turns a JSON payload into a LiveBlindBox and shows it in a UserObtainBlindBoxDialog as one step
 * of a window chain. Binding and advancing go through WindowHelper. The shared isShowing flag is
 * true while the dialog is up, and dismissing the dialog clears it and moves the chain on.
 */
package os.imlive.main.ui.widget.window

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import os.imlive.main.data.im.payload.live.LiveBlindBox
import os.imlive.main.data.im.payload.live.LiveBoxParam
import os.imlive.main.data.model.WindowInfo
import os.imlive.main.kt.notNull
import os.imlive.main.ui.live.dialog.UserObtainBlindBoxDialog

/**
 * 描述：盲盒弹窗
 */
class BoxWindow : IWindow<WindowInfo> {


    override var chain: IChain<WindowInfo>? = null
    override var context: AppCompatActivity? = null

    /**
     * 规定窗口类型 必须是全局唯一
     */
    override fun getType(): String = "BOX"

    override fun initChain(chain: IChain<WindowInfo>, context: AppCompatActivity) {
        WindowHelper.initWindow(this, chain, context);
    }

    override fun showNext() {
        WindowHelper.advanceChain(this)
    }
    /**
     * 外部传入数据 所需要处理的逻辑 子类去实现
     */
    override fun start(data: String) {
        // Empty data advances the chain at once, so the windows after this one still get their
        // turn. The same happens through notNull's fallback block when parsing yields nothing. A
        // malformed string makes Gson throw out of start.
        if (data.isNotEmpty()) {
            val type = object : TypeToken<LiveBoxParam>() {}.type
            Gson().fromJson<LiveBoxParam>(data, type).notNull({
                val box = LiveBlindBox()
                box.text = it.text
                box.joinId = it.joinId
                // Field names differ between the two types: anchorUuid fills anchorId and
                // anchorName fills anthorName.
                box.anchorId = it.anchorUuid
                box.url = it.url
                box.anthorName = it.anchorName
                box.anchorUrl = it.anchorUrl

                val dialog = UserObtainBlindBoxDialog(context, box)
                dialog.setOnDismissListener {
                    isShowing = false
                    showNext()
                }
                dialog.judgeShow()
                isShowing = true
            }, {
                showNext()
            })
        } else {
            showNext()
        }
    }
}
