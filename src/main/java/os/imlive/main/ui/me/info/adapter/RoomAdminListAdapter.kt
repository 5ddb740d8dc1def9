/*
 * Binds each room admin (RoomMemberInfo) to a row showing a round avatar, a shortened name and the
 * time of the admin action.
 */
package os.imlive.main.ui.me.info.adapter

import android.text.TextUtils

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import de.hdodenhof.circleimageview.CircleImageView

import os.imlive.framework.utils.GlideLoader
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.RoomMemberInfo

/**
 * 管理员列表
 */
class RoomAdminListAdapter :
    BaseQuickAdapter<RoomMemberInfo, BaseViewHolder>(R.layout.item_room_admin) {

    override fun convert(helper: BaseViewHolder, item: RoomMemberInfo) {
        val headImg: CircleImageView = helper.getView(R.id.avatar)
        val name: AppCompatTextView = helper.getView(R.id.title)
        val time: AppCompatTextView = helper.getView(R.id.time)
        // Without a head URL a fixed drawable is set, so a recycled row never keeps the previous
        // member's avatar.
        if (!TextUtils.isEmpty(item.head))
            GlideLoader.loadCircleAvatar(FloatingApplication.getInstance(), item.head, headImg)
        else headImg.setImageResource(R.mipmap.ic_my_free_cap)
        // Names longer than 8 characters are cut to 8 plus an ellipsis, so a 10-character name
        // shows its first 8 followed by "..."; a null or empty name gives an empty string.
        val s = item.name?.let {
            if (TextUtils.isEmpty(it)) ""
            else if (it.length > 8) "${it.substring(0, 8)}..."
            else it
        } ?: ""
        name.text = s
        time.text = "操作时间：${item.operateTime}"
    }
}
