/*
 * Shows the pending knock applications of a voice room as a list with a per-entry countdown,
 * avatar, headwear, labels and refuse/agree buttons. Each button sends the user's decision through
 * RoomViewModel.handleKnockApply and reports success to the registered onChangeListener.
 * startCountDown runs one coroutine that lowers every entry's remainTime on each tick. Rows that
 * still have time get a partial refresh carrying the entry as payload, and expired entries are
 * dropped from the shared list followed by a full refresh.
 */
package os.imlive.main.ui.live.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.ToastUtils
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.KnockUserBase
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.ui.live.dialog.KnockDialog
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter
import os.imlive.main.vm.RoomViewModel

class KnockListAdapter(dialog: KnockDialog, context: Context, list: ArrayList<KnockUserBase>) :
    RecyclerView.Adapter<KnockListAdapter.ViewHolder>() {
    lateinit var context: Context
    lateinit var list: ArrayList<KnockUserBase>
    lateinit var dialog: KnockDialog
    /**
     * The context passed in must be a ViewModelStoreOwner, so the adapter shares the host's
     * RoomViewModel; the click handlers further cast it to LifecycleOwner.
     */
    private val roomViewModel: RoomViewModel = ViewModelProvider(context as ViewModelStoreOwner)[RoomViewModel::class.java]
    var listener: onChangeListener? = null

    var countDownJob: Job? = null

    init {
        this.context = context
        this.list = list
        this.dialog = dialog
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_live_knock_list, parent, false)
        )
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindView(holder, list[position])
    }


    /**
     * A payload comes only from notifyItemChanged(position, base) in startCountDown, so only the
     * countdown text is redrawn and the avatar and labels are not reloaded.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()){
            val base = payloads[0] as KnockUserBase
            holder.mTvCountDown.text = base.remainTime.toString()
        }else{
            onBindViewHolder(holder, position)
        }
    }

    /**
     * 绑定view
     */
    private fun bindView(holder: ViewHolder, base: KnockUserBase) {
        holder.mTvCountDown.text = base.remainTime.toString()
        GlideLoader.loadCircle(context, base.head, holder.mImvHead)
        holder.mImvHead.setOnClickListener {
            listener?.clickHead(base)
        }

        // An empty headwear URL hides the image but keeps its layout space, since it is INVISIBLE
        // rather than GONE.
        if (!TextUtils.isEmpty(base.headwearUrl)){
            holder.mImvHeadwear.visibility = View.VISIBLE
            GlideLoader.loadLiveImage(context, base.headwearUrl, holder.mImvHeadwear)
        }else{
            holder.mImvHeadwear.visibility = View.INVISIBLE
        }
        holder.mTvName.text = base.name
        val mAdapter = LabelInfoAdapter(context)

        // Labels are added rich first, then VIP, and the inner list is attached only when at least
        // one of them exists.
        val infos = arrayListOf<LabelInfo>()
        base.richLabel?.let { infos.add(it) }
        base.vipLabel?.let { infos.add(it) }


        if (infos.size != 0) {
            mAdapter.addData(infos)
            val manager = LinearLayoutManager(context)
            manager.orientation = RecyclerView.HORIZONTAL
            holder.mRvLabel.layoutManager = manager
            holder.mRvLabel.adapter = mAdapter

        } else {
            holder.mRvLabel.adapter = null
        }

        // Status 2 is sent for refusal and 1 for approval. On success the listener gets the row's
        // current adapterPosition, and on failure the server message is shown as a toast.
        holder.mBtPass.setOnClickListener {
            //拒绝
            roomViewModel.handleKnockApply(
                base.uid,
                2,
                LiveVoiceManager.getInstance().unRoomId
            )
                .observe(context as LifecycleOwner){
                    if (it.succeed()){
                        listener?.onChange(holder.adapterPosition)
                    }else{
                        ToastUtils.show(it.msg)
                    }
                }
        }
        holder.mBtAgree.setOnClickListener {
            //同意
            roomViewModel.handleKnockApply(
                base.uid,
                1,
                LiveVoiceManager.getInstance().unRoomId
            )
                .observe(context as LifecycleOwner){
                    if (it.succeed()){
                        listener?.onChange(holder.adapterPosition)
                    }else{
                        ToastUtils.show(it.msg)
                    }
                }
        }

    }

    /**
     * Does nothing for an empty list, and a second call cancels the running job so that only one
     * countdown ever ticks.
     */
    fun startCountDown(){
        if (list.isEmpty()){
            return
        }
        if (countDownJob != null){
            countDownJob?.cancel()
        }
        // The longest remaining time sets the coroutine's length, which lets it run until the last
        // entry expires.
        var milliseconds = list.maxOf {
            it.remainTime
        }
        countDownJob = milliseconds.countDownCoroutines(context as AppCompatActivity, onTick = { _, _ ->
            var flag = false
            var position = 0
            val it = list.iterator()
            while (it.hasNext()){
                val base = it.next()
                base.remainTime --

                if (base.remainTime <= 0){
                    it.remove()
                    listener?.onChange(-1)
                    flag = true
                }else{
                    notifyItemChanged(position,base)
                }
                position ++
            }
            if (flag){
                notifyDataSetChanged()
            }
        }, onFinish = {

        })
    }

    fun setOnChangeListener(listener: onChangeListener){
        this.listener = listener
    }

    /**
     * Every view is looked up lazily on first access and then cached for the life of the holder.
     */
    class ViewHolder(view : View) : RecyclerView.ViewHolder(view) {

        val mTvCountDown: TextView by lazy {
            itemView.findViewById(R.id.mTvCountDown)
        }
        val mRlHead: RelativeLayout by lazy {
            itemView.findViewById(R.id.mRlHead)
        }
        val mImvHeadwear: ImageView by lazy {
            itemView.findViewById(R.id.mImvHeadwear)
        }
        val mImvHead: RoundImageView by lazy {
            itemView.findViewById(R.id.mImvHead)
        }
        val mTvName: TextView by lazy {
            itemView.findViewById(R.id.mTvName)
        }
        val mRvLabel: RecyclerView by lazy {
            itemView.findViewById(R.id.mRvLabel)
        }
        val mLlBt: LinearLayout by lazy {
            itemView.findViewById(R.id.mLlBt)
        }
        val mBtPass: HTextView by lazy {
            itemView.findViewById(R.id.mBtPass)
        }
        val mBtAgree: HTextView by lazy {
            itemView.findViewById(R.id.mBtAgree)
        }
    }

    /**
     * onChange receives a row position after an application is handled, or -1 when an entry
     * expires.
     */
    interface onChangeListener{
        fun onChange(index : Int)
        fun clickHead(base: KnockUserBase)
    }
}
