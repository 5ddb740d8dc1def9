/*
 * Shows the items of a blind box as rows of icon, name and price. All rows share one text color
 * and an optional background image loaded from a local file. Both shared settings live in adapter
 * fields, and each setter redraws every row.
 */
package os.imlive.main.ui.live.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import java.io.File

import os.imlive.framework.adapter.DeprecatedBaseQuickAdapter
import os.imlive.framework.adapter.RxViewHolder
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.BagInfos

/**
 * 详情
 */
class BlindBoxDetailAdapter(list: MutableList<BagInfos>) :
    DeprecatedBaseQuickAdapter<BagInfos>(list) {

    var bgResource:String?=null //字牌阅览背景
    var tvColor: Int = Color.WHITE

    override fun getLayoutId(viewType: Int): Any {
        return R.layout.blind_box_detail_item
    }

/**
 * Stores the file path. Rows use it only when it is non-empty and the file exists at bind time.
 */
fun updateItemBg(path:String){
    bgResource=path
    notifyDataSetChanged()
}
    fun updateText(color:String){
        tvColor=Color.parseColor(color)
        notifyDataSetChanged()
    }
    override fun convert(
        infos: BagInfos?,
        holder: RxViewHolder?,
        viewType: Int,
        position: Int
    ) {
        val image: ImageView? = holder?.getView(R.id.image)
        val name: TextView? = holder?.getView(R.id.name)
        val price: TextView? = holder?.getView(R.id.price)
        val background: LinearLayout? = holder?.getView(R.id.background)
        GlideLoader.loadLiveImage(mContext, data[position].iconUrl, image)
        name?.text = data[position].name
        name?.setTextColor(tvColor)
        // The price is divided by 100 before display, so 1500 shows as 15 followed by the diamond
        // unit.
        price?.text = "${ data[position].price / 100 }钻石"

        price?.setTextColor(tvColor)
        // When the path is unset or the file is missing, the row keeps the background that the
        // layout or a previous bind gave it.
        if (bgResource.isNullOrEmpty().not()&&File(bgResource!!).exists()){
            if (background!=null){
               background.setBackgroundDrawable(Drawable.createFromPath(bgResource!!))
            }

        }
    }


}
