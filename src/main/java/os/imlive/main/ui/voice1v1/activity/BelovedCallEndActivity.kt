/*
 * Shows the summary screen after a call ends: start checks the EndCall and passes it as the
 * "endCall" extra, and bind fills the duration, user info, rating view and report button from it.
 * Both initView and onNewIntent call bind, so a new intent delivered to a running instance redraws
 * the screen with the new data.
 */
package os.imlive.main.ui.voice1v1.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.model.EndCall
import os.imlive.main.data.model.ReportType
import os.imlive.main.databinding.ActivityBelovedCallEndBinding
import os.imlive.main.kt.toHHMMSS
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.me.info.activity.goReport
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BaseVM

class BelovedCallEndActivity :
    BaseActivity1<BaseVM, ActivityBelovedCallEndBinding>() {

    companion object {
        const val TAG = "BelovedCallEndActivity"
        fun start(context: Context, call: EndCall?) {
            // A null call never launches the screen; the user sees a toast and the error is logged
            // under TAG instead.
            if (call == null) {
                toast("通话结束数据异常")
                LogUtil.logErrorTagged(TAG, "通话结束数据异常: endCall == null")
                return
            }
            Intent(context, BelovedCallEndActivity::class.java).apply {
                putExtra("endCall", call)
            }.run { context.startActivity(this) }
        }
    }

    override fun initView(bundle: Bundle?) {
        mViewBind.ivBack.clickNoRepeat { finish() }
        bind(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        bind(intent)
    }

    private fun bind(intent: Intent?) {
        intent?.getParcelableExtra<EndCall>("endCall")?.apply {
            // myselfRole 1 hides the rating view, uses the plain report label and omits the
            // "assessment" extra; any other value shows the rating view, uses the judge-report
            // label and sends assessment 1.
            val isMe = myselfRole == 1
            mViewBind.tvReport.clickNoRepeat {
                if(isMe) {
                    goReport("tid" to userId, "type" to ReportType.heartbeatLine, "contentId" to recordId)
                }else {
                    goReport("tid" to userId, "type" to ReportType.heartbeatLine, "contentId" to recordId, "assessment" to 1)
                }
            }

            // 通话总时长
            mViewBind.tvDuration.text = lineDuration.toHHMMSS()
            // 用户信息
            mViewBind.userInfoView.endCall = this
            // 评分
            mViewBind.judgeView.endCall = this

            mViewBind.judgeView.visibility = if (isMe) View.GONE else View.VISIBLE
            // Hands the same EndCall to the layout's data-binding variable.
            mViewBind.m = this
            mViewBind.tvReport.text = os.imlive.main.kt.getString(if (isMe) R.string.calling_report else R.string.calling_judge_report)
        }
    }

    /**
     * Ignores color and isDark and always applies the immersive status bar.
     */
    override fun setStatusBar(color: Int, isDark: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

}
