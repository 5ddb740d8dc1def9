/*
 * Shows the result of grabbing a red packet in a full-screen dialog. setDate picks a prize layout
 * or a no-prize layout from the result. For a prize it starts a PAG background animation, and it
 * asks the shared RedPacketViewModel for the winner list and, on tap, for the thank request.
 * onCreate must run before setDate, because every view is resolved lazily from the content view
 * that onCreate sets. The winner link passes the same identifiers, the user and the thank state in
 * a Bundle to RedPacketResultDetailDialog, then closes this dialog.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.ScreenUtils
import os.imlive.framework.utils.DeviceUtil
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.http.param.RedPacketResultInfo
import os.imlive.main.data.http.param.RedpackPrizeVo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.toast
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.RedPacketViewModel
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Description: 抢红包结果页
 */
class RedPacketResultDialog(
    private var type: Int,
    private var module: String,
    private var redPackId: Long,
    private var unModuleId: Long,
    context: Context,
) :
    Dialog(context, R.style.FullscreenDialog) {

    /**
     * Each view is looked up on first access and the result, null included, is kept, so that first
     * access must come after setContentView.
     */
    private val imvGift: ImageView? by lazy { findViewById(R.id.imvGift) }
    private val tvSuccess: AppCompatTextView? by lazy { findViewById(R.id.tvSuccess) }
    private val actvWinner: AppCompatTextView? by lazy { findViewById(R.id.actvWinner) }
    private val imvClose: AppCompatImageView? by lazy { findViewById(R.id.imvClose) }
    private val imvThank: AppCompatImageView? by lazy { findViewById(R.id.imvThank) }
    private val pagViewBg: PAGView? by lazy { findViewById(R.id.pagViewBg) }
    private val acivBg: AppCompatImageView? by lazy { findViewById(R.id.acivBg) }
    private val groupSuccess: Group? by lazy { findViewById(R.id.groupSuccess) }

    /**
     * Kept nullable so the code can null-check it, though the constructor always sets it.
     */
    private var mContext: Context? = context
    private lateinit var redPacketViewModel: RedPacketViewModel
    /**
     * Set by the secondary constructor, then replaced in setDate by the result's hasThank value.
     */
    private var isThank: Boolean? = null

    init {
        // The context is cast to ViewModelStoreOwner, so it must be one or construction throws
        // ClassCastException; the ViewModel is shared with that owner.
        redPacketViewModel = ViewModelProvider(
            (context as ViewModelStoreOwner)
        )[RedPacketViewModel::class.java]
    }

    constructor(
        type: Int,
        module: String,
        redPackId: Long,
        unModuleId: Long,
        context: Context,
        isThank: Boolean,
    ) : this(type, module, redPackId, unModuleId, context) {
        this.isThank = isThank
    }

    private fun initViews() {
        imvClose?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Loads the PAG file from the app assets, then as a plain path if that fails, wraps it in a
     * composition of the same size and plays it. A load failure is only logged and leaves the view
     * without a composition.
     */
    private fun setBg(assetPath: String?) {
        var file: PAGFile? = null
        pagViewBg?.run {
            if (!assetPath.isNullOrEmpty() && mContext != null) {
                with(mContext!!) {
                    file = PAGFile.Load(assets, assetPath)
                    if (file == null) {
                        file = PAGFile.Load(assetPath)
                    }
                    if (file == null) {
                        LogUtil.logInfo("PAG", "pag load error: file = ${file}, assetPath = $assetPath")
                    } else {
                        val composition = PAGComposition.Make(file!!.width(), file!!.height())
                        file?.setTimeStretchMode(0)
                        composition.addLayer(file)
                        this@run.composition = composition
                        // Plays once first; the listener below then switches to continuous
                        // playback.
                        setRepeatCount(1)
                        addListener(object : PAGView.PAGViewListener {
                            override fun onAnimationStart(pagView: PAGView?) {}
                            override fun onAnimationEnd(pagView: PAGView?) {
                                // The repeat count is set to 0 before the replay, so this branch
                                // runs only after the first pass.
                                if (null != pagView && pagView.repeatCount() == 1) {
                                    // 播完一遍动画后不停
                                    pagViewBg?.setRepeatCount(0)
                                    // PAG times are in microseconds: the file now starts 1 s
                                    // earlier and lasts 3 s, so later loops replay that 3-second
                                    // window.
                                    file?.setStartTime(-1 * 1000000L)
                                    file?.setDuration(3 * 1000000L)
                                    pagViewBg?.play()
                                }
                            }

                            override fun onAnimationCancel(pagView: PAGView?) {}
                            override fun onAnimationRepeat(pagView: PAGView?) {}
                            override fun onAnimationUpdate(pagView: PAGView?) {}
                        })
                        this@run.play()
                    }
                }
            }
        }
    }

    /**
     * Lays out the window and wires closing; runs when the dialog is first shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_red_packet_result)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val params: WindowManager.LayoutParams? = window?.attributes
        if (DeviceUtil.isTablet(context)) {
            // Tablets get half the screen width, for example 540 px on a 1080 px screen; phones
            // use the full width.
            val width = (ScreenUtils.getScreenWidth() * 0.5).toInt()
            window?.setLayout(width, WindowManager.LayoutParams.MATCH_PARENT)
        } else {
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        params?.windowAnimations = R.style.anim_dialog_bottom
        window?.setDimAmount(0.6F)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        // Written back after setLayout, so the height and the animation are applied through the
        // same attributes object.
        window?.attributes = params
        initViews()

        // Stopping on dismiss also ends the loop set up in setBg.
        setOnDismissListener {
            pagViewBg?.run {
                stop()
                clearAnimation()
            }
        }
    }

    /**
     * Fills the dialog for one result. A null info takes the no-prize path. userId is compared
     * with the current user to hide the thank button, and both user values are passed to the
     * detail dialog.
     */
    fun setDate(userName: String, userId: Long, info: RedPacketResultInfo?) {
        pagViewBg?.run {
            setScaleMode(3)
        }
        val prize: RedpackPrizeVo? = info?.prize
        // 首先判断这个prize是否为空
        if (prize != null) {
            pagViewBg?.visibility = View.VISIBLE
            acivBg?.visibility = View.VISIBLE
            groupSuccess?.visibility = View.VISIBLE
            // Type 1 uses the star PAG file, shows the thank button and moves the winner link down
            // to 62% of the vertical space; other types hide the thank button.
            if (type == 1) {
                setBg("pag/redpacket_bg_robbed_star.pag")
                imvThank?.visibility = View.VISIBLE
                actvWinner?.layoutParams =
                    (actvWinner?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        verticalBias = 0.62f
                    }
            } else {
                setBg("pag/redpacket_bg_robbed.pag")
                imvThank?.visibility = View.GONE
            }

            // 加载奖品礼物icon
            GlideLoader.loadLiveImage(mContext, prize.iconUrl, imvGift)

            // 下方拆开了***奖品
            tvSuccess?.text = "已抢到 " + prize.name + " x" + prize.num

            // 展示成功页面
            groupSuccess?.visibility = View.VISIBLE
        } else {
            // With no prize, a static image replaces the animation. The animation is set
            // INVISIBLE, so it still holds its space.
            acivBg?.visibility = View.VISIBLE
            pagViewBg?.visibility = View.INVISIBLE
            // 未有奖
            if (type == 1) {
                acivBg?.setImageResource(R.drawable.redpacket_red_result_star)
            } else {
                acivBg?.setImageResource(R.drawable.redpacket_red_result)
            }
            // 秒手慢
            groupSuccess?.visibility = View.GONE
        }

        // 拉取获奖人信息
        redPacketViewModel.getPrizeUserLists(
            module,
            redPackId,
            unModuleId
        ).observe(mContext as LifecycleOwner, {
            // 获奖人
            if (it.succeed()) {
                // The link appears only on a successful reply with at least one winner; otherwise
                // it stays INVISIBLE.
                val winners = it.data
                if (!winners.isNullOrEmpty()) {
                    actvWinner?.visibility = View.VISIBLE
                    actvWinner?.setOnClickListener {
                        mContext?.let { ctx ->
                            val resultDetailDialog =
                                RedPacketResultDetailDialog(ctx, type, winners)
                            val bundle = Bundle()
                            bundle.putInt("type", type)
                            bundle.putString("module", module)
                            bundle.putLong("unModuleId", unModuleId)
                            bundle.putLong("redPackId", redPackId)
                            // True once the thank button is disabled, which happens when the
                            // result was already thanked or a thank request has just succeeded.
                            bundle.putBoolean("isThank", imvThank?.isEnabled == false)
                            bundle.putString("userName", userName)
                            bundle.putLong("userId", userId)
                            resultDetailDialog.bundle = bundle
                            if (info != null) {
                                resultDetailDialog.resultDate = info
                            }
                            // This dialog closes before the detail dialog opens, so only one is
                            // visible at a time.
                            this@RedPacketResultDialog.dismiss()
                            resultDetailDialog.show()
                        }
                    }
                } else {
                    actvWinner?.visibility = View.INVISIBLE
                }
            } else {
                actvWinner?.visibility = View.INVISIBLE
            }
        })

        // The result's flag decides the thanked look and overrides any constructor value.
        isThank = info?.hasThank

        // 自己发的红包感谢不出现
        if (userId == UserManager.getInstance().myUid) {
            // Hidden when userId is the current user, even for type 1.
            imvThank?.visibility = View.GONE
        }

        // 判断是否已感谢
        if (true == isThank) {
            // Disabling the button blocks further thank requests and sets the state that the
            // winner link reads.
            imvThank?.setImageResource(R.drawable.redpacket_thanked)
            imvThank?.isEnabled = false
        }

        // 点击感谢
        imvThank?.setOnClickListener {
            // Each tap sends a new request. The observer is tied to the context's lifecycle, so
            // the context must be a LifecycleOwner.
            redPacketViewModel.thankBoss(redPackId).observe(mContext as LifecycleOwner, {
                // 请求成功变灰
                if (it.succeed()) {
                    imvThank?.setImageResource(R.drawable.redpacket_thanked)
                    imvThank?.isEnabled = false
                    // Updating info means the detail dialog, which is given the same object, sees
                    // the thank.
                    info?.hasThank = true
                    MobAgent.pushThankBossFloating(mContext)
                }
                // The server message is shown whether or not the request succeeded.
                it.msg.toast()
            })
        }
    }
}
