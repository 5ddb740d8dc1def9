/*
 * Shows a fan-club tip line taken from the LiveViewModel fans list. The first tip appears inline.
 * When there is more than one tip, tapping the view toggles a popup that lists them all. The
 * placeholder 【开播标题】 in each tip is replaced with name through updateList, which rebuilds the
 * popup each time. The hosting context must be both a ViewModelStoreOwner and a LifecycleOwner
 * because of the casts. The observer is registered during construction.
 */
package os.imlive.main.ui.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import os.imlive.main.R
import os.imlive.main.data.model.FansListInfo
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.LiveViewModel

/**
 * @description: 粉丝团 提示消息
 */
@Suppress("unused")
class FansTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val tvFansTip: TextView? by lazy { findViewById(R.id.tvFansTip) as TextView? }

    /**
     * Shown only when the list holds more than one tip, as a hint that tapping expands it.
     */
    private val imgFansExpend: ImageView? by lazy { findViewById(R.id.imgFansExpend) as ImageView? }

    /**
     * Created only by updateList and replaced on every call, so it stays null until a name has
     * been applied.
     */
    private var popupWindow: ShowTipPopupWindow? = null

    private val list: MutableList<String> = ArrayList()

    /**
     * Tracks whether this view's own click opened the popup. The next click dismisses the popup
     * and resets the flag.
     */
    private var isShow = false

    var name: String? = null

    /**
     * The ViewModel is shared with the hosting screen. If the context is not a
     * ViewModelStoreOwner, the cast throws.
     */
    private val liveViewModel: LiveViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner).get(LiveViewModel::class.java)
    }

    init {
        View.inflate(context, R.layout.view_fans_tip, this)
        initDate()
        setOnClickListener {
            if (isShow) {
                popupWindow?.dismiss()
                isShow = false
                return@setOnClickListener
            }
            // Reapplies the current name so the popup about to be shown holds up-to-date text.
            name?.let { updateList(it) }
            // With exactly one tip, the text is already fully visible inline, so nothing expands.
            if (list.size != 1) {
                popupWindow?.let { PopupWindowCompat.showAsDropDown(it, this, DensityUtil.dp2px(-3), DensityUtil.dp2px(3), Gravity.START) }
                isShow = true
            }
        }
    }

    private fun initDate() {
        liveViewModel.getFansList().observe((context as LifecycleOwner)) { response ->
            if (response.succeed()) {
                val fansTipList = response.data?.infos ?: ArrayList()
                // The view is made visible first and then hidden again only when the response
                // carries no tips.
                visibility = View.VISIBLE
                list.clear()
                when {
                    fansTipList.isEmpty() -> {
                        visibility = View.GONE
                    }
                    fansTipList.size == 1 -> {
                        imgFansExpend?.visibility = View.GONE
                        list.addAll(fansTipList)
                        tvFansTip?.text = list[0]
                    }
                    else -> {
                        imgFansExpend?.visibility = View.VISIBLE
                        list.addAll(fansTipList)
                        tvFansTip?.text = list[0]
                    }
                }
                // Covers the case where name was set before the data arrived.
                name?.let { updateList(it) }
            }
        }
    }

    /**
     * For example, the tip "Join 【开播标题】 now" with the name "Music" becomes "Join Music now", both
     * inline and in the popup.
     */
    fun updateList(name: String) {
        this.name = name
        // The list is empty until the fans list arrives, so the inline text is set only after
        // that.
        if (list.size >= 1)
            tvFansTip?.text = list[0].replace("【开播标题】", name)
        val tmp = ArrayList<String>()
        list.forEach { s ->
            val temp = s.replace("【开播标题】", name)
            tmp.add(temp)
        }
        popupWindow?.dismiss()
        isShow = false
        popupWindow = ShowTipPopupWindow(tmp, context)
    }

}
