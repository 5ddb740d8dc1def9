/*
 * Full-screen popup that shows the reward for one sign-in entry and styles itself from the current
 * skin. The constructor inflates the layout, binds every view, then fills it through updateUI,
 * which picks text and images by reward type and always ends with changeSkin. Tapping the content
 * or the OK button dismisses it, while taps on acceptTv are consumed without effect. show centers
 * it over the window of the given view.
 */
package os.imlive.main.ui.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.SignListInfo
import os.imlive.main.data.model.SignSkinX
import os.imlive.main.kt.getString
import os.imlive.main.kt.parseColor
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.SkinUtils

class SignTipsPopup(private val context: Context, private val mData: SignListInfo.SignItemInfo) :
    PopupWindow(context) {

    private val titleTv: TextView
    private val tips1Tv: TextView
    private val tips2Tv: TextView
    private val acceptTv: TextView
    private val okTv: AppCompatTextView
    private val flRoot: FrameLayout
    private val clBg: ConstraintLayout
    private val ivBg: ImageView
    private val ivImage: AppCompatImageView
    private val singleRewardLl: LinearLayout
    private val multipleRewardsLl: LinearLayout
    private val llTop: LinearLayout
    private val llBottom: LinearLayout

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = View.inflate(context, R.layout.dialog_sign_view, null)

        setBackgroundDrawable(null)
        isTouchable = true
        isFocusable = true
        isOutsideTouchable = true

        titleTv = contentView.findViewById(R.id.m_title)
        tips1Tv = contentView.findViewById(R.id.sign_tv1)
        tips2Tv = contentView.findViewById(R.id.sign_tv2)
        acceptTv = contentView.findViewById(R.id.signdialog_accept)
        okTv = contentView.findViewById(R.id.signdialog_ok)
        flRoot = contentView.findViewById(R.id.fl_root)
        clBg = contentView.findViewById(R.id.cl_bg)
        ivBg = contentView.findViewById(R.id.iv_bg)
        ivImage = contentView.findViewById(R.id.sign_iv)
        singleRewardLl = contentView.findViewById(R.id.ll_single_reward)
        multipleRewardsLl = contentView.findViewById(R.id.ll_multiple_rewards)
        llTop = contentView.findViewById(R.id.ll_multirewardtop)
        llBottom = contentView.findViewById(R.id.ll_multirewardbottom)

        // This runs only after all views are bound, because it reads them; the click handlers are
        // set afterwards.
        updateUI()

        okTv.setOnClickListener { dismiss() }
        contentView.setOnClickListener { dismiss() }
        // The empty listener makes this view consume its own taps, so they never reach the content
        // view's dismiss handler.
        acceptTv.setOnClickListener { /*Ignore*/ }
    }

    private fun addView() {
        // Trims the list to the first eight awards by replacing it on mData itself, so the
        // caller's object sees the shorter list too.
        if (mData.awardsInfos.size > 8) mData.awardsInfos = mData.awardsInfos.subList(0, 8)
        for (i in mData.awardsInfos.indices) {
            val img = AppCompatImageView(context)
            img.adjustViewBounds = true
            // Indices 0–3 fill the top row and 4–7 the bottom one; six awards give four on top and
            // two below.
            if (i < 4) llTop.addView(img) else llBottom.addView(img)
            // The view is added first because addView gives it LinearLayout params; reading
            // layoutParams before that would give null.
            val params = img.layoutParams as LinearLayout.LayoutParams
            params.marginStart = DensityUtil.dp2px(2f)
            params.marginEnd = DensityUtil.dp2px(2f)
            params.height = DensityUtil.dp2px(50)
            params.width = DensityUtil.dp2px(50)
            GlideLoader.loadLiveImage(FloatingApplication.getInstance(), mData.awardsInfos[i].icon, img)
        }
    }

    private fun changeSkin() {
        // Falls back to SignSkinX.default() when there is no skin config or no sign skin in it.
        val signSkin = (SkinUtils.skinConfig?.signSkin) ?: SignSkinX.default()
        GlideLoader.loadWithPlaceholdersAndCallback(context, signSkin.alertBgImg, ivBg, 0, 0) {
            // flRoot is made visible only from this load callback, so the content appears once the
            // background load reports back.
            flRoot.visibility = View.VISIBLE
        }
        GlideLoader.loadDrawable(context, signSkin.alertBtnBgImg) {
            okTv.background = it as? android.graphics.drawable.Drawable
        }
        // Each skin color string is parsed with a fixed default color passed alongside it.
        titleTv.setTextColor(signSkin.themeTextColor.parseColor(R.color.c_353434))
        tips1Tv.setTextColor(signSkin.themeTextColor.parseColor(R.color.c_353434))
        tips2Tv.setTextColor(signSkin.descTextColor.parseColor("#80353434"))
        acceptTv.setTextColor(signSkin.descTextColor.parseColor(R.color.c_bbbbbb))
        okTv.setTextColor(signSkin.btnTextColor.parseColor(R.color.white))

    }

    private fun updateUI() {
        // Null when there are no awards, so the reward?. reads below leave the title empty and
        // give the icon loader null.
        val reward = mData.awardsInfos.takeIf { it.isNotEmpty() }?.get(0)

        // A null rewardType skips all content and applies only the skin; an unlisted type does the
        // same.
        mData.rewardType?.let {
            when (it) {
                "JEWEL" -> {
                    titleTv.text = reward?.name
                    tips2Tv.text = mData.rewardIntro
                    GlideLoader.loadLiveImage(FloatingApplication.getInstance(), reward?.icon, ivImage)
                }
                "HEADWEAR" -> {
                    titleTv.text = reward?.name
                    tips2Tv.text = mData.rewardIntro
                    GlideLoader.loadLiveImage(FloatingApplication.getInstance(), reward?.icon, ivImage)
                }
                "GIFT" -> {
                    titleTv.text = reward?.name
                    tips2Tv.text = mData.rewardIntro
                    GlideLoader.loadLiveImage(FloatingApplication.getInstance(), reward?.icon, ivImage)
                }

                "BOX" -> {
                    // A box gets a fixed title and shows tips1Tv. One award uses the single-image
                    // view with tips2Tv hidden, and two or more switch to the two-row grid built
                    // by addView. With zero awards only the title and tips remain.
                    titleTv.text = getString(R.string.sign_reward_box)
                    tips1Tv.visibility = View.VISIBLE
                    if (mData.awardsInfos.size > 0) {
                        if (mData.awardsInfos.size == 1) {
                            tips2Tv.visibility = View.GONE
                            GlideLoader.loadLiveImage(FloatingApplication.getInstance(), reward?.icon, ivImage)
                        } else {
                            singleRewardLl.visibility = View.GONE
                            multipleRewardsLl.visibility = View.VISIBLE
                            addView()
                        }
                    }

                }
                "CAR" -> {
                    titleTv.text = reward?.name
                    tips2Tv.text = mData.rewardIntro
                    GlideLoader.loadLiveImage(FloatingApplication.getInstance(), reward?.icon, ivImage)
                }
            }
        }
        changeSkin()
    }

    fun show(view: View) {
        // The view only supplies the window to attach to; CENTER with offsets 0,0 places the popup
        // in the middle.
        showAtLocation(view, Gravity.CENTER, 0, 0)
    }
}
