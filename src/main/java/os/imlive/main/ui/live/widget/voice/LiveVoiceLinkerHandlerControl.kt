/*
 * Builds and runs the action menu for a voice-room mic seat. The nested Builder collects numbered
 * menu entries, and builder() hands them, together with a context, a title and the tapped seat, to
 * a new control. show() then opens a dialog, and clickItem routes the chosen number to a room
 * request. Each request goes through a RoomViewModel and is observed against the context cast to
 * BaseActivity, so the context must be that activity (LiveVoiceRoomActivity when gifting); most
 * handlers close the activity's dialog and show the server message on failure. Seat actions read
 * the shared seat list and room id from the singleton managers.
 */
package os.imlive.main.ui.live.widget.voice

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.data.http.response.ResponseCode
import os.imlive.main.data.model.ReportType
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.data.model.event.MoreWebLayoutJSInvokeEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.requestPermission
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.dialog.BlindDateRelationDialog
import os.imlive.main.ui.live.manager.LiveVoiceIndicatorManager
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.manager.LiveVoiceUserManager
import os.imlive.main.ui.live.util.saveRoomPrepareInfo
import os.imlive.main.ui.me.info.activity.goReport
import os.imlive.main.vm.RoomViewModel

/**
 * Builder.builder is the only code here that fills the lateinit fields. Using a control before
 * they are set throws UninitializedPropertyAccessException.
 */
class LiveVoiceLinkerHandlerControl {
    /**
     * This instance is created directly rather than through ViewModelProvider and serves most
     * requests; the seat lock and close handlers fetch the activity-scoped RoomViewModel instead.
     */
    private val mRoomViewModel: RoomViewModel = RoomViewModel()
    /**
     * Seat the menu was opened for. When it is null, seat lock and close send nothing and user
     * actions return early.
     */
    private var mItemData: VoiceLinkerItemBean? = null
    private var mTitle = ""
    private lateinit var mHandlerList: List<ItemData>
    private lateinit var mContext: Context
    /**
     * Assigned by show() from the value BaseItemAnyLayerDialog.showDialog returns.
     */
    private var clickHandlerDialog: BaseItemAnyLayerDialog? = null

    /**
     * Dispatches a menu number to its action, using the numbers the Builder assigns. 0 and -1 both
     * reach setManager, which picks add or remove from the seat's isManager flag rather than from
     * the number. 10 and 101 both reach setForbidStatus. Unknown numbers do nothing.
     */
    private fun clickItem(handle: Int, linkerItemBean: VoiceLinkerItemBean?) {
        when (handle) {
            0 ->
                if (linkerItemBean?.user == null) return
                else setManager(linkerItemBean)
            -1 ->
                if (linkerItemBean?.user == null) return
                else setManager(linkerItemBean)
            // Ignored silently until the room user info is loaded and the seat has a user.
            1 -> {
                if (LiveVoiceManager.instance.getRoomUserInfo() == null || linkerItemBean == null) return
                val user = linkerItemBean.user ?: return
                (mContext as? FragmentActivity).showUserInfoDialog(user.uid, user.hideUser, user.avatar, user.name)
            }
            // The user is stored in LiveVoiceUserManager before the room fragment's clickUser
            // runs. Casting mContext to LiveVoiceRoomActivity throws for any other context.
            2 -> {
                val user = linkerItemBean?.user ?: return
                LiveVoiceUserManager.instance.setUser(user)
                val liveVoiceRoomActivity = mContext as LiveVoiceRoomActivity
                liveVoiceRoomActivity.fragment?.clickUser()
            }
            // A null seat falls back to index 0.
            3 -> //上麦
                upLinkerHandler(linkerItemBean?.index ?: 0)
            // The list dialog gets type 2 in free mode and 1 otherwise; upLinkerHandler uses type
            // 0 for an audience member's own request.
            4 -> {
                //抱用户上麦
                if (LiveVoiceManager.instance.isLinkerFreeMode()) {
                    mContext.showUserListDialog(2, linkerItemBean?.index ?: 0)
                } else {
                    mContext.showUserListDialog(1, linkerItemBean?.index ?: 0)
                }
            }
            5 -> //抱下麦
                linkerInviteDownSeat(linkerItemBean)
            // Lock and close act on mItemData rather than on the passed seat; when reached through
            // show() these are the same object.
            6 //禁麦位
            -> lockMickHandler(1)
            7 //解禁麦位
            -> lockMickHandler(0)
            8 //关闭麦位
            -> closeSeatHandler(1)
            9 //取消关闭麦位
            -> closeSeatHandler(0)
            10, 101 -> setForbidStatus(linkerItemBean)
            11 -> setRoomKick(linkerItemBean)// 踢出房间
            12 //举报
            -> {
                // A missing user is reported as uid 0.
                val uId: Long = linkerItemBean?.user?.uid ?: 0
                (mContext as BaseActivity?)?.goReport(
                    "tid" to uId,
                    "type" to ReportType.room
                )
            }
            // Leaves the tapped seat as the current user, identified by myUid rather than by the
            // seat's occupant, with isDownMic set to true.
            13 -> //下麦旁听
                downMickHandler(true,
                    UserManager.getInstance().myUid,
                    linkerItemBean?.index ?: 0)
        }
    }

    /**
     * Finds the seat in the shared list whose index matches mItemData and sends one mute-seat
     * request: true for state 1, false for any other value. The observer ignores the result. If
     * mItemData is null or no index matches, no request is sent.
     */
    private fun closeSeatHandler(closeSeatState: Int) {
        for (linkerItemBean in LiveVoiceLinkerManager.instance.linkerList) {
            if (mItemData == null) continue
            if (linkerItemBean.index != mItemData!!.index) continue
            if (closeSeatState == 1) {
                ViewModelProvider((mContext as BaseActivity?)!!).get(RoomViewModel::class.java)
                    .onOffMuteSeat(linkerItemBean.index,
                        true,
                        LiveVoiceManager.instance.unRoomId)
                    .observe((mContext as BaseActivity?)!!) { }
            } else {
                ViewModelProvider((mContext as BaseActivity?)!!).get(RoomViewModel::class.java)
                    .onOffMuteSeat(linkerItemBean.index,
                        false,
                        LiveVoiceManager.instance.unRoomId)
                    .observe((mContext as BaseActivity?)!!) { }
            }
            // Stops at the first matching seat, so only one request goes out even if indices
            // repeat.
            break
        }
    }

    /**
     * Unchecked cast, so it throws ClassCastException when the context is not a BaseActivity.
     */
    private val activity: BaseActivity
        get() = mContext as BaseActivity

    /**
     * 抱用户下麦
     *
     * @param linkerItemBean 麦位信息
     */
    private fun linkerInviteDownSeat(linkerItemBean: VoiceLinkerItemBean?) {
        // A missing user or seat falls back to uid 0 and index 0.
        val uId: Long = linkerItemBean?.user?.uid ?: 0
        mRoomViewModel.linkerInviteDownSeat(
            uId,
            linkerItemBean?.index ?: 0,
            LiveVoiceManager.instance.unRoomId
        ).observe(activity) { response ->
            activity.cancelDialog()
            // The activity dialog is already closed at this point. Success is silent, and only a
            // failure shows the server message.
            if (!response.succeed()) {
                ToastUtils.show(response.msg)
            }
        }
    }

    /**
     * 抱用户切换麦位
     */
    fun linkerInviteJumpSeat(
        uid: Long,
        newPosition: Int,
        listener: (Boolean) -> Unit = {}
    ) {
        // The caller's listener receives the success flag before the toast. The server message is
        // shown whatever the outcome.
        mRoomViewModel.linkerInviteJumpSeat(
            uid,
            newPosition,
            LiveVoiceManager.instance.unRoomId
        ).observe(activity) { response ->
            listener(response.succeed())
            if (response.succeed()) {
                ToastUtils.show(response.msg)
            } else {
                ToastUtils.show(response.msg)
            }
        }
    }

    /**
     * 抱人上麦
     *
     * @param uid    目标uid
     * @param index  目标麦位
     */
    fun linkerInviteUpSeat(uid: Long, index: Int, listener: (Boolean) -> Unit = {}) {
        // Same flow as linkerInviteJumpSeat: the listener gets the success flag first, then the
        // server message is shown either way.
        mRoomViewModel.linkerInviteUpSeat(uid, index, LiveVoiceManager.instance.unRoomId)
            .observe(activity) { response ->
                listener(response.succeed())
                if (response.succeed()) {
                    ToastUtils.show(response.msg)
                } else {
                    ToastUtils.show(response.msg)
                }
            }
    }

    /**
     * Uses the same seat lookup as closeSeatHandler, with true for lockState 1 and false
     * otherwise. Unlike the close handler, a failed lock or unlock shows the server message.
     */
    private fun lockMickHandler(lockState: Int) {
        for (linkerItemBean in LiveVoiceLinkerManager.instance.linkerList) {
            if (mItemData == null) continue
            if (linkerItemBean.index != mItemData!!.index) continue
            if (lockState == 1) {
                ViewModelProvider((mContext as BaseActivity?)!!).get(RoomViewModel::class.java)
                    .onOffLockSeat(linkerItemBean.index,
                        true,
                        LiveVoiceManager.instance.unRoomId)
                    .observe((mContext as BaseActivity?)!!) { response ->
                        if (!response.succeed()) {
                            ToastUtils.show(response.msg)
                        }
                    }
            } else {
                ViewModelProvider((mContext as BaseActivity?)!!).get(RoomViewModel::class.java)
                    .onOffLockSeat(linkerItemBean.index,
                        false,
                        LiveVoiceManager.instance.unRoomId)
                    .observe((mContext as BaseActivity?)!!) { response ->
                        if (!response.succeed()) {
                            ToastUtils.show(response.msg)
                        }
                    }
            }
            break
        }
    }

    /**
     * 禁言
     *
     * @param linkerItemBean 用户信息
     */
    private fun setForbidStatus(linkerItemBean: VoiceLinkerItemBean?) {
        // No request is sent without a user, or for a uid of zero or below.
        val user = linkerItemBean?.user ?: return
        if (user.uid <= 0) return
        // One request serves both mute and unmute. On success the local isForbidden flag is
        // flipped (false becomes true, true becomes false) instead of being read back from the
        // server.
        mRoomViewModel.shutUpRoomUser(user.uid, LiveVoiceManager.instance.unRoomId)
            .observe((mContext as BaseActivity?)!!) { baseResponse ->
                if (baseResponse.succeed() && linkerItemBean?.user != null) {
                    linkerItemBean?.user?.isForbidden = !(linkerItemBean?.user?.isForbidden ?: false)
                }
                // The server message is shown on success and on failure.
                FloatingApplication.getInstance().showToast(baseResponse.msg)
            }
    }

    /**
     * 设置管理员
     *
     * @param linkerItemBean 麦位信息
     */
    private fun setManager(linkerItemBean: VoiceLinkerItemBean?) {
        // The seat's isManager flag chooses between removing and adding an admin. A missing user
        // sends uid 0.
        val uid: Long = linkerItemBean?.user?.uid ?: 0
        if (linkerItemBean?.isManager == true) {
            mRoomViewModel.deleteRoomAdmin(uid, LiveVoiceManager.instance.unRoomId)
                .observe(activity) { response ->
                    activity.cancelDialog()
                    if (response.succeed()) {
                        // On success only the cached user's role string changes, here to AUDIENCE.
                        linkerItemBean?.user?.role = "AUDIENCE"
                        ToastUtils.show("取消成功")
                    } else {
                        ToastUtils.show(response.msg)
                    }
                }
        } else {
            mRoomViewModel.addRoomAdmin(uid, LiveVoiceManager.instance.unRoomId)
                .observe(activity) { response ->
                    activity.cancelDialog()
                    if (response.succeed()) {
                        // On success the cached role becomes ADMIN and a fixed success text is
                        // shown instead of the server message.
                        linkerItemBean?.user?.role = "ADMIN"
                        ToastUtils.show("设置成功")
                    } else {
                        ToastUtils.show(response.msg)
                    }
                }
        }
    }

    /**
     * Kicking needs a seated user. The server message is shown whatever the result.
     */
    private fun setRoomKick(linkerItemBean: VoiceLinkerItemBean?) {
        val user = linkerItemBean?.user ?: return
        mRoomViewModel.roomKick(user.uid, LiveVoiceManager.instance.unRoomId)
            .observe((mContext as BaseActivity?)!!) { response ->
                ToastUtils.show(response.msg)
            }
    }

    /**
     * Opens the relation dialog only for seat 0 while the indicator's datingStep is 2. Any other
     * seat, another step, or a null stepInfo does nothing.
     */
    private fun showBlindDateRelationSelectDialog(linkerIndex: Int) {
        if (linkerIndex == 0) {
            val stepInfo = LiveVoiceIndicatorManager.instance.stepInfo
            if (stepInfo?.datingStep == 2) {
                BlindDateRelationDialog.newInstance(0).show((mContext as BaseActivity?)!!.supportFragmentManager,
                    "BlindDateRelationDialog")
            }
        }
    }

    /**
     * isDownMic is passed through unchanged. On a successful leave from seat 0, l on the default
     * EventBus receives a dismiss event for the blind-date relation dialog and a roomfight event
     * with 1. A failure shows the server message instead.
     */
    fun downMickHandler(isDownMic: Boolean, downUid: Long, index: Int) {
        mRoomViewModel.linkerDownSeat(
            isDownMic, downUid,
            index,
            LiveVoiceManager.instance.unRoomId
        ).observe((mContext as BaseActivity?)!!) { response ->
            (mContext as BaseActivity?)!!.cancelDialog()
            if (!response.succeed()) ToastUtils.show(response.msg)
            else if (index == 0) {
                EventBus.getDefault().post(DialogDismissEvent(DialogDismissEvent.DialogType.BLIND_DATE_RELATION))
                EventBus.getDefault().post(MoreWebLayoutJSInvokeEvent("roomfight", 1))
            }
        }
    }

    /**
     * 上麦
     *
     * @param uid        用户id
     * @param linkerIndex 麦位
     */
    @SuppressLint("CheckResult")
    fun lianLinkerHandler(
        isAnchor: Boolean, uid: Long,
        linkerIndex: Int
    ) {
        (mContext as AppCompatActivity?)?.requestPermission(Manifest.permission.RECORD_AUDIO) { b ->
            if (!b) return@requestPermission
            // This request runs only after the record-audio permission callback reports true; a
            // refusal sends nothing.
            mRoomViewModel.linkerUpSeat(isAnchor, uid, linkerIndex, LiveVoiceManager.instance.unRoomId)
                .observe((mContext as BaseActivity?)!!) { response ->
                    (mContext as BaseActivity?)!!.cancelDialog()
                    // After success, seat 0 gets the blind-date dialog check and the roomfight
                    // event, and the room prepare info is saved for any seat.
                    if (response.succeed()) {
                        var muteMic = false
                        for (linkerItemBean in LiveVoiceLinkerManager.instance.linkerList) {
                            if (linkerItemBean.index != linkerIndex) continue
                            muteMic = if (linkerItemBean.isCloseMikeSeat) linkerItemBean.isCloseMikeSeat else linkerItemBean.isCloseMike
                            break
                        }
                        showBlindDateRelationSelectDialog(linkerIndex)
                        //跨房pk相亲模式上下麦，网页层升起和撤下
                        if (linkerIndex == 0) {
                            EventBus.getDefault().post(MoreWebLayoutJSInvokeEvent("roomfight", 1))
                        }
                        saveRoomPrepareInfo(mContext as Context?)
                    } else if (response.code != ResponseCode.F_NOT_REAL_NAME) {
                        // Failures with F_NOT_REAL_NAME get no toast here. Every other failure
                        // shows the server message.
                        toast(response.msg)
                    }
                }
        }
    }

    /**
     * 取消队列
     */
    fun linkerCancelSortMike() {
        // Leaves the mic queue for the current room. Success shows a fixed text and failure shows
        // the server message.
        mRoomViewModel.linkerCancelSortMike(LiveVoiceManager.instance.unRoomId)
            .observe((mContext as BaseActivity?)!!) { response ->
                if (response.succeed()) {
                    ToastUtils.show("已取消排麦")
                } else {
                    ToastUtils.show(response.msg)
                }
            }
    }

    /**
     * 切换麦位
     *
     * @param uid    用户Id
     * @param position 麦位
     */
    fun linkerJumpSeat(
        closeSeat: Boolean, uid: Long, position: Int,
        oldPosition: Int
    ) {
        // position is the target seat and oldPosition the seat being left; both feed the seat-0
        // checks below.
        mRoomViewModel.linkerJumpSeat(
            closeSeat, uid, position, oldPosition,
            LiveVoiceManager.instance.unRoomId
        ).observe((mContext as BaseActivity?)!!) { response ->
            (mContext as BaseActivity?)!!.cancelDialog()
            // upLinkerHandler always passes true for closeSeat, so on that path a failed move only
            // shows the server message.
            if (closeSeat && !response.succeed()) {
                ToastUtils.show(response.msg)
            } else {
                var muteMic = false
                for (linkerItemBean in LiveVoiceLinkerManager.instance.linkerList) {
                    if (linkerItemBean.index == position) {
                        muteMic = if (linkerItemBean.isCloseMikeSeat) linkerItemBean.isCloseMikeSeat else linkerItemBean.isCloseMike
                        break
                    }
                }
                //取自身保存的静麦状态
                if (!muteMic) {
                    // When the target seat reports neither closed nor muted, the current user's
                    // own saved mic state is used.
                    muteMic = LiveVoiceLinkerManager.instance.currUserMikeState == LiveVoiceLinkerManager.HolderInstance.linkerCloseMicro
                }
                showBlindDateRelationSelectDialog(position)
                //跨房pk相亲模式上下麦，网页层升起和撤下
                if (position == 0 || oldPosition == 0) {
                    // The roomfight event fires when moving onto or off seat 0, for example from 0
                    // to 3 or from 3 to 0.
                    EventBus.getDefault().post(MoreWebLayoutJSInvokeEvent("roomfight", 1))
                }
                saveRoomPrepareInfo(mContext as Context?)
            }
        }
    }

    /**
     * Needs builder() to have set mContext and mHandlerList. The chosen entry's number comes back
     * to clickItem together with the seat stored at build time.
     */
    fun show() {
        clickHandlerDialog = BaseItemAnyLayerDialog.showDialog(mContext,
            mTitle,
            mHandlerList) { handler ->
            clickItem(handler, mItemData)
        }
    }

    /**
     * 上麦
     *
     * @param linkerIndex 麦位
     */
    @SuppressLint("CheckResult")
    fun upLinkerHandler(linkerIndex: Int) {
        // Free mode and a non-audience role follow the same path: an identity check, then a seat
        // move or a fresh seat request. In other modes, an audience member goes straight up only
        // to seat 0 in cross-fight mode; otherwise, once the audio permission is granted, a user
        // list dialog of type 0 opens.
        val isFreeMode: Boolean = LiveVoiceManager.instance.isLinkerFreeMode()
        if (isFreeMode) {
            (mContext as Context?)?.checkIdentityAuth { pass ->
                if (pass) {
                    // State 2 means the user already holds a seat, so the request is a move, with
                    // getMySeatIndex as the old position.
                    if (LiveVoiceLinkerManager.instance.currUserState == 2) {
                        linkerJumpSeat(true,
                            UserManager.getInstance().myUid,
                            linkerIndex,
                            LiveVoiceLinkerManager.instance.getMySeatIndex())
                    } else {
                        lianLinkerHandler(true, UserManager.getInstance().myUid, linkerIndex)
                    }
                }
            }
        } else if (LiveVoiceManager.instance.isAudienceRole()) {
            // A cross-fight room's seat 0 skips both the user list and the identity check.
            if (linkerIndex == 0 && LiveVoiceManager.instance.getRoomMode().isCrossFight()) {
                lianLinkerHandler(true, UserManager.getInstance().myUid, linkerIndex)
            } else {
                (mContext as AppCompatActivity?)?.requestPermission(Manifest.permission.RECORD_AUDIO) { b ->
                    if (b) {
                        mContext.showUserListDialog(0, linkerIndex)
                    }
                }
            }
        } else {
            (mContext as Context?)?.checkIdentityAuth { pass ->
                if (pass) {
                    // Same decision as in free mode: state 2 moves seats, and any other state
                    // requests the seat.
                    if (LiveVoiceLinkerManager.instance.currUserState == 2) {
                        linkerJumpSeat(true,
                            UserManager.getInstance().myUid,
                            linkerIndex,
                            LiveVoiceLinkerManager.instance.getMySeatIndex())
                    } else {
                        lianLinkerHandler(true, UserManager.getInstance().myUid, linkerIndex)
                    }
                }
            }
        }
    }

    /**
     * Entries appear in the order the add methods are called. The numbers given to ItemData are
     * the ones clickItem switches on, so a new entry needs a matching branch there. Adding the
     * same entry twice lists it twice.
     */
    class Builder {
        private var title: String = ""
        private val handlerList: ArrayList<ItemData> = ArrayList()
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun reportHandler(): Builder {
            // Number 12 opens the report page for the seat's user with the room report type.
            handlerList.add(ItemData(12, "举报"))
            return this
        }

        fun muteRoomSeatHandler(): Builder {
            handlerList.add(ItemData(11, "踢出房间"))
            return this
        }

        fun userInfoHandler(): Builder {
            handlerList.add(ItemData(1, "查看个人资料"))
            return this
        }

        fun giftHandler(): Builder {
            handlerList.add(ItemData(2, "送礼物"))
            return this
        }

        /**
         * 抱麦
         */
        fun addBaoMickHandler(): Builder {
            // Number 4; the list dialog type then depends on free mode.
            handlerList.add(ItemData(4, "抱用户上麦"))
            return this
        }

        fun setManagerHandler(): Builder {
            handlerList.add(ItemData(0, "设为管理"))
            return this
        }

        fun cancelManagerHandler(): Builder {
            // -1 reaches the same setManager as 0; only the label differs, and the seat's
            // isManager flag decides the request.
            handlerList.add(ItemData(-1, "取消管理"))
            return this
        }

        fun muteTailHandler(): Builder {
            handlerList.add(ItemData(10, "禁言"))
            return this
        }

        fun unMuteTailHandler(): Builder {
            // 101 shares the mute toggle with 10, so either label flips the current state.
            handlerList.add(ItemData(101, "解除禁言"))
            return this
        }

        /**
         * 将某人抱下麦
         */
        fun addDownBaoMickHandler(): Builder {
            handlerList.add(ItemData(5, "抱下麦"))
            return this
        }

        fun lockMickHandler(): Builder {
            handlerList.add(ItemData(6, "锁麦"))
            return this
        }

        fun unLockMickHandler(): Builder {
            handlerList.add(ItemData(7, "取消锁麦"))
            return this
        }

        fun closeMickSeatHandler(): Builder {
            handlerList.add(ItemData(8, "设置闭麦位"))
            return this
        }

        fun unCloseMickSeatHandler(): Builder {
            handlerList.add(ItemData(9, "取消闭麦位"))
            return this
        }

        /**
         * 下自己麦
         */
        fun downMickHandler(): Builder {
            // Number 13 always acts on the current user, never on the seat's occupant.
            handlerList.add(ItemData(13, "下麦旁听"))
            return this
        }

        /**
         * 上麦
         */
        fun addUpMickHandler(): Builder {
            handlerList.add(ItemData(3, "上麦"))
            return this
        }

        /**
         * The control receives this Builder's own list, not a copy, so later additions to the
         * Builder also change the menus of controls already built.
         */
        fun builder(context: Context, linkerItemBean: VoiceLinkerItemBean?): LiveVoiceLinkerHandlerControl {
            val control = LiveVoiceLinkerHandlerControl()
            control.mContext = context
            control.mHandlerList = handlerList
            control.mTitle = title
            control.mItemData = linkerItemBean
            return control
        }
    }
}
