/*
 * Shows a full-screen youth-mode overlay, inflated from its own layout, whose visibility follows
 * the stored IS_YOUTH flag. Construction inflates the layout and then wires the children: the
 * settings text, settings icon and avatar all open the password screen, and the back icon forwards
 * to the hosting Activity. onResume recomputes visibility and is registered with
 * StatisticalObserver at setup, then unregistered when the view leaves the window.
 */
package os.imlive.main.ui.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import java.util.Calendar
import kotlin.jvm.JvmOverloads
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.utils.TimeUtils
import os.imlive.main.R
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.lifecycle.StatisticalObserver
import os.imlive.main.ui.me.setting.activity.YouthSetPasswordActivity

/**
 * Inflation must run before initView, because every findViewById there and in the lazy properties
 * needs the inflated children.
 */
@SuppressLint("Recycle")
class YouthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val lockView: View? by lazy {
        findViewById<View>(R.id.iv_lock_youth_mode)
    }

    val idTv: TextView? by lazy {
        findViewById<TextView>(R.id.tv_id)
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the view's context is not an
     * Activity.
     */
    private fun exit() {
        val intent = Intent(context, YouthSetPasswordActivity::class.java)
            .putExtra("youth", true)
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        context.startActivity(intent)
    }

    private fun initView() {
        findViewById<View>(R.id.tv_youth_mode_open_setting)?.setOnClickListener {
            exit()
        }
        findViewById<View>(R.id.iv_youth_mode_open_setting)?.setOnClickListener {
            exit()
        }
        findViewById<View>(R.id.im_iv_avatar)?.setOnClickListener {
            exit()
        }
        findViewById<View>(R.id.im_iv_back)?.apply {
            this.setOnClickListener {
                (context as? Activity)?.onBackPressed()
            }
        }
        findViewById<SimpleDraweeView>(R.id.iv_youth_mode_open_logo)?.apply { this.setActualImageResource(R.drawable.ic_youth_mode_close) }
        findViewById<TextView>(R.id.im_tv_userid)?.text = "ID: ${UserManager.getInstance().myShortUid}"
        // Giving the root a click listener makes it clickable, so taps on empty overlay space are
        // consumed instead of reaching views behind it.
        setOnClickListener {
            LogUtil.logDebug("点击了YouthView")
        }
        StatisticalObserver.register {
            onResume()
        }
    }

    init {
        View.inflate(context, R.layout.view_youth_open, this)
        initView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        StatisticalObserver.unregister()
    }

    /**
     * When IS_YOUTH has never been stored, the false default hides both the overlay and the lock
     * icon.
     */
    fun onResume() {
        val isYouth = UserInfoSharedPreferences
            .getAppInfoBoolean(context, UserInfoSharedPreferences.IS_YOUTH, false)
        visibility = if (isYouth) View.VISIBLE else View.GONE
        lockView?.visibility = if (isYouth) View.VISIBLE else View.GONE
    }

    private fun between(hour: Int, endHour: Int): Boolean {
        val after = TimeUtils.isAfter(Calendar.HOUR_OF_DAY, hour)
        val before = TimeUtils.isBefore(Calendar.HOUR_OF_DAY, endHour)
        return after || before
    }
}
