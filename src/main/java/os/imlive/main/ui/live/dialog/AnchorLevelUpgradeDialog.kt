/*
 * Shows a centered, dimmed modal announcing an anchor's level upgrade, built from an
 * AnchorLevelUpgradeIM carried in the arguments bundle. newInstance stores the payload, onCreate
 * captures the host activity, and onCreateDialog inflates the lazily created views, sizes the
 * window and calls initViewData to fill them. The confirm button counts down four seconds and then
 * closes the dialog itself, while tapping the button or the root view closes it sooner. A
 * background SVGA animation is decoded from assets and started only if the activity is still
 * alive.
 */
package os.imlive.main.ui.live.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HCountdownTextView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.AnchorLevelUpgradeIM
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.getString as getResString
import os.imlive.main.ui.live.widget.AnchorLevelUpgradeStarView
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil
import java.net.MalformedURLException

class AnchorLevelUpgradeDialog : BaseDialog() {

    /**
     * Set in onCreate; the lazy views and the parser read it, so none of them may be touched
     * before onCreate or they get a null context.
     */
    private var fragmentActivity: FragmentActivity? = null


    /**
     * Inflated once, on first access inside onCreateDialog; every findViewById below goes through
     * this view.
     */
    private val rootView by lazy {
        View.inflate(fragmentActivity, R.layout.dialog_anchor_level_upgrade, null)
    }

    private val actvSure by lazy {
        rootView.findViewById<HCountdownTextView>(R.id.actv_sure)
    }

    private val actvNameMvp by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actv_name_mvp)
    }

    private val actvAnchorName by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actv_anchor_name)
    }

    private val actvLv by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actv_lv)
    }

    private val actvLvName by lazy {
        rootView.findViewById<AppCompatTextView>(R.id.actv_lv_name)
    }

    private val acivLv by lazy {
        rootView.findViewById<AppCompatImageView>(R.id.aciv_lv)
    }

    private val mAnchorLevelUpgradeStarView by lazy {
        rootView.findViewById<AnchorLevelUpgradeStarView>(R.id.anchor_level_upgrade_star_view)
    }

    private val svgaIvBg by lazy {
        rootView.findViewById<SVGAImageView>(R.id.svga_iv_bg)
    }

    /**
     * Null when the fragment was built without newInstance, in which case initViewData fills no
     * content.
     */
    private val mAnchorLevelUpgradeIM by lazy {
        arguments?.getParcelable<AnchorLevelUpgradeIM>(
            "anchorLevelUpgrade"
        )
    }

    private val svgaParser by lazy {
        SVGAParser(fragmentActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! throws if onCreate has not yet stored the activity.
        val dialog = Dialog(fragmentActivity!!, R.style.CorrectDialogStyle)
        dialog.setContentView(rootView)
        val width = ScreenUtils.getScreenWidth()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setDimAmount(0.6f)

        // Runs after setContentView, so the views are already attached to the dialog window.
        initViewData()
        return dialog
    }


    @SuppressLint("SetTextI18n")
    private fun initViewData() {
        rootView.clickNoRepeat {
            dismiss()
        }

        // The callback returns the label for each tick. At 3500 ms it shows the sure text plus "
        // (3s)"; below 1000 ms it dismisses with state loss allowed and returns the plain label.
        actvSure.startCountdownTime(4000) { millis ->

            if (millis < 1000) {
                dismissAllowingStateLoss()
                getResString(R.string.social_sure)
            } else {
                getResString(R.string.social_sure) + " (${millis / 1000}s)"
            }

        }


        actvSure.setOnClickListener {
            dismiss()
        }
        // Without a payload only the countdown and the dismiss handlers are set.
        mAnchorLevelUpgradeIM?.let { im ->
            //主播是自己时显示“你”
            val isAnchor = im.anchorUid == UserManager.getInstance().myUid
            // The start margin is 0 when the anchor is the current user and 5dp otherwise; the
            // params are reassigned afterwards so the layout picks up the change.
            var param: ConstraintLayout.LayoutParams =
                actvAnchorName.layoutParams as ConstraintLayout.LayoutParams
            if (isAnchor) {
                param.marginStart = DensityUtil.dp2px(0)
                actvAnchorName.text = "你"
            } else {
                param.marginStart = DensityUtil.dp2px(5)
                actvAnchorName.text = im.anchorName
            }

            actvAnchorName.layoutParams = param
            mAnchorLevelUpgradeStarView.updateUI(im)
            GlideLoader.loadLiveImage(fragmentActivity, im.levelLabel, acivLv)

            actvNameMvp.text = im.mvpName
            actvLvName.text = im.levelName

            // The anchor_star_num format string receives starNum.
            val starNumStr = String.format(
                getResString(R.string.anchor_star_num), im.starNum
            )
            actvLv.text = starNumStr

            try {

                svgaParser.decodeFromAssets("svga/anchor_level_upgrade.svga", object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        // Decoding finishes asynchronously, so the activity may already be
                        // destroyed or finishing by then; the view is left untouched in that case.
                        if (fragmentActivity == null || fragmentActivity!!.isDestroyed || fragmentActivity!!.isFinishing) {
                            return
                        }
                        val drawable = SVGADrawable(videoItem)
                        svgaIvBg.setImageDrawable(drawable)
                        svgaIvBg.startAnimation()
                    }

                    override fun onError() {

                    }

                })



            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }

        }
    }

    companion object {
        /**
         * The key must match the one read by mAnchorLevelUpgradeIM.
         */
        fun newInstance(anchorLevelUpgradeIM: AnchorLevelUpgradeIM): AnchorLevelUpgradeDialog {
            val arguments = Bundle()
            arguments.putParcelable("anchorLevelUpgrade", anchorLevelUpgradeIM)
            val fragment = AnchorLevelUpgradeDialog()
            fragment.arguments = arguments
            return fragment
        }
    }
}
