/*
 * Shows the top contributors of a PK battle in two rows, A for the own side and B for the
 * opponent, each filled from a MixFightVM request keyed by a module id and a module type. pkBegin
 * stores the ids and module types and loads both rows. pkScore reloads the rows from those stored
 * values, pkResult and showMvp mark results on both adapters, and pkEnd clears and hides the rows.
 * initContribution must run first, because it attaches the adapters and wires the send-enemy
 * button. showSendEnemy posts a delayed guide popup that is shown only once, and
 * onDetachedFromWindow cancels it if it is still pending.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.PKContribution
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.repository.KV
import os.imlive.main.databinding.LayoutPkContributionBinding
import os.imlive.main.kt.getDp
import os.imlive.main.ui.dynamic.vm.MixFightVM
import os.imlive.main.ui.live.adapter.AudienceVSAdapter
import os.imlive.main.ui.live.dialog.PkSendEnemyGuidePopupWindow
import os.imlive.main.ui.live.dialog.SendPkGiftDialog
import os.imlive.main.ui.live.manager.LiveLinkerManager
import os.imlive.main.util.HideConfigUtil

class PKContributionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The cast needs a FragmentActivity context; with any other context the first access throws
     * ClassCastException.
     */
    private val fragmentActivity by lazy { context as FragmentActivity }
    private var mPkId = ""
    private var anchorUid = 0L
    private var targetUser: UserBase? = null
    /**
     * Set only by showSendEnemy and never cleared here; changeMini reads it to decide whether the
     * button may reappear.
     */
    var isShowSendEnemy = false
    /**
     * The four module fields are written by pkBegin and read later by pkScore, the send-gift
     * dialog and the contribution dialog. Before pkBegin runs they are empty or zero.
     */
    private var targetModuleType= ""
    private var selfModuleType= ""
    private var selfUnModuleId = 0L
    private var targetUnModuleId = 0L
    private var showEnemyRunnable: Runnable? = null

    /**
     * Obtained from the activity's ViewModelProvider, so every view in the same activity shares
     * one MixFightVM.
     */
    private val vm by lazy {
        ViewModelProvider(fragmentActivity).get(MixFightVM::class.java)
    }

    /**
     * Inflating with attachToParent set to true adds the layout as a child of this LinearLayout on
     * first access.
     */
    private val mBinding: LayoutPkContributionBinding by lazy {
        LayoutPkContributionBinding.inflate(fragmentActivity.layoutInflater, this, true)
    }

    /**
     * Only the second lambda delivers data. The list is copied into an ArrayList, so vsAdapterTemp
     * pads a list of its own.
     */
    private fun getContributionList(uid: Long,module:String, callback: (ArrayList<PKContribution>) -> Unit) {
        vm.getFightUserList(uid, module, error = {

        }) { list ->
            callback(ArrayList(list))
        }
    }

    fun changeMini(mini: Boolean) {
        // The button is visible only after showSendEnemy has run and while the view is not in mini
        // mode.
        mBinding.ivSendEnemy?.visibility = if (isShowSendEnemy && !mini) View.VISIBLE else View.GONE
    }

    /**
     * Both rows end up with three empty placeholder seats rather than no items. Passing -1 for
     * both MVP arguments clears any MVP mark.
     */
    private fun resetData() {
        val listA = ArrayList<PKContribution>()
        val listB = ArrayList<PKContribution>()

        vsAdapterTemp(listA)
        vsAdapterTemp(listB)

        mAudienceVSAdapterA?.setMvpUid(-1, -1)
        mAudienceVSAdapterB?.setMvpUid(-1, -1)

        mAudienceVSAdapterA?.setList(listA)
        mAudienceVSAdapterB?.setList(listB)

    }

    /**
     * The reverse flag is passed to setWin. pkBegin passes its mini argument, and pkScore passes
     * false.
     */
    private fun fillA(targetUid: Long,targetUnModuleId:String, reverse: Boolean) {
        getContributionList(targetUid,targetUnModuleId) { list: ArrayList<PKContribution> ->
            if (!HideConfigUtil.getInstance().livePkSeats){
                mBinding.flAudienceA?.visibility = View.VISIBLE
            }

            mAudienceVSAdapterA?.setWin(reverse)
            mAudienceVSAdapterA?.setList(vsAdapterTemp(list))
        }
    }

    private fun fillB(targetUid: Long,targetModuleId:String, reverse: Boolean) {
        getContributionList(targetUid,targetModuleId) { list: ArrayList<PKContribution> ->
            if (!HideConfigUtil.getInstance().livePkSeats){
                mBinding.flAudienceB?.visibility = View.VISIBLE
            }

            mAudienceVSAdapterB?.setWin(reverse)
            mAudienceVSAdapterB?.setList(vsAdapterTemp(list))
        }
    }


    /**
     * The second constructor argument is 0 for row A and 1 for row B. These are the same values
     * passed as the seat type to showContributionDialog.
     */
    private val mAudienceVSAdapterA: AudienceVSAdapter? by lazy {
        AudienceVSAdapter(fragmentActivity, 0)
    }
    private val mAudienceVSAdapterB: AudienceVSAdapter? by lazy {
        AudienceVSAdapter(fragmentActivity, 1)
    }

    // Pads the list with empty placeholder entries up to three seats
    private fun vsAdapterTemp(list: ArrayList<PKContribution>): ArrayList<PKContribution> {
        // The method mutates and returns the same list. With one entry, num is 2, so two
        // placeholders are added and the list has three. With three or more entries, num is zero
        // or less, the loop does not run, and the list is not trimmed.
        val num: Int = 3 - list.size
        for (i in 0 until num) {
            val contribution = PKContribution()
            contribution.user = UserBase()
            list.add(contribution)
        }
        return list
    }

    private fun initContributionAdapter() {

        mBinding.rvAudienceA.layoutManager = LinearLayoutManager(fragmentActivity, RecyclerView.HORIZONTAL, false)
        mBinding.rvAudienceA?.adapter = mAudienceVSAdapterA
        // Tapping any seat opens the dialog for the whole row, not for the tapped user.
        mAudienceVSAdapterA?.setOnItemClickListener { adapter, view, position ->
            showContributionDialog(0)
        }
        mBinding.rvAudienceB.layoutManager = LinearLayoutManager(fragmentActivity, RecyclerView.HORIZONTAL, false)
        mBinding.rvAudienceB?.adapter = mAudienceVSAdapterB

        mAudienceVSAdapterB?.setOnItemClickListener { adapter, view, position ->
            showContributionDialog(1)
        }

    }
    /**
     * Returns the adapters to their no-result state and redraws them. pkEnd calls it, and so does
     * pkResult when there is no winner.
     */
    private fun resetAdapter(){
        mAudienceVSAdapterA?.setMvpUid(-1, -1)
        mAudienceVSAdapterB?.setMvpUid(-1, -1)

        mAudienceVSAdapterA?.setKillMomentInfo("", false)
        mAudienceVSAdapterB?.setKillMomentInfo("", false)

        mAudienceVSAdapterA?.setWin(false)
        mAudienceVSAdapterB?.setWin(false)

        mAudienceVSAdapterA?.notifyDataSetChanged()
        mAudienceVSAdapterB?.notifyDataSetChanged()
    }

    fun initContribution() {
        initContributionAdapter()
        resetData()

        // The gift dialog targets the opponent's uid, or 0 when no target user is set.
        GlideLoader.loadResourceId(context, R.mipmap.btn_message_pk, mBinding.ivSendEnemy)
        mBinding.ivSendEnemy.setOnClickListener {
            SendPkGiftDialog(
                fragmentActivity, targetUser?.uid ?: 0L,targetModuleType,targetUnModuleId
            ).judgeShow(targetUser)
        }
    }

    //开始PK
    fun pkBegin(pkId: String, anchorUid: Long, targetUser: UserBase?,selfModuleType:String,targetModuleType:String,selfUnModuleId:Long,targetUnModuleId:Long, mini: Boolean) {
        // The state is stored before the rows are filled because pkScore and both dialogs read
        // these fields later.
        mPkId = pkId
        this.anchorUid = anchorUid
        this.targetUser = targetUser
        this.selfModuleType=selfModuleType
        this.targetModuleType=targetModuleType
        this.selfUnModuleId=selfUnModuleId
        this.targetUnModuleId=targetUnModuleId
        //自己队
        fillA(selfUnModuleId,selfModuleType, mini)
        //对手队
        fillB(targetUnModuleId,targetModuleType, mini)
    }

    fun showSendEnemy() {
        isShowSendEnemy = true
        mBinding.ivSendEnemy.visibility = View.VISIBLE
        
        // 取消之前可能存在的待执行任务，避免重复弹窗
        showEnemyRunnable?.let { 
            removeCallbacks(it) 
        }
        
        // 创建新的待执行任务
        showEnemyRunnable = Runnable {
            // 检查组件是否仍然有效（FragmentActivity的生命周期检查）
            if (context is FragmentActivity) {
                val activity = context as? FragmentActivity
                // The popup is skipped when the activity is finishing or already destroyed.
                if (activity?.isFinishing == false && activity.isDestroyed == false) {
                    Log.d("FirstShowPkSendEnemy","xoff = ${getDp(-150)}")
                    // Larger offsets are chosen when getDp(150) is greater than 500.
                    val xOff = getDp(if (getDp(150) > 500)  -180 else -160)
                    val yOff = getDp(if (getDp(150) > 500) -95 else -85)
                    // The stored flag is written before the popup is shown, so the guide appears
                    // at most once while the flag persists, even if showing it fails. It is shown
                    // only when the live mode is not normal.
                    if (!KV.getBoolean("FirstShowPkSendEnemy") && LiveLinkerManager.getInstance().mode.isNotLiveNormal()) {
                        KV.setBoolean("FirstShowPkSendEnemy", true)
                        val popupWindow = PkSendEnemyGuidePopupWindow(context)
                        try {
                            PopupWindowCompat.showAsDropDown(
                                popupWindow,
                                mBinding.ivSendEnemy,
                                xOff,
                                yOff,
                                Gravity.START
                            )
                        } catch (e: Exception) {
                            Log.e("PKContributionView", "Failed to show popup: ${e.message}")
                        }
                    }
                    // The runnable is cleared only when the activity check passes.
                    showEnemyRunnable = null // 执行完成后清空
                }
            }
        }
        
        showEnemyRunnable?.let { runnable ->
            postDelayed(runnable, 500L)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        showEnemyRunnable?.let {
            // Removing the task stops a popup from being anchored to a view that has left the
            // window.
            removeCallbacks(it)
            showEnemyRunnable = null
        }
    }

    /**
     * This reloads both rows from the values saved by pkBegin.
     */
    fun pkScore(){
        //自己队
        fillA(selfUnModuleId,selfModuleType, false)
        //对手队
        fillB(targetUnModuleId,targetModuleType, false)
    }

    fun pkEnd() {
        resetData()

        // Both rows are hidden until the next fill shows them again.
        mBinding.flAudienceA.visibility = View.GONE
        mBinding.flAudienceB.visibility = View.GONE

        resetAdapter()
    }

    fun pkResult(win: Int, slayed: Boolean, killMomentIcon:String) {
        if (win > 0) {
            // A win of 1 maps to position 0, and any other positive value maps to position 1; for
            // example, a win of 2 gives position 1. A win of zero or less resets both adapters
            // instead.
            val position = if (win == 1) 0 else 1

            mAudienceVSAdapterA?.setWinPart(position)
            mAudienceVSAdapterB?.setWinPart(position)

            mAudienceVSAdapterA?.setKillMomentInfo(killMomentIcon, slayed)
            mAudienceVSAdapterB?.setKillMomentInfo(killMomentIcon, slayed)

            mAudienceVSAdapterA?.setWin(true)
            mAudienceVSAdapterB?.setWin(true)

            mAudienceVSAdapterA?.notifyDataSetChanged()
            mAudienceVSAdapterB?.notifyDataSetChanged()
        } else {
            resetAdapter()
        }
    }

    fun showMvp(uid: Long) {
        // Both adapters receive the same uid and no seat, so each adapter decides for itself
        // whether the uid belongs to it.
        mAudienceVSAdapterA?.setMvpUid(uid)
        mAudienceVSAdapterB?.setMvpUid(uid)
        mAudienceVSAdapterA?.notifyDataSetChanged()
        mAudienceVSAdapterB?.notifyDataSetChanged()
    }
    fun showMvp(uid: Long,seat:Int) {
        // Seat 1 maps to position 0, seat 2 to position 1, and any other value to -1.
        var seatPos= when(seat){
            1->0
            2->1
            else->{
                -1
            }
        }
        mAudienceVSAdapterA?.setMvpUid(uid,seatPos)
        mAudienceVSAdapterB?.setMvpUid(uid,seatPos)
        mAudienceVSAdapterA?.notifyDataSetChanged()
        mAudienceVSAdapterB?.notifyDataSetChanged()
    }

    /**
     * 显示战争礼物挑战贡献榜弹窗
     */
    fun showContributionDialog(seatType: Int) {
        // seatType is 0 or 1, depending on which row was tapped. The dialog receives the module
        // type and id of both sides.
        CrossPkContributionDialog(
            context = fragmentActivity, selfModuleType = selfModuleType, targetModuleType = targetModuleType,
            selfUnModuleId = selfUnModuleId, targetUnModuleId = targetUnModuleId,
            position = seatType,
        ).judgeShow(seatType)
    }

}
