/*
 * A RecyclerView adapter that shows RoomStyle tags as single-select chips. The selection is held
 * as a tagId in isChooseId rather than as a row. Tapping a row records its index and id and
 * redraws every row, so the new chip is highlighted and the old one reverts.
 */
package os.imlive.main.ui.my.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import os.imlive.main.R
import os.imlive.main.data.model.RoomStyle

class RoomStyleAdapter(
    val context: Context,
    val list: ArrayList<RoomStyle>
) : RecyclerView.Adapter<RoomStyleAdapter.ViewHolder>() {

    /**
     * Starts at 0, so a tag whose tagId is 0 appears selected before any tap.
     */
    var isChooseId: Int = 0
    var position: Int = 0

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mTvRoomStyle: TextView by lazy {
            itemView.findViewById<TextView>(R.id.mTvRoomStyle)
        }
    }

    /**
     * The click listener is replaced on every bind and captures the position as of that bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mTvRoomStyle.setOnClickListener {
            this.position = position
            isChooseId = list[position].tagId
            // A full refresh is needed because the previously highlighted row must also be
            // redrawn.
            notifyDataSetChanged()
        }

        holder.mTvRoomStyle.text = list[position].tagName

        // The match is by tagId, so tags that share an id are highlighted together.
        if (list[position].tagId == isChooseId) {
            holder.mTvRoomStyle.background = context.getDrawable(R.drawable.select_radius20)
            holder.mTvRoomStyle.setTextColor(context.resources.getColor(R.color.white))
        } else {
            holder.mTvRoomStyle.background = context.getDrawable(R.drawable.select_not_choose_create_room)
            holder.mTvRoomStyle.setTextColor(context.resources.getColor(R.color.txt))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.item_room_style, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
