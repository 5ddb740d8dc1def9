/*
 * Bottom dialog where the user picks contacts from four tabbed lists and sends one shared chat
 * item to each of them. Each tab is a ShareContactsFragment built with its index 0–3 and wired
 * back here, so every item click re-checks the merged selection and toggles the share button. On
 * share, the merged and de-duplicated users each get a chat message carrying the ChatShareInfo
 * from the arguments. The result listener is then told and the dialog closes.
 */
package os.imlive.main.ui.widget.dialog

import android.os.Bundle
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.main.R
import os.imlive.main.data.im.payload.chat.ChatShareInfo
import os.imlive.main.data.model.ChatUser
import os.imlive.main.databinding.DialogShareContactsBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.toast
import os.imlive.main.ui.live.dialog.share.OnShareResultListener
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter
import os.imlive.main.ui.msg.fragment.ShareContactsFragment
import os.imlive.main.vm.RelationViewModel

class ShareContactsDialog : BaseDialog2<RelationViewModel, DialogShareContactsBinding>() {

    /**
     * Titles are in tab order, so index i must match the fragment at fragmentList[i]; their count
     * also sets offscreenPageLimit.
     */
    private val tabTitles by lazy {
        arrayOf("最近聊天", "好友", "粉丝", "关注")
    }

    private val recentlyFragment by lazy {
        // Inside apply, this is the fragment, so the dialog's own setListener wires that
        // fragment's item clicks to the share button state.
        ShareContactsFragment.newInstance(0).apply {
            setListener(this)
        }
    }
    private val friendFragment by lazy {
        ShareContactsFragment.newInstance(1).apply {
            setListener(this)
        }
    }
    private val fansFragment by lazy {
        ShareContactsFragment.newInstance(2).apply {
            setListener(this)
        }
    }
    private val followFragment by lazy {
        ShareContactsFragment.newInstance(3).apply {
            setListener(this)
        }
    }

    private val fragmentList by lazy {
        listOf<Fragment>(
            recentlyFragment,
            friendFragment,
            fansFragment,
            followFragment
        )
    }

    private lateinit var fragmentActivity: AppCompatActivity
    /**
     * Null when the dialog was built without newInstance; that null is passed unchanged to
     * sendChatMsg.
     */
    private val shareInfo by lazy {
        arguments?.getParcelable<ChatShareInfo>(SHARE_INFO)
    }

    // Selected users of all tabs, without duplicates by user id
    private val selectedUsers: List<ChatUser>
        get() {
            val users = mutableListOf<ChatUser>()
            users.addAll(recentlyFragment.getSelectedUser())
            users.addAll(friendFragment.getSelectedUser())
            users.addAll(fansFragment.getSelectedUser())
            users.addAll(followFragment.getSelectedUser())
            // The first occurrence wins, in tab order: if recent holds ids A,B and friends holds
            // B,C, the result is A,B,C.
            val keys = HashSet<Any>()
            val temp = ArrayList<ChatUser>()
            for (element in users) {
                if (keys.add(element.id)) {
                    temp.add(element)
                }
            }
            return temp
        }

    var onShareResultListener: OnShareResultListener? = null

    companion object {
        const val SHARE_INFO = "shareInfo"
        /**
         * The listener is kept only as a field, while the share info goes into the arguments
         * bundle.
         */
        fun newInstance(
            shareInfo: ChatShareInfo,
            listener: OnShareResultListener? = null
        ): ShareContactsDialog {
            val dialog = ShareContactsDialog()
            dialog.onShareResultListener = listener
            val bundle = Bundle()
            bundle.putParcelable(SHARE_INFO, shareInfo)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Cached because the share click needs the host activity; it stays unset until onCreate
        // has run, so initView's click handler relies on this order.
        fragmentActivity = requireActivity() as AppCompatActivity
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share_contacts
    }

    override fun getHeight(): Int {
        return 580.dp
    }

    override fun initView() {
        mViewBind.pagerContacts.adapter = PropsTabAdapter(
            childFragmentManager,
            tabTitles,
            fragmentList
        )
        // With four titles this is 3, so every tab stays alive and keeps its selection while
        // paging.
        mViewBind.pagerContacts.offscreenPageLimit = tabTitles.size - 1
        mViewBind.tabContacts.setViewPager(mViewBind.pagerContacts)

        mViewBind.actvShare.clickNoRepeat {
            // Each send gets an empty callback, so the toast, result code 0 and dismiss follow at
            // once without waiting for the sends.
            selectedUsers.forEach { user ->
                mViewModel.sendChatMsg(fragmentActivity, user, shareInfo) {}
            }
            toast("分享成功")
            onShareResultListener?.onShareResult(0, null)
            dismiss()
        }
    }

    private fun setListener(fragment: ShareContactsFragment) {
        fragment.setItemClickListener(object : ShareContactsFragment.ItemClickListener {
            override fun onClick() {
                // The selection is recomputed from all four tabs on every click, so a choice in
                // one tab keeps the button enabled after another tab is cleared.
                mViewBind.actvShare.isEnabled = selectedUsers.isNotEmpty()
            }
        })
    }

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }


}
