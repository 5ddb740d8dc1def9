/*
 * Debug dialog for placing PkSendEnemyGuidePopupWindow relative to an anchor. Two seek bars set
 * the x and y offsets and echo their raw values in labels. Tapping the indicator replaces any open
 * popup with a new one anchored to the indicator at those offsets. The offsets start at 0 and 24
 * dp.
 */
package os.imlive.main.ui.debug.business

import android.content.Context
import android.view.Gravity
import android.widget.SeekBar

import androidx.core.widget.PopupWindowCompat

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat

import os.imlive.main.R
import os.imlive.main.databinding.DebugDialogBusinessGiftGuideBinding
import os.imlive.main.kt.dp
import os.imlive.main.ui.live.dialog.PkSendEnemyGuidePopupWindow
import os.imlive.main.ui.widget.dialog.BaseDialog2

class BusinessPkGiftGuideDialog(private val context: Context) :
    BaseDialog2<BaseViewModel, DebugDialogBusinessGiftGuideBinding>() {

    /**
     * Offsets are stored in pixels, converted from the dp count each seek bar reports.
     */
    var x = 0.dp
    var y = 24.dp

    var guidePopup: PkSendEnemyGuidePopupWindow? = null
    override fun initView() {
        mViewBind.sbX.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // progress is a dp count: x keeps its pixel conversion, while the label shows the raw
            // number.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                x = progress.dp
                mViewBind.tvXVal.text = "$progress"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

        })
        mViewBind.sbY.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Same as the x bar: y holds pixels and the label shows the raw dp count.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                y = progress.dp
                mViewBind.tvYVal.text = "$progress"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
        mViewBind.sbX.progress = 0
        mViewBind.sbY.progress = 24
        mViewBind.tvIndicator.clickNoRepeat {
            // Dismisses the previous popup first, so repeated taps never leave more than one
            // window open.
            guidePopup?.dismiss()
            guidePopup = PkSendEnemyGuidePopupWindow(context, false)
            // The offsets are negated, so a larger slider value moves the popup further left and
            // up from its drop-down position under tvIndicator. For example, y at 24 dp shifts it
            // 24 dp upward.
            PopupWindowCompat.showAsDropDown(guidePopup!!, mViewBind.tvIndicator, -x, -y, Gravity.TOP)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.debug_dialog_business_gift_guide

    override fun initGravity(): Int = Gravity.BOTTOM

    companion object {
        fun start(context: Context) {
            val dialog = BusinessPkGiftGuideDialog(context)
            dialog.show(context, "BusinessPkGiftGuideDialog")
        }
    }
}
