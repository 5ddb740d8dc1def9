/*
 * Shows the end-of-match result of a cross-room PK as a centered, full-width dialog that closes
 * itself after a countdown. The static show() packs the result message into the arguments bundle.
 * initData reads it back lazily and uses the result code to pick an SVGA background animation,
 * text colors and a top-banner image. It then fills in the host's avatar, name and score, plus up
 * to three ranked senders. onCreate must run first because the SVGA parser and the avatar loads
 * use the activity stored there, and onDestroy cancels the countdown job started in initData.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import kotlinx.coroutines.Job
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomCrossFightResultIM
import os.imlive.main.databinding.DialogRoomCrossFightResultBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getResColor
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.vm.RoomCrossFightVM

/**
 * 跨房PK-结果对话框
 */
class RoomCrossFightResultDialog : BaseDialog2<RoomCrossFightVM, DialogRoomCrossFightResultBinding>() {
    companion object {
        fun show(context: Context, im: RoomCrossFightResultIM?) {
            if (im == null) {
                //没有数据, 不显示
                return
            }
            // The key written here must match the one read by roomCrossFightResultIM, or the
            // dialog opens with no data and only the close button is wired.
            Bundle().run {
                putParcelable("roomCrossFightResultIM", im)
                RoomCrossFightResultDialog().apply {
                    arguments = this@run
                }.show(context, RoomCrossFightResultDialog::class.java.simpleName)
            }
        }
    }

    /**
     * Lazy, so the parser is built on first use after onCreate has assigned fragmentActivity;
     * touching it earlier would throw because the lateinit field is still unset.
     */
    private val svgaParser by lazy {
        SVGAParser(fragmentActivity)
    }

    /**
     * Assigned in onCreate and used both as the SVGA parser's context and for every Glide avatar
     * load.
     */
    private lateinit var fragmentActivity: FragmentActivity

    /**
     * Read from the arguments once, on first access. It is null when the dialog was created
     * without the bundle, and then initData skips all content setup.
     */
    private val roomCrossFightResultIM by lazy {
        arguments?.getParcelable<RoomCrossFightResultIM>("roomCrossFightResultIM")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = requireActivity()
    }

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    override fun getImplLayoutId(): Int = R.layout.dialog_room_cross_fight_result
    override fun getHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun initGravity(): Int = Gravity.CENTER
    override fun initView() {
    }

    override fun initData() {
        val data = roomCrossFightResultIM
        if (data != null) {
            // The result code selects the styling. 1 uses the win animation and color_508dff, -1
            // the lose set with color_ff7c4b, and 0 the tie set with color_eaeef7. Any other code
            // calls dismiss.
            when (data.result) {
                1 -> {
                    //本房胜利
                    val svgaBg = mViewBind.svgaBg
                    if (svgaBg != null && "svga/cross_fight_result_win.svga".isNotEmpty()) {
                        // Parsing completes through the callback. Only on success is the drawable
                        // attached and played; a parse failure just logs the asset path and leaves
                        // the view without an animation.
                        svgaParser.decodeFromAssets("svga/cross_fight_result_win.svga", object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                val drawable = SVGADrawable(videoItem)
                                svgaBg.setImageDrawable(drawable)
                                svgaBg.startAnimation()
                            }

                            override fun onError() {
                                LogUtil.logInfo("svga", "parse onError , path=${"svga/cross_fight_result_win.svga"}")
                            }
                        })
                        // The callback is installed with empty handlers, so nothing reacts to the
                        // animation pausing, repeating, stepping or finishing.
                        svgaBg.callback = object : SVGACallback {
                            override fun onPause() {
                            }

                            override fun onFinished() {
                            }

                            override fun onRepeat() {
                            }

                            override fun onStep(frame: Int, percentage: Double) {
                            }

                        }
                    }
                    // Name and score get the same color so both match the chosen result; the top
                    // banner image changes with it.
                    mViewBind.actvName.setTextColor(getResColor(R.color.color_508dff))
                    mViewBind.actvPKValue.setTextColor(getResColor(R.color.color_508dff))
                    mViewBind.acivBgTop3.setImageResource(R.mipmap.bg_room_cross_fight_result_top3_win)
                }
                -1 -> {
                    //本房失败
                    val svgaBg = mViewBind.svgaBg
                    if (svgaBg != null && "svga/cross_fight_result_lose.svga".isNotEmpty()) {
                        svgaParser.decodeFromAssets("svga/cross_fight_result_lose.svga", object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                val drawable = SVGADrawable(videoItem)
                                svgaBg.setImageDrawable(drawable)
                                svgaBg.startAnimation()
                            }

                            override fun onError() {
                                LogUtil.logInfo("svga", "parse onError , path=${"svga/cross_fight_result_lose.svga"}")
                            }
                        })
                        svgaBg.callback = object : SVGACallback {
                            override fun onPause() {
                            }

                            override fun onFinished() {
                            }

                            override fun onRepeat() {
                            }

                            override fun onStep(frame: Int, percentage: Double) {
                            }

                        }
                    }
                    mViewBind.actvName.setTextColor(getResColor(R.color.color_ff7c4b))
                    mViewBind.actvPKValue.setTextColor(getResColor(R.color.color_ff7c4b))
                    mViewBind.acivBgTop3.setImageResource(R.mipmap.bg_room_cross_fight_result_top3_lose)
                }
                0 -> {
                    //平局
                    val svgaBg = mViewBind.svgaBg
                    if (svgaBg != null && "svga/cross_fight_result_tie.svga".isNotEmpty()) {
                        svgaParser.decodeFromAssets("svga/cross_fight_result_tie.svga", object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                val drawable = SVGADrawable(videoItem)
                                svgaBg.setImageDrawable(drawable)
                                svgaBg.startAnimation()
                            }

                            override fun onError() {
                                LogUtil.logInfo("svga", "parse onError , path=${"svga/cross_fight_result_tie.svga"}")
                            }
                        })
                        svgaBg.callback = object : SVGACallback {
                            override fun onPause() {
                            }

                            override fun onFinished() {
                            }

                            override fun onRepeat() {
                            }

                            override fun onStep(frame: Int, percentage: Double) {
                            }
                        }
                    }
                    mViewBind.actvName.setTextColor(getResColor(R.color.color_eaeef7))
                    mViewBind.actvPKValue.setTextColor(getResColor(R.color.color_eaeef7))
                    mViewBind.acivBgTop3.setImageResource(R.mipmap.bg_room_cross_fight_result_top3_tie)
                }
                else -> {
                    //结果错误, 不显示
                    dismiss()
                }
            }

            // Host details come from userInfoMsg; a null userInfoMsg or name leaves the name text
            // empty.
            GlideLoader.loadLiveImage(fragmentActivity, data.userInfoMsg?.head, mViewBind.rivHead)
            mViewBind.actvName.text = data.userInfoMsg?.name ?: ""
            // A null total score is shown as PK值：0.
            mViewBind.actvPKValue.text = "PK值：${data.totalScore ?: 0L}"

            (data.sendRankMembers ?: emptyList()).run {
                // Slots fill in rank order: index 0 goes to the MVP avatar, 1 to the left, 2 to
                // the right. With two senders, for example, the MVP and left avatars load and the
                // right frame gets the top3 background instead of top2. With none, no avatars load
                // and all three frames use the top3 background.
                if (size >= 3) {
                    //有前3
                    GlideLoader.loadLiveImage(fragmentActivity, get(0).head, mViewBind.rivHeadMvp)
                    GlideLoader.loadLiveImage(fragmentActivity, get(1).head, mViewBind.rivHeadTop2Left)
                    GlideLoader.loadLiveImage(fragmentActivity, get(2).head, mViewBind.rivHeadTop2Right)

                    mViewBind.acivBgMvp.setImageResource(R.mipmap.bg_room_cross_fight_result_mvp)

                    mViewBind.acivBgTop2Left.setImageResource(R.mipmap.bg_room_cross_fight_result_top2)
                    mViewBind.acivBgTop2Right.setImageResource(R.mipmap.bg_room_cross_fight_result_top2)
                } else if (size == 2) {
                    //有前2
                    GlideLoader.loadLiveImage(fragmentActivity, get(0).head, mViewBind.rivHeadMvp)
                    GlideLoader.loadLiveImage(fragmentActivity, get(1).head, mViewBind.rivHeadTop2Left)

                    mViewBind.acivBgMvp.setImageResource(R.mipmap.bg_room_cross_fight_result_mvp)

                    mViewBind.acivBgTop2Left.setImageResource(R.mipmap.bg_room_cross_fight_result_top2)
                    mViewBind.acivBgTop2Right.setImageResource(R.mipmap.bg_room_cross_fight_result_top3)
                } else if (size == 1) {
                    //有前1
                    GlideLoader.loadLiveImage(fragmentActivity, get(0).head, mViewBind.rivHeadMvp)

                    mViewBind.acivBgMvp.setImageResource(R.mipmap.bg_room_cross_fight_result_mvp)

                    mViewBind.acivBgTop2Left.setImageResource(R.mipmap.bg_room_cross_fight_result_top3)
                    mViewBind.acivBgTop2Right.setImageResource(R.mipmap.bg_room_cross_fight_result_top3)
                } else {
                    //无前3
                    mViewBind.acivBgMvp.setImageResource(R.mipmap.bg_room_cross_fight_result_top3)

                    mViewBind.acivBgTop2Left.setImageResource(R.mipmap.bg_room_cross_fight_result_top3)
                    mViewBind.acivBgTop2Right.setImageResource(R.mipmap.bg_room_cross_fight_result_top3)
                }
            }

            //倒计时 5秒结束
            countdownJobs = 5.countDownCoroutines(
                onTick = { countDownTime, _ ->
                    mViewBind.htvClose.text = "关闭 ${countDownTime}s"
                },
                onFinish = {
                    mViewBind.htvClose.text = "关闭"
                    dismiss()
                }
            )

            // A zero, negative or null score hides the whole ranking group, however many senders
            // were filled in above.
            if ((data.totalScore ?: 0L) <= 0L) {
                //分数为0, 前3不显示
                mViewBind.groupTop3.isVisible = false
            }
        }

        // Wired outside the data check, so the close button works even when no result message
        // arrived and no countdown is running.
        mViewBind.htvClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Holds the countdown started in initData so it can be cancelled; it stays null when there was
     * no data.
     */
    private var countdownJobs: Job? = null
    /**
     * Cancels the countdown job on destroy and drops the reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        countdownJobs?.cancel()
        countdownJobs = null
    }

}
