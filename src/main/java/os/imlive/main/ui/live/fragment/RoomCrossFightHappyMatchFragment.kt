/*
 * Runs the cross-room PK "happy" match screen, swapping SVGA animations in svgaMatchRing and
 * svgaMatch and showing a countdown on actvCancel while a match is pending. initView wires the
 * handlers on svgaMatch and actvCancel, then picks the starting state from the waitMatchDuration
 * argument. matchIngOperation enters the matching state and matchNormalUI restores the idle one.
 * The code that enters or leaves matching posts a CommonEvent of type RoomBottomMenu so the bottom
 * menu tracks the same state. One countdown Job is shared: matchIngOperation replaces it, and the
 * ROOM_CROSS_FIGHT_MATCH_SUCCESS payload and onDestroy cancel it.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.view.b
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.dialog.TipsDialog
import os.imlive.framework.utils.LogUtil
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.model.RoomCrossFightMenuState
import os.imlive.main.data.model.RoomCrossFightMenuType
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.FragmentRoomCrossFightHappyMatchBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.setCallback
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.vm.RoomCrossFightVM

/**
 * 跨房PK happy匹配页面UI
 */
class RoomCrossFightHappyMatchFragment :
    BaseFragment1<RoomCrossFightVM, FragmentRoomCrossFightHappyMatchBinding>() {

    companion object {
        /**
         * The duration is passed through the arguments Bundle under the key "waitMatchDuration",
         * so the value is still there when the fragment is recreated from its arguments. A
         * positive value makes initView resume the countdown at once; zero shows the idle UI.
         */
        fun newInstance(waitMatchDuration: Int): RoomCrossFightHappyMatchFragment {
            return RoomCrossFightHappyMatchFragment().apply {
                arguments = Bundle().apply {
                    putInt("waitMatchDuration", waitMatchDuration)
                }
            }
        }

    }

    /**
     * Assigned in onCreate from requireActivity(). Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentActivity: FragmentActivity

    /**
     * Lazy, so it is built on first use from fragmentActivity. Any SVGA load that runs before
     * onCreate would therefore fail on the lateinit field.
     */
    private val svgaParser by lazy {
        SVGAParser(fragmentActivity)
    }

    /**
     * Read once on first access. If the arguments are missing or have no such key, the value is 0,
     * and initView then shows the idle state instead of a countdown.
     */
    private val waitMatchDuration: Int by lazy { arguments?.getInt("waitMatchDuration", 0) ?: 0 } //匹配倒计时

    /**
     * Holds the one live countdown. It is kept so that a new countdown, a match-success payload or
     * onDestroy can cancel the old one, which stops two timers from writing to the same label.
     */
    private var waitMatchDurationJob: Job? = null

    /**
     * The order matters: the handlers are attached first, and only then does the fragment decide
     * between matching and idle. Both paths load an animation into svgaMatch.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val ringSvgaResName = "svga/cross_fight_match_ring.svga"
        mViewBind.svgaMatchRing?.let {
            if (ringSvgaResName.isNotEmpty()) {
                // The same load pattern repeats in every block below. On success the parsed
                // SVGAVideoEntity is wrapped in an SVGADrawable and set on the captured view. On
                // failure only a tagged log line is written, and the view keeps whatever it showed
                // before.
                svgaParser.y(ringSvgaResName, object : SVGAParser.ParseCompletion {

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        it.setImageDrawable(drawable)
                        it.startAnimation()
                    }

                    override fun onError() {
                        LogUtil.logInfoTagged("svga", "parse onError , path=${ringSvgaResName}")
                    }
                })

                it.setCallback(object : SVGACallback {
                    override fun onPause() {
                    }

                    override fun onFinished() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }
                })
            }
        }

        // svgaMatch first gets cross_fight_match1, the same asset matchNormalUI uses for the idle
        // state.
        mViewBind.svgaMatch?.let {
            val svgaResName = "svga/cross_fight_match1.svga"
            if (svgaResName.isNotEmpty()) {
                svgaParser.y(svgaResName, object : SVGAParser.ParseCompletion {

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        it.setImageDrawable(drawable)
                        it.startAnimation()
                    }

                    override fun onError() {
                        LogUtil.logInfoTagged("svga", "parse onError , path=${svgaResName}")
                    }
                })

                it.setCallback(object : SVGACallback {
                    override fun onPause() {
                    }

                    override fun onFinished() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }
                })
            }
        }

        // The block given to b on svgaMatch first shows cross_fight_match2 while the request is
        // pending. After that, the match callback replaces the animation based on the response.
        mViewBind.svgaMatch.b {

            mViewBind.svgaMatch?.let {
                val svgaResName = "svga/cross_fight_match2.svga"
                if (svgaResName.isNotEmpty()) {
                    svgaParser.y(svgaResName, object : SVGAParser.ParseCompletion {

                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            val drawable = SVGADrawable(videoItem)
                            it.setImageDrawable(drawable)
                            it.startAnimation()
                        }

                        override fun onError() {
                            LogUtil.logInfoTagged("svga", "parse onError , path=${svgaResName}")
                        }
                    })

                    it.setCallback(object : SVGACallback {
                        override fun onPause() {
                        }

                        override fun onFinished() {
                        }

                        override fun onRepeat() {
                        }

                        override fun onStep(frame: Int, percentage: Double) {
                        }
                    })
                }
            }

            // Only a response that succeeded and carries non-null data starts matching. Every
            // other response puts svgaMatch back to cross_fight_match1, and the cancel label and
            // the bottom menu are left unchanged.
            mViewModel.match { response ->
                if (response.succeed() && response.data != null) {
                    mViewBind.svgaMatch?.let {
                        val svgaResName = "svga/cross_fight_match3.svga"
                        if (svgaResName.isNotEmpty()) {
                            svgaParser.y(svgaResName, object : SVGAParser.ParseCompletion {

                                override fun onComplete(videoItem: SVGAVideoEntity) {
                                    val drawable = SVGADrawable(videoItem)
                                    it.setImageDrawable(drawable)
                                    it.startAnimation()
                                }

                                override fun onError() {
                                    LogUtil.logInfoTagged(
                                        "svga",
                                        "parse onError , path=${svgaResName}"
                                    )
                                }
                            })

                            it.setCallback(object : SVGACallback {
                                override fun onPause() {
                                }

                                override fun onFinished() {
                                }

                                override fun onRepeat() {
                                }

                                override fun onStep(frame: Int, percentage: Double) {
                                }
                            })
                        }
                    }
                    // This local shadows the field of the same name. The server value wins, and
                    // 300 is used only when the data has no waitMatchDuration. For example, a
                    // server value of 60 shows "取消匹配 60s" and posts MATCH with 60.
                    val waitMatchDuration = response.data?.waitMatchDuration ?: 300 // 服务端返回的匹配倒计时
                    // This loads cross_fight_match3 a second time, because the branch above has
                    // just set it.
                    matchIngOperation(waitMatchDuration)
                } else {
                    // The failure branch shows the idle asset.
                    mViewBind.svgaMatch?.let {
                        val svgaResName = "svga/cross_fight_match1.svga"
                        if (svgaResName.isNotEmpty()) {
                            svgaParser.y(svgaResName, object : SVGAParser.ParseCompletion {

                                override fun onComplete(videoItem: SVGAVideoEntity) {
                                    val drawable = SVGADrawable(videoItem)
                                    it.setImageDrawable(drawable)
                                    it.startAnimation()
                                }

                                override fun onError() {
                                    LogUtil.logInfoTagged(
                                        "svga",
                                        "parse onError , path=${svgaResName}"
                                    )
                                }
                            })

                            it.setCallback(object : SVGACallback {
                                override fun onPause() {
                                }

                                override fun onFinished() {
                                }

                                override fun onRepeat() {
                                }

                                override fun onStep(frame: Int, percentage: Double) {
                                }
                            })
                        }
                    }
                }
            }
        }

        // The block given to b on actvCancel opens a TipsDialog through the activity's
        // supportFragmentManager. The dialog cannot be dismissed by touching outside it.
        mViewBind.actvCancel.b {
            TipsDialog.Builder()
                // 不可以点击外部取消
                .setCanceledOnTouchOutside(false)
                // 提示文案
                .setTips("是否取消本次PK邀请？")
                // 取消按钮文案
                .setCancelStr("继续邀请")
                // 确定按钮文案
                .setSureStr("取消邀请")
                // 点击确定后关闭弹窗
                .setCloseClickSure(true) // 显示对话框
                .showWithManager(fragmentActivity.supportFragmentManager)
                // 设置点击回调
                .setOnBtnClickListener(object : TipsDialog.OnBtnClickListener {
                    override fun onClick(whichButton: Int) {
                        // Only button value 1 acts. Any other value leaves the match and its
                        // countdown untouched.
                        if (whichButton == 1) {
                            // Once matchCancel calls back, the idle UI is restored and the bottom
                            // menu is told to return to DEFAULT. waitMatchDurationJob is
                            // cancelled first on this path.
                            mViewModel.matchCancel {
                                waitMatchDurationJob?.cancel()
                                waitMatchDurationJob = null
                                matchNormalUI()
                                //通知底部菜单恢复默认状态
                                EventBus.getDefault().post(
                                    CommonEvent(
                                        EventType.RoomBottomMenu,
                                        RoomCrossFightMenuState(RoomCrossFightMenuType.DEFAULT)
                                    )
                                )
                            }
                        }
                    }
                })
        }

        // A positive argument means a match was already in progress, so the countdown resumes from
        // that value. Zero or a negative value shows the idle state.
        if (waitMatchDuration > 0) {
            matchIngOperation(waitMatchDuration)
        } else {
            matchNormalUI()
        }
    }

    /**
     * 恢复未匹配状态的UI
     */
    fun matchNormalUI() {
        // Idle state: the tips text is shown and actvCancel is hidden. Its text is still reset to
        // "取消匹配 0s", so it is ready for the next round.
        mViewBind.actvTips.visibility = View.VISIBLE
        mViewBind.actvCancel.visibility = View.GONE
        mViewBind.svgaMatch?.let {
            val svgaResName = "svga/cross_fight_match1.svga"
            if (svgaResName.isNotEmpty()) {
                svgaParser.y(svgaResName, object : SVGAParser.ParseCompletion {

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        it.setImageDrawable(drawable)
                        it.startAnimation()
                    }

                    override fun onError() {
                        LogUtil.logInfoTagged("svga", "parse onError , path=${svgaResName}")
                    }
                })

                it.setCallback(object : SVGACallback {
                    override fun onPause() {
                    }

                    override fun onFinished() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }
                })
            }
        }

        // ${0} always produces "0", so the label reads "取消匹配 0s".
        mViewBind.actvCancel.text = "取消匹配 ${0}s"
    }

    /**
     *  匹配中操作，从 second 开始倒计时
     */
    private fun matchIngOperation(second: Int) {
        // Matching state: the reverse of matchNormalUI's visibility, with actvCancel shown and
        // actvTips hidden.
        mViewBind.actvCancel.visibility = View.VISIBLE
        mViewBind.actvTips.visibility = View.GONE
        mViewBind.svgaMatch?.let {
            val svgaResName = "svga/cross_fight_match3.svga"
            if (svgaResName.isNotEmpty()) {
                svgaParser.y(svgaResName, object : SVGAParser.ParseCompletion {

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        val drawable = SVGADrawable(videoItem)
                        it.setImageDrawable(drawable)
                        it.startAnimation()
                    }

                    override fun onError() {
                        LogUtil.logInfoTagged("svga", "parse onError , path=${svgaResName}")
                    }
                })

                it.setCallback(object : SVGACallback {
                    override fun onPause() {
                    }

                    override fun onFinished() {
                    }

                    override fun onRepeat() {
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }
                })
            }
        }
        // The label shows the starting seconds right away, before the first tick arrives.
        mViewBind.actvCancel.text = "取消匹配 ${second}s"
        //通知底部菜单进入匹配状态
        EventBus.getDefault().post(
            CommonEvent(
                EventType.RoomBottomMenu,
                RoomCrossFightMenuState(RoomCrossFightMenuType.MATCH, second)
            )
        )

        // Any earlier countdown is cancelled before a new one starts. Without this, a second call
        // would leave two jobs writing different times to the label, and both would run onFinish.
        waitMatchDurationJob?.cancel()
        // Each onTick writes its time into the label. When the countdown reaches its end, onFinish
        // restores the idle UI and sends DEFAULT to the bottom menu, the same result as a
        // confirmed cancel.
        waitMatchDurationJob = second.countDownCoroutines(onTick = { time, _ ->
            mViewBind.actvCancel.text = "取消匹配 ${time}s"
        }, onFinish = {
            matchNormalUI()
            //通知底部菜单恢复默认状态
            EventBus.getDefault().post(
                CommonEvent(
                    EventType.RoomBottomMenu,
                    RoomCrossFightMenuState(RoomCrossFightMenuType.DEFAULT)
                )
            )
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is captured here, before the lazy svgaParser and the cancel dialog need it.
        fragmentActivity = requireActivity()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // The job is cancelled first, because its callbacks touch mViewBind and post events after
        // the fragment is gone.
        waitMatchDurationJob?.cancel()
        waitMatchDurationJob = null
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * ThreadMode.MAIN delivers payloads on the main thread, so the handler may touch views and the
     * job field without extra synchronization.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payloadReceive(e: PayloadWrapper<*>) {
        // Only ROOM_CROSS_FIGHT_MATCH_SUCCESS is handled. Every other payload type is ignored.
        when (e.payloadType) {
            PayloadType.ROOM_CROSS_FIGHT_MATCH_SUCCESS -> {
                // On a successful match the countdown stops, so its onFinish does not reset the UI
                // or send DEFAULT. The label and animation keep their last matching-state values.
                waitMatchDurationJob?.cancel()
                waitMatchDurationJob = null
            }
            else -> {
            }
        }
    }

}
