/*
 * Shows a follow control as either an icon or a text label, and three flags decide which:
 * isFollow, showTv and isSelf. Their starting values come from the UserFollow attributes, and data
 * binding updates isFollow and isSelf through the companion adapters. Each change ends in
 * changeShowTv, which recomputes the visibility of both children from the current flags.
 */
package os.imlive.main.ui.dynamic.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import os.imlive.main.R
import os.imlive.main.ResourceIds
import os.imlive.main.kt.getString

@SuppressLint("CustomViewStyleable")
class UserFollowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * When followed, the icon switches to the unfollow drawable and the label turns selected with
     * the followed text; otherwise the icon goes back to followSrc. Visibility is recomputed only
     * when the icon view exists.
     */
    var isFollow: Boolean = false
        set(value) {
            field = value
            ivFollow?.apply {
                setImageResource(if (value) R.drawable.ic_friend_vs_icon_unfollow else followSrc)
                changeShowTv()
            }
            htvFollow?.apply {
                isSelected = value
                text = getString(if (value) R.string.followed else R.string.follow)
            }
        }

    /**
     * This plain field has no side effects; the isSelf adapter refreshes visibility after writing
     * it.
     */
    var isSelf = false

    var showTv: Boolean = false
        set(value) {
            field = value
            changeShowTv()
        }

    /**
     * Drawable shown while not followed; init reads it before assigning isFollow, so the first
     * image already uses the attribute value.
     */
    var followSrc: Int = 0

    val ivFollow: ImageView? by lazy { findViewById(R.id.iv_follow) }
    val htvFollow: TextView? by lazy { findViewById(R.id.htv_follow) }

    init {
        inflate(context, R.layout.user_follow, this)

        context.obtainStyledAttributes(attrs, ResourceIds.styleable.UserFollow).apply {
            showTv = getBoolean(R.styleable.UserFollow_showTv, false)
            followSrc = getResourceId(R.styleable.UserFollow_followSrc, R.drawable.ic_friend_vs_icon_gz)
            isFollow = getBoolean(R.styleable.UserFollow_isFollow, false)
        }.recycle()
    }

    private fun changeShowTv() {
        // Example: with showTv, isSelf and isFollow all false, the icon is visible and the label
        // gone; following hides both, and isSelf hides both whatever the other flags are.
        htvFollow?.visibility= if (showTv && !isSelf) VISIBLE else GONE
        ivFollow?.visibility= if (isFollow || showTv || isSelf) GONE else VISIBLE
    }

    companion object {
        @JvmStatic
        @BindingAdapter("isFollow")
        fun isFollow(followView: UserFollowView, follow: Boolean) {
            followView.isFollow = follow
        }

        @JvmStatic
        @BindingAdapter("isSelf")
        fun isSelf(followView: UserFollowView, self: Boolean) {
            followView.isSelf = self
            followView.changeShowTv()
        }
    }

}
