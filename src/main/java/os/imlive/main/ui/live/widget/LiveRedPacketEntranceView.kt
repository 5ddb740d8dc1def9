/*
 * Shows a red-packet entrance that rotates through the covers of a turning list in a banner and,
 * on tap, opens the room of the item currently shown. onResume requests the list at once and
 * starts a countdown. Each result goes through update, which replaces the adapter data and
 * restarts the countdown, so the list keeps being requested until onStop cancels the job. The view
 * is shown only when two flags are both true: dataVisible, which update sets from whether the last
 * list had items, and needVisible, which the host sets through setNeedVisible.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.to.aboomy.pager2banner.Banner
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.http.param.LiveRedPacketTurningList
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.loadLocal
import os.imlive.main.kt.toast
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.RedPacketViewModel

class LiveRedPacketEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val TAG = "LiveRedPacketEntranceView"
    /**
     * True when the last list passed to update was non-empty, so setNeedVisible can show the view
     * later without new data.
     */
    private var dataVisible: Boolean = false

    val banner: Banner? by lazy { findViewById<Banner>(R.id.banner) }
    val ivBgEntrance: SimpleDraweeView? by lazy { findViewById<SimpleDraweeView>(R.id.ivBgEntrance) }

    /**
     * Scoped to the hosting activity, so the context must be an AppCompatActivity or this cast
     * throws on first access.
     */
    val vm: RedPacketViewModel? by lazy {
        ViewModelProvider(context as AppCompatActivity).get(RedPacketViewModel::class.java)
    }

    lateinit var adapter: ImageAdapter

    init {
        View.inflate(context, R.layout.live_view_red_packet_entrance, this)
        // Starts hidden, and only update or setNeedVisible can make it visible.
        visibility = View.GONE
        adapter = ImageAdapter(context)
        banner?.setAdapter(adapter)
        banner?.viewPager2?.isUserInputEnabled = false
        banner?.v(BANNER_INTERVAL.toLong())

        clickNoRepeat {
            // Taps are ignored until a non-empty list has arrived; currentPager indexes data,
            // which update keeps in step with the adapter list.
            if (data == null || data!!.isEmpty() || banner == null) return@clickNoRepeat
            val item = data!![banner!!.currentPager]
            MobAgent.pushHomeRedPacketEntrance(context)
            // The module string picks the target screen, and any other value shows a toast instead
            // of navigating.
            when (item.module) {
                "LIVE" -> EnterLiveUtils.enterLivePlay(context, context as AppCompatActivity, item.unModuleId)
                "ROOM" -> LiveVoiceRoomActivity.start(context as AppCompatActivity, item.unModuleId)
                "ULIVE" -> EnterLiveUtils.enterLiveUnion(context, item.unModuleId)
                else -> toast("暂不支持此房间，请升至最新版本")
            }
        }

        loadLocal(ivBgEntrance, "asset:///icon_live_red_packet_entrance_bg.webp")

    }

    fun getData(): List<LiveRedPacketTurningList>? = data
    private var data: List<LiveRedPacketTurningList>? = null
    var job: Job? = null

    fun onResume() {
        sendMsgInQueue(true)
    }

    fun onStop() {
        job?.cancel()
    }

    // Restarts the countdown after which the turning list is requested again
    private fun sendMsgInQueue(isNow: Boolean = false) {
        if (isNow)
            updateRedPacketTurningList()
        // Cancels any pending countdown so that only one runs at a time.
        job?.cancel()
        val size = data?.size ?: 0

        // The countdown grows with the list: 2 items give max(6, 10) = 10, while 5 items give
        // max(15, 10) = 15.
        job = Math.max(size * 3, 10).countDownCoroutines {
            updateRedPacketTurningList()
        }
    }

    fun update(data: List<LiveRedPacketTurningList>?) {
        // A null or empty list hides the view whatever needVisible says.
        visibility = if (data.isNullOrEmpty() || !needVisible) View.GONE else View.VISIBLE
        dataVisible = !(data.isNullOrEmpty())
        adapter.setList(data)
        this.data = data

        // Called without isNow, so this only schedules the next request.
        sendMsgInQueue()

    }


    class ImageAdapter(val mContext: Context) :
        BaseQuickAdapter<LiveRedPacketTurningList, BaseViewHolder>(R.layout.live_item_image_red_packet_entrance) {

        override fun convert(helper: BaseViewHolder, item: LiveRedPacketTurningList) {
            val url = item.coverUrl
            val view = helper.getView<ImageView>(R.id.iv)
            GlideLoader.loadCircle(mContext, url, view)
        }
    }

    /**
     * On success the result goes to update, which restarts the countdown; on failure only the
     * countdown restarts and the old list stays.
     */
    fun updateRedPacketTurningList() {
        vm?.redPacketTurningList?.observe(context as AppCompatActivity) {
            if (it.isSucces()) {
                update(it.data)
            } else {
                sendMsgInQueue()
            }
        }
    }

    private var needVisible: Boolean = false
    /**
     * Hiding always applies at once, while showing happens only if the last list had items.
     */
    fun setNeedVisible(visible: Boolean) {
        needVisible = visible
        if (visible) {
            if (dataVisible)
                visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    companion object {
        const val BANNER_INTERVAL = 3000
    }
}
