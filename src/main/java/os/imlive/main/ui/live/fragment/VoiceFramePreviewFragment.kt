/*
 * Previews a room frame over the current voice room cover and lets the user apply it or remove it.
 * newInstance sets frameInfo and onConfirm directly on the instance, and setInstance must supply
 * the DialogLayer before any request succeeds, because the success handler dismisses it. On a tap,
 * frameInfo.use picks frameCancel or frameSelect on RoomViewModel. On success, onConfirm receives
 * the new state (false after cancel, true after select) and the dialog closes; on failure, the
 * response message is toasted.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.data.model.RoomFrameInfo
import os.imlive.main.databinding.FragmentVoiceFramePreviewBinding
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.ui.live.dialog.OnDialogInstance
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.vm.RoomViewModel
import per.goweii.anylayer.dialog.DialogLayer

class VoiceFramePreviewFragment :
    BaseFragment1<RoomViewModel, FragmentVoiceFramePreviewBinding>(), OnDialogInstance {

    /**
     * Casts the host activity lazily; the same activity also serves as the lifecycle owner for the
     * request observers below.
     */
    private val mContext: AppCompatActivity by lazy { activity as AppCompatActivity }

    lateinit var frameInfo: RoomFrameInfo

    lateinit var layer: DialogLayer

    lateinit var onConfirm: (Boolean) -> Unit

    override fun initView(savedInstanceState: Bundle?) {
        // The room cover comes from LiveVoiceManager, and if the entry data or its room is null, a
        // null url is passed to the loader.
        val entryData = LiveVoiceManager.instance.liveVoiceEntryData
        GlideLoader.loadLiveImage(mContext, entryData?.room?.horizontalCoverUrl, mViewBind.ivCover)
        GlideLoader.loadLiveImage(mContext, frameInfo.frameUrl, mViewBind.ivCoverDress)

        // Only the in-use case changes the button text; otherwise the text from the layout stays.
        if (frameInfo.use) {
            mViewBind.tvConfirm.text = "取消装扮"
        }
        mViewBind.tvConfirm.clickNoRepeat {
            if (frameInfo.use) {
                mViewModel.frameCancel(frameInfo.frameId).observe(mContext) { resp ->
                    if (resp.succeed()) {
                        onConfirm.invoke(false)
                        layer.dismiss()
                    } else {
                        toast(resp.msg)
                    }
                }
            } else {
                mViewModel.frameSelect(frameInfo.frameId).observe(mContext) { resp ->
                    if (resp.succeed()) {
                        onConfirm.invoke(true)
                        layer.dismiss()
                    } else {
                        toast(resp.msg)
                    }
                }
            }
        }
    }

    override fun setInstance(dialogLayer: DialogLayer) {
        layer = dialogLayer
    }

    companion object {
        fun newInstance(
            frameInfo: RoomFrameInfo, onFrameConfirm: (Boolean) -> Unit
        ): VoiceFramePreviewFragment {
            val args = Bundle()
            val fragment = VoiceFramePreviewFragment().apply {
                // The Bundle stays empty, so frameInfo and onConfirm exist only on this instance
                // and must be set here before initView runs.
                arguments = args
                this.frameInfo = frameInfo
                this.onConfirm = onFrameConfirm
            }
            return fragment
        }
    }
}
