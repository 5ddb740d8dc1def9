/*
 * Holds the views of a public text message item: a portrait with headwear, the message text, and
 * layered backgrounds and frames that the labels assign to noble, winning red-packet and true-love
 * variants. The item view is kept in a late-initialized field that the constructor sets, and every
 * child view is looked up lazily from that field on first read and cached. The class is open, so
 * subclasses inherit these lookups and can add their own.
 */
package os.imlive.main.ui.live.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.header.material.CircleImageView
import os.imlive.main.R

open class PubTextDragonActivityViewHolder : RecyclerView.ViewHolder {
    /**
     * Must be set before any lazy property below is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View

    /**
     * 消息背景
     */
    val ivVipTop by lazy { view.findViewById<AppCompatImageView>(R.id.ivVipTop) }
    val rlContent by lazy { view.findViewById<RelativeLayout>(R.id.rlContent) }

    val rlBody by lazy { view.findViewById<RelativeLayout>(R.id.rlBody) }

    val textBackgroundLayout by lazy { view.findViewById<LinearLayoutCompat>(R.id.textBackgroundLayout) }
    //游客/管理员
    val userPortraitLayout by lazy { view.findViewById<FrameLayout>(R.id.userPortraitLayout) }
    val civUserPortrait by lazy { view.findViewById<CircleImageView>(R.id.civUserPortrait) }
    val ivHeadwear by lazy { view.findViewById<AppCompatImageView>(R.id.ivHeadwear) }

    //中奖红包边框
    val ivPrize by lazy { view.findViewById<AppCompatImageView>(R.id.ivPrize) }
    //贵族提示背景
    val ivVipTopContent by lazy { view.findViewById<AppCompatImageView>(R.id.ivVipTopContent) }

    //消息文字
    val contentLl by lazy { view.findViewById<LinearLayoutCompat>(R.id.contentLl) }
    val itemPubTextTvText by lazy { view.findViewById<AppCompatTextView>(R.id.item_pub_text_tvText) }
    //贵族提示背景
    val ivVipBottomContent by lazy { view.findViewById<AppCompatImageView>(R.id.ivVipBottomContent) }
    //中奖红包背景
    val ivRedPacketTop by lazy { view.findViewById<AppCompatImageView>(R.id.ivRedPacketTop) }
    //中奖红包提示背景
    val ivTopLeft by lazy { view.findViewById<AppCompatImageView>(R.id.ivTopLeft) }
    val ivBottomRight by lazy { view.findViewById<AppCompatImageView>(R.id.ivBottomRight) }
    //中奖红包边框
    val ivOutTopLeft by lazy { view.findViewById<AppCompatImageView>(R.id.ivOutTopLeft) }
    val ivOutTopRight by lazy { view.findViewById<AppCompatImageView>(R.id.ivOutTopRight) }
    val ivOutBottomLeft by lazy { view.findViewById<AppCompatImageView>(R.id.ivOutBottomLeft) }
    val ivOutBottomRight by lazy { view.findViewById<AppCompatImageView>(R.id.ivOutBottomRight) }
    //贵族提示背景
    val ivVipBottom by lazy { view.findViewById<AppCompatImageView>(R.id.ivVipBottom) }
    //真爱
    val ivIcTrueLove by lazy { view.findViewById<AppCompatImageView>(R.id.ivIcTrueLove) }

    /**
     * Lazy initializers do not run during construction, so assigning view here after super(view)
     * is early enough for every lookup.
     */
    constructor(view: View) : super(view) {
        this.view = view
    }
}
