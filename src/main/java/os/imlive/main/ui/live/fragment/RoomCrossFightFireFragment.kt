/*
 * Shows a ranked member list for a room cross fight, binding each RoomCrossFightRankMembers into a
 * row with avatar, name, vip and rich labels, formatted score and a rank marker. Data is pushed in
 * from outside through setData, which replaces the adapter models, switches the state layout
 * between content and empty, toggles the tips and title views and ends any pull-to-refresh.
 * Pulling to refresh loads nothing here; it only calls the IUIRefresh callback, and the owner is
 * expected to answer by calling setData.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.statelayout.StateConfig

import de.hdodenhof.circleimageview.CircleImageView

import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomCrossFightRankMembers
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.databinding.FragmentRoomCrossFightFireBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.loadLabel
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.mvvm.app.ext.fontDIN
import os.imlive.main.ui.live.dialog.RoomCrossFightFireDialog
import os.imlive.main.util.NumberFormater
import os.imlive.main.vm.RoomCrossFightVM

class RoomCrossFightFireFragment :
    BaseFragment1<RoomCrossFightVM, FragmentRoomCrossFightFireBinding>() {

    /**
     * Null until initView builds it; setData uses a safe call, so models passed before then are
     * not stored.
     */
    private var bindingAdapter: BindingAdapter? = null

    /**
     * Stays null until setIUIRefresh is called, in which case a pull-to-refresh triggers no
     * request.
     */
    private var iUIRefresh: RoomCrossFightFireDialog.IUIRefresh? = null

    override fun initView(savedInstanceState: Bundle?) {
        bindingAdapter =
            mViewBind.rvRoomCrossFightHappyAnchor.linear().divider {
                setDivider(16, true)
                setColorRes(R.color.color_2CD9E5)
            }.setup {
                addType<RoomCrossFightRankMembers> { R.layout.item_room_cross_fight_happy_anchor }
                onBind {
                    val data: RoomCrossFightRankMembers = getModel()
                    //头像
                    val ivAvatar: CircleImageView = findView(R.id.iv_avatar)
                    // A null head becomes an empty string so the loader always gets a non-null
                    // argument.
                    GlideLoader.loadLiveImage(context, data.head ?: "", ivAvatar)
                    //用户名
                    findView<AppCompatTextView>(R.id.actv_name).text = data.name ?: ""
                    //标签
                    val labelList = ArrayList<LabelInfo>()
                    data.vipLabel?.let {
                        labelList.add(it)
                    }
                    data.richLabel?.let {
                        labelList.add(it)
                    }
                    findView<RecyclerView>(R.id.rv_label).loadLabel(labelList)

                    // A null score is shown as 0.
                    findView<AppCompatTextView>(R.id.actv_score).text =
                        NumberFormater.format2(data.score ?: 0L, "E", "W")

                    val actvNo: AppCompatTextView = findView(R.id.actv_no)
                    val aivRank: AppCompatImageView = findView(R.id.aiv_rank)

                    actvNo.fontDIN()

                    // adapterPosition is zero-based: positions 0 to 2 show a badge image and a
                    // coloured avatar border with the number hidden, and any later row shows
                    // position plus one, so position 3 reads "4". Every branch sets both
                    // visibilities because rows are recycled, and a reused top-three row would
                    // otherwise keep its badge.
                    when (adapterPosition) {
                        0 -> {
                            actvNo.visibility = View.INVISIBLE
                            aivRank.visibility = View.VISIBLE
                            aivRank.setImageResource(R.drawable.ic_rank_no1)
                            ivAvatar.borderColor = getResColor(R.color.color_FFC813)
                        }
                        1 -> {
                            actvNo.visibility = View.INVISIBLE
                            aivRank.visibility = View.VISIBLE
                            aivRank.setImageResource(R.drawable.ic_rank_no2)
                            ivAvatar.borderColor = getResColor(R.color.color_979CEB)
                        }
                        2 -> {
                            actvNo.visibility = View.INVISIBLE
                            aivRank.visibility = View.VISIBLE
                            aivRank.setImageResource(R.drawable.ic_rank_no3)
                            ivAvatar.borderColor = getResColor(R.color.color_72F2FF)
                        }
                        else -> {
                            aivRank.visibility = View.INVISIBLE
                            actvNo.visibility = View.VISIBLE
                            actvNo.text = "${adapterPosition + 1}"
                            ivAvatar.borderColor = getResColor(R.color.color_2CD9E5)
                        }
                    }
                }
            }
        // StateConfig is shared by the library, so this sets the default empty layout for every
        // state layout that uses it, not only this one.
        StateConfig.emptyLayout = R.layout.layout_empty
        mViewBind.smartRefreshLayout.setOnRefreshListener {
            iUIRefresh?.onRequest()
        }
        // Restyles the views inside the empty layout each time it is shown; each lookup is
        // null-safe, so an id missing from the layout is simply skipped.
        mViewBind.stateLayout.onEmpty {
            findViewById<View>(R.id.v_line)?.visibility = View.GONE
            findViewById<View>(R.id.container)?.setBackgroundColor(getResColor(R.color.color_2CD9E5))
            val text = findViewById<TextView>(R.id.tv_empty)
            text?.apply {
                this.text = "这里什么都没有～"
                this.setTextColor(getResColor(R.color.common_text_color_green_light))
                (this.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = dp(0)
            }
            findViewById<ImageView>(R.id.iv_ctrl)?.apply {
                this.setImageResource(R.drawable.ic_astrict)
                (this.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = dp(40)
            }
        }
    }

    /**
     * A null list is treated as empty, so null shows the empty state and hides the tips and PK
     * value title.
     */
    fun setData(list: ArrayList<RoomCrossFightRankMembers>?) {
        (if (list == null) {
            listOf()
        } else {
            list
        }).let {
            bindingAdapter?.models = it
            if (it.isEmpty()) {
                mViewBind.stateLayout.showEmpty()
                mViewBind.actvTips.visibility = View.GONE
                mViewBind.actvPKValueTitle.visibility = View.GONE
            } else {
                mViewBind.stateLayout.showContent()
                mViewBind.actvTips.visibility = View.VISIBLE
                mViewBind.actvPKValueTitle.visibility = View.VISIBLE
            }
        }
        // Runs on both the empty and filled paths so the refresh indicator always stops once data
        // arrives.
        mViewBind.smartRefreshLayout.finishRefresh()
    }

    companion object {
        /**
         * Takes no arguments; the list arrives later through setData.
         */
        fun newInstance(): RoomCrossFightFireFragment {
            return RoomCrossFightFireFragment()
        }
    }

    /**
     * Stores the callback that a pull-to-refresh will invoke.
     */
    fun setIUIRefresh(iUIRefresh: RoomCrossFightFireDialog.IUIRefresh) {

        this.iUIRefresh=iUIRefresh
    }
}
