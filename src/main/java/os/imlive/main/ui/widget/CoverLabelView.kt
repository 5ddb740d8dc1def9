package os.imlive.main.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.kt.getDp
import os.imlive.main.mvvm.app.ext.setCompoundDrawable
import os.imlive.main.util.UserTagImgUtils

/**
 * Cover label
 */
class CoverLabelView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Inflates the layout into this view at construction, so the lazy lookups below always
        // find their children; each lookup runs on first access and is cached after that.
        inflate(getContext(), R.layout.view_cover_label, this)
    }

    private val tagImgView: AppCompatImageView by lazy { findViewById(R.id.iv_tag_img) }

    private val tagView: AppCompatTextView by lazy { findViewById(R.id.tv_tag) }

    private val labelView: AppCompatTextView by lazy { findViewById(R.id.tv_label) }

    private val unionTagCardView: CardView by lazy { findViewById(R.id.crv_union_tag) }

    private val unionNameTagView: TextView by lazy { findViewById(R.id.tv_union_name_tag)}

    private val unionTagBgView: HView by lazy { findViewById(R.id.vw_union_tag_bg) }

    private val dynamicLabelView: AppCompatImageView by lazy { findViewById(R.id.iv_label) }

    /**
     * Shows the tag views filled from [type] when [url] is empty,
     * otherwise hides them and loads the image at [url] into the dynamic label.
     */
    fun setLabel(
        url: String?,
        extra: String?,
        type: String?
    ) {
        // Chooses the path by url: null or "" shows the built-in tag, while any other string, even
        // one with only spaces, goes to the image path.
        if (url.isNullOrEmpty()) {
            setVisible(true)
            dynamicLabelView?.visibility = View.GONE
            // Fills the tag text and image from type.
            UserTagImgUtils.setLabel(tagView, tagImgView, type)
            labelView?.visibility = View.GONE
        } else {
            // Hides all three tag views before the image is shown, so a tag set by an earlier call
            // does not stay visible beside the loaded image.
            setVisible(false)
            dynamicLabelView?.visibility = View.VISIBLE
            // Passes the application context, the url and a size of 15 dp converted by getDp.
            GlideLoader.loadCenterCropResized(
                FloatingApplication.getInstance(), url,
                getDp(15),
                dynamicLabelView
            )
        }
    }

    fun setUnionImageResource(@DrawableRes unionImageResourceId: Int) {
        unionNameTagView?.setCompoundDrawable(unionImageResourceId)
    }


    /**
     * Shows or hides the card and its background together, so one is never visible without the
     * other.
     */
    fun setUnionRLVisible(isVisible: Boolean) {
        unionTagCardView?.isVisible = isVisible
        unionTagBgView?.isVisible = isVisible
    }

    fun setUnionText(url: String?, text: String?) {
        unionNameTagView?.text = text
    }

    /**
     * setLabel relies on this to turn the tag text, tag image and label on or off as a group.
     */
    fun setVisible(isVisible: Boolean) {
        tagView?.isVisible = isVisible
        tagImgView?.isVisible = isVisible
        labelView?.isVisible = isVisible
    }
}
