/*
 * Holds the views of one custom gift message item: a portrait area with a rounded head image and
 * headwear overlay, a text content area, and a ring of edge and corner images around a content
 * background. Each view is found by id the first time it is read and then cached, so binding code
 * pays only for the views it touches.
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

class PubGiftCustomViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * If the layout has no view with this id, the lookup yields null, and lazy caches that null
     * instead of retrying.
     */
    val userPortraitLayout by lazy { view.findViewById<RelativeLayout>(R.id.userPortraitLayout) }
    val imvHead by lazy { view.findViewById<RoundImageView>(R.id.civUserPortrait) }
    val ivHeadwear by lazy { view.findViewById<ImageView>(R.id.ivHeadwear) }
    val llTvContent by lazy { view.findViewById<LinearLayout>(R.id.llTvContent) }
    val llContent by lazy { view.findViewById<LinearLayout>(R.id.llContent) }
    val tvContent by lazy { view.findViewById<TextView>(R.id.tvContent) }
    val imvTopLeft by lazy { view.findViewById<ImageView>(R.id.imvTopLeft) }
    val imvTop by lazy { view.findViewById<ImageView>(R.id.imvTop) }
    val imvTopRight by lazy { view.findViewById<ImageView>(R.id.imvTopRight) }
    val imvBottomLeft by lazy { view.findViewById<ImageView>(R.id.imvBottomLeft) }
    val imvBottom by lazy { view.findViewById<ImageView>(R.id.imvBottom) }
    val imvBottomRight by lazy { view.findViewById<ImageView>(R.id.imvBottomRight) }
    val imvBgContent by lazy { view.findViewById<ImageView>(R.id.imvBgContent) }

}
