/*
 * Shows a live-room red packet dialog whose content depends on an integer state, dialogType, and
 * on two payloads read from the fragment arguments: a progress record (processInfo) and a packet
 * record (redpackInfoVo). onCreateDialog inflates the layout and calls initViewData, which loads
 * the PAG backgrounds, wires the clicks and lets updateUi pick one renderer per state. Each
 * renderer sets a background and makes its own views visible. Two CountDownTimers write the
 * remaining seconds back into redpackInfoVo, and one of them also moves the state from count down
 * to get. The main-thread subscriber methods swap payloads, refresh the percentage or reshow a
 * hidden dialog, while countDownWorking and expired carry timer and claim status to dialogResume
 * and onDismiss.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGImage
import org.libpag.PAGText
import org.libpag.PAGView
import os.imlive.framework.utils.DeviceUtil
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.param.RedPacketResultInfo
import os.imlive.main.data.http.param.RedpackInfoVo
import os.imlive.main.data.http.param.RedpackProcessDetailResp
import os.imlive.main.data.model.createModuleInfo
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.data.model.event.DialogRedPacketResumeEvent
import os.imlive.main.data.model.event.DialogRedPacketUpdateDataEvent
import os.imlive.main.data.model.event.DialogRedPacketUpdateEvent
import os.imlive.main.data.model.event.RedPacketFloatVisibleEvent
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.data.repository.KV
import os.imlive.main.kt.DslSpannableStringBuilder
import os.imlive.main.kt.PAGResourceType
import os.imlive.main.kt.buildSpannableString
import os.imlive.main.kt.createPAGImage
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.format2String
import os.imlive.main.kt.loge
import os.imlive.main.kt.showSendGiftDialog
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.kt.spanColor
import os.imlive.main.kt.spanText
import os.imlive.main.kt.toMMSSPair
import os.imlive.main.kt.toast
import os.imlive.main.kt.topToBottomLG
import os.imlive.main.ui.live.adapter.RedPacketAwardAdapter
import os.imlive.main.ui.widget.AutoScrollRecyclerView
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.RedPacketViewModel
import java.util.Locale

/**
 * Child dialogs opened from here call hide on this dialog rather than dismiss, so its state,
 * payloads and running timers stay in place until dialogResume calls show again.
 */
class RedPacketDialog : AppCompatDialogFragment() {

    /**
     * Fragment-scoped view model; its obtainedRedPacket result is observed by the get-state click
     * handlers.
     */
    private val redPacketViewModel : RedPacketViewModel by viewModels()

    /**
     * Inflated on first access and then cached, so dialogType must already hold the argument
     * value. onCreate sets it before onCreateDialog reads rootView, and a later change of
     * dialogType through dialogUpdateData keeps the layout chosen first.
     */
    private val rootView : View by lazy {
        // star packet dialogs (types 4..6) use their own layout
        val layoutId = when (dialogType) {
            4, 5, 6 -> R.layout.dialog_red_packet_3
            else -> R.layout.dialog_red_packet_2
        }
        View.inflate(context, layoutId, null)
    }
    /**
     * findViewById returns null for an id that the inflated layout lacks, and every use below goes
     * through a safe call, so the matching feature is then skipped without error.
     */
    private val acivQuestion : AppCompatImageView? by lazy {
        rootView.findViewById<AppCompatImageView>(2131296475)
    }
    private val viewJoinInOrGet : View? by lazy {
        rootView.findViewById<View>(2131300476)
    }
    private val groudTimer : Group? by lazy {
        rootView.findViewById<Group>(2131297705)
    }
    private val actvTimerMM : HTextView? by lazy {
        rootView.findViewById<HTextView>(2131296756)
    }
    private val actvTimerSS : HTextView? by lazy {
        rootView.findViewById<HTextView>(2131296758)
    }
    private val actvProgressSeconds : AppCompatTextView? by lazy {
        rootView.findViewById<AppCompatTextView>(2131296699)
    }
    private val actvProgressSecondsUnit : AppCompatTextView? by lazy {
        rootView.findViewById<AppCompatTextView>(2131296700)
    }
    private val viewAwardBg : View? by lazy {
        rootView.findViewById<View>(2131300457)
    }
    private val autoScrollRvAward : AutoScrollRecyclerView? by lazy {
        rootView.findViewById<AutoScrollRecyclerView>(2131296896)
    }
    private val accbRedPacketRainTips : AppCompatCheckBox? by lazy {
        rootView.findViewById<AppCompatCheckBox>(2131296313)
    }
    private val acivClose : AppCompatImageView? by lazy {
        rootView.findViewById<AppCompatImageView>(2131296385)
    }
    private val pagViewBg : PAGView? by lazy {
        rootView.findViewById<PAGView>(2131298898)
    }
    private val actvPercent : AppCompatTextView? by lazy {
        rootView.findViewById<AppCompatTextView>(2131296693)
    }
    private val actvPercentUnit : AppCompatTextView? by lazy {
        rootView.findViewById<AppCompatTextView>(2131296694)
    }
    private val acivSendGift : AppCompatImageView? by lazy {
        rootView.findViewById<AppCompatImageView>(2131296491)
    }
    private val actvSendGiftTips : AppCompatTextView? by lazy {
        rootView.findViewById<AppCompatTextView>(2131296722)
    }
    private val pagViewBgStar : PAGView? by lazy {
        rootView.findViewById<PAGView>(2131298902)
    }
    private val rivHead : RoundImageView? by lazy {
        rootView.findViewById<RoundImageView>(2131299159)
    }
    private val htvUserName : HTextView? by lazy {
        rootView.findViewById<HTextView>(2131297886)
    }
    /**
     * Built once with mode 1 for star states and 0 otherwise; like rootView, it keeps the mode of
     * the state seen at first access.
     */
    private val redPacketAwardAdapter : RedPacketAwardAdapter by lazy {
        val panAdapter = when (dialogType) {
            4, 5, 6 -> {
                1
            }
            else -> {
                0
            }
        }
        RedPacketAwardAdapter(panAdapter, R.layout.item_red_packet_award)
    }

    /**
     * Filled by initPAGFile; stays null when the PAGView is absent from the layout or the asset
     * fails to load, and then setBg only calls play on the view.
     */
    private var pagFileBg : PAGFile? = null
    private var pagFileBgStar : PAGFile? = null

    // 0: progress, 1: join in, 2: count down, 3: get; 4..6: the same steps for a star packet
    private var dialogType : Int = -1
    /**
     * Progress payload read only in state 0 (percent, trigger gifts, prize list) and by the award
     * and send-gift clicks; redpackInfoVo feeds states 1 to 6. dialogUpdateData replaces both
     * together.
     */
    private var processInfo : RedpackProcessDetailResp? = null
    private var redpackInfoVo : RedpackInfoVo? = null
    /**
     * Only passed on, to showRedPacketDialog and to the RedPacketFloatVisibleEvent built in
     * onDismiss.
     */
    private var bannerHeight : Float = 0f
    /**
     * True from a timer's start until either timer's onFinish or onDestroy; dialogResume reads it
     * to choose between the count-down and the get state.
     */
    private var countDownWorking = false
    /**
     * Set after any claim attempt and when an update reports no progress, so that onDismiss skips
     * the RedPacketFloatVisibleEvent; dialogUpdateData clears it.
     */
    private var expired = false

    /**
     * countDownTimerText drives the MM:SS timer of the join-in states, and countDownTimerProgress
     * drives the seconds readout of the count-down states. Each is cancelled before it is replaced
     * and again in onDestroy.
     */
    private var countDownTimerText: CountDownTimer? = null
    private var countDownTimerProgress: CountDownTimer? = null

    /**
     * Each handler reads dialogType at click time, except giftBgType, which is fixed when
     * initClick runs.
     */
    private fun initClick() {
        acivQuestion?.setOnClickListener {
            activity?.let {
                val panAdapter = when (dialogType) {
                    4, 5, 6 -> {
                        1
                    }
                    else -> {
                        0
                    }
                }
                // The rule dialog gets 1 for star states and 0 otherwise, and the tag includes the
                // current state.
                RedPacketRuleDialog.newInstance(panAdapter).show(it.supportFragmentManager, "redPacketRuleDialog$dialogType")
                // hide keeps this fragment and its timers alive, so a DialogRedPacketResumeEvent
                // can bring it back with show.
                dialog?.hide()
            }
        }
        // Only the join-in states (1, 4) and the get states (3, 6) react; a tap in any other state
        // does nothing.
        viewJoinInOrGet?.setOnClickListener {
            when (dialogType) {
                1, 4 -> {
                    redpackInfoVo?.let {
                        activity?.let { activity ->
                            if (dialogType == 1) {
                                // The analytics call differs by packet kind: pushRedPacketJoin for
                                // state 1 and pushStarPacketJoin for state 4.
                                MobAgent.pushRedPacketJoin(activity)
                            } else {
                                MobAgent.pushStarPacketJoin(activity)
                            }
                            // The task dialog gets 0 for the normal packet and 1 for the star
                            // packet, along with the packet's task, taskSkip and redPackId. The
                            // tag repeats that number, so the two kinds use different tags.
                            RedPacketTaskDialog.newInstance(
                              when(dialogType){
                                  1 -> 0
                                  else -> 1
                              },
                                it.task,
                                it.taskSkip,
                                it.redPackId
                            ).show(activity.supportFragmentManager,
                              "redPacketTaskDialog${when(dialogType){
                                  1 -> 0
                                  else -> 1
                              }}")
                            dialog?.hide()
                        }
                    }
                }

                3 -> {
                    // Claims redpackInfoVo.redPackId, falling back to 0 when there is no packet,
                    // and observes the result with the hosting context cast to a LifecycleOwner.
                    val (homeModule, resModule) = createModuleInfo()
                    redPacketViewModel.obtainedRedPacket(redpackInfoVo?.redPackId?:0L)
                      .observe(context as LifecycleOwner) {
                          if (it.succeed()){
                              val redPacketResultInfo = it.data as RedPacketResultInfo
                              val redPacketResultDialog = context?.let { context ->
                                  RedPacketResultDialog(
                                    0,
                                    homeModule?:"",
                                    redpackInfoVo?.redPackId?:0L,
                                    resModule,
                                    context
                                  )
                              }
                              // expired is set before dismiss because onDismiss runs for state 3
                              // and would otherwise send RedPacketFloatVisibleEvent for a packet
                              // that has just been claimed.
                              expired = true
                              // The result dialog is shown before this fragment is dismissed and
                              // filled afterwards by setDate with the owner's name and uid, using
                              // "" and 0 when the user is missing.
                              redPacketResultDialog?.show()
                              dismiss()
                              redPacketResultDialog?.setDate(
                                redpackInfoVo?.user?.name?:"",
                                redpackInfoVo?.user?.uid?:0L,
                                redPacketResultInfo
                              )
                              MobAgent.pushRedPacketOpen(context)
                          } else {
                              // A failed claim also marks expired, so a later dismiss skips the
                              // float event; the message from the result is shown as a toast.
                              expired = true
                              toast(it.msg)
                          }
                      }
                }
                6 -> {
                    // Star variant of the claim: the result dialog gets 1 as its first argument
                    // and the result's hasThank, and pushStarPacketOpen is reported instead.
                    val (homeModule, resModule) = createModuleInfo()
                    redPacketViewModel.obtainedRedPacket(redpackInfoVo?.redPackId?:0L)
                      .observe(context as LifecycleOwner) {
                          if (it.succeed()){
                              val redPacketResultInfo = it.data as RedPacketResultInfo
                              val redPacketResultDialog = context?.let { context ->
                                  RedPacketResultDialog(
                                    1,
                                    homeModule?:"",
                                    redpackInfoVo?.redPackId?:0L,
                                    resModule,
                                    context,
                                    redPacketResultInfo.hasThank
                                  )
                              }
                              expired = true
                              redPacketResultDialog?.show()
                              dismiss()
                              redPacketResultDialog?.setDate(
                                redpackInfoVo?.user?.name?:"",
                                redpackInfoVo?.user?.uid?:0L,
                                redPacketResultInfo
                              )
                              MobAgent.pushStarPacketOpen(context)
                          } else {
                              expired = true
                              toast(it.msg)
                          }
                      }
                }
            }
        }
        // Captured once here, so the gift list's background kind follows the state at the time
        // initClick ran, not the current one.
        val giftBgType = when (dialogType) {
            4, 5, 6 -> 1
            else -> 0
        }
        viewAwardBg?.setOnClickListener {
            context?.let {
                // Prefers the packet record's list whenever redpackInfoVo exists, even if that
                // list is null; processInfo's list is used only when there is no packet record.
                val prizeList = if (redpackInfoVo!=null) redpackInfoVo?.prizeList else processInfo?.prizeList
                // The empty trailing lambda means picking an entry in this list triggers nothing.
                val rgd = RedPacketGiftDialog(giftBgType, false, it, prizeList) { }
                rgd.show()
                dialog?.hide()
            }
        }
        // Saves every change at once; initViewData sets isChecked after this listener is attached,
        // so restoring the value also writes it back unchanged.
        accbRedPacketRainTips?.setOnCheckedChangeListener { _, isChecked ->
            KV.setBoolean(AppConfigSharedPreferences.RED_PACKET_RAIN_TIPS_SHOW, isChecked)
        }
        acivClose?.setOnClickListener {
            dismiss()
        }
        // Acts only when processInfo exists. For trigger type 3, the first trigger gift preselects
        // the send-gift dialog; an empty list or a null first entry opens nothing, but the dialog
        // is still dismissed.
        acivSendGift?.setOnClickListener {
            processInfo?.let {
                if (it.triggerType == 3){
                    it.triggerGift?.let { gifts ->
                        if (gifts.isNotEmpty()){
                            gifts[0]?.let { gift ->
                                activity?.showSendGiftDialog(gift.gid, gift.columnType)
                            }
                        }
                    }
                } else {
                    activity?.showSendGiftDialog()
                }
                dismiss()
            }
        }
        // Opens the profile of the packet owner; the avatar is made visible only by the star
        // renderers.
        rivHead?.setOnClickListener {
            redpackInfoVo?.user?.let {
                activity?.showUserInfoDialog(it)
            }
        }
    }

    /**
     * Loads both background animations the same way: from the assets first, then from the plain
     * path, wrapped as the only layer of a composition of the file's own size and set to play
     * once. Each block runs only when its PAGView exists and an activity is attached; otherwise
     * the field stays null.
     */
    private fun initPAGFile() {
        pagViewBg?.setScaleMode(3)
        pagFileBg = pagViewBg?.run {
            val activity = activity
            val fileName = "pag/redpacket_bg.pag"
            return@run if (fileName.isNotEmpty() && activity != null) {
                val file = PAGFile.Load(activity.assets, fileName) ?: PAGFile.Load(fileName)
                if (file != null) {
                    val composition = PAGComposition.Make(file.width(), file.height())
                    file.setTimeStretchMode(0)
                    composition.addLayer(file)

                    setComposition(composition)
                    setRepeatCount(1)
                    addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationStart(view: PAGView?) {

                        }

                        // The first run uses repeat count 1. When it ends, the view switches to
                        // repeat count 0, the file's start time and duration are reset and play
                        // restarts. Later passes no longer report a repeat count of 1, so this
                        // branch runs only once.
                        override fun onAnimationEnd(view: PAGView?) {
                            if (view?.repeatCount() == 1) {
                                pagViewBg?.setRepeatCount(0)
                                pagFileBg?.setStartTime(-1000000)
                                pagFileBg?.setDuration(2880000L)
                                pagViewBg?.play()
                            }
                        }

                        override fun onAnimationCancel(view: PAGView?) {
                        }

                        override fun onAnimationRepeat(view: PAGView?) {
                        }

                        override fun onAnimationUpdate(view: PAGView?) {
                        }
                    })
                    flush()
                } else {
                    // On a failed load only a log line is written, and the null file is returned,
                    // so pagFileBg stays null.
                    LogUtil.logInfoTagged("PAG", "pag load error: file = $file, assetPath = $fileName")
                }
                file
            } else {
                null
            }
        }

        pagViewBgStar?.setScaleMode(3)
        // Same steps as the normal background, with the null check first; on failure the field
        // again ends up null.
        pagFileBgStar = pagViewBgStar?.run {
            val activity = activity
            val fileName = "pag/redpacket_bg_star.pag"
            return@run if (fileName.isNotEmpty() && activity != null) {
                val file = PAGFile.Load(activity.assets, fileName) ?: PAGFile.Load(fileName)
                if (file == null) {
                    LogUtil.logInfoTagged("PAG", "pag load error: file = $file, assetPath = $fileName")
                    null
                } else {
                    val composition = PAGComposition.Make(file.width(), file.height())
                    file.setTimeStretchMode(0)
                    composition.addLayer(file)

                    setComposition(composition)
                    setRepeatCount(1)
                    addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationStart(view: PAGView?) {

                        }

                        override fun onAnimationEnd(view: PAGView?) {
                            if (view?.repeatCount() == 1) {
                                pagViewBgStar?.setRepeatCount(0)
                                pagFileBgStar?.setStartTime(-1000000)
                                pagFileBgStar?.setDuration(2880000L)
                                pagViewBgStar?.play()
                            }
                        }

                        override fun onAnimationCancel(view: PAGView?) {
                        }

                        override fun onAnimationRepeat(view: PAGView?) {
                        }

                        override fun onAnimationUpdate(view: PAGView?) {
                        }
                    })
                    flush()
                    file
                }
            } else {
                null
            }
        }
    }

    /**
     * The order matters: PAG files must exist before updateUi, because every renderer calls setBg,
     * which edits pagFileBg or pagFileBgStar. If they were still null, setBg would only start
     * play.
     */
    private fun initViewData() {
        // A negative state only arises when the fragment had no arguments (see onCreate), so the
        // dialog closes before any view is wired.
        if (dialogType<0) {
            dismissAllowingStateLoss()
            return
        }
        initPAGFile()
        initClick()
        // The two numeric readouts and their unit labels get the same top-to-bottom gradient, from
        // white to a pale tint.
        actvProgressSeconds?.run { topToBottomLG("#FFFFFFFF", "#FFFFCAC0") }
        actvProgressSecondsUnit?.run { topToBottomLG("#FFFFFFFF", "#FFFFCAC0") }
        actvPercent?.run { topToBottomLG("#FFFFFFFF", "#FFFFCAC0") }
        actvPercentUnit?.run { topToBottomLG("#FFFFFFFF", "#FFFFCAC0") }

        actvProgressSeconds?.typeface = Typeface.createFromAsset(context?.assets, "fonts/DIN-AlternateBold.ttf")
        actvProgressSecondsUnit?.typeface = Typeface.createFromAsset(context?.assets, "fonts/DIN-AlternateBold.ttf")
        actvPercent?.typeface = Typeface.createFromAsset(context?.assets, "fonts/DIN-AlternateBold.ttf")

        // Renders the current state first and then fills the prize strip from the payload that
        // belongs to that state.
        updateUi()
        updateAwardList()
        accbRedPacketRainTips?.isChecked = KV.getBoolean(AppConfigSharedPreferences.RED_PACKET_RAIN_TIPS_SHOW, true)
    }

    /**
     * Hides every state-specific view. The renderers only make their own views visible, so a state
     * switch must call this first or views from the previous state stay on screen.
     */
    private fun resetUiVisibility() {
        groudTimer?.visibility = View.GONE
        actvProgressSeconds?.visibility = View.GONE
        actvProgressSecondsUnit?.visibility = View.GONE
        actvPercent?.visibility = View.GONE
        actvPercentUnit?.visibility = View.GONE
        acivSendGift?.visibility = View.GONE
        actvSendGiftTips?.visibility = View.GONE
        rivHead?.visibility = View.GONE
        htvUserName?.visibility = View.GONE
    }

    /**
     * Replaces the picture in every layer named "Image" of the chosen PAG file with a bitmap
     * decoded from id, then plays that view. The pair's first element is IMAGE_RES, so the
     * resource branch runs: id is decoded through the application's resources and wrapped by
     * PAGImage.FromBitmap.
     */
    private fun setBg(id : Int, isStar : Boolean = false) {
        if (isStar) {
            pagFileBgStar?.let { file->
                val activity = requireActivity()
                file.getLayersByName("Image").forEach { layer ->
                    runCatching {
                        with(PAGResourceType.IMAGE_RES to id) {
                            when (this.first) {
                                PAGResourceType.IMAGE -> {
                                    activity.createPAGImage(this.second as String) { image ->
                                        image?.let { file.replaceImage(layer.editableIndex(), it) }
                                    }
                                }
                                PAGResourceType.IMAGE_RES -> {
                                    (this.second as Int?)?.let { resId ->
                                        try {
                                            val bitmap: Bitmap = BitmapFactory.decodeResource(FloatingApplication.getInstance().resources, resId)
                                            PAGImage.FromBitmap(bitmap)?.apply {
                                                file.replaceImage(layer.editableIndex(),this)
                                            }
                                        } catch (e: Exception) {
                                            // A decoding error is caught and logged here; anything
                                            // else thrown from the layer reaches the outer
                                            // onFailure.
                                            LogUtil.logErrorTagged("PAG", "createPAGImage failed: error res" + e.message)
                                        }
                                    }
                                }
                                PAGResourceType.TEXT -> {
                                    val textData: PAGText? = file.getTextData(layer.editableIndex())
                                    textData?.let {
                                        textData.text = this.second as String
                                        file.replaceText(layer.editableIndex(), textData)
                                    }
                                }
                                else -> Unit
                            }
                        }
                    }.onFailure {
                        it.toString().loge("PAG")
                    }
                }
            }
            // play runs even when pagFileBgStar is null, which only restarts whatever composition
            // the view holds.
            pagViewBgStar?.play()
        } else {
            // Same replacement on the normal background file and view.
            pagFileBg?.let { file ->
                val activity = requireActivity()
                file.getLayersByName("Image").forEach { layer ->
                    runCatching {
                        with(PAGResourceType.IMAGE_RES to id) {
                            when (this.first) {
                                PAGResourceType.IMAGE -> {
                                    activity.createPAGImage(this.second as String) { image ->
                                        image?.let { file.replaceImage(layer.editableIndex(), it) }
                                    }
                                }
                                PAGResourceType.IMAGE_RES -> {
                                    (this.second as Int?)?.let { resId ->
                                        try {
                                            val bitmap: Bitmap = BitmapFactory.decodeResource(FloatingApplication.getInstance().resources, resId)
                                            PAGImage.FromBitmap(bitmap)?.apply {
                                                file.replaceImage(layer.editableIndex(), this)
                                            }
                                        } catch (e: Exception) {
                                            LogUtil.logErrorTagged("PAG", "createPAGImage failed: error res" + e.message)
                                        }
                                    }
                                }
                                PAGResourceType.TEXT -> {
                                    val textData: PAGText? = file.getTextData(layer.editableIndex())
                                    textData?.let {
                                        textData.text = this.second as String
                                        file.replaceText(layer.editableIndex(), textData)
                                    }
                                }
                                else -> Unit
                            }
                        }
                    }.onFailure {
                        it.toString().loge("PAG")
                    }
                }
            }
            pagViewBg?.play()
        }
    }

    /**
     * State 0 lists the progress record's prizes and states 1 to 6 list the packet record's
     * prizes; any other state shows nothing.
     */
    private fun updateAwardList() {
        (when (dialogType) {
            0 -> {
                processInfo?.prizeList
            }

            1, 2, 3, 4, 5, 6 ->{
                redpackInfoVo?.prizeList
            }
            else -> null
        })?.let {
            // A null or empty list leaves the RecyclerView without a layout manager or adapter.
            if (it.isNotEmpty()) {

                autoScrollRvAward?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                autoScrollRvAward?.adapter = redPacketAwardAdapter
                redPacketAwardAdapter.setList(it)
                // Auto-scroll starts only with five or more prizes; with one to four the strip
                // stays still. The step passed is 48dp converted to pixels.
                if (it.size>4) {
                    autoScrollRvAward?.startAutoScroll(1000L, 2000L, true, 48f.dp2px.toInt())
                }
            }
        }
    }

    /**
     * Used by the count-down states 2 and 5. The readout first shows waitSeconds, and a new timer
     * starts only when both countdownSeconds and waitSeconds are positive; otherwise no timer runs
     * and the state never moves on to get by itself.
     */
    private fun updateTimerHotAndStar(vo : RedpackInfoVo) {
        actvProgressSeconds?.visibility = View.VISIBLE
        actvProgressSecondsUnit?.visibility = View.VISIBLE

        actvProgressSeconds?.text = vo.waitSeconds.toInt().format2String().toString()

        countDownTimerProgress?.cancel()
        countDownTimerProgress = null
        if (vo.countdownSeconds > 0 && vo.waitSeconds > 0) {
            // Example: waitSeconds 3 gives a 3000 ms timer ticking every second.
            // millisUntilFinished / 1000 truncates, so 2999 ms shows 2, and onFinish sets the
            // readout to 0.
            countDownTimerProgress = object : CountDownTimer(vo.waitSeconds * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val current = (millisUntilFinished / 1000).toInt()

                    actvProgressSeconds?.text = current.format2String().toString()

                    // This writes to the field redpackInfoVo, which both callers also pass as vo,
                    // so the record always holds the seconds still left for later renderers and
                    // events.
                    redpackInfoVo?.waitSeconds = current.toLong()
                }

                override fun onFinish() {
                    actvProgressSeconds?.text = 0.format2String().toString()
                    // The count-down states advance to their get state: 2 becomes 3 and 5 becomes
                    // 6. Any other state only stops the timer.
                    when (dialogType) {
                        2 -> {
                            dialogType = 3
                            resetUiVisibility()
                            updateTypeGet()
                        }

                        5 -> {
                            dialogType = 6
                            resetUiVisibility()
                            updateTypeGetStar()
                        }
                    }
                    countDownWorking = false
                    redpackInfoVo?.waitSeconds = 0
                }
            }.also {
                it.start()
                countDownWorking = true
            }
        }
    }

    /**
     * Join-in timer: the seconds are split by toMMSSPair into the MM and SS labels. Any earlier
     * timer is cancelled, and a new one starts only for a positive count.
     */
    private fun updateTimerTextHotAndStar(seconds : Long) {
        seconds.toInt().toMMSSPair().let {
            actvTimerMM?.text = it.first
            actvTimerSS?.text = it.second
        }
        countDownTimerText?.cancel()
        countDownTimerText = null
        if (seconds > 0) {
            countDownTimerText = object : CountDownTimer(seconds * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val current = (millisUntilFinished / 1000).toInt()
                    current.toMMSSPair().let {
                        actvTimerMM?.text = it.first
                        actvTimerSS?.text = it.second
                    }
                    redpackInfoVo?.waitSeconds = current.toLong()
                }

                // Finishing hides the timer group but keeps the state. countDownWorking turns
                // false, so a later dialogResume picks the get state.
                override fun onFinish() {
                    actvTimerMM?.text = "00"
                    actvTimerSS?.text = "00"
                    groudTimer?.visibility = View.GONE
                    countDownWorking = false
                    redpackInfoVo?.waitSeconds = 0
                }
            }.also {
                it.start()
                countDownWorking = true
            }
        }
    }

    /**
     * Fills the tip by triggerType: type 3 makes the middle phrase a colored clickable span, type
     * 4 colors it without a click, and any other type gets empty text.
     */
    private fun buildGiftTips(triggerType: Int, it: DslSpannableStringBuilder) {
        when (triggerType) {
            3 -> {
                it.spanText("赠送 ")
                it.addText("指定礼物") {
                    spanColor(colorRes = R.color.text_38ccc4)
                    onClick(true) {
                        activity?.let { activity ->
                            RedPacketGiftDialog(0, true, activity, processInfo?.triggerGift){
                                val gift = processInfo?.triggerGift?.get(it)
                                // columnType 0 is passed as -1 and other values pass unchanged,
                                // for example 2 stays 2. A null gift yields gid 0 and column 0.
                                activity.showSendGiftDialog(
                                    gift?.gid?:0L,
                                    if (gift?.columnType==0) -1 else gift?.columnType?:0
                                )
                            }.show()
                            // hide rather than dismiss, so this dialog can be reshown by
                            // dialogResume.
                            dialog?.hide()
                        }
                    }
                }
                it.spanText(" 增加红包进度")
            }
            4 -> {
                it.spanText("赠送")
                it.addText("任一礼物") {
                    spanColor(colorRes = R.color.text_38ccc4)
                }
                it.spanText("增加红包进度")
            }
            else -> {
                it.spanText("")
            }
        }
    }

    /**
     * State 2: the progress timer starts and then the background is set. A missing packet record
     * closes the dialog, and every renderer below follows this pattern.
     */
    private fun updateTypeTimer() {
        redpackInfoVo?.let {
            updateTimerHotAndStar(it)
            setBg(R.mipmap.ic_red_packet_type_timer)
        } ?: dismissAllowingStateLoss()
    }

    /**
     * The timer group is visible only for a positive waitSeconds; with 0,
     * updateTimerTextHotAndStar only shows the zero split and starts no timer.
     */
    private fun updateTypeJoinInUi() {
        redpackInfoVo?.let {
            setBg(R.mipmap.ic_red_packet_type_join_in_ui)

            groudTimer?.visibility = if (it.waitSeconds > 0) View.VISIBLE else View.GONE
            updateTimerTextHotAndStar(it.waitSeconds)
        } ?: dismissAllowingStateLoss()
    }

    /**
     * State 0 shows the percentage and the send-gift button with a tip that depends on the trigger
     * type. A missing progress record closes the dialog.
     */
    private fun updateTypePercentUi() {
        processInfo?.let { processInfo ->
            setBg(R.mipmap.ic_red_packet_type_timer)

            actvPercent?.visibility = View.VISIBLE
            actvPercentUnit?.visibility = View.VISIBLE
            acivSendGift?.visibility = View.VISIBLE
            actvSendGiftTips?.visibility = View.VISIBLE

            actvSendGiftTips?.buildSpannableString {
                buildGiftTips(processInfo.triggerType, this)
            }

            // Rounded to two decimals and scaled: process 0.456 gives "0.46", then 46.
            // Locale.ENGLISH keeps a dot as the separator, which toFloat needs to parse the
            // string.
            var float = String.format(Locale.ENGLISH, "%.2f", processInfo.process.toFloat()).toFloat()
            float *= 100
            actvPercent?.text = "${float.toInt()}"
        } ?: dismissAllowingStateLoss()
    }

    /**
     * The get state only swaps the background; the claim itself happens in the viewJoinInOrGet
     * click.
     */
    private fun updateTypeGet() {
        redpackInfoVo?.let {
            setBg(R.mipmap.ic_red_packet_type_get)
        } ?: dismissAllowingStateLoss()
    }

    /**
     * Shows the packet owner's avatar, with the default header as placeholder, and the name; null
     * values become empty strings.
     */
    private fun updateUserInfoStar(avatar: String?, name: String?) {
        rivHead?.visibility = View.VISIBLE
        htvUserName?.visibility = View.VISIBLE
        GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), avatar ?: "", rivHead, R.drawable.ic_default_header)
        htvUserName?.text = name ?: ""
    }

    /**
     * State 5: star background, progress timer and owner info; a missing packet record closes the
     * dialog.
     */
    private fun updateTypeTimerStar() {
        redpackInfoVo?.let {
            setBg(R.mipmap.ic_red_packet_type_timer_star, true)
            updateTimerHotAndStar(it)
            it.user?.let {
                updateUserInfoStar(it.avatar, it.name)
            }
        } ?: dismissAllowingStateLoss()
    }

    /**
     * State 4: star counterpart of the join-in renderer, adding the owner's avatar and name.
     */
    private fun updateTypeJoinInUIStar() {
        redpackInfoVo?.let {
            setBg(R.mipmap.ic_red_packet_type_join_in_ui_2, true)

            groudTimer?.visibility = if (it.waitSeconds > 0) View.VISIBLE else View.GONE
            updateTimerTextHotAndStar(it.waitSeconds)
            it.user?.let {
                updateUserInfoStar(it.avatar, it.name)
            }
        } ?: dismissAllowingStateLoss()
    }

    /**
     * State 6: star get background plus owner info; the claim runs from the click handler.
     */
    private fun updateTypeGetStar() {
        redpackInfoVo?.let {
            setBg(R.mipmap.ic_red_packet_type_get_star, true)
            it.user?.let {
                updateUserInfoStar(it.avatar, it.name)
            }
        } ?: dismissAllowingStateLoss()
    }

    /**
     * Dispatches on the current state; an unknown value renders nothing.
     */
    private fun updateUi() {
        when (dialogType) {
            0 -> updateTypePercentUi()
            1 -> updateTypeJoinInUi()
            2 -> updateTypeTimer()
            3 -> updateTypeGet()
            4 -> updateTypeJoinInUIStar()
            5 -> updateTypeTimerStar()
            6 -> updateTypeGetStar()
            else -> {}
        }
    }

    /**
     * Closes only for the RED_PACKET dialog type; dismissAllowingStateLoss also works after the
     * host has saved its state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogDismiss(dialogDismissEvent: DialogDismissEvent) {
        if (dialogDismissEvent.dialogType==DialogDismissEvent.DialogType.RED_PACKET) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Both update kinds only act in state 0: kind 0 rewrites the percentage with the same rounding
     * as updateTypePercentUi, and kind 1 calls showRedPacketDialog with the stored bannerHeight.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogUpdate(dialogRedPacketUpdateEvent: DialogRedPacketUpdateEvent) {
        when (dialogRedPacketUpdateEvent.updateType) {
            0 -> {
                if (dialogType==0) {
                    var float = String.format(Locale.ENGLISH, "%.2f", dialogRedPacketUpdateEvent.process.toFloat()).toFloat()
                    float *= 100
                    actvPercent?.text = "${float.toInt()}"
                }
            }
            1 -> {
                if (dialogType==0) {
                    activity?.let {
                        showRedPacketDialog(it, true, bannerHeight)
                    }
                }
            }
        }
        // Runs for every update kind: a zero or negative process marks the packet expired, so
        // closing the dialog skips the float event.
        if (!(dialogRedPacketUpdateEvent.process>0)) {
            expired = true
        }
    }

    /**
     * Accepts only a packet whose type is 2 and ignores a null packet. It replaces the state and
     * both payloads, clears expired and re-renders without inflating again, so rootView and the
     * adapter keep the mode chosen at creation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogUpdateData(updateDataEvent: DialogRedPacketUpdateDataEvent) {
        updateDataEvent.redpackInfoVo?.let {
            if (it.type == 2) {
                resetUiVisibility()
                dialogType = updateDataEvent.dialogType
                processInfo = updateDataEvent.processInfo
                redpackInfoVo = updateDataEvent.redpackInfoVo
                expired = false
                updateUi()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogResume(dialogRedPacketResumeEvent: DialogRedPacketResumeEvent) {
        // Any resume event reshows a dialog hidden by a child dialog; only taskSkip 2 changes the
        // state.
        dialog?.show()
        when (dialogRedPacketResumeEvent.taskSkip) {
            2 -> {
                when (dialogType) {
                    1 -> {
                        resetUiVisibility()
                        // While the join-in timer is still running, the state moves to count down.
                        // updateTypeTimer then starts from redpackInfoVo.waitSeconds, which that
                        // timer has kept current. Otherwise it moves straight to get.
                        if (countDownWorking) {
                            dialogType = 2
                            updateTypeTimer()
                        } else {
                            dialogType = 3
                            updateTypeGet()
                        }
                    }

                    // Star path with the same rule: 4 becomes 5 while the timer runs, or 6 once it
                    // has finished.
                    4 -> {
                        resetUiVisibility()
                        if (countDownWorking) {
                            dialogType = 5
                            updateTypeTimerStar()
                        } else {
                            dialogType = 6
                            updateTypeGetStar()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Bundle.getInt returns 0 for a missing key, so -1 appears only when arguments is null;
        // initViewData then closes the dialog.
        dialogType = arguments?.getInt("dialogType")?:-1
        bannerHeight = arguments?.getFloat("bannerHeight")?:0f
        processInfo = arguments?.getParcelable("processInfo")
        redpackInfoVo = arguments?.getParcelable("redpackInfoVo")
    }

    /**
     * Builds a plain Dialog around rootView and runs initViewData here, so every view is wired and
     * rendered before the dialog appears.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.Dialog)
        dialog.setContentView(rootView)
        // On tablets the window is half as wide as the value held in width and full height; on
        // phones it fills the screen. Both get a 0.6 dim.
        if (DeviceUtil.isTablet(context)) {
            val width = ScreenUtils.getScreenWidth()
            dialog.window?.setLayout((width * 0.5).toInt(), WindowManager.LayoutParams.MATCH_PARENT)
        } else {
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        dialog.window?.setDimAmount(0.6f)
        initViewData()
        return dialog
    }

    /**
     * Cancels both timers so their callbacks stop changing the state and views after destruction,
     * clears countDownWorking and stops the auto-scroll.
     */
    override fun onDestroy() {
        countDownTimerText?.cancel()
        countDownTimerProgress?.cancel()
        countDownTimerText = null
        countDownTimerProgress = null
        countDownWorking = false
        autoScrollRvAward?.stopAutoScroll()
        EventBus.getDefault().unregister(this)

        super.onDestroy()
    }

    /**
     * Only the count-down and get states (2, 3, 5, 6) that are not expired hand a
     * RedPacketFloatVisibleEvent with true and bannerHeight to the default EventBus; states 0, 1
     * and 4 never do.
     */
    override fun onDismiss(dialog: DialogInterface) {
        when (dialogType) {
            3,
            2,
            6,
            5 -> {
                if (!expired) {
                    EventBus.getDefault().post(RedPacketFloatVisibleEvent(true, bannerHeight))
                }
            }
        }
        super.onDismiss(dialog)
    }

    companion object {

        /**
         * All inputs go into the arguments, which Android keeps with the fragment, and onCreate
         * reads them back. Either payload may be null; a renderer that needs the missing one
         * closes the dialog.
         */
        fun newInstance(dialogType: Int, processInfo : RedpackProcessDetailResp?, redpackInfoVo : RedpackInfoVo?, bannerHeight: Float) : RedPacketDialog {
            return RedPacketDialog().apply {
                arguments = Bundle().apply {
                    putInt("dialogType", dialogType)
                    putParcelable("processInfo", processInfo)
                    putParcelable("redpackInfoVo", redpackInfoVo)
                    putFloat("bannerHeight", bannerHeight)
                }
            }
        }
    }
}
