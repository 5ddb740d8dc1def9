/*
 * Holds one styled text view for a room-fight message item, found by id on first read and then
 * cached.
 */
package os.imlive.main.ui.live.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R

class PubRoomFightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val htvContent by lazy { itemView.findViewById<HTextView>(R.id.htvContent) }

}
