/*
 * Lets the user split the occupied voice seats into a red and a blue camp and start a PK with
 * those camps. Seat data comes from LiveVoiceLinkerManager: updateChange copies it into seatList,
 * which is also the adapter's backing list, so every edit changes seatList in place and then
 * notifies the adapter. Camps are set by tapping seats (changeOne), by random() or cleared by
 * reset(). The start button turns each camp into uid lists for RoomViewModel.startFight.
 * fragmentActivity must be set in onCreate before onCreateDialog inflates rootView.
 */
package os.imlive.main.ui.live.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.param.FightStartChildParam
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.UserBase
import os.imlive.main.kt.dp
import os.imlive.main.kt.toast
import os.imlive.main.ui.live.adapter.RoomFightCampAdapter
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.RoomViewModel

/*
房间PK分队房间弹窗
 */
class RoomFightCampDialog : BaseDialog() {
    /**
     * Assigned in onCreate. The rootView lazy and onCreateDialog both depend on it, and rootView
     * throws if it is still null.
     */
    private var fragmentActivity: FragmentActivity? = null

    val vm: RoomViewModel by viewModels()

    /**
     * Inflated once, on first access. Every view lazy below reads from it, so none of them may be
     * touched before onCreate has run.
     */
    private val rootView: View by lazy {
        View.inflate(
            (fragmentActivity ?: throw Exception("未初始化fragmentActivity")),
            R.layout.layout_voice_live_fight_camp_dialog,
            null
        )
    }

    private val rvRed: RecyclerView? by lazy { rootView.findViewById(R.id.rv_camp) }

    private val tvReset: TextView? by lazy { rootView.findViewById(R.id.tv_reset_tag) }
    private val tvRandom: TextView? by lazy { rootView.findViewById(R.id.tv_random_tag) }
    private val tvStartPlay:TextView? by lazy { rootView.findViewById(R.id.tv_start_play) }

    private val tvChangeSide:HTextView? by lazy { rootView.findViewById(R.id.tv_change_side) }
    private val rv: RecyclerView? by lazy { rootView.findViewById(R.id.rv) }
    private val emptyView: View? by lazy { rootView.findViewById(R.id.emptyView) }

    /**
     * 0 means red and 1 means blue, matching the first values in sideList. Seat beans use -1 for a
     * seat with no camp.
     */
    private var currentSide = 0 // 当前操作的阵营，默认为红

    //座位列表 缓存
    private val seatList: ArrayList<RoomFightCampSeatBean> = arrayListOf()

    val adapter: RoomFightCampAdapter by lazy { RoomFightCampAdapter() }

    val sideList = listOf(
        Pair(0, "红队"),
        Pair(1, "蓝队")
    )

    /**
     * Sets up the side picker popup list. Tapping an entry hides both the overlay and the list,
     * then makes that side current for later seat taps.
     */
    private fun initRv() {
        rv?.linear()?.setup {
            addType<Pair<Int, String?>>(R.layout.layout_dialog_room_fight_side)
            onBind {
                val model = getModel<Pair<Int, String?>>()
                findView<TextView>(R.id.tv_side_name).text = model.second
            }
            R.id.tv_side_name.onClick {
                emptyView?.visibility = View.GONE
                this@setup.rv?.visibility = View.GONE
                val pair = getModel<Pair<Int, String?>>()
                setCurrentSide(pair.first)
            }
        }?.models = sideList

        rv?.addItemDecoration(
            LinearItemDecoration(
                this.activity,
                RecyclerView.VERTICAL,
                DensityUtil.dp2px(1),
                ContextCompat.getColor(requireActivity(), R.color.list_divider_color),
                DensityUtil.dp2px(3)
            ).setShowLast(false)
        )
    }


    private fun initViewData() {
        // Removed in onDestroy. Of the listener callbacks, only onlyFocusLinkChange refreshes the
        // seats.
        LiveVoiceLinkerManager.getInstance().addOnLinkerChangeListener(linkerChangeListener)

        // Closing opens the time dialog, then dismisses this one.
        rootView.findViewById<ImageView?>(R.id.iv_close_fight_camp)?.setOnClickListener {
            fragmentActivity?.supportFragmentManager?.let { it1 ->
                RoomFightTimeDialog.newInstance()?.show(
                    it1,
                    "roomFightTimeDialog"
                )
            }
            this.dismiss()
        }
        tvReset?.setOnClickListener {
            reset(true)
        }

        tvRandom?.setOnClickListener { random() }

        tvChangeSide?.setOnClickListener {
            showChangeSidePopup()
        }

        emptyView?.setOnClickListener {
            emptyView?.visibility=View.GONE
            rv?.visibility=View.GONE
        }

        // Seats without a user are skipped, so only occupied seats with side 0 or 1 are sent.
        tvStartPlay?.setOnClickListener {
            val redSeatList = seatList.filter {
                it.side == 0 && it.user != null
            }.map {
                FightStartChildParam(
                    memberUid = it.user!!.uid
                )
            }
            val blueSeatList = seatList.filter {
                it.side == 1 && it.user != null

            }.map {
                FightStartChildParam(
                    memberUid = it.user!!.uid
                )
            }
            if (blueSeatList.isEmpty() || redSeatList.isEmpty()) {
                toast("双方各自阵营至少有1个人才可进行PK")
            } else {
                // Blue uids go first, then red, then the duration from the arguments. The result
                // is observed with this dialog as lifecycle owner.
                vm.startFight(blueSeatList, redSeatList, duration).observe(this) {
                    onFightStarted(it)
                }
            }
        }



        rvRed?.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->

             changeOne(position, currentSide)
        }

        // Passes the shared seatList. updateChange then fills it from the manager and notifies.
        adapter.setNewInstance(seatList)
        updateChange()

        initRv()

    }

    private fun onFightStarted(response: BaseResponse<*>) {
        if (response.succeed()) {
            this.dismiss()
        } else {
            // A failure shows its message only when the code passes canToast.
            if (response.code.canToast()) {
                toast(response.msg)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun notifyRvAll() {
        if (rvRed != null) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Shuffles the manager's seats and deals out camps in turn. For example, if the start side is
     * 1 and the shuffled order is A, empty, B, C, then A→1, the empty seat→-1, B→0 and C→1.
     */
    private fun random() {
        val oldList = LiveVoiceLinkerManager.getInstance().getLinkerList()

        if (LiveVoiceLinkerManager.getInstance().getSeatUserCount() < 2) {
            toast("麦上至少2人才可随机分配队伍")
            return
        }

        // Clears every camp first, so slots that addOne does not rewrite, such as index 0 or
        // out-of-range indices, end up with -1.
        reset(false) // 重新分配需要重置阵营
        //随机选择某个阵营开始
        var side = (0..1).random() //分单双 阵营
        oldList.shuffled().forEach {
            if (it.index != 0) {
                // The entry with index 0 is skipped. The side only flips after an occupied seat,
                // so empty seats do not break the alternation.
                addOne(it.user, it.index, if (it.user == null) -1 else side)
                if (it.user != null) {
                    side++
                    side %= 2
                }
            }
        }
        notifyRvAll()
        LogUtil.logDebug("random list seat = " + seatList.map { it.user?.name })
    }

    /**
     * Only changes sides and keeps users. With isNotify false, the caller is expected to refresh.
     */
    private fun reset(isNotify: Boolean = false) {
        seatList.forEach {
            it.side = -1 //重置的话 所有的将阵营回复到-1
        }
        if (isNotify) {
            notifyRvAll()
            toast("已重置阵营")
        }
    }

    /**
     * index is treated as 1-based. An index of 0, or one past the list size, is ignored.
     */
    private fun addOne(user: UserBase?, index: Int, side: Int = currentSide) {
        if (index - 1 >= 0 && index - 1 < seatList.size) {
            seatList[index - 1] =
                RoomFightCampSeatBean(
                    user,
                    index,
                    side
                )
        }
    }

    /**
     * Tapping a seat that is already in the given side clears it; otherwise it moves the seat to
     * that side. Empty seats and bad positions are ignored.
     */
    private fun changeOne(index: Int, side: Int) {
        if (index < 0 || index >= seatList.size) return

        if (seatList.size > 0 && seatList[index].user == null) return

        //点击的座位已在当前阵营则取消其阵营
        val newSide = when (seatList[index].side == side) {
            true -> -1
            else -> side
        }
        //移动到其他阵营需要校验人数 太过了。需要toast
        if (newSide != -1) {
            val count =
                seatList.count { it.side == newSide }
            // The cap is half of all seats, empty ones included, using integer division. With 8
            // seats each side holds at most 4; with 5 seats, at most 2.
            if (count >= seatList.size / 2) {
                toast("当前阵营已经满人了~")
                return
            }
        }
        seatList[index].side = newSide
        adapter.notifyItemChanged(index)
    }

    /**
     * Only changes which side later seat taps assign, plus the label colour and text. No seat is
     * changed.
     */
    private fun setCurrentSide(side: Int) {
        currentSide = side
        val resId = if (currentSide == 0) R.color.color_fe3b6e else R.color.color_3387ff

        tvChangeSide?.setTextColor(resources.getColor(resId))
        tvChangeSide?.text =
            if (currentSide == 0) "红队" else  "蓝队"
    }

    private fun showChangeSidePopup() {
        // Does nothing if the popup list is already showing.
        if (rv != null && rv?.visibility == View.VISIBLE) return
        emptyView?.visibility = View.VISIBLE
        rv?.visibility = View.VISIBLE
    }

    private val linkerChangeListener = object : LiveVoiceLinkerManager.OnLinkerChangerListener {
        override fun onlyFocusLinkChange() {
            updateChange()
        }

        override fun onLinkerChanger() {

        }

        override fun onlyFocusSeatValueChange() {


        }

        override fun onlyHeadwearthChange() {


        }
    }

    /**
     * Rebuilds seatList from the manager's list in reverse order. Each seat starts at -1 and then
     * gets back the side of the entry in the old seatList with the same user uid.
     */
    private fun updateChange() {
        val oldList = LiveVoiceLinkerManager.getInstance().getLinkerList().asReversed()

        val newSeatList = oldList.map {
            RoomFightCampSeatBean(
                user = it.user,
                index = it.index,
                side = -1
            )
        }
        // 保留同一用户之前所在的阵营
        newSeatList.forEach {
            it.side = seatList.firstOrNull { it2 ->
                it2.user?.uid == it.user?.uid
            }?.side ?: -1
        }
        // Clears and refills rather than replacing the list, because the adapter holds this same
        // instance.
        seatList.clear()
        seatList.addAll(newSeatList)
        notifyRvAll()
    }

    /**
     * Read on first use. It falls back to 0 when there are no arguments.
     */
    private val duration by lazy {
        this.arguments?.getLong("duration") ?: 0L
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Needs fragmentActivity, which onCreate has already set by this point.
        val dialog = Dialog(this.fragmentActivity!!, R.style.Base_No_Window_Background_Dialog)
        dialog.setContentView(rootView)
        dialog.window?.setGravity(Gravity.BOTTOM)

        val w = ScreenUtils.getScreenWidth()
        val h = 380.dp
        dialog.window?.setLayout(w, h)
        dialog.window?.decorView?.background=null
        dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_bg_white)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        // Wires listeners and loads the seats only after rootView is attached to the dialog.
        initViewData()
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = this.activity

    }

    override fun onDestroy() {
        LiveVoiceLinkerManager.getInstance().removeOnLinerChangeListener(linkerChangeListener)
        super.onDestroy()
    }


    companion object {
        /**
         * Returns null when isMasterSeatIndex is false, after showing a toast, so callers must
         * handle null.
         */
        fun newInstance(duration: Long): RoomFightCampDialog? {
            if (!LiveVoiceLinkerManager.getInstance()
                    .isMasterSeatIndex()
            ) {
                toast("仅主持人有权分配阵营")
                return null
            }
            val args = Bundle()
            val fragment = RoomFightCampDialog()
            args.putLong("duration", duration)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Fields are mutable because camp changes edit beans in place. side is -1, 0 or 1.
     */
    data class RoomFightCampSeatBean(
        var user: UserBase?,
        var index: Int,
        var side: Int = -1
    )

}
