/*
 * Binds each LabelInfo row by loading its icon through GlideLoader.loadBitmapScaledHeight, with
 * 32dp and 14dp converted to pixels. When the adapter's fixed blur flag is on, a ShapeBlurView is
 * shown and sized to the image's width, so every row in one list gets the same treatment.
 */
package os.imlive.main.ui.me.info.adapter

import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import net.center.blurview.ShapeBlurView
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.util.DensityUtil

class BlurLabelInfoAdapter(private val blur: Boolean) :
    BaseQuickAdapter<LabelInfo, BaseViewHolder>(R.layout.item_blur_label) {

    override fun convert(holder: BaseViewHolder, item: LabelInfo) {
        val img: AppCompatImageView = holder.getView(R.id.item_blur_label_img)
        val blurView: ShapeBlurView = holder.getView(R.id.item_blur_label_blur)


        // A null iconUrl becomes an empty string, so the loader is never handed null.
        GlideLoader.loadBitmapScaledHeight(
            context, item.iconUrl ?: "", DensityUtil.dp2px(32), DensityUtil.dp2px(14),
            img, false
        )
        if (blur) {
            // Keep the blur layer as wide as the loaded label image: one listener a row view, held
            // by the window's observer only while the view is attached to it
            if (img.getTag(R.id.item_blur_label_blur) == null) {
                val listener = ViewTreeObserver.OnGlobalLayoutListener {
                    if (blurView.width != img.width) {
                        val params = blurView.layoutParams as ConstraintLayout.LayoutParams
                        params.width = img.width
                        blurView.layoutParams = params
                    }
                }
                img.setTag(R.id.item_blur_label_blur, listener)
                img.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) = v.viewTreeObserver.addOnGlobalLayoutListener(listener)
                    override fun onViewDetachedFromWindow(v: View) = v.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                })
            }
            blurView.visibility = View.VISIBLE
        } else {
            // INVISIBLE, unlike GONE, keeps the blur view's space in the ConstraintLayout.
            blurView.visibility = View.INVISIBLE
        }
    }
}
