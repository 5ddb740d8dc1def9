/*
 * A badge showing a medal icon and name over a colored background, inflated from
 * R.layout.item_medal_return_bag. setMedal stores the label, paints the background shape and fills
 * in the name and icon. The stored label's URL is loaded again whenever the view attaches or
 * changes visibility. setUrl is the only path that loads the icon, and it uses a placeholder.
 */
package os.imlive.main.util.span

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.brilanor.drawable.Shape
import cn.brilanor.drawable.shape
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.wrap.ICustomView
import os.imlive.main.R
import os.imlive.main.data.model.MedalLabel
import os.imlive.main.kt.dp
import os.imlive.main.kt.parseColor

class MedalView @JvmOverloads constructor(context: Context,
                                          attrs: AttributeSet? = null,
                                          defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ICustomView {

    private val ivMedalLevel by lazy { findViewById<ImageView>(R.id.iv_medal_level) }
    private val tvMedalName by lazy { findViewById<TextView>(R.id.tv_medal_name) }
    private val hView by lazy { findViewById<View>(R.id.h_view) }
    private var medal: MedalLabel? = null

    init {
        View.inflate(context, R.layout.item_medal_return_bag, this)
    }

    /**
     * Loads the icon again for the stored label on each attach; with no medal stored, an empty
     * string is passed to setUrl.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d("MedalView","onAttachedToWindow: ${medal?.labelUrl}")
        setUrl(medal?.labelUrl ?: "")
    }

    /**
     * Runs on any visibility change of this view or an ancestor, loading the same URL again each
     * time.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        Log.d("MedalView","onVisibilityChanged: ${medal?.labelUrl}")
        setUrl(medal?.labelUrl ?: "")
    }



    fun setBitmap(drawable: Drawable?): MedalView {
        if (drawable != null) {
            ivMedalLevel?.setImageDrawable(drawable)
        }
        return this
    }

    fun setMedal(label: MedalLabel?) {
        Log.d("MedalView", "setMedal: ${label?.labelUrl}")
        medal = label
        hView?.background = shape(Shape.RECTANGLE) {
            // labelColor comes as #RRGGBBAA, move the alpha to the front
            solidColor(label?.labelColor?.let {
                ("#" + it.substring(it.length - 2) + it.substring(1,
                        it.length - 2))
            }.parseColor("#8CD34CFF"))
            // The top-right corner stays square, so only three corners are rounded.
            corners {
                topLeftRadius = 6.dp.toFloat()
                bottomRightRadius = 6.dp.toFloat()
                bottomLeftRadius = 6.dp.toFloat()
            }
        }
        // A null label clears the stored medal but leaves the previous name and icon on screen.
        if (label != null){
            tvMedalName?.text = label.labelName
            setUrl(label.labelUrl)
        }
    }

    fun setUrl(levelUrl: String ) {
        GlideLoader.loadWithPlaceholder(context, levelUrl, ivMedalLevel, R.drawable.default_medal)
    }

}
