/*
 * Caches the views of a message row: a circular portrait, headwear, top and bottom VIP images,
 * corner images and a text view. Each field looks up its id under the row root once, lazily, and
 * keeps it for as long as the holder is reused.
 */
package os.imlive.main.ui.live.adapter

import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import de.hdodenhof.circleimageview.CircleImageView

import os.imlive.main.R

class PubExpressionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val liveMessageLayout: LinearLayoutCompat by lazy {
        view.findViewById(R.id.live_message_layout)
    }
    val userPortraitLayout: RelativeLayout by lazy {
        view.findViewById(R.id.user_portrait_layout)
    }
    /**
     * CircleImageView crops its image to a circle, and civ_user_portrait must inflate as that
     * class or the first read throws ClassCastException.
     */
    val civUserPortrait: CircleImageView by lazy {
        view.findViewById(R.id.civ_user_portrait)
    }
    val ivHeadwear: AppCompatImageView by lazy {
        view.findViewById(R.id.iv_headwear)
    }
    val ivVipTop: AppCompatImageView by lazy {
        view.findViewById(R.id.iv_vip_top)
    }
    val contentLl: RelativeLayout by lazy {
        view.findViewById(R.id.content_ll)
    }
    val itemPubTextTvText: AppCompatTextView by lazy {
        view.findViewById(R.id.item_pub_text_tv_text)
    }
    val ivVipBottom : AppCompatImageView by lazy {
        view.findViewById(R.id.iv_vip_bottom)
    }
    val ivTopLeft : AppCompatImageView by lazy {
        view.findViewById(R.id.iv_top_left)
    }
    val ivBottomRight : AppCompatImageView by lazy {
        view.findViewById(R.id.iv_bottom_right)
    }
}
