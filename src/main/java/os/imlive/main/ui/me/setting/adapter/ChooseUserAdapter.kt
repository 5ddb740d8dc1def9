/*
 * Lists saved accounts to switch between, with a photo, name and short ID for each. The row whose
 * uid matches the logged-in user is marked as in use. Tapping that row closes the hosting
 * Activity. Tapping any other row passes its uid to the listener and rebinds the list. When type
 * is 2, no row is ever marked as in use, and each row shows the days left until its endTime.
 */
package os.imlive.main.ui.me.setting.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import me.hgj.jetpackmvvm.ext.view.b
import os.imlive.framework.view.RoundImageView
import os.imlive.main.R
import os.imlive.main.data.model.AccountBean
import os.imlive.main.data.model.manager.UserManager

class ChooseUserAdapter(context: Context, list: ArrayList<AccountBean>, private var type: Int) : RecyclerView.Adapter<ChooseUserAdapter.ViewHolder>() {
    var mList: List<AccountBean>
    var context: Context
    /**
     * Position of the in-use row, or -1 for none. It is set while rows are bound and kept
     * afterwards, so click handlers compare against the latest bound value.
     */
    var chooseUser: Int = -1
    /**
     * Must be assigned before any row other than the in-use one is tapped, or the click throws.
     */
    lateinit var listener: onClickListener
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mClContent: ConstraintLayout = itemView.findViewById(R.id.cl_content)
        val mImvPhoto: RoundImageView = itemView.findViewById(R.id.imv_photo)
        val mTvName: TextView = itemView.findViewById(R.id.tv_name)
        val mTvId: TextView =  itemView.findViewById(R.id.tv_id)
        val mTvCalm: TextView = itemView.findViewById(R.id.tv_calm)
        val mTvCalmTime: TextView = itemView.findViewById(R.id.tv_calm_time)
        val mTvUsing: TextView = itemView.findViewById(R.id.tv_using)
    }
    override fun getItemCount(): Int {
        return mList.size
    }
    // Whole days left until endTime (milliseconds), "0天" once it has passed
    private fun getCalmDay(endTime: Long): CharSequence {
        val nowSecond = System.currentTimeMillis()
        // Integer division drops the remainder: 129,600,000 ms ahead (1.5 days) gives 1 and shows
        // "1天". Anything under a full day shows "0天".
        return if (nowSecond > endTime) {
            "0天"
        } else {
            (((endTime-nowSecond) / 1000 / 24 / 3600).toString() + "天")
        }
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Glide.with(holder.mImvPhoto)
                .load(mList[position].head)
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo)
                .into(holder.mImvPhoto)
        // The unselected background and the hidden tag are reset on every bind, because recycled
        // holders may still carry the selected look from another row.
        holder.mClContent.background = context.getDrawable(R.drawable.account_switching_unselect_shape)
        holder.mTvUsing.visibility = View.GONE
        if(mList[position].uid == UserManager.getInstance().myUid.toLong()){
            chooseUser = position
        }else if(chooseUser == position){
            chooseUser = -1
        }
        // This clears any match found just above, so in this mode every tap goes to the listener.
        if(type == 2){
            chooseUser = -1
        }
        if(position==chooseUser){
            holder.mClContent.background = context.getDrawable(R.drawable.account_switching_select_shape)
            holder.mTvUsing.visibility = View.VISIBLE
        }
        holder.mTvId.setText("ID:" + mList[position].shortId)
        holder.mTvName.setText(mList[position].name)
        // The click reads chooseUser when tapped, not when bound. The cast assumes the adapter was
        // built with an Activity context.
        holder.mClContent.b {
            if(position == chooseUser){
                (context as Activity).finish()
            }else{
                listener.onClick(mList[position].uid)
                // Rebinding every row lets the match against the current uid move the highlight
                // once the listener has switched accounts.
                notifyDataSetChanged()
            }
        }
        if(type == 2) {
            holder.mTvCalm.visibility = View.VISIBLE
            holder.mTvCalmTime.visibility = View.VISIBLE
            holder.mTvCalmTime.text = getCalmDay(mList[position].endTime)
        }else{
            holder.mTvCalm.visibility = View.GONE
            holder.mTvCalmTime.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_account_switching_layout, parent, false)
        return ViewHolder(view)
    }

    init {
        mList = list
        this.context = context
    }
    interface onClickListener{
        fun onClick(uid : Long)
    }
}
