/*
 * Shows one user's avatar, optional headwear frame, name, badge and role icon, and opens the user
 * info dialog when tapped. Child views are looked up in onFinishInflate. Until then the setters
 * update only their fields, because every view access is a safe call. Setting user redraws
 * everything through setUserInfo, while setting userRole swaps only the role icon.
 */
package os.imlive.main.ui.live.widget.voice

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.UserBase
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.loader.ImageLoader

@SuppressLint("Recycle")
class LiveVoicePkTopViewItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var ivType: ImageView? = null
    private var headFrameImg: AppCompatImageView? = null
    private var bgView: View? = null
    private var bgImg: ImageView? = null
    private var headImg: ImageView? = null
    private var setNameTv: TextView? = null
    private var iconUrlImg: ImageView? = null

    var userRole: Int = 0
        set(value) {
            field = value
            // Role 0 picks one icon; any other value, such as 1 or -1, picks the other.
            val id = if (value == 0) {
                R.mipmap.live_icon_live_fu
            }else {
                R.mipmap.live_icon_live_peng
            }
            // A role set before ivType is bound is stored but is not drawn later.
            ivType?.let {
                GlideLoader.loadResourceId(context, id, it)
            }
        }

    var user: UserBase? = null
        set(value) {
            field = value
            setUserInfo(value)
        }

    init {
        View.inflate(context, R.layout.live_voice_pk_top_item, this)
        // Taps do nothing while user is null. The host context is cast with as?, so a host that is
        // not a FragmentActivity passes null.
        setOnClickListener {
            user?.apply {
                (context as? FragmentActivity).showUserInfoDialog(
                    this.uid,
                    this.hideUser,
                    this.avatar,
                    this.name
                )
            }
        }
    }

    private fun setUserInfo(base: UserBase?) {
        // When the host Activity is destroyed, the whole update is skipped and the old images and
        // text stay.
        if ((context as? Activity)?.isDestroyed == true) {
            return
        }

        if (base?.headwearUrl?.isNotEmpty() == true) {
            headFrameImg?.visibility = VISIBLE
            GlideLoader.loadWebpFrames(context, base?.headwearUrl, headFrameImg)
        } else {
            // INVISIBLE, not GONE, so the frame keeps its space.
            headFrameImg?.visibility = INVISIBLE
        }

        headImg?.visibility = VISIBLE
        ImageLoader.loadCircle(
            context,
            base?.avatar,
            headImg,
            R.mipmap.default_img
        )
        // A null user or a null name shows the fixed fallback text.
        setNameTv?.text = base?.name ?: "虚位以待"
        // iconUrl wins over vipTag; when neither is non-empty, the badge is GONE.
        if (base?.iconUrl?.isNotEmpty() == true) {
            iconUrlImg?.visibility = VISIBLE
            GlideLoader.loadLiveImage(context, base?.iconUrl, iconUrlImg)
        } else if (base?.vipTag?.isNotEmpty() == true) {
            iconUrlImg?.visibility = VISIBLE
            GlideLoader.loadLiveImage(context, base?.vipTag, iconUrlImg)
        } else {
            iconUrlImg?.visibility = GONE
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        ivType = findViewById(R.id.iv_type)
        headFrameImg = findViewById(R.id.head_img_frame)
        bgView = findViewById(R.id.bg_view)
        bgImg = findViewById(R.id.bgImg)
        headImg = findViewById(R.id.head_img)
        setNameTv = findViewById(R.id.set_name_tv)
        iconUrlImg = findViewById(R.id.iconUrl_img)
    }

}
