/*
 * Custom layout that inflates its own layout and shows a caption plus a strip of up to four photo
 * thumbnails from a HeartbeatLineInfo. Assigning that info drives the whole fill, and each
 * assignment runs the list setup again. Tapping a thumbnail opens a preview of the full photo
 * list, and a separate event handler fades the view.
 */
package os.imlive.main.ui.voice1v1.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.setup
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.HeartbeatLineInfo
import os.imlive.main.kt.alphaGoneAnim
import os.imlive.main.kt.dp
import os.imlive.main.kt.urlPreview
import os.imlive.main.ui.voice1v1.evenbus.BELOVED_STATE_DEFAULT
import os.imlive.main.ui.voice1v1.evenbus.BELOVED_STATE_REMIND
import os.imlive.main.ui.voice1v1.evenbus.BelovedInsufficientEvent

/**
 * 心动相册
 */
class BelovedAlbumView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * A non-null value refills the caption and album, while null only clears the field and leaves
     * the views showing the old content.
     */
    var heartbeatLineInfo: HeartbeatLineInfo? = null
        set(value) {
            field = value
            if (value != null) {
                initView(value)
            }
        }

    private val rvAlbum: RecyclerView? by lazy { findViewById(R.id.rv_album) }
    private val tvText: TextView? by lazy { findViewById(R.id.tv_text) }

    /**
     * The cast is lazy, so a host context that is not an AppCompatActivity fails at the first bind
     * or click rather than at construction.
     */
    private val activity: AppCompatActivity by lazy { context as AppCompatActivity }

    /**
     * The layout is inflated here, before the lazy findViewById lookups first run inside initView.
     */
    init {
        View.inflate(context, R.layout.main_layout_beloved_album, this)
    }

    private fun initView(info: HeartbeatLineInfo) {
        tvText?.apply {
            text = info.about
            visibility = if (info.about.isNotEmpty()) View.VISIBLE else View.GONE
        }
        rvAlbum?.apply {
            setup {
                addType<String>(R.layout.main_layout_item_album)
                onBind {
                    val url = getModel<String>()
                    GlideLoader.loadWithCrossFade(activity, url, findView<ImageView>(R.id.iv_item))
                    findView<ConstraintLayout>(R.id.cl_root).apply {
                        // Each item root is forced to a 56dp square with an 8dp end margin,
                        // whatever the item layout declares.
                        layoutParams = LayoutParams(dp(56), dp(56)).apply {
                            marginEnd = dp(8)
                        }
                    }
                }
                // The preview gets the full photoList rather than the four shown, so tapping the
                // third thumbnail of seven photos opens index 2 of all seven.
                onClick(R.id.cl_root) {
                    info.photoList?.let {
                        it.urlPreview(adapterPosition, findView(R.id.cl_root), activity)
                    }
                }
            }.models = info.photoList?.take(info.photoList.size.coerceAtMost(4))
        }

        rvAlbum?.visibility =
            if (info.photoList == null || info.photoList.isNullOrEmpty()) View.GONE
            else View.VISIBLE
    }

    /**
     * Only the DEFAULT and REMIND states animate the view, and any other state leaves it
     * unchanged.
     */
    fun onBelovedInsufficientEvent(e: BelovedInsufficientEvent) {
        when (e.state) {
            BELOVED_STATE_DEFAULT ->
                this@BelovedAlbumView.alphaGoneAnim(false)
            BELOVED_STATE_REMIND ->
                this@BelovedAlbumView.alphaGoneAnim(true) {
                }
        }
    }
}
