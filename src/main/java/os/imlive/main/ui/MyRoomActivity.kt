/*
 * Lists the user's rooms and gates the create-room button. Identity info comes from AuthModel at
 * init, on restart and on retry. The room list comes from RoomViewModel through loadData, which
 * also runs on pull-to-refresh and after CreateRoomActivity returns RESULT_OK. Before creating a
 * room, onClick requires a loaded list, an unreached room limit and authStatus 1. Guild users also
 * get a numbered name suggestion built by getName.
 */
package os.imlive.main.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.IdentityInfo
import os.imlive.main.data.model.MyRoom
import os.imlive.main.data.model.MyRoomList
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.me.setting.activity.BindPhoneActivity
import os.imlive.main.ui.me.setting.activity.RealNameActivity
import os.imlive.main.ui.my.adapter.MyRoomAdapter
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.HideConfigUtil
import os.imlive.main.vm.AuthModel
import os.imlive.main.vm.RoomViewModel
import java.util.regex.Pattern

class MyRoomActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mRefresh: SmartRefreshLayout
    private lateinit var mRvMyRoom: RecyclerView
    private val mList: MutableList<MyRoom> = mutableListOf()
    /**
     * The adapter holds mList itself, so every change to mList must be followed by a notify call.
     */
    private val mAdapter by lazy { MyRoomAdapter(this@MyRoomActivity, mList) }
    private lateinit var mTvCreateRoom: TextView
    private lateinit var mBtBack: ImageView

    private val authModel by viewModels<AuthModel>()
    private val mRoomViewModel by viewModels<RoomViewModel>()


    /**
     * Stays null until the first successful load, and onClick treats null as a failed fetch.
     */
    private var myRoomList: MyRoomList? = null

    //用户认证信息
    private var identityInfo: IdentityInfo? = null

    /**
     * Holds the latest getName result, which is passed on only for guild users.
     */
    private var roomNameNum = ""

    /**
     * Each call observes a fresh LiveData, and a failed response leaves the previous identityInfo
     * in place.
     */
    private fun getUserData() {
        val liveData = authModel.fetchIdentityInfo()
        liveData.observe(this) {
            if (it.succeed()) {
                identityInfo = it.data
            }
        }
    }

    /**
     * Only ever turns the adapter's state on; nothing here switches it back off.
     */
    private fun getUserState() {
        if (myRoomList?.isGuildUser == true) {
            mAdapter.setShowState(true)
        }
    }

    override fun getLayoutID() = R.layout.activity_my_room

    override fun initVariables(savedInstanceState: Bundle?) {
        getUserData()
    }

    override fun initViews() {
        mRefresh = findViewById(R.id.refreshLayout)
        mRefresh.setOnRefreshListener {
            loadData()
        }

        mTvCreateRoom = findViewById(R.id.tv_create_room)
        mTvCreateRoom.setOnClickListener(this)

        mBtBack = findViewById(R.id.ivBarBack)
        mBtBack.setOnClickListener(this)

        mRvMyRoom = findViewById(R.id.rv_my_room)
        mAdapter.setOnClickListener {
            HideConfigUtil.getInstance().init(this@MyRoomActivity) {
                // it is the clicked position in mList; the room opens only from the HideConfigUtil
                // init callback.
                LiveVoiceRoomActivity.start(this@MyRoomActivity, mList[it].unRoomId)
            }
        }
        mAdapter.showEmptyView(true)
        mRvMyRoom.adapter = mAdapter
    }

    /**
     * A success with a non-null list replaces mList and recomputes roomNameNum. A success with a
     * null list keeps the old rows, and a failure shows its message.
     */
    override fun loadData() {
        val liveData = mRoomViewModel.getMyRoom()
        liveData.observe(this) {
            if (it.succeed()) {
                myRoomList = it.data
                if (myRoomList?.list != null) {
                    getUserState()
                    mList.clear()
                    mList.addAll(myRoomList?.list!!)
                    mAdapter.notifyDataSetChanged()
                    roomNameNum = getName(myRoomList?.list)
                }
            } else {
                ToastUtils.show(it.msg)
            }
            mRefresh.finishRefresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A reload needs RESULT_OK, non-null data and the create-room request code.
        if (resultCode == Activity.RESULT_OK && null != data) {
            if (requestCode == CREATE_ROOM_CODE) {
                loadData()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_create_room -> {
                if (myRoomList == null) {
                    ToastUtils.show("获取用户信息失败")
                    return
                }
                if (myRoomList?.isMaxFlag == true) {
                    ToastUtils.show(myRoomList?.maxDescribe)
                    return
                }
                // judgeIdentity shows its own prompts, so nothing more is done when it returns
                // false.
                if (judgeIdentity()) {
                    var realRoomName = ""
                    if (myRoomList?.isGuildUser == true) {
                        // Non-guild users send an empty string.
                        realRoomName = roomNameNum
                    }
                    val intent = Intent(this, CreateRoomActivity::class.java)
                        .apply {
                            putExtra("roomNameNum", realRoomName)
                        }
                    startActivityForResult(intent, CREATE_ROOM_CODE)
                }
            }
            R.id.ivBarBack -> {
                onBackPressed()
            }
            else -> {}
        }
    }

    /**
     * Returns true only when authStatus is 1. With no info, it refetches and returns false, so the
     * user must tap again. Otherwise it opens a dialog that leads to phone binding, when no phone
     * is stored, or to real-name verification.
     */
    private fun judgeIdentity(): Boolean {
        if (identityInfo == null) {
            FloatingApplication.getInstance().showToast("未获取到认证信息")
            getUserData()
            return false
        }
        if (identityInfo?.authStatus == 1) {
            return true
        }
        //用户未实名认证，用户未绑定手机号，需先绑定手机号进行实名认证
        val dialog = CommDialog(this)
        dialog.showDialogComm(
            { v ->
                dialog.dismiss()
                var intent: Intent
                if (UserInfoSharedPreferences.getAppInfoString(
                        this, UserInfoSharedPreferences.PHONE, "") == "") {
                    intent = Intent(this, BindPhoneActivity::class.java)
                        .apply {
                            putExtra("isContinue", true)
                        }
                } else {
                    intent = Intent(this, RealNameActivity::class.java)
                }
                startActivity(intent)
            }, R.string.realname_authentication, null, R.string.cancel, R.string.money_open, R.string.unverified_text)
        return false
    }

    override fun onRestart() {
        super.onRestart()
        getUserData()
    }

    companion object {

        private const val CREATE_ROOM_CODE = 1000

        /**
         * Only the first room in the list decides the result. For user "Ann", a first room named
         * "Ann的房间3" gives 3 and returns "4", and "Ann的房间" gives 0 and returns "1". A non-matching
         * or missing first room gives -1 and returns "".
         */
        fun getName(list: List<MyRoom>?): String {
            val numReg = "[0-9]*"
            val generateRoomName = "的房间"
            val regex = Pattern.quote(
                UserManager.getInstance().user.name + generateRoomName)
            // The quoted name plus suffix must be followed only by digits for the room name to
            // match.
            val p = Pattern.compile("^$regex$numReg")
            // Removes the quoted name plus suffix from the room name, leaving only its number.
            val prefixPattern = Pattern.compile("^$regex")

            var initNum = -1
            // If toInt throws on a digit string too large for Int, the value falls back to -1.
            initNum = runCatching {
                list?.map { item ->
                    if (p.matcher(item.roomName).matches()) {
                        val numString = prefixPattern.matcher(item.roomName).replaceAll("").trim();
                        if (numString.isEmpty()) 0 else numString.toInt()
                    } else {
                        -1
                    }
                }?.firstOrNull() ?: -1
            }.getOrNull() ?: -1

            var roomNameNum = ""
            if (initNum >= 0) {
                // The next free number is one past the number found.
                roomNameNum = (++initNum).toString()
            }

            return roomNameNum;
        }
    }
}
