/*
 * Notice management: one screen for the four notice lists, the system, activity and prop notices
 * and the secretary. A horizontal strip of tabs (tabNotice) shows each list's title with its
 * unread count; the selected list's fragment is shown in pagerNotice with its own title bar
 * hidden. Showing a list marks its notices read in the local message store and tells the message
 * list to reload. Unread counts are read from the store when the screen starts and on each resume.
 */
package os.imlive.main.ui.msg.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.view.titlebar.TitleBar
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.db.message.MessageDao
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.model.NoticeTabEntity
import os.imlive.main.data.model.event.ChatMessageEvent
import os.imlive.main.databinding.ActivityNoticeManagerBinding
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.msg.fragment.ChatSystemFragmentFull
import os.imlive.main.ui.msg.fragment.SecretaryFragmentFull
import os.imlive.main.vm.BaseVM

class NoticeManagerActivity : BaseActivity1<BaseVM, ActivityNoticeManagerBinding>() {

    companion object {
        private const val KEY_SELECTED = "selected"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, NoticeManagerActivity::class.java))
        }
    }

    /**
     * The order is the tab order. The first three map to ChatSystemFragmentFull's msgType 0, 1
     * and 2, the last to the secretary list.
     */
    private val tabs = listOf(
        NoticeTabEntity("系统通知", payloadType = PayloadType.OFFICIAL, systemNotice = true),
        NoticeTabEntity("活动通知", payloadType = PayloadType.ACT_NOTICE_MSG, systemNotice = true),
        NoticeTabEntity("道具通知", payloadType = PayloadType.PROP_NOTICE_MSG, systemNotice = true),
        NoticeTabEntity("小秘书", payloadType = PayloadType.SECRETARY)
    )

    private var selected = -1

    private val tabAdapter = object :
        BaseQuickAdapter<NoticeTabEntity, BaseViewHolder>(R.layout.item_notice_manager_tab) {
        override fun convert(holder: BaseViewHolder, item: NoticeTabEntity) {
            val position = getItemPosition(item)
            val title = holder.getView<TextView>(R.id.tvNoticeTabTitle)
            title.text = item.title
            title.isSelected = position == selected
            val unread = holder.getView<TextView>(R.id.tvNoticeTabUnread)
            unread.visibility = if (item.unreadCount > 0) View.VISIBLE else View.GONE
            unread.text = if (item.unreadCount > 99) "99+" else item.unreadCount.toString()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.titleBar.setOnClickLeftListener(object : TitleBar.OnClickLeftListener {
            override fun leftOnClick(view: View, type: Boolean) {
                finish()
            }
        })
        mViewBind.tabNotice.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mViewBind.tabNotice.adapter = tabAdapter
        tabAdapter.setList(tabs)
        tabAdapter.setOnItemClickListener { _, _, position -> select(position) }
        select(savedInstanceState?.getInt(KEY_SELECTED, 0) ?: 0)
    }

    override fun onResume() {
        super.onResume()
        refreshUnreadCounts()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_SELECTED, selected)
    }

    /**
     * Shows the list at position: its fragment is created on first use and kept (hidden) when
     * another tab is chosen, so each list keeps its scroll position.
     */
    private fun select(position: Int) {
        if (position !in tabs.indices || position == selected) return
        val previous = selected
        selected = position
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        tabs.indices.forEach { index ->
            val tag = tagOf(index)
            val existing = fm.findFragmentByTag(tag)
            if (index == position) {
                if (existing == null) {
                    transaction.add(R.id.pager_notice, createFragment(index), tag)
                } else {
                    transaction.show(existing)
                }
            } else if (existing != null) {
                transaction.hide(existing)
            }
        }
        transaction.commitAllowingStateLoss()
        if (previous >= 0) tabAdapter.notifyItemChanged(previous)
        tabAdapter.notifyItemChanged(position)
        markRead(position)
    }

    private fun tagOf(index: Int) = "notice_tab_$index"

    private fun createFragment(index: Int): Fragment = when (tabs[index].payloadType) {
        PayloadType.SECRETARY -> SecretaryFragmentFull.newInstance(false, true)
        PayloadType.ACT_NOTICE_MSG -> ChatSystemFragmentFull.newInstance(false, 1, true)
        PayloadType.PROP_NOTICE_MSG -> ChatSystemFragmentFull.newInstance(false, 2, true)
        else -> ChatSystemFragmentFull.newInstance(false, 0, true)
    }

    /**
     * Clears the unread count of the list at position, in the store and on its tab, and asks the
     * message list to reload from the store when something was unread.
     */
    private fun markRead(position: Int) {
        val tab = tabs[position]
        val payloadType = tab.payloadType ?: return
        val hadUnread = tab.unreadCount > 0
        tab.unreadCount = 0
        tabAdapter.notifyItemChanged(position)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                MessageDao.setPayloadTypeMsgAllRead(payloadType.name)
            }
            if (hadUnread) {
                EventBus.getDefault().post(ChatMessageEvent(null, ChatMessageEvent.EVENT_TYPE_LIST_LOCAL))
            }
        }
    }

    private fun refreshUnreadCounts() {
        lifecycleScope.launch {
            val counts = withContext(Dispatchers.IO) {
                tabs.map { tab -> tab.payloadType?.let { unreadCountOf(it) } ?: 0 }
            }
            tabs.forEachIndexed { index, tab ->
                // The list on screen is being read, so its count stays cleared.
                tab.unreadCount = if (index == selected) 0 else counts[index]
            }
            tabAdapter.notifyDataSetChanged()
        }
    }

    /** Sum of the unread counts of the stored rows of one payload type; 0 when the store fails. */
    private fun unreadCountOf(payloadType: PayloadType): Int {
        return try {
            FloatingApplication.getInstance().sqliteInstance.rawQuery(
                "select sum(unreadCount) from messages where payLoadType=?",
                arrayOf(payloadType.name)
            ).use { cursor ->
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            }
        } catch (e: Exception) {
            0
        }
    }
}
