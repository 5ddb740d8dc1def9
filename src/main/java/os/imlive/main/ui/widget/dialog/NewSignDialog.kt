/*
 * Shows a daily sign-in calendar as a full-screen dialog. The caller passes a SignListInfo through
 * the fragment arguments, initData reads it back into the item list, and initView builds one
 * inflated cell per item, split over a top row and a bottom row. Skin colours and images come from
 * SkinUtils.skinConfig, falling back to SignSkinX.default() when none is set. Pressing the sign
 * button hands the list's lid to the OnSignInListener, and dismissing the dialog notifies the
 * OnDismissListener.
 */
package os.imlive.main.ui.widget.dialog

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager

import cn.brilanor.drawable.Shape
import cn.brilanor.drawable.shape

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.view.shape.widget.HStrokeTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.SignListInfo
import os.imlive.main.data.model.SignSkinX
import os.imlive.main.databinding.DialogSignNewBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.parseColor
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.SkinUtils
import os.imlive.main.vm.BaseVM

class NewSignDialog : BaseDialog2<BaseVM, DialogSignNewBinding>() {

    /**
     * Items to render as cells. After initData this is never null: it holds an empty list when the
     * argument or its task list is missing or empty.
     */
    private var mData: List<SignListInfo.SignItemInfo>? = null
    /**
     * Full payload read from the arguments; its lid is the value the sign button reports.
     */
    private var signListInfo: SignListInfo? = null

    companion object {
        /**
         * Builds the dialog, stores the payload under the "data" key that initData reads back, and
         * shows it tagged with the class's simple name. The returned instance lets the caller
         * attach listeners.
         */
        fun showSignResultDialog(
            manager: FragmentManager, signInResult: SignListInfo,
        ): NewSignDialog {
            val newSignDialog = NewSignDialog()
            val bundle = Bundle()
            bundle.putSerializable("data", signInResult)
            newSignDialog.arguments = bundle
            newSignDialog.show(manager, NewSignDialog::class.simpleName)
            return newSignDialog
        }
    }

    override fun initData() {
        super.initData()
        // Reading from the arguments keeps the payload available when the framework recreates the
        // fragment, because fragment arguments are restored with it.
        signListInfo = arguments?.getSerializable("data") as SignListInfo?
        mData = if (signListInfo != null && signListInfo!!.userSignTaskList != null && signListInfo!!.userSignTaskList.isNotEmpty()) {
            signListInfo!!.userSignTaskList
        } else {
            ArrayList()
        }
        // A back press and a touch outside the window both dismiss the dialog.
        isCancelable = true
        setCanceledOnTouchOutside(true)
    }

    override fun initView() {
        if (mData != null) {
            mData?.forEachIndexed { index, signItemInfo ->
                val signItemView = getSignItemView(signItemInfo)
                // The first four items go in the top row with equal weights, and the rest fill the
                // bottom row. With seven items the bottom row holds indexes 4, 5 and 6, weighted
                // 1, 1 and 2, so both rows sum to four units and their cells line up.
                if (index < 4) {
                    // The view must be added before createHorizontalLayoutParam runs, because that
                    // method casts the view's layout params to LinearLayout.LayoutParams, which
                    // addView supplies.
                    mViewBind.llTop.addView(signItemView)
                    createHorizontalLayoutParam(signItemView, 1f)
                } else {
                    mViewBind.llBottom.addView(signItemView)
                    // With seven items, the last one takes double width in the bottom row
                    val weight = if (index == 6 && mData?.size == 7) 2f else 1f
                    createHorizontalLayoutParam(signItemView, weight)
                }
            }
        }
        // flRoot is the full-screen backdrop, so a tap anywhere outside the card closes the
        // dialog.
        mViewBind.flRoot.setOnClickListener {
            dismiss()
        }

        // The empty listener makes the card consume its own taps, so they do not fall through to
        // flRoot and dismiss the dialog.
        mViewBind.clRoot.setOnClickListener {
        }

        mViewBind.signTv.setOnClickListener {
            // Taps that CommonUtils.isMultipleClicks flags are ignored. Otherwise the list's lid
            // goes to the listener, if one is set.
            if (!CommonUtils.isMultipleClicks()) {
                if (signListInfo != null) {
                    onSignInListener?.onSignIn(this, signListInfo!!.lid)
                }
            }
        }

        changeSkin()
    }

    private fun changeSkin() {
        // Uses the default skin when no skin config or sign skin is loaded.
        val signSkin1 = SkinUtils.skinConfig?.signSkin ?: SignSkinX.default()

        // flRoot is made visible only inside this load callback, so the backdrop shows once the
        // main background load reports back.
        GlideLoader.loadWithPlaceholdersAndCallback(
            context,
            signSkin1.mainBgImg,
            mViewBind.ivBg, 0, 0
        ) { mViewBind.flRoot.visibility = View.VISIBLE }

        GlideLoader.loadDrawable(context, signSkin1.mainBtnBgImg) { drawable: Drawable? ->
            mViewBind.signTv.background = drawable
        }

    }

    /**
     * Changes the view's existing params in place, so the return value is not needed. A width of 0
     * with a weight makes the row share its width by weight, with a fixed 84dp height and a 5.5dp
     * end margin.
     */
    private fun createHorizontalLayoutParam(it: View, weight: Float): LinearLayout.LayoutParams {
        val layoutParams = it.layoutParams as LinearLayout.LayoutParams
        layoutParams.marginEnd = DensityUtil.dp2px(5.5f)
        layoutParams.height = DensityUtil.dp2px(84)
        layoutParams.width = 0
        layoutParams.weight = weight
        return layoutParams
    }


    /**
     * Inflates one cell and styles it from the current skin and the item's finishFlag.
     */
    private fun getSignItemView(it: SignListInfo.SignItemInfo): View {
        val signItemView = View.inflate(activity, R.layout.dialog_sign_item_new, null)
        signItemView.apply {
            val llItemRoot: RelativeLayout = findViewById(R.id.ll_item_root)
            val tvSignNum: HStrokeTextView = findViewById(R.id.tv_sign_num)
            val ivGift: AppCompatImageView = findViewById(R.id.iv_gift)
            val ivSigned: AppCompatImageView = findViewById(R.id.iv_signed)
            val tvSignDay: AppCompatTextView = findViewById(R.id.tv_sign_day)
            val ivQuestion: ImageView = findViewById(R.id.iv_question)
            val itemDisableBgColor: Int
            val itemNormalBgColor: Int
            LogUtil.logErrorTagged(
                "signSkin",
                "signSkin = ${SkinUtils.skinConfig?.signSkin}"
            )
            val signSkin = SkinUtils.skinConfig?.signSkin ?: SignSkinX.default()
            LogUtil.logErrorTagged("signSkin", "signSkin = $signSkin")
            //主背景图
            GlideLoader.loadWithCrossFade(this@NewSignDialog.context, signSkin.mainBgImg, mViewBind.ivBg)
            //主按钮背景色
            GlideLoader.loadDrawable(this@NewSignDialog.context, signSkin.mainBtnBgImg) { drawable: Drawable? ->
                mViewBind.signTv.background = drawable
            }
            //主按钮文字颜色
            mViewBind.signTv.setTextColor(
                signSkin.btnTextColor.parseColor(
                    R.color.c_414141
                )
            )

            //未完成文字颜色
            val itemTextNormalColor = signSkin.itemTimeTextNormalColor.parseColor()
            //已完成文字颜色
            val itemTextSelectColor = signSkin.itemTimeTextSelectedColor.parseColor()
            // Finished items (finishFlag 2) use itemSelectedBgColor; every other state uses
            // itemNormalBgColor.
            itemDisableBgColor = signSkin.itemSelectedBgColor.parseColor()
            itemNormalBgColor = signSkin.itemNormalBgColor.parseColor()
            //奖励文字颜色
            val itemNumTextColor = signSkin.itemNumTextColor.parseColor()

            //已完成勾
            GlideLoader.loadWithCrossFade(requireContext(), signSkin.itemSignedImg, ivSigned)
            //未完成问号
            GlideLoader.loadWithCrossFade(requireContext(), signSkin.itemQuestionImg, ivQuestion)

            // These are the default colours. The finishFlag branch below overrides the day text
            // colour for finished items.
            tvSignNum.setStrokeColorStr(signSkin.itemNumShadowColor)
            tvSignDay.setTextColor(itemTextNormalColor)
            tvSignNum.setTextColor(itemNumTextColor)

            // finishFlag 2 gets the selected day colour and background with the check hidden. A
            // flag of 1 gets the normal background at 40% opacity with the check shown. Any other
            // value gets the normal background with the check hidden. Every branch draws a
            // rectangle with 10dp rounded corners.
            when {
                it.finishFlag == 2 -> {
                    tvSignDay.setTextColor(itemTextSelectColor)
                    llItemRoot.background = shape(Shape.RECTANGLE) {
                        solidColor(itemDisableBgColor)
                        cornerRadius(10.dp.toFloat())
                    }
                    ivSigned.visibility = View.GONE
                }
                it.finishFlag == 1 -> {
                    llItemRoot.background = shape(Shape.RECTANGLE) {
                        solidColor(itemNormalBgColor)
                        cornerRadius(10.dp.toFloat())
                    }
                    llItemRoot.alpha = 0.4f
                    ivSigned.visibility = View.VISIBLE
                }
                else -> {
                    llItemRoot.background = shape(Shape.RECTANGLE) {
                        solidColor(itemNormalBgColor)
                        cornerRadius(10.dp.toFloat())
                    }
                    ivSigned.visibility = View.GONE
                }
            }
            // name labels the day, and description fills the stroked reward text.
            tvSignDay.text = it.name
            tvSignNum.text = it.description
            GlideLoader.loadLiveImage(
                FloatingApplication.getInstance(),
                it.icon,
                ivGift
            )
            // Tapping a cell opens SignTipsPopup anchored to it, but only when the item has award
            // details. An empty awardsInfos list makes the tap do nothing.
            setOnClickListener { v ->
                if (it.awardsInfos.size == 0) {
                    return@setOnClickListener
                }
                SignTipsPopup(requireContext(), it).show(v)
            }
        }
        return signItemView
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_sign_new
    }

    /**
     * Matching the parent in both directions lets flRoot cover the whole screen and catch outside
     * taps.
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Set by the caller after showSignResultDialog. While it is null, the sign button does
     * nothing.
     */
    private var onSignInListener: OnSignInListener? = null
    fun setOnSignInListener(listener: OnSignInListener) {
        this.onSignInListener = listener
    }

    private var onDismissListener: OnDismissListener? = null
    fun setOnDismissListener(listener: OnDismissListener) {
        onDismissListener = listener
    }

    interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * The dismiss listener is called once, from whichever of onDismiss and onDestroy runs first,
     * before the base class handling.
     */
    override fun onDestroy() {
        onDismissListener?.onDismiss()
        onDismissListener = null
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.onDismiss()
        onDismissListener = null
        super.onDismiss(dialog)
    }

    /**
     * signId receives the lid of the shown SignListInfo.
     */
    interface OnSignInListener {
        fun onSignIn(dialog: BaseDialog?, signId: Int)
    }


}
