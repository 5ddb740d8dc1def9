/*
 * Warriors of a cooperation task: the task name over a list with one row per warrior (avatar,
 * name and the awards that warrior got, as CooperationAwardUsersAdapter rows). Closed by its close
 * button or a tap outside.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.main.R
import os.imlive.main.data.model.CooperateWarriorVos
import os.imlive.main.data.model.CooperationWarriorInfo
import os.imlive.main.ui.live.adapter.CooperationAwardUsersAdapter
import os.imlive.main.util.DensityUtil

/**
 * Builds a centred plain Dialog from a CooperationWarriorInfo it is handed whole: onCreate fills
 * the title and an outer list whose WarriorAdapter rows each hold an inner list of that warrior's
 * awards. It keeps its FragmentActivity so show() can refuse to open once that activity is
 * finishing or destroyed.
 */
class CooperationAwardDetailDialog(
    private val info: CooperationWarriorInfo,
    private val activity: FragmentActivity
) : Dialog(activity, R.style.SystemProgressDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_cooperation_award_detail)
        // 318dp wide, converted to pixels, while the height wraps the warrior list.
        window?.setLayout(DensityUtil.dp2px(318), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
        window?.setDimAmount(0.6f)
        setCanceledOnTouchOutside(true)

        findViewById<TextView>(R.id.tv_title)?.text = info.taskName
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener { dismiss() }
        findViewById<RecyclerView>(R.id.rv_warriors)?.apply {
            layoutManager = LinearLayoutManager(context)
            // Rows come straight from info.cooperateWarriorVos; an empty list leaves only the
            // title and the close button.
            adapter = WarriorAdapter().apply { setList(info.cooperateWarriorVos) }
        }
    }

    override fun show() {
        // An activity that is finishing or destroyed has no live window for the dialog to attach
        // to, so the call is dropped and nothing opens.
        if (activity.isFinishing || activity.isDestroyed) return
        super.show()
    }

    /** One warrior: avatar, name and the awards of that warrior. */
    private class WarriorAdapter :
        BaseQuickAdapter<CooperateWarriorVos, BaseViewHolder>(R.layout.item_cooperation_award_warrior) {
        override fun convert(holder: BaseViewHolder, item: CooperateWarriorVos) {
            Glide.with(context)
                .load(item.userInfo.avatar)
                .circleCrop()
                .into(holder.getView<ImageView>(R.id.iv_head))
            // A null name becomes empty text, so a recycled holder never keeps the previous
            // warrior's name.
            holder.setText(R.id.tv_name, item.userInfo.name ?: "")
            holder.getView<RecyclerView>(R.id.rv_awards).apply {
                // Holders are recycled, so the inner list keeps the layout manager from its first
                // bind, but its adapter is replaced on every bind so it never shows another
                // warrior's awards.
                if (layoutManager == null) {
                    layoutManager = LinearLayoutManager(context)
                }
                adapter = CooperationAwardUsersAdapter().apply { setList(item.cooperateAwardVos) }
            }
        }
    }
}
