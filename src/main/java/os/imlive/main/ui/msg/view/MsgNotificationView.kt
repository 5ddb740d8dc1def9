/*
 * A banner on the message page prompting the user to enable notifications. Its open button sends
 * the user to the notification settings through NotificationUtils, and its close icon runs
 * closeInvoke, which the hosting code assigns.
 */
package os.imlive.main.ui.msg.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.main.R
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.util.NotificationUtils

/**
消息页:  通知提示view
 */
class MsgNotificationView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
):ConstraintLayout(context, attrs, defStyleAttr){

    /**
     * The cast fails if the context is not a BaseActivity; being lazy, that only happens on the
     * first open click.
     */
    private  val activity: BaseActivity by lazy {  context as BaseActivity }
    /**
     * The default does nothing, so closing has no effect until a caller assigns this.
     */
    var closeInvoke: () -> Unit = {}

    init {
        inflate(context, R.layout.layout_msg_notification,this)
        // Runs after inflate so findViewById can find the buttons.
        initView()
    }

    private fun initView(){
        findViewById<Button>(R.id.btn_go_open)?.clickNoRepeat {
            NotificationUtils.gotoNotificationSetting(activity)
        }

        findViewById<ImageView>(R.id.iv_close)?.clickNoRepeat {
            closeInvoke.invoke()
        }

    }
}
