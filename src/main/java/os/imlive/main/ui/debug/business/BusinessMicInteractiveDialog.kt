/*
 * Debug dialog for previewing interactive headwear animations on the voice-room seat view.
 * initView loads nine fake seated users into LiveVoiceLinkerManager and then tells the view to
 * refresh. After that, tapping any user plays the currently chosen animation on a random seat. Two
 * radio groups change the asset and loop count that later taps use. A clear button removes the
 * effects, and onDestroy releases the view.
 */
package os.imlive.main.ui.debug.business

import android.content.Context
import android.view.Gravity

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import os.imlive.main.R
import os.imlive.main.data.model.UserBase
import os.imlive.main.databinding.DebugDialogMicInteractiveBinding
import os.imlive.main.kt.dp2px
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.widget.voice.LiveVoiceLinkerView
import os.imlive.main.ui.live.widget.voice.RoomMode
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean
import os.imlive.main.ui.widget.dialog.BaseDialog2

class BusinessMicInteractiveDialog(private val context: Context) :
    BaseDialog2<BaseViewModel, DebugDialogMicInteractiveBinding>() {
    override fun getHeight(): Int = 500f.dp2px.toInt()

    /**
     * Asset played on the next tap; changeType overwrites it. The default is the same SVGA path
     * that radio_svga selects.
     */
    var testUrl = "svga/cross_fight_result_tie.svga"
    /**
     * -1 backs the infinite option and 1 a single play; changeLoopCount switches between them.
     */
    var loopCount = -1
    override fun initView() {
        mViewBind.linkerView.operateListener = object : LiveVoiceLinkerView.OperateListener {
            override fun clickUser(user: UserBase) {
                // Picks a seat from 1..7 with 4 removed, so one of six positions (1, 2, 3, 5, 6,
                // 7). The tapped user has no effect on which seat plays.
                val interactivePosition = (1..7).filter {
                    it != 4
                }.random()
                mViewBind.linkerView.playInteractiveHeadwear(interactivePosition, testUrl, loopCount)
            }

        }
        mViewBind.linkerView.roomMode = RoomMode.VOICE


        // Nine seats indexed 0 to 8, named AAA0 to AAA8. They all share the same uid, shortId,
        // avatar and headwear.
        val list = ArrayList<VoiceLinkerItemBean>().apply {
            repeat(9) { i ->
                val layer = VoiceLinkerItemBean()
                layer.index = i
                val user = UserBase()
                user.name = "AAA$i"
                user.uid = 90079672
                user.shortId = 37419059
                user.avatar =
                    "https://cdn.storage.example/popo-scene-bullet-manage/1730107690022_1tn8IZ.png!q40"
                user.headwearUrl =
                    "https://img.media.example//cms/headManage/1673864269311_G338Ve.webp!qh200"
                user.gender = "female"
                layer.user = user
                add(layer)
            }
        }
        // setLinkerData takes no list, so the seats are put into the shared manager before the
        // view is refreshed.
        LiveVoiceLinkerManager.getInstance().replaceLinkerList(list)
        mViewBind.linkerView.setLinkerData()

        mViewBind.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            changeType(checkedId)
        }
        mViewBind.radioGroupLoop.setOnCheckedChangeListener { _, checkedId ->
            changeLoopCount(checkedId)
        }

        mViewBind.tvClear.clickNoRepeat {
            mViewBind.linkerView.clearInteractiveHeadwear()
        }
    }

    private fun changeLoopCount(checkedId: Int) {
        // Any other checked id leaves loopCount unchanged.
        when (checkedId) {
            R.id.radio_1 -> loopCount = 1
            R.id.radio_inf -> loopCount = -1
        }
    }

    private fun changeType(checkedId: Int) {
        // Any other checked id leaves testUrl unchanged. The PAG and SVGA entries are relative
        // paths, and the WebP entry is a full URL.
        when (checkedId) {
            R.id.radio_pag -> testUrl = "pag/dynamic_like_love.pag"
            R.id.radio_svga -> testUrl = "svga/cross_fight_result_tie.svga"
            R.id.radio_webp -> testUrl = "https://img.media.example/cms/meta/cpHeadwear_effect.webp"
        }
    }

    override fun onDestroy() {
        // Releases the linker view before the base class tears down.
        mViewBind.linkerView.destroy()
        super.onDestroy()
    }

    override fun initGravity(): Int = Gravity.BOTTOM

    override fun getImplLayoutId(): Int = R.layout.debug_dialog_mic_interactive

    companion object {
        fun start(context: Context) {
            val dialog = BusinessMicInteractiveDialog(context)
            dialog.show(context, "BusinessMicInteractiveDialog")
        }
    }
}
