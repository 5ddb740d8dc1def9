/*
 * Shows four notification switches in a RecyclerView, with null entries interleaved as separators.
 * When the observed msgNoticeSwitch result succeeds, it sets each switch's state and refreshes the
 * whole list. When the user toggles a row, the adapter reports its position. That position is
 * mapped to a type code from 1 to 4 and sent with status 1 for open or 0 for close.
 */
package os.imlive.main.ui.me.setting.activity

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.R
import os.imlive.main.data.model.SettingModel
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.me.setting.adapter.MessageAdapter
import os.imlive.main.vm.UserViewModel

/**
 * 消息提醒
 */
class MessageActivity : BaseActivity() {
    private val backImg: AppCompatImageView by lazy { findViewById(R.id.img_back) }
    private val rvContent: RecyclerView by lazy { findViewById(R.id.rv_content) }
    /**
     * Real settings always sit at odd indices 1, 3, 5 and 7, with nulls at the even ones. loadData
     * and both position-to-type mappings depend on these indices, so adding a row shifts every
     * mapping.
     */
    private val list: MutableList<SettingModel?> = arrayListOf()
    private val adapter: MessageAdapter by lazy {
        MessageAdapter(
            this,
            list
        )
    }
    private val userViewModel: UserViewModel by viewModels()

    override fun getLayoutID(): Int = R.layout.activity_message

    override fun initVariables(savedInstance: Bundle?) {
        list.add(null)
        list.add(
            SettingModel(
                "互动消息",
                "关闭后，私信、动态被评论、点赞、被\n关注、被访问将无法收到推送消息",
                false
            )
        )
        list.add(null)
        list.add(SettingModel("开播提醒", null, false))
        list.add(null)
        list.add(SettingModel("每日精选", "关闭后，将无法收到推荐的主播、陪陪", false))
        list.add(null)
        // Only this row starts as on, so it shows as enabled until a successful server result
        // arrives.
        list.add(
            SettingModel(
                "活动消息通知",
                "关闭后，将取消所有已订阅的活动消息通知, 如需重新订阅或其他问题请联系客服",
                true
            )
        )
    }

    override fun initViews() {
        backImg.setOnClickListener { finish() }
        rvContent.adapter = adapter
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        rvContent.layoutManager = manager
        adapter.listener = object : MessageAdapter.OnClickListener {
            override fun onClose(position: Int) {
                // Each odd position p maps to type (p+1)/2; for example, position 5 gives type 3.
                // Any other position gives -1, which updateStatus ignores.
                updateStatus(0, when (position) {
                    1 -> 1
                    3 -> 2
                    5 -> 3
                    7 -> 4
                    else -> -1
                }, position)
            }

            override fun onOpen(position: Int) {
                updateStatus(1, when (position) {
                    1 -> 1
                    3 -> 2
                    5 -> 3
                    7 -> 4
                    else -> -1
                }, position)
            }
        }
    }

    override fun loadData() {
        // Failed results are skipped, leaving the defaults from initVariables. On success, a field
        // counts as on only when it equals 1.
        userViewModel.msgNoticeSwitch.observe(this) {
            if( it.succeed()){
                list[1]?.state = it.data.interactMsg == 1
                list[3]?.state = it.data.liveRemind == 1
                list[5]?.state = it.data.dailyRecommend == 1
                list[7]?.state = it.data.actSub == 1
                // A full refresh is used because up to four separate rows may have changed.
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun updateStatus(status: Int, type: Int, position: Int) {
        // This guard stops a request for positions without a mapped type.
        if (type == -1) return
        // On failure the row is set back to its previous state and redrawn.
        userViewModel.updateMsgNoticeSwitch(status, type).observe(this) {
            if (!it.succeed()) {
                list[position]?.state = status != 1
                adapter.notifyItemChanged(position)
            }
        }
    }
}
