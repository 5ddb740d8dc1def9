/*
 * Shows and manages who a gift goes to: either one chosen user or everyone on mic, using a mode
 * toggle, a selected-user chip and a dropdown list. Two lists are kept. userList serves
 * single-user mode and authorList serves everyone-on-mic mode, and each is filled page by page
 * from UnionLiveViewModel using lid and its own offset. toAllMode and toSelfMode redraw the chip
 * from isAll, selectedUser and the lists, and mode changes and picks are reported through
 * SendTargetSelectorCallback. The popup reads the same list objects, so fetches change them in
 * place and then call notifyPopupList. Fetch methods need the context to be an AppCompatActivity,
 * because mHost is dereferenced with !!.
 */
package os.imlive.main.ui.live.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.ToastUtils
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.http.param.LiveAnchorInfoList
import os.imlive.main.data.model.ModuleInfo
import os.imlive.main.data.model.UserBase
import os.imlive.main.ui.live.dialog.SelectAnchorPopupWindow
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.UnionLiveViewModel

/**
 * 礼物发送对象选择器
 * 管理发送类型（指定用户/全部）和发送对象选择
 */
class SendTargetSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // ========== 数据状态管理 ==========

    // 所有用户列表
    val userList = mutableListOf<LiveAnchorInfoList>()
    // 麦上用户列表（ anchorList）
    val authorList = mutableListOf<LiveAnchorInfoList>()

    // 房间ID
    var lid: Long = 0L

    // 是否送给麦上所有人
    private var isAll: Boolean = false

    // 是否可以全麦送给所有人
    var canToAll: Boolean = true

    // 仅可以指定一个对象，这里将「指定模式」「全部模式」都改为指定模式
    var onlySingleOne = false

    // 当前选中的用户
    var selectedUser: LiveAnchorInfoList? = null
        /**
         * Written through setSelectedUser, and also replaced directly with an empty
         * LiveAnchorInfoList() placeholder by toSelfMode and the user fetch, so after any
         * self-mode redraw it is not null.
         */
        private set

    // 礼物模块信息
    var moduleInfo: ModuleInfo? = null

    // 用户列表偏移量
    private var userOffset: Int = 0

    // 麦上用户列表偏移量
    private var anchorOffset: Int = 0
    // 选择用户弹窗
    var selectUserPopupWindow: SelectAnchorPopupWindow? = null
        /**
         * A new popup is built on every selector click; this reference lets fetch callbacks
         * refresh whichever popup was shown last.
         */
        private set

    // ViewModel
    private val unionVM: UnionLiveViewModel by lazy {
        // Scoped to the hosting activity through ViewModelProvider, resolved on first use, and it
        // throws if mHost is null.
        ViewModelProvider(mHost!!).get(UnionLiveViewModel::class.java)
    }

    // Host
    private val mHost: FragmentActivity? by lazy {
        // Null when the view's context is not an AppCompatActivity.
        context as? AppCompatActivity
    }

    // 回调接口
    private var callback: SendTargetSelectorCallback? = null

    // UI 组件
    private lateinit var tvSendTo: TextView
    private lateinit var llChooseSendGift: LinearLayout
    private lateinit var llContent: LinearLayout
    private lateinit var tvEmpty: TextView
    private lateinit var imvSendUser: RoundImageView
    private lateinit var imvSendAll: HTextView
    private lateinit var tvSendUser: TextView
    private lateinit var tvUserType: HTextView
    private lateinit var actvSendType: AppCompatTextView

    /**
     * initView must run before setupClickListeners, because the listeners are set on lateinit
     * views that initView assigns.
     */
    init {
        initView()
        setupClickListeners()
    }

    /**
     * Handles the mode requested by the toggle and is ignored entirely in single mode. A request
     * for all while canToAll is false falls back to self mode, and the callback receives the
     * resulting isAll rather than the request.
     */
    private fun changeSendMode(isSendAll: Boolean) {
        if (onlySingleOne) {
            return
        }
        actvSendType.isSelected = isSendAll && canToAll
        if (isSendAll) {
            if (canToAll) {
                toAllMode()
            } else {
                toSelfMode()
            }
        } else {
            toSelfMode()
        }
        callback?.onSendModeChanged(isAll)
    }

    private fun initView() {
        // Inflates with attachToRoot true, so the views found below are children of this view.
        LayoutInflater.from(context).inflate(R.layout.layout_packet_send_target, this, true)

        tvSendTo = findViewById(R.id.tv_send_to)
        llChooseSendGift = findViewById(R.id.ll_choose_send_gift)
        llContent = findViewById(R.id.ll_choose_send_gift_content)
        tvEmpty = findViewById(R.id.tv_choose_send_gift)
        imvSendUser = findViewById(R.id.imv_send_user)
        imvSendAll = findViewById(R.id.imv_send_all)
        tvSendUser = findViewById(R.id.tv_send_user)
        tvUserType = findViewById(R.id.tv_choose_send_gift_user_type)
        actvSendType = findViewById(R.id.actv_send_all_user)
    }

    private fun onUserSelectorClicked() {
        val isAll = isAllMode()

        // Takes the list that matches the current mode, so the popup keeps showing that list
        // object while later fetches append to it.
        val teamList = if (isAll) authorList else userList

        // 显示选择用户弹窗
        selectUserPopupWindow = SelectAnchorPopupWindow(context, teamList, object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>, view: View, position: Int
            ) {
                // Picks are ignored in all mode, where the list is only shown.
                if (isAllMode()) {
                    return
                }
                val list = teamList[position]
                setSelectedUser(list)
                // Reports the pick with 0 as the second argument, the same form the fetch paths
                // use for a list entry.
                callback?.onUserSelected(list, 0)
                selectUserPopupWindow?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
            }
        })
        // Paging from the popup goes to the list of the current mode. Refresh restarts at offset
        // 0, and load more continues from the stored offset.
        selectUserPopupWindow?.setOnPopupWindowListener(object : SelectAnchorPopupWindow.onPopupWindowListener {
            override fun onLoadMore() {
                if (isAllMode()) {
                    getSendAnchorList(false)
                } else {
                    getSendUserList(null, false)
                }
            }

            override fun onRefresh() {
                if (isAllMode()) {
                    getSendAnchorList(true)
                } else {
                    getSendUserList(null, true)
                }
            }
        })
        selectUserPopupWindow?.let {
            // Anchored below the selector row, shifted 3dp left and 3dp down.
            PopupWindowCompat.showAsDropDown(it, llChooseSendGift, DensityUtil.dp2px(-3), DensityUtil.dp2px(3), Gravity.START)
        }
    }

    /**
     * The role label is hidden in all mode, for null, and for types other than 1 and 2. Type 1
     * shows the mic index, so anchorIndex 3 gives "3麦", and type 2 shows the host label.
     */
    private fun setUserType(user: LiveAnchorInfoList?) {
        if (isAll) {
            tvUserType.visibility = GONE
            return
        }
        if (user == null) {
            tvUserType.visibility = GONE
            return
        }
        when (user.userType) {
            0 -> {
                tvUserType.visibility = GONE
            }

            1 -> {
                tvUserType.visibility = VISIBLE
                tvUserType.text = "${user.anchorIndex}麦"
            }

            2 -> {
                tvUserType.visibility = VISIBLE
                tvUserType.text = "主持"
            }

            else -> {
                tvUserType.visibility = GONE
            }
        }
    }

    private fun setupClickListeners() {
        actvSendType.setOnClickListener { toggleSendMode() }
        llChooseSendGift.setOnClickListener { onUserSelectorClicked() }
    }

    /**
     * Switches the chip to the everyone-on-mic look with a count badge; in single mode it does
     * nothing.
     */
    private fun toAllMode() {
        if (onlySingleOne) {
            return
        }
        isAll = true
        val size = authorList.size
        // The badge is capped, so 150 on-mic users show "99+" and 7 show "7".
        if (size > 99) {
            imvSendAll.text = "99+"
        } else {
            imvSendAll.text = size.toString()
        }
        imvSendAll.visibility = VISIBLE
        imvSendUser.visibility = GONE

        tvSendUser.text = "麦上所有人"
        tvSendUser.gravity = Gravity.CENTER
        setUserType(null)
    }

    private fun toSelfMode() {
        isAll = false
        // With no selection the empty hint is shown and a placeholder is stored, so later code
        // always finds a non-null object.
        if (selectedUser == null) {
            llContent.visibility = GONE
            tvEmpty.visibility = VISIBLE
            selectedUser = LiveAnchorInfoList()
        } else if (selectedUser?.uid != 0L) {
            llContent.visibility = VISIBLE
            tvEmpty.visibility = GONE
            val user = selectedUser!!
            // 加载用户头像
            if (context is FragmentActivity) {
                // The avatar is only loaded when the context is a FragmentActivity.
                GlideLoader.loadLiveImage(context, user.head, imvSendUser)
            }
            tvSendUser.text = user.name
        } else {
            llContent.visibility = GONE
            tvEmpty.visibility = VISIBLE
            selectedUser = LiveAnchorInfoList()
        }
        setUserType(selectedUser)
        imvSendAll.visibility = GONE
        imvSendUser.visibility = VISIBLE
        tvSendUser.gravity = Gravity.NO_GRAVITY
    }

    /**
     * Flips the mode through the guarded path, so the toggle has no effect in single mode.
     */
    private fun toggleSendMode() {
        changeSendMode(!isAll)
    }

    // ========== 数据管理方法 ==========

    /**
     * 设置回调
     */
    fun setCallback(callback: SendTargetSelectorCallback) {
        this.callback = callback
    }

    /**
     * 设置发送模式
     */
    fun setSendModeInternal(isAll: Boolean) {
        // Only sets the flag and the toggle state; the chip is not redrawn and the callback is not
        // told.
        this.isAll = isAll
        actvSendType.isSelected = isAll
    }

    /**
     * 设置选中用户
     */
    fun setSelectedUser(selectedUser: LiveAnchorInfoList?) {
        // In all mode the new selection is stored but not drawn until the view returns to self
        // mode.
        this.selectedUser = selectedUser
        if (!isAll) {
            toSelfMode()
        }
    }

    /**
     * 设置发送模式
     */
    fun setSendMode(isSendAll: Boolean, canToAll: Boolean) {
        // Stores canToAll before switching, so a false value makes a request for all end in self
        // mode.
        this.canToAll = canToAll
        changeSendMode(isSendAll)
    }

    /**
     * 切换发送模式（不受单个模式限制）
     */
    fun changeSendMode(isSendAll: Boolean, canToAll: Boolean) {
        // Unlike the private overload, this one is not stopped by onlySingleOne. However,
        // toAllMode still returns early in single mode and leaves isAll as it was.
        this.canToAll = canToAll
        actvSendType.isSelected = isSendAll
        if (isSendAll) {
            if (canToAll) {
                toAllMode()
            } else {
                toSelfMode()
            }
        } else {
            toSelfMode()
        }
        callback?.onSendModeChanged(isAll)
    }

    /**
     * 设置单个模式（仅指定一个对象）
     */
    fun toSingleMode() {
        // After the flag is set, the toggle path and toAllMode refuse to act. The selector's click
        // handler is replaced with an empty one, so the popup can no longer be opened.
        onlySingleOne = true
        toSelfMode()
        actvSendType.visibility = GONE
        llChooseSendGift.setOnClickListener {}
    }

    /**
     * 获取当前发送模式的用户列表
     */
    fun getCurrentUserList(): List<LiveAnchorInfoList> {
        // Returns the backing list itself, so later fetches change what the caller holds.
        return if (isAll) authorList else userList
    }

    // ========== 数据获取方法 ==========

    /**
     * 获取发送对象列表根据id并更新UI
     */
    fun getSendAnchorInitList() {
        // Loads the first on-mic page at offset 0 and observes it with mHost as lifecycle owner.
        unionVM.getGiftAnchorList(lid, 0).observe(mHost!!) { response ->
            if (response.succeed()) {
                anchorOffset = 0
                clearAuthorList()
                addUsersToAuthorList(response.data)
                // A non-empty page turns all mode back on and moves the offset to 10. An empty
                // page forces self mode and shows a notice that all-mic is closed.
                if (authorList.isNotEmpty()) {
                    canToAll = true
                    anchorOffset += 10
                } else {
                    changeSendMode(false)
                    ToastUtils.showToast("全麦已关闭")
                }
            }
            // Runs whether or not the request succeeded.
            callback?.updateGiftList()
        }
    }

    /**
     * 获取发送对象列表根据id并更新UI
     */
    fun getSendAnchorList(isFirst: Boolean) {
        // isFirst restarts paging, and the list is cleared only when the offset is 0, so load more
        // appends. For example, the first page moves the offset to 10, and load more then asks for
        // offset 10 and moves it to 20.
        if (isFirst) {
            anchorOffset = 0
        }
        unionVM.getGiftAnchorList(lid, anchorOffset).observe(mHost!!) { response ->
            if (response.succeed()) {
                if (anchorOffset == 0) {
                    clearAuthorList()
                }
                addUsersToAuthorList(response.data)
                val selectUser: LiveAnchorInfoList
                if (authorList.isNotEmpty()) {
                    canToAll = true
                    anchorOffset += 10
                    // 选中第一个用户
                    selectUser = authorList[0]
                    setSelectedUser(selectUser)
                } else {
                    changeSendMode(false)
                    ToastUtils.showToast("全麦已关闭")
                    setSelectedUser(LiveAnchorInfoList())
                    selectUser = LiveAnchorInfoList()
                }
                // The selection is reported only with a nonzero uid and a non-null head and name,
                // which skips the placeholder.
                if (selectUser.uid != 0L && selectUser.head != null && selectUser.name != null) {
                    callback?.onUserSelected(selectUser, 0)
                }
                // Redraws for whichever mode is now current, since changeSendMode above may have
                // switched it.
                if (isAll) {
                    toAllMode()
                } else {
                    toSelfMode()
                }
            }
            callback?.updateGiftList()
            // The popup is refreshed after every response so it shows the appended or cleared
            // list.
            notifyPopupList()
        }
    }

    /**
     * 获取发送对象列表根据id并更新UI
     */
    fun getSendUserList(selectOtherUser: UserBase?, isFirst: Boolean) {
        if (isFirst) {
            userOffset = 0
        }
        unionVM.getGiftUserList(lid, userOffset).observe(mHost!!) { response ->
            if (response!!.succeed()) {
                if (userOffset == 0) {
                    clearUserList()
                }
                addUsersToUserList(response.data)
                var selectUser = selectedUser
                if (userList.isNotEmpty()) {
                    userOffset += 10
                    // 未选中用户时选中第一个用户
                    if (selectUser == null || selectUser.uid == 0L) {
                        selectUser = userList[0]
                        setSelectedUser(selectUser)
                    }
                } else {
                    setSelectedUser(LiveAnchorInfoList())
                    selectUser = LiveAnchorInfoList()
                }
                // 判断选择用户是否在列表中，若没有则标记
                if (selectOtherUser != null) {
                    callback?.onUserSelected(null, selectOtherUser.uid)
                    selectUser = LiveAnchorInfoList()
                    selectUser.head = selectOtherUser.avatar
                    selectUser.name = selectOtherUser.name
                    selectUser.uid = selectOtherUser.uid
                    // Looks the user up in the loaded list to copy the mic index and role. A user
                    // who is not found, or whose role is -1, gets type 3, which setUserType hides.
                    val userType = userList.find { it.uid == selectOtherUser.uid }
                    if (userType != null) {
                        selectUser.anchorIndex = userType.anchorIndex
                    }
                    if (userType == null || userType.userType == -1) {
                        // UserType=2 主持人 UserType=1 麦位用户
                        selectUser.userType = 3
                    } else {
                        selectUser.userType = userType.userType
                    }
                    setSelectedUser(selectUser)
                    // Forces self mode so the built entry is shown; in single mode this call does
                    // nothing.
                    changeSendMode(false)
                }

                if (selectUser.uid != 0L && selectUser.head != null && selectUser.name != null) {
                    callback?.onUserSelected(selectUser, 0)
                }
                // Assigns directly, so the placeholder or the built entry becomes selectedUser on
                // every successful response.
                selectedUser = selectUser
                if (isAll) {
                    toAllMode()
                } else {
                    toSelfMode()
                }
            }

            callback?.updateGiftList()
            notifyPopupList()
        }
    }

    /**
     * 更新用户列表与麦上用户列表，并刷新选择器
     */
    fun updateUserList(newUserList: List<LiveAnchorInfoList>, newAuthorList: List<LiveAnchorInfoList>) {
        // Replaces both lists in place, keeping the list objects the popup holds. Only all mode is
        // redrawn here, which refreshes the count badge.
        this.userList.clear()
        this.userList.addAll(newUserList)

        this.authorList.clear()
        this.authorList.addAll(newAuthorList)

        if (isAll) {
            toAllMode()
        }
    }

    /**
     * 更新当前popupWindow的用户列表
     */
    fun notifyPopupList() {
        selectUserPopupWindow?.notifyList()
    }

    // ========== 数据操作辅助方法 ==========

    /**
     * 添加用户到麦上列表
     */
    fun addUsersToAuthorList(authors: List<LiveAnchorInfoList>) {
        authorList.addAll(authors)
    }

    /**
     * 添加用户到用户列表
     */
    fun addUsersToUserList(users: List<LiveAnchorInfoList>) {
        userList.addAll(users)
    }

    /**
     * 清空麦上列表
     */
    fun clearAuthorList() {
        authorList.clear()
    }

    /**
     * 清空用户列表
     */
    fun clearUserList() {
        userList.clear()
    }

    /**
     * 重置麦偏移量
     */
    fun resetAnchorOffset() {
        // Restarts on-mic paging from offset 0, clears the list and refreshes the popup. It then
        // goes through the list overload so the badge is redrawn in all mode.
        anchorOffset = 0
        clearAuthorList()
        notifyPopupList()
        resetAnchorOffset(authorList)
    }

    /**
     * 替换麦上用户列表
     */
    fun resetAnchorOffset(newAuthorList: List<LiveAnchorInfoList>) {
        // Replaces the contents in place so references held elsewhere see the new entries; all
        // mode is redrawn for the count.
        this.authorList.clear()
        this.authorList.addAll(newAuthorList)
        if (isAll) {
            toAllMode()
        }
    }

    /**
     * 检查是否处于全部模式
     */
    fun isAllMode(): Boolean = isAll

    /**
     * 检查是否可以全麦
     */
    fun canToAll(): Boolean = canToAll
}
