/*
 * Caches the child views of one RecyclerView row: a portrait with headwear, a text area and seven
 * decorative images. Each field finds its view by id through lazy on its first read and then keeps
 * it, so a reused holder skips the lookup and a view that is never read is never searched for.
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

/**
 * Every id below must exist under the given root with the declared type; a mismatch fails only
 * when that field is first read, not when the holder is built.
 */
class PubCustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val userPortraitLayout : RelativeLayout by lazy {
        view.findViewById(R.id.user_portrait_layout)
    }
    val imvHead : RoundImageView by lazy {
        view.findViewById(R.id.civ_user_portrait)
    }
    val ivHeadwear : ImageView by lazy {
        view.findViewById(R.id.iv_headwear)
    }
    val llTvContent : LinearLayout by lazy {
        view.findViewById(R.id.ll_tv_content)
    }
    val llContent : LinearLayout by lazy {
        view.findViewById(R.id.ll_content)
    }
    val tvContent: TextView by lazy {
        view.findViewById(R.id.tv_content)
    }

    val imvTopLeft: ImageView by lazy {
        view.findViewById(R.id.imv_top_left)
    }
    val imvTop: ImageView by lazy {
        view.findViewById(R.id.imv_top)
    }

    /* 背景图标 */
    val imvTopRight: ImageView by lazy {
        view.findViewById(R.id.imv_top_right)
    }
    val imvBottomLeft: ImageView by lazy {
        view.findViewById(R.id.imv_bottom_left)
    }
    val imvBottom: ImageView by lazy {
        view.findViewById(R.id.imv_bottom)
    }
    val imvBottomRight: ImageView by lazy {
        view.findViewById(R.id.imv_bottom_right)
    }
    /* 背景图 */
    val imvBgContent: ImageView by lazy {
        view.findViewById(R.id.imv_bgContent)
    }

}
