/*
 * Shows the result of a union PK arena match as a centred dialog that plays a PAG animation across
 * the top and fills two rankings from one parcelable message. The companion `show` puts that
 * message in the fragment arguments. The dialog reads it back lazily, and `initData` then wires
 * the close controls, starts the animation and fills the views. A five-second coroutine countdown
 * relabels the close button and dismisses the dialog when it runs out. `onDestroy` cancels that
 * countdown.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup

import kotlinx.coroutines.Job

import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.UnionPKFightAnchor
import os.imlive.main.data.im.payload.live.UnionPKScuffleResultIM
import os.imlive.main.databinding.DialogUnionPkResultScuffleBinding
import os.imlive.main.databinding.ItemUnionResultValueBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.mvvm.app.ext.fontDIN
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.NumberFormater
import os.imlive.main.vm.UnionLiveViewModel

/**
 * DESC     聯盟PK 擂台賽結果彈窗
 */
class UnionPKResultScuffleDialog : BaseDialog2<UnionLiveViewModel, DialogUnionPkResultScuffleBinding>() {
    /**
     * Assigned in onCreate from requireActivity(), and used later as the Glide context and the
     * asset source for the PAG file, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentActivity: FragmentActivity

    // 獲取伴生物件Bundle獲取到額外的參數信息
    private val unionPKScuffleResultIM by lazy {
        // Read once, on first access, from the key that the companion `show` writes. It is null
        // when the arguments or that key are missing.
        arguments?.getParcelable<UnionPKScuffleResultIM>(EXTRA_DATA)
    }

    /**
     * -2 and -1 are the values of Android's WRAP_CONTENT and MATCH_PARENT layout constants.
     */
    override fun getHeight(): Int =
        -2
    override fun getWidth(): Int =
        -1
    override fun getImplLayoutId(): Int =
        R.layout.dialog_union_pk_result_scuffle

    override fun initGravity(): Int {
        return Gravity.CENTER
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        fragmentActivity = requireActivity()
    }

    override fun initData() {
        // With no result message nothing else runs: no close listeners, no animation and no
        // countdown, only dismissal.
        unionPKScuffleResultIM ?: run {
            dismiss()
            return
        }
        // Both close views dismiss at once, whatever the countdown is doing.
        mViewBind.actvClose.setOnClickListener { dismiss() }
        mViewBind.acivClose.setOnClickListener { dismiss() }
        playTopAnim()
        initDatas()
    }

    private fun initDatas() {
        // The job is kept in countdownJobs so that onDestroy can cancel it. Without that, onFinish
        // could still call dismiss and write the button text after the dialog is gone.
        countdownJobs = 5.countDownCoroutines(
            onTick = { seconds, _ ->
                mViewBind.actvClose.text = "好的${seconds}s"
            },
            onFinish = {
                mViewBind.actvClose.text = "好的"
                dismiss()
            })

        // 聯盟上榜用戶賽果處理
        val anchorRankList = unionPKScuffleResultIM?.anchorRankList ?: listOf()
        // Chooses the podium layout from the number of ranked anchors. With 0, every slot and the
        // list are hidden. With 1, only the first slot is shown. With 2, two slots are shown and
        // their backgrounds are moved. With 3 or more, three slots are shown, and entries from the
        // fourth onward go to the list.
        when (anchorRankList.size) {
            0 -> {
                mViewBind.groupTop1.visibility = View.GONE
                mViewBind.groupTop2.visibility = View.GONE
                mViewBind.groupTop3.visibility = View.GONE
                mViewBind.rvOverTop4.visibility = View.GONE
            }
            1 -> {
                mViewBind.groupTop1.visibility = View.VISIBLE
                mViewBind.groupTop2.visibility = View.GONE
                mViewBind.groupTop3.visibility = View.GONE
                mViewBind.rvOverTop4.visibility = View.GONE
                anchorRankList[0].apply {
                    GlideLoader.loadWithPlaceholder(fragmentActivity,
                        this.head,
                        mViewBind.rivTop1,
                        R.mipmap.default_ic_loadfail)
                    // 用戶昵稱
                    mViewBind.actvNameTop1.text = this.name
                    NumberFormater.thousandFormatNumber(this.score, mViewBind.actvValueTop1)
                }
            }
            2 -> {
                mViewBind.groupTop1.visibility = View.VISIBLE
                mViewBind.groupTop2.visibility = View.VISIBLE
                mViewBind.groupTop3.visibility = View.GONE
                mViewBind.rvOverTop4.visibility = View.GONE
                // Index 0 fills the first slot, and index 1 fills the second.
                anchorRankList[0].apply {
                    GlideLoader.loadWithPlaceholder(fragmentActivity,
                        this.head,
                        mViewBind.rivTop1,
                        R.mipmap.default_ic_loadfail)

                    // 用戶昵稱
                    mViewBind.actvNameTop1.text = this.name
                    NumberFormater.thousandFormatNumber(this.score, mViewBind.actvValueTop1)
                }
                anchorRankList[1].apply {
                    GlideLoader.loadWithPlaceholder(fragmentActivity,
                        this.head,
                        mViewBind.rivTop2,
                        R.mipmap.default_ic_loadfail)
                    // 用戶昵稱
                    mViewBind.actvNameTop2.text = this.name
                    NumberFormater.thousandFormatNumber(this.score, mViewBind.actvValueTop2)
                }
                // The layout params are changed in place. The `as?` cast skips the change when the
                // parent is not a ConstraintLayout. For two anchors the first background sits 40dp
                // from the top, and the second drops to 204dp, with its end tied to
                // constraint_layout and no start margin.
                val params = mViewBind.acivBgTop1.layoutParams as? ConstraintLayout.LayoutParams
                if (params != null) {
                    params.topMargin = DensityUtil.dp2px(40)
                }
                val params1 = mViewBind.acivBgTop2.layoutParams as? ConstraintLayout.LayoutParams
                if (params1 != null) {
                    params1.topMargin = DensityUtil.dp2px(204)
                    params1.endToEnd = R.id.constraint_layout
                    params1.marginStart = 0
                }
            }
            else -> {
                mViewBind.groupTop1.visibility = View.VISIBLE
                mViewBind.groupTop2.visibility = View.VISIBLE
                mViewBind.groupTop3.visibility = View.VISIBLE
                anchorRankList[0].apply {
                    GlideLoader.loadWithPlaceholder(fragmentActivity,
                        this.head,
                        mViewBind.rivTop1,
                        R.mipmap.default_ic_loadfail)

                    // 用戶昵稱
                    mViewBind.actvNameTop1.text = this.name
                    // The same score formatter is used for all three podium values and for each
                    // list row.
                    NumberFormater.thousandFormatNumber(this.score, mViewBind.actvValueTop1)
                }
                anchorRankList[1].apply {
                    GlideLoader.loadWithPlaceholder(fragmentActivity,
                        this.head,
                        mViewBind.rivTop2,
                        R.mipmap.default_ic_loadfail)
                    // 用戶昵稱
                    mViewBind.actvNameTop2.text = this.name
                    NumberFormater.thousandFormatNumber(this.score, mViewBind.actvValueTop2)
                }
                anchorRankList[2].apply {
                    GlideLoader.loadWithPlaceholder(fragmentActivity,
                        this.head,
                        mViewBind.rivTop3,
                        R.mipmap.default_ic_loadfail)
                    // 用戶昵稱
                    mViewBind.actvNameTop3.text = this.name
                    NumberFormater.thousandFormatNumber(this.score, mViewBind.actvValueTop3)
                }

                // 榜單 4名之後
                if (anchorRankList.size > 3) {
                    mViewBind.rvOverTop4.visibility = View.VISIBLE
                    // The list is linear with 10dp spacing, and each row uses
                    // item_union_result_value, bound to a UnionPKFightAnchor.
                    mViewBind.rvOverTop4.linear().dividerSpace(10.dp).setup {
                        addType<UnionPKFightAnchor>(R.layout.item_union_result_value)
                        onBind {
                            val anchor = getModel<UnionPKFightAnchor>()
                            val binding = getBinding<ItemUnionResultValueBinding>()

                            // List rows load their head images through loadLiveImage with no
                            // explicit placeholder, unlike the podium slots.
                            GlideLoader.loadLiveImage(fragmentActivity,
                                anchor.head,
                                binding.rivHead)

                            binding.actvName.text = anchor.name

                            NumberFormater.thousandFormatNumber(anchor.score, binding.actvValue)
                            // 名次
                            with(binding.actvNumber) {
                                fontDIN()
                                // The rank is the adapter position plus 4, because the list starts
                                // after the three podium entries. The first row shows 4, and the
                                // third shows 6.
                                text = (adapterPosition + 4).toString()
                            }
                        }
                        // The list holds the entries from index 3 to the end. Seven anchors give
                        // indices 3 to 6, which is four rows ranked 4 to 7.
                        models = anchorRankList.subList(3, anchorRankList.size)
                    }
                } else {
                    mViewBind.rvOverTop4.visibility = View.GONE
                }


                // Only at exactly four anchors are the first two backgrounds moved, to 45dp and
                // 139dp from the top. Other counts keep the offsets from the layout file.
                if (anchorRankList.size == 4) { // 4人時對首2名背景偏移
                    val params = mViewBind.acivBgTop1.layoutParams as? ConstraintLayout.LayoutParams
                    if (params != null) {
                        params.topMargin = DensityUtil.dp2px(45)
                    }
                    val params1 = mViewBind.acivBgTop2.layoutParams as? ConstraintLayout.LayoutParams
                    if (params1 != null) {
                        params1.topMargin = DensityUtil.dp2px(139)
                    }
                }
            }
        }

        // 榜單前3的送禮貢獻值
        val userRankList = unionPKScuffleResultIM?.userRankList ?: listOf()
        // Contributors fill slots in order. Each slot with no contributor gets the placeholder
        // text on its unit label. Filled slots leave their unit label as the layout defines it,
        // and a count above three shows only the first three.
        when (userRankList.size) {
            0 -> {
                // An empty or missing contributor list puts the placeholder on all three unit
                // labels and loads no images.
                mViewBind.actvContributionUnitTop1.text = "暂无贡献"
                mViewBind.actvContributionUnitTop2.text = "暂无贡献"
                mViewBind.actvContributionUnitTop3.text = "暂无贡献"
            }
            1 -> {
                userRankList[0].apply {
                    GlideLoader.loadWithPlaceholder(fragmentActivity,
                        this.head,
                        mViewBind.rivContributionTop1,
                        R.mipmap.default_ic_loadfail)
                    NumberFormater.thousandFormatNumber(this.score, mViewBind.actvContributionTop1)
                }
                mViewBind.actvContributionUnitTop2.text = "暂无贡献"
                mViewBind.actvContributionUnitTop3.text = "暂无贡献"
            }
            2 -> {
                userRankList[0].apply {
                    GlideLoader.loadWithPlaceholder(fragmentActivity,
                        this.head,
                        mViewBind.rivContributionTop1,
                        R.mipmap.default_ic_loadfail)
                    NumberFormater.thousandFormatNumber(this.score, mViewBind.actvContributionTop1)
                }
                userRankList[1].apply {
                    GlideLoader.loadWithPlaceholder(fragmentActivity,
                        this.head,
                        mViewBind.rivContributionTop2,
                        R.mipmap.default_ic_loadfail)
                    NumberFormater.thousandFormatNumber(this.score, mViewBind.actvContributionTop2)
                }
                mViewBind.actvContributionUnitTop3.text = "暂无贡献"
            }
            else -> {
                userRankList[0].apply {
                    GlideLoader.loadWithPlaceholder(fragmentActivity,
                        this.head,
                        mViewBind.rivContributionTop1,
                        R.mipmap.default_ic_loadfail)
                    NumberFormater.thousandFormatNumber(this.score, mViewBind.actvContributionTop1)
                }
                userRankList[1].apply {
                    GlideLoader.loadWithPlaceholder(fragmentActivity,
                        this.head,
                        mViewBind.rivContributionTop2,
                        R.mipmap.default_ic_loadfail)
                    NumberFormater.thousandFormatNumber(this.score, mViewBind.actvContributionTop2)
                }
                userRankList[2].apply {
                    GlideLoader.loadWithPlaceholder(fragmentActivity,
                        this.head,
                        mViewBind.rivContributionTop3,
                        R.mipmap.default_ic_loadfail)
                    NumberFormater.thousandFormatNumber(this.score, mViewBind.actvContributionTop3)
                }
            }
        }
    }

    /**
     * Holds the countdown started in initDatas, and is cleared to null on destroy.
     */
    private var countdownJobs: Job? = null


    /*
   播放PAG動畫
    */
    private fun playTopAnim() {
        val assetPath = "pag/union_pk_result_top.pag"
        if (assetPath.isEmpty()) {
            return
        }
        // Leaves the method quietly if the binding has no PAG view.
        val pagView = mViewBind.pagViewTopAnim ?: return
        // The path is first looked up in the app assets. If that gives null, it is tried again as
        // a plain file path. If both give null, the failure is logged and no animation plays.
        var pagFile = PAGFile.Load(fragmentActivity.assets, assetPath)
        if (null == pagFile) {
            pagFile = PAGFile.Load(assetPath)
        }
        if (null == pagFile) {
            LogUtil.logInfoTagged("PAG", "pag load error: file = $pagFile, assetPath = $assetPath")
            return
        }
        // The composition takes the file's own width and height and holds the file as its only
        // layer, so the view plays it at its native size.
        val composition = PAGComposition.Make(pagFile.width(), pagFile.height())
        pagFile.setTimeStretchMode(0)
        composition.addLayer(pagFile)
        pagView.setComposition(composition)
        pagView.setRepeatCount(0)
        pagView.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(pagView: PAGView?) {}
            override fun onAnimationEnd(view: PAGView?) {
                view?.let {
                    if (it.repeatCount() == 0) {
                    }
                }
            }

            override fun onAnimationCancel(view: PAGView?) {}
            override fun onAnimationRepeat(view: PAGView?) {}
            override fun onAnimationUpdate(view: PAGView?) {}

        })
        // Playback starts here, once composition, repeat count and listener are all set.
        pagView.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling first and then clearing the field means a second destroy call does nothing.
        countdownJobs?.cancel()
        countdownJobs = null
    }

    override fun initView() {
    }

    companion object {
        private const val EXTRA_DATA = "unionPKScuffleResultIM"

        fun show(context: Context, unionPKScuffleResultIM: UnionPKScuffleResultIM?) {
            // A null message returns before any dialog is created, so nothing is shown.
            unionPKScuffleResultIM ?: return
            val dialog = UnionPKResultScuffleDialog()
            dialog.arguments = Bundle().apply {
                putParcelable(EXTRA_DATA, unionPKScuffleResultIM)
            }
            // The tag is the class's simple name.
            dialog.show(context, UnionPKResultScuffleDialog::class.java.simpleName)
        }
    }
}
