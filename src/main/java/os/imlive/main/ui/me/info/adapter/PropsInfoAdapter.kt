/*
 * Binds each PropsListInfo into a square card of the item_props_info layout. The card shows the
 * prop image, a background that marks the one selected row, a worn badge, the current user's
 * avatar, the name and an expiry text. The card's side is the width passed to the constructor.
 * selectPosition is set from outside and only read here, so callers must refresh the list after
 * changing it for the highlight to move.
 */
package os.imlive.main.ui.me.info.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

import de.hdodenhof.circleimageview.CircleImageView

import os.imlive.framework.utils.GlideLoader
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.PropsListInfo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.load
import os.imlive.main.util.DateUtil

class PropsInfoAdapter(private val width: Int) :
    BaseQuickAdapter<PropsListInfo, BaseViewHolder>(R.layout.item_props_info) {

    /**
     * Index into data of the highlighted card; -1 means no card is selected.
     */
    var selectPosition: Int = -1

    override fun convert(helper: BaseViewHolder, item: PropsListInfo) {
        val iv: SimpleDraweeView = helper.getView(R.id.avatar)
        val status = helper.getView<AppCompatTextView>(R.id.status)
        val headIv = helper.getView<CircleImageView>(R.id.imageView)
        iv.load(item.url)

        val relativeLayout = helper.getView<RelativeLayout>(R.id.relativeLayout)
        relativeLayout.apply {
            // Compares against indexOf(item), a linear search that finds the first equal element,
            // so with duplicate equal items only the first can show as selected.
            if (selectPosition == this@PropsInfoAdapter.data.indexOf(item))
                setBackgroundResource(R.drawable.bg_props_info_selected)
            else setBackgroundResource(R.drawable.bg_props_info_unselected)
        }
        // The cast assumes the card's parent is a LinearLayout; width and height both take the
        // constructor width to keep the card square.
        val layoutParams =
            relativeLayout.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = width
        layoutParams.height = width
        relativeLayout.layoutParams = layoutParams
        //0未佩戴1已佩戴
        status.visibility = if (item.status == 1) View.VISIBLE else View.GONE
        // Every card shows the signed-in user's avatar rather than a per-item image; when no user
        // is cached, headIv keeps whatever it last showed.
        val user = UserManager.getInstance().user
        user?.let {
            GlideLoader.loadCircleAvatar(
                FloatingApplication.getInstance(),
                it.avatar,
                headIv
            )
        }
        val time = DateUtil.getTime(item.effective)
        helper.setText(R.id.title, item.wearName)
        // An empty string from DateUtil.getTime is shown as the expired label.
        helper.setText(R.id.time, if (TextUtils.isEmpty(time)) "已过期" else time)
    }
}
