/*
 * Shows the result of a blind-date round as a temporary overlay. `updateUI` reveals the view and
 * picks the success panel (type 2) or the failure animation. It plays the matching asset
 * animation, fills in both users and the relation text, then starts a countdown. When the
 * countdown ends, `clearAnim` hides everything and `completeListener` is notified. Child views are
 * looked up lazily after `init` inflates the layout, and the host context must be a
 * `BaseActivity`.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.MalformedURLException
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomDatingResult
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getString
import os.imlive.main.loader.ImageLoader
import os.imlive.main.ui.base.BaseActivity

class BlindDateResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val clSuccess: ConstraintLayout by lazy { findViewById(R.id.cl_success) }
    private val tvReachDay: AppCompatTextView by lazy { findViewById(R.id.tv_reach_day) }
    private val tvReachName: HTextView by lazy { findViewById(R.id.tv_reach_name) }

    private val tvNameRight: AppCompatTextView by lazy { findViewById(R.id.tv_name_right) }
    private val tvNameLeft: AppCompatTextView by lazy { findViewById(R.id.tv_name_left) }
    private val acivHeadRight: AppCompatImageView by lazy { findViewById(R.id.aciv_head_right) }
    private val acivHeadLeft: AppCompatImageView by lazy { findViewById(R.id.aciv_head_left) }
    private val svgaIvSuccess: SVGAImageView by lazy { findViewById(R.id.svga_iv_success) }
    private val svgaIvFailure: SVGAImageView by lazy { findViewById(R.id.svga_iv_failure) }
    private val gpRealtion: Group by lazy { findViewById(R.id.gp_realtion) }

    /**
     * The cast runs on first use (in `showSvgaIv`, `updateData` or the countdown), not at
     * construction, so a non-`BaseActivity` context fails only when a result is first shown.
     */
    private val mContext: BaseActivity by lazy { context as BaseActivity }
    private val svgaParser: SVGAParser by lazy { SVGAParser(mContext) }

    /**
     * Called once per `updateUI`, after `clearAnim` has hidden the view; when null, nobody is
     * told.
     */
    var completeListener: CompleteListener? = null


    init {
        inflate(context, R.layout.view_blind_date_result, this)
        // The view starts hidden, and only `updateUI` makes it visible.
        visibility = View.GONE
    }

    /**
     * Hides the success panel, the failure animation view and this view. Texts and the relation
     * group are left as they are, because the next `updateData` and `updateUI` overwrite them.
     */
    fun clearAnim() {
        svgaIvSuccess.stopAnimation(true)
        svgaIvFailure.stopAnimation(true)
        clSuccess.visibility = View.GONE
        svgaIvFailure.visibility = View.GONE
        visibility = View.GONE
    }

    fun updateUI(roomDatingResult: RoomDatingResult) {
        visibility = View.VISIBLE
        //type 2.成功，其余为失败
        if (roomDatingResult.type == 2) {
            clSuccess.visibility = View.VISIBLE
            // `INVISIBLE` rather than `GONE` keeps the group's layout space, so the rest of the
            // success panel does not shift when there is no relation name.
            gpRealtion.visibility  = if (roomDatingResult.relationName.isNullOrEmpty()){
                View.INVISIBLE
            }else View.VISIBLE
            showSvgaIv(svgaIvSuccess, "svga/blinddate_success.svga")
        } else {
            svgaIvFailure.visibility = View.VISIBLE
            showSvgaIv(svgaIvFailure, "svga/blinddate_failure.svga")
        }
        updateData(roomDatingResult)
        //倒数完成后清除动画
        5.countDownCoroutines(mContext) {
            clearAnim()
            completeListener?.completed()
        }
    }

    private fun showSvgaIv(svgaImageView: SVGAImageView, svgaName: String) {
        try {
            svgaParser.decodeFromAssets(svgaName, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // The parse result may arrive after the activity has started closing, so the
                    // drawable is attached only while it is still alive.
                    if (!mContext.isFinishing && !mContext.isDestroyed) {
                        svgaImageView.setImageDrawable(SVGADrawable(videoItem))
                        svgaImageView.startAnimation()
                    }
                }

                // A failed decode is ignored: the panel stays visible without animation until the
                // countdown hides it.
                override fun onError() {

                }
            })
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    /**
     * An empty URL returns early, leaving whatever controller the view already had.
     */
    private fun startAnim(view: SimpleDraweeView, url: String, autoPlayAnimations: Boolean = true) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        val uri = Uri.parse(url)
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(autoPlayAnimations)
            .build()
        view.controller = controller
    }

    private fun startVoice(context: Context, voiceResId: Int) {
        // `MediaPlayer.create` returns null when the resource cannot be prepared, and the null
        // check then skips playback.
        val mediaPlayer= MediaPlayer.create(context, voiceResId)
        mediaPlayer?.start()
    }

    /**
     * A null left or right user leaves that side's previous avatar and name unchanged. Only the
     * relation name and the day text are always overwritten.
     */
    private fun updateData(result: RoomDatingResult) {
        val placeHolderIcon = R.drawable.live_voice_default_avatar

        val userLeft = result.leftUser
        userLeft?.let {
            ImageLoader.loadCircle(mContext, it.avatar, acivHeadLeft, placeHolderIcon)
            tvNameLeft.text = it.name
        }
        val userRight = result.rightUser
        userRight?.let {
            ImageLoader.loadCircle(mContext, it.avatar, acivHeadRight, placeHolderIcon)
            tvNameRight.text = it.name
        }
        tvReachName.text = result.relationName

        // The day count fills the `reach_date_length` format string. `String.format` here uses the
        // default locale.
        val days = String.format(getString(R.string.reach_date_length), result.day)
        tvReachDay.text = days
    }

    interface CompleteListener {
        fun completed()
    }
}
