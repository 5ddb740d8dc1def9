/*
 * Bottom panel for sending an expression into the room the user is in. It hosts a
 * SendExpressionView (category tabs over pages of expressions) and observes its data with the
 * dialog itself as lifecycle owner, so nothing is delivered after the panel is closed. A tapped
 * expression is sent through ExpressionViewModel to the endpoint of the room's module: "LIVE" to
 * the anchor of the current live room, "ULIVE" to the union live, "ROOM" to the voice room with the
 * user's seat. Noble-only expressions are refused to users without a noble level. After a
 * successful send the panel closes and further sends (from any panel) wait for the expression's play time;
 * a failure shows the server's message and keeps the panel open.
 */
package os.imlive.main.ui.live.dialog

import android.os.SystemClock
import android.view.Gravity
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.param.ExpressionNew
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.createModuleInfo
import os.imlive.main.ui.live.adapter.ExpressionItemAdapter
import os.imlive.main.ui.live.manager.LiveUnionManager
import os.imlive.main.vm.ExpressionViewModel

class SendExpressionDialog(
    private val activity: FragmentActivity,
    private val module: String,
    fragmentManager: FragmentManager
) : ComponentDialog(activity, R.style.BottomDialogStyle) {

    private val expressionViewModel = ViewModelProvider(activity).get(ExpressionViewModel::class.java)
    private val expressionView: SendExpressionView

    /** True while a send request of this panel is running. */
    private var sending = false

    init {
        setContentView(R.layout.dialog_send_expression)
        expressionView = findViewById(R.id.sendExpressionView)
        expressionView.setListener(object : ExpressionItemAdapter.OnClickListener {
            override fun onClickExpression(expression: ExpressionNew, seatIndex: Int, roomId: Long) {
                send(expression, seatIndex, roomId)
            }
        })
        expressionView.initList(expressionViewModel, this, fragmentManager)
        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setOnDismissListener { expressionView.release() }
    }

    private fun send(expression: ExpressionNew, seatIndex: Int, roomId: Long) {
        if (expression.nobleLimit && !isNoble()) {
            ToastUtils.showShortToast("该表情为贵族专属")
            return
        }
        if (sending || SystemClock.elapsedRealtime() < sendBlockedUntil) {
            ToastUtils.showShortToast("别发送太快啦~")
            return
        }
        val request: LiveData<BaseResponse<Boolean>> = when (module) {
            "ROOM" -> expressionViewModel.sendExpressionRoom(expression.expressionId, seatIndex, roomId)
            "ULIVE" -> expressionViewModel.sendExpressionULive(expression.expressionId, LiveUnionManager.instance.lid)
            "LIVE" -> {
                val (currentModule, anchorUid) = createModuleInfo()
                if (currentModule != "LIVE" || anchorUid <= 0) {
                    ToastUtils.showShortToast("当前不在直播间")
                    return
                }
                expressionViewModel.sendExpressionLive(expression.expressionId, anchorUid)
            }
            else -> {
                ToastUtils.showShortToast("当前房间不支持发送表情")
                return
            }
        }
        sending = true
        request.observe(this) { response ->
            sending = false
            if (response.succeed()) {
                // Hold further sends, from any panel, until this expression has played.
                sendBlockedUntil = SystemClock.elapsedRealtime() + expression.dynamicTime.coerceAtLeast(0L)
                dismiss()
            } else {
                ToastUtils.showShortToast(response.msg ?: "发送失败")
            }
        }
    }

    private fun isNoble(): Boolean {
        val vipLevel = FloatingApplication.getInstance().userInfo?.userBase?.vipLevel
        return !vipLevel.isNullOrEmpty() && vipLevel != "none"
    }

    private companion object {
        /** elapsedRealtime until which the last sent expression is still playing. */
        var sendBlockedUntil = 0L
    }

    override fun show() {
        if (activity.isFinishing || activity.isDestroyed) return
        super.show()
    }
}
