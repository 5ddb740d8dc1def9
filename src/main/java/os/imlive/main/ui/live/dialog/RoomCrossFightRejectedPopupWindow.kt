/*
 * Small popup for a failed invitation, sized and worded by type: 0 gives a 202dp width and the
 * inviting string, any other value 152dp and inviting_the_calls. Its close icon dismisses it.
 */
package os.imlive.main.ui.live.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import os.imlive.main.R
import os.imlive.main.kt.dp
import os.imlive.main.kt.getString

/**
 *@title对站邀请或连麦邀请失败弹窗
 */
class RoomCrossFightRejectedPopupWindow(context: Context, type:Int): PopupWindow(context){

    /**
     * Public copy of the chosen width; init always overwrites the 202dp default.
     */
    var realWidth: Int = 202.dp

    init {
        if (type==0){
            width = 202.dp
            realWidth = 202.dp
        }else{
            width = 152.dp
            realWidth = 152.dp
        }

        height = 46.dp
        contentView = View.inflate(context, R.layout.pop_room_cross_fight_rejected,null)
        contentView.findViewById<AppCompatImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        contentView.findViewById<AppCompatTextView>(R.id.actvTips).text = if (type==0) getString(R.string.inviting) else getString(R.string.inviting_the_calls)


        // A transparent background leaves only the inflated layout visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
