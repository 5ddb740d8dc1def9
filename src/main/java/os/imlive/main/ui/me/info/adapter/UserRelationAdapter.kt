/*
 * Binds a list of user relation records to RecyclerView rows, each showing a level badge, a colour
 * scheme chosen by relation name, avatar, nickname and remaining time, and opening a web detail
 * page when the row background is tapped. When parentType is 1, each row also gets a hide/show
 * toggle that calls UserViewModel.relationHidden and, on success, updates the row's views and the
 * record's hiddenRelation flag. The context must be both a ViewModelStoreOwner and a
 * LifecycleOwner, because the view model lookup and the observe call cast it to each. The list is
 * held by reference, so flag changes are written into the caller's own beans.
 */
package os.imlive.main.ui.me.info.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.TimeUtils
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HConstraintLayout
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.model.UserRelationBean
import os.imlive.main.kt.getResColor
import os.imlive.main.ui.NoTitleWebViewActivity
import os.imlive.main.vm.UserViewModel

/**
 * parentType defaults to 0; only the value 1 turns on the hide/show controls in onBindViewHolder.
 */
class UserRelationAdapter(context: Context, list: List<UserRelationBean>, private var parentType: Int = 0) :
    RecyclerView.Adapter<UserRelationAdapter.ViewHolder>(){

    lateinit var list:List<UserRelationBean>
    lateinit var context: Context

    /**
     * Lazy, so the context cast and the view model lookup happen only on the first hide/show tap.
     * ViewModelProvider returns the same UserViewModel instance that other code scoped to the same
     * owner gets.
     */
    private val userViewModel: UserViewModel by lazy {
        ViewModelProvider(this.context as ViewModelStoreOwner).get(UserViewModel::class.java)
    }

    init {
        this.context = context
        this.list = list
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Reset first because a recycled holder may come from a level-1 row that set the badge to
        // GONE. A level outside 1 to 6 matches no branch, so the badge stays visible with whatever
        // image the holder last loaded.
        holder.imvLabel.visibility = View.VISIBLE
        //关系等级标签
        when(list[position].level){
            // Level 1 shows no badge; levels 2 to 6 each load a different mipmap into the same
            // ImageView.
            1 -> holder.imvLabel.visibility = View.GONE
            2 -> Glide.with(holder.imvLabel).load(R.mipmap.ic_relation_15).into(holder.imvLabel)
            3 -> Glide.with(holder.imvLabel).load(R.mipmap.ic_relation_30).into(holder.imvLabel)
            4 -> Glide.with(holder.imvLabel).load(R.mipmap.ic_relation_45).into(holder.imvLabel)
            5 -> Glide.with(holder.imvLabel).load(R.mipmap.ic_relation_60).into(holder.imvLabel)
            6 -> Glide.with(holder.imvLabel).load(R.mipmap.ic_relation_75).into(holder.imvLabel)
        }
        // Both title views get the same name, and the branch below gives them different
        // treatments: a text colour for tvTitle and a background for tvTitleCenter.
        holder.tvTitle.text = list[position].relationName
        holder.tvTitleCenter.text = list[position].relationName

        //关系名称
        when (list[position].relationName) {
            // Matched by equality of relationName against the TitleType constants. Each branch
            // sets the row background, the title colour and the centred title background together.
            // A name that matches none leaves all three as the recycled holder last had them.
            TitleType.HAIER_XIONG_DI ->{
                holder.viewBg.background = context.getDrawable(R.drawable.ic_relation_1)
                holder.tvTitle.setTextColor(getResColor(R.color.livePurple))
                holder.tvTitleCenter.background = context.getDrawable(R.drawable.ic_relation_title_1)
            }
            TitleType.CP ->{
                holder.viewBg.background = context.getDrawable(R.drawable.ic_relation_2)
                holder.tvTitle.setTextColor(getResColor(R.color.liveOrangeE6))
                holder.tvTitleCenter.background = context.getDrawable(R.drawable.ic_relation_title_2)
            }
            TitleType.JI_BAN ->{
                holder.viewBg.background = context.getDrawable(R.drawable.ic_relation_3)
                holder.tvTitle.setTextColor(getResColor(R.color.liveBlue))
                holder.tvTitleCenter.background = context.getDrawable(R.drawable.ic_relation_title_3)
            }
            TitleType.SHOU_WEI ->{
                holder.viewBg.background = context.getDrawable(R.drawable.ic_relation_4)
                holder.tvTitle.setTextColor(getResColor(R.color.livePurple1))
                holder.tvTitleCenter.background = context.getDrawable(R.drawable.ic_relation_title_4)
            }
            TitleType.DUI_YOU ->{
                holder.viewBg.background = context.getDrawable(R.drawable.ic_relation_5)
                holder.tvTitle.setTextColor(getResColor(R.color.livePurple3))
                holder.tvTitleCenter.background = context.getDrawable(R.drawable.ic_relation_title_5)
            }
            TitleType.ZHI_JI ->{
                holder.viewBg.background = context.getDrawable(R.drawable.ic_relation_6)
                holder.tvTitle.setTextColor(getResColor(R.color.liveOrange2))
                holder.tvTitleCenter.background = context.getDrawable(R.drawable.ic_relation_title_6)
            }
            TitleType.XIAO_SHU_DONG ->{
                holder.viewBg.background = context.getDrawable(R.drawable.ic_relation_7)
                holder.tvTitle.setTextColor(getResColor(R.color.livePurple4))
                holder.tvTitleCenter.background = context.getDrawable(R.drawable.ic_relation_title_7)
            }
            TitleType.DU_CHONG ->{
                holder.viewBg.background = context.getDrawable(R.drawable.ic_relation_8)
                holder.tvTitle.setTextColor(getResColor(R.color.liveBlue1))
                holder.tvTitleCenter.background = context.getDrawable(R.drawable.ic_relation_title_8)
            }
            TitleType.ZHI_AI ->{
                holder.viewBg.background = context.getDrawable(R.drawable.ic_relation_9)
                holder.tvTitle.setTextColor(getResColor(R.color.livePink))
                holder.tvTitleCenter.background = context.getDrawable(R.drawable.ic_relation_title_9)
            }
            TitleType.JI_YOU ->{
                holder.viewBg.background = context.getDrawable(R.drawable.ic_relation_10)
                holder.tvTitle.setTextColor(getResColor(R.color.liveGreen))
                holder.tvTitleCenter.background = context.getDrawable(R.drawable.ic_relation_title_10)
            }
            TitleType.XIAO_WEI_BA ->{
                holder.viewBg.background = context.getDrawable(R.drawable.ic_relation_11)
                holder.tvTitle.setTextColor(getResColor(R.color.liveGreen1))
                holder.tvTitleCenter.background = context.getDrawable(R.drawable.ic_relation_title_11)
            }
            TitleType.JIE_MEI_HUA ->{
                holder.viewBg.background = context.getDrawable(R.drawable.ic_relation_12)
                holder.tvTitle.setTextColor(getResColor(R.color.livePink1))
                holder.tvTitleCenter.background = context.getDrawable(R.drawable.ic_relation_title_12)
            }
            TitleType.BAI_BA_ZI ->{
                holder.viewBg.background = context.getDrawable(R.drawable.ic_relation_13)
                holder.tvTitle.setTextColor(getResColor(R.color.livePurple0))
                holder.tvTitleCenter.background = context.getDrawable(R.drawable.ic_relation_title_13)
            }
            TitleType.ZHI_YOU ->{
                holder.viewBg.background = context.getDrawable(R.drawable.ic_relation_14)
                holder.tvTitle.setTextColor(getResColor(R.color.liveOrange))
                holder.tvTitleCenter.background = context.getDrawable(R.drawable.ic_relation_title_14)
            }
            TitleType.PEI_BAN ->{
                holder.viewBg.background = context.getDrawable(R.drawable.ic_relation_15)
                holder.tvTitle.setTextColor(getResColor(R.color.liveOrange1))
                holder.tvTitleCenter.background = context.getDrawable(R.drawable.ic_relation_title_15)
            }
            TitleType.XIAO_KE_AI ->{
                holder.viewBg.background = context.getDrawable(R.drawable.ic_relation_16)
                holder.tvTitle.setTextColor(getResColor(R.color.livePurple2))
                holder.tvTitleCenter.background = context.getDrawable(R.drawable.ic_relation_title_16)
            }
        }

        // The avatar URL is handed to GlideLoader with this adapter's context rather than the
        // holder's view.
        GlideLoader.loadLiveImage(context,list[position].userHead,holder.imvHead)
        holder.tvName.text = list[position].userName

        //关系详情
        holder.viewBg.setOnClickListener {
            // Built at tap time from the record at the bound position, pairing its recordId with
            // the room relation detail URL from UrlConfig.
            val intent = NoTitleWebViewActivity.newIntent(context, list[position].recordId, UrlConfig.getRoomRelationDetail())
            context.startActivity(intent)
        }

        //过期时间，-1表示永久
        if (list[position].expireTime == -1L){
            // An expireTime of -1 is the only value treated as permanent. Any other value,
            // including 0 or other negatives, goes to formatDuration.
            holder.tvTime.text = "永久"
        }else{
            // The formatted duration is shown with a "remaining" prefix.
            val time = TimeUtils.formatDuration(list[position].expireTime)
            holder.tvTime.text = "剩余$time"
        }


        //是否隐藏这个关系 true：隐藏，false：显示
        if (parentType == 1){
            // In hidden state the hide group and the shadow overlay are shown and the show group
            // is gone. In visible state it is the reverse.
            holder.clHide.visibility = View.VISIBLE
            if (list[position].hiddenRelation){
                holder.groupHide.visibility = View.VISIBLE
                holder.groupShow.visibility = View.GONE
                holder.hViewShadow.visibility = View.VISIBLE
            }else{
                holder.groupHide.visibility = View.GONE
                holder.groupShow.visibility = View.VISIBLE
                holder.hViewShadow.visibility = View.GONE
            }

            holder.clHide.setOnClickListener {
                // Requests the opposite of the current flag. Every tap starts a new observation
                // tied to the context's lifecycle, and nothing changes until the result arrives.
                val hidden = !list[position].hiddenRelation
                userViewModel.relationHidden(list[position].recordId, hidden)
                    .observe(context as LifecycleOwner) {
                        if (it.succeed()) {
                            // The views are set from the state this request sent, so two taps
                            // before the first result (both sending true) leave the row as the
                            // server has it. For example, with hiddenRelation false the request
                            // sends true, groupHide and the shadow become VISIBLE, groupShow
                            // becomes GONE, and the flag becomes true. A failed result changes
                            // nothing.
                            holder.groupHide.visibility =
                                if (hidden) View.VISIBLE else View.GONE
                            holder.groupShow.visibility =
                                if (!hidden) View.VISIBLE else View.GONE
                            holder.hViewShadow.visibility =
                                if (hidden) View.VISIBLE else View.GONE

                            // Written back into the bean so a later rebind shows the new state and
                            // the next tap requests the opposite again.
                            list[position].hiddenRelation = hidden
                        }
                    }
            }
        }else{
            // Both views are cleared explicitly so a holder recycled from a parentType 1 binding
            // cannot carry them over. Since parentType is fixed per adapter, this mainly gives the
            // default case a known state.
            holder.clHide.visibility = View.GONE
            holder.hViewShadow.visibility = View.GONE
        }


    }

    /**
     * Inflated against the parent for its layout params but not attached, since RecyclerView
     * attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_user_relation, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up every child view once per holder so that binding does no findViewById calls. As an
     * inner class it also holds a reference to the adapter.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imvLabel: ImageView//关系等级标签
        val tvTitle: TextView//关系名称
        val tvTitleCenter: TextView//关系名称
        val imvHead: RoundImageView//用户头像
        val tvName: TextView//用户昵称
        val tvTime: TextView//剩余时间（已格式化）
        val clBody: HConstraintLayout
        val viewBg: View
        val clHide: View
        val groupShow: View//显示状态
        val groupHide: View//隐藏状态
        /**
         * Overlay shown only while a relation is hidden, and only when parentType is 1.
         */
        val hViewShadow: View

        init {
            imvLabel = view.findViewById(R.id.imv_label)
            tvTitle = view.findViewById(R.id.tv_title)
            tvTitleCenter = view.findViewById(R.id.tv_title_center)
            imvHead = view.findViewById(R.id.imv_head)
            tvName = view.findViewById(R.id.tv_name)
            tvTime = view.findViewById(R.id.tv_time)
            clBody = view.findViewById(R.id.cl_body)
            viewBg = view.findViewById(R.id.view_bg)
            clHide = view.findViewById(R.id.cl_hide)
            groupShow = view.findViewById(R.id.group_show)
            groupHide = view.findViewById(R.id.group_hide)
            hViewShadow = view.findViewById(R.id.h_view_shadow)
        }
    }

}
