/*
 * Lets the sender choose gift recipients in a voice room: one fixed user (sendType 1) in a
 * single-user group, or users on mic (sendType 0) in a horizontal list with a row of select-all
 * type chips. Selection lives on the shared VoiceLinkerItemBean.sendGiftUserSelected flags and
 * RoomSendGiftType.selected. isAllChecked pushes a chip choice down to the users, and
 * checkAllChecked derives the chip back from the users. Every list refresh goes through
 * updateSendUserList, which forwards selections to LiveVoiceUserManager, but only while
 * isRealVisible is true. Attaching sets the room mode, and room-mode or linker changes re-run
 * updateSendUsers.
 */
package os.imlive.main.ui.live.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.RoomFightPart
import os.imlive.main.data.model.RoomSendGiftType
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.printCallStack
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.manager.LiveVoiceUserManager
import os.imlive.main.ui.live.widget.voice.RoomMode
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean

class RoomSendGiftUserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val logTag = RoomSendGiftUserView::class.java.simpleName

    // 单个送礼的
    private val gpSingle by lazy { findViewById<Group>(R.id.gp_single) }
    private val rivHeadSingle by lazy { findViewById<RoundImageView>(R.id.riv_head_single) }
    private val actvNameSingle by lazy { findViewById<AppCompatTextView>(R.id.actv_name_single) }
    private val htvProfileSingle by lazy { findViewById<HTextView>(R.id.htv_profile_single) }

    // 多个送礼的
    private val rvSendUser by lazy { findViewById<RecyclerView>(R.id.rv_send_user) }
    private val actvSend by lazy { findViewById<AppCompatTextView>(R.id.actv_send) }
    private val rvSendType by lazy { findViewById<RecyclerView>(R.id.rv_send_type) }

    private val actvUserEmpty by lazy { findViewById<AppCompatTextView>(R.id.actv_user_empty) }

    /**
     * Type number of the selected chip (1, 2 or 3, matching sendTypeList entries), reset to 1 when
     * no chip is selected; reported to the listener together with isAll.
     */
    var isAllType: Int = 1

     /**
      * This class only ever writes false here before passing it to onSendTypeSelected.
      */
     var isAll: Boolean = false //是否选择全部

    /**
     * 0 picks recipients from the on-mic list, 1 sends to userBaseSingle; written only by
     * changeSendType and by a chip click, which forces 0.
     */
    var sendType: Int = 0
        private set
    /**
     * The setter mirrors every non-null value into backUpUserSingle, so onDetachedFromWindow can
     * clear this while getSendUserId still returns the last user.
     */
    private var userBaseSingle: UserBase? = null
        set(value) {
            field = value
            if (value != null) {
                backUpUserSingle = value
            }
        }

    private var backUpUserSingle: UserBase? = null

    /**
     * Entries from getVoiceLinkers are the element objects of LiveVoiceLinkerManager.linkerList
     * itself (filter and toMutableList keep references), so toggling flags here also changes those
     * objects.
     */
    private var sendUserList: List<VoiceLinkerItemBean> = arrayListOf()

    private var rvSendUserAdapter: BindingAdapter? = null

    /**
     * Starts equal to the normal list and is replaced by setRoomMode on every attach or mode
     * change.
     */
    private var sendTypeList: List<RoomSendGiftType> = listOf(RoomSendGiftType(1, "全麦", false))

    private val sendTypeListNormal: List<RoomSendGiftType> = listOf(
        RoomSendGiftType(1, "全麦", false)
    )
    /**
     * Types 2 and 3 exist only in fight mode and map to RoomFightPart.RED and BLUE in
     * getAllSelectUserWithType.
     */
    private val sendTypeListFight: List<RoomSendGiftType> = listOf(
        RoomSendGiftType(1, "全麦", false),
        RoomSendGiftType(2, "红方", false),
        RoomSendGiftType(3, "蓝方", false)
    )
    private var rvSendTypeAdapter: BindingAdapter? = null
    private var roomSendGiftUserListener: RoomSendGiftUserListener? = null

    /**
     * anim is the from value passed to changeSendType; only 0..2 touch rvSendType, and 2 hides it,
     * so a call from setRoomMode (4) leaves it as it was. The method then clears every list
     * selection and every chip and reports (false, 1) to the listener.
     */
    private fun updateSingle(anim: Int) {
        gpSingle?.visibility = View.VISIBLE
        rvSendUser?.visibility = View.GONE
        if (anim >= 0 && anim < 3) {
            rvSendType?.visibility = if (anim == 2) GONE else VISIBLE
        }
        notifySelectGiftUser(userBaseSingle?.uid, true)


        actvNameSingle?.text = userBaseSingle?.name ?: ""
        val avatar = userBaseSingle?.avatar ?: ""
        GlideLoader.loadCircle(fragmentActivity,avatar,rivHeadSingle)
        sendUserList.forEach {
            it.sendGiftUserSelected = false
        }


        // With sendType 1 this makes updateSendUserList re-select only the single user, once per
        // list entry.
        updateSendUserList(sendUserList)
        modifyTypeList { false }
        isAll = false
        isAllType = 1
        roomSendGiftUserListener?.onSendTypeSelected(isAll, isAllType)

    }

    /**
     * Derives the chip from the user selection, checking ALL before RED before BLUE, so a
     * selection that equals the whole ALL list always lights chip 1 even when it also equals one
     * side.
     */
    private fun checkAllChecked() {
        val selectList = sendUserList.filter { it.sendGiftUserSelected }
        val mutableListOf = getAllSelectUser(RoomFightPart.ALL)
        val redListOf = getAllSelectUser(RoomFightPart.RED)
        val blueListOf = getAllSelectUser(RoomFightPart.BLUE)
        if (checkEach(selectList, mutableListOf, 1)) return
        if (checkEach(selectList, redListOf, 2)) return
        if (checkEach(selectList, blueListOf, 3)) return
        modifyTypeList { false }

    }

    private fun checkEach(
        selectList: List<VoiceLinkerItemBean>,
        fightList: List<VoiceLinkerItemBean>,
        type: Int
    ): Boolean {
        // Equal size plus containsAll means the same set of entries, e.g. selected [A,B] against
        // red [B,A] matches, while [A,B,C] against [A,B] fails on size. Two empty lists also
        // match.
        val all = selectList.size == fightList.size && selectList.containsAll(fightList)
        if (all) {
            LogUtil.log("checkAll", "checkEach success: type = $type")
            modifyTypeList { it.isAllType == type }
            return true
        }
        return false
    }


    /**
     * Clears the flag on every on-mic entry from the manager, not just those currently held in
     * sendUserList.
     */
    private fun clearAll() {
        getVoiceLinkers().forEach {
            it.sendGiftUserSelected = false
        }
    }


    private fun getAllSelectUser(
        type: RoomFightPart
    ): List<VoiceLinkerItemBean> {
        return LiveVoiceLinkerManager.instance.getLinkerListInPK(type, false)
    }


    /**
     * Maps type 2 to RED, 3 to BLUE and anything else, including a null type, to ALL. Every
     * returned entry gets marked selected as a side effect.
     */
    private fun getAllSelectUserWithType(roomSendGiftType: RoomSendGiftType? = getRoomSendGiftType()): List<VoiceLinkerItemBean> {
        val type = when (roomSendGiftType?.isAllType) {
            2 -> {
                RoomFightPart.RED
            }

            3 -> {
                RoomFightPart.BLUE
            }

            else -> {
                RoomFightPart.ALL
            }
        }
        val mutableListOf = getAllSelectUser(type)
        mutableListOf.forEach {
            it.sendGiftUserSelected = true
        }
        return mutableListOf
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initRvSendType() {
        rvSendTypeAdapter = rvSendType?.run {
            linear(RecyclerView.HORIZONTAL).divider {
                setDivider(8, true)
                j(R.color.transparent)
            }.setup {
                addType<RoomSendGiftType>(R.layout.item_room_send_type)
                onClick(R.id.actv_type) {
                    // Picking any chip switches to multi-user mode, which isAllChecked then uses
                    // for visibility.
                    sendType = 0
                    if (bindingAdapterPosition >= 0) {
                        // Deselects every other chip and then toggles the tapped one, so at most
                        // one chip is selected and tapping a selected chip clears it.
                        if (sendTypeList.size > 1) {
                            sendTypeList.forEachIndexed { pos, item ->
                                if (pos != bindingAdapterPosition) {
                                    item.selected = false
                                    notifyItemChanged(pos, item)
                                }
                            }
                        }
                        if (bindingAdapterPosition >= 0) {
                            val roomSendGiftType = getModel<RoomSendGiftType>()
                            roomSendGiftType.selected = !roomSendGiftType.selected
                            notifyItemChanged(bindingAdapterPosition, roomSendGiftType)
                        }
                    }
                    // Pushes the new chip state down to the user list and the listener.
                    isAllChecked()
                }
                onBind {
                    updateTypeItem()
                }
                onPayload {
                    updateTypeItem()
                }
            }
        }
        updateSendTypeList(sendTypeList)
    }

    /**
     * Shared by full binds and payload rebinds, so notifyItemChanged with a payload refreshes the
     * text and selected state without rebinding anything else.
     */
    private fun BindingAdapter.BindingViewHolder.updateTypeItem() {
        val roomSendGiftType = getModel<RoomSendGiftType>()
        findView<AppCompatTextView>(R.id.actv_type).let {
            it?.text = roomSendGiftType.isAllTypeName
            it?.isSelected = roomSendGiftType.selected
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun initRvSendUser() {
        rvSendUserAdapter = rvSendUser?.run {
            linear(RecyclerView.HORIZONTAL).divider {
                setDivider(8, true)
                j(R.color.transparent)
            }.setup {
                addType<VoiceLinkerItemBean>(R.layout.item_room_send_user)
                // The listener hears of the change before the toggle, then the new flag goes to
                // LiveVoiceUserManager, and checkAllChecked re-derives which chip matches.
                onClick(R.id.cl_user_item) {
                    roomSendGiftUserListener?.onChangeGiftUser()
                    if (bindingAdapterPosition >= 0) {
                        val voiceLinkerItemBean = getModel<VoiceLinkerItemBean>()
                        voiceLinkerItemBean.sendGiftUserSelected =
                            !voiceLinkerItemBean.sendGiftUserSelected
                        notifyItemChanged(bindingAdapterPosition, voiceLinkerItemBean)

                        notifySelectGiftUser(voiceLinkerItemBean)
                    }
                    checkAllChecked()
                }
                onBind {
                    updateUserItem()
                }
                onPayload {
                    updateUserItem()
                }
            }
        }
        updateSendUserList(sendUserList)
    }

    /**
     * Index 0 shows the wear icon, whose image follows the selection, in place of a number; other
     * indices show their number and hide the icon.
     */
    private fun BindingAdapter.BindingViewHolder.updateUserItem() {
        val voiceLinkerItemBean = getModel<VoiceLinkerItemBean>()
        findView<View>(R.id.csl_user)?.isSelected = voiceLinkerItemBean.sendGiftUserSelected
        GlideLoader.loadCircle(context, voiceLinkerItemBean.user?.avatar, findView(R.id.riv_head))
        val acivWear = findView<AppCompatImageView>(R.id.aciv_wear)
        findView<AppCompatTextView>(R.id.actv_select).let { actvSelect ->
            actvSelect?.isSelected = voiceLinkerItemBean.sendGiftUserSelected
            if (voiceLinkerItemBean.index == 0) {
                actvSelect?.text = ""
                acivWear?.visibility = View.VISIBLE
                acivWear?.setImageResource(if (actvSelect?.isSelected == true) R.mipmap.room_icon_num_selected else R.mipmap.room_icon_num_unselect)
            } else {
                actvSelect?.text = "${voiceLinkerItemBean.index}"
                acivWear?.visibility = View.GONE
            }
        }
    }


    /**
     * Runs from init after inflation. The linker listener is registered here, registered again on
     * each attach and removed in onDetachedFromWindow.
     */
    private fun initViewData() {
        htvProfileSingle?.setOnClickListener {
            userBaseSingle?.let { user ->
                roomSendGiftUserListener?.dismiss()
                fragmentActivity.showUserInfoDialog(user.uid, user.hideUser, user.avatar, user.name)
            }
        }
        initRvSendUser()
        initRvSendType()
        LiveVoiceLinkerManager.instance.addOnLinkerChangeListener(linkerChangeListener)
    }


    /**
     * 根据选中的送礼类型重新选中麦上用户，并刷新列表与显示状态
     */
    private fun isAllChecked(): List<VoiceLinkerItemBean> {
        // With a chip selected, the side's entries (already flagged) are merged into sendUserList
        // through restoreSelected with from 5, which skips the auto-select-first rule. Without a
        // chip every user stays deselected.
        val roomSendGiftType = getRoomSendGiftType()
        val isSelectAll = roomSendGiftType != null

        sendUserList.forEach {
            it.sendGiftUserSelected = false
        }
        if (isSelectAll) {
            val restoreSelected = restoreSelected(
                getAllSelectUserWithType(roomSendGiftType), sendUserList, 5
            )
            sendUserList = restoreSelected
            isAll = false
            isAllType = roomSendGiftType!!.isAllType
        } else {
            isAll = false
            isAllType = 1
        }
        roomSendGiftUserListener?.onSendTypeSelected(isAll, isAllType)

        updateSendUserList(sendUserList, isSelectAll)

        // A selected chip always shows the list. Otherwise the single group shows only for
        // sendType 1 and the list only for sendType 0. For example, sendType 0 with no chip hides
        // the group and shows the list.
        gpSingle?.visibility = if (isSelectAll || sendType != 1) GONE else VISIBLE
        rvSendUser?.visibility = if (!isSelectAll && sendType != 0) GONE else VISIBLE
        return sendUserList
    }

    private fun notifySelectGiftUser(data: VoiceLinkerItemBean) {
        return notifySelectGiftUser(data.user?.uid, data.sendGiftUserSelected)
    }


    /**
     * from 3 with nobody on mic gives an empty list. Otherwise, with no linkers, the waiting list
     * is returned as a copy. from 0 with no chip and nothing waiting selected auto-selects the
     * first linker. Then true flags are copied by uid, and a flag is never cleared here: waiting
     * [A:true, B:false] over linkers [A, B, C] marks only A.
     */
    private fun restoreSelected(
        waitSelectedSendUserList: List<VoiceLinkerItemBean>,
        voiceLinkerItemBeans: List<VoiceLinkerItemBean>,
        from: Int,
    ): List<VoiceLinkerItemBean> {
        LogUtil.log(logTag, "restoreSelected ->  from:$from ||| waitSelectedSendUserList:$waitSelectedSendUserList ||| voiceLinkerItemBeans:$voiceLinkerItemBeans")
        if (from == 3 && voiceLinkerItemBeans.isEmpty()) {
            return arrayListOf()
        }
        if (voiceLinkerItemBeans.isEmpty()) {
            return waitSelectedSendUserList.toMutableList()
        }
        LogUtil.log(logTag, "restoreSelected set first true ->  from:$from ||| !isSelectAll():${!isSelectAll()} ||| all(!it.sendGiftUserSelected):${waitSelectedSendUserList.all { !it.sendGiftUserSelected }}")
        if (from == 0 && !isSelectAll() && waitSelectedSendUserList.all { !it.sendGiftUserSelected }) {
            voiceLinkerItemBeans.firstOrNull()?.let {
                LogUtil.log(logTag, "restoreSelected set first true ->  success ")
                it.sendGiftUserSelected = true
            }
        }
        voiceLinkerItemBeans.forEach {
            val firstOrNull = waitSelectedSendUserList.firstOrNull { list -> list.user?.uid == it.user?.uid }
            if (firstOrNull != null && firstOrNull.sendGiftUserSelected) {
                it.sendGiftUserSelected = firstOrNull.sendGiftUserSelected
            }
        }

        return voiceLinkerItemBeans.toMutableList()
    }

    /**
     * The chip list must change before updateSendUsers(4); 4 lies outside 0..2, so no select-all
     * list is restored and updateSingle is not forced by from.
     */
    private fun setRoomMode(roomMode: RoomMode) {
        val re = when (roomMode) {
            RoomMode.FIGHT -> sendTypeListFight
            else -> sendTypeListNormal
        }
        sendTypeList = re
        updateSendTypeList(re)
        updateSendUsers(4)
        this.roomMode = roomMode
    }


    private fun updateSendTypeList(re: List<RoomSendGiftType>) {
        rvSendTypeAdapter?.models = (re)
    }

    /**
     * For single mode without select-all, each entry clears all gift animations and re-selects the
     * single uid. Otherwise each entry's own flag is forwarded. An empty list just clears the
     * animations.
     */
    private fun updateSendUserList(re: List<VoiceLinkerItemBean>, isSelectAll: Boolean = false) {
        rvSendUserAdapter?.models = (re)

        if (re.isNotEmpty()) {
            re.forEach {
                if (sendType != 0 && !isSelectAll) {
                    LiveVoiceUserManager.instance.clearGiftUserAnim()
                    notifySelectGiftUser(userBaseSingle?.uid, true)
                } else {
                    notifySelectGiftUser(it)
                }
            }
        } else {
            LiveVoiceUserManager.instance.clearGiftUserAnim()
        }
    }

    /**
     * Null means no select-all chip is active; isSelectAll relies on this.
     */
    private fun getRoomSendGiftType(): RoomSendGiftType? {
        return sendTypeList.firstOrNull {
            it.selected
        }
    }

    /**
     * Shows the empty hint when single mode has no user or list mode has nobody on mic other than
     * the current user.
     */
    fun changeSendType(sendType: Int, userBase: UserBase?, from: Int = 0) {
        printCallStack("changeSendType", 15)
        this.sendType = sendType
        userBaseSingle = userBase
        val onMikeEmpty = getVoiceLinkers().isEmpty()
        LogUtil.log(
            logTag,
            "changeSendType sendType:$sendType userBase:$userBase from:$from onMikeEmpty:$onMikeEmpty"
        )
        if (userBase == null && sendType == 1 || (onMikeEmpty && sendType == 0)) {
            actvUserEmpty?.visibility = View.VISIBLE
            gpSingle?.visibility = View.GONE
            rvSendUser?.visibility = View.GONE
            rvSendType?.visibility = View.GONE
            actvSend?.visibility = View.GONE
        } else {
            actvSend?.visibility = View.VISIBLE
            actvUserEmpty?.visibility = View.GONE
            when (sendType) {
                0 -> {
                    gpSingle?.visibility = View.GONE
                    rvSendUser?.visibility = View.VISIBLE
                    rvSendType?.visibility = View.VISIBLE
                }

                1 -> {
                    // A chip survives in single mode only when someone is on mic, from is outside
                    // 0..2 and a chip is selected; otherwise updateSingle resets everything to the
                    // single user.
                    if (onMikeEmpty || from >= 0 && from < 3 || !isSelectAll()) {
                        updateSingle(from)
                    }

                }
            }
        }
    }

    /**
     * Clears every user flag and every chip; with an empty list it only clears gift animations.
     */
    fun cleanState() {
        sendUserList.forEach {
            it.sendGiftUserSelected = false
        }
        updateSendUserList(sendUserList, false)
        modifyTypeList { false }
    }

    /**
     * Returns the uids of selected entries, leaving out entries whose uid is 0.
     */
    fun getSelectedSendUserIds(): List<Long> {
        return sendUserList.filter {
            (it.user == null || it.user!!.uid != 0L) && it.sendGiftUserSelected
        }.run {
            map {
                it.user!!.uid
            }
        }
    }

    /**
     * Reads the backup so the id stays available after detach; 0 if no user was ever set.
     */
    fun getSendUserId(): Long {
        return backUpUserSingle?.uid ?: 0L
    }

    fun isSelectAll(): Boolean {
        return getRoomSendGiftType() != null
    }

    fun modifyTypeList(action: (RoomSendGiftType) -> Boolean) {
        sendTypeList.forEach {
            it.selected = action.invoke(it)
        }
        updateSendTypeList(sendTypeList)
    }

    /**
     * isRealVisible must be true before setRoomMode, or notifySelectGiftUser drops every selection
     * it triggers.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isRealVisible = true
        setRoomMode(LiveVoiceManager.instance.roomMode)
        if (!LiveVoiceManager.HolderInstance.roomModeListener.contains(roomModeListener)) {
            LiveVoiceManager.HolderInstance.roomModeListener.add(roomModeListener)
        }
        LiveVoiceLinkerManager.instance.addOnLinkerChangeListener(linkerChangeListener)
    }

    /**
     * Clears the current single user, but backUpUserSingle keeps it for getSendUserId.
     */
    override fun onDetachedFromWindow() {
        isRealVisible = false
        userBaseSingle = null
        LiveVoiceManager.HolderInstance.roomModeListener.remove(roomModeListener)
        LiveVoiceLinkerManager.instance.removeOnLinerChangeListener(linkerChangeListener)
        super.onDetachedFromWindow()
    }

    /**
     * Throws ClassCastException on first use if the view's context is not a FragmentActivity.
     */
    private val fragmentActivity by lazy { context as FragmentActivity }
    private var roomMode: RoomMode = LiveVoiceManager.instance.roomMode

    /**
     * Leaves out entries without a user and the current user's own seat, so the sender never
     * appears as a recipient.
     */
    private fun getVoiceLinkers(): List<VoiceLinkerItemBean> {
        return LiveVoiceLinkerManager.instance.linkerList.filter {
            it.user != null && UserManager.getInstance().myUid != it.user!!.uid
        }
    }


    /**
     * Only a focus-link change re-runs updateSendUsers, with from 3, so an emptied mic yields an
     * empty list.
     */
    private val linkerChangeListener = object : LiveVoiceLinkerManager.OnLinkerChangerListener {
        override fun onlyFocusLinkChange() {
            updateSendUsers(3)
        }

        override fun onLinkerChanger() {
        }

        override fun onlyFocusSeatValueChange() {
        }

        override fun onlyHeadwearthChange() {
        }
    }

    private val roomModeListener = { it: RoomMode ->
        setRoomMode(it)
    }


    /**
     * Property initializers above this block, including both listeners, run first, so initViewData
     * registers a non-null linkerChangeListener; the views are inflated before any lazy lookup.
     */
    init {
        View.inflate(context, R.layout.dialog_room_send_gift_user, this)
        initViewData()
    }


    /**
     * Declared after init, so its initializer sets false after construction. It becomes true only
     * on attach and gates every call out to LiveVoiceUserManager.
     */
    var isRealVisible = false

    /**
     * from values seen in this class: 0..2 restore a chip's side, 3 a linker change, 4 a room-mode
     * change, -1 the dialog, 5 isAllChecked. For example, from 0 with chip 2 in fight mode flags
     * the red side and merges it into the current linkers. Nothing runs while the view is not
     * attached.
     */
    fun updateSendUsers(from: Int = 0) {
        if (isRealVisible) {
            changeSendType(sendType, userBaseSingle, from)
            val isSelectAll = isSelectAll() && from >= 0 && from < 3
            val waitSelectedSendUserList =
                if (isSelectAll) getAllSelectUserWithType() else sendUserList
            val restoreSelected =
                restoreSelected(waitSelectedSendUserList, getVoiceLinkers(), from)
            sendUserList = restoreSelected
            LogUtil.d(logTag, "updateSendUsers-$sendUserList")
            updateSendUserList(
                sendUserList, isSelectAll()
            )
            // When no chip side was restored, the chip is re-derived from whatever users ended up
            // selected.
            if (!isSelectAll) {
                checkAllChecked()
            }
        }
    }

    /**
     * 1 maps to 0, which allows the auto-select-first rule; anything else maps to -1, which
     * neither restores a chip side nor forces updateSingle.
     */
    fun updateSendUsersFromDialog(it: Int) {
        updateSendUsers(if (it == 1) 0 else -1)
    }


    interface RoomSendGiftUserListener {
        fun onSendTypeSelected(isSelectAll: Boolean, isAllType: Int)
        fun dismiss()
        fun onChangeGiftUser()
    }


    fun setRoomSendGiftUserListener(roomSendGiftUserListener: RoomSendGiftUserListener) {
        this.roomSendGiftUserListener = roomSendGiftUserListener
    }


    /**
     * A null uid counts as 0 and is skipped, as are calls made while the view is not attached.
     */
    private fun notifySelectGiftUser(uid: Long?, boolean: Boolean) {
        if (isRealVisible && (uid ?: 0L) > 0L) {
            LiveVoiceUserManager.instance.onSingleSelect(
                uid,
                boolean
            )
        }
    }
}
