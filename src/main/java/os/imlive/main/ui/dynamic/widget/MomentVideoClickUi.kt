/*
 * Reacts to clicks on a moment's video player inside a list row. Toggling the UI opens the video
 * preview for this moment, and starting playback stores the row's layout position in the shared
 * AutoPlayUtils.positionInList.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.appcompat.app.AppCompatActivity
import com.drake.brv.BindingAdapter
import os.imlive.main.kt.previewMomentVideo
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.util.AutoPlayUtils
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRv
import os.imlive.main.ui.me.info.activity.UserInfoActivity

class MomentVideoClickUi(
    private val context: AppCompatActivity,
    private val m: Moment,
    private val targetPosition: Int?,
    private val holder: BindingAdapter.BindingViewHolder,
    private val onlyShowFocus: Boolean
) : JzvdStdRv.ClickUi {
    override fun onClickUiToggle(value: Long) {
        m.previewMomentVideo(
            context, false,
            if (context is UserInfoActivity) m.userInfo?.uid ?: 0L else 0L,
            targetPosition ?: holder.modelPosition, onlyShowFocus
        )
    }

    override fun onClickStart() {
        // This uses the layout position, not the model position used for the preview.
        AutoPlayUtils.positionInList = holder.layoutPosition
    }

}
