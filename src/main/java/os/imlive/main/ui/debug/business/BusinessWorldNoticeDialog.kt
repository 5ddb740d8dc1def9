/*
 * A debug dialog anchored at the bottom of the screen, with four buttons that each build a
 * hard-coded WorldNotice and pass it to WorldNoticeDispatcher. Each handler logs a tagged line,
 * then dispatches inside lifecycleScope, so a launch still pending is cancelled when the dialog's
 * lifecycle ends. The cases differ only in text length, weight (sequence) and head image. Use
 * start to open the dialog.
 */
package os.imlive.main.ui.debug.business

import android.content.Context
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.im.WorldNoticeDispatcher
import os.imlive.main.data.im.payload.live.WorldNotice
import os.imlive.main.databinding.DebugDialogWorldNoticeBinding
import os.imlive.main.ui.widget.dialog.BaseDialog2
import kotlin.random.Random

class BusinessWorldNoticeDialog(private val context: Context) : BaseDialog2<BaseViewModel, DebugDialogWorldNoticeBinding>() {

    override fun getImplLayoutId(): Int = R.layout.debug_dialog_world_notice

    override fun initGravity(): Int = Gravity.BOTTOM

    override fun initView() {
        // clickNoRepeat ignores repeated taps within a short interval, so a double tap does not
        // send duplicate notices.
        mViewBind.tvNoticeNormal.clickNoRepeat {
            testWorldNotice()
        }

        // This button sends the over-long text notice, not a notice with an extra image.
        mViewBind.tvNoticeLong.clickNoRepeat {
            testWorldNoticeWithImage()
        }

        mViewBind.tvNoticeSequence.clickNoRepeat {
            testRandomSequenceList()
        }

        mViewBind.tvNoticeHead.clickNoRepeat {
            testHeadNotice()
        }
    }

    private fun testHeadNotice() {
        LogUtil.logInfoTagged("DebugBusiness", "测试贵族头像通知")
        lifecycleScope.launch {
            // Setting showIcon adds a head image URL. No sequence is given, so the WorldNotice
            // default applies.
            val notice = WorldNotice(
                appUrl = "popolive://promoview?url=http%3A%2F%2Ftest.notice.example%2Factivity%2FfirstCharge.html%23%2Fhome",
                bgImgUrl = "https://img.notice.example/cms/style/notice/bg_default.png",
                showTime = 1,
                text = "这是贵族头像通知。点击查看详情了解更多信息。这是贵族头像通知。",
                showIcon = "https://img.moegirl.org.cn/common/thumb/3/36/QBSG.jpg/280px-QBSG.jpg"
            )
            WorldNoticeDispatcher.dispatch(notice)
        }
    }

    private fun testRandomSequenceList() {
        LogUtil.logInfoTagged("DebugBusiness", "测试批量随机权重通知")
        lifecycleScope.launch {
            (5..<10).forEach {
                // The weight is a random multiple of 10 whose cap grows with it. For it = 5 it is
                // one of 10 to 50, and for it = 9 one of 10 to 90, so the burst mixes weights.
                val randomWeight = (1..it).random(Random) * 10
                val notice = WorldNotice(
                    appUrl = "popolive://promoview?url=http%3A%2F%2Ftest.notice.example%2Factivity%2FfirstCharge.html%23%2Fhome",
                    bgImgUrl = "https://img.notice.example/cms/style/notice/bg_default.png",
                    showTime = 1,
                    text = "这是一条权重值为:${randomWeight}的全站通知，点击查看详情了解更多信息。",
                    sequence = randomWeight,
                )
                WorldNoticeDispatcher.dispatch(notice)
            }
        }
    }

    private fun testWorldNotice() {
        LogUtil.logInfoTagged("DebugBusiness", "测试带背景图的全站通知")
        lifecycleScope.launch {
            // Unlike the other cases, this one uses an explicit sequence (weight) of 10.
            val notice = WorldNotice(
                appUrl = "popolive://live?tid=90061839",
                bgImgUrl = "https://img.freepik.com/free-vector/gradient-network-connection-background_23-2148865392.jpg",
                showTime = 1,
                text = "进房了。进房了。进房了。进房了。进房了。进房了。进房了。进房了。",
                sequence = 10,
            )
            WorldNoticeDispatcher.dispatch(notice)
        }
    }

    private fun testWorldNoticeWithImage() {
        LogUtil.logInfoTagged("DebugBusiness", "测试超长的全站通知")
        lifecycleScope.launch {
            // It leaves the sequence at its default and sends three repeats of the sentence
            // to test long text.
            val notice = WorldNotice(
                appUrl = "popolive://promoview?url=http%3A%2F%2Ftest.notice.example%2Factivity%2FfirstCharge.html%23%2Fhome",
                bgImgUrl = "https://img.notice.example/cms/style/notice/bg_default.png",
                showTime = 1,
                text = "这是一条超长超长测试的全站通知，点击查看详情了解更多信息。这是一条超长超长测试的全站通知，点击查看详情了解更多信息。这是一条超长超长测试的全站通知，点击查看详情了解更多信息。",
            )
            WorldNoticeDispatcher.dispatch(notice)
        }
    }

    companion object {
        fun start(context: Context) {
            // The class's simple name serves as the tag when the dialog is shown.
            BusinessWorldNoticeDialog(context).show(context, BusinessWorldNoticeDialog::class.java.simpleName)
        }
    }
}
