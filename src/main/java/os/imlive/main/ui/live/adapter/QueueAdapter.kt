/*
 * Binds one queue row per UserBase: its 1-based position, name, gender icon, round avatar and a
 * horizontal list of labels, plus a button whose text and visibility come from the shared
 * LiveVoiceManager singleton. micType starts at micTypeOutside and can be changed later, which
 * only alters the button text in dating mode. Admin state and room mode are read at bind time, so
 * rows show the state as it was when they were last bound.
 */
package os.imlive.main.ui.live.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.UserBase
import os.imlive.main.loader.ImageLoader
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter

/**
 * 麦序适配器
 *
 * @property micTypeOutside 初始麦位类型
 * @param layoutId 布局id
 * @param list 数据
 */
class QueueAdapter(
    val type: Int = 0,
    val micTypeOutside: Int = 0,
    layoutId: Int = R.layout.live_item_queue,
    list: MutableList<UserBase>? = null
) : BaseQuickAdapter<UserBase, BaseViewHolder>(layoutId, list) {

    @JvmName("setMicTypeTo") fun setMicType(micType: Int) { this.micType = micType }
    /**
     * Mutable copy of micTypeOutside; the value 1 selects the ban text while the room is in dating
     * mode.
     */
    var micType: Int = micTypeOutside
    override fun convert(holder: BaseViewHolder, item: UserBase) {
        // adapterPosition is 0-based, so the first row shows "1".
        holder.setText(R.id.tv_index, "${holder.adapterPosition + 1}")
        holder.setText(R.id.tv_name, item.name)

        GlideLoader.loadResourceId(context, if (item.gender == "female") R.drawable.female_empty else R.drawable.male_empty, holder.getView(R.id.iv_gender))
        ImageLoader.loadCircle(context, item.avatar, holder.getView(R.id.iv_avatar))

        // Each bind installs a fresh LinearLayoutManager and LabelInfoAdapter on the nested list,
        // so a recycled row never keeps the previous user's labels.
        holder.getView<RecyclerView>(R.id.rv_rank_label).run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = LabelInfoAdapter(context).apply {
                addData(item.listLabel)
            }
        }

        //处理管理员权限
        val isAdmin = LiveVoiceManager.getInstance().isAdmin
        // Dating mode with micType 1 gives the ban text, dating mode with any other micType gives
        // the dating text, and every other room mode gives the voice text.
        val outTip = if (LiveVoiceManager.getInstance().roomMode.isDating()) {
            if(micType==1){
                context.getString(R.string.live_dating_ban_mic_str)
            }else{
                context.getString(R.string.live_dating_mic_str)
            }
        } else {
            context.getString(R.string.live_voice_mic_str)
        }
        holder.setText(R.id.tv_mic_out,outTip)
        // Only admins see the button, though its text is set on every row.
        holder.setVisible(R.id.tv_mic_out, isAdmin)
    }

}
