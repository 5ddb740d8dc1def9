/*
 * Caches the views of a row that shows a sender's portrait, headwear, name and an expression
 * image. Each view is looked up by id once, on first read, through lazy.
 */
package os.imlive.main.ui.live.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView

import os.imlive.framework.view.RoundImageView
import os.imlive.main.R

class PubExpressionNewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val userPortraitLayout: RelativeLayout by lazy {
        view.findViewById(R.id.user_portrait_layout)
    }
    val ivHead: RoundImageView by lazy {
        view.findViewById(R.id.civ_user_portrait)
    }
    val ivHeadwear: ImageView by lazy {
        view.findViewById(R.id.iv_headwear)
    }
    val tvName: TextView by lazy {
        view.findViewById(R.id.tv_name)
    }

    /**
     * This is Fresco's SimpleDraweeView, which takes its image from a URI or controller rather
     * than a bitmap.
     */
    val sdExpression: SimpleDraweeView by lazy {
        view.findViewById(R.id.sd_expression)
    }
    val llContent: LinearLayout by lazy {
        view.findViewById(R.id.ll_content)
    }

}
