/*
 * Handles the outcome of sharing one moment. A failure only shows the exception message. A success
 * asks the view model to record the share, then raises the bound row's share count, redraws that
 * row and broadcasts the updated moment.
 */
package os.imlive.main.ui.dynamic.widget

import com.drake.brv.BindingAdapter
import org.greenrobot.eventbus.EventBus
import os.imlive.main.kt.toast
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.live.dialog.share.OnShareResultListener

class ShareMomentListener(
    private val vm: DynamicVM,
    private val moment: Moment,
    private val holder: BindingAdapter.BindingViewHolder,
    private val targetPosition: Int?
) : OnShareResultListener {
    override fun onShareResult(type: Int, e: Exception?) {
        e?.apply {
            toast(message)
            // apply is inline, so this returns from onShareResult itself and the share is never
            // recorded after an error.
            return
        }
        vm.shareMoment(moment.momentId) {
            holder.getModel<Moment>().apply {
                shareCount++
                holder.adapter.notifyItemChanged(holder.layoutPosition, this)
                // A non-null targetPosition overrides the holder's model position, and copy()
                // sends a separate object from the bound model.
                EventBus.getDefault().post(DynamicEvent(targetPosition ?: holder.modelPosition, copy()))
            }
        }
    }

}
