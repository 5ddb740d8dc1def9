/*
 * Debug screen that lists business dialogs and actions in a three-column grid and opens one when
 * its title is tapped. getTestList supplies the items, the grid setup binds each title, and the
 * click handler dispatches on the item id to a dialog starter or an audio toggle. Ids mean nothing
 * beyond linking a list entry to a when branch, so a new entry needs both.
 */
package os.imlive.main.ui.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import os.imlive.main.R
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.databinding.DebugActivityBusinessBinding
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.pusher.agora.AgoraDataManager
import os.imlive.main.ui.debug.business.BusinessLoadingDialog
import os.imlive.main.ui.debug.business.BusinessMicInteractiveDialog
import os.imlive.main.ui.debug.business.BusinessPkGiftGuideDialog
import os.imlive.main.ui.debug.business.BusinessWorldNoticeDialog
import os.imlive.main.ui.live.dialog.SendPkGiftDialog
import os.imlive.main.ui.live.manager.LiveLinkerManager

class DebugBusinessActivity : BaseActivity1<BaseViewModel, DebugActivityBusinessBinding>() {

    /**
     * 调试用dialog列表
     */
    private fun getTestList(): List<OnBussDebugItem> {
        // Ids are grouped in tens (11–13 and 21–23). Each id must match a branch in the click
        // handler, or tapping it does nothing.
        return listOf(
            OnBussDebugItem(11, "PK礼物栏>>"),
            OnBussDebugItem(12, "一键静音>>"),
            OnBussDebugItem(13, "PK送礼引导>>"),

            OnBussDebugItem(21, "全站通知>>"),
            OnBussDebugItem(22, "麦位-互动头饰>>"),
            OnBussDebugItem(23, "Loading>>"),
        )
    }

    /**
     * 调试用dialog适配项
     */
    data class OnBussDebugItem(
        var id: Int,
        var title: String
    )

    override fun initView(savedInstanceState: Bundle?) {
        /**
         * grid(3) lays the items out in three columns. setup registers the item layout, binding
         * and click handler before the models are added.
         */
        mViewBind.rv.grid(3).setup {
            addType<OnBussDebugItem>(R.layout.item_debug_business_activity)
            onBind {
                val path = getModel<OnBussDebugItem>()
                findView<TextView>(R.id.tv_title).text = path.title
            }
            // The listener is attached to the title view, so only taps on the text trigger an
            // action.
            onClick(R.id.tv_title) {
                val selected = getModel<OnBussDebugItem>()
                when (selected.id) {
                    11 -> {
                        // Opens the PK gift dialog for the current user, using fixed test
                        // arguments for the scene and the number.
                        val sendPkGiftDialog = SendPkGiftDialog(
                            this@DebugBusinessActivity,
                            UserManager.getInstance().getMyUid(),
                            "LIVE",
                            90061823
                        )
                        // Builds the target user from the logged-in user; the !! calls throw if no
                        // user is logged in.
                        val userBase = UserBase()
                        userBase.avatar = UserManager.getInstance().user!!.avatar
                        userBase.setName(UserManager.getInstance().user!!.name)
                        userBase.uid = UserManager.getInstance().user!!.uid
                        sendPkGiftDialog.judgeShow(userBase)
                        // After 1500 ms, posts CloseSendEnemyDialog with a null payload. The
                        // coroutine is bound to this activity's lifecycle, so it is cancelled if
                        // the activity is destroyed first.
                        lifecycleScope.launch {
                            delay(1500)
                            LiveEventBus.get<Any>("CloseSendEnemyDialog").post(null)
                        }
                    }

                    12 -> {
                        // Toggles audio for all through AgoraDataManager, keyed by
                        // LiveLinkerManager's current anchor uid.
                        AgoraDataManager.toggleEnableAudioAll(LiveLinkerManager.getInstance().anchorUid)
                    }

                    13 -> {
                        BusinessPkGiftGuideDialog.start(this@DebugBusinessActivity)
                    }

                    21 -> {
                        BusinessWorldNoticeDialog.start(this@DebugBusinessActivity)
                    }

                    22 -> {
                        BusinessMicInteractiveDialog.start(this@DebugBusinessActivity)
                    }

                    23 -> {
                        BusinessLoadingDialog.start(this@DebugBusinessActivity)
                    }
                }
            }
            // Models are added after the handlers are registered and appear in list order.
            addModels(getTestList())
        }
    }

    override fun createObserver() {

    }

    companion object {
        fun startActivity(context: Context) {
            // Plain launch with no extras.
            val intent = Intent(context, DebugBusinessActivity::class.java)
            context.startActivity(intent)
        }
    }
}
