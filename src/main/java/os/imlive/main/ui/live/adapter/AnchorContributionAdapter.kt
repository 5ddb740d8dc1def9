/*
 * Binds one ranked user row: the rank number, head frame, avatar, name, gender icon, formatted
 * contribution count and a strip of label badges. Each bind writes into the holder's recycled
 * views. A global hide switch can remove the contribution figures. Tapping the row's click area
 * opens the user info dialog for that user.
 */
package os.imlive.main.ui.live.adapter

import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import os.imlive.main.R
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.data.model.RankListInfo
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.mvvm.app.ext.fontDIN
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter
import os.imlive.main.util.HideConfigUtil
import os.imlive.main.util.NumberFormater

class AnchorContributionAdapter : BaseQuickAdapter<RankListInfo, BaseViewHolder>(R.layout.adapter_anchor_contribution) {
    override fun convert(holder: BaseViewHolder, item: RankListInfo) {
        // Header rows are subtracted so the first data row gets position 0, however many headers
        // are added.
        val position = holder.layoutPosition - headerLayoutCount
        holder.getViewOrNull<TextView>(R.id.tv_rank)?.let {
            // Ranks here start at 4. Data position 0 shows "4" and position 5 shows "9".
            it.text = (position+4).toString()
            it.fontDIN()
        }
        Glide.with(context).load(item.user?.headwearUrl).into(holder.getView(R.id.iv_head_frame))
        Glide.with(context).load(item.user?.avatar).into(holder.getView(R.id.iv_avatar))
        holder.setText(R.id.tv_name, item.user?.name)
        // Only "female" and "male" load an icon. Any other gender clears the image view.
        if (item.user?.gender == "female"){
            Glide.with(context).load(R.mipmap.ic_head_girl).into(holder.getView(R.id.iv_sex))
        }else if (item.user?.gender == "male"){
            Glide.with(context).load(R.mipmap.ic_head_boy).into(holder.getView(R.id.iv_sex))
        }else {
            Glide.with(context).clear(holder.getView<View>(R.id.iv_sex))
        }
        holder.getViewOrNull<TextView>(R.id.tv_contribution)?.let {
            it.text = NumberFormater.format2(item.count, "E", "W")
            it.fontDIN()
        }
         // hide 贡献榜不显示贡献值
        if (HideConfigUtil.getInstance().unionContributeInfoVal) {
            holder.getView<View>(R.id.tv_contribution).visibility = View.GONE
            holder.getView<View>(R.id.tv_contribution_rmb).visibility = View.GONE
        }
        holder.getView<View>(R.id.view_click).setOnClickListener {
            // The safe cast passes null to the dialog helper when the context is not a
            // FragmentActivity.
            (context as? FragmentActivity).showUserInfoDialog(item.user)
        }
        val recyclerView = holder.getView<RecyclerView>(R.id.recycler_labels)
        // The strip is shown only when listLabel is non-empty. Its contents are the rich and VIP
        // labels, each added only when non-null. A new horizontal adapter is built on every bind.
        if (null != item.user?.listLabel && item.user?.listLabel?.size!! > 0) {
            val labelInfoAdapter = LabelInfoAdapter(context)
            val list: MutableList<LabelInfo?> = ArrayList()
            if (item.user?.richLabel != null) list.add(item.user?.richLabel)
            if (item.user?.vipLabel != null) list.add(item.user?.vipLabel)
            labelInfoAdapter.addData(list)
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = labelInfoAdapter
            recyclerView.visibility = View.VISIBLE
        } else {
            recyclerView.visibility = View.GONE
        }
    }
}
