/*
 * Shows message settings as a list where each null entry becomes a header row and each non-null
 * SettingModel becomes a titled row with an on/off SlideSwitch. getItemViewType maps null to
 * INTERVAL and everything else to ITEM_SWITCH, and onCreateViewHolder inflates the matching
 * layout. One holder type serves both layouts with nullable views, so binding skips whatever the
 * inflated layout lacks. Toggling a switch reports the row's position to the optional listener.
 */
package os.imlive.main.ui.me.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.R
import os.imlive.main.data.model.SettingModel
import os.imlive.main.ui.widget.SlideSwitch

class MessageAdapter(context: Context, date : MutableList<SettingModel?>): RecyclerView.Adapter<MessageAdapter.ViewHolder>() {

    var listener: OnClickListener? = null
    /**
     * View type for null entries. Only the getter is public.
     */
    var INTERVAL = 0
        private set
    val ITEM_SWITCH = 1

    private var context: Context = context
    private var list: MutableList<SettingModel?>? = date

    override fun getItemCount(): Int {
        // Throws if list is null.
        return list?.size!!
    }

    override fun getItemViewType(position: Int): Int {
        return when (list?.get(position)) {
            null -> INTERVAL
            else -> ITEM_SWITCH
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A header row has a null model, so its title and content bind to null.
        holder.tvTitle?.let {
            it.text = list?.get(position)?.title
        }
        holder.tvContent?.let {
            // Content is hidden when it is null or empty, so rows without a subtitle collapse.
            it.visibility = if (list?.get(position)?.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        holder.tvContent?.let {
            it.text = list?.get(position)?.content
        }
        holder.switchBtn?.let {
            // The switch is on only when state is exactly true. Both false and null turn it off.
            it.setState(list?.get(position)?.state== true)
        }
        // The position is read when the switch moves, not captured at bind, so it stays correct
        // after rows shift.
        holder.switchBtn?.setSlideListener(object :SlideSwitch.SlideListener{
            override fun open() {
                listener?.onOpen(holder.absoluteAdapterPosition)
            }

            override fun close() {
                listener?.onClose(holder.absoluteAdapterPosition)
            }

        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == INTERVAL){
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_message_header_layout, parent,false)
            ViewHolder(view)
        } else if (viewType == ITEM_SWITCH){
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_message_switch_layout, parent,false)
            ViewHolder(view)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_message_switch_layout, parent,false)
            ViewHolder(view)
        }
    }
    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val tvTitle: TextView? = view.findViewById(R.id.tv_title)
        val tvContent:TextView? = view.findViewById(R.id.tv_content)
        val switchBtn: SlideSwitch? = view.findViewById(R.id.btn_switch)

    }

    interface OnClickListener{
        fun onClose(position: Int)
        fun onOpen(position: Int)
    }
}
