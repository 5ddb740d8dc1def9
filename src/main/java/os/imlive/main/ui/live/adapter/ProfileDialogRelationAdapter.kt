/*
 * Binds user relation entries to rows that show the related user's avatar and relation name. Taps
 * on any row go to one adapter-level listener. The callback receives no item or position, so every
 * row triggers the same onClick.
 */
package os.imlive.main.ui.live.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.UserRelationBean
import os.imlive.main.vm.UserViewModel

class ProfileDialogRelationAdapter : BaseQuickAdapter<UserRelationBean, BaseViewHolder>(R.layout.item_profile_relation){
    var listener: OnClickListener? = null

    override fun convert(holder: BaseViewHolder, item: UserRelationBean) {
        holder.apply {
            // The cast requires the adapter's context to be a ViewModelStoreOwner, such as an
            // activity. Otherwise binding throws a ClassCastException.
            val vm = ViewModelProvider(context as ViewModelStoreOwner).get(UserViewModel::class.java)
            val ivAvatar = getView<RoundImageView>(R.id.iv_avatar)
            val tvRelation = getView<HTextView>(R.id.tv_relation)
            val constraintLayout = getView<ConstraintLayout>(R.id.constraintLayout)
            GlideLoader.loadLiveImage(context,item.userHead,ivAvatar)
            tvRelation.text = item.relationName
            constraintLayout.setOnClickListener {
                listener?.onClick()
            }
        }
    }

   /**
    * Replaces any earlier listener, and passing null makes row taps do nothing.
    */
   fun setOnClickListener(listener: OnClickListener?){
       this.listener = listener
   }

    interface OnClickListener{
        fun onClick()
    }
}
