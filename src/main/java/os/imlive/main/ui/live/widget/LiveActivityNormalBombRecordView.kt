/*
 * A live-room widget that shows the progress and countdown of a bomb-style game round and can
 * expand into a list of game records. State arrives as an ActivityNormalBase (whose extData is
 * parsed into an ActivityNormalBomb) or directly as an ActivityNormalBomb, and each assignment to
 * bomb re-runs initBomb to switch visibility, progress, countdown and prop icon. Setting detail
 * swaps between the compact and expanded layouts and loads records through the activity's
 * RoomViewModel. A single countdown job is kept and cancelled before each restart and on detach.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.google.gson.Gson
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.view.shape.widget.HConstraintLayout
import os.imlive.main.R
import os.imlive.main.data.http.response.request
import os.imlive.main.data.im.payload.live.ActivityNormalBase
import os.imlive.main.data.im.payload.live.ActivityNormalBomb
import os.imlive.main.data.model.BombGameDetailInfo
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.ItemBombRecordBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.widget.voice.RoomMode
import os.imlive.main.util.NumberFormater
import os.imlive.main.vm.RoomViewModel

class LiveActivityNormalBombRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var adapter: BindingAdapter? = null
    /**
     * Setting base logs it and, through printExtData, may replace bomb, which in turn refreshes
     * the whole view.
     */
    var base: ActivityNormalBase? = null
        set(value) {
            field = value
            LogUtil.logInfoTagged("BOMB", "base: $value")
            printExtData()
        }
    /**
     * Every assignment, including null, runs initBomb; a null bomb changes nothing on screen.
     */
    var bomb: ActivityNormalBomb? = null
        set(value) {
            field = value
            initBomb()
        }
    /**
     * Setting true expands the view and fetches records each time; setting false only collapses
     * it.
     */
    var detail = false
        set(value) {
            field = value
            showDetail(value)
        }
    var countDownJob: Job? = null
    /**
     * The cast runs on first use, so a context that is not a BaseActivity fails only when vm or a
     * request is first touched.
     */
    private val mContext: BaseActivity by lazy { context as BaseActivity }


    private val clBombRecord by lazy { findViewById<HConstraintLayout>(R.id.clBombRecord) }
    private val sdvBombRecordTime by lazy { findViewById<AppCompatImageView>(R.id.sdvBombRecordTime) }
    private val pbBombRecordTime by lazy { findViewById<ProgressBar>(R.id.pbBombRecordTime) }
    private val tvBombRecordTime by lazy { findViewById<TextView>(R.id.tvBombRecordTime) }
    private val ivBombRecordNum by lazy { findViewById<ImageView>(R.id.ivBombRecordNum) }
    private val pbBombRecordNum by lazy { findViewById<ProgressBar>(R.id.pbBombRecordNum) }
    private val tvBombRecordNum by lazy { findViewById<TextView>(R.id.tvBombRecordNum) }
    private val groupBombRecord by lazy { findViewById<Group>(R.id.groupBombRecord) }
    private val groupBombRecordDetail by lazy { findViewById<Group>(R.id.groupBombRecordDetail) }
    private val rvBombRecord by lazy { findViewById<RecyclerView>(R.id.rvBombRecord) }

    /**
     * Scoped to the hosting activity, so this view shares the same RoomViewModel instance with
     * other views of that activity.
     */
    val vm by lazy { ViewModelProvider(mContext)[RoomViewModel::class.java] }

    init {
        View.inflate(context, R.layout.layout_live_activity_normal_bomb_record, this)
        // Stays hidden until a bomb of type 2 or 3, or an in-progress round, makes it visible.
        visibility = View.GONE


        // A tap on the collapsed view opens the detail only once game data exists; taps while
        // expanded do nothing.
        clickNoRepeat {
            if (bomb != null && !detail) {
                detail = true
            }
        }
        findViewById<ImageView>(R.id.ivBombRecordHide)?.clickNoRepeat {
            detail = false
        }

        initRv()
    }

    /**
     * Type picks the action; whatever the type, a RoomBombState event is then posted and the prop
     * icon is reset.
     */
    private fun initBomb() {
        LogUtil.logInfoTagged("BOMB", "bomb = $bomb")
        bomb?.apply {
            when (type) {
                1 -> {//投注确定音乐
                    LiveVoiceManager.getInstance().roomMode = RoomMode.BOMB
                }
                2 -> {//投注信息
                    visibility = View.VISIBLE
                    updateProgress(curNum, totalNum)
                }
                3 -> {//回合倒计时开始
                    visibility = View.VISIBLE
                    startCountDown(now, endTime)
                }
                4 -> {//回合结束
                    // A zero duration fails the positive check in startCountDown, so this cancels
                    // any running countdown and resets the timer text and icon.
                    startCountDown(0, 0)
                    visibility = View.GONE

                }
                else -> {//兜底，当前是否在回合中
                    // A positive endTime with an unknown type is treated as a round in progress,
                    // so both progress and countdown are restored.
                    if (endTime > 0) {
                        visibility = View.VISIBLE
                        updateProgress(curNum, totalNum)
                        startCountDown(now, endTime)
                    } else {
                        // With no running round, a positive targetUuid at targetIndex 0 raises a
                        // RoomBombMaster event carrying this bomb.
                        if (targetUuid > 0 && targetIndex == 0) {
                            EventBus.getDefault()
                                .post(CommonEvent(EventType.RoomBombMaster, this))
                        }
                    }
                }
            }
            //状态更新
            EventBus.getDefault().post(CommonEvent(EventType.RoomBombState, this))
            // propType 1, 2 and 3 choose distinct icons; any other value falls back to the same
            // icon as 1.
            ivBombRecordNum?.setImageResource(
                when (propType) {
                    1 -> {
                        R.mipmap.ic_bomb_num_bomb
                    }
                    2 -> {
                        R.mipmap.ic_bomb_num_virus
                    }
                    3 -> {
                        R.mipmap.ic_bomb_num_hair
                    }
                    else -> R.mipmap.ic_bomb_num_bomb
                }
            )
        }
    }

    private fun initRv() {
        // The returned adapter is kept so getDetailData can replace its models later.
        adapter = rvBombRecord?.setup {
            addType<BombGameDetailInfo>(R.layout.item_bomb_record)
            onBind {
                val item = getModel<BombGameDetailInfo>()
                with(getBinding<ItemBombRecordBinding>()) {
                    this.item = item
                    tvPropName.text = " 将${item.propName}甩给 "
                }
            }
        }
    }

    private fun printExtData() {//extData->bomb
        // Only a base of type 3 touches bomb; a missing extData or JSON that Gson cannot parse
        // sets bomb to null.
        base?.takeIf { it.type == 3 }?.let { current ->
            bomb = current.extData?.let {
                kotlin.runCatching {
                    Gson().fromJson(it, ActivityNormalBomb::class.java)
                }.getOrNull()
            }
        }
    }


    private fun showDetail(isShow: Boolean) {
        groupBombRecord?.visibility = (if (isShow) View.GONE else View.VISIBLE)
        groupBombRecordDetail?.visibility = (if (isShow) View.VISIBLE else View.GONE)

        clBombRecord?.layoutParams?.width = (if (isShow) 203.dp else 102.dp)
        clBombRecord?.layoutParams?.height = (if (isShow) 219.dp else 83.dp)

        if (isShow) {
            getDetailData()
        }
    }

    private fun getDetailData() {
        // The response list replaces the adapter's models wholesale; a null response data clears
        // the list.
        vm.getBombRecordList().request(mContext) {
            adapter?.models = it?.data
        }
    }

    private fun startCountDown(now: Long, endTime: Long) {
        LogUtil.logInfoTagged(
            "BOMB",
            "startCountDown now: $now endTime: $endTime"
        )
        // Cancelling first keeps at most one countdown ticking.
        countDownJob?.cancel()
        // Remaining time is taken in whole seconds, e.g. now 1000 and endTime 31500 give 30500 /
        // 1000 = 30, which becomes the progress bar maximum; zero or negative skips to the reset
        // branch.
        endTime.toInt().minus(now.toInt()).div(1000).takeIf { it > 0 }?.apply {
            pbBombRecordTime?.max = this
            // Each tick writes the received second to both the bar and the label, and the value 15
            // swaps in a different timer image.
            countDownJob = countDownCoroutines(onTick = { second, _ ->
                pbBombRecordTime?.progress = second.toInt()
                tvBombRecordTime?.text = "${second.toInt()}s"
                if (second.toInt() == 15) {
                    GlideLoader.loadResourceWebpCenterCrop(
                        context,
                        R.mipmap.ic_bomb_time_1,
                        sdvBombRecordTime
                    )
                }
            }, onFinish = {
                pbBombRecordTime?.progress = 0
                tvBombRecordTime?.text = "0"
                GlideLoader.loadResourceWebpCenterCrop(
                    context,
                    R.mipmap.ic_bomb_time,
                    sdvBombRecordTime
                )
            })
        } ?: run {
            // With no time left the label is emptied and the default timer image is shown.
            tvBombRecordTime?.text = ""
            GlideLoader.loadResourceWebpCenterCrop(
                context,
                R.mipmap.ic_bomb_time,
                sdvBombRecordTime
            )
        }
    }

    private fun updateProgress(curNum: Int, totalNum: Int) {
        LogUtil.logInfoTagged(
            "BOMB",
            "updateProgress curNum: $curNum totalNum: $totalNum"
        )
        // Max is set before progress so the bar scales against the new total, e.g. 500 of 2000
        // fills a quarter; both numbers are formatted with the "0.00" pattern.
        pbBombRecordNum?.max = totalNum
        pbBombRecordNum?.progress = curNum
        tvBombRecordNum?.text =
            "${NumberFormater.countToMillion(curNum.toDouble(), "0.00")}/${NumberFormater.countToMillion(totalNum.toDouble(), "0.00")}"
    }

    /**
     * 清理倒计时任务
     */
    fun destroy() {
        countDownJob?.cancel()
    }

    /**
     * 进入房间后捞一次当前游戏状态
     */
    fun entryRoomAfterStartGame() {
        // The fetched game info is fed through the bomb setter, so it takes the same path as a
        // pushed bomb message.
        vm.getGameInfo().request(mContext) {
            bomb = it
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the countdown so no ticks update views after this one leaves the window.
        destroy()
    }

}
