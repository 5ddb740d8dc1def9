/*
 * Binds each ExpressionNew to a row showing its image and name, and turns a tap into a callback
 * that carries the expression plus the current seat index and room id from the live managers. The
 * canClick flag is state shared by every row, and it gates each tap: when the flag is false the
 * tap only shows a toast. The owner must register an OnClickListener through setOnClickListener,
 * or taps that pass the gate do nothing.
 */
package os.imlive.main.ui.live.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.R
import os.imlive.main.data.http.param.ExpressionNew
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.vm.ExpressionViewModel

class ExpressionItemAdapter(context: Context, list: ArrayList<ExpressionNew>) : RecyclerView.Adapter<ExpressionItemAdapter.ViewHolder>() {

    lateinit var mContext: Context
    lateinit var mList: ArrayList<ExpressionNew>
    var listener: OnClickListener? = null

    // 控制是否可以发送表情，默认可以
    var canClick: Boolean = true

    var expressionViewModel: ExpressionViewModel? = null

    /**
     * Opens or closes the send gate. Taps read the flag at the moment they happen, so a change
     * here affects rows that are already bound without rebinding them.
     */
    fun canClick(canClick: Boolean) {
        this.canClick = canClick
    }

    init {
        mContext = context
        mList = list
        // The context must be a ViewModelStoreOwner, such as an activity, because the cast throws
        // ClassCastException otherwise.
        expressionViewModel = ViewModelProvider(mContext as ViewModelStoreOwner).get(ExpressionViewModel::class.java)
    }

    interface OnClickListener {
        fun onClickExpression(expression: ExpressionNew, seatIndex: Int, roomId: Long)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //使用Glide封装类加载动图，没有动图时加载静态图
        var url = if (mList[position].dynamicImage.isNullOrEmpty()) mList[position].staticImage else mList[position].dynamicImage
        GlideLoader.loadLiveImage(mContext, url, holder.acivExpression)
        holder.mTvName.text = mList[position].name

        //item点击事件
        holder.itemView.setOnClickListener {
            if (canClick) {
                Log.d("canClick", "{$canClick}")
                listener?.let {
                    // The seat index and room id are read when the row is tapped, not when it is
                    // bound, so they reflect the user's seat and room at that moment.
                    it.onClickExpression(mList[position], LiveVoiceLinkerManager.instance.getMySeatIndex(), LiveVoiceManager.instance.getUnRoomId())
                }
            } else {
                ToastUtils.showToast("别发送太快啦~")
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.live_expression_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up on first access and then cached in this holder.
         */
        val acivExpression by lazy { itemView.findViewById<AppCompatImageView>(R.id.imgExpression) }
        val mTvName by lazy { itemView.findViewById<TextView>(R.id.mTvName) }
    }

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }
}
