/*
 * Lists users as rows with a circular avatar, an optional headwear frame, the name and a
 * horizontal strip of labels. A tap on a row is reported to an OnClickListener as that user's uid,
 * name and avatar. Every bind builds a fresh LabelInfoAdapter and LinearLayoutManager for the
 * row's nested RecyclerView, so the label strip always matches the bound user. The listener is
 * optional and set through setOnClickListener; without it, taps do nothing.
 */
package os.imlive.main.ui.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter

class GiftSendMoreAdapter(context: Context, list: List<UserBase>) : RecyclerView.Adapter<GiftSendMoreAdapter.ViewHolder>() {

    lateinit var context: Context

    lateinit var list: List<UserBase>

    var listener: OnClickListener? = null

    init {
        this.context = context
        this.list = list
    }


    override fun getItemCount(): Int {
        return list.size
    }
    interface OnClickListener{
        fun onClick(uid:Long,name:String,avatar: String)
    }

    fun setOnClickListener(listener: OnClickListener){
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        GlideLoader.loadCircle(context, list[position].avatar, holder.mImvHead)
        // Headwear shows only for a non-null, non-empty URL. Otherwise INVISIBLE keeps its space
        // so the layout does not shift. Visibility has to be set in both branches because a
        // recycled holder keeps the previous row's state.
        if (list[position].headwearUrl != null&& list[position].headwearUrl != ""){
            holder.mImvHeadWear.visibility = View.VISIBLE
            GlideLoader.loadLiveImage(context, list[position].headwearUrl, holder.mImvHeadWear)
        }else{
            holder.mImvHeadWear.visibility = View.INVISIBLE
        }

        holder.mTvName.text = list[position].name
        var adapter =
                LabelInfoAdapter(context)
        // Labels go in rich first, then vip. A user with only a vipLabel gets a one-item list, and
        // a user with neither gets an empty strip.
        var labelList = ArrayList<LabelInfo>()
        if (list[position].richLabel != null){
            labelList.add(list[position].richLabel)
        }
        if (list[position].vipLabel != null){
            labelList.add(list[position].vipLabel)
        }
        adapter.addData(labelList)
        var linearLayoutManager = LinearLayoutManager(context)
        // Horizontal orientation lays the labels side by side in a single line.
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL

        holder.mRvLabel.layoutManager = linearLayoutManager
        holder.mRvLabel.adapter = adapter
        holder.mClBody.setOnClickListener {
            listener?.let {
                it.onClick(list[position].uid, list[position].name, list[position].avatar)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_gift_send_more, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once, when the holder is created, and reused on every bind.
         */
        val mImvHead: ImageView = view.findViewById(R.id.mImvHead)
        val mImvHeadWear: ImageView = view.findViewById(R.id.mImvHeadWear)
        val mTvName: TextView = view.findViewById(R.id.mTvName)
        val mRvLabel: RecyclerView = view.findViewById(R.id.mRvLabel)
        val mClBody: ConstraintLayout = view.findViewById(R.id.mClBody)
    }
}
