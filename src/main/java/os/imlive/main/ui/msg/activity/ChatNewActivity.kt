/*
 * Opens a one-to-one chat screen by hosting a ChatFragmentFull for a single ChatUser. The two
 * newIntent factories put different extras on the intent, and initVariables reads all of them.
 * initViews then picks the path: a positive uid fetches the user through UserViewModel and
 * converts the result, and otherwise the ChatUser passed in the intent is used directly. Both
 * paths end in bindFragment, which closes the activity when no user is available.
 */
package os.imlive.main.ui.msg.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.im.payload.chat.ChatShareInfo
import os.imlive.main.data.model.ChatUser
import os.imlive.main.data.model.UserInfo
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.msg.fragment.ChatFragmentFull
import os.imlive.main.util.immersionBarKeyboard
import os.imlive.main.vm.UserViewModel

/**
 * 会话
 */
class ChatNewActivity : BaseActivity() {

    /**
     * Defaults to 0 when the intent has no uid extra, which sends initViews down the direct
     * ChatUser path.
     */
    private var uid = 0L
    private var fromUser = false
    private var sendPoke = false
    private var chatUser: ChatUser? = null
    /**
     * Lazy, so the extra is read only when bindFragment builds the fragment.
     */
    private val shareInfo: ChatShareInfo? by lazy { intent.getParcelableExtra("shareInfo") }
    private val userVM: UserViewModel by viewModels()

    companion object {
        // @JvmOverloads also generates a Java overload without shareInfo, so Java callers can omit
        // it.
        @JvmOverloads
        @JvmStatic
        fun newIntent(
            context: Context?,
            uid: Long?,
            fromUser: Boolean,
            shareInfo: ChatShareInfo? = null
        ) = Intent(context, ChatNewActivity::class.java).apply {
            putExtra("uid", uid)
            putExtra("fromUser", fromUser)
            putExtra("shareInfo", shareInfo)
        }

        // This factory never sets uid, so intents built here always use the passed ChatUser as is,
        // with no fetch.
        @JvmOverloads
        @JvmStatic
        fun newIntent(
            context: Context?,
            chatUser: ChatUser?,
            fromUser: Boolean,
            sendPoke: Boolean = false
        ) = Intent(context, ChatNewActivity::class.java).apply {
            putExtra("chatUser", chatUser)
            putExtra("fromUser", fromUser)
            putExtra("sendPoke", sendPoke)
        }
    }

    override fun setStatusBar(color: Int, dark: Boolean) {
        // Ignores color and dark and always applies immersionBarKeyboard.
        immersionBarKeyboard()
    }

    override fun getLayoutID(): Int = R.layout.activity_chat_new

    override fun initVariables(savedInstanceState: Bundle?) {
        this.chatUser = intent.getParcelableExtra("chatUser")
        this.fromUser = intent.getBooleanExtra("fromUser", false)
        this.sendPoke = intent.getBooleanExtra("sendPoke", false)
        this.uid = intent.getLongExtra("uid", 0)
    }

    override fun initViews() {
        // Zero and negative uids both count as absent.
        if (uid <= 0) {
            bindFragment(chatUser)
            return
        }
        // The observer is tied to this activity's lifecycle. On failure it only shows the message,
        // and the activity stays open with no fragment.
        userVM.fetchUserInfo(uid).observe(this) {
            if (it.succeed()) {
                bindFragment(createChatUser(it.data))
            } else {
                toast(it.msg)
            }
        }
    }

    /**
     * 创建聊天用户
     */
    private fun createChatUser(uInfo: UserInfo?): ChatUser? {
        // A missing UserInfo or userBase yields null, which makes bindFragment close the activity.
        val userBase = uInfo?.userBase ?: return null
        return ChatUser().apply {
            id = userBase.uid
            name = userBase.name
            avatar = userBase.avatar
            gender = userBase.gender
            // Overwrites only when the URL is non-null, otherwise keeping ChatUser's default.
            userBase.headwearUrl?.let { headwearUrl = it }
            vipLevel = userBase.vipLevel
            age = userBase.age
            // A null relation gives false rather than null.
            isFollow = uInfo.relation?.follow() == true
        }
    }

    private fun bindFragment(user: ChatUser?) {
        if (user == null) {
            finish()
            toast("获取不到聊天用户信息")
            LogUtil.loge("ChatNewActivity", "user not found: uid=$uid chatUser=null")
            return
        }
        // Uses replace, so any later call swaps the fragment instead of stacking a second one.
        supportFragmentManager.commit {
            replace(
                R.id.fragmentContainer,
                ChatFragmentFull.newInstance(false, user, fromUser, sendPoke, shareInfo)
            )
        }
    }

    override fun loadData() {
    }

}
