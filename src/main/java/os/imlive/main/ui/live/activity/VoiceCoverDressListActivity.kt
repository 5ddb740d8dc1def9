/*
 * Lists the voice room's frame decorations loaded through RoomViewModel.frameList. initView sets
 * up the list adapter, the click proxy and pull-to-refresh, then loads once. Every load goes
 * through request, which stops the refresh spinner and either fills the list or shows the empty
 * view. Tapping a row's quick-use button opens a preview dialog, and its callback reloads the list
 * so the in-use marks stay current.
 */
package os.imlive.main.ui.live.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.TimeUtils
import os.imlive.main.R
import os.imlive.main.data.model.RoomFrameInfo
import os.imlive.main.databinding.ActivityVoiceCoverDressListBinding
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.live.dialog.showDialogWithFragment
import os.imlive.main.ui.live.fragment.VoiceFramePreviewFragment
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.RoomViewModel

/**
 * 语音房装扮
 */
class VoiceCoverDressListActivity :
    BaseActivity1<RoomViewModel, ActivityVoiceCoverDressListBinding>() {

    private fun initRv() {
        mViewBind.rvList.setup {
            addType<RoomFrameInfo>(R.layout.item_voice_cover)
            // The in-use flag drives both the tag's selected and visible state and the whole row's
            // selected state.
            onBind {
                val model = getModel<RoomFrameInfo>()
                GlideLoader.loadLiveImage(this@VoiceCoverDressListActivity, model.frameUrl, findView<ImageView>(R.id.imgCover))
                findView<TextView>(R.id.tv_name).text = model.frameName
                // The remaining-time text is TimeUtils.formatRemainTime of overTime, placed after
                // the "remaining" label.
                findView<TextView>(R.id.tv_over).text = "剩余".plus(TimeUtils.formatRemainTime(model.overTime))
                val mTvUse = findView<TextView>(R.id.tv_use)
                mTvUse.isSelected = model.use
                mTvUse.visibility = if (model.use) View.VISIBLE else View.GONE
                itemView.isSelected = model.use
            }
            // The preview dialog receives the tapped frame, and its callback runs request again.
            R.id.quickUse.onFastClick {
                val model = getModel<RoomFrameInfo>()
                this@VoiceCoverDressListActivity.showDialogWithFragment(
                    VoiceFramePreviewFragment.newInstance(model) {
                        request()
                    },
                )
            }
        }
    }

    private fun request() {
        mViewModel.frameList().observe(this) {
            // The refresh is finished before the result is checked, so the spinner stops on
            // success and failure alike.
            mViewBind.sRefresh.finishRefresh()
            if (it.succeed()) {
                // The data always replaces the models; empty data also reveals the empty view.
                if (it.data.isNotEmpty()) {
                    mViewBind.rvList.models = it.data
                    mViewBind.rlyEmpty.visibility = View.GONE
                } else {
                    mViewBind.rvList.models = it.data
                    mViewBind.rlyEmpty.visibility = View.VISIBLE
                }
            } else {
                mViewBind.rlyEmpty.visibility = View.VISIBLE
                toast(it.msg)
            }
        }
    }

    override fun initView(state: Bundle?) {
        initRv()
        mViewBind.click = ProxyClick()
        mViewBind.sRefresh.setOnRefreshListener {
            request()
        }
        // This is the first load; later loads come from pull-to-refresh or the preview callback.
        request()
    }

    override fun setStatusBar(color: Int, dark: Boolean) {
        super.setStatusBar(color, dark)
        XStatusBarHelper.immersiveStatusBar(this)
    }

    /**
     * The layout binding receives this object as click, and close finishes the activity.
     */
    inner class ProxyClick {
        fun save() {
        }

        fun close() {
            finish()
        }
    }
}
