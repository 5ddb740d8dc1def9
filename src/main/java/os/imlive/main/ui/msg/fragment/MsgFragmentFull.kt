/*
 * Adds a skin background image and a one-shot bottom animation to the message tab from
 * MsgFragmentBase. initViews finds the background view and calls the event handler directly with a
 * synthetic SKIN_MODULE_BG event, so the saved background shows at once. Later events of that
 * type, posted through EventBus, run the same handler on the main thread and reload the image from
 * shared preferences.
 */
package os.imlive.main.ui.msg.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.facebook.drawee.view.SimpleDraweeView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.SkinModuleBgEvent
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.kt.getResourceToUri2
import os.imlive.main.kt.startAnimOnceUri

class MsgFragmentFull : MsgFragmentBase() {
    private var imvBg: ImageView? = null

    override fun initViews(view: View) {
        super.initViews(view)
        // Must be assigned before updateModuleBg runs, since that method writes to imvBg.
        imvBg = view.findViewById(R.id.imv_bg)
        updateModuleBg(
            CommonEvent(
                EventType.SKIN_MODULE_BG,
                SkinModuleBgEvent()
            )
        )
        val imvBottom = view.findViewById<SimpleDraweeView>(R.id.imv_bottom)
        imvBottom?.let {
            // Building the resource URI needs a context, and when there is none, null is passed on
            // instead.
            it.startAnimOnceUri(context?.let { ctx -> ctx.getResourceToUri2(R.drawable.img_bg) })
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_message_tab
    }

    companion object {
        fun newInstance(
            fromLive: Boolean,
        ): MsgFragmentFull {
            val arguments = Bundle()
            arguments.putBoolean("fromLive", fromLive)
            val fragment = MsgFragmentFull()
            fragment.arguments = arguments
            return fragment
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun updateModuleBg(skinModuleBgEvent: CommonEvent<SkinModuleBgEvent>) {
        // Events of any other type carried by CommonEvent are ignored.
        if (EventType.SKIN_MODULE_BG == skinModuleBgEvent.type) {
            val activity = activity ?: return
            if (activity.isFinishing) return
            // An empty saved URL hides the view, but the load still runs, with default_bg as its
            // fallback.
            var url = AppConfigSharedPreferences.getAppInfoString(activity, AppConfigSharedPreferences.SP_MESSAGE_BG, "")
            imvBg?.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
            GlideLoader.loadBitmapResized(context, url, imvBg, ScreenUtils.getScreenWidth(), R.drawable.default_bg)
        }
    }
}
