/*
 * Shows another user's gift wall: a header with their avatar, headwear and name, a four-column
 * grid of gifts, and two styled count lines. The screen is opened through start, which passes the
 * user id and header data as intent extras. initView reads those extras, fills the header and
 * requests the list once. A successful response fills the grid, the counts and giftWallRule, which
 * the tips popup shows later. Tapping a grid cell opens a centered preview dialog for that gift.
 */
package os.imlive.main.ui.me.info.activity

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData

import com.drake.brv.utils.grid
import com.drake.brv.utils.setup

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.ServiceFactory
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.param.GiftWallListParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.http.service.UserService
import os.imlive.main.data.model.GiftWallInfo
import os.imlive.main.data.model.GiftWallListBean
import os.imlive.main.databinding.ActivityGiftWallBinding
import os.imlive.main.databinding.ItemGiftWallLayoutBinding
import os.imlive.main.kt.loadNoHolder
import os.imlive.main.loader.ImageLoader
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.live.dialog.createBaseDialog
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BaseVM

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.popup.PopupLayer
import per.goweii.anylayer.utils.AnimatorHelper

class GiftWallActivity : BaseActivity1<BaseVM, ActivityGiftWallBinding>() {


    companion object {
        /**
         * Extras are keyed "tid", "head", "headwearUrl" and "name", and initView reads them back
         * with the same keys; the null strings may be passed and arrive as null.
         */
        fun start(context: Context, tid: Long, head: String?, headwearUrl: String?, name: String?) {
            val intent = Intent(context, GiftWallActivity::class.java)
            intent.putExtra("tid", tid)
            intent.putExtra("head", head)
            intent.putExtra("headwearUrl", headwearUrl)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing "tid" extra falls back to 0, and that 0 is then sent as the user id in the
        // request.
        tid = intent.getLongExtra("tid", 0L)

        val mHeadPath = intent.getStringExtra("head")
        val mHeadWearUrl = intent.getStringExtra("headwearUrl")
        val mNickname = intent.getStringExtra("name")

        GlideLoader.loadLiveImage(this, mHeadPath, mViewBind.ivHead)
        loadNoHolder(mViewBind.ivHeadwear, mHeadWearUrl)
        mViewBind.userNameTv.text = mNickname
        mViewBind.closeIv.setOnClickListener { finish() }
        // The popup reads giftWallRule when it is built, so a tap before the response arrives
        // shows an empty rule.
        mViewBind.tipsIv.setOnClickListener { showPopup() }

        fetchGiftWallList()
    }


    private fun fetchGiftWallList() {
        // The observer is tied to this activity's lifecycle; a failed response changes nothing, so
        // the grid stays empty and the rule stays "".
        fetchGiftWallList(tid).observe(this) { response ->
            if (response.succeed()) {
                val giftWallInfo = response.data
                giftWallRule = giftWallInfo.rule
                initRecycle(giftWallInfo.infoList)
                //点亮礼物数
                val lightUpNumStr = String.format(os.imlive.main.kt.getString(R.string.gift_wall_light_up_num), giftWallInfo.lightUpNum)
                val spannableStr = SpannableString(lightUpNumStr)
                val color: Int = Color.parseColor("#F7D08D")
                // Styles everything except the first four and last four characters, so the
                // light-up count in the middle is highlighted; with a 12-character string, indices
                // 4 through 7 are styled. The formatted text must be at least eight characters
                // long, because setSpan rejects an end before its start.
                spannableStr.setSpan(ForegroundColorSpan(color), 4, spannableStr.length - 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableStr.setSpan(AbsoluteSizeSpan(21, true), 4, spannableStr.length - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                mViewBind.giftNumTv.text = spannableStr
                //获得礼物数
                val obtainNumStr = String.format(os.imlive.main.kt.getString(R.string.gift_wall_obtain_num), giftWallInfo.lightUpNum, giftWallInfo.infoList.size)
                val obtainNumSpan = SpannableString(obtainNumStr)
                color.also {
                    // Greys the last characters, as many as the digits of the list size, so the
                    // formatted string must end with that total; with 36 gifts, the last two
                    // characters are greyed.
                    obtainNumSpan.setSpan(ForegroundColorSpan(Color.parseColor("#9E9DA0")),
                        obtainNumSpan.length - "${giftWallInfo.infoList.size}".length,
                        obtainNumSpan.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }

                mViewBind.obtainNumTv.text = obtainNumSpan
            }
        }
    }


    /**
     * Each call sets up the adapter and replaces its models with list; assigning models is what
     * triggers binding.
     */
    private fun initRecycle(list: List<GiftWallListBean>) {
        mViewBind.giftWallRV.grid(4).setup {
            addType<GiftWallListBean>(R.layout.item_gift_wall_layout)
            onBind {
                val giftWallListBean = getModel<GiftWallListBean>()
                val mBinding = getBinding<ItemGiftWallLayoutBinding>()

                mBinding.let {
                    it.tvGiftName.text = giftWallListBean.giftName
                    // Lit gifts keep their colour icon. Unlit gifts get the black-and-white load
                    // and always show the "obtained/standard" pair.
                    if (giftWallListBean.lightUp) {
                        ImageLoader.load(this@GiftWallActivity, giftWallListBean.giftIcon, it.labelIv, null)
                        // When the standard is reached, only "xN" is shown. Otherwise two views
                        // are used: with obtainNum 3 and lightUpStandard 5, the obtain view shows
                        // "3/" and the standard view shows "5".
                        if (giftWallListBean.obtainNum >= giftWallListBean.lightUpStandard) {
                            it.tvGiftCountStandard.visibility = View.GONE
                            it.tvGiftCountObtain.text = "x${giftWallListBean.obtainNum}"
                            it.tvGiftCountObtain.setTextColor(Color.parseColor("#B290B9"))
                        } else {
                            it.tvGiftCountStandard.visibility = View.VISIBLE
                            it.tvGiftCountObtain.text = "${giftWallListBean.obtainNum}/"
                            it.tvGiftCountObtain.setTextColor(Color.parseColor("#A4A4A4"))
                            it.tvGiftCountStandard.text = "${giftWallListBean.lightUpStandard}"
                            it.tvGiftCountStandard.setTextColor(Color.parseColor("#A4A4A4"))
                        }
                        it.giftBgLayout.setBackgroundResource(R.drawable.bg_gift_wall_lighted)
                    } else {
                        ImageLoader.loadBlackWhite(this@GiftWallActivity, giftWallListBean.giftIcon, it.labelIv, null)

                        it.tvGiftCountStandard.visibility = View.VISIBLE
                        it.tvGiftCountObtain.text = "${giftWallListBean.obtainNum}/"
                        it.tvGiftCountObtain.setTextColor(Color.parseColor("#A4A4A4"))
                        it.tvGiftCountStandard.text = "${giftWallListBean.lightUpStandard}"
                        it.tvGiftCountStandard.setTextColor(Color.parseColor("#A4A4A4"))

                        it.giftBgLayout.setBackgroundResource(R.drawable.bg_gift_wall_unlighted)
                    }
                }
            }

            // getModel inside the click handler returns the model of the cell that was clicked.
            R.id.giftBgLayout.onClick {
                showGiftWallPreviewDialog(getModel())

            }
        }.models = list
    }

    /**
     * Every field lookup is null-safe, so the dialog layout can omit a view; missing giftName and
     * showTips values become empty text.
     */
    private fun showGiftWallPreviewDialog(item: GiftWallListBean) {
        createBaseDialog(
            R.layout.dialog_simple_gift,
            gravity = Gravity.CENTER,
            animEnabled = false,
            onBindView = {
                val dialog = this
                dialog.findViewById<AppCompatTextView>(R.id.tv_gift_name)?.text = item.giftName ?: ""
                dialog.findViewById<AppCompatTextView>(R.id.tv_light_up_num)?.text = item.expensePrice.toString()
                dialog.findViewById<AppCompatTextView>(R.id.tv_gift_count)?.text = item.showTips ?: ""
                val ivGift = dialog.findViewById<AppCompatImageView>(R.id.iv_gift)

                GlideLoader.loadLiveImage(FloatingApplication.getInstance(), item.giftIcon, ivGift)

                dialog.findViewById<HTextView>(R.id.btnConfirm)?.setOnClickListener {
                    dialog.dismiss()
                }
            })


    }

    private fun showPopup() {
        // Anchors the layer below giftNumTv, centered horizontally; the trailing true is passed to
        // align as given.
        AnyLayer.popup(mViewBind.giftNumTv) //在指定View的下方或上方
                .align(PopupLayer.Align.Direction.VERTICAL,
                    PopupLayer.Align.Horizontal.CENTER,
                    PopupLayer.Align.Vertical.BELOW,
                    true)
                .P(true)
                //弹出的布局文件
                .M(R.layout.layer_gift_wall)
                //Layer的动画效果
                .L(object : Layer.AnimatorCreator {
                    override fun createInAnimator(target: View): Animator {
                        return AnimatorHelper.createTopAlphaInAnim(target)
                    }

                    override fun createOutAnimator(target: View): Animator {
                        return AnimatorHelper.createTopAlphaOutAnim(target)
                    }
                }).addDataBindCallback { layer ->
                    layer.requireViewById<AppCompatTextView>(R.id.explainTV).text = giftWallRule
                }.also { layer ->
                    if ((layer as PopupLayer).isShown) {
                        layer.dismiss()
                    } else {
                        layer.show()
                    }
                }
    }

    /**
     * The color and font arguments are ignored; the status bar is always made immersive.
     */
    override fun setStatusBar(statusBarColor: Int, statusFontDark: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

    /**
     * Wraps GiftWallListParam(1, userId) in BaseParam and returns the service's LiveData; the
     * caller subscribes to get the result.
     */
    private fun fetchGiftWallList(userId: Long): LiveData<BaseResponse<GiftWallInfo>> {
        return ServiceFactory.create<UserService>(
            UserService::class.java).fetchGiftWallList2(BaseParam(GiftWallListParam(1, userId)))
    }

    /**
     * Holds the user id read from the intent; it is set in initView before the first request.
     */
    var tid: Long = 0
    /**
     * Set only from a successful response and read by the tips popup.
     */
    private var giftWallRule = ""
}
