/*
 * Opens an activity ranking promo page as a chain step when MiscViewModel supplies a URL. start
 * only observes actRankNoticeUrl on the activity-scoped view model, and the block runs for each
 * value that observable delivers. A failed response, null data or an empty url passes control on
 * at once.
 */
package os.imlive.main.ui.widget.window

import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import os.imlive.main.data.model.WindowInfo
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.ui.PageRouter
import os.imlive.main.vm.MiscViewModel

/**
 * 活动排行榜弹窗
 */
class RankPopWindow : IWindow<WindowInfo> {
    override var chain: IChain<WindowInfo>? = null
    override var context: AppCompatActivity? = null

    /**
     * 规定窗口类型 必须是全局唯一
     */
    override fun getType(): String = "RANK_POP"

    override fun initChain(chain: IChain<WindowInfo>, context: AppCompatActivity) {
        WindowHelper.initWindow(this, chain, context)
    }

    override fun showNext() {
        WindowHelper.advanceChain(this)
    }

    /**
     * 外部传入数据 所需要处理的逻辑 子类去实现
     */
    override fun start(data: String) {
        context?.let {
            val viewModel = ViewModelProvider(it).get(MiscViewModel::class.java)
            viewModel.getActRankNoticeUrl().observe(it) { response ->
                if (!response.succeed() || response.data == null || TextUtils.isEmpty(response.data!!.url)) {
                    showNext()
                } else {
                    PageRouter.jumpIsolatePromoview(it, response.data!!.url, false)
                    isShowing = true
                    // No dismissal callback is used here. When the countdown started on 1 ends,
                    // isShowing is cleared and the chain moves on, whatever the opened page is
                    // doing.
                    1.countDownCoroutines {
                        isShowing = false
                        showNext()
                    }
                }
            }
        }
    }
}
