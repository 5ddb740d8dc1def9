/*
 * Shows a circular avatar and, when a room tag is given, a tag image plus an animated coloured
 * ring around it; without a tag a cover image is shown instead. The layout is inflated in init,
 * and the child views are looked up lazily on first use in updateUI, so they resolve against the
 * inflated layout.
 */
package os.imlive.main.ui.msg.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.DynamicRingView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.RoomTag
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.parseColor

/**
 * 标签，头像框
 */
class HeadTagDynamicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Child views are nullable lazy lookups, so every use goes through a safe call and a missing
     * id just skips that step.
     */
    private val dynamicRingView: DynamicRingView? by lazy {
        findViewById<DynamicRingView>(R.id.ringView)
    }
    private val niceIv: ImageView? by lazy {
        findViewById<ImageView>(R.id.iv_head)
    }
    private val acivTag: AppCompatImageView? by lazy {
        findViewById<AppCompatImageView>(R.id.aciv_tag)
    }

    init {
        inflate(context, R.layout.head_tag_dynamic_view, this)
    }

    fun updateUI(avatar: String?, roomTag: RoomTag?) {
        // A null avatar is passed to the loader as an empty string.
        GlideLoader.loadCircle(FloatingApplication.getInstance(), avatar ?: "", niceIv)


        // The tag image and the ring are both visible exactly when roomTag is non-null; the cover
        // below uses the opposite rule.
        acivTag?.visibility = if (roomTag == null) {
            GONE
        } else {
            VISIBLE
        }

        //头像框
        dynamicRingView?.visibility = if (roomTag != null) {
            VISIBLE
        } else {
            GONE
        }

        if (roomTag != null) {
            //标签
            GlideLoader.loadWithCrossFade(
                FloatingApplication.getInstance(), roomTag.subscribeTagUrl ?: "", acivTag
            )
            //头像框
            val color = roomTag.subscribeEffectColor.parseColor("#FFFF0000")
            // The colour comes from subscribeEffectColor, with the literal passed to parseColor as
            // its default.
            dynamicRingView?.ringColor = color
            // The radius is 30 dp converted to pixels and truncated to Int.
            dynamicRingView?.animate(
                show = true,
                startRadius = 30f.dp2px.toInt(),
                duration = 1500
            )
        }

        // The cover is visible only when there is no tag.
        ivCover?.visibility = if(roomTag != null){
            GONE
        }else{
            VISIBLE
        }
        // The cover image is loaded on every call, even when the view is gone.
        GlideLoader.loadResourceId(context, R.mipmap.bg_subscribe_unaccept, ivCover)
    }

    /**
     * Declared after updateUI, but being lazy it is resolved on first access there.
     */
    private val ivCover: ImageView? by lazy {
        findViewById<ImageView>(R.id.iv_cover)
    }
}
