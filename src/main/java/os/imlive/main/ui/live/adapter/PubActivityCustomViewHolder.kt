/*
 * Holds the views of a custom activity message row. There is a portrait area with head and
 * headwear images, and a content block with text. Six decorative images surround it, plus a
 * background image. Each view is found with findViewById lazily on first access and then kept for
 * the holder's lifetime, so repeated binds do not search the view tree again.
 */
package os.imlive.main.ui.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import os.imlive.framework.view.RoundImageView
import os.imlive.main.R

class PubActivityCustomViewHolder(view: View): RecyclerView.ViewHolder(view) {

    val userPortraitLayout: RelativeLayout by lazy {
        view.findViewById<RelativeLayout>(R.id.user_portrait_layout)
    }
    val imvHead: RoundImageView by lazy {
        view.findViewById<RoundImageView>(R.id.imv_head)
    }
    val ivHeadwear: ImageView by lazy {
        view.findViewById<ImageView>(R.id.iv_head_ear)
    }

    val llTvContent: LinearLayout by lazy {
        view.findViewById<LinearLayout>(R.id.llTvContent)
    }
    /**
     * This property reads the layoutBg id, and tvContent below reads tvTitle, so these names
     * differ from the layout ids.
     */
    val llContent: LinearLayout by lazy {
        view.findViewById<LinearLayout>(R.id.layoutBg)
    }
    val tvContent: TextView by lazy {
        view.findViewById<TextView>(R.id.tvTitle)
    }
    val imvTopLeft: ImageView by lazy {
        view.findViewById<ImageView>(R.id.imv_top_left)
    }
    val imvTop: ImageView by lazy {
        view.findViewById<ImageView>(R.id.imv_top)
    }
    val imvTopRight: ImageView by lazy {
        view.findViewById<ImageView>(R.id.imv_top_right)
    }
    val imvBottomLeft: ImageView by lazy {
        view.findViewById<ImageView>(R.id.imv_bottom_left)
    }
    val imvBottom: ImageView by lazy {
        view.findViewById<ImageView>(R.id.imv_bottom)
    }
    val imvBottomRight: ImageView by lazy {
        view.findViewById<ImageView>(R.id.imv_bottom_right)
    }
    val imvBgContent: ImageView by lazy {
        view.findViewById<ImageView>(R.id.imv_bg_content)
    }


}
